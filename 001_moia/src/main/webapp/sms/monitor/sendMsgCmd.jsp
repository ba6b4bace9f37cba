<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send message</title></head>
<body>
<h1>Send message</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/sendMsgCmd.action">
<p>nodeId <input name="nodeId"></p>
<p>monitorType <input name="monitorType"></p>
<p>instNum <input name="instNum"></p>
<p>phoneNums <input name="phoneNums"></p>
<p>msgContent <textarea name="msgContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
