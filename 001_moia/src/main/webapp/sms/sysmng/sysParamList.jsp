<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>System parameters</title></head>
<body>
<h1>System parameters</h1>
<form method="post" action="${pageContext.request.contextPath}/sysParamController/addParam.action">
<p>envName <input name="envName"></p>
<p>scanTime <input name="scanTime"></p>
<p>fileLogDays <input name="fileLogDays"></p>
<p>tabLogDays <input name="tabLogDays"></p>
<p>maxResTimes <input name="maxResTimes"></p>
<p>maxCtrlTimes <input name="maxCtrlTimes"></p>
<p>dsLinkFlag <input name="dsLinkFlag"></p>
<p>overtimeRatio <input name="overtimeRatio"></p>
<p>traceSwitch <input name="traceSwitch"></p>
<p>pageRecNum <input name="pageRecNum"></p>
<p>mailFlag <input name="mailFlag"></p>
<p>msgFlag <input name="msgFlag"></p>
<p>musicFlag <input name="musicFlag"></p>
<p>mailServer <input name="mailServer"></p>
<p>mailPort <input name="mailPort"></p>
<p>valdateFlag <input name="valdateFlag"></p>
<p>mailAddr <input name="mailAddr"></p>
<p>mailUser <input name="mailUser"></p>
<p>mailPwd <input name="mailPwd"></p>
<p>extColumn2 <input name="extColumn2"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
