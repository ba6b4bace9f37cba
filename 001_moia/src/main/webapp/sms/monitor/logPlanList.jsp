<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan logs</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan logs</h1>
<moia:envPage page="/sms/monitor/logPlanList.jsp"/>
<form id="q">planName <input name="planName"> planInstNum <input name="planInstNum"> planDate <input name="planDate" placeholder="yyyy-MM-dd">
orgName (org code) <input name="orgName"><br>
startTime from <input name="startTime" placeholder="yyyy-MM-dd HH:mm:ss"> to <input name="endTime" placeholder="yyyy-MM-dd HH:mm:ss">
sort <input name="sort" size="10"> order <select name="order"><option value=""></option><option>asc</option><option>desc</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/logPlanController/datagrid.action" data-search="q" data-rows="20" data-key="planInstNum"
	data-cols="planName,planInstNum,planDate,orgName:org,batchNum,planStatStr:planStat,retCodeStr:planType,startTime,endTime,runTime,statMsg"></table>
<p id="msg"></p>
</body>
</html>
