<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Public codes</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Public codes</h1>
<form id="q">sort <select name="sort"><option value="codeName">codeName</option><option value="codeId">codeId</option></select>
 order <select name="order"><option>asc</option><option>desc</option></select> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/pubcodeController/list.action" data-search="q" data-rows="20" data-key="codeId"
	data-cols="codeId,codeName"></table>
<p><a href="${ctx}/pubcodeController/add.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/pubcodeController/edit.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/pubcodeController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
