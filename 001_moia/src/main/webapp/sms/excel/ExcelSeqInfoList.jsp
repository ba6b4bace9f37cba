<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%-- excellist.action returns this page for kind 5 and up: the kind the request names --%>
<c:set var="kind" value="${fn:split('Seq,Plan,PlanFlow,Cale,RetClass', ',')[param.fileType - 5]}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Import ${kind} data</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Import ${kind} data</h1>
<p>fileName: ${fileName}</p>
<p>Template: <a href="${ctx}/excelController/downloadExcel.action?fileCode=${kind}">${kind}.xls</a></p>
<form class="act" method="post" enctype="multipart/form-data" data-out="out" action="${ctx}/excelController/checkType.action">
<input type="hidden" name="file_type" value="${param.fileType}">
1. Upload: <input type="file" name="excelFileName"> <input type="submit" value="Upload and check type"></form>
<form class="act" method="post" data-out="out" action="${ctx}/excelController/importfile.action">
<input type="hidden" name="fileName" value="${fileName}">
<input type="hidden" name="fileType" value="${param.fileType}">
2. <input type="submit" value="Read rows"></form>
<form class="act" method="post" data-out="out" action="${ctx}/excelController/importdata.action">
<input type="hidden" name="fileName" value="${fileName}">
<input type="hidden" name="fileType" value="${param.fileType}">
3. <input type="submit" value="Import"> (each row comes back with its result appended: empty means saved)</form>
<p id="msg"></p>
<pre id="out"></pre>
<p><a href="${ctx}/sms/excel/excelDownload.jsp">Excel import</a></p>
</body>
</html>
