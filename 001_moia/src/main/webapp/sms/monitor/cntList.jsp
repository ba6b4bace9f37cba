<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Run report</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Run report (average run time, longest first)</h1>
<moia:envPage page="/sms/monitor/cntList.jsp"/>
<form id="q">type <select name="type"><option value="0">0 plans</option><option value="1">1 tasks</option><option value="2">2 jobs</option></select>
countNum <input name="countNum" value="10" size="4"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/cntController/generObjectCount.action" data-search="q" data-key="0"
	data-cols="0:name,1:avgCostValue"></table>
<form class="act" data-out="out" action="${ctx}/cntController/generObjectCount.action">type <input name="type" value="0" size="2">
countNum <input name="countNum" value="10" size="4"> <input type="submit" value="Show reply"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
