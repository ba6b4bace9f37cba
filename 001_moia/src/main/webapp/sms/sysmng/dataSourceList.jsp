<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Data sources</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Data sources</h1>
<form id="q">dbsName <input name="dbsName"> dbsType <input name="dbsType" size="3"> dbsDesc <input name="dbsDesc"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/DataSourceController/datagrid.action" data-search="q" data-rows="20" data-key="dbsId"
	data-cols="dbsId,dbsName,dbsType,dbsHost,resTotal,jobLimit,dbsDesc"></table>
<p><a class="sel" data-grid="g" data-pass="dbsId,dbsName,dbsType,resTotal,jobLimit,dbsDesc,extColumn1,extColumn2,extColumn3,extColumn4"
 href="${ctx}/sms/sysmng/dataSourceList.jsp">Edit ticked row (fills the edit form)</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/DataSourceController/remove.action"><input type="submit" value="Remove"></form>
<p id="msg"></p>

<h2>Add</h2>
<form class="act" data-grid="g" action="${ctx}/DataSourceController/add.action">
dbsName <input name="dbsName"> dbsType (one character 1-9 or a letter) <input name="dbsType" size="3">
resTotal <input name="resTotal" value="0" size="4"> jobLimit <input name="jobLimit" value="0" size="4"> dbsDesc <input name="dbsDesc">
<input type="submit" value="Add"></form>

<h2>Edit</h2>
<form class="act" data-grid="g" action="${ctx}/DataSourceController/edit.action">
dbsId <input name="dbsId"> dbsName <input name="dbsName"> dbsType <input name="dbsType" size="3">
resTotal <input name="resTotal" value="0" size="4"> jobLimit <input name="jobLimit" value="0" size="4"> dbsDesc <input name="dbsDesc">
<input type="hidden" name="extColumn1" value="0"><input type="hidden" name="extColumn2" value="0"><input type="hidden" name="extColumn3"><input type="hidden" name="extColumn4">
<input type="submit" value="Save"></form>

<h2>Connection parameters of the ticked data source</h2>
<form class="act" data-grid="g" data-pass="id=dbsId" data-out="out" action="${ctx}/DataSourceController/getParam.action"><input type="submit" value="Show parameters"></form>
<form class="act" data-grid="g" data-pass="paramId=dbsId" data-out="out" action="${ctx}/DataSourceController/config.action">
<p>dbsIpAddr <input name="dbsIpAddr"> dbsPort <input name="dbsPort" value="0" size="6"> dbsServer <input name="dbsServer"> dbsTnsName <input name="dbsTnsName"></p>
<p>dbsUser <input name="dbsUser"> dbsUserPwd <input type="password" name="dbsUserPwd"> dbsHost <input name="dbsHost">
 extColumn3 (type 5: request address) <input name="extColumn3"> extColumn4 (type 5: authentication) <input name="extColumn4"></p>
<p><input type="submit" value="Configure"></p></form>
<form class="act" data-grid="g" data-pass="dbsId" data-out="out" action="${ctx}/DataSourceController/getdbsName.action"><input type="submit" value="Name of the ticked data source"></form>

<h2>Lists</h2>
<form class="act" data-out="out" action="${ctx}/DataSourceController/getDbTypes.action"><input type="submit" value="Database types"></form>
<form class="act" data-out="out" action="${ctx}/DataSourceController/getDbsBase.action"><input type="submit" value="Database bases"></form>
<form class="act" data-out="out" action="${ctx}/DataSourceController/getByFuncType.action">funcType <select name="funcType">
<option value="5">5 DBS</option><option value="g">g DATASERVICE</option><option value="i">i INFORMATICA</option></select>
<input type="submit" value="Data sources for a job type"></form>
<pre id="out"></pre>
</body>
</html>
