/*
 * Turns one delimited web service job message into a WsTransJob by reading fixed field positions,
 * mapping the type code in field 4 through JOB_TYPE_MAPPING, and splitting two list fields. Field
 * 8 holds parameters: entries with the -BA prefix become HTTP basic authentication settings, and
 * the rest become JobParam entries. Field 16 holds the accepted return codes.
 */
package com.seltaza.moia.control.agent.deal.wsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.ArrayList;
import java.util.List;

/**
 * webservice消息解析类
 * 
 */
public class WsJobMsgAnalyzer extends AbstractJobMsgAnalyzer{

	/**
	 * 处理解析逻辑
	 * 
	 * @param msgContent
	 * @return
	 * @throws MessageAnalyzeException
	 */
	@Override
	public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException {
		// The -1 limit keeps trailing empty fields, so a message ending in empty fields still has
		// every position up to 16 to read. Fields 0, 7 and 9 to 12 are not read here.
		String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR,-1);
		
		//封装WsTransJob
		WsTransJob wsTransJob = new WsTransJob();
		wsTransJob.setJobName(msgContentAry[1]);
		wsTransJob.setInstNum(msgContentAry[2]);
		wsTransJob.setTaskNodeName(msgContentAry[3]);
		String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]);
		wsTransJob.setFuncType(jobType);
		wsTransJob.setDealDate(msgContentAry[5]);
		wsTransJob.setFuncName(msgContentAry[6]);
		
		//循环封装执行参数
		List<JobParam> jobParamList=new ArrayList<JobParam>();
		// A blank value, or the literal NULL in any case, means no parameters, and the job gets an
		// empty list rather than null.
		if(msgContentAry[8] != null 
				&& !msgContentAry[8].trim().equals("")
				&& !msgContentAry[8].toUpperCase().equals("NULL")){
			String[] jobParamAry = msgContentAry[8].split(SysConstants.MSG_PARAM_SEPARATOR);
			for(String jobParamStr : jobParamAry) {
				if(jobParamStr!=null && !jobParamStr.trim().equals("")){
					// Each entry is prefix, name, value in that order. The limit of 3 keeps any
					// further equal separators inside the value, so a value such as a=b survives
					// whole.
					String[] paramPropAry = jobParamStr.split(SysConstants.MSG_PARAM_EQUAL, 3);
					String paramProfix=paramPropAry[0];
					String paramName = paramPropAry[1];
					String paramVal = paramPropAry[2];
					
					//判断是否为webservice http的验证信息
					if(paramProfix!=null && !"".equals(paramProfix) && paramProfix.toUpperCase().equals("-BA")){
						wsTransJob.setBasicAuthFlag(true);
						if(paramName!=null && paramName.toUpperCase().equals("USER")){
							wsTransJob.setBasicAuthUser(paramVal);
						}else if(paramName!=null && paramName.toUpperCase().equals("PASS")){
							wsTransJob.setBasicAuthPass(paramVal);
						}
					}else{//如果不为basic authentication相关的参数，则保存到jobParamList
						JobParam jobParam = new JobParam();
						jobParam.setParamName(paramName);
						jobParam.setParamVal(paramVal);
						jobParamList.add(jobParam);
					}
					
				}
			}
		}
		wsTransJob.setJobParam(jobParamList);
		
		wsTransJob.setLogFlag(msgContentAry[13]);
		wsTransJob.setPreShell(msgContentAry[14]);
		wsTransJob.setAfterShell(msgContentAry[15]);
		
		//封装jobRetCode
		if(msgContentAry[16] != null 
				&& !msgContentAry[16].trim().equals("")
				&& !msgContentAry[16].toUpperCase().equals("NULL")){
			String[] jobRetCodeAry = msgContentAry[16].split(SysConstants.MSG_PARAM_SEPARATOR);
			List<String> jobRetCodeList = new ArrayList<String>();
			for(int i=0; i<jobRetCodeAry.length; i++) {
				String jobRetCode = jobRetCodeAry[i];
				if(jobRetCode!=null && !jobRetCode.trim().equals("")){
					jobRetCodeList.add(jobRetCode);
				}
			}
			
			wsTransJob.setSuccRetCode(jobRetCodeList);
		}
		
		return wsTransJob;
	}

}
