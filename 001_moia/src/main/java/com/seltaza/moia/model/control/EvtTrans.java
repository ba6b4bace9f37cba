/*
 * Maps one row of T04_EVT_TRANS, the event statistics table, to a Hibernate entity keyed by event
 * ID and environment name, with two integer and two string extension columns. The annotations sit
 * on the fields, so Hibernate reads and writes the fields directly, and the getters and setters
 * are plain accessors for callers.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity <对象事件查询> - 事件统计表.
 */
@Entity
@Table(name = "T04_EVT_TRANS")
@DynamicUpdate(true)
@DynamicInsert(true)

public class EvtTrans implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "EVT_ID", nullable = false, length = 32)
    private String evtId; //事件ID
    
    @Id
    @Column(name = "ENV_NAME", nullable = false, length = 128)
    private String envName; //环境
    
    @Column(name = "EXT_COLUMN_1")
    private int extClumn1 = 0; //扩展列1 整数
    
    @Column(name = "EXT_COLUMN_2")
    private int extClumn2 = 0; //扩展列2 整数
    
    /**
     * The string extension columns start as empty strings rather than null, so an untouched entity
     * still writes them, and the column length caps each at 256 characters.
     */
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = ""; //扩展列3 字符
    
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = ""; //扩展列4 字符

    /**
     * 获取 事件ID
     */
    public String getEvtId() {
        return evtId;
    }

    /**
     * 设置 事件ID
     */
    public void setEvtId(String evtId) {
        this.evtId = evtId;
    }

    /**
     * 获取 环境
     */
    public String getEnvName() {
        return envName;
    }

    /**
     * 设置 环境
     */
    public void setEnvName(String envName) {
        this.envName = envName;
    }

    /**
     * 获取 扩展列1
     */
    public int getExtClumn1() {
        return extClumn1;
    }

    /**
     * 设置 扩展列1
     */
    public void setExtClumn1(int extClumn1) {
        this.extClumn1 = extClumn1;
    }

    /**
     * 获取 扩展列2
     */
    public int getExtClumn2() {
        return extClumn2;
    }

    /**
     * 设置 扩展列2
     */
    public void setExtClumn2(int extClumn2) {
        this.extClumn2 = extClumn2;
    }

    /**
     * 获取 扩展列3
     */
    public String getExtClumn3() {
        return extClumn3;
    }

    /**
     * 设置 扩展列3
     */
    public void setExtClumn3(String extClumn3) {
        this.extClumn3 = extClumn3;
    }

    /**
     * 获取 扩展列4
     */
    public String getExtClumn4() {
        return extClumn4;
    }

    /**
     * 设置 扩展列4
     */
    public void setExtClumn4(String extClumn4) {
        this.extClumn4 = extClumn4;
    }

}
