<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>ETL domains</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>ETL domains</h1>
<form id="q">domainName <input name="domainName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/etlController/list.action" data-search="q" data-rows="20" data-key="domainId"
	data-cols="domainId,domainName,domainDesc"></table>
<p><a href="${ctx}/etlController/add.action">Add</a> <a class="sel" data-grid="g" href="${ctx}/etlController/edit.action">Edit</a>
 <a class="sel" data-grid="g" data-pass="id=domainId,domainId" href="${ctx}/etlController/open.action">Servers and clients of the ticked domain</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/etlController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>

<h2>Normal nodes (may serve as servers or clients)</h2>
<form class="act" data-out="nodes" action="${ctx}/etlController/findPndByList.action"><input type="submit" value="List nodes"></form>
<pre id="nodes"></pre>

<h2>Servers of a domain</h2>
<form id="qs">id (domainId) <input name="id"> <input type="submit" value="Search"></form>
<table class="grid" id="s" data-url="${ctx}/etlController/findEtlServerByList.action" data-search="qs" data-key="sPnodeId"
	data-cols="domainId,sPnodeId"></table>
<form class="act" data-grid="s" action="${ctx}/etlController/addEtlServer.action">domainId <input name="domainId">
 sPnodeId (node ids, comma-separated) <input name="sPnodeId"> <input type="submit" value="Add servers"></form>
<form class="act" data-grid="s" data-pass="domainId,sPnodeId" action="${ctx}/etlController/deleteServer.action"><input type="submit" value="Delete ticked server"></form>

<h2>Clients of a domain</h2>
<form id="qc">id (domainId) <input name="id"> <input type="submit" value="Search"></form>
<table class="grid" id="c" data-url="${ctx}/etlController/findEtlClientByList.action" data-search="qc" data-key="cPnodeId"
	data-cols="domainId,sPnodeId,cPnodeId"></table>
<form class="act" data-grid="c" action="${ctx}/etlController/addEtlClient.action">domainId <input name="domainId">
 sPnodeId (server node id) <input name="sPnodeId"> cPnodeId (node ids, comma-separated) <input name="cPnodeId"> <input type="submit" value="Add clients"></form>
<form class="act" data-grid="c" data-pass="cPnodeIds=cPnodeId,sPnodeId" action="${ctx}/etlController/deleteClient.action">domainId <input name="domainId">
 <input type="submit" value="Delete ticked clients (of one server)"></form>
</body>
</html>
