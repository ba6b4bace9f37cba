<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add calendar dates</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add calendar dates</h1>
<form class="act" method="post" action="${ctx}/caleController/addcalefmt.action">
<p>caleId <input name="caleId" size="34"></p>
<p>dateType <input name="dateType" value="0" size="2"> (0, 1, 2 or 3)</p>
<p>dateFmt <input name="dateFmt" size="60"> (one or more dates or date patterns joined by commas, e.g. 20250101,20250102 or YYYYMMDD)</p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/caleController/calefmtlist.action">Calendar dates</a> <a href="${ctx}/sms/cale/caleList.jsp">Calendars</a></p>
</body>
</html>
