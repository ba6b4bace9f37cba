<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans not counted</title></head>
<body>
<h1>Plans not counted</h1>
</body>
</html>
