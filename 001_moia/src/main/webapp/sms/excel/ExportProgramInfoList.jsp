<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Export program data</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Export program data</h1>
<form id="q">bagId <input name="bagId"> programName <input name="programName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/programMngController/treeNodeExpand.action" data-search="q" data-rows="20" data-key="id"
	data-cols="id:funcId,funcName,funcDesc,funcTypeStr,bagId"></table>
<form class="act" method="post" data-grid="g" data-pass="objId=id" action="${ctx}/excelController/exportfile.action">
<input type="hidden" name="fileType" value="1">
<p>objId <input name="objId"> (ids, comma-separated; the ticked rows are added)</p>
<p><input type="submit" value="Submit"></p>
</form>
<form class="act" action="${ctx}/excelController/checkExport.action"><input type="submit" value="Check export"> (done when the reply says done)</form>
<p><a href="${ctx}/excelController/exportExcel.action">Download the exported file</a></p>
<p id="msg"></p>
<p><a href="${ctx}/sms/excel/excelExport.jsp">Excel export</a></p>
</body>
</html>
