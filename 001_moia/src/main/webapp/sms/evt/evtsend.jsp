<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Event sending</title></head>
<body>
<h1>Event sending</h1>
<form method="post" action="${pageContext.request.contextPath}/evtController/addevtsend.action">
<p>evtId <input name="evtId"></p>
<p>sendips <input name="sendips"></p>
<p>sendports <input name="sendports"></p>
<p>sendmsgs <input name="sendmsgs"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
