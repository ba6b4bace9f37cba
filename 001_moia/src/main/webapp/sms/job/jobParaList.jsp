<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job parameters</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Job parameters</h1>
<form id="q">jobId <input name="jobId"> funcId <input name="funcId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/jobinfoController/jobparadatagrid.action" data-search="q" data-key="paramId"
	data-cols="paramId,jobId,paramOrder,paramType,paramName,paramProfix,profixDesc,paramVal"></table>
<form method="get" action="${ctx}/jobinfoController/jobParaInfoPage.action">Add a parameter: jobId <input name="jobId"> funcId (the job's program) <input name="funcId"> <input type="submit" value="Add"></form>
<p><a class="sel" data-grid="g" href="${ctx}/jobinfoController/jobParaInfoPage.action?funcId=${fn:escapeXml(param.funcId)}">Edit</a></p>
<form class="act" data-grid="g" data-ids="paraids" action="${ctx}/jobinfoController/delJobPara.action">jobId <input name="jobId"> <input type="submit" value="Remove"></form>
<form class="act" data-grid="g" data-ids="curId" action="${ctx}/jobinfoController/exchangeParaOrder.action">Swap the order of the ticked parameter with paramId
<input name="excId"> <input type="submit" value="Swap order"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/job/joblist.jsp">Jobs</a></p>
</body>
</html>
