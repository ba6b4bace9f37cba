<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add task parameters</title></head>
<body>
<h1>Add task parameters</h1>
<form method="post" action="${pageContext.request.contextPath}/taskController/addtaskpara.action">
<p>taskId <input name="taskId"></p>
<p>paranames <input name="paranames"></p>
<p>paraids <input name="paraids"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
