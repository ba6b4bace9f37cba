/*
 * Answers a request that names a DataStage project and streams back its jobs and their parameters
 * through the native DSAPI. The work runs in three phases. First it opens the project and probes
 * every job in its job list. Then it reopens each job that opened to read its parameter names.
 * Last it reads each parameter's type, help text and default value. All result lines are buffered
 * in lists and sent only after the native calls finish and the project handle is closed. Job lines
 * go out first, each tagged "2" and followed by an empty "1" terminator, then parameter lines the
 * same way. An error before that point sends a single "0" reply and returns.
 */
package com.seltaza.moia.control.agent.clm;

import com.seltaza.moia.control.agent.constants.SysConstants;
import com.seltaza.moia.control.agent.nativeapi.ds.DSAPI;
import com.seltaza.moia.control.agent.nativeapi.ds.DSCODE;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOB;
import com.seltaza.moia.control.agent.nativeapi.ds.DSJOBINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPARAMINFO;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPROJECT;
import com.seltaza.moia.control.agent.nativeapi.ds.DSPROJECTINFO;
import com.seltaza.moia.control.agent.util.MoiaUtil;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

public class DsJobGetCmdDeal extends AbstractRecCmdDeal{
	private static Logger logger = Logger.getLogger(DsProjGetCmdDeal.class);
    
	@Override
	public void cmdDeal(String msgContent, IoSession session) {

		//datastage 项目句柄
		DSPROJECT projHandle = null;
		//datastage jod 句柄
		DSJOB jobHandle = null;

		//接收到的项目
		String dsProjName = msgContent.split(SysConstants.MSG_BODY_SPLIT_SEPARATOR)[1];

		logger.info("Get project:"+dsProjName+"'s job list and param");
		try{
			logger.info("Get project handler");
			// Every later native call needs the project handle. When it is null, the cause is read
			// from DSGetLastError, logged, and only a "0" reply is sent.
			projHandle = DSAPI.INSTANCE.DSOpenProjectEx(DSCODE.DSAPI_VERSION, dsProjName);
			if(projHandle == null) {
				int returnCode = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage project:"+dsProjName+" handle failed");
				logger.error("DSGetLastError Code is:" + returnCode);
				String sendMsg = MoiaUtil.getReturnMsg("0", "Open project failed");
				logger.info("Return message:"+sendMsg);
				session.write(sendMsg);
				return;
			}
			logger.info("Get project handler success");

			DSPROJECTINFO.ByReference dsProjInfo = new DSPROJECTINFO.ByReference();
			DSJOBINFO.ByReference dsJobInfo = new DSJOBINFO.ByReference();
			DSPARAMINFO.ByReference dsParamInfo = new DSPARAMINFO.ByReference();

			//获取项目信息
			int returnCode = DSAPI.INSTANCE.DSGetProjectInfo(projHandle, DSCODE.DSJ_JOBLIST, dsProjInfo);
			// A nonzero return from DSGetProjectInfo with DSJ_JOBLIST means the job list cannot be
			// read, so the request ends here with a "0" reply.
			if(returnCode !=0 ) {
				int rc = DSAPI.INSTANCE.DSGetLastError();
				logger.error("Get datastage project:"+dsProjName+" info failed");
				logger.error("DSGetLastError Code is:" + rc);
				String sendMsg = MoiaUtil.getReturnMsg("0", "Get ds project info failed");
				logger.info("Return message:"+sendMsg);
				session.write(sendMsg);
				return;
			}
			logger.info("Get project info success");
			// jobList holds consecutive NUL-terminated names and ends with an empty string; offset
			// is a byte position into it. For example, "A\0BC\0\0" yields A at 0, then BC at 2,
			// then an empty string at 5, which ends the loop.
			Pointer jobListPointer = dsProjInfo.info.jobList;   
			int offset = 0;

			// validJobList keeps only the names that opened. returnJobList keeps one line per job,
			// including failed ones, and returnParamList keeps one line per reported parameter.
			List<String> validJobList = new ArrayList<>();
			List<String> returnJobList = new ArrayList<String>();
			List<String> returnParamList = new ArrayList<String>();

			//获取job执行信息
			logger.info("Get job list");
			for(;;){
				String jobName  ;
				// On Windows the names are decoded as GBK, and elsewhere with the platform default
				// charset. The same charset is used again below to count bytes.
				if(Platform.isWindows() || Platform.isWindowsCE()){
					jobName = jobListPointer.getString(offset, "GBK");
				}else{
					jobName = jobListPointer.getString(offset);
				}
				if(jobName== null || "".equals(jobName)){
					break;
				}
				
				if(Platform.isWindows() || Platform.isWindowsCE()){
					// The offset moves forward by the encoded byte length plus one byte for the
					// terminating NUL.
					offset = offset + jobName.getBytes("GBK").length+ 1;
				}else{
					offset = offset + jobName.getBytes().length+ 1;
				}
				
				boolean jobStat = true;
				//获取job句柄,测试是否可用
				jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, jobName);
				// A null handle marks the job as unusable. It is still reported, but it is left
				// out of the parameter phases.
				if(jobHandle == null){
					jobStat = false;
				}
				// A job line has the form project|job|code|message|. A usable job gets "0||", for
				// example "P1|J1|0||".
				String sendMsg = dsProjName+"|"+jobName+"|";
				if(jobStat){
					sendMsg += "0||";
					returnJobList.add(sendMsg);
					validJobList.add(jobName);
				}else{
					// A failed job's line carries the DSGetLastError code and fixed text. The
					// continue skips DSCloseJob because no handle was opened.
					sendMsg += (DSAPI.INSTANCE.DSGetLastError()+"|") + "DS open job failed|";
					returnJobList.add(sendMsg);
					continue;
				}
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
			}

			logger.info("Job list get success,valid job total:"+validJobList.size());

			//获得job的参数列表
			Map<String, List<String>> jobParamMap1 = new HashMap<>();
			logger.info("Get job param list");
			// In the second phase each usable job is reopened. If DSGetJobInfo with DSJ_PARAMLIST
			// fails, the job gets no map entry, so none of its parameters are reported.
			for(String jobName: validJobList){
				//获取job句柄
				jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, jobName);
				//获取job所有的参数
				List<String> jobParamList = new ArrayList<>(); 
				//获取job信息
				int jobReturnCode = DSAPI.INSTANCE.DSGetJobInfo(jobHandle, DSCODE.DSJ_PARAMLIST, dsJobInfo);
				if(jobReturnCode == 0) {
					// paramList uses the same NUL-separated layout as the job list, ending at an
					// empty name.
					Pointer paramListPointer = dsJobInfo.info.paramList;
					int paramOffset = 0;
					for(;;){
						String pName ;
						pName = paramListPointer.getString(paramOffset);
						
						if(pName== null || "".equals(pName)){
							break;
						}
						
						paramOffset = paramOffset + pName.length() +1 ;
						
						// $APT_CONFIG_FILE is kept out of the parameter list.
						if(pName.equals("$APT_CONFIG_FILE")){
							continue;
						}
						jobParamList.add(pName);
					}
					jobParamMap1.put(jobName, jobParamList);
				}
				
				//释放job 句柄
				DSAPI.INSTANCE.DSCloseJob(jobHandle);
			}
			logger.info("Get job param list success");
			// In the third phase each mapped job is reopened and its parameters are queried one by
			// one. The single dsParamInfo structure is reused on every call. Because the map is a
			// HashMap, jobs come out in no fixed order.
			Iterator<Map.Entry<String, List<String>>> iter = jobParamMap1.entrySet().iterator();
			logger.info("Get job param info list");
			while(iter.hasNext()){
				Map.Entry<String, List<String>> entry = iter.next();
				String jobName = entry.getKey();
				List<String> jobParamList = entry.getValue();
				jobHandle = DSAPI.INSTANCE.DSOpenJob(projHandle, jobName);

				logger.debug("Get job:"+jobName+" param info");

				for(String pName : jobParamList){
					//获取参数信息
					int paramInfoReturnCode = DSAPI.INSTANCE.DSGetParamInfo(jobHandle, pName, dsParamInfo);
					// One failed parameter lookup ends the whole request with a "0" reply.
					// Everything buffered is dropped, so not even the job list gets sent.
					if(paramInfoReturnCode !=0){
						String sendMsg = MoiaUtil.getReturnMsg("0", "Get job:"+jobName+" param:"+pName+" error" );
						logger.info("Return message:"+sendMsg);
						session.write(sendMsg);
						return;
					}
					String paramDesc = dsParamInfo.helpText;
					int paramType = dsParamInfo.paramType;
					logger.debug("Param name is:"+pName+", param type is:" + paramType);

					//参数值
					String paramValue ;
					// The default value is read from the union member that matches the type:
					// integers and floats are converted with String.valueOf. Set-type parameters
					// are skipped entirely. Any other type is read as a string from
					// desDefaultValue.
					if(paramType==DSCODE.DSJ_PARAMTYPE_INTEGER){
						paramValue = String.valueOf(dsParamInfo.defaultValue.paramValue.pInt);
					}else if(paramType==DSCODE.DSJ_PARAMTYPE_FLOAT){
						paramValue = String.valueOf(dsParamInfo.defaultValue.paramValue.pFloat);
					}else if(paramType==DSCODE.DSJ_PARAMTYPE_SET){
						continue;
					}else{
						paramValue = dsParamInfo.desDefaultValue.paramValue.pString.getString(0);
					}
					logger.debug("Param name is:"+pName+", param type is:" + paramType + ", param value is:" + paramValue);
					// A parameter line has the form project|job|name|helpText|type|value|0|.
					returnParamList.add(dsProjName+"|"+jobName+"|"+pName+"|"+paramDesc+"|"+paramType+"|"+paramValue+"|0|");

				}
				
				//释放job 句柄 
				DSAPI.INSTANCE.DSCloseJob(jobHandle);

			}
			logger.info("Get job param info list success");
			//释放project 句柄
			DSAPI.INSTANCE.DSCloseProject(projHandle);
			
			/*发送job信息*/
			logger.info("Send job list");
			// Each buffered job line gets a trailing newline and is wrapped with flag "2". After
			// the last one, an empty message with flag "1" marks the end of the list.
			for(String jobStr : returnJobList){
				String sendMsg = jobStr+"\n";
				sendMsg = MoiaUtil.getReturnMsg("2", sendMsg);
				logger.info("Send job message:"+sendMsg);
				session.write(sendMsg);
			}
			String sendMsg = MoiaUtil.getReturnMsg("1", "");
			session.write(sendMsg);
			logger.info("Job list send finished");


			/*发送job参数信息*/
			logger.info("Send job param list");
			// Parameter lines are sent the same way, ending with their own empty "1" terminator.
			for(String jobParamStr : returnParamList){
				sendMsg = jobParamStr+"\n";
				sendMsg = MoiaUtil.getReturnMsg("2", sendMsg);
				logger.info("Send param message:"+sendMsg);
				session.write(sendMsg);
			}
			sendMsg = MoiaUtil.getReturnMsg("1", "");
			session.write(sendMsg);
			logger.info("Param list send finished");

		}catch(Error e){
			e.printStackTrace();
			String sendMsg = MoiaUtil.getReturnMsg("0", e.getMessage());
			logger.error("Error message:"+e.getMessage());
			logger.info("Return message:"+sendMsg);
			session.write(sendMsg);
			return;
		}catch(Exception  e){
			e.printStackTrace();
			String sendMsg = MoiaUtil.getReturnMsg("0", e.getMessage());
			logger.error("Error message:"+e.getMessage());
			logger.info("Return message:"+sendMsg);
			session.write(sendMsg);
			return;
		}
	}
}
