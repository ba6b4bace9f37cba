/*
 * Hibernate maps this class to T04_CALE_CLASS, one row per calendar class with a name, an optional
 * description and four spare extension columns. The persistence layer assigns CALE_ID on insert.
 * Dynamic insert and update limit the SQL to non-null columns and changed columns.
 */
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
 * 日历分类实体<br>
 *
 */
@Entity
@Table(name = "T04_CALE_CLASS")
@DynamicInsert(true)
@DynamicUpdate(true)
public class CaleClass implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CALE_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String caleId;
	/**
	 * The unique flag declares that no two rows may share a CALE_NAME. The column is also not null
	 * and capped at 32 characters.
	 */
	@Column(name = "CALE_NAME", unique = true, nullable = false, length = 32)
	private String caleName;
	/**
	 * The description defaults to the empty string, so a new row writes it even when it is never
	 * set.
	 */
	@Column(name = "CALE_DESC", length = 128)
	private String caleDesc = "";
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";
	
	public String getCaleId() {
		return caleId;
	}
	public void setCaleId(String caleId) {
		this.caleId = caleId;
	}
	public String getCaleName() {
		return caleName;
	}
	public void setCaleName(String caleName) {
		this.caleName = caleName;
	}
	public String getCaleDesc() {
		return caleDesc;
	}
	public void setCaleDesc(String caleDesc) {
		this.caleDesc = caleDesc;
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
