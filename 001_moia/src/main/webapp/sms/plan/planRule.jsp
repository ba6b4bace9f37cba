<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users of a plan</title></head>
<body>
<h1>Users of a plan</h1>
</body>
</html>
