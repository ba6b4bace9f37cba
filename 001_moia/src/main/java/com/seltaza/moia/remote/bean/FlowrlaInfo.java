/*
 * Describes one flow relation: the relation type, the type and name of the related object, and an
 * int return value.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 流关系
 *
 */
public class FlowrlaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 关系类型 */
	private String rlaType;
	/** 对象类型 */
	private String objType;
	/** 对象名称 */
	private String objName;
	/** 返回值 */
	private int retValue;

	public FlowrlaInfo() {
	}

	/** 构造函数 */
	public FlowrlaInfo(String rlaType, String objType, String objName,
			int retValue) {
		// Stores the arguments as given in the order rlaType, objType, objName, retValue; no value
		// is checked.
		this.rlaType = rlaType;
		this.objType = objType;
		this.objName = objName;
		this.retValue = retValue;
	}

	/** 获取关系类型  */
	public String getRlaType() {
		return rlaType;
	}

	/** 设置关系类型 */
	public void setRlaType(String rlaType) {
		this.rlaType = rlaType;
	}

	/** 获取对象类型 */
	public String getObjType() {
		return objType;
	}

	/** 设置对象类型 */
	public void setObjType(String objType) {
		this.objType = objType;
	}

	/** 获取对象名称 */
	public String getObjName() {
		return objName;
	}

	/** 设置对象名称 */
	public void setObjName(String objName) {
		this.objName = objName;
	}

	/** 获取返回值 */
	public int getRetValue() {
		// retValue is a primitive int, so a default-constructed instance reports 0 and has no null
		// to mark it as unset.
		return retValue;
	}

	/** 设置返回值 */
	public void setRetValue(int retValue) {
		this.retValue = retValue;
	}

}
