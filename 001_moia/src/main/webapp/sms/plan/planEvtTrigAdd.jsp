<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plan trigger events</title></head>
<body>
<h1>Add plan trigger events</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/addplanevttrig.action">
<p>planId <input name="planId"></p>
<p>ids <input name="ids"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
