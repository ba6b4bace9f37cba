<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit variable</title></head>
<body>
<h1>Edit variable</h1>
<form method="post" action="${pageContext.request.contextPath}/varInfoController/edit.action">
<p>varId <input name="varId"></p>
<p>varName <input name="varName"></p>
<p>varType <input name="varType"></p>
<p>varValue <input name="varValue"></p>
<p>varDesc <input name="varDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
