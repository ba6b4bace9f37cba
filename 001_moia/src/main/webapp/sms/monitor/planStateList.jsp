<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="moia" tagdir="/WEB-INF/tags" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="row" value="planId,nodeId,objType=monitorType,objStat,insNum=instNum,instnum=instNum,instNum,planInstNum,taskNodeId,taskInstNum"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plan status</h1>
<moia:envPage page="/sms/monitor/planStateList.jsp"/>
<form id="q">planName <input name="planName"> planType <input name="planType" size="3"> planDate <input name="planDate" size="10">
orgCode <input name="orgCode" size="6"> stateStr <input name="stateStr" value="${planStat}"> id (row id: list its tasks/jobs) <input name="id" size="30">
<input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planMonitorController/datagridNew.action" data-search="q" data-rows="20" data-key="id"
	data-cols="name,monitorTypeStr,planId,taskId,seqId,jobId,nodeId,instNum,taskInstNum,planDate,orgCode,orgName,batchNum,objStat,childStateStr,progress,succRate,runNodeName,startTime,endTime,runTime,statMsg,operType,avbFlag,cutFlag,id"></table>
<p>Ticked row:
<a class="sel" data-grid="g" data-pass="id" href="${ctx}/planMonitorController/planStatusCount.action">Children</a>
<a class="sel" data-grid="g" data-pass="planId,instNum" href="${ctx}/planMonitorController/planTrigStat.action">Trigger status</a>
<a class="sel" data-grid="g" data-pass="planId,nodeId,monitorType,instNum" href="${ctx}/planMonitorController/planstatContactsPerson.action">Contacts</a>
<a class="sel" data-grid="g" data-pass="objids=planId,planids=planId,nodeids=nodeId,objstats=objStat,insnums=instNum,objtypes=monitorType" href="${ctx}/cmdController/interruptdialog.action">Interrupt…</a>
<a class="sel" data-grid="g" data-pass="objids=planId,planids=planId,nodeids=nodeId,objstates=objStat,insnums=instNum,objtypes=monitorType,objnames=name,redodate=planDate" href="${ctx}/cmdController/planredo.action">Redo…</a>
<a class="sel" data-grid="g" data-pass="jobids=jobId,planids=planId,nodeids=nodeId,insnums=instNum,jobstats=objStat" href="${ctx}/cmdController/jobsuccdo.action">Job success…</a>
<a class="sel" data-grid="g" data-pass="objId=planId,planId,nodeId,objType=monitorType,objStat,insNum=instNum" href="${ctx}/cmdController/relationResetdo.action">Relation reset…</a>
<a class="sel" data-grid="g" data-pass="objId=planId,planId,nodeId,objType=monitorType,objStat,insNum=instNum,defalutDate=planDate,redoDate=planDate" href="${ctx}/cmdController/initChoseRedo.action">Chosen redo…</a>
<a class="sel" data-grid="g" data-pass="objId=planId,planId,nodeId,objType=monitorType,objStat,taskNodeId,instNum,planInstNum" href="${ctx}/cmdController/initPresetPara.action">Preset parameters…</a>
<a class="sel" data-grid="g" data-pass="planid=planId,planname=planName,instnum=instNum,plandate=planDate" href="${ctx}/cmdController/changePlanDate.action">Change plan date…</a>
<a class="sel" data-grid="g" data-pass="nodeId,monitorType,instNum" href="${ctx}/cmdController/sendMailCmd.action">Send mail…</a>
<a class="sel" data-grid="g" data-pass="nodeId,monitorType,instNum" href="${ctx}/cmdController/sendMsgCmd.action">Send SMS…</a>
</p>
<p id="msg"></p>
<pre id="out"></pre>
<h2>Commands on the ticked row (objId: the row's planId, taskId, seqId or jobId)</h2>
<form class="act" data-grid="g" data-pass="${row}" data-out="out" action="${ctx}/planMonitorController/check.action">objId <input name="objId"> userId <input name="userId" value="0" size="4"> <input type="submit" value="Check"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/interrupt.action">objId <input name="objId"> stopFlag <input name="stopFlag" value="0" size="2"> <input type="submit" value="Interrupt"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/failredo.action">objId <input name="objId"> <input type="submit" value="Fail redo"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/redo.action">objId <input name="objId"> redoDate <input name="redoDate" size="10"> <input type="submit" value="Redo"></form>
<form class="act" data-grid="g" data-pass="${row}" data-out="out" action="${ctx}/planMonitorController/initPresetPara.action">objId <input name="objId"> <input type="submit" value="Load preset parameters"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/presetParams.action">objId <input name="objId"> paras (JSON) <input name="paras" size="40"> <input type="submit" value="Preset parameters"></form>
<form class="act" data-grid="g" data-pass="${row}" data-out="out" action="${ctx}/planMonitorController/initChoseRedo.action">objId <input name="objId"> defalutDate <input name="defalutDate" size="10"> <input type="submit" value="Load redo options"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/choseRedo.action">objId <input name="objId"> redoDate <input name="redoDate" size="10"> runType <input name="runType" size="2"> runNode <input name="runNode" size="8"> paras <input name="paras" size="20"> <input type="submit" value="Chosen redo"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/relationReset.action">objId <input name="objId"> <input type="submit" value="Relation reset"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/ignoreAll.action">objId <input name="objId"> <input type="submit" value="Ignore all"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/ignoreevent.action">objId <input name="objId"> <input type="submit" value="Ignore event"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/ignoreflow.action">objId <input name="objId"> <input type="submit" value="Ignore flow"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/ignoretime.action">objId <input name="objId"> <input type="submit" value="Ignore time"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/jobsucc.action">objId <input name="objId"> evtFlag <input name="evtFlag" value="1" size="2"> <input type="submit" value="Job success"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/setcut.action">objId <input name="objId"> <input type="submit" value="Set cut"></form>
<form class="act" data-grid="g" data-pass="${row}" action="${ctx}/planMonitorController/cancelcut.action">objId <input name="objId"> <input type="submit" value="Cancel cut"></form>
<form class="act" data-grid="g" data-pass="${row},jobname=name,detailStats=objStat" action="${ctx}/planMonitorController/adjustPri.action">objId <input name="objId"> dealPri <input name="dealPri" value="5" size="3"> jumpPri <input name="jumpPri" value="false" size="5"> <input type="submit" value="Adjust priority"></form>
<form class="act" data-grid="g" data-pass="planInstNum=instNum,planId" data-out="out" action="${ctx}/planMonitorController/getPlanNodeStat.action"><input type="submit" value="Plan node status"></form>
<form class="act" data-grid="g" data-pass="taskId,taskInstNum,seqId" data-out="out" action="${ctx}/planMonitorController/getTaskNodeStat.action"><input type="submit" value="Task node status"></form>
<form class="act" data-out="out" action="${ctx}/planMonitorController/planfailwarn.action"><input type="submit" value="Failed plans to warn?"></form>
<h2>Commands (/cmdController)</h2>
<form class="act" data-grid="g" data-pass="planids=planId,nodeids=nodeId,insnums=instNum,plannames=planName" action="${ctx}/cmdController/warnconfirm.action"><input type="submit" value="Confirm warning"></form>
<form class="act" data-grid="g" data-pass="planId" data-out="out" action="${ctx}/cmdController/getObjRule.action"><input type="submit" value="My rights on the plan (2 = control)"></form>
<form class="act" data-grid="g" data-pass="ids=planId" action="${ctx}/cmdController/deleteStat.action"><input type="submit" value="Delete plan status"></form>
<form class="act" data-grid="g" data-pass="taskids=taskId,nodeids=nodeId,planids=planId,taskstats=objStat,planinstnums=planInstNum" action="${ctx}/cmdController/taskundo.action"><input type="submit" value="Pause task"></form>
<form class="act" data-grid="g" data-pass="taskids=taskId,nodeids=nodeId,planids=planId,taskstats=objStat,planinstnums=planInstNum" action="${ctx}/cmdController/taskcando.action"><input type="submit" value="Resume task"></form>
<form class="act" data-grid="g" data-pass="objnames=name" action="${ctx}/cmdController/clearHistory.action">ids (plan/task/seq/job ids) <input name="ids"> objtype (0 plan, 1 task, 2 seq, 3 job) <input name="objtype" value="0" size="2"> <input type="submit" value="Clear run history"></form>
<form class="act" data-grid="g" data-pass="nodeId,instNum" data-out="out" action="${ctx}/cmdController/bloodRelationship.action">level <input name="level" value="1" size="2"> <input type="submit" value="Blood relationship"></form>
<form class="act" data-grid="g" data-pass="nodeId,objDate=planDate,orgCode,batchNum" data-out="out" action="${ctx}/cmdController/viewRlaEvt.action"><input type="submit" value="Related events"></form>
<form class="act" data-grid="g" data-pass="nodeId,insNum=instNum,jobName=name" action="${ctx}/cmdController/forecast.action"><input type="submit" value="Forecast end time"></form>
<form class="act" data-grid="g" data-pass="nodeId,insNum=instNum,objName=name,startTime,pnodeName=runNodeName" data-out="out" action="${ctx}/cmdController/getObjLog.action">option (0 show, 1 file) <input name="option" value="0" size="2"> taskNodeName <input name="taskNodeName"> encode <input name="encode" value="UTF-8" size="6"> <input type="submit" value="Log"></form>
<p><a href="${ctx}/cmdController/downLogFile.action">Download the log file written by Log with option 1</a></p>
</body>
</html>
