/*
 * Stops a running job named by the message's second and third fields, job name and instance
 * number. It reloads the job's saved jobInfo run file and re-analyzes it into a job model. It
 * refuses jobs triggered by webservice and jobs missing from the global thread table, each with a
 * "0" reply. Otherwise it marks the table entry "stop", gives a JobStopThread the model and the
 * session, queues it on the shared pool, and removes the entry. The IO and analysis exceptions
 * caught at the end are only logged, with no reply.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.JobStopThread;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.exception.MessageFormatException;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * agent接收到的job停止指令
 * 
 */
public class JobStopCmdDeal extends AbstractRecCmdDeal {
	private static Logger logger = Logger.getLogger(JobStopCmdDeal.class);

	@Override
	public void cmdDeal(String msgContent, IoSession session) {
		String[] msgArray = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR);
		String jobName = msgArray[1];
		String instNum = msgArray[2];
		logger.info("Stop job:" + jobName + ", instNum:" + instNum);

		try {

			// 获取job执行信息文件内容
			List<String> fileContent = null;
			// A missing file is swallowed here, so fileContent stays null and the client is told
			// the job is not running.
			try {
				fileContent = MoiaUtil.getJobFileContent("jobInfo", jobName, instNum);
			} catch (FileNotFoundException e) {
				// 无job执行信息文件,作业未在运行
			}
			if (fileContent == null) {
				logger.error("Job info file not exists");
				String sendMsg = MoiaUtil.getReturnMsg("0", "Job is not running");
				logger.info("Return message:" + sendMsg);
				session.write(sendMsg);
				return;
			}
			String jobInfo = "";
			// The file's lines are joined with no separator to rebuild the original message text
			// for the analyzer.
			for (String content : fileContent) {
				jobInfo += content;
			}
			// 生成消息解析类
			AbstractJobMsgAnalyzer jobMsgAnalyzer = MoiaAgentFactory.createJobDealAnalyzer(jobInfo);
			AbstractTransJob transJob = jobMsgAnalyzer.analyze(jobInfo);
			// 判断任务是不是通过webservice执行的
			if (transJob.getFuncType().equals("WS")) {
				// webservice触发的任务不能停止
				logger.error("Webservice job do not support stop");
				String sendMsg = MoiaUtil.getReturnMsg("0", "Webservice job do not support stop");
				logger.info("Return message:" + sendMsg);
				session.write(sendMsg);
				return;
			}
			// 判断线程表里面的状态是否running
			String threadName = jobName + "." + transJob.getInstNum();
			// The key uses the instance number from the saved model, in the same "job.inst" form
			// that JobExecuteCmdDeal stores.
			if (GlobalConstants.jobExecuteThreadTable.get(threadName) == null) {
				// 不能停止
				logger.error("Job not in thread table");
				String sendMsg = MoiaUtil.getReturnMsg("0", "Job is not running");
				logger.info("Return message:" + sendMsg);
				session.write(sendMsg);
				return;
			}

			// 设置jobExecuteThreadTable状态
			GlobalConstants.jobExecuteThreadTable.put(threadName, "stop");

			// The status is set to "stop" before the stop thread is queued.
			logger.info("Start job stop thread");
			// 执行停止处理线程
			Thread jobStopThread = new Thread(new JobStopThread(transJob, session));
			MClmThread.jobDealThreadPool.execute(jobStopThread);
			// execute only queues the stop thread, so this line can be logged before any stopping
			// work runs.
			logger.info("Job stop finished.");

			// 从线程表中删除线程
			logger.info("Remove taskdeal thread from thread table");
			// The entry is removed right after queuing, whatever the stop thread later does.
			GlobalConstants.jobExecuteThreadTable.remove(threadName);
		} catch (IOException e) {
			// These failures write nothing to the session.
			logger.error("File read error!", e);

		} catch (MessageFormatException e) {
			logger.error("Analyze message failed!", e);

		} catch (MessageAnalyzeException e) {
			logger.error("Analyze message failed!", e);

		}

	}
}
