<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan contacts</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan contacts</h1>
<form id="q">planId <input name="planId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/plancontactsdatagrid.action" data-search="q" data-rows="20" data-key="personName"
	data-cols="personName,personDesc,contactsEmail,contactsMobile,objId,objType"></table>
<p id="msg"></p>
<h2>Send to the ticked contacts</h2>
<form class="act" data-grid="g" data-pass="toAddress=contactsEmail" action="${ctx}/planController/sendMailCmd.action">nodeId <input name="nodeId"> monitorType <input name="monitorType" size="2"> instNum <input name="instNum">
mailTopic <input name="mailTopic"> mailContent <input name="mailContent" size="40"> <input type="submit" value="Send mail"></form>
<form class="act" data-grid="g" data-pass="phoneNums=contactsMobile" action="${ctx}/planController/sendMsgCmd.action">nodeId <input name="nodeId"> monitorType <input name="monitorType" size="2"> instNum <input name="instNum">
msgContent <input name="msgContent" size="40"> <input type="submit" value="Send SMS"></form>
<p><a href="${ctx}/planMonitorController/planStatusCount.action">Plan status</a></p>
</body>
</html>
