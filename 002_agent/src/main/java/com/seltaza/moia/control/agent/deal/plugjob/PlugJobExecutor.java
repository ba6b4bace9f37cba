/*
 * Runs a plugin job as a chain of external commands and turns their exit codes into a
 * JobExecResult. The call command runs first; only when it exits with 0 and a non-blank status
 * command exists is the status command polled, for as long as its exit code is in the job's
 * in-progress code list. Between polls, the shared thread table must still mark this thread as
 * running. When the log flag is "1", the log command runs last. Each command goes through runCmd,
 * which writes the command line into the job log file before starting it.
 */
package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.IOException;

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
    	// The result is marked finished up front. Only the two exception branches set it back to
    	// false; a stop request leaves it true and sets the stop flag instead.
    	jobExecResult.setJobFinish(true);
    	try {
    		// 1、执行交易调用命令,调用失败则直接返回
    		int returnCode = runCmd(plugTransJob.getExecCmd());
    		// 2、按status.loop.between秒循环查询交易状态,直到状态不在处理中响应码集合中
    		if (returnCode == 0 && plugTransJob.getStatCmd() != null && !plugTransJob.getStatCmd().trim().equals("")) {
    			// The property is in seconds and becomes milliseconds for Thread.sleep, so the
    			// default "5" gives 5000 ms. A non-numeric value throws NumberFormatException out
    			// of execute.
    			int sleepSecs = Integer.parseInt(System.getProperty("status.loop.between", "5")) * 1000;
    			returnCode = runCmd(plugTransJob.getStatCmd());
    			// Codes are matched as strings. With in-progress codes ["2","3"], an exit code of
    			// 2 keeps polling and 0 ends it. A null list means the first status result is
    			// final.
    			while (plugTransJob.getDealingCode() != null && plugTransJob.getDealingCode().contains(String.valueOf(returnCode))) {
    				logger.debug("Looping......job status is:" + returnCode);
    				Thread.sleep(sleepSecs);
    				// The entry under this thread's name must read "running" at every poll. A
    				// missing entry or any other value ends polling with the DEAL_ERROR code and
    				// the stop flag set.
    				String threadStat = GlobalConstants.jobExecuteThreadTable.get(threadName);
    				if (threadStat == null || !threadStat.equals("running")) {
    					logger.info("Job deal thread will be stopped");
    					jobExecResult.setJobStop(true);
    					returnCode = Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR"));
    					break;
    				}
    				returnCode = runCmd(plugTransJob.getStatCmd());
    			}
    		}
    		// 3、执行交易日志查询命令,输出写入作业日志
    		if ("1".equals(plugTransJob.getLogFlag()) && plugTransJob.getLogCmd() != null && !plugTransJob.getLogCmd().trim().equals("")) {
    			// The log command's exit code is discarded, so the result keeps the code from the
    			// call or status step.
    			runCmd(plugTransJob.getLogCmd());
    		}
    		jobExecResult.setJobReturnCode(returnCode);
    		// A stopped job gets a fixed interrupt message; otherwise the message carries the
    		// final code, e.g. "Job finished.Status=0".
    		jobExecResult.setJobReturnMessage(jobExecResult.isJobStop() ? "Job deal thread has been interrupted" : "Job finished.Status=" + returnCode);
    		logger.info("Job execute finish,return code is:" + returnCode);
    	} catch (IOException e) {
    		logger.error("Execute plug command error!");
    		logger.error(e.getMessage());
    		jobExecResult.setJobFinish(false);
    		jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
    		jobExecResult.setJobReturnMessage("Execute plug command error:" + e.getMessage());
    	} catch (InterruptedException e) {
    		logger.error("Plug job interrupted!");
    		logger.error(e.getMessage());
    		jobExecResult.setJobFinish(false);
    		jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
    		jobExecResult.setJobReturnMessage("Plug job interrupted");
    	}
    	return jobExecResult;
    }

    /**
     * 执行命令,输出按日志标志写入作业日志
     * 
     * @param cmd 命令
     * @return 命令返回码
     */
    private int runCmd(String cmd) throws IOException, InterruptedException {
    	String jobLogPath = logger.getOutputPath();
    	ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getRedirectCmdStartList(cmd, jobLogPath, plugTransJob.getLogFlag()));
    	logger.info(pb.command().toString());
    	// The command line and the platform line separator are appended to the job log file before
    	// the process starts, so the log records every command run.
    	MoiaUtil.writeToFile(jobLogPath, pb.command().toString() + System.getProperty("line.separator"), true);
    	pb.redirectErrorStream(true);
    	Process process = pb.start();
    	// This blocks the executing thread until the command exits; an interrupt here reaches
    	// execute as InterruptedException.
    	int returnCode = process.waitFor();
    	logger.info("Command return code is:" + returnCode);
    	process.destroy();
    	return returnCode;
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
