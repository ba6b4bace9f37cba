<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job logs</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Job logs</h1>
<moia:envPage page="/sms/monitor/logJobList.jsp"/>
<form id="q">planName <input name="planName"> jobName <input name="jobName"> taskInstNum <input name="taskInstNum"> jobDate <input name="jobDate" placeholder="yyyy-MM-dd">
dealPnode (node id, see the node lists below) <input name="dealPnode"> orgCode <input name="orgCode"><br>
startTime from <input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss"> to <input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss">
sort <input name="sort" size="10"> order <select name="order"><option value=""></option><option>asc</option><option>desc</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/logJobController/datagrid.action" data-search="q" data-rows="20" data-key="jobId"
	data-cols="planName,taskName,taskNodeName,seqName,jobId,jobName,nodeId,taskInstNum,jobStat,jobStatStr,statMsg,startTime,endTime,runTime,jobDate,orgCode,dealPnodeId,dealPnode"></table>
<p id="msg"></p>
<h2>Physical nodes that ran jobs (getRunPnode)</h2>
<table class="grid" id="runPnode" data-url="${ctx}/logJobController/getRunPnode.action" data-key="id" data-cols="id,text"></table>
<h2>Nodes from the latest run (getRunnode)</h2>
<form class="act" data-out="out" action="${ctx}/logJobController/getRunnode.action"><input type="submit" value="Show"></form>
<pre id="out"></pre>
<h2>All physical nodes (getAllPnode)</h2>
<table class="grid" id="allPnode" data-url="${ctx}/logJobController/getAllPnode.action" data-key="id" data-cols="id,text"></table>
<h2>Plan monitor states (plan_getMonitorStates)</h2>
<table class="grid" id="planStates" data-url="${ctx}/logJobController/plan_getMonitorStates.action" data-key="id" data-cols="id,text,selected"></table>
<h2>Flow monitor states (getMonitorStates)</h2>
<table class="grid" id="states" data-url="${ctx}/logJobController/getMonitorStates.action" data-key="id" data-cols="id,text,selected"></table>
<h2>Job monitor states (proc_getMonitorStates)</h2>
<table class="grid" id="procStates" data-url="${ctx}/logJobController/proc_getMonitorStates.action" data-key="id" data-cols="id,text,selected"></table>
<h2>Flow child monitor states (getMonitorChildStates)</h2>
<table class="grid" id="childStates" data-url="${ctx}/logJobController/getMonitorChildStates.action" data-key="id" data-cols="id,text,selected"></table>
</body>
</html>
