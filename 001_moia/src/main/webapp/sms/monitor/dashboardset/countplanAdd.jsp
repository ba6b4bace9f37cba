<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add counted plans</title></head>
<body>
<h1>Add counted plans</h1>
<form method="post" action="${pageContext.request.contextPath}/CountPlanController/addcountplan.action">
<p>planids <input name="planids"></p>
<p>orgCode <input name="orgCode"></p>
<p>batchNum <input name="batchNum"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
