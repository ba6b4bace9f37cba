<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan trigger events</title></head>
<body>
<h1>Plan trigger events</h1>
</body>
</html>
