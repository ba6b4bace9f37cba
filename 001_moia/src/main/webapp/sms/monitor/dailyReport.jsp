<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Daily report</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Daily report</h1>
<h2>Settings</h2>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getDailyReportCfg.action"><input type="submit" value="Show settings"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/setDailyReportCfg.action">
<p>reportId <input name="reportId"> timePoint <input name="timePoint" placeholder="HH:mm"> timeInte (minutes) <input name="timeInte" size="5"> saveDays <input name="saveDays" size="5"></p>
<p>extColumn1 <input name="extColumn1" size="5"> extColumn2 <input name="extColumn2" size="5"> extColumn3 <input name="extColumn3"> extColumn4 <input name="extColumn4"></p>
<p>ids (user ids that get the report by mail, comma-separated) <input name="ids" size="40"></p>
<p><input type="submit" value="Save settings"></p></form>
<h2>Report of a day</h2>
<form id="q">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Plan runs"></form>
<table class="grid" id="g" data-url="${ctx}/dashBoardController/getPlanRunData.action" data-search="q" data-key="0"
	data-cols="0:planName,1:startTime,2:endTime"></table>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getSysNodeData.action">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Jobs per node"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getTimeJobData.action">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Jobs per time slot"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getNodeJobRunData2.action">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Jobs per node and time slot"></form>
<form class="act" data-out="out" action="${ctx}/dashBoardController/getRunNodeSourceData.action">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Node resources"></form>
<form method="get" action="${ctx}/sms/monitor/dailyReport.jsp">date <input name="date" placeholder="yyyy-MM-dd"> <input type="submit" value="Link to the report file"></form>
<c:if test="${not empty param.date}"><p>Report file (written when the report of that day is first asked for):
<a href="${ctx}/sms/dailyReport/cacheFile/${fn:escapeXml(param.date)}.xls">${fn:escapeXml(param.date)}.xls</a></p></c:if>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
