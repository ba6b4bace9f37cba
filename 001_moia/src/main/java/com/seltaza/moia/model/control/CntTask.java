/*
 * Maps one row of T05_CNT_TASK to a Hibernate entity keyed by taskId. For each task it records a
 * statistics window, the highest and lowest cost with their dates, an average with its calculation
 * count, and four spare columns. Its fields match the plan-level entity column for column, so code
 * handling both can use the same accessor names. Every non-key field starts at zero or an empty
 * string, so dynamic insert sends those defaults for columns the caller never set instead of
 * omitting them.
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
 * 基于任务级(批次或job)成本核算策略的成本信息表
 */
@Entity
@Table(name = "T05_CNT_TASK")
@DynamicInsert(true)
@DynamicUpdate(true)
public class CntTask implements Serializable {

	/**
	 * Fixed at 1 so serialized instances remain readable after recompiling; any change breaks
	 * copies serialized before it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 任务id<br/>
	 * TASK_ID<br/>
	 * 主键, 
	 */
	@Id
	@Column(name = "TASK_ID", nullable = false, length = 32)
	private String taskId;

	/**
	 * 成本统计开始时间<br/>
	 * START_DATE<br/>
	 */
	@Column(name = "START_DATE", length = 8, nullable = false)
	private String startDate = "";

	/**
	 * 成本统计结束时间<br/>
	 * END_DATE<br/>
	 */
	@Column(name = "END_DATE", length = 8, nullable = false)
	private String endDate = "";

	/**
	 * 最大成本<br/>
	 * MAX_COST<br/>
	 */
	@Column(name = "MAX_COST", nullable = false)
	private Integer maxCost = 0;

	/**
	 * 最大成本日期<br/>
	 * MAX_DATE<br/>
	 */
	@Column(name = "MAX_DATE", nullable = false, length = 8)
	private String maxDate = "";

	/**
	 * 平均成本<br/>
	 * AVG_COST_VALUE<br/>
	 */
	@Column(name = "AVG_COST_VALUE", nullable = false)
	private Integer avgCostValue = 0;

	/**
	 * 平均成本计算次数<br/>
	 * AVG_CAL_TIMES<br/>
	 */
	@Column(name = "AVG_CAL_TIMES", nullable = false)
	private Integer avgCalTimes = 0;

	/**
	 * 最小成本<br/>
	 * MIN_COST<br/>
	 */
	@Column(name = "MIN_COST", nullable = false)
	private Integer minCost = 0;

	/**
	 * 最小成本日期<br/>
	 * MIN_DATE<br/>
	 */
	@Column(name = "MIN_DATE", nullable = false, length = 8)
	private String minDate = "";

	/**
	 * 扩展字段一<br/>
	 * EXT_COLUMN_1<br/>
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;

	/**
	 * 扩展字段二<br/>
	 * EXT_COLUMN_2<br/>
	 */
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;

	/**
	 * 扩展字段三<br/>
	 * EXT_COLUMN_3<br/>
	 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";

	/**
	 * 扩展字段四<br/>
	 * EXT_COLUMN_4<br/>
	 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";

	/**
	 * The only field without a default; it is caller-assigned, limited to 32 characters, and must
	 * be set before the first save.
	 */
	public String getTaskId() {
		return this.taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getMaxCost() {
		return this.maxCost;
	}

	/**
	 * No range check is made, and maxDate is not touched, so a caller that records a new peak must
	 * set its date in the same change.
	 */
	public void setMaxCost(Integer maxCost) {
		this.maxCost = maxCost;
	}

	public String getMaxDate() {
		return this.maxDate;
	}

	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	public Integer getAvgCostValue() {
		return this.avgCostValue;
	}

	public void setAvgCostValue(Integer avgCostValue) {
		this.avgCostValue = avgCostValue;
	}

	public Integer getAvgCalTimes() {
		return this.avgCalTimes;
	}

	/**
	 * Counts how many values the stored average covers; as an Integer it accepts null here even
	 * though the column is declared NOT NULL.
	 */
	public void setAvgCalTimes(Integer avgCalTimes) {
		this.avgCalTimes = avgCalTimes;
	}

	public Integer getMinCost() {
		return this.minCost;
	}

	public void setMinCost(Integer minCost) {
		this.minCost = minCost;
	}

	public String getMinDate() {
		return this.minDate;
	}

	public void setMinDate(String minDate) {
		this.minDate = minDate;
	}

	public Integer getExtColumn1() {
		return this.extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return this.extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return this.extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return this.extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * Static accessor for the serialization constant; persistence does not use it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
