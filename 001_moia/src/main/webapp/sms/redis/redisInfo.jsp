<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Redis databases</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${empty param.redisId}">
<h1>Add Redis database</h1>
<form class="act" method="post" action="${ctx}/redisController/add.action">
</c:when>
<c:otherwise>
<h1>Edit Redis database</h1>
<form class="act" method="post" action="${ctx}/redisController/edit.action">
<p>redisId <input name="redisId"></p>
<input type="hidden" name="extClumn1" value="0"><input type="hidden" name="extClumn2" value="0"><input type="hidden" name="extClumn3"><input type="hidden" name="extClumn4">
</c:otherwise>
</c:choose>
<p>redisName <input name="redisName"></p>
<p>redisDesc <input name="redisDesc"></p>
<p>connStr <input name="connStr"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/redis/redisList.jsp">Redis databases</a></p>
</body>
</html>
