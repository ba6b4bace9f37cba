<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Redo</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Redo</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/redo.action">
<p>nodeids <input name="nodeids"></p>
<p>planids <input name="planids"></p>
<p>objids <input name="objids"></p>
<p>objtypes <input name="objtypes"></p>
<p>objstates <input name="objstates"></p>
<p>insnums <input name="insnums"></p>
<p>redodate <input name="redodate"></p>
<p>objnames <input name="objnames"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
