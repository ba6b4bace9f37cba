<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job status</title></head>
<body>
<h1>Job status</h1>
<p>jobStat: ${jobStat}</p>
</body>
</html>
