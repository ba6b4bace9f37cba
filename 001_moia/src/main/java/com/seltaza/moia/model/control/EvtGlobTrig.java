package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 事件与时间触发关系表
 * 
 */
@Entity
@Table(name="T04_EVT_GLOB_TRIG")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtGlobTrig implements Serializable {

    // Fields
    private static final long serialVersionUID = 1L;
    /** 事件编号 */
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)
    private String evtId;
    /** 计划编号 */
    @Id
    @Column(name = "PLAN_ID", nullable = false,length=32)
    private String planId;
    /** 处理机构规则 */
    @Column(name = "ORG_RULE", length=5)
    private String orgRule = "";
    /** 处理日期规则 */
    @Column(name = "DATE_RULE", length=32)
    private String dateRule = "";
    /** 处理批量ID规则 */
    @Column(name = "BATCH_RULE")
    private int batchRule = 0;
    /** 保留列1 */
    @Column(name = "EXT_COLUMN_1")
    private int extClumn1 = 0;
    /** 保留列2 */
    @Column(name = "EXT_COLUMN_2")
    private int extClumn2 = 0;
    /** 保留列3 */
    @Column(name = "EXT_COLUMN_3", length=256)
    private String extClumn3 = "";
    /** 保留列4 */
    @Column(name = "EXT_COLUMN_4", length=256)
    private String extClumn4 = "";
    /** 保留列5 */
    @Column(name = "EXT_COLUMN_5", length=256)
    private String extClumn5 = "";
    /** 保留列6 */
    @Column(name = "EXT_COLUMN_6", length=256)
    private String extClumn6 = "";
    
    /**
     * @return the evtId
     */
    public String getEvtId() {
        // Together with planId this forms the key. An event is linked at most once to each plan.
        return evtId;
    }
    /**
     * @param evtId the evtId to set
     */
    public void setEvtId(String evtId) {
        this.evtId = evtId;
    }
    /**
     * @return the planId
     */
    public String getPlanId() {
        return planId;
    }
    /**
     * @param planId the planId to set
     */
    public void setPlanId(String planId) {
        // Second key column. It is 32 characters wide, like EVT_ID.
        this.planId = planId;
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
        // At most 32 characters. It defaults to "", so it is always written on insert.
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
        // A primitive, so 0 is stored when no rule is set.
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
     * @return the extClumn5
     */
    public String getExtClumn5() {
        return extClumn5;
    }
    /**
     * @param extClumn5 the extClumn5 to set
     */
    public void setExtClumn5(String extClumn5) {
        // This table has two more reserved text columns than the other event tables, EXT_COLUMN_5
        // and EXT_COLUMN_6.
        this.extClumn5 = extClumn5;
    }
    /**
     * @return the extClumn6
     */
    public String getExtClumn6() {
        return extClumn6;
    }
    /**
     * @param extClumn6 the extClumn6 to set
     */
    public void setExtClumn6(String extClumn6) {
        this.extClumn6 = extClumn6;
    }
    /**
     * @return the serialversionuid
     */
    
    public static long getSerialversionuid() {
        // Static, so it is not a mapped property.
        return serialVersionUID;
    }

}
