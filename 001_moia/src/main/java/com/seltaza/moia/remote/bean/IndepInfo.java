/*
 * Serializable, JAXB-root bean describing a scheduling package by name and description, plus two
 * integer limits. It has no behaviour beyond field access, so any checks on the limits must happen
 * where it is built or consumed.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 调度包信息
 * 
 */
@XmlRootElement
public class IndepInfo implements Serializable {

    /** 序列号 */
    private static final long serialVersionUID = 1L;
    /** 调度包名称 */
    private String indepName;
    /** 调度包描述 */
    private String indepDesc;
    /** 用作执行的物理节点数量限制 */
    private int pnodeLimit;
    /** 功能使用的全局CPU/IO数量限制 */
    private int globalLimit;

    /**
     * JAXB needs this no-argument constructor to create the object before it fills the fields.
     */
    public IndepInfo() {

    }

    /**
     * Copies all four values as given, with no range check, so zero or negative limits pass
     * straight through.
     */
    public IndepInfo(String indepName, String indepDesc, int pnodeLimit, int globalLimit) {
        this.indepName = indepName;
        this.indepDesc = indepDesc;
        this.pnodeLimit = pnodeLimit;
        this.globalLimit = globalLimit;
    }

    public String getIndepName() {
        return indepName;
    }

    public void setIndepName(String indepName) {
        this.indepName = indepName;
    }

    public String getIndepDesc() {
        return indepDesc;
    }

    public void setIndepDesc(String indepDesc) {
        this.indepDesc = indepDesc;
    }

    public int getPnodeLimit() {
        return pnodeLimit;
    }

    public void setPnodeLimit(int pnodeLimit) {
        this.pnodeLimit = pnodeLimit;
    }

    public int getGlobalLimit() {
        return globalLimit;
    }

    public void setGlobalLimit(int globalLimit) {
        this.globalLimit = globalLimit;
    }

}
