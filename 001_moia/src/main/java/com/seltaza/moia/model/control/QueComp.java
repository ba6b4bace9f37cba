/*
 * Hibernate entity for a row of T05_QUE_COMP, a queued item that carries plan, task, sequence, job
 * and service IDs, plan-instance and instance numbers, a domain, priorities, status, timing and
 * process details. Both nodeId and instNum carry @Id, and because the annotations sit on fields,
 * Hibernate uses field access, so the getter and setter names below play no part in the mapping.
 * Every String field except nodeId starts as an empty string and every Integer field starts at 0,
 * so under @DynamicInsert a freshly built object writes those defaults for each column it was not
 * given.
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
@Table(name = "T05_QUE_COMP")
@DynamicInsert(true)
@DynamicUpdate(true)
public class QueComp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 节点映射标识
	 */
	@Id
	@Column(name = "NODE_ID", nullable = false, length = 32)
	private String nodeId;// 节点映射标识
	/**
	 * 对象类型
	 */
	@Column(name = "OBJ_TYPE", nullable = false, length = 1)
	private String objType="";// 对象类型
	/**
	 * 预案编号
	 */
	@Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId="";// 预案编号
	/**
	 * 任务编号
	 */
	@Column(name = "TASK_ID", nullable = false, length = 32)
	private String taskId="";// 任务编号
	/**
	 * 序列编号
	 */
	@Column(name = "SEQ_ID", nullable = false, length = 32)
	private String seqId="";// 序列编号
	/**
	 * 作业编号
	 */
	@Column(name = "JOB_ID", nullable = false, length = 32)
	private String jobId="";// 作业编号
	/**
	 * 服务编号
	 */
	@Column(name = "FUNC_ID", nullable = false, length = 32)
	private String funcId="";// 服务编号
	/**
	 * 多队列标识
	 */
	@Column(name = "MULTI_FLAG", nullable = false, length = 1)
	private String multiFlag="";// 多队列标识
	/**
	 * 机构代码
	 */
	@Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode="";// 机构代码
	/**
	 * 批次号码
	 */
	@Column(name = "BATCH_NUM")
	private Integer batchNum=0;
	/**
	 * 处理日期
	 */
	@Column(name = "DEAL_DATE", nullable = false, length = 8)
	private String dealDate="";// 处理日期
	/**
	 * 实例编号
	 */
	@Id
	@Column(name = "INST_NUM", nullable = false, length = 32)
	private String instNum="";// 实例编号
	/**
	 * 预案实例编号
	 */
	@Column(name = "PLAN_INST_NUM", nullable = false, length = 32)
	private String planInstNum="";// 预案实例编号
	/**
	 * 域标识
	 */
	@Column(name = "DOMAIN_ID", nullable = false, length = 32)
	private String domainId="";// 域标识
	/**
	 * 处理标志
	 */
	@Column(name = "DEAL_FLAG", nullable = false, length = 1)
	private String dealFlag="";// 处理标志
	/**
	 * 处理优先级
	 */
	@Column(name = "DEAL_PRI")
	private Integer dealPri=0;
	/**
	 * 跳转优先级
	 */
	@Column(name = "JUMP_PRI", nullable = false, length = 1)
	private String jumpPri="";// 跳转优先级
	/**
	 * 处理状态
	 */
	@Column(name = "DEAL_STAT")
	private Integer dealStat=0;
	/**
	 * 开始时间
	 */
	@Column(name = "START_TIME", nullable = false, length = 20)
	private String startTime="";// 开始时间
	/**
	 * 事件流标识
	 */
	@Column(name = "EVT_FLOW_FLAG")
	private String evtFlowFlag="";// 事件流标识
	/**
	 * 全局事件标识
	 */
	@Column(name = "EVT_GLOB_FLAG")
	private String evtGlobFlag="";// 全局事件标识
	/**
	 * 处理进程号
	 */
	@Column(name = "DEAL_PID")
	private Integer dealPid=0;
	/**
	 * 父节点标识
	 */
	@Column(name = "DEAL_PNODE", nullable = false, length = 32)
	private String dealPnode="";// 父节点标识
	/**
	 * 随机数
	 */
	@Column(name = "RANDOM_NUM")
	private Integer randomNum=0;
	/**
	 * 调度时间
	 */
	@Column(name = "CTRL_TIME", length = 1024, nullable = false)
	private String jobLogFile="";
	/**
	 * The ext fields are spelled extClumn in Java but map to the columns EXT_COLUMN_1 through
	 * EXT_COLUMN_4; under field access, HQL or JPQL queries must use the field spelling.
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer extClumn1=0;
	@Column(name = "EXT_COLUMN_2")
	private Integer extClumn2=0;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3="";
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4="";

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	public String getMultiFlag() {
		return multiFlag;
	}

	public void setMultiFlag(String multiFlag) {
		this.multiFlag = multiFlag;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * dealDate maps to an 8-character column and startTime to a 20-character one; both are stored
	 * as plain strings with no format check in this class.
	 */
	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public String getInstNum() {
		return instNum;
	}

	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	/**
	 * PLAN_INST_NUM here shares its column name with a key column of PresetParamExecId, but this
	 * class declares no mapped relation between the two.
	 */
	public String getPlanInstNum() {
		return planInstNum;
	}

	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getDealFlag() {
		return dealFlag;
	}

	public void setDealFlag(String dealFlag) {
		this.dealFlag = dealFlag;
	}

	/**
	 * dealPri and dealStat default to 0, and any value passed in is stored as given with no range
	 * check.
	 */
	public Integer getDealPri() {
		return dealPri;
	}

	public void setDealPri(Integer dealPri) {
		this.dealPri = dealPri;
	}

	public String getJumpPri() {
		return jumpPri;
	}

	public void setJumpPri(String jumpPri) {
		this.jumpPri = jumpPri;
	}

	public Integer getDealStat() {
		return dealStat;
	}

	public void setDealStat(Integer dealStat) {
		this.dealStat = dealStat;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEvtFlowFlag() {
		return evtFlowFlag;
	}

	public void setEvtFlowFlag(String evtFlowFlag) {
		this.evtFlowFlag = evtFlowFlag;
	}

	public String getEvtGlobFlag() {
		return evtGlobFlag;
	}

	public void setEvtGlobFlag(String evtGlobFlag) {
		this.evtGlobFlag = evtGlobFlag;
	}

	public Integer getDealPid() {
		return dealPid;
	}

	public void setDealPid(Integer dealPid) {
		this.dealPid = dealPid;
	}

	public String getDealPnode() {
		return dealPnode;
	}

	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}

	/**
	 * randomNum and dealPid default to 0 like the other Integer fields, so a stored 0 can also
	 * mean the value was never set.
	 */
	public Integer getRandomNum() {
		return randomNum;
	}

	public void setRandomNum(Integer randomNum) {
		this.randomNum = randomNum;
	}

	/**
	 * The jobLogFile field is stored in the CTRL_TIME column, which holds up to 1024 characters,
	 * so the value read and written here is that column's content.
	 */
	public String getJobLogFile() {
		return jobLogFile;
	}

	public void setJobLogFile(String jobLogFile) {
		this.jobLogFile = jobLogFile;
	}

	public Integer getExtClumn1() {
		return extClumn1;
	}

	public void setExtClumn1(Integer extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public Integer getExtClumn2() {
		return extClumn2;
	}

	public void setExtClumn2(Integer extClumn2) {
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

	/**
	 * Because this method is static, Hibernate does not treat it as a mapped property; it only
	 * returns the class's serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
