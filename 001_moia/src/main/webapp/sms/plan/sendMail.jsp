<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit mail recipient</title></head>
<body>
<h1>Edit mail recipient</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/editSendMail.action">
<p>planNodeId <input name="planNodeId"></p>
<p>userId <input name="userId"></p>
<p>uIdInput <input name="uIdInput"></p>
<p>mailTopic <input name="mailTopic"></p>
<p>mailContent <textarea name="mailContent"></textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
