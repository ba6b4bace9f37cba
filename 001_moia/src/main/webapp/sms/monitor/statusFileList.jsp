<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>File events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>File events</h1>
<moia:envPage page="/sms/monitor/statusFileList.jsp"/>
<form id="q">filePath <input name="filePath"> createDate <input name="createDate" size="10"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/statusFileController/datagrid.action" data-search="q" data-rows="20" data-key="filePath"
	data-cols="filePath,evtId,dataId,fileSize,fileTime,fileStat,createDate,extColumn1,extColumn2,extColumn3,extColumn4"></table>
<h2>Add</h2>
<form class="act" data-grid="g" action="${ctx}/statusFileController/add.action">filePath <input name="filePath" size="40">
fileSize <input name="fileSize" size="8"> fileTime <input name="fileTime"> <input type="submit" value="Add"></form>
<form class="act" data-grid="g" data-ids="paths" action="${ctx}/statusFileController/del.action"><input type="submit" value="Delete ticked"></form>
<p id="msg"></p>
</body>
</html>
