/*
 * Maps one row of the T05_PRESET_PARAM_EXEC table to a Hibernate entity that holds a named
 * parameter value, keyed by the four-part PresetParamExecId. Because @EmbeddedId sits on getId,
 * Hibernate uses property access, so it reads and writes through the getter/setter pairs rather
 * than the fields. @DynamicInsert makes Hibernate build each INSERT from only the non-null
 * properties, and @DynamicUpdate builds each UPDATE from only the changed ones.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * The unique constraint covers NODE_ID, TASK_NODE_ID and PLAN_INST_NUM from the key plus
 * PARAM_NAME, which is not part of the key, so two rows that differ only in PARAM_ID but share a
 * parameter name clash on insert.
 */
@Entity
@Table(name = "T05_PRESET_PARAM_EXEC", uniqueConstraints = {@UniqueConstraint(columnNames = {"NODE_ID", "TASK_NODE_ID","PLAN_INST_NUM","PARAM_NAME" })})
@DynamicInsert(true)
@DynamicUpdate(true)
public class PresetParamExec implements Serializable{

	private static final long serialVersionUID = -8170493851351085700L;
	
	private PresetParamExecId id;
	private String planId;
	
	private String paramName;
	
	private String paramVal;
	
	private Integer extColumn1;
	
	private Integer extColumn2;
	
	private String extColumn3;
	
	private String extColumn4;

	public PresetParamExec() {
	}
	
	// Assigns every value as given, with no checks; the no-argument constructor above is the one
	// JPA uses to build instances when loading rows.
	public PresetParamExec(PresetParamExecId id, String planId,
			String paramName, String paramVal, Integer extColumn1,
			Integer extColumn2, String extColumn3, String extColumn4) {
		this.id = id;
		this.planId = planId;
		this.paramName = paramName;
		this.paramVal = paramVal;
		this.extColumn1 = extColumn1;
		this.extColumn2 = extColumn2;
		this.extColumn3 = extColumn3;
		this.extColumn4 = extColumn4;
	}
	// Each override names a property of PresetParamExecId, so renaming nodeId, taskNodeId,
	// planInstNum or paramId there must be matched here; the column names and lengths repeat the
	// ones declared on the embeddable.
	@AttributeOverrides({@AttributeOverride(name="nodeId",column=@Column(name="NODE_ID",nullable=false,length=32)),
		@AttributeOverride(name="taskNodeId",column=@Column(name="TASK_NODE_ID",nullable=false,length=32)),
		@AttributeOverride(name="planInstNum",column=@Column(name="PLAN_INST_NUM",nullable=false,length=32)),
		@AttributeOverride(name="paramId",column=@Column(name="PARAM_ID",nullable=false,length=32))
	})
	@EmbeddedId
	public PresetParamExecId getId() {
		return id;
	}
	public void setId(PresetParamExecId id) {
		this.id = id;
	}
	@Column(name="PLAN_ID",nullable=false,length=32)
	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}
	@Column(name="PARAM_NAME",nullable=false,length=32)
	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	@Column(name="PARAM_VAL",nullable=false,length=512)
	public String getParamVal() {
		return paramVal;
	}

	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}
	// The four ext columns have no initial value in this class, so they stay null unless set, and
	// under @DynamicInsert a null one is left out of the INSERT.
	@Column(name="EXT_COLUMN_1",nullable=false)
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}
	@Column(name="EXT_COLUMN_2",nullable=false)
	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}
	@Column(name="EXT_COLUMN_3",nullable=false,length=256)
	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	@Column(name="EXT_COLUMN_4",nullable=false,length=256)
	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
	
}
