<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Return codes</title></head>
<body>
<h1>Return codes</h1>
</body>
</html>
