<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application systems</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Application systems</h1>
<form id="q">sysName <input name="sysName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/appSysController/datagrid.action" data-search="q" data-rows="20" data-key="sysId"
	data-cols="sysId,sysName,sysDesc,redisId,redisName,queueName,sysStat,extClumn3"></table>
<p><a href="${ctx}/appSysController/appSysInfo.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/appSysController/appSysInfo.action">Edit</a>
 <a class="sel" data-grid="g" data-pass="sysId" href="${ctx}/appSysController/appSysStatusConf.action">Status configuration</a>
 <a class="sel" data-grid="g" data-pass="sysId" href="${ctx}/appSysController/appSysObjConf.action">Send objects</a>
 <a href="${ctx}/sms/redis/redisList.jsp">Redis databases</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/appSysController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
</body>
</html>
