/*
 * Serializable description of the node an intervention targets. It holds a numeric node type taken
 * from the TYPE_ constants, the node and task names, the plan date, the organization and the batch
 * number. getNodeTypeName turns the numeric type into a display label.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 干预的目标结点
 * 
 */
public class Interpose implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/**
	 * Node type codes 1 to 5 stand for plan, task, sequence, job and control. getNodeTypeName
	 * switches on the same literal values, so changing a code here means changing that switch too.
	 */
	public static final int TYPE_PLAN = 1;
	public static final int TYPE_TASK = 2;
	public static final int TYPE_SEQ = 3;
	public static final int TYPE_JOB = 4;
	public static final int TYPE_CTR = 5;

	/** 结点类型 */
	private int nodeType;

	/** 结点名称 */
	private String nodeName;

	/** 任务名称 */
	private String taskNode;

	/** 计划日期 */
	private String planDate;

	/** 组织名 */
	private String orgName;

	/** 批次号 */
	private Integer batchNum;

	public Interpose() {
		super();
	}

	public Interpose(int nodeType, String nodeName, String taskNode, String planDate, String orgName, Integer batchNum) {
		super();
		this.nodeType = nodeType;
		this.nodeName = nodeName;
		this.taskNode = taskNode;
		this.planDate = planDate;
		this.orgName = orgName;
		this.batchNum = batchNum;
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getTaskNode() {
		return taskNode;
	}

	public void setTaskNode(String taskNode) {
		this.taskNode = taskNode;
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

	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}
	
	/**
	 * Maps nodeType to its Chinese label by the literal values 1 to 5, so TYPE_JOB (4) yields the
	 * label for job. Any other value returns null, including the default 0 of a bean built with
	 * the no-argument constructor.
	 */
	public String getNodeTypeName() {
	    switch(getNodeType()) {
	    case 1:
	        return "计划";
	    case 2:
	        return "任务";
	    case 3:
	        return "作业流";
	    case 4:
	        return "作业";
	    case 5:
	        return "控件";
	    }
	    return null;
	}
}
