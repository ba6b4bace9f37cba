/*
 * Stops a running dsjob job by rebuilding the job name DsJobCmdExecutor used and issuing dsjob
 * -stop. The suffix is read from the jobRun file the executor wrote, so stopping relies on that
 * file having been written. The command's non-blank output is collected as the description. Exit
 * code 0 yields a "1" status from MoiaUtil.getReturnMsg and any other code yields "0". Caught
 * errors also return a "0" message instead of throwing.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Ds命令行方式作业停止器
 * 
 */
public class DsJobCmdStopper extends AbstractJobStopper
{

    private static Logger logger = Logger.getLogger(DsJobCmdStopper.class);
    // DS作业对象
    private DsTransJob dsTransJob;

    /**
     * <p>
     * 构造函数
     * </p>
     * 
     * @param dsTransJob
     */
    public DsJobCmdStopper(DsTransJob dsTransJob)
    {
        this.setDsTransJob(dsTransJob);
    }

    /**
     * <p>
     * 命令行方式停止作业
     * <p>
     * 
     * @return ds任务停止结果
     * 
     */
    @Override
    public String stop()
    {
        logger.info("Stop job begin:" + dsTransJob.getJobName());

        String projName = dsTransJob.getProjName();
        String jobName = dsTransJob.getJobName();
        String instNum = dsTransJob.getInstNum();
        String dsJobName = dsTransJob.getFuncName(); // ds中的真实作业名称

        String desc = "";

        try
        {
            // 获取job_run文件第3行
            List<String> jobRunFile = MoiaUtil.getJobFileContent("jobRun", jobName, instNum);

            // Element 2 is the suffix the executor appended after the pid. "0" means the job ran
            // under its plain function name; otherwise LOAD becomes LOAD.<suffix>.
            String jobMultiInvokNum = jobRunFile.get(2);
            if (!jobMultiInvokNum.equals("0"))
            {
                dsJobName = dsJobName + "." + jobMultiInvokNum;
            }

            String cmdStr = "dsjob -stop " + projName + " " + dsJobName;

            Process process = null;
            ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getCmdStartList(cmdStr));
            pb.redirectErrorStream(true);

            logger.debug("Execute stop job cmd:" + cmdStr);
            process = pb.start();

            // 获取本次调用的进程pid
            int pid = ProcessUtil.getPid(process);
            logger.info("Cmd job pid is:" + pid);

            InputStream is = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = br.readLine()) != null)
            {
                if ((line != null) && (!"".equals(line.trim())))
                {
                    logger.info(line);
                    // Lines are joined with no separator, so output lines "a" and "b" give "ab".
                    desc = desc + line;
                }
            }
            is.close();
            br.close();
            logger.info("Job output stream read over");

            int returnCode = process.waitFor();
            logger.info("Stop job return code is:" + returnCode);

            String returnMsg = null;
            if (returnCode == 0)
            {
                returnMsg = MoiaUtil.getReturnMsg("1", desc);
            }
            else
            {
                returnMsg = MoiaUtil.getReturnMsg("0", desc);
            }

            process.destroy();

            return returnMsg;
        }
        catch (IOException e)
        {
            // Any IOException, including a failure to start dsjob, is reported with this same
            // text.
            desc = "Read job run file error";
            logger.error(desc, e);
            String returnMsg = MoiaUtil.getReturnMsg("0", desc);
            return returnMsg;
        }
        catch (InterruptedException e)
        {
            desc = "Stop job failed";
            logger.error(desc, e);
            String returnMsg = MoiaUtil.getReturnMsg("0", desc);
            return returnMsg;
        }
    }

    public DsTransJob getDsTransJob()
    {
        return dsTransJob;
    }

    public void setDsTransJob(DsTransJob dsTransJob)
    {
        this.dsTransJob = dsTransJob;
    }

}
