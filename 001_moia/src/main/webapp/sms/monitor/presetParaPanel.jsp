<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Preset parameters</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Preset parameters</h1>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/presetPara.action">
<p>planId <input name="planId"></p>
<p>objType <input name="objType"></p>
<p>objId <input name="objId"></p>
<p>objStat <input name="objStat"></p>
<p>nodeId <input name="nodeId"></p>
<p>taskNodeId <input name="taskNodeId"></p>
<p>instNum <input name="instNum"></p>
<p>planInstNum <input name="planInstNum"></p>
<p>paras <textarea name="paras">${params}</textarea></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
