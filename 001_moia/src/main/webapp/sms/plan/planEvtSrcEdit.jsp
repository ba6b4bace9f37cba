<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="backUrl" value="/planController/planevtsrc.action"><c:param name="planId" value="${param.evtSrcId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit plan source events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit plan source events</h1>
<form class="act" method="post" action="${ctx}/planController/editplanevtsrc.action">
<p>evtSrcId (plan id) <input name="evtSrcId"></p>
<p>evtId (comma-separated) <input name="evtId"></p>
<p>trigerType <input name="trigerType"></p>
<p>batchRule <input name="batchRule" value="0"></p>
<p>dateRule <input name="dateRule"></p>
<p>orgRule (org code) <input name="orgRule"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${backUrl}">Plan source events</a></p>
</body>
</html>
