/*
 * Serializable pair describing one link in a circular dependency: the source object's id, type and
 * name and the target object's id, type and name. Accessors are plain and do no checks, so any
 * field stays null until its setter runs.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;

/**
 * <p>Filename:LoopObj.java<p>
 * <p>Description:此类为循环依赖对象的封装<p>
 */
public class LoopObj implements Serializable{

    /**
     * Fixed serial version, so the class keeps the same stream identity as long as this value is
     * left unchanged.
     */
    private static final long serialVersionUID = 1L;
    /** 源对象ID */
    private String srcId;
    /** 源对象类型  */
    private String srcType;
    /** 源对象名称  */
    private String srcName;
    /** 目标对象ID  */
    private String desId;
    /** 目标对象类型 */
    private String desType;
    /** 目标对象名称 */
    private String desName;

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getDesType() {
        return desType;
    }

    public void setDesType(String desType) {
        this.desType = desType;
    }

    public String getDesName() {
        return desName;
    }

    public void setDesName(String desName) {
        this.desName = desName;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getDesId() {
        return desId;
    }

    public void setDesId(String desId) {
        this.desId = desId;
    }
}
