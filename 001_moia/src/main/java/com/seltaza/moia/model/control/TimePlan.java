/*
 * Describes one time-plan entry for a plan and organization pair, with a batch number, a plan date
 * and a shift time, plus four spare columns. Field annotations map each column directly, and the
 * accessors only copy values. Every spare starts as 0 or an empty string, so dynamic insert writes
 * all of them unless a text spare is set to null.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T04_TIME_PLAN")
@DynamicUpdate(true)
@DynamicInsert(true)
public class TimePlan implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Plan ID and organization code together form the key, and the entity itself serves as the
	 * composite identifier.
	 */
	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId;
	
	@Id
	@Column(name = "ORG_CODE", length = 5, nullable = false)
	private String orgCode;
	
	/**
	 * Because this is a primitive int, a batch number that is never set is stored as 0 rather than
	 * left out.
	 */
	@Column(name = "BATCH_NUM", nullable = false)
	private int batchNum;
	
	@Column(name = "PLAN_DATE", length = 8, nullable = false)
	private String planDate;
	
	/**
	 * The shift time holds up to 20 characters, and this class does not check its format.
	 */
	@Column(name = "SHIFT_TIME", length = 20, nullable = false)
	private String shiftTime;
	
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;

	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;

	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";

	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";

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

	public int getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getShiftTime() {
		return shiftTime;
	}

	public void setShiftTime(String shiftTime) {
		this.shiftTime = shiftTime;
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
