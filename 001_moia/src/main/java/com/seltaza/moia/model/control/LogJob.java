/*
 * Maps one T05_LOG_JOB record of a single job run. It holds where the job ran (node and processing
 * node), what it belonged to (plan, task, sequence and task instance), its date, its status, its
 * times and four spare columns. JOB_ID is mapped twice: once as the writable jobId string and once
 * as a read-only lazy link to JobInfo. Only jobId decides which job a row points to. Plan, task
 * and job names are stored in the row itself.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;

/**
 * 作业运行日志 Entity for table T05_LOG_JOB, the job-level sibling of LogPlan and LogTask.
 */
@Entity
@Table(name = "T05_LOG_JOB")
@DynamicInsert(true)
@DynamicUpdate(true)
public class LogJob implements Serializable {

	private static final long serialVersionUID = 1L;

	/**日志ID*/
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "LOG_ID", unique = true, nullable = false, length = 32)
	private String logId;
	/**节点ID*/
	@Column(name = "NODE_ID", length = 32)
	private String nodeId;
	/**计划ID*/
	@Column(name = "PLAN_ID", length = 32)
	private String planId;
	/**计划名称*/
	@Column(name = "PLAN_NAME", length = 128)
	private String planName;
	/**任务名称*/
	@Column(name = "TASK_NAME", length = 128)
	private String taskName;
	/**任务节点名称*/
	@Column(name = "TASK_NODE_NAME", length = 128)
	private String taskNodeName;
	/**流水名称*/
	@Column(name = "SEQ_NAME", length = 128)
	private String seqName;
	/**作业ID*/
	@Column(name = "JOB_ID", length = 32)
	private String jobId;
	/**
	 * The same JOB_ID column seen as the job itself; it is written only through jobId. No foreign
	 * key is generated, so a job can still be deleted while its log rows are kept.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "JOB_ID", insertable = false, updatable = false)
	@ForeignKey(name = "none")
	private JobInfo jobInfo;
	/**作业名称*/
	@Column(name = "JOB_NAME", length = 128)
	private String jobName;
	/**任务实例序号*/
	@Column(name = "TASK_INST_NUM", length = 32)
	private String taskInstNum;
	/**作业日期*/
	@Column(name = "JOB_DATE", length = 8)
	private String jobDate;
	/**所属机构*/
	@Column(name = "ORG_CODE", length = 5)
	private String orgCode;
	/**作业状态*/
	@Column(name = "JOB_STAT")
	private Integer jobStat;
	/**状态信息*/
	@Column(name = "STAT_MSG", length = 128)
	private String statMsg;
	/**初始化时间*/
	@Column(name = "INIT_TIME", length = 20)
	private String initTime;
	/**作业开始时间*/
	@Column(name = "START_TIME", length = 20)
	private String startTime;
	/**作业结束时间*/
	@Column(name = "END_TIME", length = 20)
	private String endTime;
	/**运行时长*/
	@Column(name = "RUN_TIME")
	private Integer runTime;
	/**处理节点ID*/
	@Column(name = "DEAL_PNODE", length = 32)
	private String pnode;
	/**处理节点名称*/
	@Column(name = "DEAL_PNODE_NAME", length = 128)
	private String pnodeName;
	/**扩展字段1*/
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1;
	/**扩展字段2*/
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2;
	/**扩展字段3*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	/**扩展字段4*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;

	/**
	 * logId stays null until the row is first saved, when Hibernate's uuid generator fills in a
	 * 32-character value. The column is also declared unique.
	 */
	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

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

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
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

	public String getJobId() {
		return jobId;
	}

	/**
	 * Changing jobId is what changes JOB_ID in the database. On a managed row, jobInfo keeps the
	 * job it loaded earlier until the row is read again.
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * The link is lazy, so JobInfo is only queried when a field of the returned object is first
	 * read. That first read needs an open session.
	 */
	public JobInfo getJobInfo() {
		return jobInfo;
	}

	/**
	 * Setting jobInfo never writes JOB_ID, because the join column is neither insertable nor
	 * updatable. Set jobId to move the link.
	 */
	public void setJobInfo(JobInfo jobInfo) {
		this.jobInfo = jobInfo;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * The task instance number is text of up to 32 characters, so ordering by it is textual: "10"
	 * sorts before "9".
	 */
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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * jobStat is a boxed Integer, so an unset status is null, not 0. DynamicInsert leaves it out
	 * of the INSERT, which lets any column default apply.
	 */
	public Integer getJobStat() {
		return jobStat;
	}

	public void setJobStat(Integer jobStat) {
		this.jobStat = jobStat;
	}

	public String getStatMsg() {
		return statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	/**
	 * initTime, startTime and endTime are strings of up to 20 characters, not date types.
	 * Comparing or subtracting them is left to the caller.
	 */
	public String getInitTime() {
		return initTime;
	}

	public void setInitTime(String initTime) {
		this.initTime = initTime;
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
	 * runTime is its own column. Nothing in this class computes it from the start and end times,
	 * so whoever writes the row must set it.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	/**
	 * pnode maps DEAL_PNODE and pnodeName maps DEAL_PNODE_NAME. HQL queries use the property
	 * names, while SQL must use the column names.
	 */
	public String getPnode() {
		return pnode;
	}

	public void setPnode(String pnode) {
		this.pnode = pnode;
	}

	public String getPnodeName() {
		return pnodeName;
	}

	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}

	/**
	 * Four spare columns, two integers and two strings of up to 256 characters. All are nullable
	 * and none of them is read or set by this class.
	 */
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

}
