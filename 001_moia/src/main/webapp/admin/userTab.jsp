<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User rights</title></head>
<body>
<h1>User rights</h1>
</body>
</html>
