<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add counted plans</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add counted plans</h1>
<form class="act" method="post" action="${ctx}/CountPlanController/addcountplan.action">
<p>planids <input name="planids" size="60"></p>
<p>orgCode <input name="orgCode"></p>
<p>batchNum <input name="batchNum"></p>
<p><input type="submit" value="Submit"></p>
</form>
<h2>Or tick plans to count</h2>
<form id="q">planName <input name="planName"> planDesc <input name="planDesc"> <input type="submit" value="Search"></form>
<h3>Daily plans (getplans)</h3>
<table class="grid" id="daily" data-url="${ctx}/CountPlanController/getplans.action" data-search="q" data-rows="10" data-key="planId"
	data-cols="planId,planName,planDesc,planType"></table>
<form class="act" data-grid="daily" data-ids="planids" action="${ctx}/CountPlanController/addcountplan.action">orgCode <input name="orgCode"> batchNum <input name="batchNum" size="4">
<input type="submit" value="Count the ticked daily plans"></form>
<h3>Irregular plans (getirrplans)</h3>
<table class="grid" id="irr" data-url="${ctx}/CountPlanController/getirrplans.action" data-search="q" data-rows="10" data-key="planId"
	data-cols="planId,planName,planDesc,planType"></table>
<form class="act" data-grid="irr" data-ids="planids" action="${ctx}/CountPlanController/addcountplan.action">orgCode <input name="orgCode"> batchNum <input name="batchNum" size="4">
<input type="submit" value="Count the ticked irregular plans"></form>
<p id="msg"></p>
<p><a href="${ctx}/dashBoardController/countPlanSet.action">Counted plans</a></p>
</body>
</html>
