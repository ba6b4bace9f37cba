<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Return codes</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Return codes</h1>
<form id="q">classId <input name="classId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/retController/retparadatagrid.action" data-search="q" data-rows="20" data-key="codeId"
	data-cols="codeId,classId,retCode,codeDesc,retFlag:retFlag (0 = no rerun),extClumn1"></table>
<form class="act" data-grid="g" action="${ctx}/retController/addretpara.action"><input type="hidden" name="codeIds" value="P">
	Add: classId <input name="classId"> retCode <input name="values" size="5"> codeDesc <input name="descs">
	retFlag <input name="retFlags" value="0" size="3"> extClumn1 <input name="extClumn1s" value="0" size="3"> <input type="submit" value="Add"></form>
<form class="act" data-grid="g" data-pass="codeIds=codeId" action="${ctx}/retController/addretpara.action">Edit the selected code:
	classId <input name="classId"> retCode <input name="values" size="5"> codeDesc <input name="descs">
	retFlag <input name="retFlags" value="0" size="3"> extClumn1 <input name="extClumn1s" value="0" size="3"> <input type="submit" value="Save"></form>
<form class="act" data-grid="g" data-ids="codeIds" action="${ctx}/retController/removeretpara.action">classId <input name="classId">
	<input type="submit" value="Remove"></form>
<p id="msg"></p>
<p><a href="${ctx}/sms/retclass/retClassList.jsp">Return-code classes</a></p>
</body>
</html>
