<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Redis databases</title></head>
<body>
<h1>Redis databases</h1>
<form method="post" action="${pageContext.request.contextPath}/redisController/add.action">
<p>redisName <input name="redisName"></p>
<p>redisDesc <input name="redisDesc"></p>
<p>connStr <input name="connStr"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
