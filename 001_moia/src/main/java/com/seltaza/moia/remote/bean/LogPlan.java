/*
 * One plan run log entry: plan name, instance number, return code, date, status, start and end
 * times, elapsed time, status message, organization and batch number. Because it extends
 * RMIRespose, an entry also carries the done flag, description and details of a remote response.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划运行日志
 */
public class LogPlan extends RMIRespose implements Serializable {

    /** 序列号 */
    private static final long serialVersionUID = 1L;

    /** 计划名称 */
    private String planName;

    /** 计划实例号 */
    private String planInstNum;

    /** 返回值 */
    private String retCodeStr;

    /** 执行日期 */
    private String planDate;

    /** 状态 */
    private String planStatStr;

    /** 开始时间 */
    private String startTime;

    /** 结束时间 */
    private String endTime;

    /** 耗时 */
    private Integer runTime;

    /** 操作信息 */
    private String statMsg;

    /** 组织名 */
    private String orgName;

    /** 批次号 */
    private Integer batchNum;

    /**
     * Only the implicit no-argument constructor exists, so every field starts null and is filled
     * through setters.
     */
    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanInstNum() {
        return planInstNum;
    }

    public void setPlanInstNum(String planInstNum) {
        this.planInstNum = planInstNum;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * batchNum and runTime are boxed Integers, so they may be null and need a check before
     * unboxing.
     */
    public Integer getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * runTime is set independently of startTime and endTime; nothing here derives it from them or
     * keeps the three consistent.
     */
    public Integer getRunTime() {
        return runTime;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }

    /**
     * Return code and status are stored as strings, and this class does no conversion from any
     * numeric code.
     */
    public String getRetCodeStr() {
        return retCodeStr;
    }

    public void setRetCodeStr(String retCodeStr) {
        this.retCodeStr = retCodeStr;
    }

    public String getPlanStatStr() {
        return planStatStr;
    }

    public void setPlanStatStr(String planStatStr) {
        this.planStatStr = planStatStr;
    }

    public String getStatMsg() {
        return statMsg;
    }

    public void setStatMsg(String statMsg) {
        this.statMsg = statMsg;
    }

}
