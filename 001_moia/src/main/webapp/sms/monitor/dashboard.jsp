<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Dashboard</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Dashboard</h1>
<p>Settings: <a href="${ctx}/dashBoardController/sysViewSet.action">Overview settings</a>
 <a href="${ctx}/dashBoardController/countPlanSet.action">Counted plans</a>
 <a href="${ctx}/dashBoardController/noStatistics.action">Plans not counted</a>
 <a href="${ctx}/sms/monitor/dailyReport.jsp">Daily report</a></p>

<h2>Today's system errors (findTodaySysErrLog)</h2>
<table class="grid" id="sysErr" data-url="${ctx}/dashBoardController/findTodaySysErrLog.action" data-key="procName"
	data-cols="procName,errType,errMsg"></table>

<h2>Exceptions not on the white list (getExceptions)</h2>
<table class="grid" id="ecp" data-url="${ctx}/dashBoardController/getExceptions.action" data-key="objId"
	data-cols="objType,objId,objName,errDesc,ecpDate,ecpDesc"></table>

<h2>Physical nodes (getDashBorderAllNodeData)</h2>
<table class="grid" id="nodes" data-url="${ctx}/dashBoardController/getDashBorderAllNodeData.action" data-key="pnodeName"
	data-cols="pnodeName,hostName,ipAddr,cpu,memUsedPer,res,runJobNum"></table>

<h2>One node today (getDashBorderNodeData)</h2>
<form id="qNode">pnodeName <input name="pnodeName"> <input type="submit" value="Search"></form>
<table class="grid" id="node" data-url="${ctx}/dashBoardController/getDashBorderNodeData.action" data-search="qNode" data-key="repTime"
	data-cols="repTime,cpu,memUsedPer,res"></table>

<h2>One node now (getDashBorderNodeCurrentData)</h2>
<form id="qCur">pnodeName <input name="pnodeName"> <input type="submit" value="Search"></form>
<table class="grid" id="nodeCur" data-url="${ctx}/dashBoardController/getDashBorderNodeCurrentData.action" data-search="qCur" data-key="cpu"
	data-cols="cpu,memUsedPer,useRes,allRes"></table>

<h2>Node state on a day (getRunNodeStateData)</h2>
<form id="qState">chosedate <input name="chosedate" placeholder="yyyy-MM-dd"> <input type="submit" value="Search"></form>
<table class="grid" id="nodeState" data-url="${ctx}/dashBoardController/getRunNodeStateData.action" data-search="qState" data-key="pnodeName"
	data-cols="pnodeName,repTime,cpu,memUsedPer,res"></table>

<h2>Job starts per node on a day (getNodeJobRunData)</h2>
<form id="qRun">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Search"></form>
<table class="grid" id="nodeRun" data-url="${ctx}/dashBoardController/getNodeJobRunData.action" data-search="qRun" data-key="startTime"
	data-cols="dealPnodeName,startTime"></table>

<h2>Business monitor counts (getCountMonitorData, from ZooKeeper)</h2>
<form id="qCnt">envName <input name="envName"> objType <input name="objType"> dispathType <input name="dispathType"> <input type="submit" value="Search"></form>
<table class="grid" id="cnt" data-url="${ctx}/dashBoardController/getCountMonitorData.action" data-search="qCnt" data-key="envName"
	data-cols="envName,dataType,donePlans,fildPlans,runPlans,waitPlans,undoJobs,waitJobs,runJobs,doneJobs,fildJobs"></table>

<h2>Other figures</h2>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getDashBorderPlanJobData.action">objType <select name="objType"><option>plan</option><option>job</option></select>
<input type="submit" value="My plan/job counts"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getJobErrMessge.action"><input type="submit" value="Job error message"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getPlanDate.action"><input type="submit" value="Plan dates"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getPnodeDiskDbs.action"><input type="submit" value="Node/disk/database use"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getSets.action"><input type="submit" value="Overview settings (getSets)"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/generPlanJobCountXml.action"><input type="submit" value="Plan/job count XML"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/generNodeCountXml.action"><input type="submit" value="Node count XML"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getNodeMonitorData.action">envName <input name="envName"> nodeName <input name="nodeName">
<input type="submit" value="Node monitor data (ZooKeeper)"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getCountOrderData.action">countOrderType <input name="countOrderType" value="0" size="3">
<input type="submit" value="Order counts (ZooKeeper)"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
