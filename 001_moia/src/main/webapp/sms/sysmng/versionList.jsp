<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Version snapshots</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Version snapshots</h1>
<table class="grid" id="g" data-url="${ctx}/VersionController/getInitData.action" data-list="versionList" data-key="versionId"
	data-cols="versionId,versionName,versionDesc,versionFlag,preVersion,createUser,createTime,lastUser,lastTime"></table>
<p id="msg"></p>

<h2>Check a name</h2>
<form class="act" data-grid="g" data-pass="versionId" action="${ctx}/VersionController/checkExistVersionName.action">versionName
 <input name="versionName"> newVersion <select name="newVersion"><option>true</option><option>false</option></select>
 <input type="submit" value="Check (true = name taken; false: against the ticked version)"></form>

<h2>Save</h2>
<form class="act" data-grid="g" action="${ctx}/VersionController/saveVersion.action">createType new (snapshot of the current
 definitions) <input type="hidden" name="createType" value="new"> versionName <input name="versionName"> versionDesc
 <input name="versionDesc"> preVersion <input name="preVersion"> <input type="submit" value="Save new"></form>
<form class="act" data-grid="g" data-pass="versionId" action="${ctx}/VersionController/saveVersion.action">For the ticked version:
 createType <select name="createType"><option value="edit">edit (name and description)</option>
 <option value="cover">overwrite (new snapshot into it)</option></select> versionName <input name="versionName">
 versionDesc <input name="versionDesc"> <input type="submit" value="Save"></form>

<h2>Switch, delete</h2>
<p>Switch replaces every definition table with the ticked version's snapshot.</p>
<form class="act" data-grid="g" data-pass="versionId" action="${ctx}/VersionController/switchVersion.action"><input type="submit" value="Switch"></form>
<form class="act" data-grid="g" data-pass="versionId" action="${ctx}/VersionController/deleteVersion.action"><input type="submit" value="Delete"></form>
</body>
</html>
