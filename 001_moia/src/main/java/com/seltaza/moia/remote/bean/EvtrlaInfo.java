/*
 * Describes one relation between an event and an object: the relation type, the object type and
 * name, the event name, and the organization, date rule and batch rule. Each field has a getter
 * and setter, and the full constructor fills them in the order rlaType, objType, objName, evtName,
 * orgName, dateRule, batchRule.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 关系对象
 *
 */
public class EvtrlaInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 关系类型 */
	private String rlaType;
	/** 对象类型 */
	private String objType;
	/** 对象名称 */
	private String objName;
	/** 事件名称 */
	private String evtName;
	/** 所属机构 */
	private String orgName;
	/** 日期规则 */
	private String dateRule;
	/** 批次规则 */
	private int batchRule;

	public EvtrlaInfo() {
	}

	/** 构造函数 */
	public EvtrlaInfo(String rlaType, String objType, String objName,
			String evtName, String orgName, String dateRule, int batchRule) {
		// This order (rlaType, objType, objName, evtName) differs from EvtGlobRelas, which takes
		// evtName first and objName before objType, so arguments cannot be passed across in the
		// same order.
		this.rlaType = rlaType;
		this.objType = objType;
		this.objName = objName;
		this.evtName = evtName;
		this.orgName = orgName;
		this.dateRule = dateRule;
		this.batchRule = batchRule;
	}

	/** 获取关系类型 */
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

	/** 获取事件名称 */
	public String getEvtName() {
		return evtName;
	}

	/** 设置事件名称 */
	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	/** 获取机构 */
	public String getOrgName() {
		return orgName;
	}

	/** 设置机构 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/** 获取日期规则 */
	public String getDateRule() {
		return dateRule;
	}

	/** 设置日期规则 */
	public void setDateRule(String dateRule) {
		this.dateRule = dateRule;
	}

	/** 获取批次规则 */
	public int getBatchRule() {
		// An int, so a default-constructed instance reports batchRule 0; the String fields are
		// null until set.
		return batchRule;
	}

	/** 设置批次规则 */
	public void setBatchRule(int batchRule) {
		this.batchRule = batchRule;
	}

}
