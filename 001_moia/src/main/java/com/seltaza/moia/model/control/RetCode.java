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

/** 作业返回码定义，主键：code_id */
@Entity
@Table(name = "T04_RET_CODE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class RetCode implements Serializable {
    /**
     * Each code belongs to a class through classId, which is only a plain column here and not a
     * mapped relation.
     */
    private static final long serialVersionUID = 1L;

    // 分类标识号
    @Column(name = "CLASS_ID", nullable = false, length = 32)
    private String classId;

    // 代码标识号
    @Id
    @Column(name = "CODE_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String codeId;

    // 返回码,唯一约束
    @Column(name = "RET_CODE", unique = true, nullable = false)
    Integer retCode;

    // 描述
    @Column(name = "CODE_DESC", length = 128)
    private String codeDesc = "";

    // 是否重跑(0--不重跑，其它重跑）
    @Column(name = "RET_FLAG", nullable = false, length = 1)
    private Integer retFlag;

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
        // CLASS_ID is NOT NULL and has no default, so it must be set before saving.
        return classId;
    }

    /**
     * @param classId the classId to set
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * @return the codeId
     */
    public String getCodeId() {
        // The 32-character uuid is generated on save.
        return codeId;
    }

    /**
     * @param codeId the codeId to set
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * @return the retCode
     */
    public Integer getRetCode() {
        // RET_CODE is unique across all classes, not per class, so one return code can belong to
        // only one class. This field has package access, so code in the same package can bypass
        // the setter.
        return retCode;
    }

    /**
     * @param retCode the retCode to set
     */
    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    /**
     * @return the codeDesc
     */
    public String getCodeDesc() {
        return codeDesc;
    }

    /**
     * @param codeDesc the codeDesc to set
     */
    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    /**
     * @return the retFlag
     */
    public Integer getRetFlag() {
        // A value of 0 means no rerun, and any other value means rerun. The column declares length
        // 1, but this is an Integer.
        return retFlag;
    }

    /**
     * @param retFlag the retFlag to set
     */
    public void setRetFlag(Integer retFlag) {
        // This must be non-null before insert, because RET_FLAG is NOT NULL and has no default.
        this.retFlag = retFlag;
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
