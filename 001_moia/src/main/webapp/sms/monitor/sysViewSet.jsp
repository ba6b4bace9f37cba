<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Overview settings</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Overview settings</h1>
<form class="act" method="post" action="${ctx}/dashBoardController/overViewParam.action" data-fill="${ctx}/dashBoardController/getSets.action">
<p>countType <input name="countType"></p>
<p>currentStat <input name="currentStat"></p>
<p>currentCountType <input name="currentCountType"></p>
<p>countDate <input name="countDate"></p>
<p>endTimePoint <input name="endTimePoint"></p>
<p>specialPlan <input name="specialPlan"></p>
<p>countRange <input name="countRange"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/monitor/dashboard.jsp">Dashboard</a></p>
</body>
</html>
