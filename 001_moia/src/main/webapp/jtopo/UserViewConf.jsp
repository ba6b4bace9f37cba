<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User view configuration</title><script src="${ctx}/js/moia.js"></script>
</head>
<body>
<h1>User view configuration</h1>
<p>${tabName} (userId: ${userId}, ipAddr: ${ipAddr}, curDate: ${curDate})</p>
<form id="q">userId <input name="userId" value="${userId}" required> flag <input name="flag" value="true" size="5"> <input type="submit" value="Load"></form>
<h2>Nodes</h2>
<table class="grid" id="nodes" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="allnodeList" data-key="nodeId"
	data-cols="nodeId,nodeName,nodeDesc,objType,objId,createUser,lastModify"></table>
<h2>Node positions on the view</h2>
<table class="grid" id="pos" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="flowGlobalList" data-key="objId"
	data-cols="userId,objId,objType,objX,objY"></table>
<form class="act" data-grid="pos,nodes,links" data-pass="nodeId=objId" action="${ctx}/planMonitorController/deletePlanNode.action">useid (userId) <input name="useid" value="${userId}"> <input type="submit" value="Remove ticked node from the view"></form>
<h2>Logic links</h2>
<table class="grid" id="links" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="globalRelaList" data-key="objId"
	data-cols="userId,preObjId:preObjId (before),objId:objId (after)"></table>
<form class="act" data-grid="links" data-pass="preObjId,objId" action="${ctx}/planMonitorController/delEvtLogic.action">useid (userId) <input name="useid" value="${userId}"> <input type="submit" value="Delete ticked logic link"></form>
<h2>Global event links</h2>
<p>Events raised (source node evtSrcId):</p>
<table class="grid" id="srcs" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="evtSrcList" data-key="evtId"
	data-cols="evtId,evtName,evtSrcId,objType,objName,trigerType,orgRule,dateRule,batchRule"></table>
<p>Events awaited (target node evtDesId):</p>
<table class="grid" id="relas" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="evtRelaList" data-key="evtId"
	data-cols="evtId,evtDesId,objType,objName,orgRule,dateRule,batchRule"></table>
<form class="act" data-grid="relas,srcs" data-pass="evtRelaId=evtDesId" action="${ctx}/planMonitorController/delEvtRela.action">(tick the target in "Events awaited") evtSrcId (source node) <input name="evtSrcId"> <input type="submit" value="Delete event link"></form>
<h2>Plan groups</h2>
<table class="grid" id="groups" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="groupList" data-key="groupId"
	data-cols="groupId,groupName,groupMsg,groupDate,objX,objY,createUser,createDate"></table>
<table class="grid" id="members" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="groupNodeList" data-key="objId"
	data-cols="groupId,objId,objX,objY,createDate"></table>
<h2>Save the view</h2>
<form class="act" data-grid="pos,links,groups,members,nodes" data-out="out" action="${ctx}/planMonitorController/saveFlowGlobal.action">userId <input name="userId" value="${userId}"><br>
	Nodes and groups (comma lists, one entry per item; a single space for "none" in nodeObjIds or groupIds: a node on the view has groupIds " ", a group has nodeObjIds " ", a node in a group has both): nodeObjIds <input name="nodeObjIds" size="40"> objTypes <input name="objTypes"> objXs <input name="objXs"> objYs <input name="objYs"> groupIds <input name="groupIds" value=" "><br>
	Logic links (one entry per link): preObjIds (before) <input name="preObjIds" size="40"> linkObjIds (after) <input name="linkObjIds" size="40"> <input type="submit" value="Save view"></form>
<h2>Add a global event link</h2>
<form class="act" data-out="out" action="${ctx}/planMonitorController/getEvtRela.action">nodeId <input name="nodeId"> <input type="submit" value="Event the node raises"></form>
<form class="act" data-grid="srcs,relas" data-out="out" action="${ctx}/planMonitorController/saveEvtRela.action">evtExsist <input name="evtExsist" value="false" size="5"> (true: link the existing evtId to evtDesId; false: a new event evtName raised by evtSrcId) evtId <input name="evtId"> evtDesId (target node) <input name="evtDesId"><br>
	evtName <input name="evtName"> evtDesc <input name="evtDesc"> trigerType (1 = raised on success) <input name="trigerType" value="1" size="2"> evtSrcId (source node) <input name="evtSrcId"> <input type="submit" value="Save event link"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/getEvtRelaById.action">nodeId <input name="nodeId"> idList[] (another node) <input name="idList[]"> <input type="submit" value="Event links between nodes"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
