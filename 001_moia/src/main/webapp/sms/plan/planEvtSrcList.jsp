<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="editUrl" value="/planController/planevtsrcedit.action"><c:param name="evtSrcId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan source events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan source events</h1>
<form id="q">planId <input name="planId"> evtName <input name="evtName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/planevtsrcdatagrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,orgRule:orgRule (name),dateRule,batchRule,evtSrcId,trigerType"></table>
<p><a class="sel" data-grid="g" data-pass="evtId,dateRule,batchRule,trigerType" href="${editUrl}">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/planController/removeevtsrc.action">planId <input name="planId">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<h2>Add source events</h2>
<c:choose>
<c:when test="${not empty param.planId}">
<p>Events (type 0) the plan is not a source of yet:</p>
<form id="q2">planId <input name="planId"> evtName <input name="evtName"> <input type="submit" value="Search"></form>
<table class="grid" id="g2" data-url="${ctx}/planController/evtsrcdatagrid.action" data-search="q2" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,extClumn1"></table>
<form class="act" data-grid="g2,g" data-pass="evtId" action="${ctx}/planController/addplanevtsrc.action">
<input type="hidden" name="srcAddType" value="2">
<p>Add the selected event: planId <input name="planId"> trigerType <input name="trigerType" value="1" size="3">
	batchRule <input name="batchRule" value="0" size="3"> dateRule <input name="dateRule" size="5"> orgRule <input name="orgRule" size="5">
	<input type="submit" value="Add"></p>
</form>
<form class="act" data-grid="g2,g" action="${ctx}/planController/addplanevtsrc.action">
<input type="hidden" name="srcAddType" value="1">
<p>Create a new event: planId <input name="planId"> evtName <input name="evtName"> evtDesc <input name="evtDesc">
	trigerType <input name="trigerType" value="1" size="3"> batchRule <input name="batchRule" value="0" size="3">
	dateRule <input name="dateRule" size="5"> orgRule <input name="orgRule" size="5"> <input type="submit" value="Create and add"></p>
</form>
</c:when>
<c:otherwise>
<form>planId <input name="planId"> <input type="submit" value="Open"></form>
</c:otherwise>
</c:choose>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
