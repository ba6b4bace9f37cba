<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan trigger status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan trigger status</h1>
<form id="q">planId <input name="planId"> instNum <input name="instNum"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planMonitorController/planTrigDatagrid.action" data-search="q" data-rows="20" data-key="evtName"
	data-cols="evtName,fileName"></table>
<p id="msg"></p>
<p><a href="${ctx}/planMonitorController/planStatusCount.action">Plan status</a></p>
</body>
</html>
