/*
 * Maps one row of T05_CNT_SEQ to a Hibernate entity keyed by seqId. It has the same statistics
 * columns as the plan and task cost entities: a date window, peak and lowest cost with their
 * dates, an average with its calculation count, and four spare columns. Unlike those entities, no
 * field here has an initial value, so a new instance holds null everywhere until set. Dynamic
 * insert leaves still-null columns out of the INSERT statement, and dynamic update writes only the
 * columns that changed since the row was loaded.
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
 * 基于顺序累计统计成本核算策略的成本信息表
 */
@Entity
@Table(name = "T05_CNT_SEQ")
@DynamicInsert(true)
@DynamicUpdate(true)
public class CntSeq implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay compatible across recompiles; changing it breaks
	 * deserialization of copies written earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序列id<br/>
	 * SEQ_ID<br/>
	 * 主键, 
	 */
	@Id
	@Column(name = "SEQ_ID", nullable = false, length = 32)
	private String seqId;

	/**
	 * 成本统计开始时间<br/>
	 * START_DATE<br/>
	 */
	@Column(name = "START_DATE", length = 8, nullable = false)
	private String startDate;

	/**
	 * 成本统计结束时间<br/>
	 * END_DATE<br/>
	 */
	@Column(name = "END_DATE", length = 8, nullable = false)
	private String endDate;

	/**
	 * 最大成本<br/>
	 * MAX_COST<br/>
	 */
	@Column(name = "MAX_COST", nullable = false)
	private Integer maxCost;

	/**
	 * 最大成本日期<br/>
	 * MAX_DATE<br/>
	 */
	@Column(name = "MAX_DATE", nullable = false, length = 8)
	private String maxDate;

	/**
	 * 平均成本<br/>
	 * AVG_COST_VALUE<br/>
	 */
	@Column(name = "AVG_COST_VALUE", nullable = false)
	private Integer avgCostValue;

	/**
	 * 平均成本计算次数<br/>
	 * AVG_CAL_TIMES<br/>
	 */
	@Column(name = "AVG_CAL_TIMES", nullable = false)
	private Integer avgCalTimes;

	/**
	 * 最小成本<br/>
	 * MIN_COST<br/>
	 */
	@Column(name = "MIN_COST", nullable = false)
	private Integer minCost;

	/**
	 * 最小成本日期<br/>
	 * MIN_DATE<br/>
	 */
	@Column(name = "MIN_DATE", nullable = false, length = 8)
	private String minDate;

	/**
	 * 扩展字段一<br/>
	 * EXT_COLUMN_1<br/>
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1;

	/**
	 * 扩展字段二<br/>
	 * EXT_COLUMN_2<br/>
	 */
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2;

	/**
	 * 扩展字段三<br/>
	 * EXT_COLUMN_3<br/>
	 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;

	/**
	 * 扩展字段四<br/>
	 * EXT_COLUMN_4<br/>
	 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;

	/**
	 * Assigned by the caller because no generator is declared, and limited to 32 characters; it
	 * must be set before persisting.
	 */
	public String getSeqId() {
		return this.seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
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
	 * Integer is a reference type, so null passes through. Because no field is initialised,
	 * reading this before it is set or loaded returns null, and unboxing that into an int throws
	 * NullPointerException.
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
	 * Stored on its own beside avgCostValue; the entity never derives either value from the other.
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

	/**
	 * Last spare column, up to 256 characters; like every field here it stays null unless set, so
	 * an insert omits it.
	 */
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
}
