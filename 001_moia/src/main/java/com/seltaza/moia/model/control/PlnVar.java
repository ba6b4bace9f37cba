/*
 * Maps one named parameter value belonging to a plan onto a row of T04_PLAN_PARAM. The unique
 * constraint on PARAM_NAME and PLAN_ID allows a given name only once per plan. The plan is
 * referenced by its id string alone, not by an association, so the link is whatever planId the
 * caller sets. The dynamic insert and update settings keep null fields out of INSERT and unchanged
 * fields out of UPDATE.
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
 * 调度参数
 *
 */
@Entity
@Table(
	name="T04_PLAN_PARAM", 
	uniqueConstraints=@UniqueConstraint(columnNames={"PARAM_NAME","PLAN_ID"}))
@DynamicUpdate(true)
@DynamicInsert(true)
public class PlnVar implements Serializable{
	private static final long serialVersionUID = 1L;
	// Hibernate's uuid strategy assigns a 32-character hex id when a new parameter is saved
	// without one.
	@Id
	@Column(name="PARAM_ID",nullable=false,length=32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String paramId;
	/**
	 * 参数所属调度
	 */
	@Column(name="PLAN_ID",nullable=false,length=32)
	private String planId;
	/**
	 * 参数名称
	 */
	@Column(name="PARAM_NAME",nullable=false,length=16)
	private String paramName;
	/**
	 * 参数取值
	 */
	@Column(name="PARAM_VAL",nullable=false,length=16)
	private String paramVal;

	// The extension fields start at 0 and the empty string. Even when never set they are non-null,
	// so they go into every INSERT despite the dynamic insert setting.
	@Column(name="EXT_COLUMN_1")
	private int extClumn1 = 0;
	@Column(name="EXT_COLUMN_2")
	private int extClumn2 = 0;
	@Column(name="EXT_COLUMN_3",length=256)
	private String extClumn3 = "";
	@Column(name="EXT_COLUMN_4",length=256)
	private String extClumn4 = "";
	// Because @Id is on a field, Hibernate uses the fields directly and these getters and setters
	// carry no mapping.
	public String getParamId() {
		return paramId;
	}
	public void setParamId(String paramId) {
		this.paramId = paramId;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamVal() {
		return paramVal;
	}
	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}
	/**
	 * @return the extClumn1
	 */
	public int getExtClumn1() {
		return extClumn1;
	}
	/**
	 * @param extClumn1 the extClumn1 to set
	 */
	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}
	/**
	 * @return the extClumn2
	 */
	public int getExtClumn2() {
		return extClumn2;
	}
	/**
	 * @param extClumn2 the extClumn2 to set
	 */
	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}
	/**
	 * @return the extClumn3
	 */
	public String getExtClumn3() {
		return extClumn3;
	}
	/**
	 * @param extClumn3 the extClumn3 to set
	 */
	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}
	/**
	 * @return the extClumn4
	 */
	public String getExtClumn4() {
		return extClumn4;
	}
	/**
	 * @param extClumn4 the extClumn4 to set
	 */
	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
