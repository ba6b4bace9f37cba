<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add roles to a user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add roles to a user</h1>
<h2>Roles the user does not have yet</h2>
<form id="q">userId <input name="userId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/userController/userRoleList.action" data-search="q" data-key="roleId"
	data-cols="roleId,roleName,roleDesc"></table>
<form class="act" method="post" data-grid="g" data-pass="roleids=roleId" action="${ctx}/userController/userrolesave.action">
<p>userId <input name="userId"> <input type="submit" value="Add the ticked roles"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/userController/userrole.action">Users and roles</a> <a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
