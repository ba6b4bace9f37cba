<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change plan date</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Change plan date</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/doChangePlanDate.action">
<p>planid <input name="planid"></p>
<p>planname <input name="planname"></p>
<p>instnum <input name="instnum"></p>
<p>plandate <input name="plandate"></p>
<p>changedate <input name="changedate"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
