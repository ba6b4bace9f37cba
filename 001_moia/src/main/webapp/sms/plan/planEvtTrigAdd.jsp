<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:url var="backUrl" value="/planController/planevttrig.action"><c:param name="planId" value="${param.planId}"/></c:url>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plan trigger events</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Add plan trigger events</h1>
<p>Events (type 1) that do not trigger the plan yet:</p>
<form id="q">planId <input name="planId"> evtName <input name="evtName"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/evtdatatriggrid.action" data-search="q" data-rows="20" data-key="evtId"
	data-cols="evtId,evtName,evtDesc,extClumn1"></table>
<form class="act" method="post" data-grid="g" data-ids="ids" action="${ctx}/planController/addplanevttrig.action">
<p>planId <input name="planId"></p>
<p><input type="submit" value="Add the selected events"></p>
</form>
<p id="msg"></p>
<p><a href="${backUrl}">Plan trigger events</a></p>
</body>
</html>
