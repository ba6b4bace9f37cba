<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Task parameters</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Task parameters</h1>
<form id="q">taskId <input name="taskId"> paramName <input name="paramName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/taskController/taskparadatagrid.action" data-search="q" data-rows="20" data-key="paramId"
	data-cols="paramId,taskId,paramName"></table>
<p><a href="${ctx}/taskController/taskparaadd.action?taskId=${fn:escapeXml(param.taskId)}">Add</a>
<a class="sel" data-grid="g" data-pass="taskId,paraids=paramId,paranames=paramName" href="${ctx}/taskController/taskparaadd.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="paraids" action="${ctx}/taskController/removetaskpara.action">taskId <input name="taskId"> <input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/task/tasklist.jsp">Tasks</a></p>
</body>
</html>
