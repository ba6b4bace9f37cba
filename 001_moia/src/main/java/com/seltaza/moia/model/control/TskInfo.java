/*
 * Maps one row of T04_TASK_INFO to a Hibernate-managed object keyed by a generated 32-character
 * UUID. It has a unique required task name, text and integer columns, and four lazily loaded
 * one-to-many sets of status and log rows. Each set is the inverse side of a relation whose owning
 * field, taskInfo, lives in the child entity, so the foreign key is written from the child and not
 * from these sets. Only merge cascades to the children; persist and remove do not. Inserts and
 * updates are dynamic, and the fields start as "" and 0, so untouched columns are written with
 * those values rather than as SQL nulls.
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
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 此object对应表T04_TASK_INFO
 * <p/>
 * 用来存放当前处理系统中所要做的任务
 * 
 * 
 */
@Entity
@Table(name = "T04_TASK_INFO")
@DynamicUpdate(true)
@DynamicInsert(true)
public class TskInfo implements Serializable {

    /**
     * Kept at 1 so that serialized instances stay readable; changing it makes earlier serialized
     * forms fail to deserialize.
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
    @Column(name = "TASK_NAME", unique = true, nullable = false, length = 128)
    private String taskName;

    /** 任务说明 */
    // TASK_DESC
    @Column(name = "TASK_DESC", length = 128)
    private String taskDesc = "";

    /** 任务暂停标志 */
    // PAUSE_FLAG
    @Column(name = "PAUSE_FLAG", length = 1)
    private String pauseFlag = "";

    /** 创建用户 */
    // CREATE_USER
    @Column(name = "CREATE_USER", length = 32)
    private String createUser = "";

    /** 最后修改日期 */
    // LAST_MODIFY
    @Column(name = "LAST_MODIFY", length = 20)
    private String lastModify = "";

    /** 扩展字段1 */
    // EXT_COLUMN_1
    @Column(name = "EXT_COLUMN_1")
    private Integer extClumn1 = 0;

    /** 扩展字段2 */
    // EXT_COLUMN_2
    @Column(name = "EXT_COLUMN_2")
    private Integer extClumn2 = 0;

    /** 扩展字段3 */
    // EXT_COLUMN_3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = "";

    /** 扩展字段4 */
    // EXT_COLUMN_4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = "";

    /** 配置 Task state */
    @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "taskInfo")
    private Set<StatusTask> taskStates = new HashSet<StatusTask>(0);

    /** 配置 Sequence state */
    @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "taskInfo")
    private Set<StatusSequence> seqStates = new HashSet<StatusSequence>(0);

    /** 配置 Sequence log */
    @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "taskInfo")
    private Set<LogSequence> seqLogs = new HashSet<LogSequence>(0);

    /** 配置 Job state */
    @OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY, mappedBy = "taskInfo")
    private Set<StatusJob> jobStates = new HashSet<StatusJob>(0);

    /** getter and setter */
    public String getTaskId() {
        // Stays null until Hibernate saves the entity and assigns the generated key, so code that
        // needs the ID must read it after the save.
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * The mapping declares TASK_NAME unique, not null and at most 128 characters, so a schema
     * built from it rejects a duplicate or missing name on insert.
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
     * Being an Integer, this accepts null; a null left in place at insert time is omitted from the
     * dynamic INSERT statement.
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

    /**
     * Static, so Hibernate does not treat it as a persistent property; it only exposes the
     * serialization constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @JsonIgnore
    public Set<StatusTask> getTaskStates() {
        return taskStates;
    }

    /**
     * Replacing or editing this set does not move any StatusTask between tasks; because the
     * relation is mapped by the child, only each child's taskInfo reference decides which task
     * owns it.
     */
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

    public String getPauseFlag() {
        return pauseFlag;
    }

    /**
     * The mapping allows one character for PAUSE_FLAG, so longer values do not fit the column.
     */
    public void setPauseFlag(String pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

}
