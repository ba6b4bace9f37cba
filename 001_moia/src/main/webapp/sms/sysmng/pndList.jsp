<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Nodes</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Nodes</h1>
<table class="grid" id="g" data-url="${ctx}/pndController/list.action" data-rows="20" data-key="pnodeId"
	data-cols="pnodeId,pnodeName,hostName,pnodeDesc,pnodeRole,ipAddr,evtPort,cmdPort,lsnrPort,netPort,tcpPort,clmPort,resTotal,jobLimit,cpuLimit,memoryLimit,dsDomain,dsUser,logPath,extColumn1,extColumn2,extColumn3"></table>
<p><a href="${ctx}/pndController/addNoAgentJsp.action">Add node without agent</a>
 <a class="sel" data-grid="g" href="${ctx}/pndController/edit.action">Edit</a>
 <a class="sel" data-grid="g" href="${ctx}/pndController/edit2.action">Edit (form 2)</a>
 <a class="sel" data-grid="g" href="${ctx}/pndController/edit3.action">Edit node without agent</a>
 <a class="sel" data-grid="g" data-pass="pnodeId" href="${ctx}/pndController/resList.action">Resources</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/pndController/delNoAgent.action"><input type="submit" value="Remove node without agent"></form>
<p id="msg"></p>
</body>
</html>
