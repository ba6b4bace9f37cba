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
 * 事件基础信息表
 * 
 */
@Entity
@Table(name="T04_EVT_GLOB_INFO")
@DynamicUpdate(value=true)
@DynamicInsert(value=true)
public class EvtGlobInfo implements Serializable {
    
    // Fields
    private static final long serialVersionUID = 1L;
    /**事件号（唯一）*/
    @Id
    @Column(name = "EVT_ID", nullable = false,length=32)
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String evtId;
    /**事件名称*/
    @Column(name = "EVT_NAME",unique = true, nullable = false,length=128)    
    private String evtName;
    /**事件描述*/
    @Column(name = "EVT_DESC",length=128)    
    private String evtDesc = "";
    /**
     * Reserved integer column. As a primitive it is never null, so DynamicInsert always writes it.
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
        // Filled by Hibernate's "uuid" generator on persist, which yields a 32-character hex
        // string matching the column length of 32. Other tables refer to events by this value.
        return evtId;
    }
    /**
     * @param evtId the evtId to set
     */
    public void setEvtId(String evtId) {
        // Setting an id by hand on a new entity bypasses the generator, so the value must stay
        // within 32 characters.
        this.evtId = evtId;
    }
    /**
     * @return the evtName
     */
    public String getEvtName() {
        return evtName;
    }
    /**
     * @param evtName the evtName to set
     */
    public void setEvtName(String evtName) {
        // The column is unique and NOT NULL. Saving a second event with the same name fails at the
        // database.
        this.evtName = evtName;
    }
    /**
     * @return the evtDesc
     */
    public String getEvtDesc() {
        return evtDesc;
    }
    /**
     * @param evtDesc the evtDesc to set
     */
    public void setEvtDesc(String evtDesc) {
        // Defaults to "", so an unset description is stored as empty text rather than left out by
        // DynamicInsert.
        this.evtDesc = evtDesc;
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
