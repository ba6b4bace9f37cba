<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Task flow configuration</title></head>
<body>
<h1>Task flow configuration</h1>
<p>operType: ${operType}</p>
<p>taskId: ${taskId}</p>
<p>userId: ${userId}</p>
<p>ipAddr: ${ipAddr}</p>
<p>curDate: ${curDate}</p>
<p>objId: ${objId}</p>
<p>seqLevel: ${seqLevel}</p>
<p>tabName: ${tabName}</p>
</body>
</html>
