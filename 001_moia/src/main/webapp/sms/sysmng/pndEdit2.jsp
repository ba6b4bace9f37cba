<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit node</title></head>
<body>
<h1>Edit node</h1>
<form method="post" action="${pageContext.request.contextPath}/pndController/editPnd.action">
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
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
