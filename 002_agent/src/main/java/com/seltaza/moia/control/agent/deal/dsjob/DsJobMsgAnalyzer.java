/*
 * Turns a separator-delimited job message into a DsTransJob by taking fields at fixed positions.
 * The parameter field is broken into name/value JobParam objects, and the success exit codes are
 * split into a list. The function type is translated through JobConstants.JOB_TYPE_MAPPING. Field
 * 18 is read as the apt configuration only when the mapped type is "DSEE", and field 17 is never
 * read. The result supplies DsJobCmdExecutor and DsJobCmdStopper.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.ArrayList;
import java.util.List;

/**
 * DS任务的消息分析器
 * 
 */
public class DsJobMsgAnalyzer extends AbstractJobMsgAnalyzer
{

    /**
     * 解析ds任务消息
     * 
     * @param msgContent
     *            消息内容
     * 
     * @return 任务实例
     * 
     * @throws MessageAnalyzeException
     * 
     */
    @Override
    public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException
    {
        // ds任务消息
        // [0]消息类型标志[1]作业名[2]inst_num[3]节点名[4]功能类型[5]处理日期[6]功能名[7]工程名[8]参数串[9]ds服务名[10]ds域名[11]用户名[12]密码[13]下载日志标志
        // [14]前执行脚本[15]执行后脚本[16]成功退出码[18]apt文件
        String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR, -1);

        // 封装实例对象
        DsTransJob dsTransJob = new DsTransJob();

        // 设置共用字段
        // 设置作业名
        dsTransJob.setJobName(msgContentAry[1]);
        // 设置inst_num
        dsTransJob.setInstNum(msgContentAry[2]);
        // 设置任务节点名
        dsTransJob.setTaskNodeName(msgContentAry[3]);
        // 设置功能类型
        String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]);
        dsTransJob.setFuncType(jobType);
        // 设置处理日期
        dsTransJob.setDealDate(msgContentAry[5]);
        // 设置功能名
        dsTransJob.setFuncName(msgContentAry[6]);
        // 设置工程名
        dsTransJob.setProjName(msgContentAry[7]);
        // 设置参数串
        List<JobParam> jobParamList = new ArrayList<JobParam>();
        // The parameter field counts as empty when blank or equal to NULL in any letter case. The
        // list is then left empty rather than null, so the executor can still iterate and extend
        // it.
        if (msgContentAry[8] != null && !msgContentAry[8].trim().equals("")
            && !msgContentAry[8].toUpperCase().equals("NULL"))
        {
            String[] jobParamAry = msgContentAry[8].split(SysConstants.MSG_PARAM_SEPARATOR);
            for (int i = 0; i < jobParamAry.length; i++)
            {
                String jobParamStr = jobParamAry[i];
                // Blank pieces between separators are skipped, so doubled separators add no empty
                // parameter.
                if (jobParamStr != null && !jobParamStr.trim().equals(""))
                {
                    // 初始化参数对象
                    JobParam jobParam = new JobParam();

                    // 分解参数名和参数值
                    String[] paramAry = jobParamStr.split(SysConstants.MSG_PARAM_EQUAL);
                    // String.split drops trailing empty strings, so an entry with nothing after
                    // the separator gives one element and an empty value. An entry holding two
                    // separators gives three elements and also gets an empty value, dropping its
                    // text after the first separator.
                    jobParam.setParamName(paramAry[0]);

                    // 参数值为空的情况
                    if (paramAry.length == 2)
                    {
                        jobParam.setParamVal(paramAry[1]);
                    }
                    else
                    {
                        jobParam.setParamVal("");
                    }

                    // 将参数对象放入List中
                    jobParamList.add(jobParam);
                }
            }
        }
        dsTransJob.setJobParam(jobParamList);
        // 设置ds任务定义的ds服务
        dsTransJob.setDsServer(msgContentAry[9]);
        // 设置ds域名
        dsTransJob.setDsDomain(msgContentAry[10]);
        // 设置DS用户名
        dsTransJob.setDsUser(msgContentAry[11]);
        // 设置用户密码
        dsTransJob.setDsPwd(msgContentAry[12]);
        // 设置log日志下载标志
        dsTransJob.setLogFlag(msgContentAry[13]);
        // 设置前执行脚本
        dsTransJob.setPreShell(msgContentAry[14]);
        // 设置后执行脚本
        dsTransJob.setAfterShell(msgContentAry[15]);
        // 设置任务成功退出码
        if (msgContentAry[16] != null && !msgContentAry[16].trim().equals("")
            && !msgContentAry[16].toUpperCase().equals("NULL"))
        {
            // A blank or NULL field leaves succRetCode unset on the job. Otherwise blank pieces
            // are skipped, so only non-blank codes are listed.
            String[] jobRetCodeAry = msgContentAry[16].split(SysConstants.MSG_PARAM_SEPARATOR);
            List<String> jobRetCodeList = new ArrayList<String>();
            for (int i = 0; i < jobRetCodeAry.length; i++)
            {
                String jobRetCode = jobRetCodeAry[i];
                if (jobRetCode != null && !jobRetCode.trim().equals(""))
                {
                    jobRetCodeList.add(jobRetCode);
                }
            }
            dsTransJob.setSuccRetCode(jobRetCodeList);
        }

        // DSEE 任务和DS任务具有差异的部分
        if (jobType.equals("DSEE"))
        {
            // 设置apt文件
            dsTransJob.setAptCfgFile(msgContentAry[18]);
        }
        else
        {
            // 设置apt文件
            dsTransJob.setAptCfgFile(null);
        }
        // The message was split with limit -1, so trailing empty fields keep their positions and
        // an empty field 18 gives an empty apt string instead of a shorter array.
        return dsTransJob;
    }

}
