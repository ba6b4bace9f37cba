<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Password rules</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Password rules</h1>
<table class="grid" id="g" data-url="${ctx}/pwdPatternInfoController/patternList.action" data-key="patternName"
	data-cols="patternId,patternName,patternRemark,patternValue,effectFlag,patternType,tipsMsg"></table>
<h2>Change the ticked rules</h2>
<form class="act" data-grid="g" data-pass="patternNameList=patternName" method="post" action="${ctx}/pwdPatternInfoController/savePwdPattern.action">
<p>patternValueList <input name="patternValueList" size="20"> checkedList <input name="checkedList" size="30">
(one entry per ticked rule, in the grid's order, joined by commas; checked: true turns a rule on, false turns it off)</p>
<p><input type="submit" value="Save"></p>
</form>
<p id="msg"></p>
<h2>My password history</h2>
<table class="grid" id="h" data-url="${ctx}/pwdPatternInfoController/getHisPwd.action" data-key="hisId"
	data-cols="hisId,userId,hisOrder,createTime"></table>
<p><a href="${ctx}/userController/pwdmodify.action">Change my password</a></p>
</body>
</html>
