<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>moia</title></head>
<body>
<c:if test="${empty sessionScope.sessionInfo}"><c:redirect url="/login.jsp"/></c:if>
<p>${sessionScope.sessionInfo.loginName} (${sessionScope.sessionInfo.roleNames}) - version ${sessionScope.version}
	- <a href="${pageContext.request.contextPath}/login.action">Logout</a></p>
<ul id="menus">
<c:forEach items="${sessionScope.sessionInfo.menuInfoMap}" var="m">
	<c:if test="${empty m.value.parentId}"><moia:menu m="${m.value}"/></c:if>
</c:forEach>
</ul>
</body>
</html>
