<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>${empty param.evtId ? 'Add event' : 'Edit event'}</h1>
<form class="act" method="post" action="${ctx}/evtController/${empty param.evtId ? 'add' : 'edit'}.action">
<c:if test="${not empty param.evtId}"><p>evtId <input name="evtId" readonly></p></c:if>
<p>evtName <input name="evtName"></p>
<p>evtDesc <input name="evtDesc"></p>
<p>extClumn1 (type) <select name="extClumn1"><option value="0">0 node event</option><option value="1">1 data event</option></select></p>
<p>extClumn2 <input name="extClumn2" value="0"> extClumn3 <input name="extClumn3"> extClumn4 <input name="extClumn4"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/evt/evtList.jsp">Events</a></p>
</body>
</html>
