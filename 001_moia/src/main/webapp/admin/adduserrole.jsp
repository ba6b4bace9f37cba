<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add roles to a user</title></head>
<body>
<h1>Add roles to a user</h1>
<form method="post" action="${pageContext.request.contextPath}/userController/userrolesave.action">
<p>userId <input name="userId"></p>
<p>roleids <input name="roleids"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
