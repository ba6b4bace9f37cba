package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity for T05_PLAN_PARAM_EXEC. Field-level annotations mean Hibernate reads and writes the
 * fields directly; the getters and setters are not used for mapping. DynamicInsert and
 * DynamicUpdate leave null or unchanged columns out of the generated SQL.
 */
@Entity
@Table(name = "T05_PLAN_PARAM_EXEC")
@DynamicUpdate(true)
@DynamicInsert(true)
public class PlanParamExec implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@Id                                                 
	@Column(name = "NODE_ID", nullable = false, length = 32)
	private String nodeId;
	
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId;
	
	@Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode;
	
	/**
	 * Part of the composite key. Two rows for the same node and parameter are told apart only by
	 * INST_NUM.
	 */
	@Id       
	@Column(name = "INST_NUM", nullable = false, length = 32)
	private String instNum;
	
	/**
	 * Eight characters, the same width as PLAN_DATE in PlanTrigStat.
	 */
	@Column(name = "PLAN_DATE", nullable = false, length = 8)
	private String planDate;
	
	@Column(name = "PARAM_NAME", nullable = false, length = 32)
	private String paramName;
	
	@Id  
	@Column(name = "PARAM_ID", nullable = false, length = 32)
	private String paramId;
	
	@Column(name = "PARAM_VAL", nullable = false, length = 512)
	private String paramVal;
	
	/**
	 * A primitive int, so an unset value is written as 0, never null. DynamicInsert does not skip
	 * it the way it skips null strings.
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1;
	
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2;
	
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3;
	
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4;

	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the planId
	 */
	public String getPlanId() {
		return planId;
	}

	/**
	 * @param planId the planId to set
	 */
	public void setPlanId(String planId) {
		this.planId = planId;
	}

	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * @param orgCode the orgCode to set
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * @return the instNum
	 */
	public String getInstNum() {
		return instNum;
	}

	/**
	 * @param instNum the instNum to set
	 */
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	/**
	 * @return the planDate
	 */
	public String getPlanDate() {
		return planDate;
	}

	/**
	 * @param planDate the planDate to set
	 */
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * @return the paramName
	 */
	public String getParamName() {
		return paramName;
	}

	/**
	 * @param paramName the paramName to set
	 */
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/**
	 * @return the paramId
	 */
	public String getParamId() {
		return paramId;
	}

	/**
	 * @param paramId the paramId to set
	 */
	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	/**
	 * @return the paramVal
	 */
	public String getParamVal() {
		return paramVal;
	}

	/**
	 * @param paramVal the paramVal to set
	 */
	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}

	/**
	 * @return the extClumn1
	 */
	public int getExtClumn1() {
		return extClumn1;
	}

	/**
	 * @param extClumn1 the extClumn1 to set
	 */
	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	/**
	 * @return the extClumn2
	 */
	public int getExtClumn2() {
		return extClumn2;
	}

	/**
	 * @param extClumn2 the extClumn2 to set
	 */
	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}

	/**
	 * @return the extClumn3
	 */
	public String getExtClumn3() {
		return extClumn3;
	}

	/**
	 * @param extClumn3 the extClumn3 to set
	 */
	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	/**
	 * @return the extClumn4
	 */
	public String getExtClumn4() {
		return extClumn4;
	}

	/**
	 * @param extClumn4 the extClumn4 to set
	 */
	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}
	
	
	
}
