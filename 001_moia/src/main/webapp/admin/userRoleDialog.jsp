<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Set the roles of a user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Set the roles of a user</h1>
<form id="q">userId <input name="userId"> <input type="submit" value="Search"></form>
<h2>Roles the user has now</h2>
<table class="grid" id="cur" data-url="${ctx}/userController/getUserRoleList.action" data-search="q" data-key="roleId"
	data-cols="roleId,roleName"></table>
<h2>All roles (tick the ones the user shall have; none ticked removes all)</h2>
<table class="grid" id="g" data-url="${ctx}/roleController/datagrid.action" data-rows="50" data-key="roleId"
	data-cols="roleId,roleName,roleDesc"></table>
<form class="act" method="post" data-grid="g,cur" data-pass="roleIds=roleId" action="${ctx}/userController/addUserRole.action">
<p>userId <input name="userId"> <input type="submit" value="Set roles"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/userController/userrole.action">Users and roles</a> <a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
