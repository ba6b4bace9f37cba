<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send a test message</title></head>
<body>
<h1>Send a test message</h1>
<form method="post" action="${pageContext.request.contextPath}/sysParamController/sendMessageTest.action">
<p>phNum <input name="phNum"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
