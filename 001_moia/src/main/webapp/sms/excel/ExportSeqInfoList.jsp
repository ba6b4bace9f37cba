<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Export seq data</title></head>
<body>
<h1>Export seq data</h1>
<form method="post" action="${pageContext.request.contextPath}/excelController/exportfile.action">
<input type="hidden" name="fileType" value="4">
<p>objId <input name="objId"></p>
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
