<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Import task data</title></head>
<body>
<h1>Import task data</h1>
<p>fileName: ${fileName}</p>
<form method="post" action="${pageContext.request.contextPath}/excelController/importdata.action">
<input type="hidden" name="fileName" value="${fileName}">
<input type="hidden" name="fileType" value="3">
<p><input type="submit" value="Submit"></p>
</form>
</body>
</html>
