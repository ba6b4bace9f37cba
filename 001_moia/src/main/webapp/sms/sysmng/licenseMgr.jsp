<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Licence</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Licence</h1>
<h2>Version</h2>
<form class="act" data-out="ver" action="${ctx}/VersionController/getInfo.action"><input type="submit" value="Show version"></form>
<pre id="ver"></pre>
<h2>Licence now</h2>
<form class="act" data-out="lic" action="${ctx}/VersionController/getLicense.action"><input type="submit" value="Show licence"></form>
<pre id="lic"></pre>
<h2>Set the licence</h2>
<form class="act" data-out="out" method="post" action="${ctx}/VersionController/setLicense.action">
<p>prdName <input name="prdName"> prdVer <input name="prdVer"> authUser <input name="authUser"> licType <input name="licType"></p>
<p>maxPnodeStr <input name="maxPnodeStr" value="0"> expireDate <input name="expireDate"> (yyyy-MM-dd)</p>
<p>licStat <input name="licStat" value="0"> leftDayes <input name="leftDayes" value="0"></p>
<p>license <input name="license"></p>
<p><input type="submit" value="Set licence"></p>
</form>
<p id="msg"></p>
<pre id="out"></pre>
</body>
</html>
