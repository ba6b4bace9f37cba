/*
 * Holds one job definition as a Hibernate entity on T04_JOB_INFO, where a table constraint keeps
 * job names unique. Persistent columns link the job to other records through 32-character IDs such
 * as SEQ_ID, TASK_ID, PLAN_ID and FUNC_ID. @Transient companion fields carry display names and
 * other values that are never stored. Nearly every field starts at an empty string or zero, which
 * decides what the dynamic inserts write.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * The unique constraint on JOB_NAME makes the database reject a second job with an existing name.
 * Under DynamicInsert, every column whose field starts as "" or 0 is written, but jobName is left
 * out while it is still null.
 */
@Entity
@Table(name="T04_JOB_INFO",uniqueConstraints = {@UniqueConstraint(columnNames = "JOB_NAME")})
@DynamicInsert(true)
@DynamicUpdate(true)
public class JobInfo implements Serializable{
	
	
	private static final long serialVersionUID = 1L;


	// Hibernate fills jobId on save with a 32-character uuid hex string that fits the column.
	// Until then it is null on a new object.
	@Id
	@Column(name="JOB_ID",nullable=false,length=32)
	@GeneratedValue(generator="system-uuid")
	@GenericGenerator(name="system-uuid",strategy="uuid")
	private String jobId;

	// The ID columns default to "" rather than null, so a job with no link is stored with an empty
	// string, and a test for a missing link must check for empty as well as null.
	@Column(name="SEQ_ID",length=32)
	private String seqId="";
	// Transient fields such as seqName are never read from or written to the table. After a load
	// they keep their initial "" until other code sets them.
	@Transient
	private String seqName ="";
	@Column(name="TASK_ID",length=32)
	private String taskId="";
	@Transient
	private String taskName="";
	@Column(name="PLAN_ID",length=32)
	private String planId = "";
	@Column(name="JOB_NAME",length=128)
	private String jobName;
	@Column(name="JOB_DESC",length=128)
	private String jobDesc = "";
	@Column(name="CHK_MSG",length=128)
	private String  chkMsg ="";
	// funcType is stored in JOB_TYPE. HQL uses the field name and SQL uses the column. The same
	// split applies to initDmType/DOMAIN_TYPE, initDomain/DOMAIN_ID, calenderId/CALE_ID,
	// fatlTrans/FAIL_TRANS and aftShel/AFT_SHELL.
	@Column(name="JOB_TYPE",length=1)
	private String funcType = "";
	@Column(name="FUNC_ID",length=32)
	private String funcId = "";
	@Transient
	private String funcName ="";
	// taskFunc, projName and dbsName have no matching ID column in this entity. They only carry
	// values that are set on the object.
	@Transient
	private String taskFunc ="";
	@Transient
	private String projName ="";
	@Transient
	private String dbsName ="";

	@Column(name="DOMAIN_TYPE",length=1)
	private String initDmType = "";
	@Column(name="DOMAIN_ID",length=32)
	private String initDomain = "";
	@Transient
	private String domainName = "";
	// jobPri, jobWeight and jobMaxPid default to 0, so a job saved without them is written with 0
	// in each column, not NULL.
	@Column(name="JOB_PRI")
	private Integer jobPri = 0;
	@Column(name="JOB_WEIGHT")
	private Integer jobWeight = 0;
	@Column(name="JOB_MAX_PID")
	private Integer jobMaxPid = 0;
	@Column(name="CALE_ID",length=32)
	private String calenderId = "";
	@Transient
	private String caleName = "";
	// Time values such as RELA_TIME and OVER_TIME are strings, not numeric durations: HHmmss or a
	// range HHmmss-HHmmss (13 characters).
	@Column(name="RELA_TIME",length=13)
	private String relaTime = "";
	// expectRunTime is an Integer defaulting to 0, unlike the string time columns around it. This
	// class does not fix its unit.
	@Column(name="EXPECT_RUN_TIME")
	private Integer expectRunTime = 0;
	@Column(name="OVER_TIME",length=13)
	private String overTime = "";
	@Column(name="FAIL_TRANS",length=1)
	private String fatlTrans = "";
	@Column(name="CLASS_ID",length=32)
	private String classId = "";
	@Transient
	private String className = "";
	@Column(name="With_oper_log",length=1)
	private String withOperLog = "";
	@Column(name="INDEP_ID",length=32)
	private String indepId = "";
	@Transient
	private String indepName ="";
	@Column(name="PRE_SHELL",length=512)
	private String preShell = "";
	@Column(name="AFT_SHELL",length=512)
	private String aftShel = "";
	// cutFlag, avbFlag and withOperLog are one-character columns that default to "", so an unset
	// flag is written as an empty string rather than a letter.
	@Column(name="CUT_FLAG",length=1)
	private String cutFlag = "";
	@Column(name="Avb_flag",length=1)
	private String avbFlag = "";
	@Column(name="create_user",length=32)
	private String createUser = "";
	// lastModify is a string of up to 20 characters. Nothing in this class updates it
	// automatically on change.
	@Column(name="Last_modify",length=20)
	private String lastModify = "";
	// EXT_COLUMN_1 and EXT_COLUMN_2 are Integers defaulting to 0, while EXT_COLUMN_3 and
	// EXT_COLUMN_4 are 256-character strings defaulting to "". In JobErrLog, by contrast, all four
	// are strings.
	@Column(name="EXT_COLUMN_1")
	private Integer extColumn1 = 0;
	@Column(name="EXT_COLUMN_2")
	private Integer extColumn2 = 0;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extColumn3 = "";
	@Column(name="EXT_COLUMN_4",length=256)
	private String extColumn4 = "";
	// operType is transient and, unlike every other field, has no initial value. It is null unless
	// a caller sets it, and it is never saved.
	@Transient
	private String operType ;


	// The accessors copy values in and out with no checks. Because @Id sits on a field, Hibernate
	// works on the fields directly, so changing a getter does not change what is stored.
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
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
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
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
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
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
	public String getCalenderId() {
		return calenderId;
	}
	public void setCalenderId(String calenderId) {
		this.calenderId = calenderId;
	}
	public String getRelaTime() {
		return relaTime;
	}
	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}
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
	public String getFatlTrans() {
		return fatlTrans;
	}
	public void setFatlTrans(String fatlTrans) {
		this.fatlTrans = fatlTrans;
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
	public String getLastModify() {
		return lastModify;
	}
	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
	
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
	// This static method returns the serialization constant 1. It is not an instance bean property
	// and is not mapped.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getCutFlag() {
		return cutFlag;
	}
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}
	public String getSeqName() {
		return seqName;
	}
	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public String getTaskFunc() {
		return taskFunc;
	}
	public void setTaskFunc(String taskFunc) {
		this.taskFunc = taskFunc;
	}
	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getDbsName() {
		return dbsName;
	}
	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getCaleName() {
		return caleName;
	}
	public void setCaleName(String caleName) {
		this.caleName = caleName;
	}
	public String getClassName() {
		return className;
	}
	// The parameter is spelled calssName, and it writes the transient className field, which never
	// reaches the table.
	public void setClassName(String calssName) {
		this.className = calssName;
	}
	public String getIndepName() {
		return indepName;
	}
	public void setIndepName(String indepName) {
		this.indepName = indepName;
	}
	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}
	



}
