<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan initialisation</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan initialisation</h1>
<moia:envPage page="/sms/monitor/planInit.jsp"/>
<form id="q">planName <input name="planName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planMonitorController/planinitdatagrid.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planName,planId,planDesc,operType,avbFlag,planType,orgCode,planDate,shiftTime"></table>
<form class="act" data-grid="g" data-ids="planIds" action="${ctx}/cmdController/planInit.action">planDate (yyyy-MM-dd) <input name="planDate" size="10">
shiftTime (yyyyMMddHHmmss) <input name="shiftTime" size="14"> orgCode <input name="orgCode" size="6"> batchNum <input name="batchNum" value="1" size="3">
paramNames <input name="paramNames"> paramVals <input name="paramVals"> <input type="submit" value="Initialise ticked plans"></form>
<p id="msg"></p>
<pre id="out"></pre>
<form class="act" data-out="out" action="${ctx}/planMonitorController/initSysPlanData.action">userId <input name="userId" value="0" size="4"> flag <input name="flag" value="true" size="5"> <input type="submit" value="Plans of the user (initSysPlanData)"></form>
<p><a href="${ctx}/planMonitorController/planStatusCount.action">Plan status</a></p>
</body>
</html>
