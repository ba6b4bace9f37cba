<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Exception centre</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Exception centre</h1>
<form id="q">objType <select name="objType"><option value="-1">all</option><option value="0">0 physical node</option><option value="1">1 plan</option><option value="2">2 node disk</option><option value="3">3 node service</option></select>
objName <input name="objName">
ecpType <select name="ecpType"><option value="0">all</option><option value="1">1 error</option><option value="2">2 warning</option></select>
isWhite <select name="isWhite"><option value="0">all</option><option value="1">1 on the white list</option><option value="2">2 not on it</option></select>
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/ExceptionController/exceptionDg.action" data-search="q" data-rows="20" data-key="key"
	data-cols="key,objType,objId,objName,objDesc,objInst,ecpType,ecpDesc,ecpDate,hasWhite"></table>
<form class="act" data-grid="g" data-ids="keys[]" action="${ctx}/WhiteController/addByException.action"><input type="submit" value="Add ticked to white list"></form>
<form class="act" data-grid="g" data-ids="keys[]" action="${ctx}/WhiteController/delByException.action"><input type="submit" value="Remove ticked from white list"></form>
<form class="act" data-out="out" action="${ctx}/ExceptionController/getAlertMsg.action"><input type="submit" value="Alert state"></form>
<p id="msg"></p>
<pre id="out"></pre>
<p><a href="${ctx}/sms/monitor/whiteList.jsp">White list</a></p>
</body>
</html>
