<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change job status</title></head>
<body>
<h1>Change job status</h1>
<form method="post" action="${pageContext.request.contextPath}/jobinfoController/editModifyJobStatus.action">
<p>jobids <input name="jobids"></p>
<p>modifyType <input name="modifyType"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
