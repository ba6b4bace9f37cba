/*
 * Holds the state of one sequence within a plan run, along with the plan, task and batch values
 * that identify it. Child sequences and jobs nest beneath it, so a whole run can travel as one
 * tree. Because it extends RMIRespose, every node in the tree also carries the inherited response
 * fields. It is Serializable, so every element in the child lists must be serializable too for the
 * tree to cross the remote boundary. No method checks or derives a value; each accessor only reads
 * or writes its field.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 序列信息(包含序列的主要属性,序列的作业及序列)
 */
public class SeqStat extends RMIRespose implements Serializable{

	/**
	 * Java serialization compares this value between writer and reader, so both sides must hold a
	 * class with the same value to exchange instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Plan identifier, kept as a String like every id and instance number in this class.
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
	 * 所在序列节点id
	 */
	private String seqNodeId;
	
	/**
	 * 序列id
	 */
	private String seqId;
	
	/**
	 * 序列名称
	 */
	private String seqName;
	
	/**
	 * 描述
	 */
	private String seqDesc;
	
	/**
	 * 完成状态
	 */
	private Integer detailStat;
	
	/**
	 * 状态明细描述
	 */
	private String stateMsg;

	/**
	 * 序列日期
	 */
	private String seqDate;
	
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
	 * Returns an Integer, so a batch number that was never set comes back as null rather than 0,
	 * and unboxing it unchecked throws NullPointerException.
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

	public String getTaskNodeId() {
		return taskNodeId;
	}

	public void setTaskNodeId(String taskNodeId) {
		this.taskNodeId = taskNodeId;
	}

	public String getTaskNode() {
		return taskNode;
	}

	/**
	 * This is the sequence's own id, separate from seqNodeId, which the field comment describes as
	 * the id of the sequence node it sits in.
	 */
	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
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

	public String getSeqNodeId() {
		return seqNodeId;
	}

	public void setSeqNodeId(String seqNodeId) {
		this.seqNodeId = seqNodeId;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	public String getSeqDesc() {
		return seqDesc;
	}

	public void setSeqDesc(String seqDesc) {
		this.seqDesc = seqDesc;
	}

	/**
	 * The status code is stored exactly as given; stateMsg carries its text, and nothing here
	 * keeps the two consistent.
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

	public String getSeqDate() {
		return seqDate;
	}

	public void setSeqDate(String seqDate) {
		this.seqDate = seqDate;
	}

	public String getRunNodeName() {
		return runNodeName;
	}

	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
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
	 * Integer, unlike the String startTime and endTime; it is stored on its own and is not
	 * computed from those two times.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	/**
	 * Each child is a full SeqStat that can hold its own children, so the tree can be any depth.
	 * The stored list itself is returned, so changes made through it change this node, and it is
	 * null until set.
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
	 * Keeps the caller's list by reference; later changes to that list show up in this object.
	 */
	public void setJobStats(List<JobStat> jobStats) {
		this.jobStats = jobStats;
	}
}
