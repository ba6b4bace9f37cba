/*
 * Reports the runtime state of one job instance: its names, instance number, status text, date,
 * return code, redo count, executing node, group, times and status message. It extends RMIRespose,
 * so a single job's state can be returned as a remote response on its own. Every field here is a
 * String, including runTime and redoTimes. Any numeric reading therefore happens outside this
 * class. The accessors only store and return values.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class appStatusJob extends RMIRespose implements Serializable {
	
	/**
	 * Must match between sender and receiver for Java serialization to read the object.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Node identifier as a String; it has no field comment, unlike the rest.
	 */
	private String nodeId;
	
	/**
	 * 作业名称
	 */
	private String jobName;
	
	/**
	 * 作业描述
	 */
	private String jobDesc;
	
	/**
	 * 计划名称
	 */
	private String planName;
	
	/**
	 * 任务节点名称
	 */
	private String taskNodeName;
	
	/**
	 * 序列名称
	 */
	private String seqName;
	
	/**
	 * 作业实例号
	 */
	private String instNum;
	
	/**
	 * 作业详细状态名称
	 */
	private String detailStatStr;
	
	/**
	 * 作业日期
	 */
	private String jobDate;
	
	/**
	 * 返回状态码
	 */
	private String retCode;
	
	/**
	 * 重做次数
	 */
	private String redoTimes;
	
	/**
	 * 执行节点
	 */
	private String dealPnode;
	
	/**
	 * 作用组
	 */
	private String orgCode;
	
	/**
	 * 开始时间
	 */
	private String startTime;
	
	/**
	 * 结束时间
	 */
	private String endTime;
	
	/**
	 * 所用时间
	 */
	private String runTime;
	
	/**
	 * 状态明细描述
	 */
	private String statMsg;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskNodeName() {
		return taskNodeName;
	}

	public void setTaskNodeName(String taskNodeName) {
		this.taskNodeName = taskNodeName;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	/**
	 * Holds the status as a name in text, unlike the Integer detailStat in SeqStat and TaskStat.
	 */
	public String getDetailStatStr() {
		return detailStatStr;
	}

	public void setDetailStatStr(String detailStatStr) {
		this.detailStatStr = detailStatStr;
	}

	public String getJobDate() {
		return jobDate;
	}

	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	/**
	 * A String, not a number, so a count must be parsed by the reader, and non-numeric text is
	 * stored unchecked.
	 */
	public String getRedoTimes() {
		return redoTimes;
	}

	public void setRedoTimes(String redoTimes) {
		this.redoTimes = redoTimes;
	}

	public String getDealPnode() {
		return dealPnode;
	}

	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * A String here, whereas SeqStat and TaskStat hold runTime as an Integer.
	 */
	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	/**
	 * Named statMsg, while the matching field in SeqStat and TaskStat is stateMsg, so bean mapping
	 * treats them as different properties.
	 */
	public String getStatMsg() {
		return statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	public String getInstNum() {
		return instNum;
	}

	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	/**
	 * Stored as text alongside startTime; runTime is kept separately and is not derived from the
	 * two times.
	 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
