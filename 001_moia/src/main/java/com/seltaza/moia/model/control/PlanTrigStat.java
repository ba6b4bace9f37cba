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
 * Entity for T05_PLAN_TRIG_STAT. Annotations sit on the getters, so Hibernate maps through the
 * getters and setters. Renaming any of them changes the mapping.
 */
@Entity
@Table(name="T05_PLAN_TRIG_STAT")
@DynamicInsert(true)
@DynamicUpdate(true)
public class PlanTrigStat implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Bare field with no mapping annotation; the annotated getters below define the columns.
	 */
	private String planId;
	private String instNum;
	private String planDate;
	private String orgCode;
	private int batchNum;
	private String evtId;
	private String fileName;
	private int extColumn1;
	private int extColumn2;
	private String extColumn3;
	private String extColumn4;
	private String extColumn5;
	private String extColumn6;
	
	/**
	 * No-argument constructor that Hibernate needs in order to instantiate loaded rows.
	 */
	public PlanTrigStat(){
		
	}
	
	/**
	 * Argument order follows the field declarations. Swapping two String arguments compiles fine
	 * but stores the values in the wrong columns.
	 */
	public PlanTrigStat(String planId, String instNum, String planDate, String orgCode, int batchNum, String evtId,
			String fileName, int extColumn1, int extColumn2, String extColumn3, String extColumn4, String extColumn5,
			String extColumn6) {
		this.planId = planId;
		this.instNum = instNum;
		this.planDate = planDate;
		this.orgCode = orgCode;
		this.batchNum = batchNum;
		this.evtId = evtId;
		this.fileName = fileName;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
		this.extColumn5 = extColumn5;
		this.extColumn6 = extColumn6;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	/**
	 * PLAN_ID is both part of a two-column key, with INST_NUM, and filled by the uuid generator.
	 * With the "uuid" strategy, a plan id set by the caller can be replaced by a newly generated
	 * 32-character value on save.
	 */
	@Id
	@Column(name="PLAN_ID",nullable=false,length=32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	public String getPlanId() {
		return planId;
	}

	/**
	 * @return the instNum
	 */
	@Id
	@Column(name="INST_NUM",length=20)
	public String getInstNum() {
		return instNum;
	}

	/**
	 * @param instNum the instNum to set
	 */
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	/**
	 * @return the planDate
	 */
	@Column(name="PLAN_DATE",length=8)
	public String getPlanDate() {
		return planDate;
	}

	/**
	 * @param planDate the planDate to set
	 */
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * @return the orgCode
	 */
	@Column(name="ORG_CODE",length=5)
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
	 * @return the batchNum
	 */
	@Column(name="BATCH_NUM")
	public int getBatchNum() {
		return batchNum;
	}

	/**
	 * @param batchNum the batchNum to set
	 */
	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}


	/**
	 * @return the evtId
	 */
	@Column(name="EVT_ID",length=32)
	public String getEvtId() {
		return evtId;
	}

	/**
	 * @param evtId the evtId to set
	 */
	public void setEvtId(String evtId) {
		this.evtId = evtId;
	}

	/**
	 * @return the fileName
	 */
	@Column(name="FILE_NAME",length=1024)
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the extColumn1
	 */
	@Column(name="EXT_COLUMN_1")
	public int getExtColumn1() {
		return extColumn1;
	}

	/**
	 * @param extColumn1 the extColumn1 to set
	 */
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}

	/**
	 * @return the extColumn2
	 */
	@Column(name="EXT_COLUMN_2")
	public int getExtColumn2() {
		return extColumn2;
	}

	/**
	 * @param extColumn2 the extColumn2 to set
	 */
	public void setExtColumn2(int extColumn2) {
		this.extColumn2 = extColumn2;
	}

	/**
	 * @return the extColumn3
	 */
	@Column(name="EXT_COLUMN_3", length=256)
	public String getExtColumn3() {
		return extColumn3;
	}

	/**
	 * @param extColumn3 the extColumn3 to set
	 */
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	/**
	 * @return the extColumn4
	 */
	@Column(name="EXT_COLUMN_4", length=256)
	public String getExtColumn4() {
		return extColumn4;
	}

	/**
	 * @param extColumn4 the extColumn4 to set
	 */
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * @return the extColumn5
	 */
	@Column(name="EXT_COLUMN_5",length=256)
	public String getExtColumn5() {
		return extColumn5;
	}

	/**
	 * @param extColumn5 the extColumn5 to set
	 */
	public void setExtColumn5(String extColumn5) {
		this.extColumn5 = extColumn5;
	}

	/**
	 * @return the extColumn6
	 */
	@Column(name="EXT_COLUMN_6",length=256)
	public String getExtColumn6() {
		return extColumn6;
	}

	/**
	 * @param extColumn6 the extColumn6 to set
	 */
	public void setExtColumn6(String extColumn6) {
		this.extColumn6 = extColumn6;
	}

	/**
	 * Exposes the serialization version constant. Nothing in this class reads it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
