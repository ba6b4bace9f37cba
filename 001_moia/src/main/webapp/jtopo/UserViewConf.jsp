<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User view configuration</title></head>
<body>
<h1>User view configuration</h1>
<p>userId: ${userId}</p>
<p>ipAddr: ${ipAddr}</p>
<p>curDate: ${curDate}</p>
<p>tabName: ${tabName}</p>
</body>
</html>
