<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application system send objects</title></head>
<body>
<h1>Application system send objects</h1>
<p>sysId: ${sysId}</p>
</body>
</html>
