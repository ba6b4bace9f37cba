/*
 * Composite key of a sequence status row: the plan node, joined lazily through NODE_ID, and the
 * task instance number. Equality and hash use the node's id rather than the node object, so ids
 * built from different loaded copies of one node still match.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class StatusSequenceId implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private NodInfo planNode;
	private String  taskInstNum;

	public StatusSequenceId()
	{
	}
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "NODE_ID",nullable = false)
	public NodInfo getPlanNode() {
		return planNode;
	}
	public void setPlanNode(NodInfo planNode) {
		this.planNode = planNode;
	}
	@Column(name = "TASK_INST_NUM",nullable = false,length = 32)
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof StatusSequenceId))
			return false;
		StatusSequenceId castOther = (StatusSequenceId) other;
		// Any missing node, node id or instance number makes the ids unequal, unless both are the
		// same object.
		if (this.getPlanNode()==null ||this.getPlanNode().getNodeId()==null
				||castOther.getPlanNode()==null||castOther.getPlanNode().getNodeId()==null
				||castOther.getTaskInstNum()==null||this.getTaskInstNum()==null)
		{
			return false;
		}
		else if (this.getPlanNode().getNodeId().equals(castOther.getPlanNode().getNodeId()) 
				&& this.getTaskInstNum().equals(castOther.getTaskInstNum())) 
		{
			return true;
		}
		else 
		{
			return false; 
		}
	}
	
	 public int hashCode() {
			// The hash depends on both mutable parts, so an id must not be changed while it sits
			// in a hashed set or map; int arithmetic wraps silently on overflow.
			Integer result = 17;

			result = 37 * result + (getPlanNode() != null && this.getPlanNode().getNodeId() != null ? this.getPlanNode().getNodeId().hashCode() : 0);
			result = 37 * result + (getTaskInstNum() == null ? 0 : getTaskInstNum().hashCode());
			return result;
		}
}
