<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Set jobs successful</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Set jobs successful</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/jobsucc.action">
<p>jobids <input name="jobids"></p>
<p>planids <input name="planids"></p>
<p>nodeids <input name="nodeids"></p>
<p>insnums <input name="insnums"></p>
<p>jobstats <input name="jobstats"></p>
<p>evtFlag <input name="evtFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
