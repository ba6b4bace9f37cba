<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application system send objects</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Application system send objects</h1>
<form id="q">sysId <input name="sysId" value="${sysId}"> planName <input name="planName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/appSysController/appSysObjConfDatagrid.action" data-search="q" data-rows="20" data-key="sendId"
	data-cols="sendId,planId,planName"></table>
<form action="${ctx}/appSysController/addSendObjInfo.action">sysId <input name="sysId" value="${sysId}"> <input type="submit" value="Add send objects"></form>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/appSysController/removeSendObj.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/appSys/appSysList.jsp">Application systems</a></p>
</body>
</html>
