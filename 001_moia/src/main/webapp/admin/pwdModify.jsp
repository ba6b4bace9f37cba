<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change password</title></head>
<body>
<h1>Change password</h1>
<form method="post" action="${pageContext.request.contextPath}/userController/modifyPwd.action">
<p>oldPass <input type="password" name="oldPass"></p>
<p>newPass <input type="password" name="newPass"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
