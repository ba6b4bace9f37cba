<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send mail</title></head>
<body>
<h1>Send mail</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/sendMailCmd.action">
<p>nodeId <input name="nodeId"></p>
<p>monitorType <input name="monitorType"></p>
<p>instNum <input name="instNum"></p>
<p>toAddress <input name="toAddress"></p>
<p>mailTopic <input name="mailTopic"></p>
<p>mailContent <textarea name="mailContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
