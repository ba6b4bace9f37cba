<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Node resources</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Node resources</h1>
<form id="q">pnodeId <input name="pnodeId"> <input type="submit" value="Search"></form>
<table class="grid" id="g" data-url="${ctx}/pndController/pndresinfoList.action" data-search="q" data-key="resName"
	data-cols="pnodeId,resName,resLocation,resPools,resDesc"></table>
<p><a class="sel" data-grid="g" data-pass="pnodeId,resNames=resName,resLocations=resLocation,resPoolss=resPools,resDescs=resDesc"
 href="${ctx}/pndController/resList.action">Edit ticked resource</a></p>
<h2>Update resources</h2>
<p>Lists are comma-separated, one entry per resource, in the same order (a description of one space means empty).</p>
<form class="act" data-grid="g" action="${ctx}/pndController/addpndresinfo.action">
<p>pnodeId <input name="pnodeId"></p>
<p>resNames <input name="resNames"></p>
<p>resLocations <input name="resLocations"></p>
<p>resPoolss <input name="resPoolss"></p>
<p>resDescs <input name="resDescs"></p>
<p><input type="submit" value="Save"></p>
</form>
<p id="msg"></p>
<p><a href="${ctx}/pndController/open.action">Nodes</a></p>
</body>
</html>
