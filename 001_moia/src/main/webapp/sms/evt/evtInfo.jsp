<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Events</title></head>
<body>
<h1>Events</h1>
<form method="post" action="${pageContext.request.contextPath}/evtController/add.action">
<p>evtName <input name="evtName"></p>
<p>evtDesc <input name="evtDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
