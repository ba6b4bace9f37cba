/*
 * Maps one parameter row of T04_TASK_PARAM, tied to a task through TASK_ID, which holds the task's
 * key as a plain string rather than an entity reference. The table constraint allows a given
 * PARAM_NAME only once per TASK_ID, so adding a name that already exists for that task fails on
 * insert. PARAM_ID is generated as a UUID. TASK_ID is also marked as an identifier but has no
 * generator, so the caller must set it.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 此Object对应表T04_TASK_PARAM
 * <p/>
 * 任务参数（属于任务对象的子对象）
 */
@Entity
@Table(name = "T04_TASK_PARAM", uniqueConstraints = { @UniqueConstraint(columnNames = { "PARAM_NAME", "TASK_ID" }) })
@DynamicUpdate(true)
@DynamicInsert(true)
public class TskPara implements Serializable {

    // Kept at 1 so that serialized parameters stay readable.
    private static final long serialVersionUID = 1L;

    /** 参数ID */
    // PARAM_ID
    @Id
    @Column(name = "PARAM_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String paramId;

    /** 任务ID */
    // TASK_ID
    @Id
    @Column(name = "TASK_ID", nullable = false, length = 32)
    private String taskId;

    /** 参数名称 */
    // PARAM_NAME
    @Column(name = "PARAM_NAME", nullable = false, length = 16)
    private String paramName;

    /** 扩展字段1 */
    // EXT_COLUMN_1
    @Column(name = "EXT_COLUMN_1")
    private int extClumn1 = 0;

    /** 扩展字段2 */
    // EXT_COLUMN_2
    @Column(name = "EXT_COLUMN_2")
    private int extClumn2 = 0;

    /** 扩展字段3 */
    // EXT_COLUMN_3
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = "";

    /** 扩展字段4 */
    // EXT_COLUMN_4
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = "";

    /** getter and setter */

    public String getTaskId() {
        // Holds the owning task's key; its 32-character length matches the generated task IDs.
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getParamName() {
        return paramName;
    }

    // The parameter name is required and declared at most 16 characters long.
    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    // The primitive int extension fields can never be null, so dynamic insert always writes them,
    // as 0 when left untouched.
    public int getExtClumn1() {
        return extClumn1;
    }

    public void setExtClumn1(int extClumn1) {
        this.extClumn1 = extClumn1;
    }

    public int getExtClumn2() {
        return extClumn2;
    }

    public void setExtClumn2(int extClumn2) {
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

    // Static, so it is not a mapped property; it only exposes the serialization constant.
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
