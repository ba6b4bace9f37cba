<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Event transfer</title></head>
<body>
<h1>Event transfer</h1>
<form method="post" action="${pageContext.request.contextPath}/evtController/addEvtTrans.action">
<p>evtId <input name="evtId"></p>
<p>envNames <input name="envNames"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
