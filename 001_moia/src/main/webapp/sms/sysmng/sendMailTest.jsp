<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send a test mail</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Send a test mail</h1>
<form class="act" method="post" action="${ctx}/sysParamController/sendMailTest.action">
<p>mailServer <input name="mailServer"></p>
<p>mailPort <input name="mailPort"></p>
<p>valdateFlag <input name="valdateFlag"></p>
<p>mailAddr <input name="mailAddr"></p>
<p>mailUser <input name="mailUser"></p>
<p>mailPwd <input type="password" name="mailPwd"></p>
<p>inbox <input name="inbox"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sysParamController/open.action">System parameters</a></p>
</body>
</html>
