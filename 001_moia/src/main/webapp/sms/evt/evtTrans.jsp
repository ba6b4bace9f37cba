<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Event transfer</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Event transfer</h1>
<form id="q">evtId <input name="evtId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/evtController/evtTransDatagrid.action" data-search="q" data-rows="20" data-key="envName"
	data-cols="envId:evtId,envName"></table>
<form class="act" data-grid="g" data-ids="envNames" data-sep="@@" action="${ctx}/evtController/removeEvtTrans.action">evtId <input name="evtId"> <input type="submit" value="Remove"></form>
<p>Saving replaces the event's whole list; several environments are separated by @@.</p>
<form class="act" data-grid="g" method="post" action="${ctx}/evtController/addEvtTrans.action">
<p>evtId <input name="evtId"></p>
<p>envNames <input name="envNames"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/evt/evtList.jsp">Events</a></p>
</body>
</html>
