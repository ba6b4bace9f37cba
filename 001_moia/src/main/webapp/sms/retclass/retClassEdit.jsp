<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit return-code class</title></head>
<body>
<h1>Edit return-code class</h1>
<form method="post" action="${pageContext.request.contextPath}/retController/updateretclass.action">
<p>classId <input name="classId"></p>
<p>className <input name="className" ${editFlag}></p>
<input type="hidden" name="className2" value="${className2}">
<p>classDesc <input name="classDesc"></p>
<p>timeInte <input name="timeInte"></p>
<p>redoTimes <input name="redoTimes"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
