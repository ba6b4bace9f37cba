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
 * SEQ任务流基本信息
 */
@Entity
@Table(name = "T04_SEQ_INFO")
@DynamicUpdate
@DynamicInsert
public class SeqInfo implements Serializable {
    /**
     * This maps the same table T04_SEQ_INFO as SeqInfoTab. Here the name column allows 128
     * characters, and every non-key field starts non-null, so a dynamic INSERT writes "" or 0 for
     * any field left unset.
     */
    private static final long serialVersionUID = 1L;

    // 任务流ID 32位的UUID, 流水随机生成
    @Id
    @Column(name = "SEQ_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String seqId;

    // 上级任务流ID
    @Column(name = "UP_SEQ_ID", nullable = false, length = 32)
    private String upSeqId = "";

    // 层次级别
    @Column(name = "SEQ_LEVEL", nullable = false)
    private Integer seqLevel = 0;

    // 任务ID
    @Column(name = "TASK_ID", nullable = false, length = 32)
    private String taskId = "";

    // 任务流简称
    @Column(name = "SEQ_NAME", unique = true, nullable = false, length = 128)
    private String seqName;

    // 任务流说明
    @Column(name = "SEQ_DESC", length = 128)
    private String seqDesc = "";

    // 日历ID
    @Column(name = "CALE_ID", length = 32, nullable = false)
    private String calendarId = "";

    // 正常算出时间
    @Column(name = "RELA_TIME", length = 8, nullable = false)
    private String relaTime = "";

    // 超时算出时间
    @Column(name = "OVER_TIME", length = 8, nullable = false)
    private String overTime = "";

    // 批量切日标志
    @Column(name = "CUT_FLAG", length = 1, nullable = false)
    private String cutFlag = "";

    // 有效标识（U有效,D无效 ）
    @Column(name = "AVB_FLAG", length = 1, nullable = false)
    private String avbFlag = "";

    // 创建人
    @Column(name = "CREATE_USER", length = 32, nullable = false)
    private String createUser = "";

    // 最近更新时间
    @Column(name = "LAST_MODIFY", length = 20)
    private String lastModify = "";

    // 扩展列1
    @Column(name = "EXT_COLUMN_1")
    private Integer extColumn1 = 0;

    // 扩展列2
    @Column(name = "EXT_COLUMN_2")
    private Integer extColumn2 = 0;

    // 扩展列3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extColumn3 = "";

    // 扩展列4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extColumn4 = "";

    public String getSeqId() {
        // This is a 32-character uuid, null until the first save.
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getUpSeqId() {
        // This is "" by default rather than null, because UP_SEQ_ID is NOT NULL.
        return upSeqId;
    }

    public void setUpSeqId(String upSeqId) {
        this.upSeqId = upSeqId;
    }

    public Integer getSeqLevel() {
        // This defaults to 0 and is not checked against the parent's level.
        return seqLevel;
    }

    public void setSeqLevel(Integer seqLevel) {
        this.seqLevel = seqLevel;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSeqName() {
        // This has no default. SEQ_NAME is unique and NOT NULL, so it must be set and distinct
        // before saving.
        return seqName;
    }

    public void setSeqName(String seqName) {
        this.seqName = seqName;
    }

    public String getSeqDesc() {
        return seqDesc;
    }

    public void setSeqDesc(String seqDesc) {
        this.seqDesc = seqDesc;
    }

    public String getCalendarId() {
        // CALE_ID is NOT NULL, and the "" default satisfies it.
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * 正常算出时间RelaTime
     * 
     * @return the relaTime
     */
    public String getRelaTime() {
        // The column length caps this at 8 characters.
        return this.relaTime;
    }

    /**
     * 正常算出时间RelaTime
     * 
     * @param relaTime the relaTime to set
     */
    public void setRelaTime(String relaTime) {
        this.relaTime = relaTime;
    }

    /**
     * 超时算出时间overTime
     * 
     * @return the overTime
     */
    public String getOverTime() {
        return this.overTime;
    }

    /**
     * 超时算出时间overTime
     * 
     * @param overTime the overTime to set
     */
    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    /**
     * 有效标识（Ｕ:有效　Ｄ:无效）
     * 
     * @return the avbFlag
     */
    public String getAvbFlag() {
        // Valid values are U for valid and D for invalid. The "" default is neither.
        return avbFlag;
    }

    /**
     * 有效标识（Ｕ:有效　Ｄ:无效）
     * 
     * @param avbFlag the avbFlag to set
     */
    public void setAvbFlag(String avbFlag) {
        this.avbFlag = avbFlag;
    }

    /**
     * 创建人
     * 
     * @return the createUser
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * 创建人
     * 
     * @param createUser the createUser to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * 最近更新时间Last_Modify
     * 
     * @return the lastModify
     */
    public String getLastModify() {
        return lastModify;
    }

    /**
     * 最近更新时间Last_Modify
     * 
     * @param lastModify the lastModify to set
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    /**
     * 扩展列1ExtColumn1
     * 
     * @return the extColumn1
     */
    public int getExtColumn1() {
        // This returns a primitive int, so the field must not be null when it is read. A null
        // value fails on unboxing, for example when the column is null in a loaded row.
        return extColumn1;
    }

    /**
     * 扩展列1ExtColumn1
     * 
     * @param extColumn1 the extColumn1 to set
     */
    public void setExtColumn1(int extColumn1) {
        // This is boxed from an int, so this setter can never clear the column to null.
        this.extColumn1 = extColumn1;
    }

    /**
     * 扩展列2ExtColumn2
     * 
     * @return the extColumn2
     */
    public int getExtColumn2() {
        // This unboxes the field just like getExtColumn1, so a null value fails here too.
        return extColumn2;
    }

    /**
     * 扩展列2ExtColumn2
     * 
     * @param extColumn2 the extColumn2 to set
     */
    public void setExtColumn2(int extColumn2) {
        this.extColumn2 = extColumn2;
    }

    /**
     * 扩展列3ExtColumn3
     * 
     * @return the extColumn3
     */
    public String getExtColumn3() {
        return extColumn3;
    }

    /**
     * 扩展列3ExtColumn3
     * 
     * @param extColumn3 the extColumn3 to set
     */
    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }

    /**
     * 扩展列4ExtColumn4
     * 
     * @return the extColumn4
     */
    public String getExtColumn4() {
        return extColumn4;
    }

    /**
     * 扩展列4ExtColumn4
     * 
     * @param extColumn4 the extColumn4 to set
     */
    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * 批量切日标志
     * 
     * @return the cutFlag
     */
    public String getCutFlag() {
        // CUT_FLAG is a one-character NOT NULL column, and the "" default satisfies it.
        return cutFlag;
    }

    /**
     * 批量切日标志
     * 
     * @param cutFlag the cutFlag to set
     */
    public void setCutFlag(String cutFlag) {
        this.cutFlag = cutFlag;
    }

}
