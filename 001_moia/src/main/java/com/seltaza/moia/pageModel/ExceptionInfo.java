/*
 * Plain holder for one job exception: the object's type, id, name, description and instance, the
 * exception's type, description and date, and a hasWhite flag, with getKey joining type and id
 * into one lookup string.
 */
package com.seltaza.moia.pageModel;

/**
 * 此类用于封装作业异常实体信息
 */
public class ExceptionInfo 
{
    private String objType;
    private String objId;
    private String objName;
    private String objDesc;
    private String objInst;
    private String ecpType;
    private String ecpDesc;
    private String ecpDate;
    private String hasWhite;
    
    /**
     * Concatenates objType and objId with no separator, e.g. "1" and "J01" give "1J01";
     * String.valueOf and StringBuilder.append turn a null part into the text "null".
     */
    public String getKey() {
        return new StringBuilder(String.valueOf(objType)).append(objId).toString();
    }

    public String getObjType() {
        return objType;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getObjDesc() {
        return objDesc;
    }

    public void setObjDesc(String objDesc) {
        this.objDesc = objDesc;
    }

    public String getEcpType() {
        return ecpType;
    }

    public void setEcpType(String ecpType) {
        this.ecpType = ecpType;
    }

    public String getEcpDesc() {
        return ecpDesc;
    }

    public void setEcpDesc(String ecpDesc) {
        this.ecpDesc = ecpDesc;
    }

    public String getObjInst() {
        return objInst;
    }

    public void setObjInst(String objInst) {
        this.objInst = objInst;
    }

    public String getEcpDate() {
        return ecpDate;
    }

    public void setEcpDate(String ecpDate) {
        this.ecpDate = ecpDate;
    }

    public String getHasWhite() {
        return hasWhite;
    }

    public void setHasWhite(String hasWhite) {
        this.hasWhite = hasWhite;
    }
}
