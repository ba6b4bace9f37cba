/*
 * Describes one source of an event by event name, trigger type, organization, date rule and batch
 * rule; unlike EvtGlobSrcs it holds no object name or type.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 事件源
 *
 */
public class EvtsrcInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 事件名称 */
	private String evtName;
	/** 触发类型 */
	private String triggerType;
	/** 所属机构 */
	private String orgName;
	/** 日期规则 */
	private String dateRule;
	/** 批次规则 */
	private int batchRule;

	/** 构造函数 */
	public EvtsrcInfo() {
	}

	/* 构造函数 */
	public EvtsrcInfo(String evtName, String triggerType, String orgName,
			String dateRule, int batchRule) {
		// Values are stored exactly as passed; null Strings are accepted, and no trigger type or
		// date rule is checked.
		this.evtName = evtName;
		this.triggerType = triggerType;
		this.orgName = orgName;
		this.dateRule = dateRule;
		this.batchRule = batchRule;
	}

	/** 获取事件名称 */
	public String getEvtName() {
		return evtName;
	}

	/** 设置事件名称 */
	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	/** 获取触发类型 */
	public String getTriggerType() {
		return triggerType;
	}

	/** 设置触发类型 */
	public void setTriggerType(String triggerType) {
		this.triggerType = triggerType;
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
		// With the no-argument constructor this is 0 and the String fields are null.
		return batchRule;
	}

	/** 设置批次规则 */
	public void setBatchRule(int batchRule) {
		this.batchRule = batchRule;
	}

}
