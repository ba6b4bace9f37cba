<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Variables</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Variables</h1>
<form id="q">varName <input name="varName"> varType <select name="varType"><option value="">all</option><option value="1">1</option><option value="2">2 (scrambled)</option></select>
 varValue <input name="varValue"> varDesc <input name="varDesc"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/varInfoController/datagrid.action" data-search="q" data-rows="20" data-key="varId"
	data-cols="varId,varName,varType,varValue,varDesc"></table>
<p><a href="${ctx}/varInfoController/varadd.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/varInfoController/varedit.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/varInfoController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
