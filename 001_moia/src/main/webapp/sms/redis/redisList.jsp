<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Redis databases</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Redis databases</h1>
<form id="q">redisName <input name="redisName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/redisController/datagrid.action" data-search="q" data-rows="20" data-key="redisId"
	data-cols="redisId,redisName,redisDesc,connStr"></table>
<p><a href="${ctx}/redisController/redisInfo.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/redisController/redisInfo.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/redisController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
