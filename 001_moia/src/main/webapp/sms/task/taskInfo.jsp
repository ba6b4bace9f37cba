<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Tasks</title></head>
<body>
<h1>Tasks</h1>
<form method="post" action="${pageContext.request.contextPath}/taskController/add.action">
<p>taskName <input name="taskName"></p>
<p>taskDesc <input name="taskDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
