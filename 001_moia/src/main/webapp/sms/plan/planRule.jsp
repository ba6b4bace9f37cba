<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="addUrl" value="/userController/newplanuseradd.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Users of a plan</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Users of a plan</h1>
<form id="q">planId <input name="planId"> loginName <input name="loginName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getPlanUsers.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,userDesc,operType"></table>
<p><a href="${addUrl}">Add users</a></p>
<form class="act" data-grid="g" data-pass="userids=userId" action="${ctx}/PermissionController/addPlanUsers.action">Change the selected users'
	permission: planId <input name="planId"> opertypes (1 or 2, one per selected user, comma-separated) <input name="opertypes" value="1">
	<input type="submit" value="Save"></form>
<form class="act" data-grid="g" data-ids="userids" action="${ctx}/PermissionController/delPlanUsers.action">planId <input name="planId">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
