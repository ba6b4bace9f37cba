/*
 * Serializable set of job query criteria (job name, task node, plan date, organization and batch
 * number) held as plain fields with accessors.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 
 * 作业查询条件
 */
public class JobQuery implements Serializable {

    /** 序列号 */
	private static final long serialVersionUID = 1L;

    /** 作业名称 */
    private String jobName;

    /** 任务名称 */
    private String taskNode;

    /** 计划日期 */
    private String planDate;

    /** 组织名 */
    private String orgName;

    /** 批次号 */
    private Integer batchNum;

    public JobQuery() {
        super();
    }

    /**
     * Arguments come in the order jobName, taskNode, planDate, orgName, batchNum. The body assigns
     * orgName before planDate, which changes nothing because each value goes to its own field.
     */
    public JobQuery(String jobName, String taskNode, String planDate, String orgName, Integer batchNum) {
        super();
        this.jobName = jobName;
        this.taskNode = taskNode;
        this.orgName = orgName;
        this.planDate = planDate;
        this.batchNum = batchNum;
    }
    
    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getTaskNode() {
        return taskNode;
    }

    public void setTaskNode(String taskNode) {
        this.taskNode = taskNode;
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

    /**
     * batchNum is a boxed Integer, so it may be null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    public Integer getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(Integer batchNum) {
        this.batchNum = batchNum;
    }
}
