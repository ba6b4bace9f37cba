<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>moia - login</title>
<script src="${pageContext.request.contextPath}/webjars/crypto-js/4.1.1/crypto-js.js"></script>
<script>
function hashPwd(form) {
	form.loginPwd.value = CryptoJS.MD5(form.typedPwd.value).toString();
	form.typedPwd.value = "";
	return true;
}
</script>
</head>
<body>
<h1>moia</h1>
<p id="message">${message}</p>
<form method="post" action="${pageContext.request.contextPath}/login.action" onsubmit="return hashPwd(this)">
	<label>Login name <input type="text" name="loginName"></label>
	<label>Password <input type="password" name="typedPwd"></label>
	<input type="hidden" name="loginPwd">
	<input type="submit" value="Login">
</form>
</body>
</html>
