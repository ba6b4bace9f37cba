<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Tasks of a user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Tasks of a user</h1>
<h2>Users</h2>
<form id="uq">loginName <input name="loginName"> userName <input name="userName"> <input type="submit" value="Search"></form>
<table class="grid" id="u" data-url="${ctx}/userController/datagrid.action" data-search="uq" data-rows="10" data-key="userId"
	data-cols="userId,loginName,userName,roleName"></table>
<p><a class="sel" data-grid="u" data-pass="userId" href="${ctx}/userController/usertask.action">Show the tasks of the ticked user</a></p>
<h2>Tasks the user may see (operType 1) or run (operType 2)</h2>
<form id="q">userId <input name="userId"> taskName <input name="taskName"> taskDesc <input name="taskDesc">
operType <select name="operType"><option value="">all</option><option value="1">1</option><option value="2">2</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getUserTasks.action" data-search="q" data-rows="20" data-key="taskId"
	data-cols="userId,taskId,taskName,taskDesc,operType"></table>
<form method="get" action="${ctx}/userController/newusertaskadd.action">userId <input name="userId"> <input type="submit" value="Add tasks to this user"></form>
<form class="act" data-grid="g" data-pass="taskids=taskId" action="${ctx}/PermissionController/addUserTasks.action">
userId <input name="userId"> opertypes <input name="opertypes" value="1" size="8"> (1 or 2, one per ticked task, e.g. 2,2)
<input type="submit" value="Change operType of the ticked tasks"></form>
<form class="act" data-grid="g" data-pass="taskids=taskId" action="${ctx}/PermissionController/delUserTasks.action">
userId <input name="userId"> <input type="submit" value="Remove the ticked tasks from this user"></form>
<p id="msg"></p>
<p><a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
