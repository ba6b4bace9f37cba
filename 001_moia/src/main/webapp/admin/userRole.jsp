<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users and roles</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Users and roles</h1>
<h2>Users</h2>
<form id="uq">loginName <input name="loginName"> userName <input name="userName"> <input type="submit" value="Search"></form>
<table class="grid" id="u" data-url="${ctx}/userController/datagrid.action" data-search="uq" data-rows="10" data-key="userId"
	data-cols="userId,loginName,userName,roleName"></table>
<p><a class="sel" data-grid="u" data-pass="userId" href="${ctx}/userController/userrole.action">Show the roles of the ticked user</a></p>
<h2>Roles of a user</h2>
<form id="q">userId <input name="userId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/roleController/getUserRoles.action" data-search="q" data-rows="20" data-key="roleId"
	data-cols="roleId,roleName,roleDesc,menuNames"></table>
<form method="get" action="${ctx}/userController/userroleadd.action">userId <input name="userId"><input type="submit" value="Add roles to this user"></form>
<form method="get" action="${ctx}/userController/userRoleDialog.action">userId <input name="userId"><input type="submit" value="Set the roles of this user"></form>
<form class="act" data-grid="g" data-pass="roleids=roleId" action="${ctx}/userController/userroleremove.action">
userId <input name="userId"><input type="submit" value="Remove the ticked roles from this user"></form>
<p id="msg"></p>
<p><a href="${ctx}/admin/userList.jsp">Users</a> <a href="${ctx}/admin/roleManage.jsp">Roles</a></p>
</body>
</html>
