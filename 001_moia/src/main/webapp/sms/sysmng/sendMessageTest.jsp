<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Send a test message</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Send a test message</h1>
<form class="act" method="post" action="${ctx}/sysParamController/sendMessageTest.action">
<p>phNum <input name="phNum"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sysParamController/open.action">System parameters</a></p>
</body>
</html>
