<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Calendars</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Calendars</h1>
<form id="q">caleName <input name="caleName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/caleController/datagrid.action" data-search="q" data-rows="20" data-key="caleId"
	data-cols="caleId,caleName,caleDesc,extColumn1,extColumn2,extColumn3,extColumn4"></table>
<p><a href="${ctx}/caleController/caleclass.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/caleController/caleclass.action">Edit</a>
<a class="sel" data-grid="g" data-pass="caleId" href="${ctx}/caleController/calefmtlist.action">Dates</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/caleController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
