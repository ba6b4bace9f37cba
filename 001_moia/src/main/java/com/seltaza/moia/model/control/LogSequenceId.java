/*
 * Holds every column of a T05_LOG_SEQ row as one embeddable composite key. These are the plan,
 * task, sequence and node ids, the up sequence id and level, org code, date, batch and instance
 * numbers, two states, a message, start, end and run times, and four spare columns. Mapping
 * annotations sit on the getters, matching the property access of the entity that embeds this
 * class. Because every column belongs to the key, equals and hashCode both cover all 21
 * properties. Two rows therefore count as the same only when every value agrees, and setting any
 * field on a saved row is a key change rather than an ordinary column update.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class LogSequenceId implements Serializable {
    /**
     * An embedded id class has to be Serializable; the fixed serial version keeps its serialized
     * form stable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String planId;

    private String taskId;

    private String seqId;

    private String nodeId;

    private String upSeqId;

    private Integer seqLevel;

    private String orgCode;

    private String seqDate;

    private Integer batchNum;

    private String planInstNum;

    /**
     * SEQ_STAT and DETAIL_STAT are both required integers; this class gives no meaning to their
     * values and does not check them.
     */
    private Integer seqState;

    private Integer childState;

    private String stateMsg;
    
    /**
     * Start and end times are free text of up to 20 characters each; nothing here parses or
     * compares them.
     */
    private String startTime;

    private String endTime;

    /**
     * RUN_TIME is stored exactly as given; this class never derives it from the start and end
     * times.
     */
    private Integer runTime;

    private Integer extColumn1;

    private Integer extColumn2;

    private String extColumn3;

    private String extColumn4;

    /**
     * Declared last but mapped to TASK_INST_NUM, a required 32-character column distinct from
     * PLAN_INST_NUM.
     */
    private String instNum;
    
    
    /**
     * The property is named instNum while the column is TASK_INST_NUM, so HQL queries must use
     * instNum.
     */
    @Column(name = "TASK_INST_NUM", nullable = false, length = 32)
    public String getInstNum() {
        return instNum;
    }

    public void setInstNum(String instNum) {
        this.instNum = instNum;
    }
    
    /**
     * ORG_CODE allows only 5 characters, the shortest key column here; a longer code will not fit.
     */
    @Column(name = "ORG_CODE", nullable = false, length = 5)
    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
    
    @Column(name = "BATCH_NUM", nullable = false)
    public Integer getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }


    /**
     * Maps to DETAIL_STAT, not to a column named after the property.
     */
    @Column(name = "DETAIL_STAT", nullable = false)
    public Integer getChildState() {
        return childState;
    }

    public void setChildState(Integer childState) {
        this.childState = childState;
    }
    
    @Column(name = "START_TIME", nullable = false, length=20)
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    @Column(name = "END_TIME", nullable = false, length=20)
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    
    @Column(name = "RUN_TIME", nullable = false)
    public Integer getRunTime() {
        return runTime;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }
    
    @Column(name = "EXT_COLUMN_1")
    public Integer getExtColumn1() {
        return extColumn1;
    }

    public void setExtColumn1(Integer extColumn1) {
        this.extColumn1 = extColumn1;
    }

    @Column(name = "EXT_COLUMN_2")
    public Integer getExtColumn2() {
        return extColumn2;
    }

    public void setExtColumn2(Integer extColumn2) {
        this.extColumn2 = extColumn2;
    }

    @Column(name = "EXT_COLUMN_3", length=256)
    public String getExtColumn3() {
        return extColumn3;
    }

    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }

    @Column(name = "EXT_COLUMN_4", length=256)
    public String getExtColumn4() {
        return extColumn4;
    }

    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

    

    /**
     * Apart from the four spare columns, this is the only key column left nullable. Equals treats
     * two null messages as matching, so rows that differ only by one null and one empty message
     * are different keys.
     */
    @Column(name = "STAT_MSG", length = 128)
    public String getStateMsg() {
        return this.stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }
    @Column(name = "UP_SEQ_ID", length = 32, nullable = false)
    public String getUpSeqId() {
        return this.upSeqId;
    }

    public void setUpSeqId(String upSeqId) {
        this.upSeqId = upSeqId;
    }

    @Column(name = "SEQ_LEVEL", nullable = false)
    public Integer getSeqLevel() {
        return this.seqLevel;
    }

    public void setSeqLevel(Integer seqLevel) {
        this.seqLevel = seqLevel;
    }
    
    /**
     * SEQ_DATE holds at most 8 characters; the format is not checked here.
     */
    @Column(name = "SEQ_DATE", length = 8, nullable = false)
    public String getSeqDate() {
        return seqDate;
    }

    public void setSeqDate(String seqDate) {
        this.seqDate = seqDate;
    }

    @Column(name = "PLAN_INST_NUM", length = 32, nullable = false)
    public String getPlanInstNum() {
        return planInstNum;
    }

    public void setPlanInstNum(String planInstNum) {
        this.planInstNum = planInstNum;
    }

    @Column(name = "SEQ_STAT", nullable = false)
    public Integer getSeqState() {
        return seqState;
    }

    public void setSeqState(Integer seqState) {
        this.seqState = seqState;
    }
    
    @Column(name = "PLAN_ID", length = 32, nullable = false)
    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @Column(name = "TASK_ID", length = 32, nullable = false)
    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Column(name = "SEQ_ID", length = 32, nullable = false)
    public String getSeqId() {
        return this.seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    @Column(name = "NODE_ID", length = 32, nullable = false)
    public String getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Returns true for the same reference and false for null or any other type, then requires all
     * 21 properties to match. Each property passes when both values are the same reference, which
     * covers both being null, or when both are non-null and equal. A property that is null on one
     * side only fails the whole comparison.
     */
    public boolean equals(Object other) {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof LogSequenceId))
            return false;
        LogSequenceId castOther = (LogSequenceId) other;

        // The reference test alone is not enough for the Integer properties: two separately boxed
        // values of 1000 may be different objects, and then the equals branch decides. Any
        // property added here must also be added to hashCode so equal keys still hash equally.
        return ((this.getBatchNum() == castOther.getBatchNum()) || (this.getBatchNum() != null
                && castOther.getBatchNum() != null && this.getBatchNum().equals(castOther.getBatchNum())))
                && ((this.getChildState() == castOther.getChildState()) || (this.getChildState() != null
                        && castOther.getChildState() != null && this.getChildState().equals(
                        castOther.getChildState())))
                && ((this.getEndTime() == castOther.getEndTime()) || (this.getEndTime() != null
                        && castOther.getEndTime() != null && this.getEndTime().equals(
                        castOther.getEndTime())))
                && ((this.getExtColumn1() == castOther.getExtColumn1()) || (this.getExtColumn1() != null
                        && castOther.getExtColumn1() != null && this.getExtColumn1().equals(
                        castOther.getExtColumn1())))
                && ((this.getExtColumn2() == castOther.getExtColumn2()) || (this.getExtColumn2() != null
                        && castOther.getExtColumn2() != null && this.getExtColumn2().equals(
                        castOther.getExtColumn2())))
                && ((this.getExtColumn3() == castOther.getExtColumn3()) || (this.getExtColumn3() != null
                        && castOther.getExtColumn3() != null && this.getExtColumn3().equals(
                        castOther.getExtColumn3())))
                && ((this.getExtColumn4() == castOther.getExtColumn4()) || (this.getExtColumn4() != null
                        && castOther.getExtColumn4() != null && this.getExtColumn4().equals(
                        castOther.getExtColumn4())))
                && ((this.getInstNum() == castOther.getInstNum()) || (this.getInstNum() != null
                        && castOther.getInstNum() != null && this.getInstNum().equals(
                        castOther.getInstNum())))
                && ((this.getOrgCode() == castOther.getOrgCode()) || (this.getOrgCode() != null
                        && castOther.getOrgCode() != null && this.getOrgCode().equals(
                        castOther.getOrgCode())))
                && ((this.getPlanInstNum() == castOther.getPlanInstNum()) || (this.getPlanInstNum() != null
                        && castOther.getPlanInstNum() != null && this.getPlanInstNum().equals(
                        castOther.getPlanInstNum())))
                && ((this.getRunTime() == castOther.getRunTime()) || (this.getRunTime() != null
                        && castOther.getRunTime() != null && this.getRunTime().equals(
                        castOther.getRunTime())))
                && ((this.getSeqDate() == castOther.getSeqDate()) || (this.getSeqDate() != null
                        && castOther.getSeqDate() != null && this.getSeqDate().equals(
                        castOther.getSeqDate())))
                && ((this.getSeqLevel() == castOther.getSeqLevel()) || (this.getSeqLevel() != null
                        && castOther.getSeqLevel() != null && this.getSeqLevel().equals(
                        castOther.getSeqLevel())))
                && ((this.getSeqState() == castOther.getSeqState()) || (this.getSeqState() != null
                        && castOther.getSeqState() != null && this.getSeqState().equals(
                        castOther.getSeqState())))
                && ((this.getStartTime() == castOther.getStartTime()) || (this.getStartTime() != null
                        && castOther.getStartTime() != null && this.getStartTime().equals(
                        castOther.getStartTime())))
                && ((this.getStateMsg() == castOther.getStateMsg()) || (this.getStateMsg() != null
                        && castOther.getStateMsg() != null && this.getStateMsg().equals(
                        castOther.getStateMsg())))
                && ((this.getUpSeqId() == castOther.getUpSeqId()) || (this.getUpSeqId() != null
                        && castOther.getUpSeqId() != null && this.getUpSeqId().equals(
                        castOther.getUpSeqId())))
                && ((this.getNodeId() == castOther.getNodeId()) || (this.getNodeId() != null
                        && castOther.getNodeId() != null && this.getNodeId().equals(
                        castOther.getNodeId())))
                && ((this.getPlanId() == castOther.getPlanId()) || (this.getPlanId() != null
                        && castOther.getPlanId() != null && this.getPlanId().equals(
                        castOther.getPlanId())))
                && ((this.getSeqId() == castOther.getSeqId()) || (this.getSeqId() != null
                        && castOther.getSeqId() != null && this.getSeqId().equals(
                        castOther.getSeqId())))
                && ((this.getTaskId() == castOther.getTaskId()) || (this.getTaskId() != null
                        && castOther.getTaskId() != null && this.getTaskId().equals(
                        castOther.getTaskId())));
    }

    /**
     * Folds the same 21 properties into a running int that starts at 17 and is multiplied by 37
     * before each property's hash is added. A null property adds 0, and overflow simply wraps.
     */
    public int hashCode() {
        int result = 17;

        // Worked step: with batchNum 5 the result becomes 37 * 17 + 5 = 634, and with batchNum
        // null it becomes 629.
        result = 37 * result + (getBatchNum() == null ? 0 : this.getBatchNum().hashCode());
        result = 37 * result + (getChildState() == null ? 0 : this.getChildState().hashCode());
        result = 37 * result + (getEndTime() == null ? 0 : this.getEndTime().hashCode());
        result = 37 * result + (getExtColumn1() == null ? 0 : this.getExtColumn1().hashCode());
        result = 37 * result + (getExtColumn2() == null ? 0 : this.getExtColumn2().hashCode());
        result = 37 * result + (getExtColumn3() == null ? 0 : this.getExtColumn3().hashCode());
        result = 37 * result + (getExtColumn4() == null ? 0 : this.getExtColumn4().hashCode());
        result = 37 * result + (getInstNum() == null ? 0 : this.getInstNum().hashCode());
        result = 37 * result + (getOrgCode() == null ? 0 : this.getOrgCode().hashCode());
        result = 37 * result + (getPlanInstNum() == null ? 0 : this.getPlanInstNum().hashCode());
        result = 37 * result + (getRunTime() == null ? 0 : this.getRunTime().hashCode());
        result = 37 * result + (getSeqDate() == null ? 0 : this.getSeqDate().hashCode());
        result = 37 * result + (getSeqLevel() == null ? 0 : this.getSeqLevel().hashCode());
        result = 37 * result + (getSeqState() == null ? 0 : this.getSeqState().hashCode());
        result = 37 * result + (getStartTime() == null ? 0 : this.getStartTime().hashCode());
        result = 37 * result + (getStateMsg() == null ? 0 : this.getStateMsg().hashCode());
        result = 37 * result + (getUpSeqId() == null ? 0 : this.getUpSeqId().hashCode());
        result = 37 * result + (getNodeId() == null ? 0 : this.getNodeId().hashCode());
        result = 37 * result + (getPlanId() == null ? 0 : this.getPlanId().hashCode());
        result = 37 * result + (getSeqId() == null ? 0 : this.getSeqId().hashCode());
        result = 37 * result + (getTaskId() == null ? 0 : this.getTaskId().hashCode());
        // Every property used here is also compared in equals, so keys that are equal always
        // produce the same value.
        return result;
    }
}
