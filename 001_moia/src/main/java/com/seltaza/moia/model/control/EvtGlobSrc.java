package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 事件与触发源关系表
 * 
 */
@Entity
@Table(name="T04_EVT_GLOB_SRC")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtGlobSrc implements Serializable {
    
    // Fields
    private static final long serialVersionUID = 1L;
    /**事件编号*/
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)
    private String evtId;
    /**事件名称*/
    @Transient
    private String evtName;
    /**触发源编号*/
    @Id
    @Column(name = "EVT_SRC_ID", nullable = false,length=32)
    private String evtSrcId;
    /**
     * Although it sits above the Javadoc, this annotation still applies to objType, so objType is
     * not persisted.
     */
    @Transient
    /**触发源类型*/
    private String objType;
    /**触发源名称*/
    @Transient
    private String objName;
    /**触发类型*/
    @Column(name = "TRIGGER_TYPE", length=1)    
    private String trigerType = "";
    /**处理机构规则*/
    @Column(name = "ORG_RULE", length=5)    
    private String orgRule = "";
    /**处理日期规则*/
    @Column(name = "DATE_RULE", length=32)    
    private String dateRule = "";
    /**处理批量ID规则*/
    @Column(name = "BATCH_RULE")    
    private int batchRule = 0;
    /**
     * Reserved integer column. As a primitive it is always written, as 0 by default.
     */
    @Column(name = "EXT_COLUMN_1")    
    private int extClumn1 = 0;
    @Column(name = "EXT_COLUMN_2")    
    private int extClumn2 = 0;
    @Column(name = "EXT_COLUMN_3", length=256)    
    private String extClumn3 = "";
    @Column(name = "EXT_COLUMN_4", length=256)
    private String extClumn4 = "";
    /**
     * @return the evtId
     */
    public String getEvtId() {
        // Together with evtSrcId this forms the key. One row exists per event and trigger-source
        // pair.
        return evtId;
    }
    /**
     * @param evtId the evtId to set
     */
    public void setEvtId(String evtId) {
        this.evtId = evtId;
    }
    /**
     * @return the evtName
     */
    public String getEvtName() {
        // Transient, so it is never stored here. The name lives in EvtGlobInfo and is empty until
        // copied in.
        return evtName;
    }
    /**
     * @param evtName the evtName to set
     */
    public void setEvtName(String evtName) {
        this.evtName = evtName;
    }
    /**
     * @return the evtSrcId
     */
    public String getEvtSrcId() {
        return evtSrcId;
    }
    /**
     * @param evtSrcId the evtSrcId to set
     */
    public void setEvtSrcId(String evtSrcId) {
        // The second half of the composite key. Changing it on a loaded entity points it at a
        // different row.
        this.evtSrcId = evtSrcId;
    }
    /**
     * @return the objType
     */
    public String getObjType() {
        return objType;
    }
    /**
     * @param objType the objType to set
     */
    public void setObjType(String objType) {
        this.objType = objType;
    }
    /**
     * @return the objName
     */
    public String getObjName() {
        return objName;
    }
    /**
     * @param objName the objName to set
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }
    /**
     * @return the trigerType
     */
    public String getTrigerType() {
        return trigerType;
    }
    /**
     * @param trigerType the trigerType to set
     */
    public void setTrigerType(String trigerType) {
        // The column holds a single character. Longer values are rejected or cut by the database.
        this.trigerType = trigerType;
    }
    /**
     * @return the orgRule
     */
    public String getOrgRule() {
        return orgRule;
    }
    /**
     * @param orgRule the orgRule to set
     */
    public void setOrgRule(String orgRule) {
        // At most 5 characters, the same width as ORG_CODE in the status tables.
        this.orgRule = orgRule;
    }
    /**
     * @return the dateRule
     */
    public String getDateRule() {
        return dateRule;
    }
    /**
     * @param dateRule the dateRule to set
     */
    public void setDateRule(String dateRule) {
        // At most 32 characters. It defaults to "", so it is written as empty text.
        this.dateRule = dateRule;
    }
    /**
     * @return the batchRule
     */
    public int getBatchRule() {
        return batchRule;
    }
    /**
     * @param batchRule the batchRule to set
     */
    public void setBatchRule(int batchRule) {
        // A primitive, so the table cannot tell "unset" apart from 0.
        this.batchRule = batchRule;
    }
    /**
     * @return the extClumn1
     */
    public int getExtClumn1() {
        return extClumn1;
    }
    /**
     * @param extClumn1 the extClumn1 to set
     */
    public void setExtClumn1(int extClumn1) {
        this.extClumn1 = extClumn1;
    }
    /**
     * @return the extClumn2
     */
    public int getExtClumn2() {
        return extClumn2;
    }
    /**
     * @param extClumn2 the extClumn2 to set
     */
    public void setExtClumn2(int extClumn2) {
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
        // Static, so it is not a mapped property.
        return serialVersionUID;
    }
}
