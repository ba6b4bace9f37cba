/*
 * Runs as a thread that copies a DS job's event log into the job's output log file through the
 * native DSAPI binding. run() opens the project, then opens the job, adding ".<invocation>" to the
 * name unless jobMultiInvokNum is "0". It reads the job's start and last timestamps, walks the log
 * entries between them, and appends a header line plus the message text for each entry. If the
 * project or the job cannot be opened, it logs and returns without writing anything. After the
 * loop ends or an IOException occurs, the job handle is closed before the project handle.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.constants.JobConstants;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.nativeapi.ds.DSAPI;
import com.seltaza.moia.control.agent.nativeapi.ds.DSCODE;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOB;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOBINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSLOGDETAIL;
import com.seltaza.moia.control.agent.nativeapi.ds.DSLOGEVENT;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPROJECT;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ds log download using api
 */
public class DsJobApiLogDownload implements Runnable{

	private DsTransJob  dsTransJob;
	private JobLogger   logger;
	/**
	 * "0" means the job is opened by its plain name; any other value is appended after a dot as
	 * the invocation id.
	 */
	private String      jobMultiInvokNum;

	public DsJobApiLogDownload(DsTransJob dsTransJob,JobLogger logger,String jobMultiInvokNum){
		this.dsTransJob      = dsTransJob;
		this.logger          = logger;
		this.jobMultiInvokNum = jobMultiInvokNum;
	}

	@Override
	public void run() {
		logger.info("Get job log by api thread run");
		//init handle and struct object
		DSPROJECT projHandle=null;
		DSJOB jobHandle=null;
		String dsJobName = dsTransJob.getFuncName();
		DSJOBINFO.ByReference dsJobInfo = new DSJOBINFO.ByReference();

		//get job project handle
		logger.debug("Get datastage project:"+dsTransJob.getProjName()+" handle");
		projHandle = DSAPI.INSTANCE.DSOpenProjectEx(DSCODE.DSAPI_VERSION, dsTransJob.getProjName());
		if(projHandle==null){
			logger.error("Get datastage project:" + dsTransJob.getProjName() +" handle failed");
			logger.error("Get job log failed, thread exit");
			return;
		}

		//get job handle
		logger.debug("Get datastage job:"+dsJobName+" handle");
		if(jobMultiInvokNum.equals("0"))
		  jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName);
		else
		  jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName+"."+jobMultiInvokNum);
		if(jobHandle==null){
			logger.error("Get datastage job:"+dsJobName+" handle failed");
			logger.error("Get job log failed, thread exit");
			// The project handle is already open at this point and must be released, because no
			// later cleanup runs on this path.
			DSAPI.INSTANCE.DSCloseProject(projHandle);
			return;
		}

		//get job log
		String jobLogPath = logger.getOutputPath();
		logger.info("Job output log path:"+jobLogPath);
		try{
			//append to output log
			SimpleDateFormat dsTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// The stream is opened in append mode, so the DS entries follow whatever the job
			// logger has already written to the same file, in UTF-8.
			BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobLogPath,true), "UTF-8"));
			//look job log between job start and last timestamps
			DSAPI.INSTANCE.DSGetJobInfo(jobHandle, DSCODE.DSJ_JOBSTARTTIMESTAMP, dsJobInfo);
			long dsJobStartTime = dsJobInfo.info.jobStartTime;

			DSAPI.INSTANCE.DSGetJobInfo(jobHandle, DSCODE.DSJ_JOBLASTTIMESTAMP, dsJobInfo);
			long dsJobLastTime = dsJobInfo.info.jobLastTime;

			DSLOGEVENT.ByReference logEvent = new DSLOGEVENT.ByReference();
			DSLOGDETAIL.ByReference logDetail = new DSLOGDETAIL.ByReference();
			// The loop runs while the DS calls return 0; the first nonzero code from
			// DSFindFirstLogEntry or DSFindNextLogEntry ends it.
			int rc = DSAPI.INSTANCE.DSFindFirstLogEntry(jobHandle, 99, dsJobStartTime, dsJobLastTime, 5000, logEvent);

			while(rc==0){
				int logType = logEvent.type;
				// An event type missing from DS_LOG_LEVEL gives null here, which the %-18s format
				// prints as "null".
				String logLevel = JobConstants.DS_LOG_LEVEL.get(String.valueOf(logType));
				// The entry timestamp is in seconds; the 1000L factor makes the product long
				// before it becomes milliseconds for Date.
				String logTime = dsTimeFormat.format(new Date(logEvent.timestamp*1000L));
				// Time is left-aligned in 27 columns and level in 18, then the event id
				// right-aligned in 10, e.g. "event id:        42".
				String logStr = String.format("%-27s%-18sevent id:% 10d",logTime,logLevel,logEvent.eventId);
				bufWriter.write(logStr);
				bufWriter.newLine();
				String logMessage = logEvent.message.getString(0);
				//truncated message, read the full entry
				if(logMessage.indexOf("...")>=0){
					// If DSGetLogEntry fails, nothing is written for this entry's text; rc is
					// overwritten by DSFindNextLogEntry below, so the loop still continues.
					rc = DSAPI.INSTANCE.DSGetLogEntry(jobHandle, logEvent.eventId, logDetail);
					if(rc==0){
						int offset = 0;
						String fullMessage = logDetail.fullMessage.getString(offset);
						// fullMessage holds consecutive NUL-terminated lines ending with an empty
						// one; each step skips the line plus its NUL, e.g. "ab\0cde\0\0" is read
						// at offsets 0, 3 and 7, where the empty string stops the loop.
						while(fullMessage!=null&&!fullMessage.equals("")){
							bufWriter.write("        "+fullMessage);
							bufWriter.newLine();
							offset = offset+(fullMessage.length()+1);
							fullMessage= logDetail.fullMessage.getString(offset);
						}
					}

				}else{
					bufWriter.write("        "+logMessage);
					bufWriter.newLine();
				}
				rc = DSAPI.INSTANCE.DSFindNextLogEntry(jobHandle, logEvent);
				// Flushing after each entry keeps already copied entries in the file even if a
				// later write fails.
				bufWriter.flush();
			}
			bufWriter.close();
			DSAPI.INSTANCE.DSCloseJob(jobHandle);
			DSAPI.INSTANCE.DSCloseProject(projHandle);
		}catch(IOException e){
			logger.error("Write job output log failed:"+jobLogPath);
			logger.error(e.getMessage());
			DSAPI.INSTANCE.DSCloseJob(jobHandle);
			DSAPI.INSTANCE.DSCloseProject(projHandle);
		}
	}
}
