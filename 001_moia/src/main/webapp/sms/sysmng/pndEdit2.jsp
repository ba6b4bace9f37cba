<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit node</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit node</h1>
<form class="act" method="post" action="${ctx}/pndController/editPnd.action">
<p>pnodeId <input name="pnodeId"></p>
<p>pnodeName <input name="pnodeName"></p>
<p>hostName <input name="hostName"></p>
<p>pnodeDesc <input name="pnodeDesc"></p>
<p>pnodeRole <input name="pnodeRole"></p>
<p>ipAddr <input name="ipAddr"></p>
<p>evtPort <input name="evtPort"></p>
<p>cmdPort <input name="cmdPort"></p>
<p>lsnrPort <input name="lsnrPort"></p>
<p>netPort <input name="netPort"></p>
<p>tcpPort <input name="tcpPort"></p>
<p>clmPort <input name="clmPort"></p>
<p>resTotal <input name="resTotal"></p>
<p>jobLimit <input name="jobLimit"></p>
<p>cpuLimit <input name="cpuLimit"></p>
<p>memoryLimit <input name="memoryLimit"></p>
<p>dsDomain <input name="dsDomain"></p>
<p>dsUser <input name="dsUser"></p>
<p>dsPwd <input name="dsPwd"></p>
<p>logPath <input name="logPath"></p>
<p>extColumn1 <input name="extColumn1"></p>
<p>extColumn2 <input name="extColumn2"></p>
<p>extColumn3 <input name="extColumn3"></p>
<input type="hidden" name="extColumn4">
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/pndController/open.action">Nodes</a></p>
</body>
</html>
