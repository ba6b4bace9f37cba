<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Change job status</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Change job status</h1>
<form class="act" method="post" action="${ctx}/jobinfoController/editModifyJobStatus.action">
<p>jobids <input name="jobids" size="70"></p>
<p>modifyType <select name="modifyType"><option value="1">1 open</option><option value="0">0 closed</option></select> (stored as the jobs' avbFlag)</p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/job/joblist.jsp">Jobs</a></p>
</body>
</html>
