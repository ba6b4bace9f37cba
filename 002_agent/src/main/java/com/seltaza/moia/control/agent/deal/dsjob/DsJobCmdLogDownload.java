/*
 * Fetches a range of dsjob event log entries for a job and appends them to the job's output log
 * file. A dsjob -logsum call limited to two STARTED events gives a start and an end event id. Then
 * dsjob -logdetail prints the events between them, and those lines are written to the path from
 * JobLogger.getOutputPath. It runs as a Runnable on a thread started by DsJobCmdExecutor and
 * catches its own IO and interruption errors, so they only reach the log.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.util.ProcessUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Ds任务命令行方式日志下载类
 * 
 */
public class DsJobCmdLogDownload implements Runnable
{
    /**
     * The " PROJECT JOB" string built by the executor, with a leading space. It is appended
     * directly to each dsjob command.
     */
    private String dsJobStr;
    private JobLogger logger;

    /**
     * 构造函数
     * 
     * @param dsJobStr
     *            工程名 + 作业名
     * @param logger
     *            日志对象
     */
    public DsJobCmdLogDownload(String dsJobStr, JobLogger logger)
    {
        this.dsJobStr = dsJobStr;
        this.logger = logger;
    }

    /**
     * 线程启动执行
     * 
     */
    @Override
    public void run()
    {
        logger.info("Get job log by cmd thread run");
        try
        {
            // 获取log
            String cmdStr = "dsjob -logsum -type STARTED -max 2 " + dsJobStr;
            logger.info("Logsum cmd:" + cmdStr);
            Process process = null;
            ProcessBuilder pb = new ProcessBuilder(ProcessUtil.getCmdStartList(cmdStr));
            pb.redirectErrorStream(true);
            process = pb.start();

            // 获取本次调用的进程pid
            int pid = ProcessUtil.getPid(process);
            logger.info("Cmd job pid is:" + pid);

            InputStream is = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            // 第1行和第3行非空输出的首列为事件id
            String line = null;
            // Counts only non-blank lines, so blank lines in the listing do not shift which lines
            // supply the ids.
            int lineCount = 0;

            String startEventId = "";
            String endEventId = "";
            logger.info("dsjob logsum output:");
            while ((line = br.readLine()) != null)
            {
                if (line != null && (!"".equals(line.trim())))
                {
                    lineCount++;
                    logger.info(line);

                    if (lineCount == 1)
                    {
                        // Splitting on whitespace takes the first column. A line that starts with
                        // whitespace gives an empty first token, which leaves the id empty.
                        startEventId = line.split("\\s+")[0];
                    }
                    else if (lineCount == 3)
                    {
                        endEventId = line.split("\\s+")[0];
                    }
                }
            }
            is.close();
            br.close();

            // 等待命令运行结束
            logger.info("Wait for logsum cmd finish");
            int returnCode = process.waitFor();
            logger.info("Logsum cmd return code:" + returnCode);

            logger.info("Start event id:" + startEventId);
            logger.info("End event id:" + endEventId);

            process.destroy();

            // Fewer than three non-blank lines, or an empty first column, leaves an id empty and
            // ends the thread without running logdetail.
            if ("".equals(startEventId) || "".equals(endEventId))
            {
                logger.error("Start or End event id is null, return");
                return;
            }

            // 写入目标日志文件
            cmdStr = "dsjob -logdetail " + dsJobStr + " " + startEventId + " " + endEventId;
            logger.info("Logdetail cmd:" + cmdStr);

            process = null;
            pb = new ProcessBuilder(ProcessUtil.getCmdStartList(cmdStr));
            pb.redirectErrorStream(true);

            process = pb.start();

            // 获取本次调用的进程pid
            pid = ProcessUtil.getPid(process);
            logger.info("Cmd job pid is:" + pid);

            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));

            String jobLogPath = logger.getOutputPath();
            logger.info("Job output log path:" + jobLogPath);

            // 写入日志文件
            BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobLogPath, true),
                "UTF-8"));

            // The file is opened in append mode as UTF-8, so detail lines follow what the log
            // already holds, and each line is flushed as it is written.
            while ((line = br.readLine()) != null)
            {
                if (line != null)
                {
                    bufWriter.write(line);
                    bufWriter.newLine();
                    bufWriter.flush();
                }
            }

            bufWriter.close();
            is.close();
            br.close();

            logger.info("Wait for logdetail cmd finish");
            returnCode = process.waitFor();
            logger.info("Logdetail cmd return code:" + returnCode);

            process.destroy();

        }
        catch (IOException e)
        {
            // An IOException from either command or from the file write is only logged; nothing
            // reports it back to the executor.
            logger.error("Write job output log failed");
            logger.error(e.getMessage());
        }
        catch (InterruptedException e)
        {
            logger.error("Command job interrupted!");
            logger.error(e.getMessage());
        }

    }
}
