<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Alarm music</title><script src="${ctx}/js/moia.js"></script></head>
<body>
<h1>Alarm music</h1>
<form class="act" data-out="out" method="post" action="${ctx}/MusicController/get.action"><input type="submit" value="Show settings"></form>
<p id="msg"></p>
<pre id="out"></pre>

<h2>Pause the music</h2>
<form class="act" data-out="out" method="post" action="${ctx}/MusicController/setTime.action">closeTime (minutes, 0 resumes) <input name="closeTime" value="0" size="5">
 <input type="submit" value="Set"></form>

<h2>Music file</h2>
<form class="act" data-out="out" method="post" enctype="multipart/form-data" action="${ctx}/MusicController/setMusicFile.action">
fileFlag <select name="fileFlag"><option value="-1">-1 default music (bkground.mp3)</option><option value="1">1 uploaded file</option></select>
 musicFile <input type="file" name="musicFile"> <input type="submit" value="Set"></form>

<h2>Both at once (older form)</h2>
<form class="act" data-out="out" method="post" enctype="multipart/form-data" action="${ctx}/MusicController/set.action">
fileFlag <select name="fileFlag"><option value="0">0 keep file</option><option value="1">1 upload file</option></select> musicFile <input type="file" name="musicFile">
 closeFlag <select name="closeFlag"><option value="0">0 keep pause</option><option value="1">1 set pause</option></select> closeTime <input name="closeTime" value="0" size="5">
 <input type="submit" value="Set"></form>
</body>
</html>
