package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 事件与关联事件状态表
 * 
 */
@Entity
@Table(name="T04_EVT_RELA_STAT")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtRelaStat implements Serializable{
    
    // Fields
    private static final long serialVersionUID = 1L;
    /** 事件编号 */
    @Id
    @Column(name = "OBJ_ID", nullable = false,length=32)
    private String objId;
    /** 机构号 */
    @Id
    @Column(name = "ORG_CODE", nullable = false,length=5)
    private String orgCode;
    /** 处理日期 */
    @Id
    @Column(name = "OBJ_DATE", nullable = false,length=8)
    private String objDate;
    /** 处理批量ID */
    @Id
    @Column(name = "BATCH_NUM")
    private int batchNum;
    /** 前置关联事件ID */
    @Id
    @Column(name = "RELA_EVT_ID")
    private String relaEvtId;
    /** 前置关联事件状态 */
    @Column(name = "RELA_EVT_STAT")
    private int relaEvtStat = 0;
    /**
     * Reserved integer column, always written as 0 unless set.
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
     * @return the objId
     */
    public String getObjId() {
        // First of five key columns. One status row exists per event, organisation, date, batch
        // number and prerequisite event.
        return objId;
    }
    /**
     * @param objId the objId to set
     */
    public void setObjId(String objId) {
        this.objId = objId;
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
        // At most 5 characters. It is matched against the ORG_RULE width used in the relation
        // tables.
        this.orgCode = orgCode;
    }
    /**
     * @return the objDate
     */
    public String getObjDate() {
        return objDate;
    }
    /**
     * @param objDate the objDate to set
     */
    public void setObjDate(String objDate) {
        // Only 8 characters wide and part of the key. A value such as 20240101 fits, while the
        // 20-character EVT_DATE of EvtFlowStat may not.
        this.objDate = objDate;
    }
    /**
     * @return the batchNum
     */
    public int getBatchNum() {
        return batchNum;
    }
    /**
     * @param batchNum the batchNum to set
     */
    public void setBatchNum(int batchNum) {
        // A primitive int in the key, so a row with no batch is keyed by 0.
        this.batchNum = batchNum;
    }
    /**
     * @return the relaEvtId
     */
    public String getRelaEvtId() {
        return relaEvtId;
    }
    /**
     * @param relaEvtId the relaEvtId to set
     */
    public void setRelaEvtId(String relaEvtId) {
        // The last key column, with no length or nullability set here. It must be set before
        // saving, or the key is incomplete.
        this.relaEvtId = relaEvtId;
    }
    /**
     * @return the relaEvtStat
     */
    public int getRelaEvtStat() {
        return relaEvtStat;
    }
    /**
     * @param relaEvtStat the relaEvtStat to set
     */
    public void setRelaEvtStat(int relaEvtStat) {
        // A primitive that starts at 0, so a new row records status 0 unless set.
        this.relaEvtStat = relaEvtStat;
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
    
    
}
