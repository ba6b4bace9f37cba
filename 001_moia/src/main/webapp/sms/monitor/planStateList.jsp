<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan status</title></head>
<body>
<h1>Plan status</h1>
<p>planStat: ${planStat}</p>
</body>
</html>
