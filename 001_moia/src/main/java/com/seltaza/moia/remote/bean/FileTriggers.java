/*
 * Serializable bean linking an event name to a plan name, one pair per instance, for a file
 * trigger.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 文件触发
 */
public class FileTriggers implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 事件名称 */
	private String evtName;

	/** 计划名称 */
	private String planName;

	public String getEvtName() {
		return evtName;
	}

	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
}
