<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Return-code classes</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Return-code classes</h1>
<form id="q">className <input name="className"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/retController/datagrid.action" data-search="q" data-rows="20" data-key="classId"
	data-cols="classId,className,classDesc,timeInte,redoTimes"></table>
<p><a href="${ctx}/retController/retadd.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/retController/editret.action">Edit</a>
<a class="sel" data-grid="g" data-pass="classId" href="${ctx}/retController/retpara.action">Return codes</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/retController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
