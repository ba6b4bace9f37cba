<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users and roles</title></head>
<body>
<h1>Users and roles</h1>
</body>
</html>
