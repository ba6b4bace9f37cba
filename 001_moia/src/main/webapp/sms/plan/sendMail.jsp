<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send mail</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Send mail</h1>
<form class="act" method="post" data-out="out" action="${ctx}/planController/sendMailCmd.action">
<p>nodeId (node of the run) <input name="nodeId"></p>
<p>monitorType (0 plan, 1 task, 2 sequence, 3 job) <input name="monitorType" value="0"></p>
<p>instNum (run instance) <input name="instNum"></p>
<p>toAddress (comma-separated) <input name="toAddress"></p>
<p>mailTopic <input name="mailTopic"></p>
<p>mailContent <textarea name="mailContent"></textarea></p>
<p><input type="submit" value="Send"></p>
</form>
<p id="msg"></p>
<pre id="out"></pre>
<p><a href="${ctx}/sms/plan/planlist.jsp">Plans</a></p>
</body>
</html>
