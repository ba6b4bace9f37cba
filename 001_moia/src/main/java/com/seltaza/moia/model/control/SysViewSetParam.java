/*
 * Holds one row of overview settings keyed by a UUID: current state, counting types, counting
 * date, an end time point, a special plan, a counting range and six spare text columns. Every
 * field maps directly to a column through field annotations and starts as an empty string rather
 * than null. Because dynamic insert skips only null columns, a new instance still writes every
 * column unless a caller sets a field to null.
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
@Table(name = "t02_sms_overview")
/**是否自动转换insert哪些字段值,true-仅对非空字段操作*/
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysViewSetParam implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key starts empty rather than null, so saving without assigning one gives every such row
	 * the same key value.
	 */
	@Id
	@Column(name = "UUID", length = 32, nullable = false)
	private String uuid = "";
	
	/**
	 * This column and the three counting code columns after it each hold at most one character.
	 */
	@Column(name = "current_stat", length = 1)
	private String currentStat = "";
	
	@Column(name = "current_count_type", length = 1)
	private String currentCountType = "";
	
	/**
	 * This is the only non-key column declared not null, so it must not be set to null before
	 * saving.
	 */
	@Column(name = "COUNT_TYPE", length = 1,nullable = false)
	private String countType = "";
	
	@Column(name = "count_date", length = 1)
	private String countDate = "";

	@Column(name = "end_time_point", length = 5)
	private String endTimePoint = "";
	
	@Column(name = "special_plan", length = 32)
	private String specialPlan = "";
	
	@Column(name = "count_range", length = 1)
	private String countRange = "";
	
	/**
	 * The six spare columns hold up to 256 characters each and change only through their setters.
	 */
	@Column(name = "EXT_COLUMN_1", length = 256)
	private String extColumn1 = "";

	@Column(name = "EXT_COLUMN_2", length = 256)
	private String extColumn2 = "";

	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";

	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";

	@Column(name = "EXT_COLUMN_5", length = 256)
	private String extColumn5 = "";

	@Column(name = "EXT_COLUMN_6", length = 256)
	private String extColumn6 = "";

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCurrentStat() {
		return currentStat;
	}

	public void setCurrentStat(String currentStat) {
		this.currentStat = currentStat;
	}
	
	public String getCurrentCountType() {
		return currentCountType;
	}

	public void setCurrentCountType(String currentCountType) {
		this.currentCountType = currentCountType;
	}

	public String getEndTimePoint() {
		return endTimePoint;
	}

	public void setEndTimePoint(String endTimePoint) {
		this.endTimePoint = endTimePoint;
	}

	public String getSpecialPlan() {
		return specialPlan;
	}

	public void setSpecialPlan(String specialPlan) {
		this.specialPlan = specialPlan;
	}

	/**
	 * Unlike the other accessors, this one has a lowercase letter after get. The mapping is
	 * unaffected because Hibernate reads the field directly.
	 */
	public String getcountRange() {
		return countRange;
	}

	public void setcountRange(String countRange) {
		this.countRange = countRange;
	}

	public String getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(String extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public String getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(String extColumn2) {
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

	public String getCountDate() {
		return countDate;
	}

	public void setCountDate(String countDate) {
		this.countDate = countDate;
	}

	public String getCountType() {
		return countType;
	}

	public void setCountType(String countType) {
		this.countType = countType;
	}

	public String getExtColumn5() {
		return extColumn5;
	}

	public void setExtColumn5(String extColumn5) {
		this.extColumn5 = extColumn5;
	}

	public String getExtColumn6() {
		return extColumn6;
	}

	public void setExtColumn6(String extColumn6) {
		this.extColumn6 = extColumn6;
	}

}
