/*
 * Composite primary key embedded in StatusPlan: the plan node, whose id is stored in NODE_ID, plus
 * a 32-character plan instance number. Equality and hashing work on the node's id rather than the
 * node object, so different loaded instances of the same node compare equal. A key with any part
 * missing is equal only to itself.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class StatusPlanId implements Serializable {

	private static final long serialVersionUID = 1L;
	// Fields

	private NodInfo planNode; //NodInfo的ID作为外键
	private String planInstNum; //计划实例编号

	// Constructors

	/** default constructor */
	public StatusPlanId() {
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "NODE_ID", nullable = false)
	public NodInfo getPlanNode() {
		return planNode;
	}

	public void setPlanNode(NodInfo planNode) {
		this.planNode = planNode;
	}

	@Column(name = "PLAN_INST_NUM", nullable = false, length = 32)
	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}

	/**
	 * Distinct key objects are equal only when node id and plan instance number are both present
	 * on both sides and match.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof StatusPlanId))
			return false;
		StatusPlanId castOther = (StatusPlanId) other;

		// Any missing node, node id or plan instance number on either side gives false. So two
		// keys built with the same nulls are not equal, and only the reference check above can
		// return true for them.
		if( this.getPlanNode() == null ||
				this.getPlanNode().getNodeId() == null ||
				castOther.getPlanNode() == null ||
				castOther.getPlanNode().getNodeId() == null ||
				castOther.getPlanInstNum() == null ||
				this.getPlanInstNum() == null)
				return false;
	
		return (this.getPlanNode().getNodeId().equals(castOther.getPlanNode().getNodeId())) &&	(this.getPlanInstNum().equals(castOther.getPlanInstNum()));
	}

	/**
	 * Each part's hash is folded in with the multiplier 37, with null parts counting as 0, in the
	 * same order equals compares them. For example, if the node id hashes to 5 and the instance
	 * number hashes to 3: 37*17+5 = 634, then 37*634+3 = 23461.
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
				+ (this.getPlanInstNum() == null ? 0 : this.getPlanInstNum()
						.hashCode());
		return result;
	}

}
