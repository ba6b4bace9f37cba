<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Organisations</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Organisations</h1>
<form id="q">orgCode <input name="orgCode"> orgName <input name="orgName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/orgController/list.action" data-search="q" data-rows="20" data-key="orgCode"
	data-cols="orgCode,orgName,orgDesc"></table>
<p><a href="${ctx}/orgController/add.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/orgController/edit.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/orgController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
