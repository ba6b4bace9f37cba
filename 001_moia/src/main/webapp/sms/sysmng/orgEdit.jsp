<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit organisation</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit organisation</h1>
<form class="act" method="post" action="${ctx}/orgController/editOrg.action">
<p>orgId <input name="orgId"></p>
<p>orgCode <input name="orgCode"></p>
<p>orgName <input name="orgName"></p>
<p>orgDesc <input name="orgDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/orgController/open.action">Organisations</a></p>
</body>
</html>
