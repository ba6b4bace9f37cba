/*
 * Maps one row of T05_TASK_STAT, keyed by a StatusTaskId that holds a plan node and a plan
 * instance number. The row links lazily to its plan, task and handling node. It also carries its
 * own task instance number, org code, batch number, stat codes, five job counters, times, a pause
 * flag and spare columns. The mapping sits on getters, so Hibernate reads and writes through the
 * getter and setter pairs, and dynamic insert and update limit the SQL to non-null and changed
 * columns.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Beside the key, TASK_ID with TASK_INST_NUM must be unique, so one task gets at most one row per
 * task instance number.
 */
@Entity
@Table (name = "T05_TASK_STAT",uniqueConstraints = {@UniqueConstraint(columnNames = { "TASK_ID", "TASK_INST_NUM" })})
@DynamicInsert(true)
@DynamicUpdate(true)
public class StatusTask implements Serializable {
	
	private static final long serialVersionUID = 1L;
	 
	private StatusTaskId id;
	private PlnInfo plnInfo;
	private TskInfo taskInfo;
	private String orgCode;
	private String taskDate;
	// Distinct from the plan instance number in the id; this one is a plain column, and the unique
	// constraint uses it.
	private String  taskInstNum;
	private Integer  batchNum;
	private Integer  taskStat;
	private Integer  detailStat;
	private String statMsg;
	
	// Five job counters, each mapped to a column declared not null, so a new row needs every one
	// set, for example to 0. Nothing here keeps them consistent with one another or with the stat
	// codes.
	private Integer     undoJob;
	private Integer     waitJob;
	private Integer     dealJob;
	private Integer     succJob;
	private Integer     failJob;
	
	private String startTime;
	private String endTime;
	private Integer runTime;
	private String pauseFlag;
	private PnodeInfo dealPnode;
	
	
	
	private Integer extColumn1;
	private Integer extColumn2;
	
    private String extColumn3;
    private String extColumn4;
	
	
    // Hibernate finds rows in its session through this id's equals and hashCode, which match a
    // node by its node id.
    @EmbeddedId
	public StatusTaskId getId() {
		return id;
	}
	public void setId(StatusTaskId id) {
		this.id = id;
	}

	@Column(name="TASK_DATE",length = 8,nullable = false)
	public String getTaskDate() {
		return taskDate;
	}
    @ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PLAN_ID",nullable=false)
	public PlnInfo getPlnInfo() {
		return plnInfo;
	}
	public void setPlnInfo(PlnInfo plnInfo) {
		this.plnInfo = plnInfo;
	}
    
    
	// Placed apart from its getter. Property access pairs them by name, so the order in the class
	// does not matter, but renaming either one breaks the mapping.
	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	@Column(name="TASK_INST_NUM",length =32,nullable = false)
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	@Column(name="TASK_STAT",nullable = false)
	public Integer getTaskStat() {
		return taskStat;
	}
	public void setTaskStat(Integer taskStat) {
		this.taskStat = taskStat;
	}
	@Column(name="STAT_MSG",length = 128)
	public String getStatMsg() {
		return statMsg;
	}
	// The parameter name differs from the property; only the setter name matters to property
	// access.
	public void setStatMsg(String stateMsg) {
		this.statMsg = stateMsg;
	}

	@Column(name="UNDO_JOB",nullable = false)
	public Integer getUndoJob() {
		return undoJob;
	}
	public void setUndoJob(Integer undoJob) {
		this.undoJob = undoJob;
	}
	@Column(name="WAIT_JOB",nullable = false)
	public Integer getWaitJob() {
		return waitJob;
	}
	public void setWaitJob(Integer waitJob) {
		this.waitJob = waitJob;
	}
	@Column(name="DEAL_JOB",nullable = false)
	public Integer getDealJob() {
		return dealJob;
	}
	public void setDealJob(Integer dealJob) {
		this.dealJob = dealJob;
	}
	@Column(name="SUCC_JOB",nullable = false)
	public Integer getSuccJob() {
		return succJob;
	}
	public void setSuccJob(Integer succJob) {
		this.succJob = succJob;
	}
	@Column(name="FAIL_JOB",nullable = false)
	public Integer getFailJob() {
		return failJob;
	}
	public void setFailJob(Integer failJob) {
		this.failJob = failJob;
	}
	@Column(name="ORG_CODE",nullable = false,length = 5)
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	@Column(name="BATCH_NUM",nullable = false)
	public Integer getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}
	@Column(name="DETAIL_STAT",nullable = false)
	public Integer getDetailStat() {
		return detailStat;
	}
	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}
	// Unlike StatusSequence, these times have no length or not-null limit, so they may be null on
	// insert, and dynamic insert then leaves them out.
	@Column(name="START_TIME")
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	@Column(name="END_TIME")
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	@Column(name="RUN_TIME")
	public Integer getRunTime() {
		return runTime;
	}
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	// One character at most; the class does not check what is stored.
	@Column(name="PAUSE_FLAG",length = 1)
	public String getPauseFlag() {
		return pauseFlag;
	}
	public void setPauseFlag(String pauseFlag) {
		this.pauseFlag = pauseFlag;
	}
	// Optional handling node; a DEAL_PNODE value with no matching node loads as null instead of
	// raising an error.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="DEAL_PNODE",nullable=true)
	@NotFound(action = NotFoundAction.IGNORE) 
	public PnodeInfo getDealPnode() {
		return dealPnode;
	}
	public void setDealPnode(PnodeInfo dealPnode) {
		this.dealPnode = dealPnode;
	}

	
	@Column(name="EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	@Column(name="EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	@Column(name="EXT_COLUMN_3",length = 256)
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	@Column(name="EXT_COLUMN_4",length = 256)
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
	// Required link; its TASK_ID column is half of the table's unique constraint.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="TASK_ID",nullable=false)
	public TskInfo getTaskInfo() {
		return taskInfo;
	}
	public void setTaskInfo(TskInfo taskInfo) {
		this.taskInfo = taskInfo;
	}
	
}
