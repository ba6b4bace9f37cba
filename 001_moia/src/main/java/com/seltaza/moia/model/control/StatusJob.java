/*
 * Maps one row of T05_JOB_STAT, the run status of one job instance, keyed by the composite
 * StatusJobId (plan node plus task instance number). Because @EmbeddedId is placed on getId,
 * Hibernate uses property access, so every column mapping lives on a getter and the fields below
 * carry none. Plan, task, sequence, job and assigned execution node are lazy many-to-one links
 * read from foreign-key columns in the same row. Each timestamp is a string column of up to 20
 * characters. Dynamic insert and update keep null or unchanged properties out of the generated
 * SQL.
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
 * When Hibernate generates the schema, the unique constraint allows at most one row per JOB_ID and
 * TASK_INST_NUM pair, in addition to the primary key.
 */
@Entity
@Table(name="T05_JOB_STAT",  uniqueConstraints = { @UniqueConstraint(columnNames = { "JOB_ID", "TASK_INST_NUM" }) })
@DynamicInsert(true)
@DynamicUpdate(true)
public class StatusJob implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Fields

	private StatusJobId  id;	
	// To change a column mapping, edit the annotation on the matching getter, because annotations
	// placed on these fields would be ignored under property access.
	private PlnInfo plnInfo;		//关联计划外键
	private TskInfo taskInfo;	//关联任务外键
	private SeqInfo seqInfo;	//关联作业序列外键
	private JobInfo jobInfo; 	//关联作业外键
	private String orgCode;		//执行机构
	private String jobDate;		//作业执行日期
	// The numeric fields are boxed Integers, so null is possible and dynamic insert leaves those
	// columns out.
	private Integer retCode; 	//作业返回码
	private String planInstNum;	//计划实例编号
	private Integer batchNum;	//计划重入的批次
	private Integer jobStat;	//作业状态
	private Integer detailStat;	//作业详细状态
	private String statMsg; 	//作业状态信息
	private String eventTime; 	//作业就绪时间
	private String resTime; 	//作业资源就绪时间
	private String initTime; 	//作业输入文件产生时间
	private String transTime; 	//作业已发送至执行节点
	private String startTime; 	//作业开始执行时间
	private String endTime; 	//作业执行完成时间
	private Integer runTime; 	//作业执行所耗费的时间
	private Integer redoTimes;	//作业重做的次数
	// This is the execution node the job was handed to, read through the DEAL_PNODE column.
	private PnodeInfo dealPnode; //作业分配给的执行节点
	
	
	private Integer extColumn1; //扩展字段1
	private Integer extColumn2; //扩展字段2
	private String  extColumn3; //扩展字段3
	private String  extColumn4; //扩展字段4
	
	// Constructors

	/** default constructor */
	public StatusJob() {
	}
	

	// Two keys match only by node id and task instance number; see StatusJobId.equals.
	@EmbeddedId
	public StatusJobId getId() {
		return this.id;
	}

	public void setId(StatusJobId id) {
		this.id = id;
	}
	
	// PLAN_ID is not marked non-nullable here, so a job status row may exist without a plan link.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PLAN_ID")
	public PlnInfo getPlnInfo() {
		return plnInfo;
	}

	public void setPlnInfo(PlnInfo plnInfo) {
		this.plnInfo = plnInfo;
	}
	
	// ORG_CODE holds at most 5 characters.
	@Column(name="ORG_CODE",length=5)
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Column(name="BATCH_NUM")
	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	@Column(name="DETAIL_STAT")
	public Integer getDetailStat() {
		return detailStat;
	}

	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}

	// Start and end times are free-form strings of up to 20 characters. Nothing in this class
	// parses them or orders them.
	@Column(name="START_TIME",length=20)
	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Column(name="END_TIME",length=20)
	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	// RUN_TIME is set on its own. Nothing here derives it from the start and end times or keeps
	// them consistent.
	@Column(name="RUN_TIME")
	public Integer getRunTime() {
		return this.runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	
	// The spare integer columns are nullable Integers, unlike the primitive spare columns in
	// SmsMusic.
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
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TASK_ID")
	public TskInfo getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(TskInfo taskInfo) {
		this.taskInfo = taskInfo;
	}
	
	// A status message longer than 512 characters does not fit the STAT_MSG column.
	@Column(name="STAT_MSG",length=512)
	public String getStatMsg() {
		return this.statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}
	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SEQ_ID")
	public SeqInfo getSeqInfo() {
		return seqInfo;
	}

	public void setSeqInfo(SeqInfo seqInfo) {
		this.seqInfo = seqInfo;
	}
	
	// JOB_ID is the column that the table-level unique constraint pairs with TASK_INST_NUM, and it
	// is explicitly allowed to be null.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "JOB_ID", nullable=true)
	public JobInfo getJobInfo() {
		return jobInfo;
	}

	public void setJobInfo(JobInfo jobInfo) {
		this.jobInfo = jobInfo;
	}
	
	// JOB_DATE is an 8-character string.
	@Column(name="JOB_DATE",length = 8)
	public String getJobDate() {
		return jobDate;
	}

	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}
	
	@Column(name="RET_CODE")
	public Integer getRetCode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}
	
	@Column(name="PLAN_INST_NUM",length=32)
	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	
	@Column(name="JOB_STAT")
	public Integer getJobStat() {
		return jobStat;
	}

	public void setJobStat(Integer jobStat) {
		this.jobStat = jobStat;
	}
	
	@Column(name="EVENT_TIME",length=20)
	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}
	
	@Column(name="RES_TIME",length=20)
	public String getResTime() {
		return resTime;
	}

	public void setResTime(String resTime) {
		this.resTime = resTime;
	}
	
	@Column(name="INIT_TIME",length=20)
	public String getInitTime() {
		return initTime;
	}

	public void setInitTime(String initTime) {
		this.initTime = initTime;
	}
	
	@Column(name="TRANS_TIME",length=20)
	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	
	// The redo count is stored as given, and nothing here increments it.
	@Column(name="REDO_TIMES")
	public Integer getRedoTimes() {
		return redoTimes;
	}

	public void setRedoTimes(Integer redoTimes) {
		this.redoTimes = redoTimes;
	}
	
	// NotFoundAction.IGNORE makes Hibernate return null when DEAL_PNODE names a row that does not
	// exist, instead of raising an error.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEAL_PNODE")
	@NotFound(action = NotFoundAction.IGNORE)
	public PnodeInfo getDealPnode() {
		return dealPnode;
	}

	public void setDealPnode(PnodeInfo dealPnode) {
		this.dealPnode = dealPnode;
	}

}
