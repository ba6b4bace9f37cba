<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plans</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Plans</h1>
<form id="q">planName <input name="planName"> planType <input name="planType"> avbFlag <input name="avbFlag"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/planController/datagrid.action" data-search="q" data-rows="20" data-key="planId"
	data-cols="planId,planName,planDesc,orgCode,planType,relaTime,overTime,planPri,avbFlag,operType"></table>
<p><a href="${ctx}/planController/planinfo.action">Add</a>
<a class="sel" data-grid="g" data-pass="planId,planName,planDesc,orgCode,typeplan=planType,relaTime,overTime,planPri,avbFlag" href="${ctx}/planController/planinfo.action">Edit</a></p>
<form class="act" data-grid="g" data-ids="ids" action="${ctx}/planController/remove.action"><input type="submit" value="Remove"></form>
<p>Selected plan:
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planpara.action">Parameters</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planevttrig.action">Trigger events</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planevtrela.action">Dependent events</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planevtsrc.action">Source events</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planSendMailConfig.action">Mail configuration</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/planSendSmgConfig.action">Message configuration</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/planController/contactsPerson.action">Contacts</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/userController/planrule.action">Users</a>
<a class="sel" data-grid="g" data-pass="planId" href="${ctx}/userController/newplanuseradd.action">Add users</a></p>
<p>Notify by hand: <a href="${ctx}/planController/sendMail.action">Send mail</a> <a href="${ctx}/planController/sendMsg.action">Send message</a></p>
<p id="msg"></p>
</body>
</html>
