<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="pc" value="${ctx}/programMngController"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Programs</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Programs</h1>
<h2>Program bags</h2>
<form id="qb">name <input name="name"> <input type="submit" value="Search"></form>
<table class="grid" id="gb" data-url="${pc}/datagrid.action" data-search="qb" data-rows="20" data-key="id"
	data-cols="id:bagId,bagName,bagDesc,createUser,lastModify"></table>
<p><a class="sel" data-grid="gb" data-pass="bagId=id" href="${ctx}/sms/conf/programInfoList.jsp">Programs of the bag</a>
<a class="sel" data-grid="gb" data-pass="bagId=id,bagName,bagDesc" href="${ctx}/sms/conf/programInfoList.jsp?form=bag">Edit bag</a></p>
<form class="act" data-grid="gb" data-pass="id" action="${pc}/remove.action"><input type="hidden" name="saveType" value="1"><input type="submit" value="Remove bag"></form>
<c:choose><c:when test="${param.form == 'bag'}">
<form class="act" data-grid="gb" method="post" action="${pc}/edit.action"><input type="hidden" name="saveType" value="1">
Edit bag: bagId <input name="bagId" readonly> bagName <input name="bagName"> bagDesc <input name="bagDesc"> <input type="submit" value="Save bag"></form>
</c:when><c:otherwise>
<form class="act" data-grid="gb" method="post" action="${pc}/add.action"><input type="hidden" name="saveType" value="1">
Add bag: bagName <input name="bagName"> bagDesc <input name="bagDesc"> <input type="submit" value="Add bag"></form>
</c:otherwise></c:choose>

<h2>Programs</h2>
<form id="qf">bagId <input name="bagId"> programName <input name="programName"> <input type="submit" value="Search"></form>
<table class="grid" id="gf" data-url="${pc}/treeNodeExpand.action" data-search="qf" data-rows="20" data-key="id"
	data-cols="id:funcId,funcName,funcDesc,funcType,funcTypeStr,taskFunc,projName,dbsId,dbsName,multiFlagP,bagId,createUser,lastModify"></table>
<p><a class="sel" data-grid="gf" data-pass="bagId,funcId=id,funcType" href="${ctx}/sms/conf/programInfoList.jsp?form=param">Parameters of the program</a>
<a class="sel" data-grid="gf" data-pass="bagId,funcId=id,funcName,funcDesc,funcType,taskFunc,projName,dbsId,multiFlagP,lastModify" href="${ctx}/sms/conf/programInfoList.jsp?form=prog">Edit program</a></p>
<form class="act" data-grid="gf" data-ids="ids" action="${pc}/removePro.action"><input type="submit" value="Remove programs"></form>
<form class="act" data-grid="gf" method="post" action="${pc}/${param.form == 'prog' ? 'edit' : 'add'}.action"><input type="hidden" name="saveType" value="2">
<b>${param.form == 'prog' ? 'Edit program' : 'Add program'}</b>:
<c:if test="${param.form == 'prog'}">funcId <input name="funcId" readonly></c:if>
bagId <input name="bagId"> funcName <input name="funcName"> funcDesc <input name="funcDesc">
funcType <input name="funcType" size="3"> taskFunc <input name="taskFunc"> projName <input name="projName"> dbsId <input name="dbsId">
multiFlagP <select name="multiFlagP"><option value="false">false</option><option value="true">true</option></select>
<c:if test="${param.form == 'prog'}"><input type="hidden" name="lastModify"></c:if>
custom (z) plug-in: plugId <input name="plugId"> plugType <input name="plugType" size="3"> execCmd <input name="execCmd"> statCmd <input name="statCmd"> logCmd <input name="logCmd"> stopCmd <input name="stopCmd">
<input type="submit" value="Save program"></form>
<form class="act" data-grid="gf" data-ids="ids" data-out="out" action="${pc}/exec.action">Run programs:
execType <select name="execType"><option value="2">2 ticked programs</option><option value="1">1 whole bag</option></select>
bagId <input name="bagId"> runDate <input name="runDate" placeholder="2024-01-31"> pnodeId <input name="pnodeId"> retId <input name="retId"> params <input name="params">
<input type="submit" value="Exec"></form>

<h2>Parameters of a program</h2>
<form id="qp">funcId <input name="funcId"> <input type="submit" value="Search"></form>
<table class="grid" id="gp" data-url="${pc}/datagridParam.action" data-search="qp" data-rows="20" data-key="id"
	data-cols="id:paramId,paramName,paramType,paramTypeStr,paramLevel,paramVal,paramProfix,funcId"></table>
<p><a class="sel" data-grid="gp" data-pass="funcId,id,paramName,paramType,paramLevel,paramVal,paramProfix" href="${ctx}/sms/conf/programInfoList.jsp?form=param">Edit parameter</a></p>
<form class="act" data-grid="gp" data-pass="id" action="${pc}/removeParam.action"><input type="submit" value="Remove parameter"></form>
<form class="act" data-grid="gp" data-pass="paramId=id" action="${pc}/adjustParamOrder.action">direction <select name="direction"><option value="1">1 up</option><option value="2">2 down</option></select> <input type="submit" value="Move parameter"></form>
<form class="act" data-grid="gp" method="post" action="${pc}/${param.form == 'param' && not empty param.id ? 'editParam' : 'addParam'}.action">
<b>${param.form == 'param' && not empty param.id ? 'Edit parameter' : 'Add parameter'}</b>:
<c:if test="${param.form == 'param' && not empty param.id}">id <input name="id" readonly></c:if>
funcId <input name="funcId"> paramName <input name="paramName"> paramType <input name="paramType" size="3"> paramLevel <input name="paramLevel" size="3">
paramVal <input name="paramVal"> paramProfix <input name="paramProfix" size="8"> <input type="submit" value="Save parameter"></form>

<h2>Plug-in parameter mapping (custom programs)</h2>
<form class="act" data-out="out" action="${pc}/queryPlug.action">funcId <input name="funcId"> <input type="submit" value="Plug-in"></form>
<form class="act" data-out="out" action="${pc}/plugParamMappingDatagrid.action">funcId <input name="funcId"> paramType <input name="paramType" size="3" value="0"> <input type="submit" value="Mapping"></form>
<form class="act" action="${pc}/savePlugParam.action">funcId <input name="funcId"> paramType <input name="paramType" size="3" value="0"> paramNames <input name="paramNames"> (comma-separated, in order) <input type="submit" value="Save mapping"></form>

<h2>DataStage projects and jobs</h2>
<form class="act" data-out="out" action="${pc}/getDsProjs.action">pnodeId <input name="pnodeId"> <input type="submit" value="Projects"></form>
<form class="act" action="${pc}/refreshDsProjs.action">pnodeId <input name="pnodeId"> <input type="submit" value="Refresh projects"></form>
<form class="act" action="${pc}/refreshDsJobs.action">pnodeId <input name="pnodeId"> projName <input name="projName"> <input type="submit" value="Refresh jobs"></form>
<form id="qd">pnodeId <input name="pnodeId"> projName <input name="projName"> dsJobName <input name="dsJobName"> <input type="submit" value="Search DS jobs"></form>
<table class="grid" id="gd" data-url="${pc}/dsJobDatagrid.action" data-search="qd" data-rows="20" data-key="statMsg"
	data-cols="id:pnodeId / project / job,dsJobStat,statMsg"></table>
<form class="act" data-grid="gf" action="${pc}/addDsJobs.action">Add DS jobs as programs: bagId <input name="bagId"> funcType <input name="funcType" size="3" value="2">
pnodeId <input name="pnodeId"> projName <input name="projName"> dsJobName <input name="dsJobName">
selectAll <select name="selectAll"><option value="true">true (all matching jobs)</option><option value="false">false (the listed dsJobIds)</option></select>
dsJobIds <input name="dsJobIds" placeholder="pnodeId@@project@@job"> <input type="submit" value="Add DS jobs"></form>

<h2>Choices</h2>
<form class="act" data-out="out" action="${pc}/getAllBag.action"><input type="submit" value="Bags"></form>
<form class="act" data-out="out" action="${pc}/getPrgTypes.action"><input type="submit" value="Program types"></form>
<form class="act" data-out="out" action="${pc}/getPrgParamTypes.action">funcType <input name="funcType" size="3"> <input type="submit" value="Parameter types"></form>
<form class="act" data-out="out" action="${pc}/getNodeInfos.action"><input type="submit" value="Nodes"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
