<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add public code</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add public code</h1>
<form class="act" method="post" action="${ctx}/pubcodeController/addPubcode.action">
<p>codeId <input name="codeId"> (generated when saved)</p>
<p>codeName <input name="codeName"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/pubcodeController/open.action">Public codes</a></p>
</body>
</html>
