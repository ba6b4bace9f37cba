<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plans to a user</title></head>
<body>
<h1>Add plans to a user</h1>
<form method="post" action="${pageContext.request.contextPath}/PermissionController/addUserPlans.action">
<p>userId <input name="userId"></p>
<p>planids <input name="planids"></p>
<p>opertypes <input name="opertypes"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
