<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add return-code class</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add return-code class</h1>
<form class="act" method="post" action="${ctx}/retController/add.action">
<p>className <input name="className"></p>
<p>classDesc <input name="classDesc"></p>
<p>timeInte <input name="timeInte"></p>
<p>redoTimes <input name="redoTimes"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/retclass/retClassList.jsp">Return-code classes</a></p>
</body>
</html>
