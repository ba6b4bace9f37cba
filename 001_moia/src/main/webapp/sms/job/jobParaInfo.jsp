<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job parameter</title></head>
<body>
<h1>Job parameter</h1>
<p>Program: ${funcInfo.funcId} ${funcInfo.funcName} ${funcInfo.funcType} ${funcInfo.funcDesc}</p>
<form method="post" action="${pageContext.request.contextPath}/jobinfoController/addJobPara.action">
<p>jobId <input name="jobId"></p>
<p>paramName <input name="paramName"></p>
<p>paramType <input name="paramType"></p>
<p>paramProfix <input name="paramProfix"></p>
<p>paramVal <input name="paramVal"></p>
<p>profixDesc <input name="profixDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
