/*
 * Links one user to one plan with an operation type, keyed by the pair of user and plan IDs.
 * Mapping annotations sit on the fields, so the accessors carry none. loginName, userDesc,
 * planName and planDesc are @Transient and only carry display values that callers fill in.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Hibernate builds INSERT and UPDATE statements from only the non-null or changed columns rather
 * than from every column.
 */
@Entity
@Table(name = "T02_SMS_USER_PLAN")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysUserPlan implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId;
	@Transient
	private String loginName;
	@Transient
	private String userDesc;

	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId;
	@Transient
	private String planName;
	@Transient
	private String planDesc;

	/**
	 * This is the only required non-key column, so it must be set before saving.
	 */
	@Column(name = "OPER_TYPE", nullable = false)
	private String operType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public String getPlanDesc() {
		return planDesc;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}
}
