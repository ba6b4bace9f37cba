<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan group view configuration</title><script src="${ctx}/js/moia.js"></script>
</head>
<body>
<h1>Plan group view configuration</h1>
<p>${tabName} (userId: ${userId}, ipAddr: ${ipAddr}, curDate: ${curDate})</p>
<form id="q">userId <input name="userId" value="${userId}" required> flag <input name="flag" value="true" size="5"> <input type="submit" value="Load"></form>
<h2>Nodes</h2>
<table class="grid" id="nodes" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="allnodeList" data-key="nodeId"
	data-cols="nodeId,nodeName,nodeDesc,objType,objId,createUser,lastModify"></table>
<h2>Plan groups</h2>
<table class="grid" id="groups" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="groupList" data-key="groupId"
	data-cols="groupId,groupName,groupMsg,groupDate,objX,objY,createUser,createDate"></table>
<p><a class="sel" data-grid="groups" href="">Edit selected group</a></p>
<h2>Group members</h2>
<table class="grid" id="members" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="groupNodeList" data-key="objId"
	data-cols="groupId,objId:objId (plan node),objX,objY,createDate"></table>
<h2>Plans on the view (outside groups)</h2>
<table class="grid" id="pos" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="flowGlobalList" data-key="objId"
	data-cols="userId,objId,objType,objX,objY"></table>
<h2>Logic links</h2>
<table class="grid" id="links" data-url="${ctx}/planMonitorController/initSysPlanData.action" data-search="q" data-list="globalRelaList" data-key="objId"
	data-cols="userId,preObjId:preObjId (before),objId:objId (after)"></table>
<h2>Add a group</h2>
<form class="act" data-grid="groups,members,pos,links,nodes" data-out="out" action="${ctx}/planMonitorController/saveGroup.action">groupName <input name="groupName"> groupMsg <input name="groupMsg"> groupDate <input name="groupDate"> objX <input name="objX" value="0" size="4"> objY <input name="objY" value="0" size="4"> createUser <input name="createUser" value="${userId}" size="6"> <input type="submit" value="Save group"></form>
<h2>Edit a group</h2>
<form class="act" data-grid="groups,members,pos,links,nodes" data-out="out" action="${ctx}/planMonitorController/updateGroup.action">groupId <input name="groupId"> groupName <input name="groupName"> groupMsg <input name="groupMsg"> <input type="submit" value="Update group"></form>
<form class="act" data-grid="groups,members,pos,links,nodes" data-pass="groupId" action="${ctx}/planMonitorController/deleteGroup.action">userId <input name="userId" value="${userId}"> <input type="submit" value="Delete ticked group"></form>
<h2>Move plans</h2>
<form class="act" data-grid="groups,members,pos,links,nodes" action="${ctx}/planMonitorController/saveGraphToGroup.action">view to group: objId (plan node) <input name="objId"> groupId <input name="groupId"> objX <input name="objX" value="0" size="4"> objY <input name="objY" value="0" size="4"> userId <input name="userId" value="${userId}"> <input type="submit" value="Put plan into group"></form>
<form class="act" data-grid="groups,members,pos,links,nodes" action="${ctx}/planMonitorController/saveGroupToGroup.action">group to group: objId (plan node) <input name="objId"> groupId (from) <input name="groupId"> newGroupId <input name="newGroupId"> objX <input name="objX" value="0" size="4"> objY <input name="objY" value="0" size="4"> <input type="submit" value="Move plan to group"></form>
<form class="act" data-grid="groups,members,pos,links,nodes" action="${ctx}/planMonitorController/saveGroupToGraph.action">group to view: objId (plan node) <input name="objId"> groupId <input name="groupId"> objX <input name="objX" value="0" size="4"> objY <input name="objY" value="0" size="4"> userId <input name="userId" value="${userId}"> <input type="submit" value="Take plan out of group"></form>
<form class="act" data-grid="members,groups,pos,links" data-pass="groupId,nodeId=objId" action="${ctx}/planMonitorController/deleteGroupNode.action">userId <input name="userId" value="${userId}"> <input type="submit" value="Remove ticked member"></form>
<h2>Save positions and links</h2>
<form class="act" data-grid="groups,members,pos,links,nodes" data-out="out" action="${ctx}/planMonitorController/saveFlowGlobal.action">userId <input name="userId" value="${userId}"><br>
	Items (comma lists, one entry per item; a single space for "none": a plan on the view has groupIds " ", a group has nodeObjIds " ", a plan in a group has both): nodeObjIds <input name="nodeObjIds" size="40"> objTypes <input name="objTypes"> objXs <input name="objXs"> objYs <input name="objYs"> groupIds <input name="groupIds" value=" " size="40"><br>
	Logic links (one entry per link): preObjIds (before) <input name="preObjIds" size="40"> linkObjIds (after) <input name="linkObjIds" size="40"> <input type="submit" value="Save view"></form>
<form class="act" data-grid="links,groups" data-pass="preObjId,objId" action="${ctx}/planMonitorController/delEvtLogic.action">useid (userId) <input name="useid" value="${userId}"> <input type="submit" value="Delete ticked logic link"></form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
