<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Node resources</title></head>
<body>
<h1>Node resources</h1>
</body>
</html>
