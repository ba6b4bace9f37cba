/*
 * Serializable filter for a task log query: plan and task names, task instance number, task date,
 * organisation name and a start and end time window. All values are strings passed on unchanged,
 * and it does not extend RMIRespose.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 任务日志查询请求
 */
public class LogTaskQuery implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	/** 任务名称 */
	private String taskName;

	/** 任务实例号 */
	private String taskInstNum;

	/** 任务日期 */
	private String taskDate;

	/** 组织名 */
	private String orgName;

	/** 开始时间 */
	private String startTime;

	/** 结束时间 */
	private String endTime;

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	/**
	 * A task date here, where LogPlanQuery filters on a plan date.
	 */
	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Both bounds of the window are plain strings; no format or ordering is checked here.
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
}
