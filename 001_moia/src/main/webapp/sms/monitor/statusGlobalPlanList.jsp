<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Global plan status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Global plan status</h1>
<form id="q">globalPlanEnv <input name="globalPlanEnv"> planName <input name="planName"> planType <input name="planType" size="3"> planDate <input name="planDate" size="10">
stateStr <input name="stateStr"> dateOrder (1 desc, 0 asc) <input name="dateOrder" size="2"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/statusGlobalPlanController/datagrid.action" data-search="q" data-rows="20" data-key="instanceId"
	data-cols="envName,instanceId,planName,planType,planDate,orgCode,batchNo,planStat,childStateStr,msg,startTime,endTime,runTime,untreatedCount,waitCount,runNingCount,successCount,errorCount"></table>
<form class="act" data-out="out" action="${ctx}/statusGlobalPlanController/globalPlanEnv.action"><input type="submit" value="Environments (answers in GM mode only)"></form>
<pre id="out"></pre>
<h2>Monitor states</h2>
<table class="grid" id="st" data-url="${ctx}/statusGlobalPlanController/getMonitorStates.action" data-key="id" data-cols="id,text,selected"></table>
<p id="msg"></p>
</body>
</html>
