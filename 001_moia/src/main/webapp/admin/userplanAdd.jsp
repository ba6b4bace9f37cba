<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plans to a user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add plans to a user</h1>
<h2>Plans the user does not have yet</h2>
<form id="q">userId <input name="userId"> planName <input name="planName"> planDesc <input name="planDesc"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getNotUserPlans.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planId,planName,planDesc"></table>
<form class="act" method="post" data-grid="g" data-pass="planids=planId" action="${ctx}/PermissionController/addUserPlans.action">
<p>userId <input name="userId"> opertypes <input name="opertypes" value="1" size="8"> (1 or 2, one per ticked plan, e.g. 1,2)
<input type="submit" value="Add the ticked plans"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/userController/userplan.action">Plans of a user</a> <a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
