/*
 * Carries four query values, ctrName, planDate, orgName and batchNum, in a serializable bean with
 * plain accessors.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class CtrQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String ctrName;
    private String planDate;
    private String orgName;
    /**
     * A boxed Integer can be left null, unlike an int field; unboxing a null getBatchNum() into an
     * int throws NullPointerException.
     */
    private Integer batchNum;

    public CtrQuery() {
        super();
    }
    
    /**
     * The arguments come in the order name, date, org, batch, while the fields are assigned in a
     * different order; the order of assignment has no effect on the result.
     */
    public CtrQuery(String ctrName, String planDate, String orgName, Integer batchNum) {
        this.ctrName = ctrName;
        this.orgName = orgName;
        this.planDate = planDate;
        this.batchNum = batchNum;
    }

    public String getCtrName() {
        return ctrName;
    }

    public void setCtrName(String ctrName) {
        this.ctrName = ctrName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public Integer getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }
    
}
