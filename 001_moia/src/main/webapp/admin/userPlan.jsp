<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans of a user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plans of a user</h1>
<h2>Users</h2>
<form id="uq">loginName <input name="loginName"> userName <input name="userName"> <input type="submit" value="Search"></form>
<table class="grid" id="u" data-url="${ctx}/userController/datagrid.action" data-search="uq" data-rows="10" data-key="userId"
	data-cols="userId,loginName,userName,roleName"></table>
<p><a class="sel" data-grid="u" data-pass="userId" href="${ctx}/userController/userplan.action">Show the plans of the ticked user</a></p>
<h2>Plans the user may see (operType 1) or run (operType 2)</h2>
<form id="q">userId <input name="userId"> planName <input name="planName"> planDesc <input name="planDesc">
operType <select name="operType"><option value="">all</option><option value="1">1</option><option value="2">2</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getUserPlans.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="userId,planId,planName,planDesc,operType"></table>
<form method="get" action="${ctx}/userController/newuserplanadd.action">userId <input name="userId"> <input type="submit" value="Add plans to this user"></form>
<form class="act" data-grid="g" data-pass="planids=planId" action="${ctx}/PermissionController/addUserPlans.action">
userId <input name="userId"> opertypes <input name="opertypes" value="1" size="8"> (1 or 2, one per ticked plan, e.g. 2,2)
<input type="submit" value="Change operType of the ticked plans"></form>
<form class="act" data-grid="g" data-pass="planids=planId" action="${ctx}/PermissionController/delUserPlans.action">
userId <input name="userId"> <input type="submit" value="Remove the ticked plans from this user"></form>
<p id="msg"></p>
<p><a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
