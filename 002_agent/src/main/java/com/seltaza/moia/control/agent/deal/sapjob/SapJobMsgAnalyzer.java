/*
 * Turns one job-execution message into a SapTransJob by splitting it into fixed-position columns.
 * Columns 1 to 20 carry the job identity, function name, parameters, server connection and login
 * settings, repository and server choice, log flag, pre and post shells, and the success return
 * codes. Column 0 is not read. Column 4 is translated through JobConstants.JOB_TYPE_MAPPING, and
 * the parameter and return-code columns are split further into lists.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;
import com.seltaza.moia.control.agent.model.JobParam;
import com.seltaza.moia.control.agent.util.Validate;

import java.util.ArrayList;
import java.util.List;

/**
 * SAP DS消息解析器
 * 
 */
public class SapJobMsgAnalyzer extends AbstractJobMsgAnalyzer {


	@Override
	public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException {
		// The limit -1 keeps trailing empty fields, so a message with empty last columns still
		// yields indexes up to 20. With fewer than 21 fields, an ArrayIndexOutOfBoundsException is
		// thrown.
		String[] cols = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR, -1);
		SapTransJob sapJob = new SapTransJob();
		sapJob.setJobName(cols[1]);
		sapJob.setInstNum(cols[2]);
		sapJob.setTaskNodeName(cols[3]);
		// A code not present in the mapping sets the function type to null.
		String jobType = JobConstants.JOB_TYPE_MAPPING.get(cols[4]);
		sapJob.setFuncType(jobType);
		sapJob.setDealDate(cols[5]);
		sapJob.setFuncName(cols[6]);
		List<JobParam> params = new ArrayList<JobParam>();
		// When the column is empty, the job still gets an empty, non-null parameter list.
		if (Validate.isNotEmpty(cols[7])) {
			String[] paramAry = cols[7].split(SysConstants.MSG_PARAM_SEPARATOR);
			for (String paramStr : paramAry) {
				if (Validate.isEmpty(paramStr))
					continue;
				JobParam jobParam = new JobParam();
				// The limit of 3 keeps any further separators inside the value. For example, with
				// "=" as the separator, "p=name=a=b" gives prefix "p", name "name" and value
				// "a=b". An entry with fewer than two separators throws
				// ArrayIndexOutOfBoundsException.
				String[] strs = paramStr.split(SysConstants.MSG_PARAM_EQUAL, 3);
				jobParam.setParamProfix(strs[0]);
				jobParam.setParamName(strs[1]);
				jobParam.setParamVal(strs[2]);
				params.add(jobParam);
			}
		}
		sapJob.setParams(params);
	
		sapJob.setUrl(cols[8]);
		sapJob.setIp(cols[9]);
		// A non-numeric port column throws NumberFormatException rather than
		// MessageAnalyzeException.
		sapJob.setPort(Integer.valueOf(cols[10]));
		sapJob.setUserName(cols[11]);
		sapJob.setPassword(cols[12]);
		sapJob.setAuthen(cols[13]);
		sapJob.setRepoName(cols[14]);
		sapJob.setServerGroup(cols[15]);
		sapJob.setJobServer(cols[16]);
		sapJob.setLogFlag(cols[17]);
		sapJob.setPreShell(cols[18]);
		sapJob.setAfterShell(cols[19]);
		// When this column is empty, no success-code list is set on the job. Blank entries between
		// separators are skipped.
		if(!Validate.isEmpty(cols[20])){
			String[] retCodeAry = cols[20].split(SysConstants.MSG_PARAM_SEPARATOR);
			List<String> retCodes = new ArrayList<String>();
			for(String retCode: retCodeAry){
				if(Validate.isEmpty(retCode))
					continue;
				retCodes.add(retCode);
			}
			sapJob.setSuccRetCode(retCodes);
		}
		return sapJob;
	}

}
