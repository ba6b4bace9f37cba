<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="backUrl" value="/planController/contactsPerson.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan contact</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${not empty param.personName}">
<h1>Edit plan contact</h1>
<form class="act" method="post" action="${ctx}/planController/contactsEdit.action">
<p>planId <input name="planId"></p>
<p>personName <input name="personName" readonly></p>
<p>personDesc <input name="personDesc"></p>
<p>contactsEmail <input name="contactsEmail"></p>
<p>contactsMobile <input name="contactsMobile"></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:when>
<c:otherwise>
<h1>Add plan contact</h1>
<form class="act" method="post" action="${ctx}/planController/contactsAdd.action">
<p>planId <input name="planId"></p>
<p>personName <input name="personName"></p>
<p>personDesc <input name="personDesc"></p>
<p>contactsEmail <input name="contactsEmail"></p>
<p>contactsMobile <input name="contactsMobile"></p>
<p><input type="submit" value="Submit"></p>
</form>
</c:otherwise>
</c:choose>
<p id="msg"></p>
<p><a href="${backUrl}">Plan contacts</a></p>
</body>
</html>
