<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Set the roles of a user</title></head>
<body>
<h1>Set the roles of a user</h1>
<form method="post" action="${pageContext.request.contextPath}/userController/addUserRole.action">
<p>userId <input name="userId"></p>
<p>roleIds <input name="roleIds"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
