<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Users</h1>
<form id="q">loginName <input name="loginName"> userName <input name="userName">
userStatus <select name="userStatus"><option value="">all</option><option value="1">1 open</option><option value="0">0 closed</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/userController/datagrid.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,userName,userStatus,roleName,userDesc,userEmail,userTel,userMobile"></table>
<p><a href="${ctx}/userController/useradd.action">Add</a>
<a class="sel" data-grid="g" href="${ctx}/userController/edituser.action">Edit</a>
| of the ticked user: <a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/userrole.action">Roles</a>
<a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/userroleadd.action">Add roles</a>
<a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/userRoleDialog.action">Set roles</a>
<a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/userplan.action">Plans</a>
<a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/usertask.action">Tasks</a>
<a class="sel" data-grid="g" data-pass="userId" href="${ctx}/userController/usertab.action">Rights</a>
| <a href="${ctx}/userController/pwdmodify.action">Change my password</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/userController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
<h2>Roles of the ticked user</h2>
<form class="act" data-grid="g" data-pass="userId" data-out="roles" action="${ctx}/userController/getUserRoleList.action"><input type="submit" value="Show roles"></form>
<pre id="roles"></pre>
<h2>User mapping (GM console only)</h2>
<form class="act" data-out="out" action="${ctx}/userController/get4Mapping.action"><input type="submit" value="Login names this console offers for mapping"></form>
<form class="act" data-grid="g" data-pass="userId" action="${ctx}/userController/setMapping.action">
For the ticked user: envIds <input name="envIds" size="40"> mapUsers <input name="mapUsers" size="30">
(several joined by @@, in the same order; both empty clears the mapping; environments and their users: <a href="${ctx}/sms/env/envList.jsp">Environments</a>)
<input type="submit" value="Set mapping"></form>
<pre id="out"></pre>
</body>
</html>
