/*
 * Maps rows of T04_PLAN_INFO to a flat plan record with no association collections; PlnInfo maps
 * the same table together with its lazy status and log sets. Each field is a plain value with one
 * getter and one setter. The plan id is generated when a new record is saved. The dynamic insert
 * and update settings leave null fields out of INSERT statements and put only changed columns into
 * UPDATE statements.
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

/***********************************************************
 * T04_PLAN_INFO 调度信息
 ***********************************************************/
@Entity
@Table(name = "T04_PLAN_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PlnInfoTab implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid strategy fills this with a 32-character hex string when a new record is
	 * saved, which fits the declared column length.
	 */
	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String planId;
	
	/**
	 * The unique flag declares that no two plans share a name, so a duplicate name is rejected
	 * wherever the schema carries that constraint.
	 */
	@Column(name = "PLAN_NAME", unique = true, nullable = false, length = 32)
	private String planName;
	
	@Column(name = "PLAN_DESC", length = 128)
	private String planDesc;
	
	@Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode;

	@Column(name = "PLAN_TYPE", nullable = false, length = 1)
	private String planType;
	
	/**
	 * Unlike in PlnInfo, relaTime, overTime and the other optional strings here start as null
	 * rather than empty. A new record saved without them therefore leaves those columns out of the
	 * INSERT.
	 */
	@Column(name = "RELA_TIME", length = 8)
	private String relaTime;
	
	@Column(name = "OVER_TIME", length = 8)
	private String overTime;
	
	/**
	 * planPri and the two int extension fields are primitives, so they hold 0 until set and are
	 * written on every insert, never as null.
	 */
	@Column(name = "PLAN_PRI", nullable = false)
	private int planPri;
	
	@Column(name = "AVB_FLAG", length = 1, nullable = false)
	private String avbFlag;
	
	@Column(name = "CREATE_USER", length=32, nullable=false)
	private String createUser;
	
	@Column(name = "LAST_MODIFY", length=20)
	private String lastModify;

	@Column(name = "EXT_COLUMN_1")
	private int extClumn1;
	
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2;
	
	@Column(name = "EXT_COLUMN_3", length=256)
	private String extClumn3;
	
	@Column(name = "EXT_COLUMN_4", length=256)
	private String extClumn4;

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

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getRelaTime() {
		return relaTime;
	}

	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public int getPlanPri() {
		return planPri;
	}

	public void setPlanPri(int planPri) {
		this.planPri = planPri;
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

	public int getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public int getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}

	public String getExtClumn3() {
		return extClumn3;
	}

	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	public String getExtClumn4() {
		return extClumn4;
	}

	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}

	
}
