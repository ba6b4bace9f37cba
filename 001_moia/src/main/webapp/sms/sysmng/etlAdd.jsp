<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add ETL domain</title></head>
<body>
<h1>Add ETL domain</h1>
<form method="post" action="${pageContext.request.contextPath}/etlController/addEtl.action">
<p>domainName <input name="domainName"></p>
<p>domainDesc <input name="domainDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
