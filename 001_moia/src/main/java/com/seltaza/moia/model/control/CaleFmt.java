/*
 * Hibernate maps this class to T04_CALE_FMT, one row per date string, with a one-character date
 * type, under a calendar ID, plus four spare extension columns. The persistence layer assigns
 * DATE_ID on insert. The table-level unique constraint on CALE_ID and DATE_FMT allows each date
 * string at most once per calendar.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 工作日历实体定义<br>
 * 
 */
@Entity
@Table(name = "T04_CALE_FMT", uniqueConstraints = { @UniqueConstraint(columnNames = { "CALE_ID", "DATE_FMT" }) })
@DynamicUpdate(true)
@DynamicInsert(true)
public class CaleFmt implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "DATE_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String dateId;
	// CALE_ID has the same 32-character width as the CALE_ID key of T04_CALE_CLASS, and the pair
	// of CALE_ID and DATE_FMT must be unique.
	@Column(name = "CALE_ID", nullable = false, length = 32)
	private String caleId;
	// DATE_TYPE and DATE_FMT have no default and must be set before saving.
	@Column(name = "DATE_TYPE", nullable = false, length = 1)
	private String dateType;
	@Column(name = "DATE_FMT", nullable = false, length = 32)
	private String dateFmt;

	// These extension fields are primitive ints, not Integer, so they can never be null and always
	// appear in a dynamic insert.
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";
	
	public String getDateId() {
		return dateId;
	}
	public void setDateId(String dateId) {
		this.dateId = dateId;
	}
	public String getCaleId() {
		return caleId;
	}
	public void setCaleId(String caleId) {
		this.caleId = caleId;
	}
	public String getDateType() {
		return dateType;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	public String getDateFmt() {
		return dateFmt;
	}
	public void setDateFmt(String dateFmt) {
		this.dateFmt = dateFmt;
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
