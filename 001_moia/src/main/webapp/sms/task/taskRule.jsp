<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users of a task</title></head>
<body>
<h1>Users of a task</h1>
</body>
</html>
