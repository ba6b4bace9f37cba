<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add return-code class</title></head>
<body>
<h1>Add return-code class</h1>
<form method="post" action="${pageContext.request.contextPath}/retController/add.action">
<p>className <input name="className"></p>
<p>classDesc <input name="classDesc"></p>
<p>timeInte <input name="timeInte"></p>
<p>redoTimes <input name="redoTimes"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
