<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add calendar dates</title></head>
<body>
<h1>Add calendar dates</h1>
<form method="post" action="${pageContext.request.contextPath}/caleController/addcalefmt.action">
<p>caleId <input name="caleId"></p>
<p>dateType <input name="dateType"></p>
<p>dateFmt <input name="dateFmt"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
