<%@ tag pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ attribute name="m" type="com.seltaza.moia.pageModel.Menu" required="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<%-- One menu of the session's tree: a level-1 menu's "sec" copy stands for it once, a directory lists its children, a leaf links its URL. --%>
<c:choose>
<c:when test="${fn:endsWith(m.id, 'sec')}"><c:forEach items="${m.children}" var="c"><moia:menu m="${c}"/></c:forEach></c:when>
<c:when test="${not empty m.children}"><li>${m.text}<ul><c:forEach items="${m.children}" var="c"><moia:menu m="${c}"/></c:forEach></ul></li></c:when>
<c:when test="${not empty m.attributes.menuUrl}"><li><a href="${pageContext.request.contextPath}${m.attributes.menuUrl}">${m.text}</a></li></c:when>
<c:otherwise><li>${m.text}</li></c:otherwise>
</c:choose>
