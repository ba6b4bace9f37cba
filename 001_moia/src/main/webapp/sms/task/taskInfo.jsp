<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Tasks</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>${empty param.taskId ? 'Add task' : 'Edit task'}</h1>
<form class="act" method="post" action="${ctx}/taskController/${empty param.taskId ? 'add' : 'edit'}.action">
<c:if test="${not empty param.taskId}"><p>taskId <input name="taskId" readonly></p></c:if>
<p>taskName <input name="taskName"></p>
<p>taskDesc <input name="taskDesc"></p>
<p>pauseFlag <input name="pauseFlag" value="0"> (0 not paused)</p>
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/task/tasklist.jsp">Tasks</a></p>
</body>
</html>
