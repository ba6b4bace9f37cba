/*
 * Maps one row of the ENV_VAR_PARAM table: a required key of up to 32 characters, a required value
 * of up to 128, and four spare columns, two integer and two text. The mapping annotations sit on
 * the getters, so Hibernate reads and writes through the getter/setter pairs rather than the
 * fields, and renaming a getter renames the persisted property.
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
@Table(name="ENV_VAR_PARAM")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EnvVarParam implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * All fields start null. Dynamic insert leaves null columns out of the INSERT, so unset spare
	 * columns take any default the table defines. VAR_VALUE is declared not nullable, so it must
	 * be set before saving.
	 */
	private String varId;//变量标识
	private String varValue;//变量值
	private Integer extColumn1;//扩展字段1
	private Integer extColumn2;//扩展字段2
	private String extColumn3;//扩展字段3
	private String extColumn4;//扩展字段4
	
	@Id
	@Column(name="VAR_ID",nullable=false,length=32)
	public String getVarId() {
		return varId;
	}
	public void setVarId(String varId) {
		this.varId = varId;
	}
	@Column(name="VAR_VALUE",length=128,nullable=false)
	public String getVarValue() {
		return varValue;
	}
	public void setVarValue(String varValue) {
		this.varValue = varValue;
	}
	
	@Column(name="EXT_COLUMN_1")
	public Integer getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	@Column(name="EXT_COLUMN_2")
	public Integer getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	@Column(name="EXT_COLUMN_3",length=256)
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	@Column(name="EXT_COLUMN_4",length=256)
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
}
