/*
 * Serializable request for node relations: node type and name, task node name, plan date,
 * organisation name, batch number and query depth. batchNum and level are primitive ints, so an
 * unset value reads as 0 rather than null, and nothing here tells 0 apart from not set.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 节点关系查询请求
 */
public class NodeQuery implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 节点类型 */
	private String nodeType;

	/** 节点名称 */
	private String nodeName;

	/** 任务节点名称 */
	private String taskNodeName;

	/** 计划日期 */
	private String planDate;

	/** 组织名 */
	private String orgName;

	/** 批次号 */
	private int batchNum;

	/** 查询层级 */
	private int level;

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getTaskNodeName() {
		return taskNodeName;
	}

	public void setTaskNodeName(String taskNodeName) {
		this.taskNodeName = taskNodeName;
	}

	public String getPlanDate() {
		return planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * Depth of the relation query; no range is enforced here, so zero and negative values are
	 * stored as given.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
