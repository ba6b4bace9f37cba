<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="ec" value="${ctx}/evtController"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Events</h1>
<form id="q">evtName <input name="evtName"> type <select name="extClumn1"><option value="0">all</option><option value="1">node event (0)</option><option value="2">data event (1)</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ec}/datagrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,extClumn1:type (0 node 1 data),extClumn2,extClumn3,extClumn4"></table>
<p><a href="${ec}/evtinfo.action">Add</a> <a class="sel" data-grid="g" href="${ec}/evtinfo.action">Edit</a>
<a class="sel" data-grid="g" data-pass="evtId,evtType=extClumn1" href="${ctx}/sms/evt/evtList.jsp">Sources and dependents</a>
<a class="sel" data-grid="g" data-pass="evtId" href="${ec}/evtsend.action?type=2">Sending</a>
<a class="sel" data-grid="g" data-pass="evtId" href="${ec}/evtsend.action?type=1">Transfer</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ec}/remove.action"><input type="submit" value="Remove"></form>

<h2>Objects that produce the event (sources)</h2>
<form id="qs">evtId <input name="evtId"> evtType <select name="evtType"><option value="0">0 node</option><option value="1">1 data file</option></select>
objType <input name="objType" size="3"> objName <input name="objName"> <input type="submit" value="Search"></form>
<table class="grid" id="gs" data-url="${ec}/evtSrcDatagrid.action" data-search="qs" data-rows="20" data-key="evtSrcId"
	data-cols="evtId,evtSrcId,objType,objName,trigerType,orgRule,dateRule,batchRule"></table>
<form class="act" data-grid="gs" data-ids="ids" action="${ec}/delEvtSrc.action">evtType <select name="evtType"><option value="0">0 node</option><option value="1">1 data file</option></select>
evtId <input name="evtId"> <input type="submit" value="Remove sources"></form>
<p>Nodes that can produce it (same search):</p>
<table class="grid" id="gsn" data-url="${ec}/srcNodeDatagrid.action" data-search="qs" data-rows="10" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,objId,nodeDesc"></table>
<form class="act" data-grid="gsn,gs" data-ids="evtSrcId" action="${ec}/addEvtSrc.action"><input type="hidden" name="evtType" value="0">
Add the ticked nodes: evtId <input name="evtId"> trigerType <input name="trigerType" size="3"> orgRule <input name="orgRule" value="0" size="6"> dateRule <input name="dateRule" value="0" size="6"> batchRule <input name="batchRule" value="0" size="3">
<input type="submit" value="Add node sources"></form>
<form class="act" data-grid="gs" action="${ec}/addEvtSrc.action"><input type="hidden" name="evtType" value="1">
Add a data file: evtId <input name="evtId"> dataName <input name="dataName"> dataType <input name="dataType" size="3"> dbData <input name="dbData"> orgCode <input name="orgCode" value="0" size="6"> dataDate <input name="dataDate" value="0" size="6"> batchNum <input name="batchNum" value="0" size="3">
<input type="submit" value="Add file source"></form>

<h2>Objects that depend on the event</h2>
<form id="qr">evtId <input name="evtId"> objType <input name="objType" size="3"> objName <input name="objName"> <input type="submit" value="Search"></form>
<table class="grid" id="gr" data-url="${ec}/evtRlaDatagrid.action" data-search="qr" data-rows="20" data-key="evtDesId"
	data-cols="evtId,evtDesId,objType,objName,orgRule,dateRule,batchRule"></table>
<form class="act" data-grid="gr" data-ids="ids" action="${ec}/delEvtRla.action">evtId <input name="evtId"> <input type="submit" value="Remove dependents"></form>
<p>Nodes that can depend on it (same search):</p>
<table class="grid" id="grn" data-url="${ec}/rlaNodeDatagrid.action" data-search="qr" data-rows="10" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,objId,nodeDesc"></table>
<form class="act" data-grid="grn,gr" data-ids="evtDesId" action="${ec}/addEvtRla.action">
Add the ticked nodes: evtId <input name="evtId"> orgRule <input name="orgRule" value="0" size="6"> dateRule <input name="dateRule" value="0" size="6"> batchRule <input name="batchRule" value="0" size="3">
<input type="submit" value="Add dependents"></form>
<p id="msg"></p>
</body>
</html>
