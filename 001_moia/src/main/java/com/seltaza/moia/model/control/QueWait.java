package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 当前等待队列信息,作业+计划等待队列，主键：node_id、inst_num
 */
@Entity
@Table(name = "T05_QUE_WAIT")
@DynamicInsert(true) /* 作用于类上，添加非空字段，自动增加sql语句字段，在hibernate存储数据时候只存储非空字段 */
@DynamicUpdate(true) /* 作用于类上，添加非空字段，自动更新sql语句字段，在hibernate存储数据时候只更新非空字段 */
public class QueWait implements Serializable {
    private static final long serialVersionUID = 1L;

    // 节点标识号
    @Id
    @Column(name = "NODE_ID", nullable = false, length = 32)
    private String nodeId;

    // 对象类型，S--任务流;J--作业
    @Column(name = "OBJ_TYPE", nullable = false, length = 1)
    private String objType = "";

    // 计划ID
    @Column(name = "PLAN_ID", nullable = false, length = 32)
    private String planId = "";

    // 任务ID
    @Column(name = "TASK_ID", length = 32)
    private String taskId = "";

    // 任务流ID
    @Column(name = "SEQ_ID", length = 32)
    private String seqId = "";

    // 作业ID
    @Column(name = "JOB_ID", length = 32)
    private String jobId = "";

    // 功能ID
    @Column(name = "FUNC_ID", length = 32)
    private String funcId = "";

    // 多选标识(非0表示多选）
    @Column(name = "MULTI_FLAG", length = 1)
    private String multiFlag = "";

    // 节点机构
    @Column(name = "ORG_CODE", length = 5)
    private String orgCode = "";

    // 双份批次号(0:不区分双份,1:有批,2:蓝批)
    @Column(name = "BATCH_NUM")
    private Integer batchNum = 0;

    // 业务处理日期
    @Column(name = "DEAL_DATE", length = 8)
    private String dealDate = "";

    // 实例号
    @Id
    @Column(name = "INST_NUM", nullable = false, length = 32)
    private String instNum = "";

    // 关联实例号(计划为实例时，为任务流实例号)
    @Column(name = "PLAN_INST_NUM", nullable = false, length = 32)
    private String planInstNum = "";

    // 域ID
    @Column(name = "DOMAIN_ID", length = 32)
    private String domainId = "";

    // 业务处理状态标志(F-失败S--成功U用户手工完成、A--授权执行、-1--异常完成)
    @Column(name = "DEAL_FLAG", length = 1)
    private String dealFlag = "";

    // 优先级
    @Column(name = "DEAL_PRI")
    private Integer dealPri = 0;

    // 是否能插队(Y-可以,N-不可以)
    @Column(name = "JUMP_PRI", length = 1)
    private String jumpPri = "";

    // 执行状态
    @Column(name = "DEAL_STAT")
    private Integer dealStat = 0;

    // 任务流启动时间，格式为yyyyMMddHHmmssSSS
    @Column(name = "START_TIME", length = 20)
    private String startTime = "";

    // 由任务流触发事件标志（Y--任务流触发，N--非任务流组件）
    @Column(name = "EVT_FLOW_FLAG")
    private String evtFlowFlag = "";

    // 由全局设置的触发事件标志（Y/全局，N/非全局）
    @Column(name = "EVT_GLOB_FLAG")
    private String evtGlobFlag = "";

    // 对应的执行进程号
    @Column(name = "DEAL_PID")
    private Integer dealPid = 0;

    // 服务器标识号，对应t03_node_info的node_id字段
    @Column(name = "DEAL_PNODE", length = 32)
    private String dealPnode = "";

    // 随机控制信号
    @Column(name = "RANDOM_NUM")
    private Integer randomNum = 0;

    // 作业执行日志文件名
    @Column(name = "CTRL_TIME", length = 1024)
    private String jobLogFile = "";

    // 扩展列1
    @Column(name = "EXT_COLUMN_1")
    private Integer extClumn1 = 0;

    // 扩展列2
    @Column(name = "EXT_COLUMN_2")
    private Integer extClumn2 = 0;

    // 扩展列3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = "";

    // 扩展列4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = "";

    /**
     * @return the nodeId
     */
    public String getNodeId() {
        // This stays null until set, unlike the other columns, because it is half of the key.
        return nodeId;
    }

    /**
     * @param nodeId the nodeId to set
     */
    public void setNodeId(String nodeId) {
        // Changing this on a persisted instance changes its identity. Hibernate does not update a
        // key column, so set it only before the first save.
        this.nodeId = nodeId;
    }

    /**
     * @return the objType
     */
    public String getObjType() {
        // The value is "S" for a sequence or "J" for a job. The field starts as "", and with
        // @DynamicInsert that empty string is written, because only null fields are left out of
        // the INSERT.
        return objType;
    }

    /**
     * @param objType the objType to set
     */
    public void setObjType(String objType) {
        // Passing null drops OBJ_TYPE from a dynamic INSERT, and the NOT NULL column then fails
        // unless the database has its own default.
        this.objType = objType;
    }

    /**
     * @return the planId
     */
    public String getPlanId() {
        // PLAN_ID is NOT NULL. The "" default is a non-null value, so a dynamic INSERT sends it
        // rather than omitting the column.
        return planId;
    }

    /**
     * @param planId the planId to set
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * @return the taskId
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * @param taskId the taskId to set
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * @return the seqId
     */
    public String getSeqId() {
        return seqId;
    }

    /**
     * @param seqId the seqId to set
     */
    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    /**
     * @return the jobId
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * @param jobId the jobId to set
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * @return the funcId
     */
    public String getFuncId() {
        return funcId;
    }

    /**
     * @param funcId the funcId to set
     */
    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    /**
     * @return the multiFlag
     */
    public String getMultiFlag() {
        return multiFlag;
    }

    /**
     * @param multiFlag the multiFlag to set
     */
    public void setMultiFlag(String multiFlag) {
        this.multiFlag = multiFlag;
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
     * @return the batchNum
     */
    public Integer getBatchNum() {
        // The value is 0 (no split), 1 or 2, following the field comment; it defaults to 0.
        return batchNum;
    }

    /**
     * @param batchNum the batchNum to set
     */
    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }

    /**
     * @return the dealDate
     */
    public String getDealDate() {
        // The field comment gives no format, but the column length caps it at 8 characters.
        return dealDate;
    }

    /**
     * @param dealDate the dealDate to set
     */
    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    /**
     * @return the instNum
     */
    public String getInstNum() {
        // This is the second half of the composite key. It defaults to "", so an unset instance
        // number still counts as a key value.
        return instNum;
    }

    /**
     * @param instNum the instNum to set
     */
    public void setInstNum(String instNum) {
        // As with nodeId, change this only before the row is first persisted.
        this.instNum = instNum;
    }

    /**
     * @return the planInstNum
     */
    public String getPlanInstNum() {
        // PLAN_INST_NUM is NOT NULL. It holds the sequence instance number when the plan is itself
        // an instance.
        return planInstNum;
    }

    /**
     * @param planInstNum the planInstNum to set
     */
    public void setPlanInstNum(String planInstNum) {
        this.planInstNum = planInstNum;
    }

    /**
     * @return the domainId
     */
    public String getDomainId() {
        return domainId;
    }

    /**
     * @param domainId the domainId to set
     */
    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * @return the dealFlag
     */
    public String getDealFlag() {
        // The field comment lists F, S, U and A as one-character codes. It also lists "-1", which
        // is two characters and longer than the column length of 1.
        return dealFlag;
    }

    /**
     * @param dealFlag the dealFlag to set
     */
    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    /**
     * @return the dealPri
     */
    public Integer getDealPri() {
        // This defaults to 0. The shown code does not define whether a higher or lower value runs
        // first.
        return dealPri;
    }

    /**
     * @param dealPri the dealPri to set
     */
    public void setDealPri(Integer dealPri) {
        this.dealPri = dealPri;
    }

    /**
     * @return the jumpPri
     */
    public String getJumpPri() {
        return jumpPri;
    }

    /**
     * @param jumpPri the jumpPri to set
     */
    public void setJumpPri(String jumpPri) {
        this.jumpPri = jumpPri;
    }

    /**
     * @return the dealStat
     */
    public Integer getDealStat() {
        // This is an integer state with a default of 0. The meaning of each value is not defined
        // here.
        return dealStat;
    }

    /**
     * @param dealStat the dealStat to set
     */
    public void setDealStat(Integer dealStat) {
        this.dealStat = dealStat;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        // The format is yyyyMMddHHmmssSSS, which takes 17 characters and fits the column length of
        // 20.
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the evtFlowFlag
     */
    public String getEvtFlowFlag() {
        return evtFlowFlag;
    }

    /**
     * @param evtFlowFlag the evtFlowFlag to set
     */
    public void setEvtFlowFlag(String evtFlowFlag) {
        this.evtFlowFlag = evtFlowFlag;
    }

    /**
     * @return the evtGlobFlag
     */
    public String getEvtGlobFlag() {
        return evtGlobFlag;
    }

    /**
     * @param evtGlobFlag the evtGlobFlag to set
     */
    public void setEvtGlobFlag(String evtGlobFlag) {
        this.evtGlobFlag = evtGlobFlag;
    }

    /**
     * @return the dealPid
     */
    public Integer getDealPid() {
        return dealPid;
    }

    /**
     * @param dealPid the dealPid to set
     */
    public void setDealPid(Integer dealPid) {
        this.dealPid = dealPid;
    }

    /**
     * @return the dealPnode
     */
    public String getDealPnode() {
        // This matches node_id in t03_node_info, but no foreign key is declared on this mapping.
        return dealPnode;
    }

    /**
     * @param dealPnode the dealPnode to set
     */
    public void setDealPnode(String dealPnode) {
        this.dealPnode = dealPnode;
    }

    /**
     * @return the randomNum
     */
    public Integer getRandomNum() {
        return randomNum;
    }

    /**
     * @param randomNum the randomNum to set
     */
    public void setRandomNum(Integer randomNum) {
        this.randomNum = randomNum;
    }

    /**
     * @return the jobLogFile
     */
    public String getJobLogFile() {
        // This field is stored in the CTRL_TIME column, not a column named after the log file, so
        // queries must use CTRL_TIME. The path may be up to 1024 characters.
        return jobLogFile;
    }

    /**
     * @param jobLogFile the jobLogFile to set
     */
    public void setJobLogFile(String jobLogFile) {
        // Passing null skips CTRL_TIME in a dynamic UPDATE, so the old file name is kept instead
        // of cleared.
        this.jobLogFile = jobLogFile;
    }

    /**
     * @return the extClumn1
     */
    public Integer getExtClumn1() {
        return extClumn1;
    }

    /**
     * @param extClumn1 the extClumn1 to set
     */
    public void setExtClumn1(Integer extClumn1) {
        this.extClumn1 = extClumn1;
    }

    /**
     * @return the extClumn2
     */
    public Integer getExtClumn2() {
        return extClumn2;
    }

    /**
     * @param extClumn2 the extClumn2 to set
     */
    public void setExtClumn2(Integer extClumn2) {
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

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
