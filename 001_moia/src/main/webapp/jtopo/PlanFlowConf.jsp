<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan flow configuration</title><script src="${ctx}/js/moia.js"></script>
</head>
<body>
<h1>Plan flow configuration</h1>
<p>${tabName} (planId: ${planId}, userId: ${userId}, ipAddr: ${ipAddr}, operType: ${operType}, curDate: ${curDate})</p>
<form id="q">planId <input name="planId" value="${planId}" required> <input type="submit" value="Load"></form>
<p><a class="sel" data-grid="nodes" href="">Edit selected node</a> <a class="sel" data-grid="pnodes" href="">Edit selected plan node</a>
	(fill the forms below from the ticked row; pick the node and its plan-node row for an edit)</p>
<h2>Nodes (objType 2 task node, 4 control node)</h2>
<table class="grid" id="nodes" data-url="${ctx}/planController/initData.action" data-search="q" data-list="nodeInfoList" data-key="nodeId"
	data-cols="nodeId,nodeName,nodeDesc,objType,objId,createUser,lastModify"></table>
<h2>Plan nodes</h2>
<table class="grid" id="pnodes" data-url="${ctx}/planController/initData.action" data-search="q" data-list="planNodeList" data-key="nodeId"
	data-cols="planId,nodeId,orgFlag,orgCode,dateFlag,dateMapp,caleId,relaTime,overTime,domainId,taskPri,avbFlag"></table>
<h2>Node positions</h2>
<table class="grid" id="pos" data-url="${ctx}/planController/initData.action" data-search="q" data-list="flowNodeList" data-key="objId"
	data-cols="planId,objId,objType,objX,objY"></table>
<h2>Links (flow events)</h2>
<table class="grid" id="links" data-url="${ctx}/planController/initData.action" data-search="q" data-list="evtRelaList" data-key="evtDesId"
	data-cols="evtId,evtDesId:evtDesId (target node),relaType,relaCode"></table>
<p>Events (one per source node):</p>
<table class="grid" id="evts" data-url="${ctx}/planController/initData.action" data-search="q" data-list="evtInfoList" data-key="evtId"
	data-cols="evtId,evtSrcId:evtSrcId (source node)"></table>
<form class="act" data-grid="links,nodes,pnodes,pos,evts" data-pass="evtDesId" action="${ctx}/planController/deleteEvtRelaLine.action">
	evtSrcId (source node of the ticked link, see Events) <input name="evtSrcId"> <input type="submit" value="Delete ticked link"></form>
<form class="act" data-grid="nodes,pnodes,pos,links,evts" data-pass="nodeId" action="${ctx}/planController/deleteNode.action">
	planId <input name="planId" value="${planId}"> <input type="submit" value="Delete ticked node"> (tick it in Nodes)</form>

<h2>Add a task node</h2>
<form class="act" data-grid="nodes,pnodes,pos" data-out="out" action="${ctx}/planController/saveTaskNode.action">
	planId <input name="planId" value="${planId}"> nodeName <input name="nodeName"> nodeDesc <input name="nodeDesc">
	objType <input name="objType" value="2" size="2"> objId (taskId) <input name="objId"><br>
	orgFlag <input name="orgFlag" value="0" size="2"> orgCode <input name="orgCode" size="6"> dateFlag <input name="dateFlag" value="0" size="2">
	dateMapp <input name="dateMapp" size="6"> caleId <input name="caleId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8">
	domainId <input name="domainId"> taskPri <input name="taskPri" value="0" size="3"> avbFlag <input name="avbFlag" value="1" size="2">
	<input type="submit" value="Save task node"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkTaskName.action">nodeName <input name="nodeName"> <input type="submit" value="Check task node name (true = taken)"></form>

<h2>Add a control node</h2>
<form class="act" data-grid="nodes,pnodes,pos" data-out="out" action="${ctx}/planController/savePlanNodeInfo.action">
	planId <input name="planId" value="${planId}"> jobName <input name="jobName"> nodeName <input name="nodeName"> jobDesc <input name="jobDesc"> nodeDesc <input name="nodeDesc">
	objType <input name="objType" value="4" size="2"><br>
	funcType <input name="funcType" size="4"> funcId (control) <input name="funcId"> jobPri <input name="jobPri" value="0" size="3">
	orgFlag <input name="orgFlag" value="0" size="2"> orgCode <input name="orgCode" size="6"> dateFlag <input name="dateFlag" value="0" size="2">
	caleId <input name="caleId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8"> taskPri <input name="taskPri" value="0" size="3">
	avbFlag <input name="avbFlag" value="1" size="2"> <input type="submit" value="Save control node"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkNameByPlan.action">jobName <input name="jobName"> <input type="submit" value="Check control name (true = taken)"></form>

<h2>Edit a node</h2>
<form class="act" data-grid="nodes,pnodes" data-out="out" action="${ctx}/planController/updatePlanNode.action">
	nodeId <input name="nodeId"> nodeName <input name="nodeName"> nodeDesc <input name="nodeDesc"> objType <input name="objType" size="2">
	objId <input name="objId"> createUser <input name="createUser" size="6"> lastModify <input name="lastModify"><br>
	planId <input name="planId" value="${planId}"> orgFlag <input name="orgFlag" size="2"> orgCode <input name="orgCode" size="6"> dateFlag <input name="dateFlag" size="2">
	dateMapp <input name="dateMapp" size="6"> caleId <input name="caleId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8">
	domainId <input name="domainId"> taskPri <input name="taskPri" size="3"> avbFlag <input name="avbFlag" size="2">
	<input type="submit" value="Update task node"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkExistTaskName.action">nodeName <input name="nodeName"> nodeId <input name="nodeId"> planId <input name="planId" value="${planId}">
	<input type="submit" value="Check new task node name (true = taken)"></form>
<p>A control node also sends its job (see "Show control node" below for its fields):</p>
<form class="act" data-grid="nodes,pnodes" data-out="out" action="${ctx}/planController/updateCtrlNode.action">
	nodeId <input name="nodeId"> nodeName <input name="nodeName"> nodeDesc <input name="nodeDesc"> objType <input name="objType" size="2">
	objId <input name="objId"> createUser <input name="createUser" size="6"> lastModify <input name="lastModify"><br>
	jobId <input name="jobId"> jobName <input name="jobName"> jobDesc <input name="jobDesc"> funcType <input name="funcType" size="4"> funcId <input name="funcId">
	jobPri <input name="jobPri" value="0" size="3"> jobWeight <input name="jobWeight" value="0" size="3"> jobMaxPid <input name="jobMaxPid" value="0" size="3"> taskId <input name="taskId"> seqId <input name="seqId"><br>
	planId <input name="planId" value="${planId}"> orgFlag <input name="orgFlag" size="2"> orgCode <input name="orgCode" size="6"> dateFlag <input name="dateFlag" size="2">
	dateMapp <input name="dateMapp" size="6"> caleId <input name="caleId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8">
	domainId <input name="domainId"> taskPri <input name="taskPri" size="3"> avbFlag <input name="avbFlag" size="2">
	<input type="submit" value="Update control node"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkExistNameByPlan.action">jobName <input name="jobName"> jobId <input name="jobId">
	<input type="submit" value="Check new control name (true = taken)"></form>

<h2>Save positions and links</h2>
<form class="act" data-grid="pos,links,evts" data-out="out" action="${ctx}/planController/savePlanFlowEvt.action">
	planId <input name="planId" value="${planId}"> userId <input name="userId" value="${userId}" size="6"> ipAddr <input name="ipAddr" value="${ipAddr}" size="10"><br>
	Nodes (comma lists, one entry per node): objIdList <input name="objIdList" size="40"> objTypeList <input name="objTypeList"> objXList <input name="objXList"> objYList <input name="objYList"><br>
	Links (replace all links of the plan; one entry per link, evtIdList any non-empty placeholder per link): evtSrcIdList <input name="evtSrcIdList" size="40">
	evtDesIdList <input name="evtDesIdList" size="40"> evtIdList <input name="evtIdList"> <input type="submit" value="Save flow"></form>

<h2>Selected node</h2>
<form class="act" data-out="out" action="${ctx}/planController/getTaskNodeInfo.action">nodeId <input name="nodeId"> planId <input name="planId" value="${planId}">
	<input type="submit" value="Show task node"></form>
<form class="act" data-out="out" action="${ctx}/planController/getPlanNodeInfo.action">nodeId <input name="nodeId"> <input type="submit" value="Show control node"></form>
<form class="act" data-out="out" action="${ctx}/planController/getTaskId.action">nodeId <input name="nodeId"> <input type="submit" value="Task of node"></form>
<form class="act" data-out="out" action="${ctx}/planController/getSeqId.action">nodeId <input name="nodeId"> <input type="submit" value="Sequence of node"></form>
<h3>Node parameters</h3>
<form id="pq">nodeId <input name="nodeId" required> planId <input name="planId" value="${planId}"> <input type="submit" value="List parameters"></form>
<table class="grid" id="params" data-url="${ctx}/planController/getTaskNodeInfo.action" data-search="pq" data-list="paramList" data-key="paramId"
	data-cols="paramId,planId,nodeId,paramName,paramType,paramVal"></table>
<p><a class="sel" data-grid="params" href="">Edit selected parameter</a></p>
<form class="act" data-grid="params" data-out="out" action="${ctx}/planController/savePlanParam.action">
	planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> paramName <input name="paramName"> paramType <input name="paramType" value="2" size="2">
	paramVal <input name="paramVal"> <input type="submit" value="Add parameter"></form>
<form class="act" data-grid="params" data-out="out" action="${ctx}/planController/updatePlanParaName.action">
	paramId <input name="paramId"> planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> paramName <input name="paramName">
	paramType <input name="paramType" size="2"> paramVal <input name="paramVal"> <input type="submit" value="Update parameter"></form>
<form class="act" data-grid="params" data-pass="paramIds=paramId,paramNames=paramName" action="${ctx}/planController/deletePlanParam.action">
	nodeId <input name="nodeId"> planId <input name="planId" value="${planId}"> <input type="submit" value="Delete ticked parameters"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkParaName.action">planId <input name="planId" value="${planId}"> nodeId <input name="nodeId">
	paramName <input name="paramName"> <input type="submit" value="Check parameter name (true = taken)"></form>
<form class="act" data-out="out" action="${ctx}/planController/checkExistParaName.action">paramId <input name="paramId"> planId <input name="planId" value="${planId}">
	nodeId <input name="nodeId"> paramName <input name="paramName"> <input type="submit" value="Check new parameter name (true = taken)"></form>

<h2>Choices</h2>
<form class="act" data-out="out" action="${ctx}/planController/initConfTab.action"><input type="submit" value="Controls, tasks, domains, calendars, organisations"></form>
<form class="act" data-out="out" action="${ctx}/planController/combox.action">select (planId) <input name="select"> <input type="submit" value="Plans"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
