/*
 * Holds one row of table T05_QUE_FREE as a Hibernate-mapped JPA entity with the same fields,
 * column names, key and initial values as QueDeal; only the table differs. The key is nodeId and
 * instNum together, and every other column sits in a private field behind a plain getter and
 * setter. Under @DynamicInsert the INSERT names only non-null properties, and under @DynamicUpdate
 * the UPDATE names only changed ones, so the empty-string and 0 initializers make a new object
 * supply every nullable = false column except NODE_ID. Nothing here computes or validates a value.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 实体类名：QueFree
 * 实体类功能：批量处理中空闲任务处理表
 */
@Entity
@Table(name = "T05_QUE_FREE")
@DynamicInsert(true)
@DynamicUpdate(true)
public class QueFree implements Serializable{
	/**
	 * A fixed UID of 1L stops Java serialization from computing one from the class layout;
	 * getSerialversionuid hands back this value.
	 */
	private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "NODE_ID", nullable = false, length = 32)
	private String nodeId;// 节点编号
    
    @Column(name = "OBJ_TYPE", nullable = false, length = 1)
	private String objType = "";// 对象类型
    
    @Column(name = "PLAN_ID", nullable = false, length = 32)
	private String planId = "";// 计划编号
    
    @Column(name = "TASK_ID", nullable = false, length = 32)
	private String taskId = ""; // 任务编号
    
    @Column(name = "SEQ_ID", nullable = false, length = 32)
	private String seqId = ""; // 步骤编号
    
    @Column(name = "JOB_ID", nullable = false, length = 32)
	private String jobId = ""; // 作业编号
    
    @Column(name = "FUNC_ID", nullable = false, length = 32)
	private String funcId = ""; // 功能编号
    
    @Column(name = "MULTI_FLAG", nullable = false, length = 1)
	private String multiFlag = ""; // 并行控制标识
    
    /**
     * The declared length, 5 here and likewise 8 for DEAL_DATE and 20 for START_TIME, feeds only
     * schema generation; no code here shortens or refuses longer text.
     */
    @Column(name = "ORG_CODE", nullable = false, length = 5)
	private String orgCode = ""; // 机构号
    
    /**
     * Starts at 0 rather than null, so a new object writes 0; storing null instead makes dynamic
     * insert skip BATCH_NUM and leave the value to the database.
     */
    @Column(name = "BATCH_NUM")
	private Integer batchNum = 0; // 批次号
    
    @Column(name = "DEAL_DATE", nullable = false, length = 8)
	private String dealDate = ""; // 处理日期
    
    /**
     * Other key part; because it starts as an empty string rather than null, an unset instNum
     * still goes into the INSERT as an empty INST_NUM.
     */
    @Id
    @Column(name = "INST_NUM", nullable = false, length = 32)
	private String instNum = ""; // 实例编号
    
    @Column(name = "PLAN_INST_NUM", nullable = false, length = 32)
	private String planInstNum = ""; // 计划实例编号
    
    @Column(name = "DOMAIN_ID", nullable = false, length = 32)
	private String domainId = ""; // 域编号
    
    @Column(name = "DEAL_FLAG", nullable = false, length = 1)
	private String dealFlag = ""; // 作业处理标识
    
    @Column(name = "DEAL_PRI")
	private Integer dealPri = 0; // 作业优先级
    
    @Column(name = "JUMP_PRI", nullable = false, length = 1)
	private String jumpPri = ""; // 是否允许跳级
    
    @Column(name = "DEAL_STAT")
	private Integer dealStat = 0; // 处理状态
    
    @Column(name = "START_TIME", nullable = false, length = 20)
	private String startTime = ""; // 启动时间
    
    /**
     * With no length or nullable given, schema generation falls back to the JPA defaults of 255
     * characters and nullable, the same as EVT_GLOB_FLAG.
     */
    @Column(name = "EVT_FLOW_FLAG")
	private String evtFlowFlag = ""; // 是否流程事件
    
    @Column(name = "EVT_GLOB_FLAG")
	private String evtGlobFlag = ""; // 是否全局事件
    
    @Column(name = "DEAL_PID")
	private Integer dealPid = 0; // 处理程序PID
    
    @Column(name = "DEAL_PNODE", nullable = false, length = 32)
	private String dealPnode = ""; // 处理节点
    
    @Column(name = "RANDOM_NUM")
	private Integer randomNum = 0; // 随机数
    
    /**
     * Column CTRL_TIME, length 1024, backs the jobLogFile property, so entity queries say
     * jobLogFile while native SQL says CTRL_TIME.
     */
    @Column(name = "CTRL_TIME", nullable = false, length = 1024)
	private String jobLogFile = ""; // 作业运行日志
    
    /**
     * Spare columns 1 and 2 are Integer beginning at 0; 3 and 4 are String of length 256 beginning
     * empty.
     */
    @Column(name = "EXT_COLUMN_1")
	private Integer extClumn1 = 0; // 扩展字段1
    
    @Column(name = "EXT_COLUMN_2")
	private Integer extClumn2 = 0; // 扩展字段2
    
    @Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = ""; // 扩展字段3
    
    @Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = ""; // 扩展字段4

	/**
	 * Each getter and setter passes the reference straight through with no checks; a null set here
	 * is kept and, under dynamic update, sent as NULL if the loaded value was different.
	 */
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

	public Integer getRandomNum() {
		return randomNum;
	}

	public void setRandomNum(Integer randomNum) {
		this.randomNum = randomNum;
	}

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
	 * Reads only the static constant, so it returns 1L without any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
