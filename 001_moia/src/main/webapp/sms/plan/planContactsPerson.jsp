<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="addUrl" value="/planController/planContactsAdd.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan contacts</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan contacts</h1>
<form id="q">planId <input name="planId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/plancontactsdatagrid.action" data-search="q" data-rows="20" data-key="objId"
	data-cols="objId:planId,personName,personDesc,contactsEmail,contactsMobile"></table>
<p><a href="${addUrl}">Add</a>
<a class="sel" data-grid="g" data-pass="planId=objId,personName,personDesc,contactsEmail,contactsMobile" href="${ctx}/planController/planContactsAdd.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" data-pass="names=personName" action="${ctx}/planController/contactsRemove.action">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
