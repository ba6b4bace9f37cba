/*
 * Carries the live status of one monitored object for the monitoring view, using a single flat
 * shape for plans, tasks, sequences, jobs and day-end drawers. objType tells which kind a row is,
 * and nodeId with planId, taskId, seqId, jobId and parentId places it among its levels. The bean
 * has no logic: counts, averages, progress and colour are stored exactly as given. Unlike the
 * other beans in this package, it does not implement Serializable. Every field, including the
 * numeric ones, starts null.
 */
package com.seltaza.moia.pageModel.sms;

/**
 * 监控平台，对象实时状态view bean
 * 针对plan、task、seq、job、zDate（抽屉）
 *
 */
public class CommonMonitor {
	
	/**
	 * This is the id of the object the row describes. planId, taskId, seqId and jobId are separate
	 * fields, so a row can also carry the ids of the levels it sits under.
	 */
	private String nodeId;
	
	private String nodeName;
	
	private String nodeDesc;
	
	private String objType;
	
	private String planId;
	
	private String taskId;
	
	private String seqId;
	
	private String jobId;
	
	private String avbFlag;//计划专用，是否可用
	
	private String cutFlag;//计划专用，算前预判否
	
	/**
	 * The icon position for drawing the object. These are Integer rather than int, so an
	 * unpositioned object reads as null, not 0.
	 */
	private Integer iconX;
	
	private Integer iconY;
	
	/**
	 * operType is a free string; the bean does not restrict it to the two values named in its
	 * comment.
	 */
	private String operType;//计划专用，计划类型，NORMAL-普通，DEMAND-点拨
	
	private String instNum;//计划专用，日志流水号
	
	private String planInstNum;//日终专用，计划批次号（instNum就是任务批次号）
	
	private String taskInstNum;//日终专用，当前执行任务实例id
	
	/**
	 * objStat and objDetailStat are numeric codes whose meanings the bean does not define.
	 * objStatDesc and statMsg carry text alongside them, and nothing here keeps the codes and the
	 * text in step.
	 */
	private Integer objStat;
	
	private String statMsg;
	
	private Integer objDetailStat;
	
	private String objStatDesc;
	
	private String objDate;
	
	private String orgCode;
	
	private String orgName;
	
	/**
	 * These counters are independent Integers. No code here ties the undo, doing, success, fail
	 * and wait counts to one another or to batchNum, so whoever fills them must keep them
	 * consistent.
	 */
	private Integer batchNum;//多次执行任务数
	
	private Integer undoJobNum;//待执行
	
	private Integer doingJobNum;//执行中
	
	private Integer succJobNum;//成功
	
	private Integer failJobNum;//失败
	
	private Integer waitJobNum;//依赖等待中
	
	/**
	 * Begin and end times are strings with no parsing, so their format is whatever the filler
	 * used. runTime is stored separately rather than derived from them.
	 */
	private String beginTime;
	
	private String endTime;
	
	private Integer runTime;//耗时
	
	/**
	 * dealPnodeId and dealPnodeName travel as a pair for display; the bean does not look one up
	 * from the other.
	 */
	private String dealPnodeId;//计划专用，处理计算节点
	
	private String dealPnodeName;
	
	/**
	 * The history figures mix types: maxCost, avgCost and avgScha are Integers, while avgInit,
	 * avgEvent, avgRes, avgStart and avgEnd are preformatted strings.
	 */
	private Integer maxCost;//计划专用，历史任务中最长耗时
	
	private String maxCostDate;//计划专用，最长耗时任务日期
	
	private Integer avgCost;//计划专用，历史任务中平均耗时
	
	/**
	 * This value is stored, not computed here. For example, a pre-check average of 12 and an
	 * overall average of 10 would be set as 2.
	 */
	private Integer avgScha;//计划专用，历史任务中（算前预判平均耗时-平均耗时）
	
	private String avgInit;//计划专用，历史任务中算前预判平均耗时
	
	private String avgEvent;//计划专用，历史任务中等待平均耗时
	
	private String avgRes;//计划专用，历史任务中等待资源平均耗时
	
	private String avgStart;//计划专用，历史任务中平均启动时间（到几点启动）
	
	private String avgEnd;//计划专用，历史任务中平均结束时间（到几点结束）
	
	/**
	 * progress and succRate are strings, so each ratio arrives preformatted. For example, 30
	 * finished jobs out of 40 gives a success rate of 0.75, written in whatever form the filler
	 * chooses.
	 */
	private String progress;//进度，计划顺利时用不完成Job数/总Job数，计划失败时用失败Job数/已完成Job数
	
	private String succRate;//成功率，已完成job数/总job数
	
	private String stateDate;
	
	/**
	 * The colour is carried as given; the bean does not map a status to a colour.
	 */
	private String stateColor;//状态颜色
	
	/**
	 * The parent is held as a plain id string, not an object reference, so resolving the parent
	 * needs a lookup by id.
	 */
	private String parentId;
	

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDesc() {
		return nodeDesc;
	}

	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getAvbFlag() {
		return avbFlag;
	}

	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	public String getCutFlag() {
		return cutFlag;
	}

	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}

	public Integer getIconX() {
		return iconX;
	}

	public void setIconX(Integer iconX) {
		this.iconX = iconX;
	}

	public Integer getIconY() {
		return iconY;
	}

	public void setIconY(Integer iconY) {
		this.iconY = iconY;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getInstNum() {
		return instNum;
	}

	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}

	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	public Integer getObjStat() {
		return objStat;
	}

	public void setObjStat(Integer objStat) {
		this.objStat = objStat;
	}

	public String getStatMsg() {
		return statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	public Integer getObjDetailStat() {
		return objDetailStat;
	}

	public void setObjDetailStat(Integer objDetailStat) {
		this.objDetailStat = objDetailStat;
	}

	public String getObjStatDesc() {
		return objStatDesc;
	}

	public void setObjStatDesc(String objStatDesc) {
		this.objStatDesc = objStatDesc;
	}

	public String getObjDate() {
		return objDate;
	}

	public void setObjDate(String objDate) {
		this.objDate = objDate;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	public Integer getUndoJobNum() {
		return undoJobNum;
	}

	public void setUndoJobNum(Integer undoJobNum) {
		this.undoJobNum = undoJobNum;
	}

	public Integer getDoingJobNum() {
		return doingJobNum;
	}

	public void setDoingJobNum(Integer doingJobNum) {
		this.doingJobNum = doingJobNum;
	}

	public Integer getSuccJobNum() {
		return succJobNum;
	}

	public void setSuccJobNum(Integer succJobNum) {
		this.succJobNum = succJobNum;
	}

	public Integer getFailJobNum() {
		return failJobNum;
	}

	public void setFailJobNum(Integer failJobNum) {
		this.failJobNum = failJobNum;
	}

	public Integer getWaitJobNum() {
		return waitJobNum;
	}

	public void setWaitJobNum(Integer waitJobNum) {
		this.waitJobNum = waitJobNum;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public String getDealPnodeId() {
		return dealPnodeId;
	}

	public void setDealPnodeId(String dealPnodeId) {
		this.dealPnodeId = dealPnodeId;
	}

	public String getDealPnodeName() {
		return dealPnodeName;
	}

	public void setDealPnodeName(String dealPnodeName) {
		this.dealPnodeName = dealPnodeName;
	}

	public Integer getMaxCost() {
		return maxCost;
	}

	public void setMaxCost(Integer maxCost) {
		this.maxCost = maxCost;
	}

	public String getMaxCostDate() {
		return maxCostDate;
	}

	public void setMaxCostDate(String maxCostDate) {
		this.maxCostDate = maxCostDate;
	}

	public Integer getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(Integer avgCost) {
		this.avgCost = avgCost;
	}

	public Integer getAvgScha() {
		return avgScha;
	}

	public void setAvgScha(Integer avgScha) {
		this.avgScha = avgScha;
	}

	public String getAvgInit() {
		return avgInit;
	}

	public void setAvgInit(String avgInit) {
		this.avgInit = avgInit;
	}

	public String getAvgEvent() {
		return avgEvent;
	}

	public void setAvgEvent(String avgEvent) {
		this.avgEvent = avgEvent;
	}

	public String getAvgRes() {
		return avgRes;
	}

	public void setAvgRes(String avgRes) {
		this.avgRes = avgRes;
	}

	public String getAvgStart() {
		return avgStart;
	}

	public void setAvgStart(String avgStart) {
		this.avgStart = avgStart;
	}

	public String getAvgEnd() {
		return avgEnd;
	}

	public void setAvgEnd(String avgEnd) {
		this.avgEnd = avgEnd;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getSuccRate() {
		return succRate;
	}

	public void setSuccRate(String succRate) {
		this.succRate = succRate;
	}

	public String getStateDate() {
		return stateDate;
	}

	public void setStateDate(String stateDate) {
		this.stateDate = stateDate;
	}

	public String getStateColor() {
		return stateColor;
	}

	public void setStateColor(String stateColor) {
		this.stateColor = stateColor;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	
}
