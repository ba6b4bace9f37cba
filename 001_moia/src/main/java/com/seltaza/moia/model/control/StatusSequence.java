/*
 * Maps one row of T05_SEQ_STAT, keyed by a StatusSequenceId that holds a plan node and a task
 * instance number. The row links lazily to its plan, task, sequence and handling node, and carries
 * level, upper sequence id, batch number, stat codes, times and four spare columns. The mapping
 * sits on getters, so Hibernate reads and writes through them. Most columns are declared not null
 * and must be set before saving, while dynamic insert and update limit the SQL to non-null and
 * changed columns.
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
 * Beside the key, SEQ_ID with TASK_INST_NUM must also be unique, so one sequence cannot have two
 * rows for the same task instance number, even under different nodes.
 */
@Entity
@Table (name = "T05_SEQ_STAT",uniqueConstraints = {@UniqueConstraint(columnNames = { "SEQ_ID", "TASK_INST_NUM" })})
@DynamicInsert(true)
@DynamicUpdate(true)
public class StatusSequence implements Serializable{
   
	private static final long serialVersionUID = 1L;
	
	private StatusSequenceId id;
	private PlnInfo plnInfo;
	private TskInfo taskInfo;
	
	private String  upSeqId;
	private Integer  seqLevel;
	private SeqInfo seqInfo;
	
	private String orgCode;
	private String seqDate;
	private Integer  batchNum;
	private String planInstNum;
     
    private Integer seqStat;
     private Integer detailStat;
    private String statMsg;
    
    private String startTime;
    private String endTime;
    // Stored as an Integer and not derived from startTime and endTime here, so callers must set
    // all three.
    private Integer runTime;
    private PnodeInfo dealPnode;
    
    private Integer extColumn1;
    private Integer extColumn2;
    
    private String extColumn3;
    private String extColumn4;
    
    // Hibernate looks rows up in its session by this id's equals and hashCode, which match the
    // node by its node id, not by instance.
    @EmbeddedId
    public StatusSequenceId getId() {
		return id;
	}
	public void setId(StatusSequenceId id) {
		this.id = id;
	}
	
	// Lazy and required: the plan is loaded on first access, which needs an open session, and
	// PLAN_ID must be set before saving.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PLAN_ID",nullable=false)
	public PlnInfo getPlnInfo() {
		return plnInfo;
	}
	public void setPlnInfo(PlnInfo plnInfo) {
		this.plnInfo = plnInfo;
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
	// Declared not null with at most 20 characters, so a row needs both its start and end time
	// when first inserted.
	@Column(name="START_TIME",nullable = false,length = 20)
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	@Column(name="END_TIME",nullable = false,length = 20)
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	@Column(name="RUN_TIME",nullable = false)
	public Integer getRunTime() {
		return runTime;
	}
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	
	// Optional link. If DEAL_PNODE names a node with no row, NotFound IGNORE makes Hibernate
	// return null instead of throwing, so callers must allow null here.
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
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="TASK_ID",nullable=false)
	public TskInfo getTaskInfo() {
		return taskInfo;
	}
	public void setTaskInfo(TskInfo taskInfo) {
		this.taskInfo = taskInfo;
	}
	@Column(name="STAT_MSG",length = 128)
	public String getStatMsg() {
		return statMsg;
	}
	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	@Column(name="UP_SEQ_ID",length = 32,nullable=false)
	public String getUpSeqId() {
		return upSeqId;
	}
	public void setUpSeqId(String upSeqId) {
		this.upSeqId = upSeqId;
	}
	@Column(name="SEQ_LEVEL",nullable=false)
	public Integer getSeqLevel() {
		return seqLevel;
	}
	public void setSeqLevel(Integer seqLevel) {
		this.seqLevel = seqLevel;
	}
	
	// Required link; the SEQ_ID column it writes is also part of the table's unique constraint.
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SEQ_ID",nullable=false)
	public SeqInfo getSeqInfo() {
		return seqInfo;
	}
	public void setSeqInfo(SeqInfo seqInfo) {
		this.seqInfo = seqInfo;
	}
	@Column(name="SEQ_DATE",length =8,nullable = false)
	public String getSeqDate() {
		return seqDate;
	}
	public void setSeqDate(String seqDate) {
		this.seqDate = seqDate;
	}
	// A plain column here, while the task instance number sits in the key; StatusTask has the
	// reverse.
	@Column(name="PLAN_INST_NUM",length = 32,nullable=false)
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	@Column(name="SEQ_STAT",nullable=false)
	public Integer getSeqStat() {
		return seqStat;
	}
	public void setSeqStat(Integer seqStat) {
		this.seqStat = seqStat;
	}   
	
	
}
