/*
 * Stops a running job on its own thread and answers the server on the session the request came
 * from. A stopper from MoiaAgentFactory performs the stop, and the text it returns is written
 * unchanged to the session. After that, the job's ds_apt, job_info and job_run files are deleted.
 */
package com.seltaza.moia.control.agent.deal;

import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/** 
 * Class Name: JobStopThread.java
 * Description: 作业停止的线程类，执行作业的停止操作并返回执行结果
 */
public class JobStopThread implements Runnable {

	// 定义作业停止线程日志记录器
	private static Logger logger = Logger.getLogger(JobStopThread.class);

	private AbstractTransJob transJob;
	private IoSession session;

	public JobStopThread(AbstractTransJob transJob, IoSession session) {
		this.transJob = transJob;
		this.session = session;
	}

	@Override
	public void run() {

		logger.info("Job stop thread run");

		AbstractJobStopper jobStopper = MoiaAgentFactory.createJobStopper(transJob);

		// The stopper's return text is the whole reply; nothing is added to it.
		String returnMsg = jobStopper.stop();
		
		logger.info("Send message to server:"+returnMsg);
		// The stop result is written to the server before any file is deleted.
		session.write(returnMsg);
		
		// 删除其他临时文件
		String jobName = transJob.getJobName();
		String instNum = transJob.getInstNum();
		
		logger.info("Delete tmp file");
		
		// Each call returns the path it targeted, which is used only for logging.
		String dsAptPath = MoiaUtil.deleteJobRunFile("dsApt", jobName, instNum);
		logger.info("Delete ds apt file, path:"+dsAptPath);
		String jobInfoFilePath = MoiaUtil.deleteJobRunFile("jobInfo", jobName, instNum);
		logger.info("Delete job info file, path:"+jobInfoFilePath);
		String jobRunFilePath = MoiaUtil.deleteJobRunFile("jobRun", jobName, instNum);
		logger.info("Delete job run file, path:"+jobRunFilePath);
		
		logger.info("Job stop thread end");
	}
}
