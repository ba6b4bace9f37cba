<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan parameters</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan parameters</h1>
<form id="q">planId <input name="planId"> paramName <input name="paramName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/planparadatagrid.action" data-search="q" data-rows="20" data-key="paramId"
	data-cols="paramId,planId,paramName,paramVal"></table>
<form class="act" data-grid="g" action="${ctx}/planController/addplanpara.action">Add: planId <input name="planId">
	<input type="hidden" name="paraids" value="P"> paramName <input name="paranames"> paramVal <input name="paravals">
	<input type="submit" value="Add"></form>
<form class="act" data-grid="g" data-pass="paraids=paramId" action="${ctx}/planController/addplanpara.action">Edit the selected parameter:
	planId <input name="planId"> paramName <input name="paranames"> paramVal <input name="paravals"> <input type="submit" value="Save"></form>
<form class="act" data-grid="g" data-ids="paraids" action="${ctx}/planController/removeplanpara.action">planId <input name="planId">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
