<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plan contact</title></head>
<body>
<h1>Add plan contact</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/contactsAdd.action">
<p>planId <input name="planId"></p>
<p>personName <input name="personName"></p>
<p>personDesc <input name="personDesc"></p>
<p>contactsEmail <input name="contactsEmail"></p>
<p>contactsMobile <input name="contactsMobile"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
