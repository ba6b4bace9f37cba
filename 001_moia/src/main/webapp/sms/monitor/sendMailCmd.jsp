<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send mail</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Send mail</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/planController/sendMailCmd.action">
<p>nodeId <input name="nodeId"></p>
<p>monitorType <input name="monitorType"></p>
<p>instNum <input name="instNum"></p>
<p>toAddress <input name="toAddress"></p>
<p>mailTopic <input name="mailTopic"></p>
<p>mailContent <textarea name="mailContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
