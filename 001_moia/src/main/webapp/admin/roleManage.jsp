<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Roles</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Roles</h1>
<form id="q">roleName <input name="roleName"> roleDesc <input name="roleDesc"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/roleController/datagrid.action" data-search="q" data-rows="20" data-key="roleId"
	data-cols="roleId,roleName,roleDesc,menuIds,menuNames"></table>
<p><a class="sel" data-grid="g" href="${ctx}/admin/roleManage.jsp">Edit</a> (fills the edit form below with the ticked role)</p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/roleController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
<h2>Add a role</h2>
<form class="act" data-grid="g" method="post" action="${ctx}/roleController/add.action">
<p>roleName <input name="roleName"> roleDesc <input name="roleDesc" size="40"></p>
<p>menuIds <input name="menuIds" size="60"> (menu ids joined by commas, see the list below)</p>
<p><input type="submit" value="Add"></p>
</form>
<h2>Edit a role</h2>
<form class="act" data-grid="g" method="post" action="${ctx}/roleController/edit.action">
<p>roleId <input name="roleId"> roleName <input name="roleName"> roleDesc <input name="roleDesc" size="40"></p>
<p>menuIds <input name="menuIds" size="60"> (the role's menus are replaced by these)</p>
<p><input type="submit" value="Save"></p>
</form>
<h2>Menus (id: name)</h2>
<ul>
<c:forEach items="${sessionScope.sessionInfo.menuInfoMap}" var="m">
	<li>${m.key}: ${m.value.text} ${m.value.menuUrl}</li>
</c:forEach>
</ul>
<p><a href="${ctx}/userController/userrole.action">Users and roles</a> <a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
