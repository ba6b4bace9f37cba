/*
 * Maps the same T04_TASK_INFO table as a flat row object, with the same UUID key and scalar
 * columns but no child collections and no initial field values. Its column metadata differs:
 * TASK_NAME is declared at 32 characters and PAUSE_FLAG as not null. With dynamic insert, fields
 * left null are omitted from the INSERT, so those columns get whatever the table supplies.
 */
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
 * 此object和表T04_TASK_INFO对应
 * 
 * <p/>
 * 用来存放当前处理系统中所要做的任务
 */

@Entity
@Table(name = "T04_TASK_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class TskInfoTab implements Serializable {
    /**
     * Kept at 1 so that serialized instances stay readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    /** 主键ID */
    // UUID
    @Id
    @Column(name = "TASK_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String taskId;

    /** 任务名称 */
    // TASK_NAME
    @Column(name = "TASK_NAME", unique = true, nullable = false, length = 32)
    private String taskName;

    /** 任务说明 */
    // TASK_DESC
    @Column(name = "TASK_DESC", length = 128)
    private String taskDesc;

    /** 任务暂停标志 */
    // PAUSE_FLAG
    @Column(name = "PAUSE_FLAG", length = 1, nullable = false)
    private String pauseFlag;

    /** 创建用户 */
    // CREATE_USER
    @Column(name = "CREATE_USER", length = 32)
    private String createUser;

    /** 最后修改日期 */
    // LAST_MODIFY
    @Column(name = "LAST_MODIFY", length = 20)
    private String lastModify;

    /** 扩展字段1 */
    // EXT_COLUMN_1
    @Column(name = "EXT_COLUMN_1")
    private Integer extClumn1;

    /** 扩展字段2 */
    // EXT_COLUMN_2
    @Column(name = "EXT_COLUMN_2")
    private Integer extClumn2;

    /** 扩展字段3 */
    // EXT_COLUMN_3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3;

    /** 扩展字段4 */
    // EXT_COLUMN_4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4;

    /**
     * Null until Hibernate saves the row and fills in the 32-character generated key.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Declared unique, not null and at most 32 characters here, which is shorter than the 128
     * allowed by the other mapping of this table.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getPauseFlag() {
        return pauseFlag;
    }

    /**
     * Must be set before a new row is saved, because PAUSE_FLAG is declared not null and the field
     * starts out null.
     */
    public void setPauseFlag(String pauseFlag) {
        this.pauseFlag = pauseFlag;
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

    /**
     * The Integer extension fields start null, unlike the zeros in the other mapping of this
     * table, so unboxing them on a new object needs a null check first.
     */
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

}
