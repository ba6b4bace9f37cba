<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sequences</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Sequences</h1>
<form id="q">taskId <input name="taskId"> seqName <input name="seqName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/seqinfoController/datagrid.action" data-search="q" data-rows="20" data-key="seqId"
	data-cols="seqId,seqName,seqDesc,taskId,upSeqId,seqLevel,calendarId,relaTime,overTime,cutFlag,avbFlag,createUser,lastModify"></table>
<p>Sequences are added, edited and removed in the task flow.
<a class="sel" data-grid="g" data-pass="taskId,objId=seqId,objName=seqName,seqLevel" href="${ctx}/taskController/taskSeqConfig.action">Flow</a>
<a class="sel" data-grid="g" data-pass="taskId,seqId" href="${ctx}/sms/job/joblist.jsp">Jobs</a></p>
<form class="act" data-out="out" action="${ctx}/seqinfoController/combobox.action">Sequences of task: taskId <input name="taskId"> <input type="submit" value="List"></form>
<form class="act" data-out="out" action="${ctx}/seqinfoController/expcombobox.action">Sequence choices (with 直属任务) of task: id <input name="id"> <input type="submit" value="Choices"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
