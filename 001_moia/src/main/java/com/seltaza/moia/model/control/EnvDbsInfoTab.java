/*
 * Maps the same T02_DBS_INFO table and columns as EnvDbsInfo, but the annotations sit on the
 * fields, so Hibernate uses field access and the accessors below play no part in persistence. The
 * numeric columns are Integer wrappers and every field starts null, so a new instance carries no
 * defaults. Under dynamic insert, columns left null are omitted from the INSERT, and under dynamic
 * update only columns whose values changed are written.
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
 * @hibernate.class table = "T02_DBS_INFO"
 */
@Entity
@Table(name = "T02_DBS_INFO", uniqueConstraints = @UniqueConstraint(columnNames = { "DBS_NAME" }))
@DynamicInsert(true)
@DynamicUpdate(true)
public class EnvDbsInfoTab implements Serializable {
    /** 版本号 */
    private static final long serialVersionUID = 1L;
    
    /** DBS 数据源ID */
    @Id
    @GeneratedValue(generator = "generator")
    @GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "DBS_ID", length = 32, nullable = false)
    private String dbsId;

    /** 数据源名称 */
	@Column(name = "DBS_NAME", length = 128, nullable = false)
    private String dbsName;
    
    /** 数据源类型 */
	@Column(name = "DBS_TYPE", nullable = false)
    private String dbsType;
    
    /** 数据源所拥有的令牌总数 */
	@Column(name = "RES_TOTAL", nullable = false)
    private Integer resTotal;
    
    /** 数据源的JOB 数上限 */
	@Column(name = "JOB_LIMIT", nullable = false)
    private Integer jobLimit;
    
    /** 数据源描述说明 */
	@Column(name = "DBS_DESC", length = 128)
    private String dbsDesc;
    
    /** 扩展字段1 */
	@Column(name = "EXT_COLUMN_1")
    private Integer extColumn1;

    // The remaining spare columns follow the same pattern: they are nullable in the mapping, and
    // the string columns are capped at 256 characters.
    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2;
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String  extColumn3;
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String  extColumn4;

	public String getDbsId() {
		return dbsId;
	}

	public void setDbsId(String dbsId) {
		this.dbsId = dbsId;
	}

	public String getDbsName() {
		return dbsName;
	}

	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}

	public String getDbsType() {
		return dbsType;
	}

	public void setDbsType(String dbsType) {
		this.dbsType = dbsType;
	}

	// RES_TOTAL is mapped as not nullable, but the field has no initial value, so it must be set
	// before a new row is saved. A null left here drops the column from the INSERT, and the
	// database then decides its value or rejects the row.
	public Integer getResTotal() {
		return resTotal;
	}

	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}

	// The job limit follows the same rule as the token total: JOB_LIMIT is mapped as not nullable
	// and has no initial value here.
	public Integer getJobLimit() {
		return jobLimit;
	}

	public void setJobLimit(Integer jobLimit) {
		this.jobLimit = jobLimit;
	}

	public String getDbsDesc() {
		return dbsDesc;
	}

	public void setDbsDesc(String dbsDesc) {
		this.dbsDesc = dbsDesc;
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
}
