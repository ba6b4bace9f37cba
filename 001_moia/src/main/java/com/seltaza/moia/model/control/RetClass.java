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

/** 作业返回码归类定义，主键：class_id */
@Entity
@Table(name = "T04_RET_CLASS")
@DynamicUpdate(true)
@DynamicInsert(true)
public class RetClass implements Serializable {
    /**
     * The key is a Hibernate "uuid" string. It is 32 hex characters, which fits CLASS_ID length
     * 32.
     */
    private static final long serialVersionUID = 1L;

    // 分类标识号
    @Id
    @Column(name = "CLASS_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String classId;

    // 分类简称,唯一约束
    @Column(name = "CLASS_NAME", unique = true, nullable = false, length = 128)
    private String className;

    // 分类说明
    @Column(name = "CLASS_DESC", length = 128)
    private String classDesc = "";

    // 重跑间隔(分钟)
    @Column(name = "TIME_INTE", nullable = false)
    private Integer timeInte;

    // 最大重跑次数
    @Column(name = "REDO_TIMES", nullable = false)
    private Integer redoTimes;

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
     * @return the classId
     */
    public String getClassId() {
        // This is null until the entity is saved, when the generator assigns it.
        return classId;
    }

    /**
     * @param classId the classId to set
     */
    public void setClassId(String classId) {
        // Setting this by hand on a new entity makes save treat it as an existing, detached row.
        this.classId = classId;
    }

    /**
     * @return the className
     */
    public String getClassName() {
        // CLASS_NAME is unique, so inserting a duplicate name fails at commit.
        return className;
    }

    /**
     * @param className the className to set
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * @return the classDesc
     */
    public String getClassDesc() {
        return classDesc;
    }

    /**
     * @param classDesc the classDesc to set
     */
    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    /**
     * @return the timeInte
     */
    public Integer getTimeInte() {
        // The rerun interval is in minutes. It has no default and the column is NOT NULL, so
        // leaving it null makes the dynamic INSERT omit it and the database rejects the row.
        return timeInte;
    }

    /**
     * @param timeInte the timeInte to set
     */
    public void setTimeInte(Integer timeInte) {
        this.timeInte = timeInte;
    }

    /**
     * @return the redoTimes
     */
    public Integer getRedoTimes() {
        // This is the maximum number of reruns. Like timeInte, it must be set before the first
        // insert.
        return redoTimes;
    }

    /**
     * @param redoTimes the redoTimes to set
     */
    public void setRedoTimes(Integer redoTimes) {
        this.redoTimes = redoTimes;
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
