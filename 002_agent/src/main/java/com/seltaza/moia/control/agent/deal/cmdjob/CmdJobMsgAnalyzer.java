/*
 * Turns a command-job message into a CmdTransJob. The message is split on the job separator and
 * fields are taken by position: 1–6 name the job, instance, node, type code, deal date and
 * function, 13–15 hold the log flag and the pre and after shells, and 16 lists success return
 * codes. Fields 7–12 are skipped here; DbsJobMsgAnalyzer reads them as database settings.
 */
package com.seltaza.moia.control.agent.deal.cmdjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.exception.MessageAnalyzeException;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

import java.util.ArrayList;
import java.util.List;

public class CmdJobMsgAnalyzer extends AbstractJobMsgAnalyzer {

	public AbstractTransJob analyze(String msgContent) throws MessageAnalyzeException {
		// A limit of -1 keeps trailing empty fields, so index 16 exists even when the last fields
		// are blank. A message with fewer than 17 fields throws ArrayIndexOutOfBoundsException.
		String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR, -1);
		CmdTransJob cmdTransJob = new CmdTransJob();
		cmdTransJob.setJobName(msgContentAry[1]);
		cmdTransJob.setInstNum(msgContentAry[2]);
		cmdTransJob.setTaskNodeName(msgContentAry[3]);
		// The type code is looked up in JOB_TYPE_MAPPING. A code that is not in the map gives a
		// null function type.
		String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]);
		cmdTransJob.setFuncType(jobType);
		cmdTransJob.setDealDate(msgContentAry[5]);
		cmdTransJob.setFuncName(msgContentAry[6]);
		cmdTransJob.setLogFlag(msgContentAry[13]);
		
		cmdTransJob.setPreShell(msgContentAry[14]);
		cmdTransJob.setAfterShell(msgContentAry[15]);
		
		// An empty, blank or "NULL" (in any case) field leaves the success return code list unset.
		if (msgContentAry[16] == null || msgContentAry[16].trim().equals("") || msgContentAry[16].toUpperCase().equals("NULL")) {
			return cmdTransJob;
		}
		// Empty and blank entries are dropped. With two codes around an empty slot, for example,
		// only the two codes reach the list.
		String[] jobRetCodeAry = msgContentAry[16].split(SysConstants.MSG_PARAM_SEPARATOR);
		List<String> jobRetCodeList = new ArrayList<String>();
		for (int i = 0; i < jobRetCodeAry.length; i++) {
			String jobRetCode = jobRetCodeAry[i];
			if (jobRetCode == null || jobRetCode.trim().equals("")) {
				continue;
			}
			jobRetCodeList.add(jobRetCode);
		}
		cmdTransJob.setSuccRetCode(jobRetCodeList);
		return cmdTransJob;
	}

}
