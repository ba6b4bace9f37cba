<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>User view monitor</title><script src="${ctx}/js/moia.js"></script>
</head>
<body>
<h1>User view monitor</h1>
<p>${tabName} (userId: ${userId}, ipAddr: ${ipAddr}, curDate: ${curDate})</p>
<form id="q">userId <input name="userId" value="${userId}" required> flag <input name="flag" value="true" size="5"> <input type="submit" value="Load"></form>
<h2>Nodes</h2>
<table class="grid" id="nodes" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="allNodeList" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,planId,taskId,seqId,jobId,instNum,planInstNum,taskInstNum,objStat,objDetailStat,objStatDesc,objDate,orgCode,batchNum,beginTime,endTime,runTime,progress,succRate,cutFlag,avbFlag"></table>
<h2>Logic links</h2>
<table class="grid" id="links" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="globalRelaList" data-key="objId"
	data-cols="userId,preObjId:preObjId (before),objId:objId (after)"></table>
<h2>Global event links</h2>
<table class="grid" id="srcs" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="evtSrcList" data-key="evtId"
	data-cols="evtId,evtName,evtSrcId,objType,objName,trigerType"></table>
<table class="grid" id="relas" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="evtRelaList" data-key="evtId"
	data-cols="evtId,evtDesId,objType,objName"></table>
<h2>Plan groups</h2>
<table class="grid" id="groups" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="groupList" data-key="nodeId"
	data-cols="nodeId:groupId,nodeName:groupName,nodeDesc:groupMsg,objDate,objDetailStat,progress,succRate,succJobNum,failJobNum,doingJobNum,waitJobNum,undoJobNum"></table>
<table class="grid" id="members" data-url="${ctx}/planMonitorController/getViewStat.action" data-search="q" data-list="groupNodeList" data-key="nodeId"
	data-cols="nodeId,nodeName,objType,planId,taskId,seqId,jobId,instNum,planInstNum,taskInstNum,objStat,objDetailStat,objStatDesc,objDate,orgCode,batchNum,beginTime,endTime,runTime,progress,succRate,cutFlag,avbFlag"></table>
<h2>Details</h2>
<form class="act" data-out="out" action="${ctx}/planMonitorController/getEvtRela.action">nodeId <input name="nodeId"> <input type="submit" value="Event the node raises"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/getEvtRelaById.action">nodeId <input name="nodeId"> idList[] (another node) <input name="idList[]"> <input type="submit" value="Event links between nodes"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
