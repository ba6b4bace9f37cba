<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit ETL domain</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit ETL domain</h1>
<form class="act" method="post" action="${ctx}/etlController/editEtl.action">
<p>domainId <input name="domainId"></p>
<p>domainName <input name="domainName"></p>
<p>domainDesc <input name="domainDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/etlController/open.action">ETL domains</a></p>
</body>
</html>
