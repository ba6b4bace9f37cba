/*
 * Carries the outcome of one job run back to its caller: finished and stopped flags, a numeric
 * return code and its message.
 */
package com.seltaza.moia.control.agent.model;

/**
 * 作业执行后相应信息
 */
public class JobExecResult {
    /**
     * Both flags default to false and are set independently, so a result can report finished,
     * stopped, both or neither.
     */
    private boolean jobFinish;
    private boolean jobStop;
    private int jobReturnCode;
    private String jobReturnMessage;

    public int getJobReturnCode() {
        return jobReturnCode;
    }

    public void setJobReturnCode(int jobReturnCode) {
        this.jobReturnCode = jobReturnCode;
    }

    public String getJobReturnMessage() {
        return jobReturnMessage;
    }

    public void setJobReturnMessage(String jobReturnMessage) {
        this.jobReturnMessage = jobReturnMessage;
    }

    public boolean isJobFinish() {
        return jobFinish;
    }

    public void setJobFinish(boolean jobFinish) {
        this.jobFinish = jobFinish;
    }

    public boolean isJobStop() {
        return jobStop;
    }

    public void setJobStop(boolean jobStop) {
        this.jobStop = jobStop;
    }
}
