<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Event status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Event status</h1>
<moia:envPage page="/sms/monitor/statusEvtList.jsp"/>
<form id="q">evtName <input name="evtName"> extClumn1 (0 all, else type+1) <input name="extClumn1" value="0" size="2"> evtDate <input name="evtDate" size="10">
orgCode <input name="orgCode" size="6"> batchNum (0 all) <input name="batchNum" value="0" size="3"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/statusEvtController/datagrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtName,evtId,extClumn1,evtDate,orgCode,batchNum,evtStat,extClumn3"></table>
<h2>Add</h2>
<form class="act" data-grid="g" action="${ctx}/statusEvtController/addEvtStatus.action">evtId (comma list) <input name="evtId"> evtDate <input name="evtDate" size="10">
orgCode <input name="orgCode" size="6"> batchNum <input name="batchNum" value="1" size="3"> <input type="submit" value="Add"></form>
<form class="act" data-grid="g" data-pass="evtIds=evtId,evtDates=evtDate,orgCodes=orgCode,batchNums=batchNum" action="${ctx}/statusEvtController/delEvtStatus.action"><input type="submit" value="Delete ticked"></form>
<p id="msg"></p>
</body>
</html>
