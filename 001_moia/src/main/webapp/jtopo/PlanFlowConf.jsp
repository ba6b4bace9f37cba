<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan flow configuration</title></head>
<body>
<h1>Plan flow configuration</h1>
<p>planId: ${planId}</p>
<p>userId: ${userId}</p>
<p>ipAddr: ${ipAddr}</p>
<p>operType: ${operType}</p>
<p>curDate: ${curDate}</p>
<p>tabName: ${tabName}</p>
</body>
</html>
