<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="addUrl" value="/planController/addSendMail.action"><c:param name="planNodeId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan mail configuration</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan mail configuration</h1>
<form id="q">planId <input name="planId"> mailTopic <input name="mailTopic"> mailContent <input name="mailContent"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/planSendMaildatagrid.action" data-search="q" data-rows="20" data-key="userId"
	data-cols="userId,loginName,planNodeId,mailTopic,mailContent"></table>
<p><a href="${addUrl}">Add</a>
<a class="sel" data-grid="g" data-pass="planNodeId,userId,uIdInput=userId,mailTopic,mailContent" href="${ctx}/planController/addSendMail.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" data-pass="pNodeId=planNodeId" action="${ctx}/planController/removeSendMail.action">
	<input type="submit" value="Remove"> (one row at a time: the plan node id goes with it)</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
