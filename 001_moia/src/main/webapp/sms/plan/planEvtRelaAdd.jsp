<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="backUrl" value="/planController/planevtrela.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plan dependent events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add plan dependent events</h1>
<p>Events the plan does not depend on yet:</p>
<form id="q">planId <input name="planId"> evtName <input name="evtName">
	extClumn1 (event type + 1, 0 = any) <input name="extClumn1" value="0" size="3"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/evtdatagrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,extClumn1"></table>
<h2>Depend on the selected events</h2>
<form class="act" method="post" data-grid="g" data-pass="evtId" action="${ctx}/planController/addplanevtrela.action">
<input type="hidden" name="planevtFlag" value="2">
<p>evtDesId (plan id) <input name="evtDesId"></p>
<p>planruleFlag (2 = use the rules below) <input name="planruleFlag" value="1"></p>
<p>batchRule <input name="batchRule" value="0"></p>
<p>dateRule <input name="dateRule"></p>
<p>orgRule <input name="orgRule"></p>
<p><input type="submit" value="Submit"></p>
</form>
<h2>Create new events and depend on them</h2>
<form class="act" method="post" data-grid="g" action="${ctx}/planController/addplanevtrela.action">
<input type="hidden" name="planevtFlag" value="1">
<p>evtDesId (plan id) <input name="evtDesId"></p>
<p>evtNames (comma-separated) <input name="evtNames"></p>
<p>evtDescs (one per name, "null" for none) <input name="evtDescs"></p>
<p>evtTypes (one per name, 0 or 1) <input name="evtTypes"></p>
<p>planruleFlag (2 = use the rules below) <input name="planruleFlag" value="1"></p>
<p>batchRule <input name="batchRule" value="0"></p>
<p>dateRule <input name="dateRule"></p>
<p>orgRule <input name="orgRule"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${backUrl}">Plan dependent events</a></p>
</body>
</html>
