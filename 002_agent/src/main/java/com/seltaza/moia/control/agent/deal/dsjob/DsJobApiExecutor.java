/*
 * Runs one DataStage job through native API handles and reports the outcome in a JobExecResult.
 * execute opens a project handle and then a job handle. When the ds.multi.invok property is "1" it
 * may switch to a named invocation of the job. It then writes run-info files, resets a failed or
 * crashed job, sets limits and parameters under a lock, and starts the run. It polls the status
 * until the job ends or until the shared thread table stops marking this thread as "running". Each
 * early return closes the handles opened so far. The catch blocks release any handle still held
 * and delete the apt file.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.model.JobParam;
import com.seltaza.moia.control.agent.nativeapi.ds.DSAPI;
import com.seltaza.moia.control.agent.nativeapi.ds.DSCODE;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOB;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOBINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPARAM;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPARAMINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPROJECT;
import com.seltaza.moia.control.agent.util.MD5Util;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;
import java.util.List;

/**
 * Executor for a single DataStage transfer job, built with the job description, the name of the
 * worker thread and that job's logger.
 */
public class DsJobApiExecutor extends AbstractJobExecutor {
	
	private DsTransJob dsTransJob;
	/**
	 * Key into GlobalConstants.jobExecuteThreadTable; while polling, any value other than
	 * "running" for this key ends the poll.
	 */
	private String threadName;
	private JobLogger logger;
	
	public DsJobApiExecutor(DsTransJob dsTransJob, String threadName, JobLogger logger) {
		this.dsTransJob = dsTransJob;
		this.threadName = threadName;
		this.logger = logger;
	}

	/**
	 * The return code is one of three things: the DSGetLastError code when an API call fails, the
	 * final DataStage job status when the run ends, or DEAL_ERROR on a thread stop, an apt write
	 * failure or a caught throwable.
	 */
	@Override
	public JobExecResult execute() {
		
		logger.info("Execute job start");
		
		JobExecResult jobExecResult = new JobExecResult();
		
		// Starts as finished. Only the apt-file write failure and the two catch blocks set it to
		// false; API failures return with it still true.
		jobExecResult.setJobFinish(true);
		
		// Declared outside the try so the catch blocks can release them; the normal path nulls
		// them after closing so a later throw does not close them twice.
		DSPROJECT projHandle = null;
		DSJOB jobHandle = null;
		try {
			
			DSJOBINFO.ByReference dsJobInfo = new DSJOBINFO.ByReference();
			String dsJobName = dsTransJob.getFuncName();
			logger.info("dsJobName:" + dsJobName );
			// Stays -1 unless a failure branch overwrites it; the not-runnable exit reports this
			// -1 as its return code.
			int returnCode = -1;
			// Invocation id; it stays "0" unless the job is multi-invokable, and it is written to
			// the jobRun file and passed to the log download.
			String jobMultiInvokNum = "0";

			// 1.获取Project句柄
			logger.debug("Get datastage project:" + dsTransJob.getProjName() + " handle");
			// A null handle means the open failed; the reason is read with DSGetLastError, and
			// nothing needs closing yet.
			projHandle = DSAPI.INSTANCE.DSOpenProjectEx(DSCODE.DSAPI_VERSION, dsTransJob.getProjName());
			if (projHandle == null) {
				// 获取句柄失败退出
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage project:" + dsTransJob.getProjName() + " handle failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSOpenProject(" + dsTransJob.getProjName()
						+ ") failed! errno=" + returnCode);
				return jobExecResult;
			}
			// 2.获取Job句柄
			logger.debug("Get datastage job:" + dsJobName + " handle");
			jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName);
			if (jobHandle == null) {
				// 获取句柄失败退出
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage job:" + dsJobName + " handle failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSOpenJob(" + dsJobName
						+ ") failed! errno=" + returnCode);

				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			
			// 3.判断Job是否multi-invokable，若invokable，获取Job status
			logger.debug("Get global dsjob multi invok and dealing start...");
			// Only the exact property value "1" enables this step; when the property is absent,
			// the job is used under its plain name.
			if ("1".equals(System.getProperty("ds.multi.invok"))) {
				// 3.1获取Job multi invokable
				logger.info("ds.multi.invok = 1");

				logger.debug("Get dsjob multi invok");
				// A nonzero return from DSGetJobInfo marks failure here and in every later call of
				// it.
				if (DSAPI.INSTANCE.DSGetJobInfo(jobHandle,
						DSCODE.DSJ_JOBMULTIINVOKABLE, dsJobInfo) != 0) {
					// 获取失败退出
					returnCode = DSAPI.INSTANCE.DSGetLastError();
					logger.error("Get datastage job:" + dsJobName + " multi invok failed");
					logger.error("DSGetLastError Code is:" + returnCode);
					jobExecResult.setJobReturnCode(returnCode);
					jobExecResult.setJobReturnMessage("CallDSJob: DSGetMultiInvok("
							+ dsJobName + ") failed! errno=" + returnCode);

					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					return jobExecResult;
				}

				// 3.2判断multi invokable value
				logger.info("DS job:" + dsJobName + " multi invok value="
						+ dsJobInfo.info.jobMultiInvokable);
				// For a multi-invokable job, the handle is replaced by one for the invocation
				// "<job>.<id>". The id is the MD5 encoding of task node name plus job name, so job
				// "LoadCust" is opened as "LoadCust.<digest>".
				if (dsJobInfo.info.jobMultiInvokable != 0) {
					// job为可多次调用job

					DSAPI.INSTANCE.DSCloseJob(jobHandle);	// 先关闭Job
					jobHandle = null;		// 获取md5的实例编号
					jobMultiInvokNum = MD5Util.encode(dsTransJob.getTaskNodeName() + dsTransJob.getJobName());
					logger.info("DS job multi invok number:" + jobMultiInvokNum);	
					jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName + "." + jobMultiInvokNum);
					if (jobHandle == null) {
						// 获取句柄失败退出
						returnCode = DSAPI.INSTANCE.DSGetLastError();
						logger.error("Get datastage job:" + dsJobName + " handle failed");
						logger.error("DSGetLastError Code is:" + returnCode);
						jobExecResult.setJobReturnCode(returnCode);
						jobExecResult.setJobReturnMessage("CallDSJob: DSOpenJob(" + dsJobName
										+ ") failed! errno=" + returnCode);

						DSAPI.INSTANCE.DSCloseProject(projHandle);
						return jobExecResult;
					}

					// 获取md5实例的Job status
					if (DSAPI.INSTANCE.DSGetJobInfo(jobHandle, 
							DSCODE.DSJ_JOBSTATUS, dsJobInfo) != 0) {
						logger.debug("Job must be multi invoked, get job status by md5 instance number");
						// 获取Job status失败退出
						returnCode = DSAPI.INSTANCE.DSGetLastError();
						logger.error("Get datastage job:" + dsJobName + " status failed");
						logger.error("DSGetLastError Code is:" + returnCode);
						jobExecResult.setJobReturnCode(returnCode);
						jobExecResult.setJobReturnMessage("CallDSJob: DSGetJobInfo("	+ dsJobName
										+ ") failed! errno=" + returnCode);
						DSAPI.INSTANCE.DSCloseJob(jobHandle);
						DSAPI.INSTANCE.DSCloseProject(projHandle);
						return jobExecResult;
					}
					
					// If the digest-named invocation is already running, the code switches to the
					// invocation named by the instance number. With instance number "3",
					// "LoadCust.3" is opened, and all later steps use that handle and id.
					int jobStatus = dsJobInfo.info.jobStatus;
					if (jobStatus == DSCODE.DSJS_RUNNING) {
						// 任务正在运行，按job的实例编号重开job句柄

						DSAPI.INSTANCE.DSCloseJob(jobHandle);
						jobHandle = null;
						logger.info("Job is running, reopen job by job instance number:" + dsTransJob.getInstNum());	
						jobMultiInvokNum = dsTransJob.getInstNum();
						jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName + "." + jobMultiInvokNum);
						if (jobHandle == null) {
							// 获取句柄失败退出
							returnCode = DSAPI.INSTANCE.DSGetLastError();
							logger.error("Get datastage job:" + dsJobName + " handle failed");
							logger.error("DSGetLastError Code is:" + returnCode);
							jobExecResult.setJobReturnCode(returnCode);
							jobExecResult.setJobReturnMessage("CallDSJob: DSOpenJob(" + dsJobName
											+ ") failed! errno=" + returnCode);
			
							DSAPI.INSTANCE.DSCloseProject(projHandle);
							return jobExecResult;
						}
					}
				}
			}
			
			// 记录project名及实例编号
			MoiaUtil.writeJobRunFile("jobRun", dsTransJob.getJobName(), dsTransJob.getInstNum(), dsTransJob.getProjName(), true);
			// Two records go to the jobRun file keyed by job name and instance number: the project
			// name first, then the invocation id ("0" when not multi-invoked).
			MoiaUtil.writeJobRunFile("jobRun", dsTransJob.getJobName(), dsTransJob.getInstNum(), jobMultiInvokNum, true);
			
			logger.debug("Get global dsjob multi invok and dealing end...");
			
			// 4.获取Job status，处理需要reset的状态
			logger.debug("Get job status and deal failed status start...");
			// 4.1获取Job status
			if (DSAPI.INSTANCE.DSGetJobInfo(jobHandle, DSCODE.DSJ_JOBSTATUS, dsJobInfo) != 0) {
				// 获取Job status失败退出
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage job:" + dsJobName + " status failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSGetJobInfo("
						+ dsJobName + ") failed! errno=" + returnCode);
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			
			// 4.2 不可运行状态直接报错退出
			int jobStatus = dsJobInfo.info.jobStatus;
			// This status is read on whichever handle steps 1–3 left open, plain or invocation.
			logger.info("Job status is:" + jobStatus);	
			// A not-runnable job is never started; it returns with return code -1 and the message
			// "status=98".
			if (jobStatus == DSCODE.DSJS_NOTRUNNABLE) {
				logger.info("DS job :" + dsJobName + " can not be runnable, status is:" + 98);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: Job status is not runnable!"
								+ " status=98");
				
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			// 4.3解锁后重新上锁Job
			DSAPI.INSTANCE.DSUnlockJob(jobHandle);
			// The unlock and relock happen before a reset run may be issued; a lock failure
			// returns without unlocking.
			if (DSAPI.INSTANCE.DSLockJob(jobHandle) != 0) {
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Lock Job:" + dsJobName + " failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSLockJob(" + dsJobName
								+ ") failed! errno=" + returnCode);
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			
			// 4.4 状态为3或96时重置job且等待结束后再继续执行
			if (jobStatus == DSCODE.DSJS_RUNFAILED || jobStatus == DSCODE.DSJS_CRASHED) {
				// Only the run-failed and crashed statuses trigger a reset run. Other statuses go
				// straight to step 5 with the lock from step 4.3 still held.
				logger.info("Job status is:" + jobStatus + ",should be reset");
				logger.info("Reset job");
				if (DSAPI.INSTANCE.DSRunJob(jobHandle, DSCODE.DSJ_RUNRESET) != 0) {
					// 重置失败退出
					returnCode = DSAPI.INSTANCE.DSGetLastError();
					logger.error("Reset Job:" + dsJobName + " failed");
					logger.error("DSGetLastError Code is:" + returnCode);
					jobExecResult.setJobReturnCode(returnCode);
					jobExecResult.setJobReturnMessage("CallDSJob: Reset job failed");

					DSAPI.INSTANCE.DSUnlockJob(jobHandle);
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					return jobExecResult;
				}

				// 4.5 等待reset结束
				DSAPI.INSTANCE.DSWaitForJob(jobHandle);
				// DSWaitForJob blocks until the reset run ends, then the lock is dropped. Step 6
				// locks again before parameters are set.
				DSAPI.INSTANCE.DSUnlockJob(jobHandle);
				
				logger.info("DS job has been resetted");
			}
			logger.debug("Get job status and deal failed status end...");
			
			// 5.设置Job运行相关变量：操作元数据、project/job handler、行数及警告上限
			DSAPI.INSTANCE.DSSetGenerateOpMetaData(jobHandle, 0);	// 不生成操作元数据
			DSAPI.INSTANCE.DSSetDisableProjectHandler(jobHandle, 0);	// 不禁用project handler
			DSAPI.INSTANCE.DSSetDisableJobHandler(jobHandle, 0);		// 不禁用job handler
			DSAPI.INSTANCE.DSSetJobLimit(jobHandle, DSCODE.DSJ_LIMITROWS, 0);		// 行数上限
			// ds.limit.warn defaults to "0". A non-numeric value throws NumberFormatException,
			// which the Exception branch turns into DEAL_ERROR.
			int limitWarn = Integer.parseInt(System.getProperty("ds.limit.warn", "0"));
			DSAPI.INSTANCE.DSSetJobLimit(jobHandle, DSCODE.DSJ_LIMITWARN, limitWarn);	// 设置警告上限，默认为0
			logger.info("Set job warn limit:" + limitWarn);
			
			// 6.上锁，设置job参数
			if (DSAPI.INSTANCE.DSLockJob(jobHandle) != 0) {
				// 上锁失败退出
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Lock Job:" + dsJobName + " failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSLockJob(" + dsJobName
						+ ") failed! errno=" + returnCode);

				DSAPI.INSTANCE.DSCloseJob(jobHandle);
				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			// 6.1参数设置开始
			logger.debug("Set job param start...");
			// Both structures are reused for every parameter; each pass overwrites the type and
			// value set for the previous one.
			DSPARAMINFO.ByReference dsParamInfo = new DSPARAMINFO.ByReference(); // 获取参数类型用结构体
			DSPARAM.ByReference dsParam = new DSPARAM.ByReference();// 设置参数类型用结构体
			// For DSEE jobs, $APT_CONFIG_FILE is appended to this same list, so it is set after
			// all supplied parameters.
			List<JobParam> jobParamList = dsTransJob.getJobParam();
			
			// 6.1.1若为ds ee job，则先创建apt配置文件
			String aptFilePath = "";
			// getFuncType is compared by calling equals on it, so a null type throws into the
			// Exception branch.
			if (dsTransJob.getFuncType().equals("DSEE")) {
				logger.debug("Job is DSEE job, set $APT_CONFIG_FILE");
				logger.info(dsTransJob.getAptCfgFile());
				try {
					// Writes the apt configuration text to a "dsApt" run file and returns its
					// path; if writing fails, aptFilePath is still "" in the messages.
					aptFilePath = MoiaUtil.writeJobRunFile("dsApt", dsTransJob.getJobName(), dsTransJob.getInstNum(), dsTransJob.getAptCfgFile(), false);
				} catch (IOException e) {
					logger.error("Write apt file failed, path:" + aptFilePath);
					logger.error(e.getMessage());
					
					DSAPI.INSTANCE.DSUnlockJob(jobHandle);
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					
					// 设置job执行结果
					jobExecResult.setJobFinish(false);
					// DEAL_ERROR is stored as a string in JOB_STAT_TYPE and parsed to an int here
					// and in the other error branches.
					jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
					jobExecResult.setJobReturnMessage("Write apt file failed:" + aptFilePath);
					return jobExecResult;
				}
				JobParam jobParam = new JobParam();
				jobParam.setParamName("$APT_CONFIG_FILE");
				jobParam.setParamVal(aptFilePath);
				jobParamList.add(jobParam);
			}
			
			// 6.1.2 循环获取job各参数，并设置
			for (JobParam jobParam : jobParamList) {
				logger.debug("Get job param info:" + jobParam.getParamName());	
				
				// Any parameter the job does not accept makes DSGetParamInfo fail, and the job is
				// then not run at all.
				if (DSAPI.INSTANCE.DSGetParamInfo(jobHandle, jobParam.getParamName(), dsParamInfo) != 0) {
					// 获取参数失败退出
					returnCode = DSAPI.INSTANCE.DSGetLastError();
					logger.error("Get datastage job:" + dsJobName + " param:"
							+ jobParam.getParamName() + "  failed");
					logger.error("DSGetLastError Code is:" + returnCode);
					jobExecResult.setJobReturnCode(returnCode);
					jobExecResult.setJobReturnMessage("CallDSJob: DSGetParamInfo("
							+ jobParam.getParamName() + ") failed! errno=" + returnCode);
					DSAPI.INSTANCE.DSUnlockJob(jobHandle);
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					return jobExecResult;
				}
				logger.debug("Get param:" + jobParam.getParamName() + " success");
				
				// 获取参数数据类型
				int paramType = dsParamInfo.paramType;
				logger.debug("Job param type is:" + paramType);
				// Holds the job's default value for the parameter; it is only logged, and the
				// supplied value is what gets set.
				String paramValue = "";
				
				// 默认值处理
				if (paramType == DSCODE.DSJ_PARAMTYPE_INTEGER) {
					paramValue = String.valueOf(dsParamInfo.defaultValue.paramValue.pInt);
				}else if (paramType == DSCODE.DSJ_PARAMTYPE_FLOAT) {
					paramValue = String.valueOf(dsParamInfo.defaultValue.paramValue.pFloat);
				}else if (paramType == DSCODE.DSJ_PARAMTYPE_SET) {	
					// Set-type parameters skip DSSetParam entirely, so a value supplied for them
					// is never applied.
					continue;	// 忽略该类型
				}else {
					paramValue = dsParamInfo.desDefaultValue.paramValue.pString.getString(0);
				}
				logger.debug("Job param value is :" + paramValue);	
				
				// 设置对应类型及值
				dsParam.paramType = paramType;
				// setType picks which member of the native value union is written. Encrypted
				// values go to pEncrypt, integers and floats are parsed, and every other type,
				// including unknown ones, is sent as pString.
				switch (paramType) {
				
				case DSCODE.DSJ_PARAMTYPE_STRING: // String
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();
					break;
				case DSCODE.DSJ_PARAMTYPE_ENCRYPTED: // Encrypted		
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pEncrypt = jobParam.getParamVal();
					break;
				case DSCODE.DSJ_PARAMTYPE_INTEGER: // Int
					dsParam.paramValue.setType(int.class);
					// "12" becomes 12, while "12a" or an empty value throws NumberFormatException,
					// which ends the run through the Exception branch.
					dsParam.paramValue.pInt = Integer.parseInt(jobParam.getParamVal());
					break;
				case DSCODE.DSJ_PARAMTYPE_FLOAT: // Float
					dsParam.paramValue.setType(float.class);
					dsParam.paramValue.pFloat = Float.parseFloat(jobParam.getParamVal());
					break;
				case DSCODE.DSJ_PARAMTYPE_PATHNAME:
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();
					break;
				case DSCODE.DSJ_PARAMTYPE_LIST:
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();	
					break;	
				case DSCODE.DSJ_PARAMTYPE_DATE:
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();
					break;			
				case DSCODE.DSJ_PARAMTYPE_TIME:
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();
					break;
				default:
					dsParam.paramValue.setType(String.class);
					dsParam.paramValue.pString = jobParam.getParamVal();
				}
				
				logger.debug("Get param end ,set param start");
			
				// 设置参数
				if (DSAPI.INSTANCE.DSSetParam(jobHandle, jobParam.getParamName(), dsParam) != 0) {
					// 设置参数失败退出
					returnCode = DSAPI.INSTANCE.DSGetLastError();
					logger.error("Set job :" + dsJobName + " param:"
							+ jobParam.getParamName() + "  failed");
					logger.error("DSGetLastError Code is:" + returnCode);
					jobExecResult.setJobReturnCode(returnCode);
					jobExecResult.setJobReturnMessage("CallDSJob: DSSetParam("
							+ jobParam.getParamName() + ") failed! errno=" + returnCode);
					DSAPI.INSTANCE.DSUnlockJob(jobHandle);
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					return jobExecResult;
				}
				logger.debug("Set job param:" + jobParam.getParamName() + " success");
			}
			logger.debug("Set job param end...");
			
			// 6.2运行job
			logger.debug("DSRunJob start...");
			// Starts a normal run on the locked handle; a start failure unlocks and closes both
			// handles before returning.
			if (DSAPI.INSTANCE.DSRunJob(jobHandle, DSCODE.DSJ_RUNNORMAL) != 0) {
				// 运行job失败退出
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("DS run job failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				jobExecResult.setJobReturnCode(returnCode);
				jobExecResult.setJobReturnMessage("CallDSJob: DSRunJob() failed! errno="
						+ returnCode);
				DSAPI.INSTANCE.DSUnlockJob(jobHandle);
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
				DSAPI.INSTANCE.DSCloseProject(projHandle);
				return jobExecResult;
			}
			logger.debug("DSRunJob end...");

			// 循环获取job执行状态
			logger.debug("Get job run stat by loop start...");
			// The property is in seconds but the value is in milliseconds: the default "5" gives
			// 5000 ms between polls.
			int sleepSecs = Integer.parseInt(System.getProperty("status.loop.between", "5")) * 1000;
			while (true) {
				// The stop check comes before each status query. A null or non-"running" entry
				// sets jobStop and DEAL_ERROR and breaks out of the loop. No stop call is sent to
				// the DataStage job.
				String threadStat = GlobalConstants.jobExecuteThreadTable.get(threadName);
				if (threadStat == null || !threadStat.equals("running")) {
					logger.info("Job deal thread will be stopped");
					jobExecResult.setJobStop(true);
					jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
					jobExecResult.setJobReturnMessage("Job deal thread has been interrupted");
					break;
				}
				if (DSAPI.INSTANCE.DSGetJobInfo(jobHandle, 
						DSCODE.DSJ_JOBSTATUS, dsJobInfo) != 0) {
					// 获取Job status失败退出
					returnCode = DSAPI.INSTANCE.DSGetLastError();
					logger.error("Get datastage job:" + dsJobName + " status failed");
					logger.error("DSGetLastError Code is:" + returnCode);
					jobExecResult.setJobReturnCode(returnCode);
					jobExecResult.setJobReturnMessage("CallDSJob: DSGetJobInfo("
							+ dsJobName + ") failed! errno=" + returnCode);
					DSAPI.INSTANCE.DSUnlockJob(jobHandle);
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					return jobExecResult;
				}
				
				// Any status outside the six listed below, such as running, leads to a sleep and
				// another poll.
				jobStatus = dsJobInfo.info.jobStatus;
				logger.debug("Looping......job status is:" + jobStatus);		
				
				// 按status.loop.between秒循环，当 1或2或3或21或96或97时结束
				if (jobStatus == DSCODE.DSJS_RUNOK	
						|| jobStatus == DSCODE.DSJS_RUNWARN				
						|| jobStatus == DSCODE.DSJS_RUNFAILED		
						|| jobStatus == DSCODE.DSJS_RESET		
						|| jobStatus == DSCODE.DSJS_CRASHED		
						|| jobStatus == DSCODE.DSJS_STOPPED) {
					
					logger.info("Job finished.Status=" + jobStatus);	

					// The final job status is the return code. Run-ok and run-warn are reported as
					// finished; the other four are reported as aborted.
					jobExecResult.setJobReturnCode(jobStatus);
					if (jobStatus == DSCODE.DSJS_RUNOK
							|| jobStatus == DSCODE.DSJS_RUNWARN) {
						jobExecResult
								.setJobReturnMessage("CallDSJob: Job finished.Status="
										+ jobStatus);
					} else {
						jobExecResult.setJobReturnMessage("CallDSJob: Job aborted!Status="
										+ jobStatus);
					}
					
					String jobLogFlag = dsTransJob.getLogFlag();
					logger.info("Job log flag is:" + jobLogFlag);
					// getLogFlag is called with equals, so a null flag throws into the Exception
					// branch. The download gets jobMultiInvokNum so it reads the log of the same
					// invocation, and it runs on its own thread while this method closes its
					// handles.
					if (jobLogFlag.equals("1")) {
						new Thread(new DsJobApiLogDownload(
								dsTransJob, logger, jobMultiInvokNum)).start();
					}
					
					break;
				}
				
				// 未结束继续循环
				Thread.sleep(sleepSecs);
			
			}
			logger.debug("Get job run stat by loop end...");
			
			// Normal exit, also reached after a stop break: the code unlocks and closes the
			// handles, then nulls them so the catch blocks skip them.
			DSAPI.INSTANCE.DSUnlockJob(jobHandle);
			DSAPI.INSTANCE.DSCloseJob(jobHandle);
			DSAPI.INSTANCE.DSCloseProject(projHandle);
			jobHandle = null;
			projHandle = null;
			
			// 删除job apt文件
			if (dsTransJob.getFuncType().equals("DSEE")) {
				// On the normal path the apt file is deleted only for DSEE jobs.
				logger.info("Job finished.Delete apt config file:" + aptFilePath);
				MoiaUtil.deleteJobRunFile("dsApt", dsTransJob.getJobName(), dsTransJob.getInstNum());
			}
			
		} catch (Error ex) {
			ex.printStackTrace();
			if (jobHandle != null) {
				DSAPI.INSTANCE.DSUnlockJob(jobHandle);
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
			}
			if (projHandle != null) {
				DSAPI.INSTANCE.DSCloseProject(projHandle);
			}
			// 设置DS job执行结果
			jobExecResult.setJobFinish(false);
			jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
			String returnMessage = ex.getMessage();
			// Messages over 128 characters are cut to their first 120 plus "...". A 200-character
			// message becomes 123 characters; a 125-character one is kept whole.
			if (ex.getMessage() != null && ex.getMessage().length() > 128) {
				returnMessage = ex.getMessage().substring(0, 120) + "...";
			} 
			jobExecResult.setJobReturnMessage(returnMessage);
			logger.error(ex.getMessage());
			
			// 删除job apt文件
			String jobAptFilePath = MoiaUtil.deleteJobRunFile("dsApt", dsTransJob.getJobName(), dsTransJob.getInstNum());
			logger.info("Delete ds apt file, path:" + jobAptFilePath);
			
		} catch (Exception ex) {
			ex.printStackTrace();
			if (jobHandle != null) {
				DSAPI.INSTANCE.DSUnlockJob(jobHandle);
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
			}
			if (projHandle != null) {
				DSAPI.INSTANCE.DSCloseProject(projHandle);
			}
			// 设置DS job执行结果
			jobExecResult.setJobFinish(false);
			jobExecResult.setJobReturnCode(Integer.parseInt(JobConstants.JOB_STAT_TYPE.get("DEAL_ERROR")));
			String returnMessage = ex.getMessage();
			if (ex.getMessage() != null && ex.getMessage().length() > 128) {
				returnMessage = ex.getMessage().substring(0, 120) + "...";
			} 
			jobExecResult.setJobReturnMessage(returnMessage);
			logger.error(ex.getMessage());
			
			// 删除job apt文件
			String jobAptFilePath = MoiaUtil.deleteJobRunFile("dsApt", dsTransJob.getJobName(), dsTransJob.getInstNum());
			logger.info("Delete ds apt file, path:" + jobAptFilePath);
		}
		
		// Reached after normal completion, a stop break or either catch block; every early failure
		// return before this has already closed its handles.
		return jobExecResult;
	}
	
}
