<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Version snapshots</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Version snapshots</h1>
<form class="act" data-out="out" action="${ctx}/VersionController/getInitData.action"><input type="submit" value="List versions"></form>
<pre id="out"></pre>
<p id="msg"></p>

<h2>Check a name</h2>
<form class="act" action="${ctx}/VersionController/checkExistVersionName.action">versionName <input name="versionName">
 versionId (when editing) <input name="versionId"> newVersion <select name="newVersion"><option>true</option><option>false</option></select>
 <input type="submit" value="Check (true = name taken)"></form>

<h2>Save</h2>
<form class="act" action="${ctx}/VersionController/saveVersion.action">createType <select name="createType">
<option value="new">new (snapshot of the current definitions)</option><option value="edit">edit (name and description)</option>
<option value="cover">overwrite (new snapshot into an existing version)</option></select>
 versionId (edit, overwrite) <input name="versionId"> versionName <input name="versionName"> versionDesc <input name="versionDesc">
 preVersion (new) <input name="preVersion"> <input type="submit" value="Save"></form>

<h2>Switch</h2>
<p>Replaces every definition table with the version's snapshot.</p>
<form class="act" action="${ctx}/VersionController/switchVersion.action">versionId <input name="versionId"> <input type="submit" value="Switch"></form>

<h2>Delete</h2>
<form class="act" action="${ctx}/VersionController/deleteVersion.action">versionId <input name="versionId"> <input type="submit" value="Delete"></form>
</body>
</html>
