<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Modify user</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Modify user</h1>
<form class="act" method="post" action="${ctx}/userController/edit.action">
<p>userId <input name="userId"></p>
<p>loginName <input name="loginName"></p>
<p>loginPwd <input type="password" name="loginPwd"> (left as it came from the list, the password stays; type a new one to change it)</p>
<p>userName <input name="userName"></p>
<p>userDesc <input name="userDesc"></p>
<p>userEmail <input name="userEmail"></p>
<p>userTel <input name="userTel"></p>
<p>userMobile <input name="userMobile"></p>
<p>userStatus <select name="userStatus"><option value="1">1 open</option><option value="0">0 closed</option></select></p>
<p>userType <input name="userType"></p>
<p>orgCode <input name="orgCode"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
