<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Event sending</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Event sending</h1>
<form id="q">evtId <input name="evtId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/evtController/evtsenddatagrid.action" data-search="q" data-rows="20" data-key="sendIp"
	data-cols="sendIp,sendPort,sendMsg"></table>
<form class="act" data-grid="g" data-ids="sendips" data-sep="@@" action="${ctx}/evtController/removeevtsend.action">evtId <input name="evtId"> <input type="submit" value="Remove"></form>
<p>Several targets are separated by @@ (same count in each field).</p>
<form class="act" data-grid="g" method="post" action="${ctx}/evtController/addevtsend.action">
<p>evtId <input name="evtId"></p>
<p>sendips <input name="sendips"></p>
<p>sendports <input name="sendports"></p>
<p>sendmsgs <input name="sendmsgs"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/evt/evtList.jsp">Events</a></p>
</body>
</html>
