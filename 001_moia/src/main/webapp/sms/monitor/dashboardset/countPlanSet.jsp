<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Counted plans</title></head>
<body>
<h1>Counted plans</h1>
</body>
</html>
