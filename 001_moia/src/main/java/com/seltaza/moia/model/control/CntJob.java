/*
 * Hibernate maps this class to T05_CNT_JOB, one row per job ID. Each row holds a start date and an
 * end date, a maximum cost and a minimum cost each paired with a date, an average cost value and
 * an average calculation count, plus four spare extension columns. JOB_ID has no generator, so the
 * caller supplies it before saving. Every other field starts at 0 or the empty string, so a new
 * row fills the not-null columns under dynamic insert.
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
@Table(name = "T05_CNT_JOB")
@DynamicInsert(true)
@DynamicUpdate(true)
public class CntJob implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * JOB_ID is the sole key and is 32 characters wide, so two rows can never share a job ID.
	 */
	@Id
	@Column(name = "JOB_ID", nullable = false, length = 32)
	private String jobId;
	/**
	 * The date columns are eight characters wide and default to the empty string.
	 */
	@Column(name = "START_DATE", length = 8, nullable = false)
	private String startDate = "";
	@Column(name = "END_DATE", length = 8, nullable = false)
	private String endDate = "";
	/**
	 * The cost fields and the count default to 0, so a newly built row records zeros until the
	 * values are filled in.
	 */
	@Column(name = "MAX_COST", nullable = false)
	private Integer maxCost = 0;
	@Column(name = "MAX_DATE", nullable = false, length = 8)
	private String maxDate = "";
	@Column(name = "AVG_COST_VALUE", nullable = false)
	private Integer avgCostValue = 0;
	@Column(name = "AVG_CAL_TIMES", nullable = false)
	private Integer avgCalTimes = 0;
	@Column(name = "MIN_COST", nullable = false)
	private Integer minCost = 0;
	@Column(name = "MIN_DATE", nullable = false, length = 8)
	private String minDate = "";
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Integer getMaxCost() {
		return maxCost;
	}
	public void setMaxCost(Integer maxCost) {
		this.maxCost = maxCost;
	}
	public String getMaxDate() {
		return maxDate;
	}
	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}
	public Integer getAvgCostValue() {
		return avgCostValue;
	}
	public void setAvgCostValue(Integer avgCostValue) {
		this.avgCostValue = avgCostValue;
	}
	public Integer getAvgCalTimes() {
		return avgCalTimes;
	}
	public void setAvgCalTimes(Integer avgCalTimes) {
		this.avgCalTimes = avgCalTimes;
	}
	public Integer getMinCost() {
		return minCost;
	}
	public void setMinCost(Integer minCost) {
		this.minCost = minCost;
	}
	public String getMinDate() {
		return minDate;
	}
	public void setMinDate(String minDate) {
		this.minDate = minDate;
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
	/**
	 * Static accessor that returns the fixed serialization version, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
