<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Excel import</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Excel import</h1>
<h2>Templates</h2>
<p><c:forEach var="t" items="Program,Job,Task,Seq,Event,Plan,PlanFlow,Cale,RetClass"><a href="${ctx}/excelController/downloadExcel.action?fileCode=${t}">${t}.xls</a> </c:forEach></p>
<h2>Import</h2>
<ul>
<li><a href="${ctx}/excelController/excellist.action?fileType=1">Programs</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=2">Jobs</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=3">Tasks</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=4">Events</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=5">Sequences</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=6">Plans</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=7">Plan flows</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=8">Calendars</a></li>
<li><a href="${ctx}/excelController/excellist.action?fileType=9">Return-code classes</a></li>
</ul>
<p><a href="${ctx}/sms/excel/excelExport.jsp">Excel export</a></p>
</body>
</html>
