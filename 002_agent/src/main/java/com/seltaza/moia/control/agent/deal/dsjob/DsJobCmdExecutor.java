/*
 * Runs a DataStage job through the dsjob command line in two passes. A RESET run first clears the
 * job state, then a NORMAL run passes the warning limit and the job parameters. Each pass starts a
 * child process and logs every output line until the stream ends, then waits for the exit code.
 * The pid and invocation suffix of the second run are written to the jobRun file, and its exit
 * code becomes the result. When the job's log flag is "1", a log download thread is started.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.model.JobParam;
import com.seltaza.moia.control.agent.util.MD5Util;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;
import com.sun.jna.Platform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Ds任务命令行方式执行器
 * 
 */
public class DsJobCmdExecutor extends AbstractJobExecutor
{
    /**
     * Supplies the project, function name, job name, instance number, parameters, APT config
     * content and log flag used to build both dsjob commands.
     */
    private DsTransJob dsTransJob;
    private JobLogger logger;

    /**
     * 构造函数
     * 
     * @param dsTransJob
     *            任务实例
     * @param logger
     *            日志对象
     */
    public DsJobCmdExecutor(DsTransJob dsTransJob, JobLogger logger)
    {
        this.dsTransJob = dsTransJob;
        this.logger = logger;
    }

    /**
     * 执行ds任务
     * 
     * @return 执行结果
     * 
     */
    @Override
    public JobExecResult execute()
    {
        logger.info("Execute ds job by cmd mode start");

        JobExecResult jobExecResult = new JobExecResult();

        // 默认为执行完成，下面如果发现异常则会进行设置
        jobExecResult.setJobFinish(true);

        String dsJobName = dsTransJob.getFuncName();
        // Stays "0" unless the system property ds.multi.invok is "1". The same value is later
        // written to the jobRun file, so a single-invocation run records "0" there.
        String jobMultiInvokNum = "0";
        if ("1".equals(System.getProperty("ds.multi.invok")))
        {
            // 多进程调用任务
            jobMultiInvokNum = MD5Util.encode(dsTransJob.getTaskNodeName() + dsTransJob.getJobName());
            // Falls back to the plain concatenation when encoding yields null or empty, so a
            // suffix is still produced; for example, node N1 and job J1 give N1J1.
            if (jobMultiInvokNum == null || "".equals(jobMultiInvokNum))
            {
                jobMultiInvokNum = dsTransJob.getTaskNodeName() + dsTransJob.getJobName();
            }
            // The job is addressed as an invocation, for example function LoadX with suffix abc
            // becomes LoadX.abc.
            dsJobName = dsJobName + "." + jobMultiInvokNum;
        }

        // dsjob命令中使用的 project job
        String dsJobStr = " " + dsTransJob.getProjName() + " " + dsJobName;

        // Both dsjob runs share this try. An IOException at any step returns a DEAL_ERROR result,
        // while an interruption falls through to the default result.
        try
        {
            // 1、以RESET模式调用job，重置job状态
            String cmdStr = "dsjob -run -mode RESET -wait -jobstatus" + dsJobStr;

            Process process = null;
            ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getCmdStartList(cmdStr));
            // Merging stderr into stdout lets the single read loop below drain all of the
            // command's output.
            pb.redirectErrorStream(true);

            logger.debug("Execute reset job cmd:" + cmdStr);
            process = pb.start();

            // 获取本次调用的进程pid
            int pid = ProcessUtil.getPid(process);
            logger.info("Cmd job pid is:" + pid);

            InputStream is = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // Reading to the end of the stream before waitFor keeps the child from stalling on a
            // full output pipe.
            while ((line = br.readLine()) != null)
            {
                if (line != null)
                {
                    logger.info(line);
                }
            }
            is.close();
            br.close();
            logger.info("Reset job output stream read over");

            logger.info("Wait for reset job finish");
            // The RESET exit code is only logged; the normal run follows whatever its value is.
            int returnCode = process.waitFor();
            logger.info("Rest job return code:" + returnCode);

            process.destroy();

            // 2、执行调用
            int limitWarn = Integer.parseInt(System.getProperty("ds.limit.warn", "0"));
            String warnStr = " -warn " + limitWarn;

            // 获取参数
            List<JobParam> jobParamList = dsTransJob.getJobParam();
            String aptFilePath = "";

            // 如果任务是DSEE任务，则设置$APT_CONFIG_FILE参数
            if (dsTransJob.getFuncType().equals("DSEE"))
            {
                logger.debug("Job is DSEE job, set $APT_CONFIG_FILE");
                logger.info(dsTransJob.getAptCfgFile());
                try
                {
                    aptFilePath = MoiaUtil.writeJobRunFile("dsApt", dsTransJob.getJobName(), dsTransJob
                        .getInstNum(), dsTransJob.getAptCfgFile(), false);
                }
                catch (IOException ioe)
                {
                    // aptFilePath is still empty here because the assignment did not complete, so
                    // the logged path is blank.
                    logger.error("Write apt file failed, path:" + aptFilePath);
                    logger.error(ioe.getMessage());
                    jobExecResult.setJobFinish(false);
                    jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE
                        .get("DEAL_ERROR")));
                    jobExecResult.setJobReturnMessage("Write apt file failed:" + aptFilePath);

                    return jobExecResult;
                }

                JobParam jobParam = new JobParam();

                // 非Windows平台需要对$进行转义
                if (!Platform.isWindows() && !Platform.isWindowsCE())
                {
                    // On non-Windows shells an unescaped $APT_CONFIG_FILE would be expanded as a
                    // shell variable, so the dollar sign is backslash-escaped.
                    jobParam.setParamName("\\$APT_CONFIG_FILE");
                }
                else
                {
                    jobParam.setParamName("$APT_CONFIG_FILE");
                }

                jobParam.setParamVal(aptFilePath);
                // Added to the list returned by getJobParam, so the APT parameter follows the
                // job's own parameters in the command.
                jobParamList.add(jobParam);
            }

            String paramStr = "";
            // Builds, for example, " -param A=1 -param B=2"; an empty list adds no parameters.
            for (JobParam jobParam : jobParamList)
            {
                paramStr = paramStr + " -param ";
                paramStr = paramStr + jobParam.getParamName() + "=" + jobParam.getParamVal();
            }

            // 执行job
            cmdStr = "dsjob -run -mode NORMAL -wait -jobstatus " + warnStr + paramStr + dsJobStr;
            // Yields, for example, "dsjob -run -mode NORMAL -wait -jobstatus  -warn 0 -param A=1
            // proj job".
            pb = new ProcessBuilder(ProcessUtil.getCmdStartList(cmdStr));
            pb.redirectErrorStream(true);

            logger.debug("Execute run job cmd:" + cmdStr);
            process = pb.start();

            // 获取本次调用的进程pid
            pid = ProcessUtil.getPid(process);
            logger.info("Cmd job pid is:" + pid);

            // 将进程pid写入文件
            String jobRunFilePath = MoiaUtil.writeJobRunFile("jobRun", dsTransJob.getJobName(),
                dsTransJob.getInstNum(), String.valueOf(pid), true);

            // The invocation suffix ("0" for a single-invocation run) goes to the same jobRun file
            // as the pid.
            MoiaUtil.writeJobRunFile("jobRun", dsTransJob.getJobName(), dsTransJob.getInstNum(),
                jobMultiInvokNum, true);

            logger.info("Write pid to job_run file,path:" + jobRunFilePath);

            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            line = null;
            while ((line = br.readLine()) != null)
            {
                if (line != null)
                {
                    logger.info(line);
                }
            }
            is.close();
            br.close();
            logger.info("Run job output stream read over");

            logger.info("Wait for run job finish");
            // The exit code of the NORMAL run is stored unchanged as the job return code and shown
            // in the message.
            returnCode = process.waitFor();

            // 设置任务执行结果
            jobExecResult.setJobReturnCode(returnCode);
            jobExecResult.setJobFinish(true);

            jobExecResult.setJobReturnMessage("Job finished.Status=" + returnCode);

            logger.info("Job execute finish,return code is:" + returnCode);

            process.destroy();

            // 3、判断是否需要下载日志
            String jobLogFlag = dsTransJob.getLogFlag();
            logger.info("Job log flag is:" + jobLogFlag);

            // The download runs on its own thread, so the result is returned without waiting for
            // the logs; the thread gets the same project and job string.
            if (jobLogFlag.equals("1"))
            {
                logger.info("Start download log thread");
                new Thread(new DsJobCmdLogDownload(dsJobStr, logger)).start();
            }

            // 4、返回结果
            return jobExecResult;

        }
        catch (IOException e)
        {
            logger.error("Write log error!");
            logger.error(e.getMessage());
            // Covers a failure to start either process, read its output or write a run file; the
            // result is marked unfinished with the DEAL_ERROR code.
            jobExecResult.setJobFinish(false);
            jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE
                .get("DEAL_ERROR")));
            jobExecResult.setJobReturnMessage("Command job io error:" + e.getMessage());
            return jobExecResult;
        }
        catch (InterruptedException e)
        {
            // An interruption is only logged. The result keeps what was filled so far: it is still
            // finished, and its return code is set only if the second wait completed.
            logger.error("Command job interrupted!");
            logger.error(e.getMessage());
        }

        // 默认为执行完成
        return jobExecResult;
    }
}
