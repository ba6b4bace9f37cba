<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans</title></head>
<body>
<h1>Plans</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/add.action">
<p>planName <input name="planName"></p>
<p>planDesc <input name="planDesc"></p>
<p>orgCode <input name="orgCode"></p>
<p>planType <input name="planType"></p>
<p>relaTime <input name="relaTime"></p>
<p>overTime <input name="overTime"></p>
<p>planPri <input name="planPri" value="0"></p>
<p>avbFlag <input name="avbFlag"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
