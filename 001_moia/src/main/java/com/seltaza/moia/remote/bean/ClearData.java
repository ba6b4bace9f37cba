/*
 * Serializable request bean naming the one plan whose data is to be cleared; it carries nothing
 * else.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划清理请求
 */
public class ClearData implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
}
