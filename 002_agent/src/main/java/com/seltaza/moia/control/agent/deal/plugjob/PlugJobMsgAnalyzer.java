/*
 * Turns a separator-delimited job message into a PlugTransJob by reading fields at fixed
 * positions: 1 to 10 and 13 to 17, leaving 0, 11 and 12 unread. Fields 16 and 17 are split again
 * on the parameter separator into the success and in-progress code lists.
 */
package com.seltaza.moia.control.agent.deal.plugjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件作业报文解析器，解析AVB下发的报文
 * 
 */
public class PlugJobMsgAnalyzer extends AbstractJobMsgAnalyzer {
    /**
     * 报文解析
     * 
     */
    @Override
    public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException {
        // 报文内容体按报文分隔符分割,获取报文参数数组
        String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR, -1);
        // The -1 limit keeps trailing empty fields, so positions up to 17 exist whenever the
        // message has at least 18 fields. A message with fewer fields raises
        // ArrayIndexOutOfBoundsException.
        PlugTransJob plugTransJob = new PlugTransJob();
        // 作业名称
        plugTransJob.setJobName(msgContentAry[1]);
        // 作业流水号
        plugTransJob.setInstNum(msgContentAry[2]);
        // 作业节点名称
        plugTransJob.setTaskNodeName(msgContentAry[3]);
        // 作业类型
        String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]); 
        // The raw type code from the message is translated through JOB_TYPE_MAPPING before it is
        // stored.
        plugTransJob.setFuncType(jobType);
        // 作业调度日期
        plugTransJob.setDealDate(msgContentAry[5]);
        // 插件类型
        plugTransJob.setPlugType(msgContentAry[6]);
        // 交易调用命令
        plugTransJob.setExecCmd(msgContentAry[7]);
        // 交易状态查询命令
        plugTransJob.setStatCmd(msgContentAry[8]);
        // 交易日志查询命令
        plugTransJob.setLogCmd(msgContentAry[9]);
        // 交易执行停止命令
        plugTransJob.setStopCmd(msgContentAry[10]);
        // 是否记录执行日志
        plugTransJob.setLogFlag(msgContentAry[13]);
        // 执行前操作
        plugTransJob.setPreShell(msgContentAry[14]);
        // 执行后操作
        plugTransJob.setAfterShell(msgContentAry[15]);
        // 成功响应码集合,若无成功响应码集合，则不设置
        if (msgContentAry[16]!=null && !msgContentAry[16].trim().equals("") && !msgContentAry[16].toUpperCase().equals("NULL")) {
            // This branch is reached only when the field is neither blank nor the word NULL in any
            // letter case; otherwise setSuccRetCode is never called.
            String[] jobRetCodeAry = msgContentAry[16].split(SysConstants.MSG_PARAM_SEPARATOR);
            List<String> jobRetCodeList = new ArrayList<String>();
            for (int i=0; i<jobRetCodeAry.length; i++) {
                String jobRetCode = jobRetCodeAry[i];
                // Blank entries are dropped, so sub-fields that split into "0", "" and "4" yield
                // the list [0, 4].
                if (jobRetCode==null || jobRetCode.trim().equals("")) {
                	continue;
                }
                jobRetCodeList.add(jobRetCode);
            }
            plugTransJob.setSuccRetCode(jobRetCodeList);
        }
        // 处理中响应码集合，若无处理中响应码集合，则为空
        if (msgContentAry[17]!=null && !msgContentAry[17].trim().equals("") && !msgContentAry[17].toUpperCase().equals("NULL")) {
            String[] jobDealingCodeAry = msgContentAry[17].split(SysConstants.MSG_PARAM_SEPARATOR);
            List<String> jobDealingCodeList = new ArrayList<String>();
            for (int i=0; i<jobDealingCodeAry.length; i++) {
                String jobDealingCode = jobDealingCodeAry[i];
                if (jobDealingCode==null || jobDealingCode.trim().equals("")) {
                	continue;
                }
                jobDealingCodeList.add(jobDealingCode);
            }
            plugTransJob.setDealingCode(jobDealingCodeList);
        } else {
        	// An explicit null makes PlugJobExecutor accept its first status query result without
        	// looping.
        	plugTransJob.setDealingCode(null);
        }
        return plugTransJob;
    }

}
