<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Big screens</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Big screens</h1>
<form id="q">name <input name="name"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/ScreenController/getByPager.action" data-search="q" data-rows="20" data-key="screenId"
	data-cols="screenId,name,width,height"></table>
<p><a class="sel" data-grid="g" href="${ctx}/sms/monitor/screenList.jsp">Edit (fills the forms below and shows the screen's units)</a></p>
<form class="act" data-grid="g" data-ids="screenIds[]" action="${ctx}/ScreenController/delScreen.action"><input type="submit" value="Remove screens"></form>
<form class="act" data-grid="g" data-pass="screenId" data-out="out" action="${ctx}/ScreenController/getScreen.action"><input type="submit" value="Show screen"></form>
<h2>Add screen</h2>
<form class="act" data-grid="g" action="${ctx}/ScreenController/addScreen.action">name <input name="name"> width <input name="width" size="6"> height <input name="height" size="6">
<input type="submit" value="Add"></form>
<h2>Change screen (found by its name)</h2>
<form class="act" data-grid="g" action="${ctx}/ScreenController/setScreen.action">screenId <input name="screenId" readonly> name <input name="name"> width <input name="width" size="6"> height <input name="height" size="6">
<input type="submit" value="Save"></form>
<p id="msg"></p>
<pre id="out"></pre>

<h2>Monitor units of a screen</h2>
<form id="qc">screenId <input name="screenId"> <input type="submit" value="Search"></form>
<table class="grid" id="cfg" data-url="${ctx}/ScreenController/getConfigByScreenId.action" data-search="qc" data-key="configId"
	data-cols="configId,screenId,monitorId,x,y,top,bottom,left,right,width,height,refreshRate"></table>
<p><a class="sel" data-grid="cfg" href="${ctx}/sms/monitor/screenList.jsp">Edit unit (fills the unit form)</a></p>
<form class="act" data-grid="cfg" data-ids="configIds[]" action="${ctx}/ScreenController/delConfig.action"><input type="submit" value="Remove units"></form>
<form class="act" data-grid="cfg" data-pass="configId" data-out="out" action="${ctx}/ScreenController/getConfigById.action"><input type="submit" value="Show unit"></form>
<h3>Add unit</h3>
<form class="act" data-grid="cfg" action="${ctx}/ScreenController/addConfig.action">
<p>screenId <input name="screenId"> monitorId (monitor type id, see below) <input name="monitorId"> refreshRate <input name="refreshRate" size="5"></p>
<p>x <input name="x" size="5"> y <input name="y" size="5"> top <input name="top" size="5"> bottom <input name="bottom" size="5"> left <input name="left" size="5"> right <input name="right" size="5">
width <input name="width" size="5"> height <input name="height" size="5"></p>
<p><input type="submit" value="Add unit"></p></form>
<h3>Change unit</h3>
<form class="act" data-grid="cfg" action="${ctx}/ScreenController/setConfig.action">
<p>configId <input name="configId"> screenId <input name="screenId"> monitorId (monitor type id, see below) <input name="monitorId"> refreshRate <input name="refreshRate" size="5"></p>
<p>x <input name="x" size="5"> y <input name="y" size="5"> top <input name="top" size="5"> bottom <input name="bottom" size="5"> left <input name="left" size="5"> right <input name="right" size="5">
width <input name="width" size="5"> height <input name="height" size="5"></p>
<p><input type="submit" value="Save unit"></p></form>
<h3>Monitor types (monitorType)</h3>
<form id="qt">hasEmpty <select name="hasEmpty"><option>false</option><option>true</option></select> select <input name="select" size="5"> <input type="submit" value="Search"></form>
<table class="grid" id="types" data-url="${ctx}/ScreenController/monitorType.action" data-search="qt" data-key="id" data-cols="id,text,selected"></table>
</body>
</html>
