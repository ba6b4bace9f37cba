/*
 * Persists a plan node in T04_NODE_INFO: its name and description, the type and id of the object
 * it points at, the creator, last-change text and four spare columns. The node is the parent of
 * plan, task, sequence and job status rows and of sequence log rows, all owned on the child side
 * and loaded lazily. It is also tied to a flow plan and a flow task through their nodeInfo field.
 * Getters for every association are hidden from Jackson, so a node serializes as its own columns
 * only.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "T04_NODE_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class NodInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate's uuid strategy assigns a 32-character hex string when a new node is saved, which
	 * fits the column length of 32.
	 */
	@Id
	@Column(name = "NODE_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String nodeId;
	@Column(name = "NODE_NAME", nullable = false, length = 128)
	private String nodeName = "";
	@Column(name = "NODE_DESC", length = 128)
	private String nodeDesc = "";
	/**
	 * One-character type code for the object named by objId; it defaults to empty rather than
	 * null.
	 */
	@Column(name = "OBJ_TYPE", nullable = false, length = 1)
	private String objType = "";
	@Column(name = "OBJ_ID", length = 32, nullable = false)
	private String objId = "";
	@Column(name = "CREATE_USER", length = 32, nullable = false)
	private String createUser = "";
	@Column(name = "LAST_MODIFY", length = 20)
	private String lastModify = "";

	/**
	 * The spare integer columns default to 0, so a new node inserts 0 instead of having them
	 * omitted under DynamicInsert.
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1 = 0;
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2 = 0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3 = "";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4 = "";
	
	/**
	 * Each status set is the inverse side. The child's embedded id holds the planNode reference
	 * that carries the foreign key, so a child must hold this node in its id to be linked. MERGE
	 * cascades a merged node onto its children. The sets start empty, so a new node never returns
	 * null from them.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "id.planNode")
	private Set<StatusPlan> planStates = new HashSet<StatusPlan>(0);

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "id.planNode")
	private Set<StatusTask> taskStates = new HashSet<StatusTask>(0);
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "id.planNode")
	private Set<StatusSequence> seqStates = new HashSet<StatusSequence>(0);
	/**
	 * Log rows point at the node through a plain planNode field, not through their id.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "planNode")
	private Set<LogSequence> seqLogs = new HashSet<LogSequence>(0);
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "id.planNode")
	private Set<StatusJob> jobStates = new HashSet<StatusJob>(0);
	/**
	 * The flow plan and flow task each hold this node in their nodeInfo field; both start as new
	 * empty objects, so a new node's getters return an object until a setter replaces it.
	 */
	@OneToOne(fetch = FetchType.LAZY, optional = false, mappedBy = "nodeInfo")
	@PrimaryKeyJoinColumn(name = "OBJ_ID", referencedColumnName = "objId")
	private FlowPlan flowPlan = new FlowPlan();
	@OneToOne(fetch = FetchType.LAZY, optional = false, mappedBy = "nodeInfo")
	@PrimaryKeyJoinColumn(name = "OBJ_ID", referencedColumnName = "objId")
	private FlowTask flowTask = new FlowTask();
	
	/**
	 * Association getters carry JsonIgnore so JSON output skips them and never triggers lazy
	 * loading, which can fail once the Hibernate session has closed.
	 */
	@JsonIgnore
	public FlowTask getFlowTask() {
		return flowTask;
	}

	public void setFlowTask(FlowTask flowTask) {
		this.flowTask = flowTask;
	}

	@JsonIgnore
	public FlowPlan getFlowPlan() {
		return flowPlan;
	}

	public void setFlowPlan(FlowPlan flowPlan) {
		this.flowPlan = flowPlan;
	}

	@JsonIgnore
	public Set<StatusPlan> getPlanStates() {
		return planStates;
	}

	public void setPlanStates(Set<StatusPlan> planStates) {
		this.planStates = planStates;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDesc() {
		return nodeDesc;
	}

	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * Static accessor for the serialization version; because it is static, it is not a bean
	 * property and does not appear in JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@JsonIgnore
	public Set<StatusTask> getTaskStates() {
		return taskStates;
	}

	public void setTaskStates(Set<StatusTask> taskStates) {
		this.taskStates = taskStates;
	}

	@JsonIgnore
	public Set<StatusSequence> getSeqStates() {
		return seqStates;
	}

	public void setSeqStates(Set<StatusSequence> seqStates) {
		this.seqStates = seqStates;
	}

	@JsonIgnore
	public Set<LogSequence> getSeqLogs() {
		return seqLogs;
	}

	public void setSeqLogs(Set<LogSequence> seqLogs) {
		this.seqLogs = seqLogs;
	}
	
	@JsonIgnore
	public Set<StatusJob> getJobStates() {
		return jobStates;
	}

	public void setJobStates(Set<StatusJob> jobStates) {
		this.jobStates = jobStates;
	}

}
