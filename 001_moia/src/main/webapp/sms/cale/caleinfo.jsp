<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Calendars</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Calendars</h1>
<h2>Add a calendar</h2>
<form class="act" method="post" action="${ctx}/caleController/add.action">
<p>caleName <input name="caleName"></p>
<p>caleDesc <input name="caleDesc"></p>
<p><input type="submit" value="Add"></p>
</form>
<h2>Edit a calendar (opened from the list's Edit)</h2>
<form class="act" method="post" action="${ctx}/caleController/edit.action">
<p>caleId <input name="caleId" size="34"></p>
<p>caleName <input name="caleName"></p>
<p>caleDesc <input name="caleDesc"></p>
<p>extColumn1 <input name="extColumn1" value="0"> extColumn2 <input name="extColumn2" value="0"></p>
<p>extColumn3 <input name="extColumn3"> extColumn4 <input name="extColumn4"></p>
<p><input type="submit" value="Save"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/cale/caleList.jsp">Calendars</a></p>
</body>
</html>
