/*
 * Maps one row of T05_CNT_PLAN to a Hibernate entity keyed by planId. Each row holds a statistics
 * window, the highest and lowest cost with the date of each, an average cost with its calculation
 * count, and four spare columns. The mapping annotations sit on the fields, so Hibernate reads and
 * writes the fields directly and the accessors serve only application code. Every non-key field
 * starts as an empty string or zero, so a new instance already has a value for each NOT NULL
 * column. Dynamic insert sends only non-null columns, and dynamic update sends only changed ones.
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
 * 基于周期成本核算策略的成本信息表
 */
@Entity
@Table(name = "T05_CNT_PLAN")
@DynamicInsert(true)
@DynamicUpdate(true)
public class CntPlan implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after recompiling; changing it makes copies
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 计价计划id<br/>
	 * PLAN_ID<br/>
	 * 主键
	 */
	@Id
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId;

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
	 * The only field without an initial value; no generator is declared, so callers must assign a
	 * unique key of at most 32 characters before the first save.
	 */
	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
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
	 * The value is stored as given, with no comparison against minCost and no change to maxDate,
	 * so callers that change the peak set its date themselves.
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

	/**
	 * The average and its count are two separate columns; nothing in the entity recomputes one
	 * from the other, so keeping them consistent is up to callers.
	 */
	public void setAvgCostValue(Integer avgCostValue) {
		this.avgCostValue = avgCostValue;
	}

	public Integer getAvgCalTimes() {
		return this.avgCalTimes;
	}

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
	 * Returns the serialization constant through a static accessor; it plays no part in the
	 * persistence mapping.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
