/*
 * Composite primary key embedded in PresetParamExec, made of node, task node, plan instance and
 * parameter IDs, each mapped to a non-null column of up to 32 characters. Hibernate compares and
 * caches entities by this key, so equals and hashCode both read all four fields and must be
 * changed together.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PresetParamExecId implements Serializable {
	private static final long serialVersionUID = 1904821015659147407L;
	private String nodeId;
	private String taskNodeId;
	private String planInstNum;
	private String paramId;

	public PresetParamExecId() {
	}
	/**
	 * Sets the four key parts exactly as passed, with no null or length checks, so a key can be
	 * built with missing parts and only fail later at the database.
	 */
	public PresetParamExecId(String nodeId, String taskNodeId,
			String planInstNum, String paramId) {
		this.nodeId=nodeId;
		this.taskNodeId=taskNodeId;
		this.planInstNum=planInstNum;
		this.paramId=paramId;
	}
	
	@Column(name="NODE_ID",nullable=false,length=32)
	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	@Column(name="TASK_NODE_ID",nullable=false,length=32)
	public String getTaskNodeId() {
		return taskNodeId;
	}

	public void setTaskNodeId(String taskNodeId) {
		this.taskNodeId = taskNodeId;
	}
	@Column(name="PLAN_INST_NUM",nullable=false,length=32)
	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	@Column(name="PARAM_ID",nullable=false,length=32)
	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}
	/**
	 * Compares the fields one by one in a null-safe way: a pair of nulls counts as equal, a null
	 * against a value does not, and any difference ends the check; instanceof also lets subclass
	 * instances compare equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PresetParamExecId))
			return false;
		PresetParamExecId castOther = (PresetParamExecId) other;

		return ((this.getNodeId() == castOther.getNodeId()) || (this
				.getNodeId() != null
				&& castOther.getNodeId() != null && this.getNodeId().equals(
						castOther.getNodeId())))
				&& ((this.getTaskNodeId() == castOther.getTaskNodeId()) || (this
						.getTaskNodeId() != null
						&& castOther.getTaskNodeId() != null && this.getTaskNodeId().equals(
						castOther.getTaskNodeId())))
				
				&& ((this.getPlanInstNum() == castOther.getPlanInstNum()) || (this
						.getPlanInstNum() != null
						&& castOther.getPlanInstNum() != null && this.getPlanInstNum().equals(
						castOther.getPlanInstNum())))
				&& ((this.getParamId() == castOther.getParamId()) || (this
						.getParamId() != null
						&& castOther.getParamId() != null && this.getParamId()
						.equals(castOther.getParamId())));
	}

	/**
	 * Uses the classic 17/37 mixing over the same four fields that equals reads, with a null field
	 * adding 0, so equal keys always hash alike; for example, with all four fields null the result
	 * is 17 * 37^4 = 31860737.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result
				+ (getNodeId() == null ? 0 : this.getNodeId().hashCode());
		result = 37 * result
				+ (getTaskNodeId() == null ? 0 : this.getTaskNodeId().hashCode());
		result = 37 * result
				+ (getPlanInstNum() == null ? 0 : this.getPlanInstNum().hashCode());
		result = 37 * result
				+ (getParamId() == null ? 0 : this.getParamId().hashCode());
		return result;
	}

}
