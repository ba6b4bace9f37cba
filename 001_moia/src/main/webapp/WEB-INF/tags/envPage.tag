<%@ tag pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ attribute name="page" required="true" %>
<%-- In GM mode the run data stays in the environments: the page offers the same page of each environment, signed on
     with this session's emId (envTest.action), and shows nothing of its own. --%>
<% if (com.seltaza.moia.pageModel.EmHolder.isGmServer()) { %>
<table class="grid" id="envs" data-url="${pageContext.request.contextPath}/envController/envDg.action" data-rows="50" data-key="envId"
	data-cols="envName,envUrl,envStatus"></table>
<form class="act" action="${pageContext.request.contextPath}/envTest.action"><input type="submit" value="Sign on to the environments"></form>
<p><a href="#" onclick="var r = moia.selected('envs')[0]; if (r) window.open(r.envUrl + '${page}?emId=${pageContext.session.id}'); return false;">Open</a>
	this page in the ticked environment</p>
<p id="msg"></p>
</body>
</html>
<% throw new javax.servlet.jsp.SkipPageException(); } %>
