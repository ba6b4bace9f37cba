/*
 * Stores one parameter value used by a task instance on a node, keyed by node ID, instance number
 * and parameter ID together. Task ID, organization code, task date and parameter name are required
 * plain columns outside the key, so two rows that differ only in these values cannot both exist.
 * Annotations sit on the fields, and the accessors only copy values in and out.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T05_TASK_PARAM_EXEC")
@DynamicUpdate(true)
@DynamicInsert(true)
public class TaskParamExec implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "NODE_ID", nullable = false, length = 32)
	private String nodeId;
	
	@Column(name = "TASK_ID", nullable = false, length = 32)
	private String taskId;
	
	@Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode;
	
	@Id
	@Column(name = "INST_NUM", nullable = false, length = 32)
	private String instNum;
	
	/**
	 * The column is eight characters wide and holds a plain string; this class enforces no date
	 * format.
	 */
	@Column(name = "TASK_DATE", nullable = false, length = 8)
	private String taskDate;
	
	@Column(name = "PARAM_NAME", nullable = false, length = 32)
	private String paramName;
	
	@Id
	@Column(name = "PARAM_ID", nullable = false, length = 32)
	private String paramId;
	
	/**
	 * The parameter value can be up to 512 characters, the widest column in this table.
	 */
	@Column(name = "PARAM_VAL", nullable = false, length = 512)
	private String paramVal;
	
	/**
	 * The extClumn fields map to the EXT_COLUMN_n columns despite their spelling. The int ones
	 * default to 0 and can never be null, so dynamic insert always writes them.
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1;

	@Column(name = "EXT_COLUMN_2")
	private int extClumn2;

	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3;

	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getInstNum() {
		return instNum;
	}

	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamVal() {
		return paramVal;
	}

	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}

	/**
	 * The accessor names follow the field spelling, so code reaching these spares must call
	 * getExtClumn and setExtClumn.
	 */
	public int getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public int getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}

	public String getExtClumn3() {
		return extClumn3;
	}

	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	public String getExtClumn4() {
		return extClumn4;
	}

	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}
}
