/*
 * Persistent named variable in T02_VAR_INFO, holding a unique name, a one-character type, a
 * description, a value and four spare columns, and convertible to and from the remote EnvVar bean.
 * Putting @Id on a getter gives property access, so the getter annotations define the columns.
 * Conversion copies only the name, type, description and value, so the key and spare columns stay
 * with the entity.
 */
package com.seltaza.moia.model.control;

import com.seltaza.moia.remote.bean.EnvVar;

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
 * @hibernate.class table = "T02_VAR_INFO"
 */
@Entity
@Table(name = "T02_VAR_INFO", uniqueConstraints = @UniqueConstraint(columnNames = { "VAR_NAME" }))
@DynamicInsert(true)
@DynamicUpdate(true)
public class EnvVarInfo implements Serializable {
	/** 版本号 */
	private static final long	serialVersionUID	= 1L;

	private String				varId;
	private String				varName;
	private String				varType;
	private String				varDesc;
	private String				varValue;

	/** 扩展字段1、2、3、4 */
	private int					extColumn1			= 0;
	private int					extColumn2			= 0;
	private String				extColumn3			= "";
	private String				extColumn4			= "";

	// The no-argument constructor lets Hibernate create the entity when it loads rows.
	public EnvVarInfo() {
	}

	public EnvVarInfo(EnvVar inEnvVar) {
		setEnvVar(inEnvVar);
	}

	// Overwrites the four shared fields from the bean and leaves varId and the spare columns
	// untouched, so calling it on a loaded entity updates that row in place. Under dynamic update,
	// only fields whose values differ are written. A null bean throws NullPointerException at the
	// first getter call.
	public void setEnvVar(EnvVar inEnvVar) {
		setVarName(inEnvVar.getName());
		setVarType(inEnvVar.getType());
		setVarDesc(inEnvVar.getDesc());
		setVarValue(inEnvVar.getValue());
	}

	// Builds a new EnvVar from the current four values on each call. The returned bean is a
	// separate object, so edits made to it are not persisted.
	public EnvVar toEnvVar() {
		EnvVar envVar = new EnvVar();
		envVar.setName(getVarName());
		envVar.setDesc(getVarDesc());
		envVar.setType(getVarType());
		envVar.setValue(getVarValue());
		return envVar;
	}

	/** 变量序列号，由系统自动创建 */
	@Id
	@GeneratedValue(generator = "generator")
	@GenericGenerator(name = "generator", strategy = "uuid")
	@Column(name = "VAR_ID", length = 32, nullable = false)
	public String getVarId() {
		return varId;
	}

	public void setVarId(String specVarId) {
		varId = specVarId;
	}

	/** 变量名称 */
	@Column(name = "VAR_NAME", length = 128, nullable = false)
	public String getVarName() {
		return varName;
	}

	public void setVarName(String specVarName) {
		varName = specVarName;
	}

	/** 变量类型 */
	@Column(name = "VAR_TYPE", length = 1, nullable = false)
	public String getVarType() {
		return varType;
	}

	public void setVarType(String specVarType) {
		varType = specVarType;
	}

	@Column(name = "VAR_DESC", length = 128)
	public String getVarDesc() {
		return varDesc;
	}

	public void setVarDesc(String specVarDesc) {
		varDesc = specVarDesc;
	}

	// The spare integer columns are primitive ints that start at 0, so they are never null in
	// memory.
	@Column(name = "EXT_COLUMN_1")
	public int getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(int specExtColumn1) {
		extColumn1 = specExtColumn1;
	}

	@Column(name = "EXT_COLUMN_2")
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

	// VAR_VALUE is mapped as not nullable, so a value must be set, either directly or through
	// setEnvVar, before the entity is saved.
	@Column(name = "VAR_VALUE", length = 128, nullable = false)
	public String getVarValue() {
		return varValue;
	}

	public void setVarValue(String specVarValue) {
		varValue = specVarValue;
	}

}
