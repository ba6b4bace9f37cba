<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users of a task</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Users of a task</h1>
<form id="q">taskId <input name="taskId"> loginName <input name="loginName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getTaskUsers.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,userDesc,operType:operType (1 view / 2 control)"></table>
<p><a href="${ctx}/userController/newtaskuseradd.action?taskId=${fn:escapeXml(param.taskId)}">Add users</a></p>
<form class="act" data-grid="g" data-ids="userids" action="${ctx}/PermissionController/addTaskUsers.action">taskId <input name="taskId">
opertypes <input name="opertypes" value="2" size="6"> (one per ticked user) <input type="submit" value="Change oper type"></form>
<form class="act" data-grid="g" data-ids="userids" action="${ctx}/PermissionController/delTaskUsers.action">taskId <input name="taskId"> <input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/task/tasklist.jsp">Tasks</a></p>
</body>
</html>
