<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User rights</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>User rights</h1>
<h2>Users</h2>
<form id="uq">loginName <input name="loginName"> userName <input name="userName"> <input type="submit" value="Search"></form>
<table class="grid" id="u" data-url="${ctx}/userController/datagrid.action" data-search="uq" data-rows="10" data-key="userId"
	data-cols="userId,loginName,userName,roleName"></table>
<p><a class="sel" data-grid="u" data-pass="userId" href="${ctx}/userController/usertab.action">Show the rights of the ticked user</a></p>
<form id="q">userId <input name="userId"> <input type="submit" value="Search"></form>
<h2>Roles</h2>
<table class="grid" id="r" data-url="${ctx}/userController/getUserRoleList.action" data-search="q" data-key="roleId" data-cols="roleId,roleName"></table>
<form method="get" action="${ctx}/userController/userrole.action">userId <input name="userId"> <input type="submit" value="Roles of this user…"></form>
<h2>Plans</h2>
<table class="grid" id="p" data-url="${ctx}/PermissionController/getUserPlans.action" data-search="q" data-rows="10" data-key="planId"
	data-cols="planId,planName,planDesc,operType"></table>
<form method="get" action="${ctx}/userController/userplan.action">userId <input name="userId"> <input type="submit" value="Plans of this user…"></form>
<h2>Tasks</h2>
<table class="grid" id="t" data-url="${ctx}/PermissionController/getUserTasks.action" data-search="q" data-rows="10" data-key="taskId"
	data-cols="taskId,taskName,taskDesc,operType"></table>
<form method="get" action="${ctx}/userController/usertask.action">userId <input name="userId"> <input type="submit" value="Tasks of this user…"></form>
<p id="msg"></p>
<p><a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
