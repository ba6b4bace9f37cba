<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add users to a task</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add users to a task</h1>
<form id="q">taskId <input name="taskId"> loginName <input name="loginName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getNotTaskUsers.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,userDesc"></table>
<form class="act" method="post" data-grid="g" data-ids="userids" action="${ctx}/PermissionController/addTaskUsers.action">
<p>taskId <input name="taskId"></p>
<p>opertypes <input name="opertypes" value="1"> (one per ticked user, comma-separated: 1 view, 2 control)</p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/userController/taskrule.action?taskId=${fn:escapeXml(param.taskId)}">Users of the task</a></p>
</body>
</html>
