/*
 * Accepts a job-execute command. A factory-chosen analyzer turns the message into a job model,
 * then the code stamps a start time and writes two run files: one holding the raw message and one
 * holding the worker's thread name. It then submits a JobExecuteThread to the shared pool in
 * MClmThread and marks the job "running" in the global thread table under the key jobName.instNum.
 * Every request gets exactly one reply, written in the finally block: "|flag|desc|startTime|0".
 * The flag is "1" on success or "0" with a reason for each caught exception.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.JobExecuteThread;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.exception.MessageFormatException;
import com.seltaza.moia.control.agent.factory.MoiaAgentFactory;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**
 * agent接收的job执行指令处理类
 * 
 */
public class JobExecuteCmdDeal extends AbstractRecCmdDeal {
    private static Logger logger = Logger.getLogger(JobExecuteCmdDeal.class);

    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by every handler thread, so
     * each format call synchronizes on it.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    public void cmdDeal(String msgContent, IoSession session) {
        // These defaults assume success, and each catch block overwrites the flag and the
        // description. If parsing fails before the time is converted, transStartTime stays empty
        // in the reply.
        String msgSuccFlag = "1";
        String msgDesc = "";
        String jobStartTime = "";// 格式yyyyMMddHHmmss
        String transStartTime = "";// 格式yyyy/MM/dd HH:mm:ss
        // 任务线程名称
        String taskDealThreadName = "";
        String jobInfoFilePath = ""; // job 信息文件路径
        String jobRunFilePath = ""; // job 线程信息路径
        try {
            // 生成消息解析类（job execute，job stop,job rerun)
            AbstractJobMsgAnalyzer jobMsgAnalyzer = MoiaAgentFactory.createJobDealAnalyzer(msgContent);
            logger.info("Analyze message");
            // 分析消息 得到对应模型
            AbstractTransJob transJob = jobMsgAnalyzer.analyze(msgContent);
            Date curDate = new Date();
            synchronized (sdf) {
                jobStartTime = sdf.format(curDate);
            }
            // The same instant is reformatted for the reply, turning yyyyMMddHHmmss digits into
            // yyyy/MM/dd HH:mm:ss.
            transStartTime = MoiaUtil.transDateFormat(jobStartTime, "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss");
            // The key joins the job name and instance number, so job LOAD, instance 3, becomes
            // "LOAD.3". The same key names the run file content and the thread table entry.
            taskDealThreadName = transJob.getJobName() + "." + transJob.getInstNum();
            GlobalConstants.jobExecuteThreadTable.get(taskDealThreadName);
            // 写任务信息文件
            jobInfoFilePath = MoiaUtil.writeJobRunFile("jobInfo", transJob.getJobName(),
                    transJob.getInstNum(), msgContent, false);
            logger.info("Write job_info file,path:" + jobInfoFilePath);
            // 写任务线程文件信息
            jobInfoFilePath = jobRunFilePath = MoiaUtil.writeJobRunFile("jobRun",
                    transJob.getJobName(), transJob.getInstNum(), taskDealThreadName, false);
            logger.info("Write job_run file,path:" + jobRunFilePath);
            // 执行TaskDealThread
            logger.info("Run TaskDealThread begin...");
            // The worker receives the job model, the key, and the compact start time rather than
            // the slash-formatted one.
            Thread jobExecuteThread = new Thread(new JobExecuteThread(transJob, taskDealThreadName, jobStartTime));
            MClmThread.jobDealThreadPool.execute(jobExecuteThread);
            // 放入线程执行表
            GlobalConstants.jobExecuteThreadTable.put(taskDealThreadName, "running");
        } catch (IOException e) {
            // The path logged here is whichever run-file path was assigned last before the
            // IOException.
            logger.error("Write job_info file failed:" + jobInfoFilePath);
            logger.error(e.getMessage());
            msgSuccFlag = "0";
            msgDesc = "write job_info file failed";
        } catch (MessageFormatException mfe) {
            logger.error(mfe.getMessage(), mfe);
            msgSuccFlag = "0";
            msgDesc = "message format error";
        } catch (MessageAnalyzeException mae) {
            logger.error(mae.getMessage(), mae);
            msgSuccFlag = "0";
            msgDesc = "message analyze error";
        } catch (ParseException pe) {
            logger.error(pe.getMessage(), pe);
            msgSuccFlag = "0";
            msgDesc = "date parse error";
        } finally {
            // 返回执行结果给client
            StringBuffer returnMsg = new StringBuffer();
            // The reply fields are separated by "|". A success looks like "|1||<start>|0", and a
            // malformed message gives "|0|message format error||0".
            returnMsg.append("|");
            returnMsg.append(msgSuccFlag);
            returnMsg.append("|");
            returnMsg.append(msgDesc);
            returnMsg.append("|");
            returnMsg.append(transStartTime);
            returnMsg.append("|");
            returnMsg.append("0");
            logger.info("Send message:" + returnMsg.toString());
            session.write(returnMsg.toString());
        }
    }

}
