/*
 * Maps one row of table T05_JOB_ERR_LOG, which records a failed job run with its error text,
 * timing, status codes and mail and message delivery counters, to a Hibernate entity exposed
 * through plain getters and setters. The key is composite, made of six @Id fields held on the
 * entity itself. With @DynamicInsert and @DynamicUpdate, Hibernate builds each INSERT from the
 * non-null properties only and each UPDATE from the changed columns only.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * @note 作业异常登记表
 */
@Entity
@Table(name="T05_JOB_ERR_LOG")
@DynamicUpdate(true)
@DynamicInsert(true)
public class JobErrLog implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Five of the key columns are node ids at different levels, each capped at 32 characters;
	 * together with createTime they form the composite key.
	 */
	@Id
	@Column(name="PLAN_NODE_ID",length=32)
	private String planNodeId;
	@Id
	@Column(name="PLAN_INST_NUM",length=32)
	private String planInstNum;
	@Id
	@Column(name="TASK_NODE_ID",length=32)
	private String taskNodeId;
	@Id
	@Column(name="SEQ_NODE_ID",length=32)
	private String seqNodeId;
	@Id
	@Column(name="JOB_NODE_ID",length=32)
	private String jobNodeId;
	/**
	 * The column holds at most 512 characters, so a longer error text set here may be rejected or
	 * cut by the database when flushed.
	 */
	@Column(name="ERR_MSG",length=512)
	private String errMsg;
	/**
	 * The single-character send flag and the failure counter below it pair up for mail, as
	 * msgSendFlag and msgFailNum do for messages.
	 */
	@Column(name="MAIL_SEND_FLAG",length=1)
	private String mailSendFlag;
	/**
	 * This column and the other Integer columns marked nullable=false are NOT NULL in the schema.
	 * Under dynamic insert, a null value here is left out of the INSERT, so the row succeeds only
	 * if the database supplies a default.
	 */
	@Column(name="MAIL_FAIL_NUM",nullable=false)
	private Integer mailFailNum;
	@Column(name="MSG_SEND_FLAG",length=1)
	private String msgSendFlag;
	@Column(name="MSG_FAIL_NUM",nullable=false)
	private Integer msgFailNum;
	/**
	 * Times and the job date are stored as strings of up to 20 characters rather than date types,
	 * so they are compared as text.
	 */
	@Column(name="START_TIME",length=20)
	private String startTime;
	@Column(name="END_TIME",length=20)
	private String endTime;
	@Column(name="JOB_DATE",length=20)
	private String jobDate;
	@Column(name="TASK_INST_NUM",length=32)
	private String taskInstNum;
	@Column(name="JOB_STAT",nullable=false)
	private Integer jobStat;
	@Column(name="DETAIL_STAT",nullable=false)
	private Integer detailStat;
	@Column(name="REDO_TIMES",nullable=false)
	private Integer redoTimes;
	@Column(name="SEND_FLAG",length=1)
	private String sendFlag;
	@Column(name="EXT_COLUMN_1",length=256)
	private String extColumn1;
	@Column(name="EXT_COLUMN_2",length=256)
	private String extColumn2;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extColumn3;
	@Column(name="EXT_COLUMN_4",length=256)
	private String extColumn4;
	/**
	 * Rows with the same five node ids are told apart only by this string, so two errors logged
	 * with an equal createTime would share one key.
	 */
	@Id
	@Column(name="CREATE_TIME",length=20)
	private String createTime;
	
	public String getPlanNodeId() {
		return planNodeId;
	}
	public void setPlanNodeId(String planNodeId) {
		this.planNodeId = planNodeId;
	}
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	public String getTaskNodeId() {
		return taskNodeId;
	}
	public void setTaskNodeId(String taskNodeId) {
		this.taskNodeId = taskNodeId;
	}
	public String getSeqNodeId() {
		return seqNodeId;
	}
	public void setSeqNodeId(String seqNodeId) {
		this.seqNodeId = seqNodeId;
	}
	public String getJobNodeId() {
		return jobNodeId;
	}
	public void setJobNodeId(String jobNodeId) {
		this.jobNodeId = jobNodeId;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public String getMailSendFlag() {
		return mailSendFlag;
	}
	public void setMailSendFlag(String mailSendFlag) {
		this.mailSendFlag = mailSendFlag;
	}
	public Integer getMailFailNum() {
		return mailFailNum;
	}
	public void setMailFailNum(Integer mailFailNum) {
		this.mailFailNum = mailFailNum;
	}
	public String getMsgSendFlag() {
		return msgSendFlag;
	}
	public void setMsgSendFlag(String msgSendFlag) {
		this.msgSendFlag = msgSendFlag;
	}
	public Integer getMsgFailNum() {
		return msgFailNum;
	}
	public void setMsgFailNum(Integer msgFailNum) {
		this.msgFailNum = msgFailNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
	public String getJobDate() {
		return jobDate;
	}
	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	public Integer getJobStat() {
		return jobStat;
	}
	public void setJobStat(Integer jobStat) {
		this.jobStat = jobStat;
	}
	public Integer getDetailStat() {
		return detailStat;
	}
	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}
	public Integer getRedoTimes() {
		return redoTimes;
	}
	public void setRedoTimes(Integer redoTimes) {
		this.redoTimes = redoTimes;
	}
	/**
	 * The four extension columns each take up to 256 characters and are mapped with no fixed
	 * meaning in this class.
	 */
	public String getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(String extColumn1) {
		this.extColumn1 = extColumn1;
	}
	public String getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(String extColumn2) {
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
