/*
 * Holds the state of one task within a plan run. It has the same identifying and timing fields as
 * SeqStat, plus five per-state job counters. Its child lists of SeqStat and JobStat form the top
 * of a tree whose SeqStat nodes can nest further. It extends RMIRespose, so each instance also
 * carries the inherited response fields and can be returned on its own. It is Serializable, so
 * everything in the child lists must be serializable too. All members are plain accessors with no
 * derived values.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

public class TaskStat extends RMIRespose implements Serializable {
	
	/**
	 * Java serialization checks this value on read, so sender and receiver need matching class
	 * versions.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Plan identifier as a String, like the other ids and instance numbers here.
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
	 * 计划日期
	 */
	private String planDate;
	
	/**
	 * 组织名称
	 */
	private String orgName;
	
	/**
	 * 批次号
	 */
	private Integer batchNum;
	
	/**
	 * 任务名称
	 */
	private String taskName;

	/**
	 * 任务描述
	 */
	private String taskDesc;

	/**
	 * 任务节点id
	 */
	private String taskNodeId;
	
	/**
	 * 任务节点名称
	 */
	private String taskNode;
	
	/**
	 * 任务节点实例号
	 */
	private String taskInstNum;
	
	/**
	 * 完成状态
	 */
	private Integer detailStat;
	
	/**
	 * 状态明细描述
	 */
	private String stateMsg;
	
	/**
	 * 任务日期
	 */
	private String taskDate;
	
	/**
	 * 执行组
	 */
	private String runNodeName;
	
	/**
	 * 开始时间
	 */
	private String startTime;
	
	/**
	 * 结束时间
	 */
	private String endTime;
	
	/**
	 * 执行时间
	 */
	private Integer runTime;
	
	/**
	 * 未调度
	 */
	private Integer undoJob;
	
	/**
	 * 已调度
	 */
	private Integer waitJob;
	
	/**
	 * 处理中
	 */
	private Integer dealJob;
	
	/**
	 * 成功
	 */
	private Integer succJob;
	
	/**
	 * 失败
	 */
	private Integer failJob;
	
	/**
	 * 下级序列
	 */
	private List<SeqStat> seqStats;
	
	/**
	 * 下级作业
	 */
	private List<JobStat> jobStats;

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
	 * Integer, so an unset batch is null; unboxing it without a check throws NullPointerException.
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

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	/**
	 * The code is stored as given; stateMsg is its separate text, and nothing ties the two
	 * together.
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

	/**
	 * Holds the task's date, which sits in the same position as seqDate in SeqStat; it is separate
	 * from planDate and is not derived from it.
	 */
	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getRunNodeName() {
		return runNodeName;
	}

	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}

	
	/**
	 * The five counters (undo, wait, deal, succ, fail) are each set independently. They are never
	 * summed or checked here, so their total need not equal the size of jobStats, and any of them
	 * may be null.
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
	 * Integer, while startTime and endTime are Strings; it is not computed from them here.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	/**
	 * Returns the stored child list itself, or null when unset; each child SeqStat can nest more
	 * sequences and jobs.
	 */
	public List<SeqStat> getSeqStats() {
		return seqStats;
	}

	public void setSeqStats(List<SeqStat> seqStats) {
		this.seqStats = seqStats;
	}

	public List<JobStat> getJobStats() {
		return jobStats;
	}

	/**
	 * Stores the caller's list by reference, without copying it.
	 */
	public void setJobStats(List<JobStat> jobStats) {
		this.jobStats = jobStats;
	}
	
}
