<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>System parameters</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>System parameters</h1>
<form class="act" id="p" method="post" action="${ctx}/sysParamController/addParam.action" data-fill="${ctx}/sysParamController/list.action">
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
<p id="msg"></p>
<form class="act" data-out="out" action="${ctx}/sysParamController/getLogDays.action"><input type="submit" value="File log days"></form>
<form class="act" data-out="out" action="${ctx}/sysParamController/getdbLogDays.action"><input type="submit" value="Table log days"></form>
<pre id="out"></pre>
<p><a href="${ctx}/sysParamController/sendMail.action">Send a test mail</a> <a href="${ctx}/sysParamController/sendMess.action">Send a test message</a></p>
</body>
</html>
