/*
 * Maps one parameter definition of a plug onto a row of T03_PLUG_PARAM, keyed by a generated id.
 * The parameter is tied to its plug only through the plugId string. Each field has a plain getter
 * and setter. The dynamic insert and update settings leave null fields out of INSERT and unchanged
 * ones out of UPDATE.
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

/***********************************************************
 * T03_PLUG_PARAM 作业参数
 ***********************************************************/
@Entity
@Table(name = "T03_PLUG_PARAM")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PlugParam implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PARAM_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String paramId;
	
	@Column(name = "PLUG_Id", nullable = false, length = 32)
	private String plugId;
	
	@Column(name = "PARAM_NAME", nullable = false, length = 128)
	private String paramName;
	
	/**
	 * A one-character code whose column is declared not null, so it needs a value before the row
	 * is saved.
	 */
	@Column(name = "PARAM_FLAG", nullable = false, length = 1)
	private String paramFlag;
	
	/**
	 * paramOrder is a wrapper with no initial value. A parameter saved without an order leaves
	 * PARAM_ORDER out of the INSERT and reads back as null rather than 0, so code that sorts by it
	 * has to handle null.
	 */
	@Column(name = "PARAM_ORDER")
	private Integer paramOrder;
	
	/**
	 * The numeric extension fields are Integer objects started at 0. They are written as 0 unless
	 * a caller explicitly sets them to null.
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extClumn1 = 0;
	
	@Column(name = "EXT_COLUMN_2")
	private Integer extClumn2 = 0;
	
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";
	
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getPlugId() {
		return plugId;
	}

	public void setPlugId(String plugId) {
		this.plugId = plugId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamFlag() {
		return paramFlag;
	}

	public void setParamFlag(String paramFlag) {
		this.paramFlag = paramFlag;
	}

	public Integer getParamOrder() {
		return paramOrder;
	}

	public void setParamOrder(Integer paramOrder) {
		this.paramOrder = paramOrder;
	}

	public Integer getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(Integer extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public Integer getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(Integer extClumn2) {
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
