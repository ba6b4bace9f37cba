/*
 * Composite primary key embedded in StatusJob: the plan node, joined through NODE_ID, plus a
 * 32-character task instance number. equals and hashCode compare the node's id, not the node
 * object, so two keys whose nodes are different instances with the same id still match. A key with
 * any missing part is equal only to itself.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class StatusJobId implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Fields

	private NodInfo planNode;
	private String taskInstNum; 		//作业实例编号

	// Constructors

	/** default constructor */
	public StatusJobId() {
	}


	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NODE_ID", nullable = false)
	public NodInfo getPlanNode() {
		return planNode;
	}

	public void setPlanNode(NodInfo planNode) {
		this.planNode = planNode;
	}
	
	@Column(name = "TASK_INST_NUM", nullable = false, length = 32)
	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	/**
	 * Two distinct key objects are equal only when both node ids and both task instance numbers
	 * are present and match.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof StatusJobId))
			return false;
		StatusJobId castOther = (StatusJobId) other;

		// If either side lacks a node, a node id or a task instance number, the result is false,
		// even when the other side has the same gaps. A half-built key therefore matches only
		// itself, through the identity check above.
		if( this.getPlanNode() == null ||
				this.getPlanNode().getNodeId() == null ||
				castOther.getPlanNode() == null ||
				castOther.getPlanNode().getNodeId() == null ||
				castOther.getTaskInstNum() == null ||
				this.getTaskInstNum() == null)
				return false;
	
		return (this.getPlanNode().getNodeId().equals(castOther.getPlanNode().getNodeId())) &&	(this.getTaskInstNum().equals(castOther.getTaskInstNum()));
	}

	/**
	 * The hash mixes the node id and the task instance number in the same order equals compares
	 * them, with any missing part counting as 0. For example, a key with both parts missing hashes
	 * to 37*17 = 629, then 37*629 = 23273.
	 */
	public int hashCode() {
		Integer result = 17;

		result = 37
				* result
				+ (this.getPlanNode() == null ? 0 : this.getPlanNode()
						.getNodeId() == null ? 0 : this.getPlanNode()
						.getNodeId().hashCode());
		result = 37
				* result
				+ (this.getTaskInstNum() == null ? 0 : this.getTaskInstNum()
						.hashCode());
		return result;
	}


}
