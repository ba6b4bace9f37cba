<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Excel export</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Excel export</h1>
<ul>
<li><a href="${ctx}/excelController/exportlist.action?exportfileType=1">Programs</a></li>
<li><a href="${ctx}/excelController/exportlist.action?exportfileType=2">Jobs</a></li>
<li><a href="${ctx}/excelController/exportlist.action?exportfileType=3">Tasks</a></li>
<li><a href="${ctx}/excelController/exportlist.action?exportfileType=4">Sequences</a></li>
<li><a href="${ctx}/excelController/exportlist.action?exportfileType=5">Events</a></li>
</ul>
<p><a href="${ctx}/sms/excel/excelDownload.jsp">Excel import</a></p>
</body>
</html>
