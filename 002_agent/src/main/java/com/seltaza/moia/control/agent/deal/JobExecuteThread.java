/*
 * Runs one transfer job on its own thread and reports its end state to the server. It opens the
 * per-job trace log and, if a pre shell is set, runs it first as a CMD job named jobName.bf. A
 * non-zero pre-shell code reports FAIL_BESC and stops. Otherwise the main job runs through an
 * executor from MoiaAgentFactory, then an optional after shell runs as jobName.af, where a
 * non-zero code reports FAIL_AFSC. The final result is mapped to a status string and sent through
 * JobStatSendHandler. The thread name is then removed from the shared jobExecuteThreadTable, the
 * job's jobInfo, jobRun and dsApt files are deleted, and the log is closed.
 */
package com.seltaza.moia.control.agent.deal;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.deal.cmdjob.CmdTransJob;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;
import java.text.ParseException;

import org.apache.log4j.Logger;

/** 
 * Class Name: JobExecuteThread.java
 * Description: 作业处理的线程类,执行作业并发送作业状态给服务端,完成文件的删除等尾操作
 * 多线程执行工作任务
 */
public class JobExecuteThread implements Runnable {

	// 定义作业执行线程日志记录器
	private static Logger parentLogger = Logger.getLogger(JobExecuteThread.class);

	/**
	 * The job to run; its name and instance number name every run file and every status message.
	 */
	private AbstractTransJob transJob;
	/**
	 * Key of this thread's entry in GlobalConstants.jobExecuteThreadTable, removed when the job
	 * ends.
	 */
	private String threadName;
	/**
	 * Start time in yyyyMMddHHmmss form, passed to each executor and to the job logger.
	 */
	private String jobStartTime;
	private JobLogger logger;

	public JobExecuteThread(AbstractTransJob transJob, String threadName,
			String jobStartTime) {

		this.transJob = transJob;
		this.threadName = threadName;
		this.jobStartTime = jobStartTime;
		// The logger is only built here; run opens it before the first log call.
		this.logger = new JobLogger(transJob, this.jobStartTime);
	}

	@Override
	public void run() {

		try {
			// A failed open is only reported to the class logger, and the job still runs.
			logger.openLogger();
		} catch (IOException ex) {
			parentLogger.error("Open job trace log failed.", ex);
		}

		logger.info("MTaskDeal:" + threadName + " start...");
		logger.debug("Create job executor");
		
		JobExecResult jobExecResult = new JobExecResult();
		
		JobStatSendHandler jobStatSendClient = new JobStatSendHandler(transJob
				.getJobName(), transJob.getInstNum());
		
		// Stays empty if jobStartTime does not parse, so status messages then carry an empty start
		// time.
		String transStartTime = "";
		try {
			transStartTime = MoiaUtil.transDateFormat(jobStartTime,
					"yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss");
		} catch (ParseException ex) {
			logger.error("Date parse error");
		}
		
		// 检查前处理脚本是否为空,不为空调用SHELL执行
		if (transJob.getPreShell() != null
				&& !transJob.getPreShell().trim().equals("")) {

			// The pre-shell text becomes the function of a separate CMD job with the same instance
			// number and log flag as the main job.
			CmdTransJob cmdTransJob = new CmdTransJob();
			cmdTransJob.setFuncType("CMD");
			String bfJobName = transJob.getJobName() + ".bf";
			cmdTransJob.setJobName(bfJobName);
			cmdTransJob.setInstNum(transJob.getInstNum());
			cmdTransJob.setFuncName(transJob.getPreShell());
			cmdTransJob.setLogFlag(transJob.getLogFlag());

			AbstractJobExecutor jobExecutor = MoiaAgentFactory
					.createJobExecutor(cmdTransJob, threadName, jobStartTime,
							logger);

			logger.info("Execute pre shell:" + transJob.getPreShell());
			JobExecResult jobPreExecResult = jobExecutor.execute();

			// Only the jobRun file of the .bf job is removed; the main job's files are still
			// needed by the main run.
			String jobRunFilePath = MoiaUtil.deleteJobRunFile(
					"jobRun", bfJobName, transJob
							.getInstNum());
			logger.info("Delete preshell job_run file, path:" + jobRunFilePath);

			if (jobPreExecResult.getJobReturnCode() != 0) {

				String jobExecStat = JobConstants.JOB_STAT_TYPE
						.get("FAIL_BESC");

				String sendMessage = MoiaUtil.getJobStatSendMsg(transJob,
						jobExecStat, jobPreExecResult, transStartTime);

				jobStatSendClient.sendMessage(sendMessage);
				// Before this early return, the jobExecuteThreadTable entry, the main job's files
				// and the logger are released.
				releaseJob();
				return;
			} else {
				logger.info("Job pre shell execute success");
			}
		}
		

		// This is reached when there is no pre shell or when the pre shell returned 0.
		AbstractJobExecutor jobExecutor = MoiaAgentFactory.createJobExecutor(
				transJob, threadName, jobStartTime, logger);

		logger.info("Execute job:" + transJob.getJobName());
		logger.debug("Job type is:" + transJob.getFuncType());
		logger.debug("Start time is:" + jobStartTime);
		logger.debug("Call executor");

		jobExecResult = jobExecutor.execute();
		
		logger.info("Job execute over." + "Job return code:"
				+ jobExecResult.getJobReturnCode() + ",return message:"
				+ jobExecResult.getJobReturnMessage());
		
		// 如果有后处理脚本，调用执行
		if (transJob.getAfterShell() != null
				&& !transJob.getAfterShell().trim().equals("")
				&& jobExecResult.isJobFinish() && !jobExecResult.isJobStop()) {
			
			logger.info("After shell not null,judge job return code");

			// 判断作业执行结果，如果符合成功返回码，则执行后处理脚本
			if (transJob.getSuccRetCode().contains(
					String.valueOf(jobExecResult.getJobReturnCode()))) {
				
				logger.info("Execute after shell");

				CmdTransJob cmdTransJob = new CmdTransJob();
				cmdTransJob.setFuncType("CMD");
				String afJobName = transJob.getJobName() + ".af";
				cmdTransJob.setJobName(afJobName);
				cmdTransJob.setInstNum(transJob.getInstNum());
				cmdTransJob.setFuncName(transJob.getAfterShell());
				cmdTransJob.setLogFlag(transJob.getLogFlag());

				jobExecutor = MoiaAgentFactory.createJobExecutor(cmdTransJob,
						threadName, jobStartTime, logger);
				
				JobExecResult jobAfterExecResult = jobExecutor.execute();
				
				String jobRunFilePath = MoiaUtil.deleteJobRunFile(
						"jobRun", afJobName, transJob
								.getInstNum());
				logger.info("Delete aftershell job_run file, path:"
						+ jobRunFilePath);
				
				if (jobAfterExecResult.getJobReturnCode() != 0) {

					String jobExecStat = JobConstants.JOB_STAT_TYPE
							.get("FAIL_AFSC");

					String sendMessage = MoiaUtil.getJobStatSendMsg(transJob,
							jobExecStat, jobAfterExecResult, transStartTime);

					jobStatSendClient.sendMessage(sendMessage);
					// As with the pre shell, the thread table entry, job files and logger are
					// released before returning here.
					releaseJob();
					return;
				}
			} else {
				logger
						.info("Job return fail code,after shell cannot be executed");
			}
		}
		
		String jobExecStat;
		logger.info("Job finish flag:" + jobExecResult.isJobFinish());
		logger.info("Job stop flag:" + jobExecResult.isJobStop());
		logger.info("Job return code is:"+jobExecResult.getJobReturnCode());
		// Status is chosen in order: not finished gives DEAL_ERROR, then stopped gives FAIL_HALT,
		// then a code found in the success codes gives SUCC_EXEC, else FAIL_EXEC.
		if (!jobExecResult.isJobFinish()) {
			jobExecStat = JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR");
		} else {
			if (jobExecResult.isJobStop()) {
				jobExecStat = JobConstants.JOB_STAT_TYPE.get("FAIL_HALT");
			} else {
				if (transJob.getSuccRetCode().contains(
						String.valueOf(jobExecResult.getJobReturnCode()))) {
					jobExecStat = JobConstants.JOB_STAT_TYPE.get("SUCC_EXEC");
				} else {
					jobExecStat = JobConstants.JOB_STAT_TYPE.get("FAIL_EXEC");
				}
			}
		}

		String sendMessage = MoiaUtil.getJobStatSendMsg(transJob, jobExecStat,
				jobExecResult, transStartTime);
		logger.info("Send message to server:" + sendMessage);
		jobStatSendClient.sendMessage(sendMessage);

		logger.info("Remove taskdeal thread from thread table");
		// The thread entry is removed only after the status send has returned or has written its
		// resend file.
		GlobalConstants.jobExecuteThreadTable.remove(threadName);

		String jobInfoFilePath = MoiaUtil.deleteJobRunFile(
				"jobInfo", transJob.getJobName(), transJob
						.getInstNum());
		logger.info("Delete job_info file, path:" + jobInfoFilePath);
		String jobRunFilePath = MoiaUtil.deleteJobRunFile(
				"jobRun", transJob.getJobName(), transJob
						.getInstNum());
		logger.info("Delete job_run file, path:" + jobRunFilePath);
		String dsAptFilePath = MoiaUtil.deleteJobRunFile(
				"dsApt", transJob.getJobName(), transJob
						.getInstNum());
		logger.info("Delete ds_apt file, path:" + dsAptFilePath);

		try {
			// Waits 5 seconds before closing the log; an interrupt here goes to the second catch
			// and skips closeLogger.
			Thread.sleep(5000);
			logger.closeLogger();
		} catch (IOException ex) {
			parentLogger.error("Close job trace log failed.", ex);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does the same end-of-job cleanup as the normal path for the main job's name, but without the
	 * 5-second wait.
	 */
	private void releaseJob() {
		GlobalConstants.jobExecuteThreadTable.remove(threadName);
		MoiaUtil.deleteJobRunFile("jobInfo", transJob.getJobName(), transJob.getInstNum());
		MoiaUtil.deleteJobRunFile("jobRun", transJob.getJobName(), transJob.getInstNum());
		MoiaUtil.deleteJobRunFile("dsApt", transJob.getJobName(), transJob.getInstNum());
		try {
			logger.closeLogger();
		} catch (IOException ex) {
			parentLogger.error("Close job trace log failed.", ex);
		}
	}

	public AbstractTransJob getTransJob() {
		return transJob;
	}

	public void setTransJob(AbstractTransJob transJob) {
		this.transJob = transJob;
	}

	public String getJobStartTime() {
		return jobStartTime;
	}

	public void setJobStartTime(String jobStartTime) {
		this.jobStartTime = jobStartTime;
	}
}
