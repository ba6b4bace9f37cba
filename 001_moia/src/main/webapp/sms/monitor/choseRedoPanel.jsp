<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Redo with options</title><script src="${pageContext.request.contextPath}/js/moia.js"></script></head>
<body>
<h1>Redo with options</h1>
<p>objType: ${objType}</p>
<form class="act" method="post" action="${pageContext.request.contextPath}/cmdController/choseRedo.action">
<p>planId <input name="planId"></p>
<p>nodeId <input name="nodeId"></p>
<p>objType <input name="objType" value="${objType}"></p>
<p>objStat <input name="objStat"></p>
<p>objId <input name="objId"></p>
<p>insNum <input name="insNum"></p>
<p>redoDate <input name="redoDate" value="${defalutDate}"></p>
<p>runType <input name="runType"></p>
<p>runNode <select name="runNode"><option value=""></option><c:forEach items="${pnodes}" var="p"><option value="${p.pnodeId}">${p.pnodeName}</option></c:forEach></select></p>
<p>paras <textarea name="paras">${paras}</textarea></p>
<p><input type="submit" value="Redo"></p>
</form>
<p id="msg"></p>
<p><a href="${pageContext.request.contextPath}/planMonitorController/planStatusCount.action">Plan status</a> <a href="${pageContext.request.contextPath}/statusJobController/jobStatusCount.action">Job status</a></p>
</body>
</html>
