/*
 * Serializable filter for a plan log query: plan name, instance number, plan date, organisation
 * name and a start and end time window. All values are strings passed on unchanged, and unlike the
 * log result beans it does not extend RMIRespose.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划日志查询请求
 */
public class LogPlanQuery implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	/** 计划实例号 */
	private String planInstNum;

	/** 计划日期 */
	private String planDate;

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
	 * Both bounds of the window are plain strings; no format or ordering between them is checked
	 * here.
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
