<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change password</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Change password</h1>
<p>Changes the password of the user logged in.</p>
<form class="act" method="post" action="${ctx}/userController/modifyPwd.action">
<p>oldPass <input type="password" name="oldPass"></p>
<p>newPass <input type="password" name="newPass"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/sysmng/pwdPattern.jsp">Password rules</a> <a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
