<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Overview settings</title></head>
<body>
<h1>Overview settings</h1>
<form method="post" action="${pageContext.request.contextPath}/dashBoardController/overViewParam.action">
<p>countType <input name="countType"></p>
<p>currentStat <input name="currentStat"></p>
<p>currentCountType <input name="currentCountType"></p>
<p>countDate <input name="countDate"></p>
<p>endTimePoint <input name="endTimePoint"></p>
<p>specialPlan <input name="specialPlan"></p>
<p>countRange <input name="countRange"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
