<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Process status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Process status</h1>
<form id="q">funcName <input name="funcName"> bagName <input name="bagName"> runDate <input name="runDate" size="10"> runStat <input name="runStat" size="5">
dealPnode <input name="dealPnode"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/statusProcController/datagrid.action" data-search="q" data-rows="20" data-key="funcId"
	data-cols="funcName,funcId,bagName,bagId,runDate,instNum,runStat,statMsg,retCode,startTime,endTime,runTime,pnodeName,dealPnode"></table>
<form class="act" data-grid="g" data-pass="bagids=bagId,funcids=funcId,insnums=instNum,funcnames=funcName" action="${ctx}/cmdController/procredo.action">redodate <input name="redodate" size="10"> <input type="submit" value="Redo ticked"></form>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/cmdController/procdeleteStat.action"><input type="submit" value="Delete status of ticked"></form>
<p id="msg"></p>
<p><a href="${ctx}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
