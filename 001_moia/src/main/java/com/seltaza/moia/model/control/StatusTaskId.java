/*
 * Composite key of a task status row: the plan node, joined lazily through NODE_ID, and the plan
 * instance number, both required columns. It follows the same equality rules as the sequence key
 * and compares the node by its node id.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class StatusTaskId implements Serializable{

	private static final long serialVersionUID = 1L;
	private NodInfo planNode;
	private String  planInstNum;

	public StatusTaskId()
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
	
	@Column(name = "PLAN_INST_NUM",nullable = false,length = 32)
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof StatusTaskId))
			return false;
		StatusTaskId castOther = (StatusTaskId) other;
		// If either side lacks a node, node id or plan instance number, the ids compare unequal,
		// even to a copy with the same nulls.
		if (this.getPlanNode()==null ||this.getPlanNode().getNodeId()==null
				||castOther.getPlanNode()==null||castOther.getPlanNode().getNodeId()==null
				||castOther.getPlanInstNum()==null||this.getPlanInstNum()==null)
		{
			return false;
		}
		else if (this.getPlanNode().getNodeId().equals(castOther.getPlanNode().getNodeId()) 
				&& this.getPlanInstNum().equals(castOther.getPlanInstNum())) 
		{
			return true;
		}
		else 
		{
			return false; 
		}
	}
	
	 public int hashCode() {
			// For a node id hash h and an instance number hash p, the result is 37 * (629 + h) +
			// p; with both parts null it is 23273.
			Integer result = 17;

			result = 37 * result + (getPlanNode() != null && this.getPlanNode().getNodeId() != null ? this.getPlanNode().getNodeId().hashCode() : 0);
			result = 37 * result + (getPlanInstNum() == null ? 0 : getPlanInstNum().hashCode());
			return result;
		}
	
	
	
}
