<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add send objects</title></head>
<body>
<h1>Add send objects</h1>
<form method="post" action="${pageContext.request.contextPath}/appSysController/saveSendObj.action">
<p>sysId <input name="sysId" value="${sysId}"></p>
<p>planIds <input name="planIds"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
