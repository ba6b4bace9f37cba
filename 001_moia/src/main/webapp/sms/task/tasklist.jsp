<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Tasks</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Tasks</h1>
<form id="q">taskName <input name="taskName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/taskController/datagrid.action" data-search="q" data-rows="20" data-key="taskId"
	data-cols="taskId,taskName,taskDesc,operType"></table>
<p><a href="${ctx}/taskController/taskinfo.action">Add</a>
<a class="sel" data-grid="g" data-pass="taskId,taskName,taskDesc" href="${ctx}/taskController/taskinfo.action">Edit</a>
<a class="sel" data-grid="g" data-pass="taskId" href="${ctx}/taskController/taskpara.action">Parameters</a>
<a class="sel" data-grid="g" data-pass="taskId" href="${ctx}/userController/taskrule.action">Users</a>
<a class="sel" data-grid="g" data-pass="taskId,objName=taskName" href="${ctx}/taskController/taskSeqConfig.action?objId=0&amp;seqLevel=1">Flow</a>
<a class="sel" data-grid="g" data-pass="taskId" href="${ctx}/sms/job/seqList.jsp">Sequences</a>
<a class="sel" data-grid="g" data-pass="taskId" href="${ctx}/sms/job/joblist.jsp">Jobs</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/taskController/remove.action"><input type="submit" value="Remove"></form>
<form class="act" data-grid="g" action="${ctx}/taskController/updateObjectAvbFlag.action">Open/close a node of a task flow:
nodeId <input name="nodeId"> objType <select name="objType"><option value="3">3 sequence</option><option value="4">4 job</option><option value="2">2 plan node</option></select>
avbFlag <select name="avbFlag"><option value="1">1 open</option><option value="0">0 closed</option></select>
<input type="submit" value="Set avbFlag"></form>
<p id="msg"></p>
</body>
</html>
