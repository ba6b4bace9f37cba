<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Add plan dependent events</title></head>
<body>
<h1>Add plan dependent events</h1>
<form method="post" action="${pageContext.request.contextPath}/planController/addplanevtrela.action">
<p>evtDesId <input name="evtDesId"></p>
<p>planevtFlag <input name="planevtFlag"></p>
<p>evtId <input name="evtId"></p>
<p>evtNames <input name="evtNames"></p>
<p>evtDescs <input name="evtDescs"></p>
<p>evtTypes <input name="evtTypes"></p>
<p>planruleFlag <input name="planruleFlag"></p>
<p>batchRule <input name="batchRule" value="0"></p>
<p>dateRule <input name="dateRule"></p>
<p>orgRule <input name="orgRule"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
