<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Jobs</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Jobs</h1>
<form id="q">taskId <input name="taskId"> seqId <input name="seqId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/jobinfoController/datagrid.action" data-search="q" data-rows="20" data-key="jobId"
	data-cols="jobId,jobName,jobDesc,taskId,seqId,funcId,funcType,jobPri,jobWeight,jobMaxPid,calenderId,classId,avbFlag,cutFlag,lastModify"></table>
<p>Jobs are added in the task flow (Tasks → Flow).
<a class="sel" data-grid="g" href="${ctx}/sms/job/joblist.jsp">Edit</a>
<a class="sel" data-grid="g" data-pass="jobId,funcId" href="${ctx}/jobinfoController/jobpara.action">Parameters</a>
<a class="sel" data-grid="g" data-pass="jobids=jobId" href="${ctx}/jobinfoController/jobStatus.action">Change status</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/jobinfoController/remove.action"><input type="submit" value="Remove"></form>
<form class="act" data-grid="g" data-pass="jobId" data-out="out" action="${ctx}/jobinfoController/getJobInfo.action"><input type="submit" value="Job info"></form>
<form class="act" data-grid="g" data-pass="jobId" data-out="out" action="${ctx}/jobinfoController/getJobLifeCycle.action">Life cycle:
nodeId <input name="nodeId"> instNum <input name="instNum"> taskInstNum <input name="taskInstNum"> <input type="submit" value="Life cycle"></form>
<h2>Edit job</h2>
<form class="act" data-grid="g" method="post" action="${ctx}/jobinfoController/edit.action">
<p>jobId <input name="jobId" readonly> jobName <input name="jobName"> jobDesc <input name="jobDesc"></p>
<p>initDomain <input name="initDomain"> projName <input name="projName"> dbsName <input name="dbsName"></p>
<p>jobPri <input name="jobPri"> jobWeight <input name="jobWeight"> jobMaxPid <input name="jobMaxPid"> expectRunTime <input name="expectRunTime"></p>
<p>calenderId <input name="calenderId"> relaTime <input name="relaTime"> overTime <input name="overTime"> classId <input name="classId"></p>
<p>fatlTrans <input name="fatlTrans"> withOperLog <input name="withOperLog"> indepId <input name="indepId"> cutFlag <input name="cutFlag"> avbFlag <input name="avbFlag"></p>
<p>preShell <input name="preShell"> aftShel <input name="aftShel"> lastModify <input name="lastModify"></p>
<p><input type="submit" value="Save"></p>
</form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
