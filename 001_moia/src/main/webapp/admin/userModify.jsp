<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Modify user</title></head>
<body>
<h1>Modify user</h1>
<form method="post" action="${pageContext.request.contextPath}/userController/edit.action">
<p>userId <input name="userId"></p>
<p>loginName <input name="loginName"></p>
<p>loginPwd <input type="password" name="loginPwd"></p>
<p>userName <input name="userName"></p>
<p>userDesc <input name="userDesc"></p>
<p>userEmail <input name="userEmail"></p>
<p>userTel <input name="userTel"></p>
<p>userMobile <input name="userMobile"></p>
<p>userStatus <input name="userStatus"></p>
<p>userType <input name="userType"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
