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
 * 统计计划表: plans chosen for run statistics (isCount "1") or left out of them (isCount "2").
 * The key is plan, organisation, batch and flag, so one plan instance may carry both flags.
 */
@Entity
@Table(name = "T02_SMS_COUNT_PLAN")
@DynamicUpdate(true)
@DynamicInsert(true)
public class CountPlan implements Serializable {
	private static final long serialVersionUID = 1L;

	/**计划ID*/
	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId;
	/**机构编号*/
	@Id
	@Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode;
	/**批次号*/
	@Id
	@Column(name = "BATCH_NUM", nullable = false, length = 32)
	private String batchNum;
	/**统计标志: 1 统计, 2 不统计*/
	@Id
	@Column(name = "IS_COUNT", nullable = false, length = 1)
	private String isCount;
	/**计划类型*/
	@Column(name = "PLAN_TYPE", length = 1)
	private String planType;
	/**
	 * Display values read from the plan, never written to this table.
	 */
	@Transient
	private String planName;
	@Transient
	private String planDesc;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}

	public String getIsCount() {
		return isCount;
	}

	public void setIsCount(String isCount) {
		this.isCount = isCount;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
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

}
