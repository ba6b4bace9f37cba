package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 任务流基本信息表
 */
@Entity
@Table(name = "T04_SEQ_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SeqInfoTab implements Serializable {
    private static final long serialVersionUID = 1L;

    // 任务流ID
    @Id
    @Column(name = "SEQ_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String seqId;

    // 上级任务流ID
    @Column(name = "UP_SEQ_ID", nullable = false, length = 32)
    private String upSeqId;

    // 层次级别
    @Column(name = "SEQ_LEVEL", nullable = false)
    private Integer seqLevel;

    // 任务ID
    @Column(name = "TASK_ID", nullable = false, length = 32)
    private String taskId;

    // 任务流简称
    @Column(name = "SEQ_NAME", unique = true, nullable = false, length = 32)
    private String seqName;

    // 任务流说明
    @Column(name = "SEQ_DESC", length = 128)
    private String seqDesc;

    // 日历ID
    @Column(name = "CALE_ID", length = 32, nullable = false)
    private String calendarId;

    // 正常算出时间
    @Column(name = "RELA_TIME", length = 8, nullable = false)
    private String relaTime;

    // 超时算出时间
    @Column(name = "OVER_TIME", length = 8, nullable = false)
    private String overTime;

    // 批量切日标志
    @Column(name = "CUT_FLAG", length = 1, nullable = false)
    private String cutFlag;

    // 有效标识（Ｕ:有效　Ｄ:无效）
    @Column(name = "AVB_FLAG", length = 1, nullable = false)
    private String avbFlag;

    // 创建人
    @Column(name = "CREATE_USER", length = 32, nullable = false)
    private String createUser;

    // 最近更新时间
    @Column(name = "LAST_MODIFY", length = 20)
    private String lastModify;

    // 扩展列1
    @Column(name = "EXT_COLUMN_1")
    private Integer extColumn1;

    // 扩展列2
    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2;

    // 扩展列3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3;

    // 扩展列4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extColumn4;

    /**
     * @return the seqId
     */
    public String getSeqId() {
        // This is a 32-character uuid, assigned on save when it is null.
        return seqId;
    }

    /**
     * @param seqId the seqId to set
     */
    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    /**
     * @return the upSeqId
     */
    public String getUpSeqId() {
        // This must be set before insert, because the column is NOT NULL and there is no field
        // default.
        return upSeqId;
    }

    /**
     * @param upSeqId the upSeqId to set
     */
    public void setUpSeqId(String upSeqId) {
        this.upSeqId = upSeqId;
    }

    /**
     * @return the seqLevel
     */
    public Integer getSeqLevel() {
        // This must be set before insert, because SEQ_LEVEL is NOT NULL.
        return seqLevel;
    }

    /**
     * @param seqLevel the seqLevel to set
     */
    public void setSeqLevel(Integer seqLevel) {
        this.seqLevel = seqLevel;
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
     * @return the seqName
     */
    public String getSeqName() {
        // Here the mapped length is 32, while SeqInfo maps the same column as 128. Names longer
        // than 32 characters do not match this mapping's declared size.
        return seqName;
    }

    /**
     * @param seqName the seqName to set
     */
    public void setSeqName(String seqName) {
        // Names must be unique across the table, so saving through either entity class collides on
        // the same name.
        this.seqName = seqName;
    }

    /**
     * @return the seqDesc
     */
    public String getSeqDesc() {
        return seqDesc;
    }

    /**
     * @param seqDesc the seqDesc to set
     */
    public void setSeqDesc(String seqDesc) {
        this.seqDesc = seqDesc;
    }

    /**
     * @return the calendarId
     */
    public String getCalendarId() {
        return calendarId;
    }

    /**
     * @param calendarId the calendarId to set
     */
    public void setCalendarId(String calendarId) {
        // CALE_ID is NOT NULL, so this must be set before insert.
        this.calendarId = calendarId;
    }

    /**
     * @return the relaTime
     */
    public String getRelaTime() {
        return relaTime;
    }

    /**
     * @param relaTime the relaTime to set
     */
    public void setRelaTime(String relaTime) {
        // The column length is 8 and the column is NOT NULL, so this must be set before insert.
        this.relaTime = relaTime;
    }

    /**
     * @return the overTime
     */
    public String getOverTime() {
        return overTime;
    }

    /**
     * @param overTime the overTime to set
     */
    public void setOverTime(String overTime) {
        // The column length is 8 and the column is NOT NULL, so this must be set before insert.
        this.overTime = overTime;
    }

    /**
     * @return the cutFlag
     */
    public String getCutFlag() {
        return cutFlag;
    }

    /**
     * @param cutFlag the cutFlag to set
     */
    public void setCutFlag(String cutFlag) {
        // This is a one-character NOT NULL column, so it must be set before insert.
        this.cutFlag = cutFlag;
    }

    /**
     * @return the avbFlag
     */
    public String getAvbFlag() {
        // The value is U for valid or D for invalid, and it must be set before insert.
        return avbFlag;
    }

    /**
     * @param avbFlag the avbFlag to set
     */
    public void setAvbFlag(String avbFlag) {
        this.avbFlag = avbFlag;
    }

    /**
     * @return the createUser
     */
    public String getCreateUser() {
        // CREATE_USER is NOT NULL, so this must be set before insert.
        return createUser;
    }

    /**
     * @param createUser the createUser to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * @return the lastModify
     */
    public String getLastModify() {
        return lastModify;
    }

    /**
     * @param lastModify the lastModify to set
     */
    public void setLastModify(String lastModify) {
        // Passing null leaves LAST_MODIFY unchanged on a dynamic UPDATE, so it cannot clear the
        // column.
        this.lastModify = lastModify;
    }

    /**
     * @return the extColumn1
     */
    public Integer getExtColumn1() {
        // Unlike SeqInfo, this returns Integer, so a null column comes back as null without an
        // unboxing failure.
        return extColumn1;
    }

    /**
     * @param extColumn1 the extColumn1 to set
     */
    public void setExtColumn1(Integer extColumn1) {
        // Passing null omits the column from a dynamic UPDATE instead of clearing it.
        this.extColumn1 = extColumn1;
    }

    /**
     * @return the extColumn2
     */
    public Integer getExtColumn2() {
        return extColumn2;
    }

    /**
     * @param extColumn2 the extColumn2 to set
     */
    public void setExtColumn2(Integer extColumn2) {
        this.extColumn2 = extColumn2;
    }

    /**
     * @return the extColumn3
     */
    public String getExtColumn3() {
        return extColumn3;
    }

    /**
     * @param extColumn3 the extColumn3 to set
     */
    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }

    /**
     * @return the extColumn4
     */
    public String getExtColumn4() {
        return extColumn4;
    }

    /**
     * @param extColumn4 the extColumn4 to set
     */
    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

}
