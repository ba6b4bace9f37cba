<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>System error logs</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>System error logs</h1>
<form id="q">procName <input name="procName"> errType (see the types below) <input name="errType" size="4"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/errLogMonitorController/datagrid.action" data-search="q" data-rows="20" data-key="logTime"
	data-cols="procName,fileName,lineNum,errType,errTypeStr,errMsg,logTime"></table>
<p id="msg"></p>
<h2>Error types (getErrTypes)</h2>
<table class="grid" id="types" data-url="${ctx}/errLogMonitorController/getErrTypes.action" data-key="id" data-cols="id,text"></table>
</body>
</html>
