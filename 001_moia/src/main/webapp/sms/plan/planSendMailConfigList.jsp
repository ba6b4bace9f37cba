<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan mail configuration</title></head>
<body>
<h1>Plan mail configuration</h1>
</body>
</html>
