/*
 * Holds the common description of a job (names, instance number, dates, pre- and post-processing
 * commands and the return codes that count as success) as plain mutable fields reached through
 * getter and setter pairs. Nothing is validated or defaulted, so every field stays null until its
 * setter runs. Code in the same package or in subclasses can also read the protected fields
 * directly.
 */
package com.seltaza.moia.control.agent.model;

import java.util.List;

/**
 * 作业模型基类
 */
public class AbstractTransJob {
    /** 作业名 */
    protected String jobName;

    /** 实例编号 */
    protected String instNum;

    /** 任务节点名  */
    protected String taskNodeName;

    /** 功能类型 */
    protected String funcType;

    /** 处理日期 */
    protected String dealDate;

    /** 功能名 */
    protected String funcName;

    /** 日志标志 */
    protected String logFlag;

    /** 前处理 */
    protected String preShell;

    /** 后处理 */
    protected String afterShell;

    /** 成功返回码 */
    protected List<String> succRetCode;

    public String getJobName() {
        return jobName;
    }

    /**
     * Stores the value as given, with no check on null or empty names.
     */
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getInstNum() {
        return instNum;
    }

    public void setInstNum(String instNum) {
        this.instNum = instNum;
    }

    public String getTaskNodeName() {
        return taskNodeName;
    }

    public void setTaskNodeName(String taskNodeName) {
        this.taskNodeName = taskNodeName;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getLogFlag() {
        return logFlag;
    }

    public void setLogFlag(String logFlag) {
        this.logFlag = logFlag;
    }

    public String getPreShell() {
        return preShell;
    }

    public void setPreShell(String preShell) {
        this.preShell = preShell;
    }

    public String getAfterShell() {
        return afterShell;
    }

    public void setAfterShell(String afterShell) {
        this.afterShell = afterShell;
    }

    /**
     * Returns the very list given to setSuccRetCode rather than a copy, so a change made through
     * either reference is seen by every holder of this job.
     */
    public List<String> getSuccRetCode() {
        return succRetCode;
    }

    public void setSuccRetCode(List<String> succRetCode) {
        this.succRetCode = succRetCode;
    }

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

}
