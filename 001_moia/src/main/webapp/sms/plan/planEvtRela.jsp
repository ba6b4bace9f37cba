<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="addUrl" value="/planController/planevtrelaadd.action"><c:param name="planId" value="${param.planId}"/><c:param name="evtDesId" value="${param.planId}"/></c:url>
<c:url var="editUrl" value="/planController/planevtrelaedit.action"><c:param name="evtDesId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan dependent events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan dependent events</h1>
<form id="q">planId <input name="planId"> evtName <input name="evtName">
	extClumn1 (event type + 1, 0 = any) <input name="extClumn1" value="0" size="3"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/planevtreladatagrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,orgRule:orgRule (name),dateRule,batchRule,evtDesId,extClumn1"></table>
<p><a href="${addUrl}">Add</a> <a class="sel" data-grid="g" data-pass="evtId,dateRule,batchRule" href="${editUrl}">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/planController/removeevtrela.action">planId <input name="planId">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
