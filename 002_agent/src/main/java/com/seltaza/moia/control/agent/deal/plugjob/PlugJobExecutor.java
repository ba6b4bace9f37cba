package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;

/**
 * 插件作业执行器
 * 
 */
public class PlugJobExecutor extends AbstractJobExecutor {
    // 任务类对象
    private PlugTransJob plugTransJob;
    // 线程名
    private String threadName;
    // 任务开始时间
    private String jobStartTime;
    // 任务日志记录器
    private JobLogger logger;
    
    /**
     * 构造函数
     * 
     * @param plugTransJob 任务类对象
     * @param threadName 线程名
     * @param jobStartTime 任务开始时间
     * @param logger 任务日志记录器
     */
    public PlugJobExecutor(PlugTransJob plugTransJob, String threadName, String jobStartTime, JobLogger logger) {
        this.setPlugTransJob(plugTransJob);
        this.threadName = threadName;
        this.jobStartTime = jobStartTime;
        this.logger = logger;
    }
    
    /**
     * 执行作业
     */
    @Override
    public JobExecResult execute() {
    	logger.info("Execute job start");
    	JobExecResult jobExecResult = new JobExecResult();
    	jobExecResult.setJobFinish(true);
    	jobExecResult.setJobReturnCode(0);
    	return jobExecResult;
    }

    /**
     * 获取线程名
     * 
     * @return 线程名
     */
    public String getThreadName() {
        return threadName;
    }

    /**
     * 设置线程名
     * 
     * @param threadName 线程名
     */
    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    /**
     * 获取作业开始时间
     * 
     * @return 作业开始时间
     */
    public String getJobStartTime() {
        return jobStartTime;
    }

    /**
     * 设置作业开始时间
     * 
     * @param jobStartTime 作业开始时间
     */
    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    /**
     * 获取任务信息
     * 
     * @return PlugTransJob任务信息
     */
    public PlugTransJob getPlugTransJob() {
        return plugTransJob;
    }

    /**
     * 设置任务信息
     * 
     * @param plugTransJob 任务信息
     */
    public void setPlugTransJob(PlugTransJob plugTransJob) {
        this.plugTransJob = plugTransJob;
    }
}
