package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 定义事件处理状态表
 *
 */
@Entity
@Table(name="T04_EVT_FLOW_STAT")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtFlowStat implements Serializable{
    
    // Fields
    private static final long serialVersionUID = 1L;
    /**事件编号*/
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)    
    private String evtId;
    /**事件流水号*/
    @Id
    @Column(name = "INST_NUM", nullable = false,length=32)    
    private String instNum;
    /**事件日期*/
    @Column(name = "EVT_DATE",length=20)    
    private String evtDate;
    /**事件状态*/
    @Column(name = "EVT_STAT", nullable = false)    
    private Integer evtStat = 0;
    /**事件返回码*/
    @Column(name = "RET_CODE", nullable = false)    
    private Integer retCode = 0;
    /**
     * Reserved integer column. As a primitive it is never null, so with DynamicInsert it is always
     * written, as 0 unless set.
     */
    @Column(name = "EXT_COLUMN_1")    
    private int extClumn1 = 0;
    @Column(name = "EXT_COLUMN_2")    
    private int extClumn2 = 0;
    /**
     * Reserved text column of at most 256 characters. It starts as "" rather than null, so
     * DynamicInsert writes it on every insert.
     */
    @Column(name = "EXT_COLUMN_3", length=256)    
    private String extClumn3 = "";
    @Column(name = "EXT_COLUMN_4", length=256)
    private String extClumn4 = "";
    /**
     * @return the evtId
     */
    public String getEvtId() {
        // Together with instNum this forms the key. Two rows of the same event differ only by
        // instNum.
        return evtId;
    }
    /**
     * @param evtId the evtId to set
     */
    public void setEvtId(String evtId) {
        this.evtId = evtId;
    }
    /**
     * @return the instNum
     */
    public String getInstNum() {
        return instNum;
    }
    /**
     * @param instNum the instNum to set
     */
    public void setInstNum(String instNum) {
        // This is the second half of the composite key. Changing it on a loaded entity changes
        // which row it stands for.
        this.instNum = instNum;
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
        // Free-form text of up to 20 characters. EvtSrcStat and EvtRelaStat keep their dates in
        // only 8 characters, so values are not interchangeable without checking length.
        this.evtDate = evtDate;
    }
    /**
     * @return the evtStat
     */
    public Integer getEvtStat() {
        return evtStat;
    }
    /**
     * @param evtStat the evtStat to set
     */
    public void setEvtStat(Integer evtStat) {
        // The column is NOT NULL. Because of DynamicInsert/DynamicUpdate, passing null leaves the
        // column out of the SQL, so the database must supply it or reject the row.
        this.evtStat = evtStat;
    }
    /**
     * @return the retCode
     */
    public Integer getRetCode() {
        return retCode;
    }
    /**
     * @param retCode the retCode to set
     */
    public void setRetCode(Integer retCode) {
        // Same NOT NULL rule as evtStat. The field starts at 0, so it is only null if set that
        // way.
        this.retCode = retCode;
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
        // Static, so JPA does not map it as a persistent property.
        return serialVersionUID;
    }
 
}
