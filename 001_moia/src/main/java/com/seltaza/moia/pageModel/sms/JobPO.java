/*
 * Gathers one row of job monitoring data plus query controls (page, rows, sort, order) in a
 * serializable bean whose accessors only read and assign fields. No field has an initializer, so
 * every reference field starts as null, and only page, rows and batchNum, being primitives, start
 * at 0. Several values are held in a numeric and a text form side by side: retCode with
 * retCodeStr, jobStat with jobStatStr, and detailStat with detailStatStr. Each setter touches one
 * field only, so a caller that fills both forms has to set them separately.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 作业监控实体类
 * 
 *
 */
public class JobPO implements Serializable{

	/**
	 * 页数
	 */
	private int page;
	/**
	 * 每页记录数
	 */
	private int rows;
	/**
	 * 计划名
	 */
	private String planName;

	/**
	 * 日切标志：0-计划，1-任务
	 */
	private String cutFlag;

	/**
	 * 节点名称
	 */
	private String nodeName;
	/**
	 * 任务名称
	 */
	private String taskName;
	/**
	 * 序列名称
	 */
	private String seqName;
	
	/**
	 * 作业名称
	 */
	private String jobName;
	/**
	 * 机构名称
	 */
	private String orgName;
	/**
	 * 批量日期
	 */
	private String jobDate;
	
	/**
	 * 机构Code:0-Global
	 */
	private String orgCode;
	
	/**
	 * 批次号
	 */
	private int batchNum;
	
	/**
	 * 结果码
	 */
	private Integer retCode;
	/**
	 * 结果码字符串
	 */
	private String retCodeStr;
	/**
	 * 计划实例号
	 */
	private String planInstNum;
	/**
	 * 任务实例号
	 */
	private String taskInstNum;
	/**
	 * 作业状态
	 */
	private String jobStatStr;
	
	/**
	 * 明细状态
	 */
	private String detailStatStr;
	
	/**
	 * 状态消息
	 */
	private String statMsg;
	
	/**
	 * 到达时间:任务事件时间
	 */
	private String eventTime;
	
	/**
	 * 远程响应时间
	 */
	private String resTime;
	
	/**
	 * 传送时间
	 */
	private String transTime;
	
	/**
	 * 开始时间
	 */
	private String startTime;
	
	/**
	 * 启动结果原始时间
	 */
	private String startTimeSrc;
	/**
	 * 结束时间
	 */
	private String endTime;
	
	/**
	 * 运行时间
	 */
	private Integer runTime;
	
	/**
	 * 作业重运行次数
	 */
	private Integer redoTimes;
	
	/**
	 * 实例号
	 */
	private String instNum;
	/**
	 * 计划ID
	 */
	private String planId;
	/**
	 * 任务ID
	 */
	private String taskId;
	/**
	 * 作业状态
	 */
	private Integer jobStat;
	
	/**
	 * 任务状态、计划状态也使用该字段；分
	 * 计划状态时，对应计划状态
	 * 任务状态时，对应任务状态：到达，启动，执行中等
	 */
	private Integer detailStat;
	
	/**
	 * 节点ID
	 */
	private String nodeId;
	
	/**
	 * 作业ID
	 */
	private String jobId;
	
	/**
	 * 序列ID
	 */
	private String seqId;
	
	/**
	 * 操作类型
	 */
	private String operType;
	/**
	 * 监控类型
	 */
	private Object monitorType;
	
	/**
	 * 节点处理P节点
	 */
	private String dealPnode;
	/**
	 * 节点处理P节点的ID
	 */
	private String dealPnodeId;

	/**
	 * 用于标示节点实例血色显示，对应DB_DIC_NODE表
	 * stat列
	 * 等于10,11时，血色显示
	 */
	private String stateColor;
	
	/**
	 * 作业有效标志
	 */
	private String avbFlag;
	
	/**
	 * 功能类型
	 */
	private String funcType;
	
	/**
	 * 任务节点ID
	 */
	private String taskNodeId;
	/**
	 * 任务节点名称
	 */
	private String taskNodeName;
	
	/**
	 * 作业描述
	 */
	private String jobDesc;
	
	/**
	 * 排序字段
	 */
	private String sort;
	
	/**
	 * 排序顺序
	 */
	private String order;
	
	

	/**
	 * Returns 0 when no page was set, as page is a primitive int. No lower bound is enforced, so 0
	 * or negative values pass through unchanged.
	 */
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * Like getPage, this starts at 0 and is not validated. It is stored with no check against
	 * page.
	 */
	public int getRows() {
		return rows;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	/**
	 * Returns the flag text exactly as set, or null until then. The class does not restrict it to
	 * any set of values.
	 */
	public String getCutFlag() {
		return cutFlag;
	}
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}

	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * 任务名称
	 */
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	/**
	 * 序列名称
	 */
	public String getSeqName() {
		return seqName;
	}
	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}
	/**
	 * 作业名称
	 */
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	/**
	 * 机构名称
	 */
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/**
	 * 批量日期
	 */
	public String getJobDate() {
		return jobDate;
	}
	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}
	/**
	 * 机构Code:0-Global
	 */
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	/**
	 * 批次号
	 */
	public int getBatchNum() {
		// Primitive int, so an unset batch number reads as 0 and can never be null, unlike the
		// Integer fields such as retCode.
		return batchNum;
	}
	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}
	
	/**
	 * 结果码
	 */
	public Integer getRetCode() {
		return retCode;
	}
	/**
	 * Sets only the numeric code. retCodeStr keeps its previous value, so setting 0 on a new
	 * instance leaves retCodeStr null.
	 */
	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}
	
	/**
	 * 结果码字符串
	 */
	public String getRetCodeStr() {
        return retCodeStr;
    }
    public void setRetCodeStr(String retCodeStr) {
        this.retCodeStr = retCodeStr;
    }
	/**
	 * 计划实例号
	 */
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	/**
	 * 任务实例号
	 */
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	/**
	 * 作业状态
	 */
	public String getJobStatStr() {
		return jobStatStr;
	}
	/**
	 * Stores the text independently of jobStat. The two are never derived from each other inside
	 * this class.
	 */
	public void setJobStatStr(String jobStatStr) {
		this.jobStatStr = jobStatStr;
	}
	
	/**
	 * 明细状态
	 */
	public String getDetailStatStr() {
        return detailStatStr;
    }
    public void setDetailStatStr(String detailStatStr) {
        this.detailStatStr = detailStatStr;
    }
	
	/**
	 * 状态消息
	 */
	public String getStatMsg() {
		return statMsg;
	}
	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	/**
	 * 到达时间:任务事件时间
	 */
	public String getEventTime() {
		return eventTime;
	}
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
	
	/**
	 * 远程响应时间
	 */
	public String getResTime() {
		return resTime;
	}
	public void setResTime(String resTime) {
		this.resTime = resTime;
	}

	/**
	 * 传送时间
	 */
	public String getTransTime() {
		return transTime;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	
	/**
	 * 开始时间
	 */
	
	public String getStartTime() {
		return startTime;
	}
	/**
	 * Overwrites only startTime. startTimeSrc is a separate field with its own setter, so updating
	 * one leaves the other as it was.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * 结束时间
	 */
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * 运行时间
	 */
	
	public Integer getRunTime() {
		return runTime;
	}
	/**
	 * Boxed Integer, so null is allowed. A caller that unboxes getRunTime into an int when it was
	 * never set gets NullPointerException.
	 */
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	/**
	 * 作业重运行次数
	 */
	public Integer getRedoTimes() {
		return redoTimes;
	}
	public void setRedoTimes(Integer redoTimes) {
		this.redoTimes = redoTimes;
	}
	/**
	 * 实例号
	 */
	public String getInstNum() {
		return instNum;
	}
	
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}
	/**
	 * 计划ID
	 */
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	/**
	 * 任务ID
	 */
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	
	/**
	 * 作业状态
	 */
	public Integer getJobStat() {
		return jobStat;
	}
	/**
	 * Sets only the numeric state and leaves jobStatStr untouched.
	 */
	public void setJobStat(Integer jobStat) {
		this.jobStat = jobStat;
	}
	
	/**
	 * 明细状态
	 */
	public Integer getDetailStat() {
        return detailStat;
    }
    /**
     * Stores any Integer with no check. The same field can carry either kind of state, and nothing
     * here records which kind was set, so readers must know it from context.
     */
    public void setDetailStat(Integer detailStat) {
        this.detailStat = detailStat;
    }
	
	/**
	 * 节点ID
	 */
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	/**
	 * 作业ID
	 */
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	/**
	 * 序列ID
	 */
	public String getSeqId() {
		return seqId;
	}
	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}
	/**
	 * 操作类型
	 */
	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}

	/**
	 * 作业有效标志
	 */
	public String getAvbFlag() {
		return avbFlag;
	}
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}
	
	/**
	 * 监控类型
	 */
	public Object getMonitorType() {
		// Typed as Object, so any value fits. For the bean to serialize, the assigned object must
		// itself be Serializable; otherwise writing it throws NotSerializableException.
		return monitorType;
	}
	public void setMonitorType(Object monitorType) {
		this.monitorType = monitorType;
	}
	/**
	 * 节点处理P节点
	 */
	public String getDealPnode() {
		return dealPnode;
	}
	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}
	
	/**
	 * 用于标示节点实例血色显示，对应DB_DIC_NODE表
	 * stat列
	 * 等于10,11时，血色显示
	 */
	public String getStateColor() {
		return stateColor;
	}
	/**
	 * Stores the code as a String, so comparing it with 10 or 11 needs a string comparison; the
	 * value is not parsed into a number here.
	 */
	public void setStateColor(String stateColor) {
		this.stateColor = stateColor;
	}
		
	/**
	 * 功能类型
	 */
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	
    /**
     * Refers to serialVersionUID, which is declared below. A method body may use a field declared
     * later in the class, so the order of these members does not matter.
     */
    public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
    /**
     * Fixed at 1L. Keeping it unchanged lets serialized objects be read back after compatible
     * edits, while changing it makes older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * 任务节点ID
	 */
	public String getTaskNodeId() {
		return taskNodeId;
	}
	public void setTaskNodeId(String taskNodeId) {
		this.taskNodeId = taskNodeId;
	}
	/**
	 * 任务节点名
	 */
	public String getTaskNodeName() {
		return taskNodeName;
	}
	public void setTaskNodeName(String taskNodeName) {
		this.taskNodeName = taskNodeName;
	}
	
	/**
	 * Returns the start-time text kept apart from startTime, or null until set. No formatting
	 * links the two.
	 */
	public String getStartTimeSrc() {
		return startTimeSrc;
	}
	public void setStartTimeSrc(String startTimeSrc) {
		this.startTimeSrc = startTimeSrc;
	}
	public String getDealPnodeId() {
		return dealPnodeId;
	}
	public void setDealPnodeId(String dealPnodeId) {
		this.dealPnodeId = dealPnodeId;
	}
	/**
	 * 作业描述
	 */
	public String getJobDesc() {
		return jobDesc;
	}
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
	
	/**
	 * 排序字段
	 */
	public String getSort() {
		return sort;
	}
	/**
	 * Stored verbatim, with no check against the field names of this class or any list of allowed
	 * columns.
	 */
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	/**
	 * 排序顺序
	 */
	public String getOrder() {
		return order;
	}
	/**
	 * Any text is accepted. Values are not limited to an ascending or descending keyword here.
	 */
	public void setOrder(String order) {
		this.order = order;
	}
	
}
