/*
 * Maps one row of T05_PLAN_STAT, the run status of one plan instance, keyed by StatusPlanId (plan
 * node plus plan instance number), with a further unique constraint on PLAN_ID and PLAN_INST_NUM.
 * Like StatusJob it uses property access, so mappings sit on the getters. Besides state and
 * timing, it stores five job counters (undone, waiting, in progress, succeeded, failed). Nothing
 * in this class keeps those counters in step with each other or with the job rows. Most columns
 * are mapped nullable=false, so they must be filled before the row is written.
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
 * 计划状态表T05_PLAN_STAT
 */
@Entity
@Table(name="T05_PLAN_STAT", 
		uniqueConstraints = { @UniqueConstraint(columnNames = { "PLAN_ID", "PLAN_INST_NUM" }) })
@DynamicInsert(true)
@DynamicUpdate(true)
public class StatusPlan implements Serializable {

	private static final long serialVersionUID = 1L;
	// Fields
	private StatusPlanId id;	
	// Unlike StatusJob, this plan link is required (PLAN_ID nullable=false).
	private PlnInfo plnInfo;		//关联计划外键
	private String orgCode;			//计划归属机构
	private String planDate;		//计划归属日期
	private Integer batchNum;		//计划重入的次数
	private Integer planStat;		//计划状态
	private Integer detailStat;		//计划详细状态
	private String statMsg; 		//状态消息
	// The counters are separate stored values and are not computed from one another.
	private Integer undoJob;  		//当前作业任务未做总数
	private Integer waitJob;  		//当前作业任务未处理数--等待调度数
	private Integer dealJob; 		//当前作业任务处理中数目
	private Integer succJob; 		//当前作业任务成功数目
	private Integer failJob; 		//当前作业任务失败数目
	private String startTime; 		//启动时间
	private String endTime; 		//完成时间
	private Integer runTime; 		//运行所耗时间
	private PnodeInfo dealPnode; 	//处理节点
	
	private Integer extColumn1; 	//扩展字段1
	private Integer extColumn2; 	//扩展字段2
	private String  extColumn3; 	//扩展字段3
	private String  extColumn4; 	//扩展字段4
	// warnConfirm is a one-character flag stored in WARN_CONFIRM. Its getter sits above the
	// constructor, but it is mapped the same way as the rest.
	private String  warnConfirm;	//警告确认标志
	
	
	@Column(name = "WARN_CONFIRM", length = 1)
	public String getWarnConfirm() {
		return warnConfirm;
	}

	public void setWarnConfirm(String warnConfirm) {
		this.warnConfirm = warnConfirm;
	}

	/** default constructor */
	public StatusPlan() {
	}


	// Two keys match only by node id and plan instance number; see StatusPlanId.equals.
	@EmbeddedId
	public StatusPlanId getId() {
		return this.id;
	}

	public void setId(StatusPlanId id) {
		this.id = id;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PLAN_ID", nullable=false)
	public PlnInfo getPlnInfo() {
		return plnInfo;
	}

	public void setPlnInfo(PlnInfo plnInfo) {
		this.plnInfo = plnInfo;
	}
	
	// ORG_CODE and PLAN_DATE are required, with at most 5 and exactly up to 8 characters
	// respectively.
	@Column(name="ORG_CODE",nullable = false, length=5)
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
	@Column(name="PLAN_DATE", nullable = false,length = 8)
	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	// BATCH_NUM is required and holds the value given by the caller.
	@Column(name="BATCH_NUM", nullable = false)
	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	@Column(name="PLAN_STAT", nullable = false)
	public Integer getPlanStat() {
		return planStat;
	}

	public void setPlanStat(Integer planStat) {
		this.planStat = planStat;
	}

	@Column(name="DETAIL_STAT", nullable = false)
	public Integer getDetailStat() {
		return detailStat;
	}

	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}

	// Each job counter is required, so all five need a value, even 0, before the row is inserted.
	@Column(name="UNDO_JOB", nullable = false)
	public Integer getUndoJob() {
		return this.undoJob;
	}

	public void setUndoJob(Integer undoJob) {
		this.undoJob = undoJob;
	}

	@Column(name="WAIT_JOB", nullable = false)
	public Integer getWaitJob() {
		return this.waitJob;
	}

	public void setWaitJob(Integer waitJob) {
		this.waitJob = waitJob;
	}

	@Column(name="DEAL_JOB", nullable = false)
	public Integer getDealJob() {
		return this.dealJob;
	}

	public void setDealJob(Integer dealJob) {
		this.dealJob = dealJob;
	}

	@Column(name="SUCC_JOB", nullable = false)
	public Integer getSuccJob() {
		return this.succJob;
	}

	public void setSuccJob(Integer succJob) {
		this.succJob = succJob;
	}

	@Column(name="FAIL_JOB", nullable = false)
	public Integer getFailJob() {
		return this.failJob;
	}

	public void setFailJob(Integer failJob) {
		this.failJob = failJob;
	}

	// START_TIME and END_TIME are both non-nullable strings of up to 20 characters, so END_TIME
	// also needs a value when the row is first written.
	@Column(name="START_TIME", nullable = false,length=20)
	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Column(name="END_TIME",nullable = false, length=20)
	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	// RUN_TIME is required and is set independently of the two time strings.
	@Column(name="RUN_TIME", nullable = false)
	public Integer getRunTime() {
		return this.runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	
	// A DEAL_PNODE value pointing at a missing node comes back as null rather than raising an
	// error.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEAL_PNODE", nullable=true)
	@NotFound(action = NotFoundAction.IGNORE)
	public PnodeInfo getDealPnode() {
		return dealPnode;
	}

	public void setDealPnode(PnodeInfo dealPnode) {
		this.dealPnode = dealPnode;
	}

	
	// The spare integer columns may be null, and dynamic insert then leaves them out.
	@Column(name="EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return this.extColumn1;
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	
	@Column(name="EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return this.extColumn2;
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	
	@Column(name="EXT_COLUMN_3",length=256)
	public String getExtColumn3() {
		return this.extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	
	@Column(name="EXT_COLUMN_4",length=256)
	public String getExtColumn4() {
		return this.extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
	
	// The plan status message is capped at 128 characters, shorter than the 512 allowed for a job
	// status message.
	@Column(name="STAT_MSG",length=128)
	public String getStatMsg() {
		return this.statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}


}
