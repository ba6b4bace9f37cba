<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add send objects</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add send objects</h1>
<form id="q">sysId <input name="sysId" value="${sysId}"> planName <input name="planName"> <input type="submit" value="Search"></form>
<p>Plans not yet sent to this system; tick the ones to add.</p>
<table class="grid" id="g" data-url="${ctx}/appSysController/addSendObjDatagrid.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planId,planName"></table>
<form class="act" data-grid="g" data-pass="planIds=planId" method="post" action="${ctx}/appSysController/saveSendObj.action">
<p>sysId <input name="sysId" value="${sysId}"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/appSysController/appSysObjConf.action?sysId=${empty sysId ? param.sysId : sysId}">Send objects</a></p>
</body>
</html>
