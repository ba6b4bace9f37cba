<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Calendar dates</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Calendar dates</h1>
<form id="q">caleId <input name="caleId" size="34"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/caleController/calefmtdatagrid.action" data-search="q" data-rows="20" data-key="dateId"
	data-cols="dateId,caleId,dateType,dateFmt"></table>
<form method="get" action="${ctx}/caleController/calefmt.action">caleId <input name="caleId" size="34"> <input type="submit" value="Add dates"></form>
<form class="act" data-grid="g" data-ids="dateids" action="${ctx}/caleController/removecalefmt.action">
caleId <input name="caleId" size="34"> <input type="submit" value="Remove the ticked dates"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/cale/caleList.jsp">Calendars</a></p>
</body>
</html>
