<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Environments</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Environments</h1>
<form id="q">envName <input name="envName"> envUrl <input name="envUrl"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/envController/envDg.action" data-search="q" data-rows="20" data-key="envId"
	data-cols="envId,envName,envOrder,envDesc,envUrl,envStatus"></table>
<p><a href="#" onclick="var r = moia.selected('g')[0]; if (r) window.open(r.envUrl + '/home.jsp?emId=${pageContext.session.id}'); return false;">Open</a>
	the ticked environment's console, signed on by the test below</p>
<p><a class="sel" data-grid="g" href="${ctx}/sms/env/envList.jsp">Edit</a> (fills the edit form below with the ticked environment)</p>
<form class="act" data-grid="g" data-ids="envIds" data-sep="@@" action="${ctx}/envController/del.action"><input type="submit" value="Remove"></form>
<form class="act" data-grid="g" data-ids="envIds" data-sep="@@" action="${ctx}/envController/active.action"><input type="submit" value="Activate"></form>
<p id="msg"></p>
<h2>Add an environment</h2>
<form class="act" data-grid="g" method="post" action="${ctx}/envController/add.action">
<p>envName <input name="envName"> envOrder <input name="envOrder" value="1" size="4"> envDesc <input name="envDesc"></p>
<p>envUrl <input name="envUrl" size="50"> (e.g. http://127.0.0.1:8080/moia)</p>
<p><input type="submit" value="Add"></p>
</form>
<h2>Edit an environment</h2>
<form class="act" data-grid="g" method="post" action="${ctx}/envController/set.action">
<p>envId <input name="envId" size="34"> envName <input name="envName"> envOrder <input name="envOrder" size="4"> envDesc <input name="envDesc"></p>
<p>envUrl <input name="envUrl" size="50"></p>
<p><input type="submit" value="Save"></p>
</form>
<h2>Test the sign-on into the environments</h2>
<form class="act" data-out="out" action="${ctx}/envTest.action"><input type="submit" value="Test"></form>
<h2>User mapping</h2>
<form id="mq">userId <input name="userId"> <input type="submit" value="Show environments and mapped users"></form>
<table class="grid" id="m" data-url="${ctx}/envController/get4Mapping.action" data-search="mq" data-key="envId"
	data-cols="envId,envName,envUrl,envStatus,mapUser:mapped user,envUsers:users of the environment"></table>
<form class="act" data-grid="m" method="post" action="${ctx}/userController/setMapping.action">
<p>userId <input name="userId"> envIds <input name="envIds" size="40"> mapUsers <input name="mapUsers" size="30">
(several joined by @@, in the same order; both empty clears the user's mapping) <input type="submit" value="Set mapping"></p>
</form>
<pre id="out"></pre>
<p><a href="${ctx}/admin/userList.jsp">Users</a></p>
</body>
</html>
