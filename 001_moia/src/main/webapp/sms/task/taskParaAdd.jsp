<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add task parameters</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add task parameters</h1>
<form class="act" method="post" action="${ctx}/taskController/addtaskpara.action">
<p>taskId <input name="taskId"></p>
<p>paranames <input name="paranames"> (comma-separated)</p>
<p>paraids <input name="paraids" value="P"> (one per name: P for a new parameter, else the paramId to rename)</p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/taskController/taskpara.action?taskId=${fn:escapeXml(param.taskId)}">Task parameters</a></p>
</body>
</html>
