/*
 * Carries the four values that select a planned task: node name, plan date, organization and batch
 * number. It holds no task attributes.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划任务查询实体(仅用于查询计划任务信息,不包含具体的属性信息)
 */
public class TaskQuery implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String taskNode;				//计划任务节点名称
	private String planDate;				//计划任务的计划日期
	private String orgName;				//计划任务所属组织代号
	private Integer batchNum;			//计划任务批次号
	
	public TaskQuery() {
		super();
	}
	
	/**
	 * Parameters run taskNode, planDate, orgName, batchNum. Three adjacent String parameters mean
	 * swapping planDate and orgName still compiles, and batchNum may be null.
	 */
	public TaskQuery(String taskNode, String planDate, String orgName, Integer batchNum) {
		super();
		this.taskNode = taskNode;
		this.orgName = orgName;
		this.planDate = planDate;
		this.batchNum = batchNum;
	}
	
	public String getTaskNode() {
		return taskNode;
	}
	public void setTaskNode(String taskNode) {
		this.taskNode = taskNode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

}
