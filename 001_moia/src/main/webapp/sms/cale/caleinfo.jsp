<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Calendars</title></head>
<body>
<h1>Calendars</h1>
<form method="post" action="${pageContext.request.contextPath}/caleController/add.action">
<p>caleName <input name="caleName"></p>
<p>caleDesc <input name="caleDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
