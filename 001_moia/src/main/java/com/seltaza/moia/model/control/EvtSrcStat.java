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
 * 事件与触发源状态表
 * 
 */
@Entity
@Table(name="T04_EVT_SRC_STAT")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtSrcStat implements Serializable {
  
    // Fields
    private static final long serialVersionUID = 1L;
    /**事件编号*/
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)
    private String evtId = "";
    /**事件名称*/
    @Transient
    private String evtName = "";
    /**机构号*/
    @Id
    @Column(name = "ORG_CODE", nullable = false,length=5)
    private String orgCode = "";
    /**事件日期*/
    @Id
    @Column(name = "EVT_DATE", nullable = false,length=8)
    private String evtDate = "";
    /**批量*/
    @Id
    @Column(name = "BATCH_NUM")
    private int batchNum = 0;
    /**事件状态*/
    @Column(name = "EVT_STAT")
    private int evtStat = 0;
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
        // Defaults to "" rather than null. An unset key part is therefore stored as empty text
        // instead of failing as null.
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
        // Transient, so it is never persisted. It defaults to "".
        return evtName;
    }
    /**
     * @param evtName the evtName to set
     */
    public void setEvtName(String evtName) {
        this.evtName = evtName;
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
        // At most 5 characters and part of the four-column key of event, organisation, date and
        // batch.
        this.orgCode = orgCode;
    }
    /**
     * @return the evtDate
     */
    public String getEvtDate() {
        return evtDate;
    }
    /**
     * @param evtDate the evtDate to set
     */
    public void setEvtDate(String evtDate) {
        // Only 8 characters wide and part of the key.
        this.evtDate = evtDate;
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
        // A primitive in the key. A row without an explicit batch is keyed by 0.
        this.batchNum = batchNum;
    }
    /**
     * @return the evtStat
     */
    public int getEvtStat() {
        return evtStat;
    }
    /**
     * @param evtStat the evtStat to set
     */
    public void setEvtStat(int evtStat) {
        // A primitive that starts at 0, so new rows record status 0 unless set.
        this.evtStat = evtStat;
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
