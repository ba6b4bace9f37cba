<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="rows" value="nodeids=nodeId,planids=planId,objids=jobId,objtypes=monitorType,objstates=detailStat,insnums=instNum"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Job status</h1>
<moia:envPage page="/sms/monitor/statusJobList.jsp"/>
<h2>Counts</h2>
<table class="grid" id="cnt" data-url="${ctx}/statusJobController/jobStatusCnt.action" data-key="undo"
	data-cols="undo,waitScan,waitRes,doing,doingRedo,doingWarn,succ,succWarn,fail,unsucc"></table>
<h2>Jobs</h2>
<form id="q">jobName <input name="jobName"> planName <input name="planName"> taskNodeName <input name="taskNodeName"> seqName <input name="seqName">
jobDate <input name="jobDate" size="10"> orgCode <input name="orgCode" size="6"> dealPnodeId <input name="dealPnodeId" size="8">
startTime <input name="startTime" size="19"> endTime <input name="endTime" size="19"> jobStatStr <input name="jobStatStr" value="${jobStat}"> detailStatStr <input name="detailStatStr">
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/statusJobController/datagrid.action" data-search="q" data-rows="20" data-key="jobId"
	data-cols="jobName,jobDesc,jobId,planName,planId,taskNodeName,seqName,nodeId,instNum,planInstNum,taskInstNum,jobDate,orgCode,batchNum,jobStat,jobStatStr,detailStat,detailStatStr,statMsg,retCode,startTime,endTime,runTime,redoTimes,dealPnode,operType,avbFlag,cutFlag"></table>
<p>Ticked job:
<a class="sel" data-grid="g" data-pass="objids=jobId,planids=planId,nodeids=nodeId,objstats=detailStat,insnums=instNum,objtypes=monitorType" href="${ctx}/cmdController/interruptdialog.action">Interrupt…</a>
<a class="sel" data-grid="g" data-pass="objids=jobId,planids=planId,nodeids=nodeId,objstates=detailStat,insnums=instNum,objtypes=monitorType,objnames=jobName,redodate=jobDate" href="${ctx}/cmdController/planredo.action">Redo…</a>
<a class="sel" data-grid="g" data-pass="jobids=jobId,planids=planId,nodeids=nodeId,insnums=instNum,jobstats=detailStat" href="${ctx}/cmdController/jobsuccdo.action">Set successful…</a>
<a class="sel" data-grid="g" data-pass="objId=jobId,planId,nodeId,objType=monitorType,objStat=detailStat,insNum=instNum" href="${ctx}/cmdController/relationResetdo.action">Relation reset…</a>
<a class="sel" data-grid="g" data-pass="objId=jobId,planId,nodeId,objType=monitorType,objStat=detailStat,insNum=instNum,defalutDate=jobDate" href="${ctx}/cmdController/initChoseRedo.action">Chosen redo…</a>
<a class="sel" data-grid="g" data-pass="objId=jobId,planId,nodeId,objType=monitorType,objStat=detailStat,taskNodeId,instNum,planInstNum" href="${ctx}/cmdController/initPresetPara.action">Preset parameters…</a>
<a class="sel" data-grid="g" data-pass="nodeId,monitorType,instNum" href="${ctx}/cmdController/sendMailCmd.action">Send mail…</a>
<a class="sel" data-grid="g" data-pass="nodeId,monitorType,instNum" href="${ctx}/cmdController/sendMsgCmd.action">Send SMS…</a>
</p>
<p id="msg"></p>
<pre id="out"></pre>
<h2>Commands on the ticked jobs</h2>
<form class="act" data-grid="g" data-pass="${rows}" action="${ctx}/cmdController/interrupt.action">stopFlag <input name="stopFlag" value="0" size="2"> <input type="submit" value="Interrupt"></form>
<form class="act" data-grid="g" data-pass="${rows}" action="${ctx}/cmdController/failredo.action"><input type="submit" value="Fail redo"></form>
<form class="act" data-grid="g" data-pass="${rows},objnames=jobName" action="${ctx}/cmdController/redo.action">redodate (yyyy-MM-dd) <input name="redodate" size="10"> <input type="submit" value="Redo"></form>
<form class="act" data-grid="g" data-pass="${rows}" action="${ctx}/cmdController/ignoretime.action"><input type="submit" value="Ignore time"></form>
<form class="act" data-grid="g" data-pass="${rows}" action="${ctx}/cmdController/ignoreflow.action"><input type="submit" value="Ignore flow"></form>
<form class="act" data-grid="g" data-pass="${rows}" action="${ctx}/cmdController/ignoreevent.action"><input type="submit" value="Ignore event"></form>
<form class="act" data-grid="g" data-pass="nodeIds=nodeId,objIds=jobId,planIds=planId,objTypes=monitorType,objStats=detailStat,insNums=instNum" action="${ctx}/cmdController/ignoreAll.action"><input type="submit" value="Ignore all"></form>
<form class="act" data-grid="g" data-pass="jobids=jobId,planids=planId,nodeids=nodeId,insnums=instNum,jobstats=detailStat" action="${ctx}/cmdController/jobsucc.action">evtFlag <input name="evtFlag" value="1" size="2"> <input type="submit" value="Set successful"></form>
<form class="act" data-grid="g" data-pass="planids=planId,objids=jobId,objtypes=monitorType,objstates=detailStat" action="${ctx}/cmdController/setcut.action"><input type="submit" value="Set cut"></form>
<form class="act" data-grid="g" data-pass="planids=planId,objids=jobId,objtypes=monitorType,objstates=detailStat" action="${ctx}/cmdController/cancelcut.action"><input type="submit" value="Cancel cut"></form>
<form class="act" data-grid="g" data-pass="planIds=planId,nodeIds=nodeId,instNums=instNum,objNames=jobName,detailStats=detailStat,objType=monitorType" action="${ctx}/cmdController/adjustPri.action">priValue <input name="priValue" value="5" size="3"> jumpPri <input name="jumpPri" value="0" size="2"> runType <input name="runType" value="0" size="2"> runNode <input name="runNode" size="8"> forceFlag <input name="forceFlag" value="0" size="2"> <input type="submit" value="Adjust priority"></form>
<form class="act" data-grid="g" data-pass="nodeId,insNum=instNum,jobName" action="${ctx}/cmdController/forecast.action"><input type="submit" value="Forecast end time"></form>
<form class="act" data-grid="g" data-pass="nodeId,insNum=instNum,objName=jobName,startTime,pnodeName=dealPnode,taskNodeName" data-out="out" action="${ctx}/cmdController/getObjLog.action">option (0 show, 1 file) <input name="option" value="0" size="2"> encode <input name="encode" value="UTF-8" size="6"> <input type="submit" value="Log"></form>
<p><a href="${ctx}/cmdController/downLogFile.action">Download the log file written by Log with option 1</a></p>
<form class="act" data-grid="g" data-pass="ids=jobId,objnames=jobName" action="${ctx}/cmdController/clearHistory.action">objtype <input name="objtype" value="3" size="2"> <input type="submit" value="Clear run history"></form>
<form class="act" data-grid="g" data-pass="jobId" data-out="out" action="${ctx}/cmdController/jobIsWidget.action"><input type="submit" value="Is a widget job?"></form>
<form class="act" data-grid="g" data-pass="objType=monitorType,objId=jobId,nodeId" data-out="out" action="${ctx}/cmdController/getParamDatagrid.action"><input type="submit" value="Job parameters"></form>
<form class="act" data-grid="g" data-pass="taskInstNum" data-out="out" action="${ctx}/cmdController/getJobParentStat.action">parentType <input name="parentType" value="1" size="2"> parentId <input name="parentId"> <input type="submit" value="Parent status"></form>
<h2>Column settings</h2>
<form id="cq">menuId <input name="menuId" value="32"> <input type="submit" value="Search"></form>
<table class="grid" id="cols" data-url="${ctx}/pageSetController/statusJobAtt_datagrid.action" data-search="cq" data-rows="20" data-key="colId"
	data-cols="colId,menuId,colName,colWide,colNum,showFlag"></table>
<form class="act" data-grid="cols" data-pass="colId,menuId,colName,colNum" action="${ctx}/pageSetController/saveStatusJobAtt.action">colWide <input name="colWide" value="100" size="4"> showFlag <input name="showFlag" value="1" size="2"> <input type="submit" value="Save ticked column"></form>
<form class="act" data-grid="cols" action="${ctx}/pageSetController/StatusAttSet.action">menuId <input name="menuId" value="32" size="4"> names <input name="names" value="jobName,planName"> widths <input name="widths" value="120,120"> showflags <input name="showflags" value="1,1"> <input type="submit" value="Set columns"></form>
<form class="act" data-out="out" action="${ctx}/pageSetController/getStatusAtt.action">menuId <input name="menuId" value="32" size="4"> <input type="submit" value="Column settings"></form>
<p><a href="${ctx}/sms/monitor/statusProcList.jsp">Process status</a></p>
</body>
</html>
