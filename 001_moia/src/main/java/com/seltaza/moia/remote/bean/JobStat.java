/*
 * Serializable value holder describing one job run inside a plan and task: the plan's identity,
 * instance and date, the organisation and batch, the task node and job node it belongs to, a
 * numeric completion status with its message, the execution group, and start, end and run times.
 * It extends RMIRespose, so an instance is also the response object of a remote call and carries
 * whatever that base adds. Every field is set and read only through plain accessors, with no
 * checks or conversion, and dates and times stay as the strings supplied.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 作业状态信息
 */
public class JobStat extends RMIRespose implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划ID */
	private String planId;

	/** 计划名称 */
	private String planName;

	/** 计划实例号 */
	private String planInstNum;

	/** 计划日期 */
	private String planDate;

	/** 组织名称 */
	private String orgName;

	/** 批次号 */
	private Integer batchNum;

	/** 任务名称 */
	private String taskName;

	/** 任务描述 */
	private String taskDesc;

	/** 任务节点id */
	private String taskNodeId;

	/** 任务节点名称 */
	private String taskNode;

	/** 任务节点实例号 */
	private String taskInstNum;

	/** 作业节点id */
	private String jobNodeId;

	/** 作业名称 */
	private String jobName;

	/** 作业描述 */
	private String jobDesc;

	/** 完成状态 */
	private Integer detailStat;

	/** 状态明细描述 */
	private String stateMsg;

	/** 作业日期 */
	private String jobDate;

	/** 执行组 */
	private String runNodeName;

	/** 开始时间 */
	private String startTime;

	/** 结束时间 */
	private String endTime;

	/** 执行时间 */
	private Integer runTime;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Boxed Integer, so an unset batch reads as null; code that unboxes it must check for null
	 * first.
	 */
	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	/**
	 * The task node is held both as an id here and as a name in taskNode; nothing in this bean
	 * ties the two together.
	 */
	public String getTaskNodeId() {
		return taskNodeId;
	}

	public void setTaskNodeId(String taskNodeId) {
		this.taskNodeId = taskNodeId;
	}

	public String getTaskNode() {
		return taskNode;
	}

	public void setTaskNode(String taskNode) {
		this.taskNode = taskNode;
	}

	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	public String getJobNodeId() {
		return jobNodeId;
	}

	public void setJobNodeId(String jobNodeId) {
		this.jobNodeId = jobNodeId;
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

	/**
	 * Raw completion code with no mapping to meaning here; the readable detail travels separately
	 * in stateMsg.
	 */
	public Integer getDetailStat() {
		return detailStat;
	}

	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}

	public String getStateMsg() {
		return stateMsg;
	}

	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}

	public String getJobDate() {
		return jobDate;
	}

	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}

	public String getRunNodeName() {
		return runNodeName;
	}

	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}

	/**
	 * Start and end times are strings kept exactly as set; nothing here parses them or checks that
	 * the end follows the start.
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Stored as given and not computed from startTime and endTime, so the three only agree if the
	 * caller sets them consistently.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
}
