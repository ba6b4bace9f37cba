<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan flow monitor</title><script src="${ctx}/js/moia.js"></script>
</head>
<body>
<h1>Plan flow monitor</h1>
<p>${tabName} (planId: ${planId}, planInstNum: ${planInstNum}, planStat: ${planStat}, userId: ${userId}, ipAddr: ${ipAddr}, curDate: ${curDate})</p>
<form id="q">planId <input name="planId" value="${planId}" required> planInstNum <input name="planInstNum" value="${planInstNum}"> <input type="submit" value="Load"></form>
<h2>Task nodes</h2>
<table class="grid" id="tasks" data-url="${ctx}/planMonitorController/getPlanNodeStat.action" data-search="q" data-list="taskStatList" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,planId,taskId,seqId,jobId,instNum,planInstNum,taskInstNum,objStat,objDetailStat,objStatDesc,objDate,orgCode,batchNum,beginTime,endTime,runTime,progress,succRate,cutFlag,avbFlag"></table>
<h2>Control nodes</h2>
<table class="grid" id="ctrls" data-url="${ctx}/planMonitorController/getPlanNodeStat.action" data-search="q" data-list="ctrlStatList" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,planId,taskId,seqId,jobId,instNum,planInstNum,taskInstNum,objStat,objDetailStat,objStatDesc,objDate,orgCode,batchNum,beginTime,endTime,runTime,progress,succRate,cutFlag,avbFlag"></table>
<h2>Links (flow events)</h2>
<table class="grid" id="links" data-url="${ctx}/planMonitorController/getPlanNodeStat.action" data-search="q" data-list="evtRelaList" data-key="evtDesId"
	data-cols="evtId,evtDesId:evtDesId (target node),relaType,relaCode"></table>
<table class="grid" id="evts" data-url="${ctx}/planMonitorController/getPlanNodeStat.action" data-search="q" data-list="evtInfoList" data-key="evtId"
	data-cols="evtId,evtSrcId:evtSrcId (source node)"></table>
<h2>Event states</h2>
<table class="grid" id="evtStats" data-url="${ctx}/planMonitorController/getPlanNodeStat.action" data-search="q" data-list="evtStatList" data-key="evtId"
	data-cols="evtId,evtDate,orgCode,batchNum,evtStat,instNum"></table>
<p><a class="sel" data-grid="ctrls" href="">Fill the forms from the ticked control node</a></p>
<h2>Actions on a node</h2>
<p>Pick a row (<a class="sel" data-grid="tasks" href="">fill the forms from the ticked row</a>), then give objId (the task id of a task node, the job id of a job or control node, the sequence id of a sequence) and the instance number.</p>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/check.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> objType <input name="objType"> userId <input name="userId" value="${userId}"> <input type="submit" value="Check"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/setcut.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> objType <input name="objType"> <input type="submit" value="Set cut"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/cancelcut.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> objType <input name="objType"> <input type="submit" value="Cancel cut"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/ignoreAll.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> objType <input name="objType"> objStat <input name="objStat"> <input type="submit" value="Ignore all"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/ignoreevent.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> objType <input name="objType"> <input type="submit" value="Ignore events"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/ignoreflow.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> objType <input name="objType"> <input type="submit" value="Ignore flow"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/ignoretime.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> objType <input name="objType"> <input type="submit" value="Ignore time"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/adjustPri.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> instNum <input name="instNum"> jobname <input name="jobname"> detailStats <input name="detailStats"> dealPri <input name="dealPri" value="0"> jumpPri <input name="jumpPri" value="false"> userId <input name="userId" value="${userId}"> <input type="submit" value="Adjust priority"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/interrupt.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> instnum <input name="instnum"> objType <input name="objType"> stopFlag <input name="stopFlag" value="0"> <input type="submit" value="Interrupt"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/failredo.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> objType <input name="objType"> <input type="submit" value="Redo failed"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/redo.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> instNum <input name="instNum"> redoDate <input name="redoDate"> objType <input name="objType"> userId <input name="userId" value="${userId}"> <input type="submit" value="Redo"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/jobsucc.action">planId <input name="planId" value="${planId}"> objId <input name="objId"> nodeId <input name="nodeId"> insNum <input name="insNum"> evtFlag <input name="evtFlag" value="1"> <input type="submit" value="Set job succeeded"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/relationReset.action">planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> objType <input name="objType"> objStat <input name="objStat"> objId <input name="objId"> insNum <input name="insNum"> <input type="submit" value="Reset relations"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/initChoseRedo.action">objType <input name="objType"> objId <input name="objId"> nodeId <input name="nodeId"> defalutDate <input name="defalutDate"> <input type="submit" value="Redo choices"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/choseRedo.action">planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> objType <input name="objType"> objStat <input name="objStat"> objId <input name="objId"> insNum <input name="insNum"> redoDate <input name="redoDate"> runType <input name="runType"> runNode <input name="runNode"> paras <input name="paras"> <input type="submit" value="Redo from a chosen point"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/initPresetPara.action">objType <input name="objType"> objId <input name="objId"> objStat <input name="objStat"> nodeId <input name="nodeId"> taskNodeId <input name="taskNodeId"> instNum <input name="instNum"> planInstNum <input name="planInstNum" value="${planInstNum}"> <input type="submit" value="Preset parameters"></form>
<form class="act" data-grid="tasks,ctrls" data-out="out" action="${ctx}/planMonitorController/presetParams.action">objType <input name="objType"> objStat <input name="objStat"> objId <input name="objId"> planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> taskNodeId <input name="taskNodeId"> instNum <input name="instNum"> planInstNum <input name="planInstNum" value="${planInstNum}"> userId <input name="userId" value="${userId}"> paras <input name="paras"> <input type="submit" value="Set preset parameters"></form>
<h2>Node state and children</h2>
<form class="act" data-out="out" action="${ctx}/planMonitorController/refreshNode.action">id <input name="id"> monitorType <input name="monitorType"> planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> taskId <input name="taskId"> seqId <input name="seqId"> jobId <input name="jobId"> instNum <input name="instNum"> planInstNum <input name="planInstNum"> <input type="submit" value="Refresh node state (id and monitorType as given by Children of node)"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/treeNodeExpand.action">id <input name="id"> monitorType <input name="monitorType"> planId <input name="planId" value="${planId}"> nodeId <input name="nodeId"> taskId <input name="taskId"> seqId <input name="seqId"> <input type="submit" value="Children of node"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
