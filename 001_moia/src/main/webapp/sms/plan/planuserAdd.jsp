<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="backUrl" value="/userController/planrule.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add users to a plan</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add users to a plan</h1>
<p>Users without the plan:</p>
<form id="q">planId <input name="planId"> loginName <input name="loginName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/PermissionController/getNotPlanUsers.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,userDesc"></table>
<form class="act" method="post" data-grid="g" data-ids="userids" action="${ctx}/PermissionController/addPlanUsers.action">
<p>planId <input name="planId"></p>
<p>userids: the users selected above</p>
<p>opertypes (1 or 2, one per selected user, comma-separated) <input name="opertypes" value="1"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${backUrl}">Users of a plan</a></p>
</body>
</html>
