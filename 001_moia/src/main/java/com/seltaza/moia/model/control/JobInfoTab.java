/*
 * Maps one row of table T04_JOB_INFO, a job definition, to a Hibernate entity whose fields carry
 * the column mappings and whose getters and setters only read and write those fields. The job ID
 * is filled by Hibernate's uuid generator on save, and JOB_NAME must be unique across the table.
 * With dynamic insert and update, Hibernate writes only non-null properties on insert and only
 * changed properties on update, so any field left unset leaves its column to the database.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 
 * @Description 作业信息表 
 *
 */

@Entity
@Table(name="T04_JOB_INFO",uniqueConstraints=@UniqueConstraint(columnNames="JOB_NAME"))
@DynamicInsert(true) @DynamicUpdate(true)
public class JobInfoTab implements Serializable{

	/**
	 * The class implements Serializable and fixes this value at 1, so the JVM does not derive one
	 * from the class structure.
	 */
	private static final long serialVersionUID = 1L;
	/**作业ID*/
    @Id
    @GeneratedValue(generator="system-uuid")
    @GenericGenerator(name="system-uuid", strategy = "uuid")
    @Column(name="JOB_ID",length=32,nullable=false)
	private String jobId;
	/**所属节点ID*/
	@Column(name="SEQ_ID",length=32,nullable=false)
	private String seqId;
	/**归属任务ID*/
    @Column(name="TASK_ID",length=32,nullable=false)
	private String taskId;
	/**所属方案ID*/
    @Column(name="PLAN_ID",length=32,nullable=false)
	private String planId;
	/**作业名*/
    @Column(name="JOB_NAME",length=32,nullable=false)
	private String jobName;
	/**描述*/
    @Column(name="JOB_DESC",length=128)
	private String jobDesc;
    /**检测信息*/
    @Column(name="CHK_MSG",length=128)
	private String chkMsg;
    /**作业类型*/
    @Column(name="JOB_TYPE",length=1,nullable=false)
	private String funcType;
	/**具体功能ID*/
    @Column(name="FUNC_ID",length=32,nullable=false)
	private String funcId;
	/**初始域类型*/
    @Column(name="DOMAIN_TYPE",length=1)
	private String initDmType;
	/**初始域*/
    @Column(name="DOMAIN_ID",length=32)
	private String initDomain;
	/**作业优先级*/
    @Column(name="JOB_PRI",nullable=false)
	private Integer jobPri;
	/**作业权重*/
    @Column(name="JOB_WEIGHT",nullable=false)
	private Integer jobWeight;
	/**作业允许并发度*/
    @Column(name="JOB_MAX_PID",nullable=false)
	private Integer jobMaxPid;
	/**作业日历ID*/
    @Column(name="CALE_ID",length=32)
	private String calenderId;
	/**执行时标*/
    @Column(name="RELA_TIME",length=13)
	private String relaTime;
	/**作业预计运行时间*/
    @Column(name="EXPECT_RUN_TIME")
	private Integer expectRunTime;
	/**作业超时时标*/
    @Column(name="OVER_TIME",length=13)
	private String overTime;
	/**失败传递*/
    @Column(name="FAIL_TRANS",length=1)
	private String fatlTrans;
	/**互斥类型ID*/
    @Column(name="CLASS_ID",length=32)
	private String classId;
	/**重要作业日志标志*/
    @Column(name="With_oper_log",length=1)
	private String withOperLog;
	/**是否依赖其他方案*/
    @Column(name="INDEP_ID",length=32)
	private String indepId;
	/**作业开始前执行脚本*/
    @Column(name="PRE_SHELL",length=512)
	private String preShell;
	/**作业完成后执行脚本*/
    @Column(name="AFT_SHELL",length=512)
	private String aftShel;
	/**是否切日执行*/
    @Column(name="CUT_FLAG",length=1)
	private String cutFlag;
	/**可用标志*/
    @Column(name="Avb_flag",length=1,nullable=false)
	private String avbFlag;
	/**创建用户ID*/
    @Column(name="create_user",length=32)
	private String createUser;
    /**最后修改时间*/
    @Column(name="Last_modify",length=20)
	private String lastModify;
	/**扩展字段一*/
    @Column(name="EXT_COLUMN_1")
	private Integer extColumn1;
	/**扩展字段二*/
    @Column(name="EXT_COLUMN_2")
	private Integer extColumn2;
	/**扩展字段三*/
    @Column(name="EXT_COLUMN_3",length=256)
	private String extColumn3;
	/**扩展字段四*/
    @Column(name="EXT_COLUMN_4",length=256)
	private String extColumn4;
	/**
	 * jobId is null until Hibernate saves the entity, then holds the 32-character hex string made
	 * by the uuid strategy, which fits the 32-length JOB_ID column.
	 */
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	/**
	 * SEQ_ID, TASK_ID and PLAN_ID are all non-null 32-length columns; since null properties are
	 * left out of the insert, leaving any of them unset makes the insert rely on a column default
	 * or be rejected.
	 */
	public String getSeqId() {
		return seqId;
	}
	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	/**
	 * JOB_NAME carries the table's unique constraint, so saving a second job with the same name is
	 * refused by the database, and the column holds at most 32 characters.
	 */
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getJobDesc() {
		return jobDesc;
	}
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
	public String getChkMsg() {
		return chkMsg;
	}
	public void setChkMsg(String chkMsg) {
		this.chkMsg = chkMsg;
	}
	/**
	 * The property is named funcType but maps to the one-character JOB_TYPE column, so HQL uses
	 * funcType while SQL uses JOB_TYPE.
	 */
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	/**
	 * initDmType and initDomain map to DOMAIN_TYPE (one character) and DOMAIN_ID (32 characters);
	 * both may be null.
	 */
	public String getInitDmType() {
		return initDmType;
	}
	public void setInitDmType(String initDmType) {
		this.initDmType = initDmType;
	}
	public String getInitDomain() {
		return initDomain;
	}
	public void setInitDomain(String initDomain) {
		this.initDomain = initDomain;
	}
	/**
	 * jobPri, jobWeight and jobMaxPid are boxed Integers over non-null columns, so a null here is
	 * not treated as zero: the column is simply left out of the insert.
	 */
	public Integer getJobPri() {
		return jobPri;
	}
	public void setJobPri(Integer jobPri) {
		this.jobPri = jobPri;
	}
	public Integer getJobWeight() {
		return jobWeight;
	}
	public void setJobWeight(Integer jobWeight) {
		this.jobWeight = jobWeight;
	}
	public Integer getJobMaxPid() {
		return jobMaxPid;
	}
	public void setJobMaxPid(Integer jobMaxPid) {
		this.jobMaxPid = jobMaxPid;
	}
	/**
	 * The property calenderId maps to the 32-character column CALE_ID.
	 */
	public String getCalenderId() {
		return calenderId;
	}
	public void setCalenderId(String calenderId) {
		this.calenderId = calenderId;
	}
	/**
	 * relaTime and overTime are stored as strings of at most 13 characters, not as time types, so
	 * any parsing or comparison of them happens outside this class.
	 */
	public String getRelaTime() {
		return relaTime;
	}
	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}
	/**
	 * EXPECT_RUN_TIME may be null, and the mapping fixes no unit for it.
	 */
	public Integer getExpectRunTime() {
		return expectRunTime;
	}
	public void setExpectRunTime(Integer expectRunTime) {
		this.expectRunTime = expectRunTime;
	}
	public String getOverTime() {
		return overTime;
	}
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
	/**
	 * fatlTrans maps to the one-character FAIL_TRANS column, which may be null.
	 */
	public String getFatlTrans() {
		return fatlTrans;
	}
	public void setFatlTrans(String fatlTrans) {
		this.fatlTrans = fatlTrans;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getWithOperLog() {
		return withOperLog;
	}
	public void setWithOperLog(String withOperLog) {
		this.withOperLog = withOperLog;
	}
	public String getIndepId() {
		return indepId;
	}
	public void setIndepId(String indepId) {
		this.indepId = indepId;
	}
	/**
	 * preShell and aftShel hold up to 512 characters each, in PRE_SHELL and AFT_SHELL; this class
	 * only stores the text.
	 */
	public String getPreShell() {
		return preShell;
	}
	public void setPreShell(String preShell) {
		this.preShell = preShell;
	}
	public String getAftShel() {
		return aftShel;
	}
	public void setAftShel(String aftShel) {
		this.aftShel = aftShel;
	}
	public String getCutFlag() {
		return cutFlag;
	}
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}
	/**
	 * Of the one-character flags fatlTrans, withOperLog, cutFlag and avbFlag, only avbFlag is
	 * declared non-null, so it must be set before a new job is saved.
	 */
	public String getAvbFlag() {
		return avbFlag;
	}
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * lastModify is free text of up to 20 characters; nothing in this class updates it on change,
	 * so callers must set it themselves.
	 */
	public String getLastModify() {
		return lastModify;
	}
	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
	/**
	 * The four extension columns are all nullable: two integers here and two strings of up to 256
	 * characters below.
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
