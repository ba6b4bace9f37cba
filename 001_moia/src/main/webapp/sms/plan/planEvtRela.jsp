<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan dependent events</title></head>
<body>
<h1>Plan dependent events</h1>
</body>
</html>
