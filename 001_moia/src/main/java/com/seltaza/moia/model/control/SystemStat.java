/*
 * Records one system error or status event for an object, with its type, level, message, system
 * date and creation time, plus two numeric and two text spare columns. Mapping annotations sit on
 * the getters, so Hibernate reads and writes through them, and the error and object IDs together
 * form the key. Dynamic insert and update limit the SQL to non-null or changed columns.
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
@Table(name = "T05_SYSTEM_STAT")
@DynamicInsert(true)
@DynamicUpdate(true)
public class SystemStat implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errId;

	private String objId;

	private String errType;

	private String errLevel;

	private String errMsg;

	private String sysDate;

	private String createTime;

	/**
	 * The numeric spares start at 0 rather than null, so dynamic insert always writes them. The
	 * text spares start as null and are left out until they are set.
	 */
	private Integer extColumn1 = 0;

	private Integer extColumn2 = 0;

	private String extColumn3;

	private String extColumn4;

	@Id
	@Column(name = "ERR_ID", nullable = false, length = 32)
	public String getErrId() {
		return errId;
	}

	public void setErrId(String errId) {
		this.errId = errId;
	}

	@Id
	@Column(name = "OBJ_ID", nullable = false, length = 32)
	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	/**
	 * This column and the next four are declared not null, so each must be set before saving.
	 */
	@Column(name = "ERR_TYPE", nullable = false)
	public String getErrType() {
		return errType;
	}

	public void setErrType(String errType) {
		this.errType = errType;
	}

	@Column(name = "ERR_LEVEL", nullable = false)
	public String getErrLevel() {
		return errLevel;
	}

	public void setErrLevel(String errLevel) {
		this.errLevel = errLevel;
	}

	@Column(name = "ERR_MSG", nullable = false)
	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	@Column(name = "SYS_DATE", nullable = false)
	public String getSysDate() {
		return sysDate;
	}

	public void setSysDate(String sysDate) {
		this.sysDate = sysDate;
	}

	@Column(name = "CREATE_TIME", nullable = false)
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Column(name = "EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	@Column(name = "EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	@Column(name = "EXT_COLUMN_3", length = 256)
	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	@Column(name = "EXT_COLUMN_4", length = 256)
	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	
}
