<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Application system status configuration</title></head>
<body>
<h1>Application system status configuration</h1>
<form method="post" action="${pageContext.request.contextPath}/appSysController/saveSendStat.action">
<p>sysId <input name="sysId" value="${sysId}"></p>
<p>objStats <input name="objStats"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
