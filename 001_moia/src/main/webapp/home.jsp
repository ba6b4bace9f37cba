<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>moia</title></head>
<body>
<c:if test="${empty sessionScope.sessionInfo}"><c:redirect url="/login.jsp"/></c:if>
<p>${sessionScope.sessionInfo.loginName} (${sessionScope.sessionInfo.roleNames}) - version ${sessionScope.version}
	- <a href="${pageContext.request.contextPath}/login.action">Logout</a></p>
<ul id="menus">
<c:forEach items="${sessionScope.sessionInfo.menuInfoMap}" var="m">
	<li><a href="${pageContext.request.contextPath}${m.value.menuUrl}">${m.value.text}</a></li>
</c:forEach>
</ul>
</body>
</html>
