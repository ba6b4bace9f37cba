<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application system status configuration</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Application system status configuration</h1>
<form id="q">sysId <input name="sysId" value="${sysId}"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/appSysController/appSysStatusConfDatagrid.action" data-search="q" data-key="objStat"
	data-cols="objStat,checked:pushed now"></table>
<p>1001 initial, 1002 waiting, 4001 running, 8001 finished (each code stands for its group). Tick the statuses to push and save.</p>
<form class="act" data-grid="g" data-pass="objStats=objStat" method="post" action="${ctx}/appSysController/saveSendStat.action">
<p>sysId <input name="sysId" value="${sysId}"></p>
<p><input type="submit" value="Save ticked statuses"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/appSys/appSysList.jsp">Application systems</a></p>
</body>
</html>
