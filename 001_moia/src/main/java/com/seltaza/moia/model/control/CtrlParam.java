/*
 * Maps one parameter of a control script to a row of T03_CTRL_PARAM as a Hibernate entity keyed by
 * paramId. Each row names its script through ctrlId and marks itself as input or output through
 * paramType. It also carries a sort position, an optional prefix with its description, and a
 * string value of up to 512 characters. The table constraint on CTRL_ID plus PARAM_NAME allows
 * each parameter name only once per script, while paramId remains the only identity Hibernate
 * uses.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 控制脚本参数信息表
 */
@Entity
@Table(name = "T03_CTRL_PARAM", uniqueConstraints = @UniqueConstraint(columnNames = {"CTRL_ID", "PARAM_NAME" }))
@DynamicInsert(true)
@DynamicUpdate(true)
public class CtrlParam implements Serializable {

	// Fixed at 1 so serialized instances remain readable across recompiles; changing it breaks
	// copies serialized earlier.
	private static final long serialVersionUID = 1L;

	/**
	 * 控制脚本ID<br/>
	 * CTRL_ID<br/>
	 */
	@Column(name = "CTRL_ID", nullable = false, length = 32)
	private String ctrlId;

	/**
	 * 参数类型(0-控制脚本INPUT参数信息；1-控制脚本OUTPUT参数信息)<br/>
	 * PARAM_TYPE<br/>
	 */
	@Column(name = "PARAM_TYPE", nullable = false)
	private String paramType = "";

	/**
	 * 参数名称<br/>
	 * PARAM_NAME<br/>
	 */
	@Column(name = "PARAM_NAME", nullable = false, length = 32)
	private String paramName;

	/**
	 * 参数ID:当前表中唯一<br/>
	 * PARAM_ID<br/>
	 */
	@Id
	@Column(name = "PARAM_ID", nullable = false, length = 32)
	private String paramId;

	/**
	 * 参数排序字段<br/>
	 * PARAM_ORDER<br/>
	 */
	@Column(name = "PARAM_ORDER", nullable = false)
	private Integer paramOrder = 0;

	/**
	 * 参数前缀<br/>
	 * PARAM_PROFIX<br/>
	 */
	@Column(name = "PARAM_PROFIX", length = 32)
	private String paramProfix = "";

	/**
	 * 参数前缀描述信息<br/>
	 * PROFIX_DESC<br/>
	 */
	@Column(name = "PROFIX_DESC", length = 128)
	private String profixDesc = "";

	/**
	 * 参数字符串值：用于给控制脚本直接赋值<br/>
	 * PARAM_VAL<br/>
	 */
	@Column(name = "PARAM_VAL", length = 512)
	private String paramVal = "";

	/**
	 * 扩展字段一<br/>
	 * EXT_COLUMN_1<br/>
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;

	/**
	 * 扩展字段二<br/>
	 * EXT_COLUMN_2<br/>
	 */
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;

	/**
	 * 扩展字段三<br/>
	 * EXT_COLUMN_3<br/>
	 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";

	/**
	 * 扩展字段四<br/>
	 * EXT_COLUMN_4<br/>
	 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";

	// Refers to the script by plain string; no relationship mapping is declared, so loading a
	// parameter never loads its script.
	public String getCtrlId() {
		return this.ctrlId;
	}

	public void setCtrlId(String ctrlId) {
		this.ctrlId = ctrlId;
	}

	public String getParamType() {
		return this.paramType;
	}

	// PARAM_TYPE has no declared length, so generated schemas use the JPA default of 255. The
	// setter accepts any string, not only the two codes documented on the field.
	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getParamName() {
		return this.paramName;
	}

	// Must stay unique within one ctrlId; saving a second row with the same ctrlId and name pair
	// violates the table constraint.
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamId() {
		return this.paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public Integer getParamOrder() {
		return this.paramOrder;
	}

	// Defaults to 0, so parameters never given an order all share position 0, and their order
	// among themselves depends on any further sort the query adds.
	public void setParamOrder(Integer paramOrder) {
		this.paramOrder = paramOrder;
	}

	public String getParamProfix() {
		return this.paramProfix;
	}

	public void setParamProfix(String paramProfix) {
		this.paramProfix = paramProfix;
	}

	public String getProfixDesc() {
		return this.profixDesc;
	}

	public void setProfixDesc(String profixDesc) {
		this.profixDesc = profixDesc;
	}

	public String getParamVal() {
		return this.paramVal;
	}

	// A string longer than 512 characters fits in the field but exceeds the declared column length
	// for PARAM_VAL.
	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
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

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	// Static accessor for the serialization constant; it is not part of the mapping.
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
