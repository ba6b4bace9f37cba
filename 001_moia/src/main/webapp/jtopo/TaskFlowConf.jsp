<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Task flow configuration</title><script src="${ctx}/js/moia.js"></script>
<script>/* glue: a data-manual grid loads only from its search form, and a search field with data-name is sent under that
name (so that a node's objId picked into the query does not change the level shown) */
(function(load) { moia.load = function(id, page) { var t = moia.grids[id].table, f = document.getElementById(t.dataset.search), n = f.querySelectorAll('[data-name]'), p;
	if (t.dataset.manual && !page) return Promise.resolve();
	n.forEach(function(i) { i.name = i.dataset.name; }); p = load(id, page); n.forEach(function(i) { i.name = i.id; }); return p; }; })(moia.load);</script>
</head>
<body>
<h1>Task flow configuration</h1>
<p>${tabName} (operType: ${operType}, taskId: ${taskId}, userId: ${userId}, ipAddr: ${ipAddr}, curDate: ${curDate}, objId: ${objId}, seqLevel: ${seqLevel})</p>
<form id="q">taskId <input name="taskId" value="${taskId}" required> objId (sequence node's object, 0 = the task's top level)
	<input id="level" name="level" data-name="objId" value="${empty objId ? '0' : objId}" required> <input type="submit" value="Load"></form>
<p><a class="sel" data-grid="nodes" href="">Edit selected node</a> <a class="sel" data-grid="job" href="">Edit selected job</a>
	<a class="sel" data-grid="seq" href="">Edit selected sequence</a> (fill the forms below from the ticked row: pick the node, load it under "Selected node", then pick its job or sequence)</p>
<h2>Nodes (objType 3 sequence, 4 job)</h2>
<table class="grid" id="nodes" data-url="${ctx}/taskController/initData.action" data-search="q" data-list="nodeList" data-key="nodeId"
	data-cols="nodeId,nodeName,nodeDesc,objType,objId,createUser,lastModify"></table>
<form class="act" data-grid="nodes,jobs,pos,links,evts" data-pass="nodeId" action="${ctx}/taskController/removeNodeInfo.action">
	<input type="submit" value="Delete ticked node"></form>
<form class="act" data-grid="nodes" data-pass="nodeId,objType" action="${ctx}/taskController/updateObjectAvbFlag.action">
	avbFlag <input name="avbFlag" value="0" size="2"> <input type="submit" value="Open (1) / close (0) ticked node"></form>
<h2>Jobs</h2>
<table class="grid" id="jobs" data-url="${ctx}/taskController/initData.action" data-search="q" data-list="jobList" data-key="jobId"
	data-cols="jobId,nodeId,jobName,jobDesc,taskId,seqId,funcType,avbFlag,cutFlag"></table>
<h2>Node positions</h2>
<table class="grid" id="pos" data-url="${ctx}/taskController/initData.action" data-search="q" data-list="taskFlowList" data-key="objId"
	data-cols="taskId,seqId,objId,objType,objX,objY"></table>
<h2>Links (flow events)</h2>
<table class="grid" id="links" data-url="${ctx}/taskController/initData.action" data-search="q" data-list="evtRelaList" data-key="evtDesId"
	data-cols="evtId,evtDesId:evtDesId (target node),relaType,relaCode"></table>
<p>Events (one per source node):</p>
<table class="grid" id="evts" data-url="${ctx}/taskController/initData.action" data-search="q" data-list="evtInfoList" data-key="evtId"
	data-cols="evtId,evtSrcId:evtSrcId (source node)"></table>
<form class="act" data-grid="links,evts" data-pass="evtDesId" action="${ctx}/taskController/deleteEvtRelaLine.action">
	evtSrcId (source node of the ticked link, see Events) <input name="evtSrcId"> <input type="submit" value="Delete ticked link"></form>

<h2>Add a job</h2>
<form class="act" data-grid="nodes,jobs" data-out="out" action="${ctx}/taskController/saveJobInfo.action">
	taskId <input name="taskId" value="${taskId}"> seqId (0 = top level) <input name="seqId" value="${empty objId ? '0' : objId}">
	jobName <input name="jobName"> jobDesc <input name="jobDesc"> funcType <input name="funcType" value="1" size="3"> funcId <input name="funcId"><br>
	jobPri <input name="jobPri" value="0" size="3"> jobWeight <input name="jobWeight" value="0" size="3"> jobMaxPid <input name="jobMaxPid" value="0" size="3">
	calenderId <input name="calenderId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8"> initDomain <input name="initDomain">
	classId <input name="classId"> indepId <input name="indepId"> avbFlag <input name="avbFlag" value="1" size="2"> cutFlag <input name="cutFlag" value="0" size="2">
	createUser <input name="createUser" value="${userId}" size="6"> <input type="submit" value="Save job"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkJobName.action">jobName <input name="jobName"> <input type="submit" value="Check job name (true = taken)"></form>

<h2>Add a sequence</h2>
<form class="act" data-grid="nodes" data-out="out" action="${ctx}/taskController/saveSeqInfo.action">
	taskId <input name="taskId" value="${taskId}"> upSeqId (0 = top level) <input name="upSeqId" value="${empty objId ? '0' : objId}"> seqLevel <input name="seqLevel" value="${empty seqLevel ? '1' : seqLevel}" size="2">
	seqName <input name="seqName"> nodeName (= seqName) <input name="nodeName"> seqDesc <input name="seqDesc"> nodeDesc <input name="nodeDesc"><br>
	objType <input name="objType" value="3" size="2"> calendarId <input name="calendarId"> relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8">
	avbFlag <input name="avbFlag" value="1" size="2"> cutFlag <input name="cutFlag" value="0" size="2"> createUser <input name="createUser" value="${userId}" size="6">
	<input type="submit" value="Save sequence"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkNodeName.action">seqName <input name="seqName"> <input type="submit" value="Check sequence name (true = taken)"></form>

<h2>Selected node</h2>
<form id="jq">nodeId <input name="nodeId" required> <input type="submit" value="Load job node"></form>
<table class="grid" id="job" data-url="${ctx}/taskController/getJobForJtopo.action" data-search="jq" data-list="jobList" data-key="jobId" data-manual="1"
	data-cols="jobId,jobName,jobDesc,taskId,seqId,funcType,funcId,jobPri,jobWeight,jobMaxPid,calenderId,relaTime,overTime,initDomain,classId,indepId,avbFlag,cutFlag,createUser,lastModify"></table>
<form id="sq">nodeId <input name="nodeId" required> <input type="submit" value="Load sequence node"></form>
<table class="grid" id="seq" data-url="${ctx}/taskController/getSeqForJtopo.action" data-search="sq" data-list="seqList" data-key="seqId" data-manual="1"
	data-cols="seqId,seqName,seqDesc,taskId,upSeqId,seqLevel,calendarId,relaTime,overTime,avbFlag,cutFlag,createUser,lastModify"></table>
<form class="act" data-out="out" action="${ctx}/taskController/findSeq.action">nodeId <input name="nodeId"> <input type="submit" value="Find sequence"></form>

<h2>Edit a job</h2>
<form class="act" data-grid="nodes,jobs" data-out="out" action="${ctx}/taskController/updateJobInfo.action">
	jobId <input name="jobId"> taskId <input name="taskId" value="${taskId}"> seqId <input name="seqId"> jobName <input name="jobName"> jobDesc <input name="jobDesc">
	funcType <input name="funcType" size="3"> funcId <input name="funcId"><br>
	jobPri <input name="jobPri" size="3"> jobWeight <input name="jobWeight" size="3"> jobMaxPid <input name="jobMaxPid" size="3"> calenderId <input name="calenderId">
	relaTime <input name="relaTime" size="8"> overTime <input name="overTime" size="8"> initDomain <input name="initDomain"> classId <input name="classId">
	indepId <input name="indepId"> avbFlag <input name="avbFlag" size="2"> cutFlag <input name="cutFlag" size="2"> createUser <input name="createUser" size="6"><br>
	node: objId (= jobId) <input name="objId"> objType <input name="objType" value="4" size="2"> nodeName <input name="nodeName"> nodeDesc <input name="nodeDesc">
	<input type="submit" value="Update job"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkExistJobName.action">jobName <input name="jobName"> jobId <input name="jobId">
	<input type="submit" value="Check new job name (true = taken)"></form>
<h2>Edit a sequence</h2>
<form class="act" data-grid="nodes" data-out="out" action="${ctx}/taskController/updateSeqInfo.action">
	seqId <input name="seqId"> taskId <input name="taskId" value="${taskId}"> upSeqId <input name="upSeqId"> seqLevel <input name="seqLevel" size="2">
	seqName <input name="seqName"> seqDesc <input name="seqDesc"> calendarId <input name="calendarId"> relaTime <input name="relaTime" size="8">
	overTime <input name="overTime" size="8"> avbFlag <input name="avbFlag" size="2"> cutFlag <input name="cutFlag" size="2"> createUser <input name="createUser" size="6"><br>
	node: objId (= seqId) <input name="objId"> objType <input name="objType" value="3" size="2"> nodeName <input name="nodeName"> nodeDesc <input name="nodeDesc">
	<input type="submit" value="Update sequence"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkExistNodeName.action">seqName <input name="seqName"> seqId <input name="seqId">
	<input type="submit" value="Check new sequence name (true = taken)"></form>

<h2>Save positions and links</h2>
<form class="act" data-grid="pos,links,evts" data-out="out" action="${ctx}/taskController/saveTaskFlow.action">
	taskId <input name="taskId" value="${taskId}"> upSeqId <input name="upSeqId" value="${empty objId ? '0' : objId}"><br>
	Nodes (comma lists, one entry per node): objIdList <input name="objIdList" size="40"> objTypeList <input name="objTypeList"> objXList <input name="objXList">
	objYList <input name="objYList"> seqIdList <input name="seqIdList"> taskIdList <input name="taskIdList" size="40"><br>
	Links (one entry per link; evtIdList any non-empty placeholder per link, relaTypeList 0 or 1 with a relaCode): evtSrcIdList <input name="evtSrcIdList" size="40">
	evtDesIdList <input name="evtDesIdList" size="40"> evtIdList <input name="evtIdList"> relaTypeList <input name="relaTypeList"> relaCodeList <input name="relaCodeList">
	<input type="submit" value="Save flow"></form>

<h2>Job parameters</h2>
<form id="pq">jobId <input name="jobId"> <input type="submit" value="List parameters"></form>
<table class="grid" id="params" data-url="${ctx}/taskController/getJobPara.action" data-search="pq" data-key="paramId"
	data-cols="paramId,jobId,paramName,paramOrder,paramType,paramVal,paramProfix,profixDesc"></table>
<p><a class="sel" data-grid="params" href="">Edit selected parameter</a></p>
<form class="act" data-grid="params" data-out="out" action="${ctx}/taskController/saveJobParam.action">jobId <input name="jobId"> paramName <input name="paramName">
	paramType <input name="paramType" value="1" size="2"> paramVal <input name="paramVal"> paramProfix <input name="paramProfix" size="4"> <input type="submit" value="Add parameter"></form>
<form class="act" data-grid="params" data-out="out" action="${ctx}/taskController/updateJobParaName.action">paramId <input name="paramId"> jobId <input name="jobId">
	paramName <input name="paramName"> paramOrder <input name="paramOrder" size="3"> paramType <input name="paramType" size="2"> paramVal <input name="paramVal">
	paramProfix <input name="paramProfix" size="4"> profixDesc <input name="profixDesc"> <input type="submit" value="Update parameter"></form>
<form class="act" data-grid="params" data-out="out" data-pass="paramIds=paramId,paramNames=paramName,paramOrders=paramOrder" action="${ctx}/taskController/deleteJobParam.action">
	jobId <input name="jobId"> <input type="submit" value="Delete ticked parameters"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkJobParaName.action">jobId <input name="jobId"> paramName <input name="paramName">
	<input type="submit" value="Check parameter name (true = taken)"></form>
<form class="act" data-out="out" action="${ctx}/taskController/checkExistJobParaName.action">jobId <input name="jobId"> paramId <input name="paramId"> paramName <input name="paramName">
	<input type="submit" value="Check new parameter name (true = taken)"></form>

<h2>Global events of a node</h2>
<p>The "Show" replies list the events a node raises (evtGlobSrcList) and waits for (evtGlobRelaList); the tables list the events it can still take.</p>
<form class="act" data-out="out" action="${ctx}/taskController/getJobForJtopo.action">nodeId <input name="nodeId"> <input type="submit" value="Show job node with its events"></form>
<form class="act" data-out="out" action="${ctx}/taskController/getSeqForJtopo.action">nodeId <input name="nodeId"> <input type="submit" value="Show sequence node with its events"></form>
<form id="eq">srcId (nodeId) <input name="srcId"> evtName <input name="evtName"> <input type="submit" value="Events it can raise"></form>
<table class="grid" id="srcEvts" data-url="${ctx}/taskController/getEvtGlobBySrcIdDatagrid.action" data-search="eq" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc"></table>
<form id="rq">relaId (nodeId) <input name="relaId"> evtName <input name="evtName"> evtType <input name="evtType" value="0" size="2"> <input type="submit" value="Events it can wait for"></form>
<table class="grid" id="relaEvts" data-url="${ctx}/taskController/getEvtGlobByRelaIdDatagrid.action" data-search="rq" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc"></table>
<form class="act" data-out="out" action="${ctx}/taskController/checkEvtNameForJtopo.action">evtName <input name="evtName"> <input type="submit" value="Check event name (true = taken)"></form>
<form class="act" data-grid="srcEvts" data-out="out" action="${ctx}/taskController/saveEvtGlobSrc.action">new event: evtName <input name="evtName"> evtDesc <input name="evtDesc">
	raised by nodeId <input name="nodeId"> trigertype <input name="trigertype" value="0" size="2"> batchrule <input name="batchrule" value="0" size="2">
	orgrule <input name="orgrule" value="0" size="2"> daterule <input name="daterule" value="0" size="2"> <input type="submit" value="Save event and source"></form>
<form class="act" data-grid="srcEvts" data-pass="evtId" action="${ctx}/taskController/saveExitEvtGlobSrc.action">ticked event raised by evtSrcId (nodeId) <input name="evtSrcId">
	trigerType <input name="trigerType" value="0" size="2"> batchRule <input name="batchRule" value="0" size="2"> orgRule <input name="orgRule" value="0" size="2">
	dateRule <input name="dateRule" value="0" size="2"> <input type="submit" value="Add ticked event as source"></form>
<form class="act" data-grid="relaEvts" data-out="out" action="${ctx}/taskController/saveEvtGlobRela.action">new event: evtName <input name="evtName"> evtDesc <input name="evtDesc">
	awaited by nodeId <input name="nodeId"> batchrule <input name="batchrule" value="0" size="2"> orgrule <input name="orgrule" value="0" size="2">
	daterule <input name="daterule" value="0" size="2"> <input type="submit" value="Save event and relation"></form>
<form class="act" data-grid="relaEvts" data-pass="evtId" action="${ctx}/taskController/saveExitEvtGlobRela.action">ticked event awaited by evtDesId (nodeId) <input name="evtDesId">
	batchRule <input name="batchRule" value="0" size="2"> orgRule <input name="orgRule" value="0" size="2"> dateRule <input name="dateRule" value="0" size="2">
	<input type="submit" value="Add ticked event as relation"></form>
<form class="act" data-grid="srcEvts,relaEvts" action="${ctx}/taskController/deleteEvtSrc.action">evtIds <input name="evtIds"> evtSrcIds (one per evtId, or empty)
	<input name="evtSrcIds"> evtDesIds (one per evtId, or empty) <input name="evtDesIds"> <input type="submit" value="Delete event sources / relations"></form>
<form class="act" data-out="out" action="${ctx}/taskController/searchRleEvtStat.action">nodeId <input name="nodeId"> objDate <input name="objDate"> orgCode <input name="orgCode">
	batchNum <input name="batchNum" value="1" size="3"> <input type="submit" value="Relation event states"></form>

<h2>Choices</h2>
<form class="act" data-out="out" action="${ctx}/taskController/initConfTab.action"><input type="submit" value="Function bags, calendars, domains, classes, resources"></form>
<form class="act" data-out="out" action="${ctx}/taskController/initJobForNewData.action"><input type="submit" value="New-job data"></form>
<form class="act" data-out="out" action="${ctx}/taskController/initList.action">funcType <input name="funcType" value="1" size="3"> fcId <input name="fcId"> <input type="submit" value="Lists for a job type"></form>
<form class="act" data-out="out" action="${ctx}/taskController/getFuncList.action">bagId <input name="bagId"> <input type="submit" value="Functions of a bag"></form>
<form class="act" data-out="out" action="${ctx}/taskController/findPhjInfo.action">funcId <input name="funcId"> <input type="submit" value="Function"></form>
<form class="act" data-out="out" action="${ctx}/taskController/getOrg.action"><input type="submit" value="Organisations"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
