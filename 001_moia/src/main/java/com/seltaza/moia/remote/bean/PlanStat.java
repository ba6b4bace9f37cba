/*
 * Carries one plan run's statistics as a serializable remote response. Because it extends
 * RMIRespose, each instance also holds that base's success flag, description, details, result and
 * paging fields. Alongside them it stores the plan's identity, business date, organization, batch,
 * overall status, job counts by state, timing, and nested task and control statistics. It has no
 * logic of its own: each field other than serialVersionUID has only a plain getter and setter, and
 * PlanStatRespose collects instances into a list.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class PlanStat extends RMIRespose implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 计划编号
	 */
	private String planId;
	/**
	 * 计划名称
	 */
	private String planName;
	
	/**
	 * 计划实例号
	 */
	private String planInstNum;

	/**
	 * 计划类型
	 */
	private String planType;
	
	/**
	 * 计划描述
	 */
	private String planDesc;
	
	/**
	 * 业务日期
	 */
	private String planDate;

	/**
	 * 营业机构
	 */
	private String orgName;

	/**
	 * 批次号
	 */
	private Integer batchNum;

	/**
	 * 作业总体状态
	 */
	private Integer detailStat;
	
	/**
	 * 详细说明
	 */
	private String stateMsg;
	
	/**
	 * 运行服务器
	 */
	private String runNodeName;
	
	/**
	 * 未处理作业
	 */
	private Integer undoJob;

	/**
	 * 等待中作业
	 */
	private Integer waitJob;

	/**
	 * 处理中作业
	 */
	private Integer dealJob;

	/**
	 * 处理成功作业
	 */
	private Integer succJob;

	/**
	 * 处理失败作业
	 */
	private Integer failJob;

	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * 运行时间
	 */
	private Integer runTime;
	
	/**
	 * 节点作业统计
	 */
	private List<TaskStat> taskStats;
	
	/**
	 * 控制子类信息
	 */
	private List<CtrStat> ctrStats;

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
	
	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getPlanDesc() {
		return planDesc;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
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

	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * The overall job status is a boxed Integer, so an unset value reads back as null rather than
	 * 0. Callers that unbox it into an int must check for null first.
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

	public String getRunNodeName() {
		return runNodeName;
	}

	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}

	/**
	 * The five job counters (undone, waiting, in progress, succeeded, failed) are set
	 * independently. Nothing here checks that they add up to any total, so each can be null or any
	 * value the producer stored.
	 */
	public Integer getUndoJob() {
		return undoJob;
	}

	public void setUndoJob(Integer undoJob) {
		this.undoJob = undoJob;
	}

	public Integer getWaitJob() {
		return waitJob;
	}

	public void setWaitJob(Integer waitJob) {
		this.waitJob = waitJob;
	}

	public Integer getDealJob() {
		return dealJob;
	}

	public void setDealJob(Integer dealJob) {
		this.dealJob = dealJob;
	}

	public Integer getSuccJob() {
		return succJob;
	}

	public void setSuccJob(Integer succJob) {
		this.succJob = succJob;
	}

	public Integer getFailJob() {
		return failJob;
	}

	public void setFailJob(Integer failJob) {
		this.failJob = failJob;
	}

	/**
	 * Start and end times are strings in whatever format the producer wrote. Run time is a
	 * separate Integer and is not computed from them here.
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

	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	/**
	 * The task and control statistic lists are kept by reference as passed in, so later changes to
	 * the passed list show through these getters. Either list is null if it was never set.
	 */
	public List<TaskStat> getTaskStats() {
		return taskStats;
	}

	public void setTaskStats(List<TaskStat> taskStats) {
		this.taskStats = taskStats;
	}

	public List<CtrStat> getCtrStats() {
		return ctrStats;
	}

	public void setCtrStats(List<CtrStat> ctrStats) {
		this.ctrStats = ctrStats;
	}

}
