<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Node status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Node status</h1>
<moia:envPage page="/sms/monitor/pnodeStateList.jsp"/>
<form id="q">pnodeName <input name="pnodeName"> ipAddr <input name="ipAddr"> pnodeStat <select name="pnodeStat"><option value=""></option><option>0</option><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option><option>6</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/pnodeMonitorController/datagrid.action" data-search="q" data-rows="20" data-key="pnodeId"
	data-cols="pnodeName,pnodeId,pnodeRole,ipAddr,pnodeStat,pnodeStatStr,resTotal,resWeight,resUsedPer,dsJob,cmdJob,dbsJob,waitJobNum,runJobNum,noResTimes"></table>
<h2>States</h2>
<table class="grid" id="st" data-url="${ctx}/pnodeMonitorController/getPnodeStates.action" data-key="id" data-cols="id,text"></table>
<h2>Ticked node</h2>
<form class="act" data-grid="g" data-pass="pnodeId" action="${ctx}/pnodeMonitorController/pnodeStateChange.action"><input type="hidden" name="prcType" value="1"><input type="submit" value="Start"></form>
<form class="act" data-grid="g" data-pass="pnodeId" action="${ctx}/pnodeMonitorController/pnodeStateChange.action"><input type="hidden" name="prcType" value="0"><input type="submit" value="Stop"></form>
<p id="msg"></p>
<h2>Service logs of the ticked node</h2>
<form id="lq">pnodeId <input name="pnodeId" required> logDate (yyyy-MM-dd) <input name="logDate" size="10"> <input type="submit" value="List logs"></form>
<table class="grid" id="logs" data-url="${ctx}/pnodeMonitorController/servicelogdatagrid.action" data-search="lq" data-key="serviceName" data-cols="serviceName,serviceSize"></table>
<form class="act" data-grid="logs" data-pass="serviceName,logSize=serviceSize" data-out="out" action="${ctx}/pnodeMonitorController/nodeServiceLogDown.action">nodeId <input name="nodeId"> logDate <input name="logDate" size="10">
option (0 show, 1 file) <input name="option" value="0" size="2"> encode <input name="encode" value="UTF-8" size="6"> <input type="submit" value="Log of ticked service"></form>
<form action="${ctx}/cmdController/downLogFile.action" method="post">pnodelogname (file name from option 1) <input name="pnodelogname"> <input type="submit" value="Download"></form>
<pre id="out"></pre>
</body>
</html>
