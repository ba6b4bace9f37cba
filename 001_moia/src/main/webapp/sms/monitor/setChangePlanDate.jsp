<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change plan date</title></head>
<body>
<h1>Change plan date</h1>
<form method="post" action="${pageContext.request.contextPath}/cmdController/doChangePlanDate.action">
<p>planid <input name="planid"></p>
<p>planname <input name="planname"></p>
<p>instnum <input name="instnum"></p>
<p>plandate <input name="plandate"></p>
<p>changedate <input name="changedate"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
