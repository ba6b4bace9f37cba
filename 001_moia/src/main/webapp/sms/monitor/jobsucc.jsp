<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Set jobs successful</title></head>
<body>
<h1>Set jobs successful</h1>
<form method="post" action="${pageContext.request.contextPath}/cmdController/jobsucc.action">
<p>jobids <input name="jobids"></p>
<p>planids <input name="planids"></p>
<p>nodeids <input name="nodeids"></p>
<p>insnums <input name="insnums"></p>
<p>jobstats <input name="jobstats"></p>
<p>evtFlag <input name="evtFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
