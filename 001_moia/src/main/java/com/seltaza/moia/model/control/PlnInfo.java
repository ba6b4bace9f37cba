package com.seltaza.moia.model.control;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 调度信息
 *
 */
@Entity
@Table(name = "T04_PLAN_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PlnInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A 32-character uuid from Hibernate's "uuid" generator fills this on persist.
	 */
	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String planId;
	/**
	 * 调度名称，数据库必须包含不同的项
	 */
	@Column(name = "PLAN_NAME", unique = true, nullable = false, length = 128)
	private String planName;
	/**
	 * 调度描述信息
	 */
	@Column(name = "PLAN_DESC", length = 128)
	private String planDesc = "";
	/**
	 * 所属机构
	 */
	@Column(name = "ORG_CODE", length = 5)
	private String orgCode = "";

	/**
	 * 调度类型
	 */
	@Column(name = "PLAN_TYPE", nullable = false, length = 1)
	private String planType ;
	/**
	 * 相对时间
	 */
	@Column(name = "RELA_TIME", length = 8)
	private String relaTime = "";
	/**
	 * 结束时间
	 */
	@Column(name = "OVER_TIME", length = 8)
	private String overTime = "";
	/**
	 * 优先级
	 */
	@Column(name = "PLAN_PRI", nullable = false)
	private int    planPri ;
	/**
	 * Required one-character flag with no default; it must be set before persisting.
	 */
	@Column(name = "AVB_FLAG", length = 1, nullable = false)
	private String avbFlag;
	/**
	 * 调度所属用户
	 */
	@Column(name = "CREATE_USER", length = 32, nullable = false)
	private String createUser;
	/**
	 * 最后修改时间
	 */
	@Column(name = "LAST_MODIFY", length = 20)
	private String lastModify = "";

	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";

	/**
	 * Inverse side of the association; the plnInfo field on StatusPlan owns the foreign key.
	 * Adding to this set alone does not persist the link. Cascade covers only merge, so persist
	 * and remove are not cascaded. Loading is lazy, so reading it outside an open session can
	 * fail.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "plnInfo")
	private Set<StatusPlan> planStates = new HashSet<StatusPlan>(0);
	/**
	 * 关联任务
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "plnInfo")
	private Set<StatusTask> taskStates = new HashSet<StatusTask>(0);
	/**
	 * 关联时序
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "plnInfo")
	private Set<StatusSequence> seqStates = new HashSet<StatusSequence>(0);
	/**
	 * 时序日志信息
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "plnInfo")
	private Set<LogSequence> seqLogs = new HashSet<LogSequence>(0);
	/**
	 * 关联作业
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "plnInfo")
	private Set<StatusJob> jobStates = new HashSet<StatusJob>(0);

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

	public String getPlanDesc() {
		return planDesc;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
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

	/**
	 * @return the extClumn1
	 */
	public int getExtClumn1() {
		return extClumn1;
	}

	/**
	 * @param extClumn1 the extClumn1 to set
	 */
	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	/**
	 * @return the extClumn2
	 */
	public int getExtClumn2() {
		return extClumn2;
	}

	/**
	 * @param extClumn2 the extClumn2 to set
	 */
	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}

	/**
	 * @return the extClumn3
	 */
	public String getExtClumn3() {
		return extClumn3;
	}

	/**
	 * @param extClumn3 the extClumn3 to set
	 */
	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	/**
	 * @return the extClumn4
	 */
	public String getExtClumn4() {
		return extClumn4;
	}

	/**
	 * @param extClumn4 the extClumn4 to set
	 */
	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * @param orgCode the orgCode to set
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * @return the planType
	 */
	public String getPlanType() {
		return planType;
	}

	/**
	 * @param planType the planType to set
	 */
	public void setPlanType(String planType) {
		this.planType = planType;
	}

	/**
	 * @return the relaTime
	 */
	public String getRelaTime() {
		return relaTime;
	}

	/**
	 * @param relaTime the relaTime to set
	 */
	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}

	/**
	 * @return the overTime
	 */
	public String getOverTime() {
		return overTime;
	}

	/**
	 * @param overTime the overTime to set
	 */
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	/**
	 * @return the planPri
	 */
	public int getPlanPri() {
		return planPri;
	}

	/**
	 * @param planPri the planPri to set
	 */
	public void setPlanPri(int planPri) {
		this.planPri = planPri;
	}

	/**
	 * @return the avbFlag
	 */
	public String getAvbFlag() {
		return avbFlag;
	}

	/**
	 * @param avbFlag the avbFlag to set
	 */
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	/**
	 * @return the taskStates
	 */
	@JsonIgnore
	public Set<StatusTask> getTaskStates() {
		return taskStates;
	}

	/**
	 * @param taskStates the taskStates to set
	 */
	public void setTaskStates(Set<StatusTask> taskStates) {
		this.taskStates = taskStates;
	}

	/**
	 * @return the seqStates
	 */
	@JsonIgnore
	public Set<StatusSequence> getSeqStates() {
		return seqStates;
	}

	/**
	 * @param seqStates the seqStates to set
	 */
	public void setSeqStates(Set<StatusSequence> seqStates) {
		this.seqStates = seqStates;
	}
	
	/**
	 * @return the seqLogs
	 */
	@JsonIgnore
	public Set<LogSequence> getSeqLogs() {
		return seqLogs;
	}

	/**
	 * @param seqLogs the seqLogs to set
	 */
	public void setSeqLogs(Set<LogSequence> seqLogs) {
		this.seqLogs = seqLogs;
	}

	/**
	 * @return the jobStates
	 */
	@JsonIgnore
	public Set<StatusJob> getJobStates() {
		return jobStates;
	}

	/**
	 * @param jobStates the jobStates to set
	 */
	public void setJobStates(Set<StatusJob> jobStates) {
		this.jobStates = jobStates;
	}

	/**
	 * @return the planStates
	 */
	@JsonIgnore
	public Set<StatusPlan> getPlanStates() {
		return planStates;
	}

	/**
	 * @param planStates the planStates to set
	 */
	public void setPlanStates(Set<StatusPlan> planStates) {
		this.planStates = planStates;
	}
	
}
