/*
 * Runs one SAP DS job from start to end for the agent. It logs in, starts the job, records the run
 * ID in a jobRun file, and polls the status until it is no longer "running". It then writes the
 * trace log, plus the error log on failure, to the job output, logs out, and reports the outcome
 * in a JobExecResult. Any exception ends the run with return code 1, and the job logger opened at
 * the start is closed in the finally block.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;

/**
 * SAP DS JOB执行
 * 
 */
public class SapJobExecutor extends AbstractJobExecutor {

	/**
	 * Created with the same JobLogger, so service-level request and response messages land in this
	 * job's log.
	 */
	private SapDataService service;
	private SapTransJob sapJob;
	private JobLogger logger;

	public SapJobExecutor(SapTransJob sapTransJob, JobLogger logger) {
		this.service = new SapDataService(logger);
		this.sapJob = sapTransJob;
		this.logger = logger;
	}

	/*
	 * 执行JOB并轮询状态直到完成
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.seltaza.moia.control.agent.deal.AbstractJobExecutor#execute()
	 */
	@Override
	public JobExecResult execute() {
		JobExecResult execResult = new JobExecResult();

		try {
			String password = null;
			String runId = null;
			String sessionId = null;
			String url = null;
			int freq = 0;
			String status = null;
			logger.openJobLogger();
			// The finish flag is true until a run ID exists, false while the job is running on the
			// server, and true again once polling ends. An exception during polling therefore
			// leaves it false.
			execResult.setJobFinish(true);

			url = sapJob.getUrl();
			String repoName = sapJob.getRepoName();

			logger.info("Execute job start");
			// 认证登录
			logger.output("login server:user=" + sapJob.getUserName());
			// The message stores the password in encrypted form, and it is decrypted only just
			// before login.
			password = MoiaUtil.moiaDecrypt(sapJob.getPassword());
			sessionId = service.login(url, sapJob.getIp(), sapJob.getPort(), sapJob.getUserName(), password,
					sapJob.getAuthen());
			logger.output("login server finish:seseeionId=" + sessionId);
			// 执行JOB
			logger.output("start run job:" + sapJob.getFuncName());
			runId = service.runJob(url, sessionId, sapJob);
			logger.output("start run job finish:runId=" + runId);
			execResult.setJobFinish(false);

			// 写jobRun文件
			logger.info("write job runId to jobRun file");
			// Records the run ID, keyed by job name and instance number, so the running job can be
			// found later.
			String runFilePath = MoiaUtil.writeJobRunFile("jobRun", sapJob.getJobName(), sapJob.getInstNum(), runId,
					false);
			logger.info("write job runId finish: runId=" + runId + " path=" + runFilePath);

			logger.output("wait job done");
			status = service.getStatus(url, sessionId, runId, repoName);
			// Sets the poll interval in seconds from the system property status.loop.between,
			// defaulting to 5. For example, a value of 5 sleeps 5000 ms between status queries.
			freq = Integer.valueOf(System.getProperty("status.loop.between", "5")).intValue();
			// Only the exact status "running" keeps polling. Any other value ends the loop.
			while ("running".equals(status)) {

				try {
					Thread.sleep(freq * 1000);
				} catch (InterruptedException e) {
				}
				status = service.getStatus(url, sessionId, runId, repoName);
			}
			logger.output("job done:status=" + status);
			execResult.setJobFinish(true);

			// write trace log
			logger.info("Job log flag is:" + sapJob.getLogFlag());
			logger.info("Job output log path:" + logger.getOutputPath());
			logger.output("start output trace log:");
			logger.output(service.traceLog(url, sessionId, runId, repoName));

			// Return code 0 requires the exact status "succeeded". Any other final status gives 1
			// and appends the error log.
			if ("succeeded".equals(status)) {
				execResult.setJobReturnCode(0);
			} else {
				execResult.setJobReturnCode(1);
				// write error log
				logger.output(service.errorLog(url, sessionId, runId, repoName));
			}
			logger.output("end output trace log");

			logger.output("logout server:sessionId=" + sessionId);
			service.logout(url, sessionId);
			logger.output("logou finish");

			execResult.setJobReturnMessage("Job finished." + "Status=" + status + "("
					+ execResult.getJobReturnCode() + ")");
			logger.info("Execute job finish");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getClass().getName() + e.getMessage());
			logger.output(e.getMessage());
			// Whatever fails, from login through logout, the result becomes return code 1 with the
			// exception message.
			execResult.setJobReturnCode(1);
			execResult.setJobReturnMessage("Job Failed.Exception:" + e.getMessage());
		} finally {
			try {
				logger.closeJobLogger();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return execResult;

	}
}
