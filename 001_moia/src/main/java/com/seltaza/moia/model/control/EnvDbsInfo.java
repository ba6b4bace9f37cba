/*
 * Maps one data-source record to table T02_DBS_INFO through Hibernate, with a unique DBS_NAME
 * column. The mapping annotations sit on the getters, so Hibernate reads and writes state through
 * the getter and setter pairs rather than the fields. Dynamic insert and update make Hibernate
 * build SQL containing only non-null columns on insert and only changed columns on update. The
 * host value is kept in memory only and never stored.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.ColumnTransformer;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "T02_DBS_INFO", uniqueConstraints = @UniqueConstraint(columnNames = { "DBS_NAME" }))
@DynamicInsert(true)
@DynamicUpdate(true)
public class EnvDbsInfo implements Serializable {
	/** 版本号 */
	private static final long	serialVersionUID	= 1L;

	private String				dbsId				= "";
	private String				dbsName				= "";
	private String				dbsType				= "";
	/** 数据源所拥有的令牌总数 */
	private int					resTotal			= 0;
	/** 数据源的JOB 数上限 */
	private int					jobLimit			= 0;

	private String				dbsDesc				= "";

	private Integer				extColumn1			= 0;
	private Integer				extColumn2			= 0;
	private String				extColumn3			= "";
	private String				extColumn4			= "";
	// transient
	private String				dbsHost				= "";

	// Hibernate's uuid strategy yields a 32-digit hex string, which fits the column length of 32
	// set here.
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "DBS_ID", length = 32, nullable = false)
	public String getDbsId() {
		return dbsId;
	}

	public void setDbsId(String specDbsId) {
		dbsId = specDbsId;
	}

	// Two records with the same name fail at the database because of the table's unique constraint
	// on DBS_NAME.
	@Column(name = "DBS_NAME", length = 128, nullable = false)
	public String getDbsName() {
		return dbsName;
	}

	public void setDbsName(String specDbsName) {
		dbsName = specDbsName;
	}

	@Column(name = "DBS_TYPE", nullable = false)
	public String getDbsType() {
		return dbsType;
	}

	public void setDbsType(String specDbsType) {
		dbsType = specDbsType;
	}

	@Column(name = "DBS_DESC", length = 128)
	public String getDbsDesc() {
		return dbsDesc;
	}

	public void setDbsDesc(String specDbsDesc) {
		dbsDesc = specDbsDesc;
	}

	@Column(name = "EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer specExtColumn1) {
		extColumn1 = specExtColumn1;
	}

	// The read transformer turns a NULL column into 0 in the select, so loading never hands null
	// to the primitive int setter below.
	@Column(name = "EXT_COLUMN_2")
	@ColumnTransformer(read = "coalesce(EXT_COLUMN_2, 0)")
	public int getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(int specExtColumn2) {
		extColumn2 = specExtColumn2;
	}

	@Column(name = "EXT_COLUMN_3", length = 256)
	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String specExtColumn3) {
		extColumn3 = specExtColumn3;
	}

	@Column(name = "EXT_COLUMN_4", length = 256)
	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String specExtColumn4) {
		extColumn4 = specExtColumn4;
	}

	// This token total is a primitive int and the column is not nullable, so a record built
	// without setting it is stored with 0.
	@Column(name = "RES_TOTAL", nullable = false)
	public int getResTotal() {
		return resTotal;
	}

	public void setResTotal(int resTotal) {
		this.resTotal = resTotal;
	}

	@Column(name = "JOB_LIMIT", nullable = false)
	public int getJobLimit() {
		return jobLimit;
	}

	public void setJobLimit(int jobLimit) {
		this.jobLimit = jobLimit;
	}

	// Because this property is transient, Hibernate neither loads nor saves dbsHost, so it holds
	// only what callers set on this instance.
	@Transient
	public String getDbsHost() {
		return dbsHost;
	}

	public void setDbsHost(String dbsHost) {
		this.dbsHost = dbsHost;
	}

}
