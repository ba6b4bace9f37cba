<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send a test mail</title></head>
<body>
<h1>Send a test mail</h1>
<form method="post" action="${pageContext.request.contextPath}/sysParamController/sendMailTest.action">
<p>mailServer <input name="mailServer"></p>
<p>mailPort <input name="mailPort"></p>
<p>valdateFlag <input name="valdateFlag"></p>
<p>mailAddr <input name="mailAddr"></p>
<p>mailUser <input name="mailUser"></p>
<p>mailPwd <input type="password" name="mailPwd"></p>
<p>inbox <input name="inbox"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
