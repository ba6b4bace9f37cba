<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Reset relations</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Reset relations</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/relationReset.action">
<p>planId <input name="planId"></p>
<p>nodeId <input name="nodeId"></p>
<p>objType <input name="objType"></p>
<p>objStat <input name="objStat"></p>
<p>objId <input name="objId"></p>
<p>insNum <input name="insNum"></p>
<p>cascade <input name="cascade"></p>
<p>relayFlag <input name="relayFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
