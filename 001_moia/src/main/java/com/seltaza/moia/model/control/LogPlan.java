/*
 * Maps one row of T05_LOG_PLAN, a status record for a plan run with its job counts and times, to a
 * Hibernate entity. The mapping annotations sit on the getters, so Hibernate uses property access:
 * it reads and writes state through these getters and setters, and renaming one changes the mapped
 * property. The full constructor fills every field except planType, and LOG_ID is generated as a
 * uuid on save. Dynamic insert and update limit the SQL to non-null and changed properties.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * LogPlan entity.
 */
@Entity
@Table(name = "T05_LOG_PLAN")
@DynamicInsert(true) @DynamicUpdate(true)
public class LogPlan implements Serializable {

	// Fields

	private static final long serialVersionUID = 1L;
	private String logId;				//日志ID
	private String nodeId;				//节点id
	private String nodeName;			//节点名字
	private String planId;				//方案ID
	private String planName;			//方案名字
	private String orgCode;				//所属机构
	private String planDate;			//方案日期
	private String planInstNum;			//方案实例序号
	private Integer batchNum;			//方案批次
	private Integer planStat;			//方案状态
	private Integer detailStat;			//详细状态
	private String statMsg;				//状态信息
	/**
	 * The five job counters below are separate columns; nothing in this class keeps their sum in
	 * line with the number of jobs in the plan.
	 */
	private Integer undoJob;			//未做
	private Integer waitJob;			//待跑
	private Integer dealJob;			//处理中
	private Integer succJob;			//成功
	private Integer failJob;			//失败
	private String startTime;			//方案开始时间
	private String endTime;				//方案结束时间
	private Integer runTime;			//方案运行时限
	private String dealPnode;			//处理节点
	private String warnConfirm;			//异常确认
	private Integer extColumn1;			//扩展字段1
	private Integer extColumn2;			//扩展字段2
	private String extColumn3;			//扩展字段3
	private String extColumn4;			//扩展字段4
	/**
	 * planType is not a full-constructor argument, so it stays null unless setPlanType is called,
	 * and PLAN_TYPE is the only nullable column of this entity.
	 */
	private String planType;

	// Constructors

	/** default constructor */
	public LogPlan() {
	}

	/** full constructor */
	public LogPlan(String logId, String nodeId, String nodeName,
			String planId, String planName, String orgCode, String planDate,
			String planInstNum, Integer batchNum, Integer planStat,
			Integer detailStat, String statMsg, Integer undoJob,
			Integer waitJob, Integer dealJob, Integer succJob,
			Integer failJob, String startTime, String endTime,
			Integer runTime, String dealPnode, String warnConfirm,
			Integer extColumn1, Integer extColumn2, String extColumn3,
			String extColumn4) {
		// Arguments are stored as given with no checks; a null passed for any of the non-null
		// columns is left out of the insert by dynamic insert.
		this.logId = logId;
		this.nodeId = nodeId;
		this.nodeName = nodeName;
		this.planId = planId;
		this.planName = planName;
		this.orgCode = orgCode;
		this.planDate = planDate;
		this.planInstNum = planInstNum;
		this.batchNum = batchNum;
		this.planStat = planStat;
		this.detailStat = detailStat;
		this.statMsg = statMsg;
		this.undoJob = undoJob;
		this.waitJob = waitJob;
		this.dealJob = dealJob;
		this.succJob = succJob;
		this.failJob = failJob;
		this.startTime = startTime;
		this.endTime = endTime;
		this.runTime = runTime;
		this.dealPnode = dealPnode;
		this.warnConfirm = warnConfirm;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}

	// Property accessors
	@Id@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "LOG_ID", unique = true, nullable = false, length = 32)
	public String getLogId() {
		// The uuid strategy, registered under the name generator, produces a 32-character key that
		// fits LOG_ID; unique = true adds nothing beyond what the primary key already enforces.
		return this.logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	@Column(name = "NODE_ID", nullable = false, length = 32)
	public String getNodeId() {
		return this.nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * NODE_NAME allows 128 characters, while PLAN_NAME further down allows only 32.
	 */
	@Column(name = "NODE_NAME", nullable = false, length = 128)
	public String getNodeName() {
		return this.nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	@Column(name = "PLAN_ID", nullable = false, length = 32)
	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	@Column(name = "PLAN_NAME", nullable = false, length = 32)
	public String getPlanName() {
		return this.planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	@Column(name = "ORG_CODE", nullable = false, length = 5)
	public String getOrgCode() {
		return this.orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * planDate is a string of at most 8 characters, not a date type, so ordering by it is text
	 * ordering.
	 */
	@Column(name = "PLAN_DATE", nullable = false, length = 8)
	public String getPlanDate() {
		return this.planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * planInstNum is a string of up to 32 characters, not a number.
	 */
	@Column(name = "PLAN_INST_NUM", nullable = false, length = 32)
	public String getPlanInstNum() {
		return this.planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}

	@Column(name = "BATCH_NUM", nullable = false)
	public Integer getBatchNum() {
		return this.batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * planStat and detailStat are plain required integers; this class gives no meaning to their
	 * values.
	 */
	@Column(name = "PLAN_STAT", nullable = false)
	public Integer getPlanStat() {
		return this.planStat;
	}

	public void setPlanStat(Integer planStat) {
		this.planStat = planStat;
	}

	@Column(name = "DETAIL_STAT", nullable = false)
	public Integer getDetailStat() {
		return this.detailStat;
	}

	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}

	/**
	 * statMsg is required, so a record saved without a message relies on a column default or is
	 * rejected.
	 */
	@Column(name = "STAT_MSG", nullable = false, length = 128)
	public String getStatMsg() {
		return this.statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	@Column(name = "UNDO_JOB", nullable = false)
	public Integer getUndoJob() {
		return this.undoJob;
	}

	public void setUndoJob(Integer undoJob) {
		this.undoJob = undoJob;
	}

	@Column(name = "WAIT_JOB", nullable = false)
	public Integer getWaitJob() {
		return this.waitJob;
	}

	public void setWaitJob(Integer waitJob) {
		this.waitJob = waitJob;
	}

	@Column(name = "DEAL_JOB", nullable = false)
	public Integer getDealJob() {
		return this.dealJob;
	}

	public void setDealJob(Integer dealJob) {
		this.dealJob = dealJob;
	}

	@Column(name = "SUCC_JOB", nullable = false)
	public Integer getSuccJob() {
		return this.succJob;
	}

	public void setSuccJob(Integer succJob) {
		this.succJob = succJob;
	}

	@Column(name = "FAIL_JOB", nullable = false)
	public Integer getFailJob() {
		return this.failJob;
	}

	public void setFailJob(Integer failJob) {
		this.failJob = failJob;
	}

	/**
	 * startTime and endTime are required strings of up to 20 characters, so a record inserted
	 * before the plan finishes still needs some end-time value or a column default.
	 */
	@Column(name = "START_TIME", nullable = false, length = 20)
	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Column(name = "END_TIME", nullable = false, length = 20)
	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * RUN_TIME is a required integer whose unit the mapping does not fix.
	 */
	@Column(name = "RUN_TIME", nullable = false)
	public Integer getRunTime() {
		return this.runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	@Column(name = "DEAL_PNODE", nullable = false, length = 32)
	public String getDealPnode() {
		return this.dealPnode;
	}

	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}

	/**
	 * warnConfirm is a required one-character column.
	 */
	@Column(name = "WARN_CONFIRM", nullable = false, length = 1)
	public String getWarnConfirm() {
		return this.warnConfirm;
	}

	public void setWarnConfirm(String warnConfirm) {
		this.warnConfirm = warnConfirm;
	}

	/**
	 * Unlike JobInfoTab and JobParam, the extension columns here are declared non-null, so they
	 * need values or column defaults even when unused.
	 */
	@Column(name = "EXT_COLUMN_1", nullable = false)
	public Integer getExtColumn1() {
		return this.extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	@Column(name = "EXT_COLUMN_2", nullable = false)
	public Integer getExtColumn2() {
		return this.extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	@Column(name = "EXT_COLUMN_3", nullable = false, length = 256)
	public String getExtColumn3() {
		return this.extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	@Column(name = "EXT_COLUMN_4", nullable = false, length = 256)
	public String getExtColumn4() {
		return this.extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * Mapped on the getter like every other property, so Hibernate reads planType through this
	 * method.
	 */
	@Column(name="PLAN_TYPE",length=1)
	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}
}
