/*
 * Picks the concrete classes for a job's life cycle and for incoming control commands.
 * createJobDealAnalyzer chooses a parser from the type code in field 4 of the raw message. The
 * parsed job's funcType then drives createJobExecutor and createJobStopper, which cast the job to
 * the subclass matching that type. For DSEE and DSSE jobs both read the ds.execute.mode system
 * property, so executor and stopper pair up as command-line or API variants as long as the
 * property is unchanged between the two calls. createRecCmdDeal separately maps a control command
 * code to its handler.
 */
package com.seltaza.moia.control.agent.factory;

import com.seltaza.moia.control.agent.clm.AbstractRecCmdDeal;
import com.seltaza.moia.control.agent.clm.DsAllGetCmdDeal;
import com.seltaza.moia.control.agent.clm.DsJobGetCmdDeal;
import com.seltaza.moia.control.agent.clm.DsProjGetCmdDeal;
import com.seltaza.moia.control.agent.clm.JobExecuteCmdDeal;
import com.seltaza.moia.control.agent.clm.JobStopCmdDeal;
import com.seltaza.moia.control.agent.clm.LogClearCmdDeal;
import com.seltaza.moia.control.agent.clm.LogListCmdDeal;
import com.seltaza.moia.control.agent.clm.LogUploadCmdDeal;
import com.seltaza.moia.control.agent.clm.ResGetCmdDeal;
import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.deal.AbstractJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.deal.cmdjob.CmdJobExecutor;
import com.seltaza.moia.control.agent.deal.cmdjob.CmdJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.cmdjob.CmdJobStopper;
import com.seltaza.moia.control.agent.deal.cmdjob.CmdTransJob;
import com.seltaza.moia.control.agent.deal.dbsjob.DbsJobExecutor;
import com.seltaza.moia.control.agent.deal.dbsjob.DbsJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.dbsjob.DbsJobStopper;
import com.seltaza.moia.control.agent.deal.dbsjob.DbsTransJob;
import com.seltaza.moia.control.agent.deal.dsjob.DsJobApiExecutor;
import com.seltaza.moia.control.agent.deal.dsjob.DsJobApiStopper;
import com.seltaza.moia.control.agent.deal.dsjob.DsJobCmdExecutor;
import com.seltaza.moia.control.agent.deal.dsjob.DsJobCmdStopper;
import com.seltaza.moia.control.agent.deal.dsjob.DsJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.dsjob.DsTransJob;
import com.seltaza.moia.control.agent.deal.plugjob.PlugJobExecutor;
import com.seltaza.moia.control.agent.deal.plugjob.PlugJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.plugjob.PlugJobStopper;
import com.seltaza.moia.control.agent.deal.plugjob.PlugTransJob;
import com.seltaza.moia.control.agent.deal.sapjob.SapJobExecutor;
import com.seltaza.moia.control.agent.deal.sapjob.SapJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.sapjob.SapJobStopper;
import com.seltaza.moia.control.agent.deal.sapjob.SapTransJob;
import com.seltaza.moia.control.agent.deal.wsjob.WsJobExecutor;
import com.seltaza.moia.control.agent.deal.wsjob.WsJobMsgAnalyzer;
import com.seltaza.moia.control.agent.deal.wsjob.WsTransJob;
import com.seltaza.moia.control.agent.exception.MessageFormatException;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.AbstractTransJob;

/**
 * AgentFactory工厂类
 *
 */
public class MoiaAgentFactory {
	
	/**
	 * 创建作业执行器
	 * 
	 * @param transJob - AbstractTransJob
	 * @param threadName - String
	 * @param jobStartTime - String
	 * @param logger - JobLogger
	 * @return - AbstractJobExecutor
	 */
	public static AbstractJobExecutor createJobExecutor(AbstractTransJob transJob, String threadName, String jobStartTime, JobLogger logger) {
		// Returns null for a funcType outside DSEE, DSSE, CMD, DBS, WS, PLUG and SAP. funcType
		// must be non-null, since equals is called on it directly.
		AbstractJobExecutor jobExecutor = null;
		if(transJob.getFuncType().equals("DSEE")
				||transJob.getFuncType().equals("DSSE")){
			// Only the exact value CMD selects the command-line executor; an unset property or any
			// other value gives the API executor.
			if("CMD".equals(System.getProperty("ds.execute.mode"))){
				jobExecutor = new DsJobCmdExecutor((DsTransJob)transJob,logger);
			}else{
				jobExecutor = new DsJobApiExecutor((DsTransJob)transJob,threadName,  logger);
			}
		}else if(transJob.getFuncType().equals("CMD")) {
			// Each cast assumes the analyzer built the subclass matching funcType; a mismatch
			// throws ClassCastException here rather than later in execution.
			jobExecutor = new CmdJobExecutor((CmdTransJob)transJob,logger);
		}else if(transJob.getFuncType().equals("DBS")) {
			jobExecutor = new DbsJobExecutor((DbsTransJob)transJob, threadName, logger);
		}else if(transJob.getFuncType().equals("WS")) {
			jobExecutor = new WsJobExecutor((WsTransJob)transJob,logger);
		}else if(transJob.getFuncType().equals("PLUG")) {
			// PLUG is the only executor given jobStartTime, and DS API, DBS and PLUG are the only
			// ones given threadName.
			jobExecutor = new PlugJobExecutor((PlugTransJob)transJob, threadName, jobStartTime, logger);
		}else if(transJob.getFuncType().equals("SAP")) {
			jobExecutor = new SapJobExecutor((SapTransJob)transJob,  logger);
		}
		
		return jobExecutor;
	}
	
	
	/**
	 * 创建数据处理器
	 * 
	 * @param msgContent - String
	 * @return - AbstractJobMsgAnalyzer
	 * @throws MessageFormatException : 消息类型解析出错异常
	 */
	public static AbstractJobMsgAnalyzer createJobDealAnalyzer(String msgContent) throws MessageFormatException {
		// Unlike WsJobMsgAnalyzer, no -1 limit is passed, so trailing empty fields are dropped.
		// Only index 4 is read here, so the type code field must be present.
		String[] msgContentAry = msgContent.split(SysConstants.MSG_JOB_EXEC_SPLIT_SEPARATOR);
		// An unmapped type code gives null, which matches no branch below and ends in
		// MessageFormatException.
		String jobType = JobConstants.JOB_TYPE_MAPPING.get(msgContentAry[4]);
		AbstractJobMsgAnalyzer jobMsgAnalyzer = null;
		if("DSEE".equals(jobType)
				||"DSSE".equals(jobType)){
			jobMsgAnalyzer = new DsJobMsgAnalyzer();
		}else if("CMD".equals(jobType)) {
			jobMsgAnalyzer = new CmdJobMsgAnalyzer();
		}else if("DBS".equals(jobType)) {
			jobMsgAnalyzer = new DbsJobMsgAnalyzer();
		}else if("WS".equals(jobType)) {
			jobMsgAnalyzer = new WsJobMsgAnalyzer();
		}else if("PLUG".equals(jobType)) {
			jobMsgAnalyzer = new PlugJobMsgAnalyzer();
		}else if("SAP".equals(jobType)) {
			jobMsgAnalyzer = new SapJobMsgAnalyzer();
		}else{
			// The raw code is reported, not the mapped type, because the mapped value is null or
			// not one of the known types at this point.
			throw new MessageFormatException("Analyze message of jobType error,the jobType code is:"+msgContentAry[4]);
		}
		
		return jobMsgAnalyzer;
	}
	
	/**
	 * 创建CLM命令类工厂类
	 * 
	 * @param cmdCode - String
	 * @return - AbstractRecCmdDeal 命令类处理
	 */
	public static AbstractRecCmdDeal createRecCmdDeal(String cmdCode) {
		AbstractRecCmdDeal abstractRecCmdDeal = null;
		// Codes are compared with values looked up in JOB_CMD_TYPE by fixed keys. A key missing
		// from the map yields null, which equals never matches, so that command would fall through
		// to null.
		if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CLM_JOB_DEAL"))) {
			abstractRecCmdDeal = new JobExecuteCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CLM_RES_REP"))){
			abstractRecCmdDeal = new ResGetCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CLM_LOG_TRANS"))){
			abstractRecCmdDeal = new LogUploadCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CLM_LOG_CLEAR"))){
			abstractRecCmdDeal = new LogClearCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CLM_JOB_STOP"))){
			abstractRecCmdDeal = new JobStopCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CMD_DS_ALL"))){
			abstractRecCmdDeal = new DsAllGetCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CMD_DS_PROJ"))){
			abstractRecCmdDeal = new DsProjGetCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CMD_DS_JOB"))){
			abstractRecCmdDeal = new DsJobGetCmdDeal();
		}else if(cmdCode.equals(JobConstants.JOB_CMD_TYPE.get("CMD_LOG_LIST"))){
			abstractRecCmdDeal = new LogListCmdDeal();
		}
		// Null means the command code has no handler; nothing is thrown from here, so the caller
		// must check.
		return abstractRecCmdDeal;
	}
	
	/**
	 * 创建停止作业的工厂类
	 * 
	 * @param transJob
	 * @return
	 */
	public static AbstractJobStopper createJobStopper(AbstractTransJob transJob) {
		AbstractJobStopper jobStopper = null;
		// Mirrors createJobExecutor, with the same ds.execute.mode check and casts, so a job built
		// for an executor maps to the matching stopper.
		if(transJob.getFuncType().equals("DSEE")
				||transJob.getFuncType().equals("DSSE")){
			if("CMD".equals(System.getProperty("ds.execute.mode"))){
				jobStopper = new DsJobCmdStopper((DsTransJob)transJob);
			}else{
				jobStopper = new DsJobApiStopper((DsTransJob)transJob);
			}
		}else if(transJob.getFuncType().equals("CMD")) {
			jobStopper = new CmdJobStopper((CmdTransJob)transJob);
		}else if(transJob.getFuncType().equals("DBS")) {
			jobStopper = new DbsJobStopper((DbsTransJob)transJob);
		}else if(transJob.getFuncType().equals("WS")) {
			// ws没有stop
		}else if(transJob.getFuncType().equals("PLUG")) {
			jobStopper = new PlugJobStopper((PlugTransJob)transJob);
		}else if(transJob.getFuncType().equals("SAP")) {
			jobStopper = new SapJobStopper((SapTransJob)transJob);
		}
		// WS jobs and unknown funcTypes yield null, so a caller stopping a job must allow for no
		// stopper.
		return jobStopper;
	}
}
