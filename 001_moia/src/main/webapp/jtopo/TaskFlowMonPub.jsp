<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Task flow monitor</title></head>
<body>
<h1>Task flow monitor</h1>
<p>planId: ${planId}</p>
<p>taskId: ${taskId}</p>
<p>taskNodeId: ${taskNodeId}</p>
<p>taskInstNum: ${taskInstNum}</p>
<p>planInstNum: ${planInstNum}</p>
<p>seqId: ${seqId}</p>
<p>objStat: ${objStat}</p>
<p>tabName: ${tabName}</p>
<p>scrSeqHeight: ${scrSeqHeight}</p>
<p>scrSeqWidth: ${scrSeqWidth}</p>
<p>curDate: ${curDate}</p>
<p>userId: ${userId}</p>
<p>ipAddr: ${ipAddr}</p>
</body>
</html>
