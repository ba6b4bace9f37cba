<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Edit plan source events</title></head>
<body>
<h1>Edit plan source events</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/editplanevtsrc.action">
<p>evtSrcId <input name="evtSrcId"></p>
<p>evtId <input name="evtId"></p>
<p>trigerType <input name="trigerType"></p>
<p>batchRule <input name="batchRule" value="0"></p>
<p>dateRule <input name="dateRule"></p>
<p>orgRule <input name="orgRule"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
