<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Tasks of a user</title></head>
<body>
<h1>Tasks of a user</h1>
</body>
</html>
