<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application systems</title></head>
<body>
<h1>Application systems</h1>
<form method="post" action="${pageContext.request.contextPath}/appSysController/add.action">
<p>sysName <input name="sysName"></p>
<p>sysDesc <input name="sysDesc"></p>
<p>redisId <input name="redisId"></p>
<p>queueName <input name="queueName"></p>
<p>sysStat <input name="sysStat"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
