<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit return-code class</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit return-code class</h1>
<form class="act" method="post" action="${ctx}/retController/updateretclass.action">
<p>classId <input name="classId" readonly></p>
<p>className <input name="className" ${editFlag}></p>
<input type="hidden" name="className2" value="${fn:escapeXml(className2)}">
<p>classDesc <input name="classDesc"></p>
<p>timeInte <input name="timeInte"></p>
<p>redoTimes <input name="redoTimes"></p>
<input type="hidden" name="extClumn1"><input type="hidden" name="extClumn2"><input type="hidden" name="extClumn3"><input type="hidden" name="extClumn4">
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/retclass/retClassList.jsp">Return-code classes</a></p>
</body>
</html>
