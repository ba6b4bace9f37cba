<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Plan flow monitor</title></head>
<body>
<h1>Plan flow monitor</h1>
<p>planId: ${planId}</p>
<p>planInstNum: ${planInstNum}</p>
<p>planStat: ${planStat}</p>
<p>tabName: ${tabName}</p>
<p>curDate: ${curDate}</p>
<p>userId: ${userId}</p>
<p>ipAddr: ${ipAddr}</p>
</body>
</html>
