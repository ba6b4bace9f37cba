/*
 * Stops a running DS job through the native DSAPI binding and reports the result as a MoiaUtil
 * return message. stop() reads the invocation id from the job's run file, opens the project and
 * then the job, and goes on only if the job status is DSJS_RUNNING. It then calls DSStopJob
 * followed by DSWaitForJob. Each failing native step reads DSGetLastError, closes the handles
 * opened so far, and returns a "0" message carrying the errno. Success returns "1" with an empty
 * description, and run-file read errors and thrown Errors or Exceptions also become "0" messages.
 */
package com.seltaza.moia.control.agent.deal.dsjob;

import com.seltaza.moia.control.agent.deal.AbstractJobStopper;
import com.seltaza.moia.control.agent.nativeapi.ds.DSAPI;
import com.seltaza.moia.control.agent.nativeapi.ds.DSCODE;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOB;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOBINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPROJECT;
import com.seltaza.moia.control.agent.util.MoiaUtil;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * datastage job stop class
 *
 */
public class DsJobApiStopper extends AbstractJobStopper{

	private static Logger logger = Logger.getLogger(DsJobApiStopper.class);
	private DsTransJob dsTransJob;

	public DsJobApiStopper(DsTransJob dsTransJob){
		setDsTransJob(dsTransJob);
	}

	@Override
	public String stop() {
		logger.info("Stop job begin:"+dsTransJob.getJobName());

		String jobName = dsTransJob.getJobName();
		String instNum = dsTransJob.getInstNum();
		try{
			// The third line of the run file (index 2) holds the invocation id; a file with fewer
			// lines throws IndexOutOfBoundsException, which the generic Exception catch turns into
			// a "0" message.
			List<String> jobRunFile = MoiaUtil.getJobFileContent("jobRun", jobName, instNum);
			String jobMultiInvokNum = jobRunFile.get(2);
		    //init handle struct object
			DSJOBINFO.ByReference dsJobInfo = new DSJOBINFO.ByReference();
			DSPROJECT projHandle = null;
			DSJOB jobHandle = null;
			String dsJobName = dsTransJob.getFuncName();
			int returnCode = -1;
			
			//get job project handle
			logger.info("Get job project handle");
			projHandle = DSAPI.INSTANCE.DSOpenProjectEx(DSCODE.DSAPI_VERSION, dsTransJob.getProjName());
			if(projHandle==null){
				// The error code is read right after the failed call, before any close call is
				// made.
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage project:"+dsTransJob.getProjName()+" handle failed");
				logger.error("DSGetLastError Code is:"+returnCode);
				String desc = "CallDSJob: DSOpenProject("+dsTransJob.getProjName()+") failed! errno="+returnCode+"";
				String returnMsg = MoiaUtil.getReturnMsg("0", desc);
				return returnMsg;
			}

			//get job handle
			if(!jobMultiInvokNum.equals("0"))
				dsJobName = dsJobName+"."+jobMultiInvokNum;
			logger.info("Get job handle");
			jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, dsJobName);
			if(jobHandle==null){
				returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage job:"+dsJobName+" handle failed");
				logger.error("DSGetLastError Code is:"+returnCode);
				String desc = "CallDSJob: DSOpenJob("+dsJobName+") failed! errno="+returnCode+"";
				DSAPI.INSTANCE.DSCloseProject(projHandle);	
				String returnMsg = MoiaUtil.getReturnMsg("0", desc);
				return returnMsg;		
			}
			
			//get job status
			logger.info("Get job status");
			int rc = DSAPI.INSTANCE.DSGetJobInfo(jobHandle, DSCODE.DSJ_JOBSTATUS, dsJobInfo);
		    if(rc!=0){
		       returnCode = DSAPI.INSTANCE.DSGetLastError(); 
		       logger.error("Get datastage job:"+dsJobName+" status failed");
			   logger.error("DSGetLastError Code is:"+returnCode);
			   String desc = "CallDSJob: DSGetJobInfo("+dsJobName+") failed! errno="+returnCode+"";
			   DSAPI.INSTANCE.DSCloseJob(jobHandle);
			   DSAPI.INSTANCE.DSCloseProject(projHandle);	
			   String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			   return returnMsg;
		    }else{
			    int jobStatus = dsJobInfo.info.jobStatus;
			    //if job status is not running
			    if(jobStatus!=DSCODE.DSJS_RUNNING){
				    DSAPI.INSTANCE.DSCloseJob(jobHandle);
				    DSAPI.INSTANCE.DSCloseProject(projHandle);
				    String desc = "Job is not running status";
				    logger.info(desc);
				    String returnMsg = MoiaUtil.getReturnMsg("0", desc);
					return returnMsg;
			    }
			    
			    //try stop job
			    rc = DSAPI.INSTANCE.DSStopJob(jobHandle);
			    if(rc!=0){
			    	returnCode = DSAPI.INSTANCE.DSGetLastError();
			    	logger.error("Ds stop job:"+dsJobName+" failed");
					logger.error("DSGetLastError Code is:"+returnCode);
					String desc = "CallDSJob: DSStopJob("+dsJobName+") failed! errno="+returnCode+"";
					DSAPI.INSTANCE.DSCloseJob(jobHandle);
					DSAPI.INSTANCE.DSCloseProject(projHandle);
					String returnMsg = MoiaUtil.getReturnMsg("0", desc);
					return returnMsg;
			    }
			    
			    //wait for stop status
			    rc = DSAPI.INSTANCE.DSWaitForJob(jobHandle);
			    if(rc!=0){
			    	   returnCode = DSAPI.INSTANCE.DSGetLastError();
			    	   logger.error("Ds wait for job:"+dsJobName+" failed");
					   logger.error("DSGetLastError Code is:"+returnCode);
					   String desc = "CallDSJob: DSWaitForJob("+dsJobName+") failed! errno="+returnCode+"";
					   DSAPI.INSTANCE.DSCloseJob(jobHandle);
					   DSAPI.INSTANCE.DSCloseProject(projHandle);
					   String returnMsg = MoiaUtil.getReturnMsg("0", desc);
					   return returnMsg;
			    }
			    DSAPI.INSTANCE.DSCloseJob(jobHandle);
			    DSAPI.INSTANCE.DSCloseProject(projHandle);
			    String returnMsg = MoiaUtil.getReturnMsg("1", "");
				return returnMsg;
		    }
		} catch (IOException e1) {
			String desc = "Read job run file error";
			logger.error(desc, e1);
			String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			return returnMsg;
		} catch (Error e){
			logger.error(e.getMessage());
			String desc = e.getMessage();
			// Messages longer than 128 characters are cut to their first 120 plus "...", e.g. a
			// 200-character message becomes 123 characters; a null message is passed on as null.
			if(desc!=null && desc.length()>128)
				desc = e.getMessage().substring(0, 120) + "...";
			String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			return returnMsg;
		} catch (Exception e){
			logger.error(e.getMessage());
			String desc = e.getMessage();
			if(desc!=null && desc.length()>128)
				desc = e.getMessage().substring(0, 120) + "...";
			String returnMsg = MoiaUtil.getReturnMsg("0", desc);
			return returnMsg;
		}
	}

	public DsTransJob getDsTransJob() {
		return dsTransJob;
	}

	public void setDsTransJob(DsTransJob dsTransJob) {
		this.dsTransJob = dsTransJob;
	}
	
}
