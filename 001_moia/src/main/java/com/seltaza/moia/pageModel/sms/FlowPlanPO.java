/*
 * Serializable holder for where one object sits in a plan's flow chart, naming the plan, the
 * object by type and ID, and its X and Y position.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 计划流程图中对象的位置，与FlowTaskPO对应
 */
public class FlowPlanPO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 计划ID
	 */
	private String planId;

	/**
	 * 对象类型
	 */
	private String objType;

	/**
	 * 对象ID
	 */
	private String objId;

	/**
	 * 对象位置X
	 */
	private Integer objX;

	/**
	 * 对象位置Y
	 */
	private Integer objY;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	/**
	 * Boxed, so a missing position is null, and unboxing it into an int would throw
	 * NullPointerException.
	 */
	public Integer getObjX() {
		return objX;
	}

	public void setObjX(Integer objX) {
		this.objX = objX;
	}

	public Integer getObjY() {
		return objY;
	}

	public void setObjY(Integer objY) {
		this.objY = objY;
	}
}
