/*
 * Serializable request for job log lookups. It holds job name, task instance number, job date,
 * physical node, organization and a start/end time window, all as strings.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 
 * 作业日志查询请求
 */
public class LogJobQuery implements Serializable {

    /** 序列号 */
    private static final long serialVersionUID = 1L;

    /** 作业名称 */
    private String jobName;

    /** 任务实例号 */
    private String taskInstNum;

    /** 作业日期 */
    private String jobDate;

    /** 物理节点 */
    private String pnode;

    /** 组织名 */
    private String orgName;

    /** 开始时间 */
    private String startTime;

    /** 结束时间 */
    private String endTime;

    /**
     * Every field stays null until set, so an unset criterion is distinguishable from an empty
     * string.
     */
    public LogJobQuery() {
        super();
    }

    /**
     * Parameter order puts startTime and endTime before orgName, unlike the field declaration
     * order, so positional callers must follow this signature.
     */
    public LogJobQuery(String jobName, String taskInstNum, String jobDate, String pnode, String startTime, String endTime,
            String orgName) {
        super();
        this.jobName = jobName;
        this.taskInstNum = taskInstNum;
        this.jobDate = jobDate;
        this.pnode = pnode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orgName = orgName;
    }

    /**
     * Times and dates are kept as raw strings; nothing here parses them or checks that startTime
     * precedes endTime.
     */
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

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getTaskInstNum() {
        return taskInstNum;
    }

    public void setTaskInstNum(String taskInstNum) {
        this.taskInstNum = taskInstNum;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getPnode() {
        return pnode;
    }

    public void setPnode(String pnode) {
        this.pnode = pnode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
