<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Job parameter</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Job parameter</h1>
<p>Program: ${funcInfo.funcId} ${funcInfo.funcName} ${funcInfo.funcType} ${funcInfo.funcDesc}</p>
<form class="act" method="post" action="${ctx}/jobinfoController/${empty param.paramId ? 'addJobPara' : 'setJobPara'}.action">
<p>jobId <input name="jobId"></p>
<c:if test="${not empty param.paramId}"><p>paramId <input name="paramId" readonly> paramOrder <input name="paramOrder"></p></c:if>
<p>paramName <input name="paramName"></p>
<p>paramType <input name="paramType"></p>
<p>paramProfix <input name="paramProfix"></p>
<p>paramVal <input name="paramVal"></p>
<p>profixDesc <input name="profixDesc"></p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/jobinfoController/jobpara.action?jobId=${fn:escapeXml(param.jobId)}&amp;funcId=${fn:escapeXml(param.funcId)}">Job parameters</a></p>
</body>
</html>
