/*
 * Stops a running remote job. It reads the last run ID from the job's jobRun file, logs in with
 * the job's stored credentials and sends a stop request for that run. The returned string comes
 * from getReturnMsg, built from a flag and the server's error message; any exception yields flag 0
 * with the exception message.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.Validate;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * SAP DS JOB终止实现
 *
 */
public class SapJobStopper extends AbstractJobStopper {
	private static Logger logger = Logger.getLogger(SapJobStopper.class);
	private SapDataService service;
	private SapTransJob sapJob;

	public SapJobStopper(SapTransJob sapJob) {
		this.sapJob = sapJob;
		service = new SapDataService(logger);
	}

	@Override
	public String stop() {
		try {
			String url = sapJob.getUrl();
			String repoName = sapJob.getRepoName();
			logger.info("Stop job begin:" + sapJob.getJobName());
			logger.info("read job runId from jobRun file");
			List<String> jobRunFile = MoiaUtil.getJobFileContent("jobRun", sapJob.getJobName(), sapJob.getInstNum());
			// The last line is taken as the current run; an empty file makes get(-1) throw, which
			// the catch reports with flag 0.
			String runId = jobRunFile.get(jobRunFile.size() - 1);
			logger.info("read job runId finish: runId=" + runId);

			String password = MoiaUtil.moiaDecrypt(sapJob.getPassword());
			String sessionId = service.login(url, sapJob.getIp(), sapJob.getPort(), sapJob.getUserName(), password,
					sapJob.getAuthen());

			String errorMsg = service.stopJob(url, sessionId, runId, repoName);
			// An empty errorMessage from the server maps to flag 1 and a non-empty one to flag 0;
			// both pass the message on.
			if (Validate.isEmpty(errorMsg)) {
				return MoiaUtil.getReturnMsg("1", errorMsg);

			} else {
				return MoiaUtil.getReturnMsg("0", errorMsg);

			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			return MoiaUtil.getReturnMsg("0", e.getMessage());
		}

	}
}
