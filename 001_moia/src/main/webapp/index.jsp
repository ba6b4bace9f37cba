<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>moia</title></head>
<body>
<p>Language: ${sessionScope.LOCALE_SESSION_ATTRIBUTE_NAME}
	<a href="localChangeController/changeLocale.action?lang=zh_CN">中文</a>
	<a href="localChangeController/changeLocale.action?lang=en">English</a></p>
<p><a href="home.jsp">Home</a> <a href="login.jsp">Login</a></p>
</body>
</html>
