<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add message recipient</title></head>
<body>
<h1>Add message recipient</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/addSendMsgConfig.action">
<p>planNodeId <input name="planNodeId" value="${planNodeId}"></p>
<p>userId <input name="userId"></p>
<p>msgContent <textarea name="msgContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
