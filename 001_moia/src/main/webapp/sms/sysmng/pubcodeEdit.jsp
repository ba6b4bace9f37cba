<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit public code</title></head>
<body>
<h1>Edit public code</h1>
<form method="post" action="${pageContext.request.contextPath}/pubcodeController/editPubcode.action">
<p>codeId <input name="codeId"></p>
<p>codeName <input name="codeName"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
