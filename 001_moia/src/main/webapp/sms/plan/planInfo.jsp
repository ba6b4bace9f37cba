<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${not empty param.planId}">
<h1>Edit plan</h1>
<form class="act" method="post" action="${ctx}/planController/edit.action">
<p>planId <input name="planId" readonly></p>
<p>planName <input name="planName"></p>
<p>planDesc <input name="planDesc"></p>
<p>orgCode <input name="orgCode"></p>
<p>planType <input name="typeplan"></p>
<p>relaTime <input name="relaTime"></p>
<p>overTime <input name="overTime"></p>
<p>planPri <input name="planPri" value="0"></p>
<p>avbFlag <input name="avbFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:when>
<c:otherwise>
<h1>Add plan</h1>
<form class="act" method="post" action="${ctx}/planController/add.action">
<p>planName <input name="planName"></p>
<p>planDesc <input name="planDesc"></p>
<p>orgCode <input name="orgCode"></p>
<p>planType <input name="planType"></p>
<p>relaTime <input name="relaTime"></p>
<p>overTime <input name="overTime"></p>
<p>planPri <input name="planPri" value="0"></p>
<p>avbFlag <input name="avbFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:otherwise>
</c:choose>
<p id="msg"></p>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
