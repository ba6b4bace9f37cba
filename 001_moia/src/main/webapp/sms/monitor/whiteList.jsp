<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>White list</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>White list</h1>
<form id="q">objType <select name="objType"><option value="-1">all</option><option value="0">0 physical node</option><option value="1">1 plan</option><option value="2">2 node disk</option><option value="3">3 node service</option></select>
objName <input name="objName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/WhiteController/whiteDg.action" data-search="q" data-rows="20" data-key="whiteId"
	data-cols="whiteId,objType,objId,objName,whiteType,createUser,createDate"></table>
<form class="act" data-grid="g" action="${ctx}/WhiteController/add.action">objType <select name="objType"><option value="1">1 plan</option><option value="0">0 physical node</option></select>
objName (plan or node name) <input name="objName"> <input type="submit" value="Add"></form>
<form class="act" data-grid="g" data-ids="whiteIds[]" action="${ctx}/WhiteController/del.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>
<h2>System checks</h2>
<form class="act" data-out="out" action="${ctx}/WhiteController/checkEvtLoop.action"><input type="submit" value="Check event loops"></form>
<form class="act" data-out="out" action="${ctx}/WhiteController/list.action"><input type="submit" value="Definition check counts (list)"></form>
<form class="act" data-out="out" action="${ctx}/WhiteController/systemNodeDiskSpace.action">pnodeName <input name="pnodeName"> <input type="submit" value="Node disk space"></form>
<form class="act" data-out="out" action="${ctx}/WhiteController/systemExamination.action">dbUser <input name="dbUser"> dbPassWd <input name="dbPassWd" type="password">
<input type="submit" value="Database space (systemExamination)"></form>
<pre id="out"></pre>
</body>
</html>
