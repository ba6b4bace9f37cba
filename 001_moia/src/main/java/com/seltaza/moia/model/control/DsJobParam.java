/*
 * Maps one parameter row of T02_DS_JOB_PARAM, keyed by DsJobParamId: the node, project and job
 * parts also found in DsJobId, plus the parameter name, so one job can have many parameters with
 * distinct names. @EmbeddedId is on a getter, so Hibernate uses property access and reads the
 * column mapping from the getter annotations. Each row holds a description, a one-character type
 * code, a default value, a one-character status code and a status message, plus four spare
 * columns. Dynamic insert and update send only non-null or changed columns, and the mapping marks
 * every non-key column not null.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T02_DS_JOB_PARAM")
@DynamicUpdate(true)
@DynamicInsert(true)
public class DsJobParam implements
		Serializable {

	private static final long serialVersionUID = 2413929649669165701L;
	private DsJobParamId id;
	private String dsParamDesc;//参数的描述信息
	private String dsParamType;//参数类型
	private String dsDesDefval;//参数的默认值
	private String dsParamStat;//参数状态
	private String statMsg;//状态描述
	private Integer extColumn1;//预留字段
	private Integer extColumn2;//预留字段
	private String extColumn3;//预留字段
	private String extColumn4;//预留字段

	public DsJobParam() {
	}

	/**
	 * Copies each argument as given, with no checks; the result matches calling each setter in
	 * turn.
	 */
	public DsJobParam(DsJobParamId id, String dsParamDesc, String dsParamType,
			String dsDesDefval, String dsParamStat, String statMsg,
			Integer extColumn1, Integer extColumn2, String extColumn3,
			String extColumn4) {
		this.id = id;
		this.dsParamDesc = dsParamDesc;
		this.dsParamType = dsParamType;
		this.dsDesDefval = dsDesDefval;
		this.dsParamStat = dsParamStat;
		this.statMsg = statMsg;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}

	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "pnodeId", column = @Column(name = "PNODE_ID", unique = false, nullable = false, length = 32)),
			@AttributeOverride(name = "dsProjName", column = @Column(name = "DS_PROJ_NAME", unique = false, nullable = false, length = 128)),
			@AttributeOverride(name = "dsJobName", column = @Column(name = "DS_JOB_NAME", unique = false, nullable = false, length = 128)),
			@AttributeOverride(name = "dsParamName", column = @Column(name = "DS_PARAM_NAME", unique = false, nullable = false, length = 128)) })
	public DsJobParamId getId() {
		return this.id;
	}

	public void setId(DsJobParamId id) {
		this.id = id;
	}

	@Column(name = "DS_PARAM_DESC", unique = false, nullable = false, length = 512)
	public String getDsParamDesc() {
		return this.dsParamDesc;
	}

	public void setDsParamDesc(String dsParamDesc) {
		this.dsParamDesc = dsParamDesc;
	}

	/**
	 * Single-character column: the type is stored as a one-character code.
	 */
	@Column(name = "DS_PARAM_TYPE", unique = false, nullable = false, length = 1)
	public String getDsParamType() {
		return this.dsParamType;
	}

	public void setDsParamType(String dsParamType) {
		this.dsParamType = dsParamType;
	}

	/**
	 * The mapping marks this column not null, so a parameter without a default still needs a value
	 * here before saving.
	 */
	@Column(name = "DS_DES_DEFVAL", unique = false, nullable = false, length = 512)
	public String getDsDesDefval() {
		return this.dsDesDefval;
	}

	public void setDsDesDefval(String dsDesDefval) {
		this.dsDesDefval = dsDesDefval;
	}

	/**
	 * Single-character status code, with its text in STAT_MSG.
	 */
	@Column(name = "DS_PARAM_STAT", unique = false, nullable = false, length = 1)
	public String getDsParamStat() {
		return this.dsParamStat;
	}

	public void setDsParamStat(String dsParamStat) {
		this.dsParamStat = dsParamStat;
	}

	@Column(name = "STAT_MSG", unique = false, nullable = false, length = 512)
	public String getStatMsg() {
		return this.statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}

	/**
	 * Like every other spare column here, this is declared not null and must be filled before
	 * saving.
	 */
	@Column(name = "EXT_COLUMN_1", unique = false, nullable = false) 
	public Integer getExtColumn1() {
		return this.extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	@Column(name = "EXT_COLUMN_2", unique = false, nullable = false) 
	public Integer getExtColumn2() {
		return this.extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	@Column(name = "EXT_COLUMN_3", unique = false, nullable = false, length = 256)
	public String getExtColumn3() {
		return this.extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	@Column(name = "EXT_COLUMN_4", unique = false, nullable = false, length = 256)
	public String getExtColumn4() {
		return this.extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

}
