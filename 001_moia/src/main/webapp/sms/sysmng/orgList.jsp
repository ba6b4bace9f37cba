<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Organisations</title></head>
<body>
<h1>Organisations</h1>
</body>
</html>
