<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit variable</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Edit variable</h1>
<form class="act" method="post" action="${ctx}/varInfoController/edit.action">
<p>varId <input name="varId"></p>
<p>varName <input name="varName"></p>
<p>varType <select name="varType"><option value="1">1</option><option value="2">2 (value stored scrambled)</option></select></p>
<p>varValue <input name="varValue"></p>
<p>varDesc <input name="varDesc"></p>
<input type="hidden" name="extColumn1" value="0"><input type="hidden" name="extColumn2" value="0"><input type="hidden" name="extColumn3"><input type="hidden" name="extColumn4">
<p><input type="submit" value="Submit"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/sms/sysmng/varList.jsp">Variables</a></p>
</body>
</html>
