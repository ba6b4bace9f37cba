<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans not counted</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plans not counted</h1>
<form id="q">planName <input name="planName"> planDesc <input name="planDesc"> planType <select name="planType"><option value=""></option><option value="1">1 daily</option><option value="2">2 irregular</option></select>
orgCode <input name="orgCode" size="6"> batchNum <input name="batchNum" size="4"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/NotCountPlanController/datagrid.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planId,planName,planDesc,planType,orgCode,batchNum"></table>
<form class="act" data-grid="g" data-pass="planids=planId,orgcodes=orgCode,batchnums=batchNum" action="${ctx}/NotCountPlanController/delNotCountPlans.action"><input type="submit" value="Remove"></form>
<h2>Set plans not to be counted (add, or change org/batch)</h2>
<form class="act" data-grid="g" action="${ctx}/NotCountPlanController/addnotcountplan.action">planids <input name="planids" size="50"> orgCode <input name="orgCode"> batchNum <input name="batchNum" size="4">
<input type="submit" value="Save"></form>
<p id="msg"></p>
<h2>Or tick plans</h2>
<form id="qp">planName <input name="planName"> planDesc <input name="planDesc"> <input type="submit" value="Search"></form>
<h3>Daily plans (getplans)</h3>
<table class="grid" id="daily" data-url="${ctx}/NotCountPlanController/getplans.action" data-search="qp" data-rows="10" data-key="planId"
	data-cols="planId,planName,planDesc,planType"></table>
<form class="act" data-grid="daily,g" data-ids="planids" action="${ctx}/NotCountPlanController/addnotcountplan.action">orgCode <input name="orgCode"> batchNum <input name="batchNum" size="4">
<input type="submit" value="Do not count the ticked daily plans"></form>
<h3>Irregular plans (getirrplans)</h3>
<table class="grid" id="irr" data-url="${ctx}/NotCountPlanController/getirrplans.action" data-search="qp" data-rows="10" data-key="planId"
	data-cols="planId,planName,planDesc,planType"></table>
<form class="act" data-grid="irr,g" data-ids="planids" action="${ctx}/NotCountPlanController/addnotcountplan.action">orgCode <input name="orgCode"> batchNum <input name="batchNum" size="4">
<input type="submit" value="Do not count the ticked irregular plans"></form>
<p><a href="${ctx}/sms/monitor/dashboard.jsp">Dashboard</a></p>
</body>
</html>
