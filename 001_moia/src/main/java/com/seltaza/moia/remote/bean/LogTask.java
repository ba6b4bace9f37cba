/*
 * Log entry for one task run: task and plan names, instance number, date, status, start and end
 * times, elapsed time, status message and organization. It extends RMIRespose, so it also carries
 * the response status fields.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 任务日志信息
 * 
 */
public class LogTask extends RMIRespose implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 任务名称 */
	private String taskName;

	/** 计划名称 */
	private String planName;

	/** 任务实例号 */
	private String taskInstNum;

	/** 任务日期 */
	private String taskDate;

	/** 状态 */
	private String taskStatStr;

	/** 开始时间 */
	private String startTime;

	/** 结束时间 */
	private String endTime;

	/** 耗时 */
	private Integer runTime;

	/** 操作信息 */
	private String statMsg;

    /** 组织名 */
    private String orgName;

	/**
	 * With only the implicit constructor, every field starts null and is filled through these
	 * setters.
	 */
	public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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
	 * runTime is an Integer that may be null, and it is not computed from startTime and endTime
	 * here.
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

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	/**
	 * Status is kept as a string; no mapping from a numeric state is done here.
	 */
	public String getTaskStatStr() {
		return taskStatStr;
	}

	public void setTaskStatStr(String taskStatStr) {
		this.taskStatStr = taskStatStr;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
	
}
