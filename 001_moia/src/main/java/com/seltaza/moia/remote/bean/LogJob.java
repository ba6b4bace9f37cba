/*
 * Serializable record of one job log entry, sent as a remote response through RMIRespose. It holds
 * job, task and plan names, the task instance number, the job date, a status already rendered as
 * text, start and end times, elapsed time, an operation message, an organisation code and the
 * physical node that handled the job, all passed through plain accessors unchanged.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 作业日志信息
 */
public class LogJob extends RMIRespose implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 作业名称 */
	private String jobName;

	/** 任务名称 */
	private String taskName;

	/** 计划名称 */
	private String planName;

	/** 任务实例号 */
	private String taskInstNum;

	/** 作业日期 */
	private String jobDate;

	/** 状态 */
	private String jobStatStr;

	/** 开始时间 */
	private String startTime;

	/** 结束时间 */
	private String endTime;

	/** 耗时 */
	private Integer runTime;

	/** 操作信息 */
	private String statMsg;

	/** 组织 */
	private String orgCode;

	/** 物理节点 */
	private String dealPnode;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	public String getJobDate() {
		return jobDate;
	}

	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}

	/**
	 * Status is text here, whereas JobStat carries a numeric detailStat alongside a separate
	 * message.
	 */
	public String getJobStatStr() {
		return jobStatStr;
	}

	public void setJobStatStr(String jobStatStr) {
		this.jobStatStr = jobStatStr;
	}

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
	 * Boxed, so null when never set.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public String getStatMsg() {
		return statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	/**
	 * Holds an organisation code, while the query beans and JobStat carry an organisation name.
	 */
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getDealPnode() {
		return dealPnode;
	}

	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}
}
