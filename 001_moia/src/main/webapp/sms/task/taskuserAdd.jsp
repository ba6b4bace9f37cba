<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add users to a task</title></head>
<body>
<h1>Add users to a task</h1>
<form method="post" action="${pageContext.request.contextPath}/PermissionController/addTaskUsers.action">
<p>taskId <input name="taskId"></p>
<p>userids <input name="userids"></p>
<p>opertypes <input name="opertypes"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
