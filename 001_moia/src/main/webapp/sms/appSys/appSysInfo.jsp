<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application systems</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${empty param.sysId}">
<h1>Add application system</h1>
<form class="act" method="post" action="${ctx}/appSysController/add.action">
</c:when>
<c:otherwise>
<h1>Edit application system</h1>
<form class="act" method="post" action="${ctx}/appSysController/edit.action">
<p>sysId <input name="sysId"></p>
</c:otherwise>
</c:choose>
<p>sysName <input name="sysName"></p>
<p>sysDesc <input name="sysDesc"></p>
<p>redisId <input name="redisId"> (an id from the Redis list below)</p>
<p>queueName <input name="queueName"></p>
<p>sysStat <input name="sysStat"></p>
<input type="hidden" name="extClumn3">
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<h2>Redis databases</h2>
<table class="grid" id="r" data-url="${ctx}/appSysController/getRedisComBox.action" data-key="id" data-cols="id:redisId,text:redisName"></table>
<p><a href="${ctx}/sms/appSys/appSysList.jsp">Application systems</a></p>
</body>
</html>
