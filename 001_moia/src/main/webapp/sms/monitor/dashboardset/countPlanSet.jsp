<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Counted plans</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Counted plans</h1>
<form id="q">planName <input name="planName"> planDesc <input name="planDesc"> planType <select name="planType"><option value=""></option><option value="1">1 daily</option><option value="2">2 irregular</option></select>
orgCode <input name="orgCode" size="6"> batchNum <input name="batchNum" size="4"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/CountPlanController/datagrid.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planId,planName,planDesc,planType,orgCode,batchNum"></table>
<p><a href="${ctx}/CountPlanController/countplanadd.action">Add</a>
 <a class="sel" data-grid="g" data-pass="planids=planId,orgCode,batchNum" href="${ctx}/CountPlanController/countplanadd.action">Edit</a></p>
<form class="act" data-grid="g" data-pass="planids=planId,orgcodes=orgCode,batchnums=batchNum" action="${ctx}/CountPlanController/delCountPlans.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/monitor/dashboard.jsp">Dashboard</a></p>
</body>
</html>
