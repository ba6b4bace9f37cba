/*
 * Stops a plugin job by running its stop command as an external process and reporting the outcome
 * through MoiaUtil.getReturnMsg. The command's merged stdout and stderr are logged line by line
 * and gathered into the description. Exit code 0 maps to flag "1"; a non-zero code or any
 * exception maps to "0".
 */
package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * 停止作业
 * 
 */
public class PlugJobStopper extends AbstractJobStopper {
    private static Logger logger = Logger.getLogger(PlugJobStopper.class);
    // 任务类对象
    private PlugTransJob plugTransJob;
    
    /**
     * 构造函数
     * 
     * @param plugTransJob 任务类对象
     */
    public PlugJobStopper(PlugTransJob plugTransJob) {
        this.setPlugTransJob(plugTransJob);
    }
    
    /**
     * 返回作业停止结果
     */
    @Override
    public String stop() {
        logger.info("Stop job begin:" + plugTransJob.getJobName());
        String returnMsg = "";
        String desc = "";
        try {
            // 执行交易执行停止命令
            ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getCmdStartList(plugTransJob.getStopCmd()));
            logger.info(pb.command().toString());
            pb.redirectErrorStream(true);
            Process process = pb.start();
            // Output is read to end-of-stream before waitFor is called.
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                logger.info(line);
                // Lines are joined with no separator, so the outputs "ok" and "done" become
                // "okdone".
                desc += line;
            }
            br.close();
            int returnCode = process.waitFor();
            logger.info("Stop job return code is:" + returnCode);
            // The collected output becomes the description, with flag "1" only for exit code 0.
            returnMsg = MoiaUtil.getReturnMsg(returnCode == 0 ? "1" : "0", desc);
            process.destroy();
        } catch (IOException e) {
            desc = "Execute stop command error";
            logger.error(desc, e);
            // A failure to start or read the command replaces any output with a fixed description.
            returnMsg = MoiaUtil.getReturnMsg("0", desc);
        } catch (InterruptedException e) {
            desc = "Stop job failed";
            logger.error(desc, e);
            returnMsg = MoiaUtil.getReturnMsg("0", desc);
        }
        return returnMsg;
    }

    /*************************************************************************************************************/
    // getter和setter函数
    /*************************************************************************************************************/
    
    /**
     * 获取插件任务
     * 
     * @return PlugTransJob 插件任务类对象
     */
    public PlugTransJob getPlugTransJob() {
        return plugTransJob;
    }

    /**
     * 设置插件任务
     * 
     * @param plugTransJob 插件任务
     */
    public void setPlugTransJob(PlugTransJob plugTransJob) {
        this.plugTransJob = plugTransJob;
    }
}
