<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add node without agent</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<c:choose>
<c:when test="${empty param.pnodeId}">
<h1>Add node without agent</h1>
<form class="act" method="post" action="${ctx}/pndController/addNoAgent.action">
</c:when>
<c:otherwise>
<h1>Edit node without agent</h1>
<form class="act" method="post" action="${ctx}/pndController/editPnd.action">
<p>pnodeId <input name="pnodeId"></p>
</c:otherwise>
</c:choose>
<p>pnodeName <input name="pnodeName"></p>
<p>hostName <input name="hostName"></p>
<p>pnodeDesc <input name="pnodeDesc"></p>
<p>pnodeRole <input name="pnodeRole"> (a node without agent is saved with role 0)</p>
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
<p>extColumn2 <input name="extColumn2" value="0"></p>
<p>extColumn3 <input name="extColumn3"></p>
<c:choose>
<c:when test="${empty param.pnodeId}">
<p>extColumn4 (node password, stored scrambled) <input type="password" name="extColumn4"></p>
</c:when>
<c:otherwise>
<input type="hidden" name="extColumn1"><input type="hidden" name="extColumn4">
</c:otherwise>
</c:choose>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/pndController/open.action">Nodes</a></p>
</body>
</html>
