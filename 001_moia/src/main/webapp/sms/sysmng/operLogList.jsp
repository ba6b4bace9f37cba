<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Operation log</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Operation log</h1>
<form id="q">userId (login name) <input name="userId" size="10"> operType <input name="operType" size="4"> loginIp <input name="loginIp" size="14">
operContent <input name="operContent"> from <input name="operBeginTime" size="19" placeholder="yyyy-MM-dd HH:mm:ss"> to <input name="operEndTime" size="19" placeholder="yyyy-MM-dd HH:mm:ss">
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/operLogController/datagrid.action" data-search="q" data-rows="20" data-key="operTime"
	data-cols="operTime,userId:login name,loginIp,operType,operTypeStr,operContent"></table>
<h2>Choices for the filters</h2>
<table><tr><td style="vertical-align:top">operType
<table class="grid" id="t" data-url="${ctx}/operLogController/getLogTypes.action" data-key="id" data-cols="id,text"></table></td>
<td style="vertical-align:top">users (type the login name)
<table class="grid" id="u" data-url="${ctx}/operLogController/getUsers.action" data-key="id" data-cols="id,text"></table></td></tr></table>
<p id="msg"></p>
</body>
</html>
