<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit organisation</title></head>
<body>
<h1>Edit organisation</h1>
<form method="post" action="${pageContext.request.contextPath}/orgController/editOrg.action">
<p>orgId <input name="orgId"></p>
<p>orgCode <input name="orgCode"></p>
<p>orgName <input name="orgName"></p>
<p>orgDesc <input name="orgDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
