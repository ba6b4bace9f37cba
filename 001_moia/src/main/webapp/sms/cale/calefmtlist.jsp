<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Calendar dates</title></head>
<body>
<h1>Calendar dates</h1>
</body>
</html>
