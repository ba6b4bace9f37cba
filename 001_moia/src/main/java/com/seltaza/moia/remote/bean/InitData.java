/*
 * Serializable request to initialise a plan run: plan name, organization, batch number, plan date,
 * expected run time and a list of parameters. classMap tells a converter the element type of the
 * params list, which it cannot learn from the generic type at runtime because of erasure.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划初始化请求
 */
public class InitData implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	/** 组织名 */
	private String orgName;

	/** 批次号 */
	private int batNum;

	/** 计划日期 */
	private String startDate;

	/** 期望执行时间 */
	private String expRunTime;

	/** 计划参数 */
	private List<ParamInfo> params;

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getBatNum() {
		return batNum;
	}

	/**
	 * A primitive, so an unset batch number is 0.
	 */
	public void setBatNum(int batNum) {
		this.batNum = batNum;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getExpRunTime() {
		return expRunTime;
	}

	public void setExpRunTime(String expRunTime) {
		this.expRunTime = expRunTime;
	}

	public List<ParamInfo> getParams() {
		return params;
	}

	public void setParams(List<ParamInfo> params) {
		this.params = params;
	}

	/**
	 * 返回列表字段名到其元素类型的映射
	 * 
	 * @return 字段名与元素Class的映射
	 */
	public static Map<String,Class<?>> classMap() {
		// A new map on each call, so a caller may add to it without affecting other callers. The
		// key must stay equal to the property name params.
		Map<String,Class<?>> classMap = new HashMap<String,Class<?>>();
		classMap.put("params", ParamInfo.class);
		return classMap;
	}
}
