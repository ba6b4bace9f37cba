<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Message recipient</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${not empty param.uIdInput}">
<h1>Edit message recipient</h1>
<form class="act" method="post" action="${ctx}/planController/editSendMsg.action">
<p>planNodeId (plan node id) <input name="planNodeId" value="${fn:escapeXml(planNodeId)}"></p>
<p>userId <input name="userId"></p>
<p>uIdInput (user id before the edit) <input name="uIdInput"></p>
<p>msgContent <textarea name="msgContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:when>
<c:otherwise>
<h1>Add message recipient</h1>
<form id="q">loginName <input name="loginName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/userController/datagrid.action" data-search="q" data-rows="10" data-key="userId"
	data-cols="userId,loginName,userName,userMobile"></table>
<form class="act" method="post" data-grid="g" data-pass="userId" action="${ctx}/planController/addSendMsgConfig.action">
<p>planNodeId (plan id) <input name="planNodeId" value="${fn:escapeXml(planNodeId)}"></p>
<p>userId: the user selected above</p>
<p>msgContent <textarea name="msgContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:otherwise>
</c:choose>
<p id="msg"></p>
<p><a href="${ctx}/planController/planSendSmgConfig.action">Plan message configuration</a></p>
</body>
</html>
