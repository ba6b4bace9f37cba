<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit ETL domain</title></head>
<body>
<h1>Edit ETL domain</h1>
<form method="post" action="${pageContext.request.contextPath}/etlController/editEtl.action">
<p>domainId <input name="domainId"></p>
<p>domainName <input name="domainName"></p>
<p>domainDesc <input name="domainDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
