/*
 * Runs a web-service job as one HTTP POST: the job's parameters go as a URL-encoded form to the
 * address held in the job's function name, with a Basic Authorization header when the job asks for
 * it. The HTTP status becomes the result's return code, and the response body is appended to the
 * file at the logger's output path. The job and logger given to the constructor are only read, by
 * execute, which builds the client, request and result afresh on each call.
 */
package com.seltaza.moia.control.agent.deal.wsjob;

import com.seltaza.moia.control.agent.deal.AbstractJobExecutor;
import com.seltaza.moia.control.agent.log4j.JobLogger;
import com.seltaza.moia.control.agent.model.JobExecResult;
import com.seltaza.moia.control.agent.model.JobParam;

import it.sauronsoftware.base64.Base64;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * webservice作业执行类
 * 
 */
public class WsJobExecutor extends AbstractJobExecutor{
	
	private WsTransJob wsTransJob;
	private JobLogger logger;
	
	/**
	 * 构造函数
	 * 
	 * @param wsTransJob
	 * @param logger
	 */
	public WsJobExecutor(WsTransJob wsTransJob,JobLogger logger){
		this.wsTransJob = wsTransJob;
		this.logger=logger;
	}

	/**
	 * Web Service调用http post请求
	 */
	@Override
	public JobExecResult execute() {
		logger.info("Execute job start");
		JobExecResult jobExecResult = new JobExecResult();
		// Starts as finished and only an IOException clears it, so a 4xx or 5xx status still
		// yields a finished job whose return code is that status.
		jobExecResult.setJobFinish(true);
		
		HttpPost httpPost = new HttpPost(wsTransJob.getFuncName());
		
		//add basicauthentication
		if(wsTransJob.isBasicAuthFlag()){
			logger.info("basic authorization");
			// Credentials are joined as user:password before Base64 encoding; a user or password
			// that was never set appears as the text null.
			String authStr=wsTransJob.getBasicAuthUser()+":"+wsTransJob.getBasicAuthPass();
			String authorizationHeaderValue = Base64.encode(authStr); 
			httpPost.addHeader("Authorization", "Basic " + authorizationHeaderValue); 
		}//end of if
	
		//创建httpclient
		CloseableHttpClient httpclient = HttpClients.createDefault();
		//封装请求参数
		List<NameValuePair> nvps  = new  ArrayList<NameValuePair>();
		// One form field per job parameter, in list order; repeated names are sent as repeated
		// fields.
		for(JobParam jobParam : wsTransJob.getJobParam()) {	
			//输出日志信息：
			logger.info("set param:"+"paramName="+jobParam.getParamName()+" paramVal="+jobParam.getParamVal());
			nvps.add(new BasicNameValuePair(jobParam.getParamName(),jobParam.getParamVal()));
		}
		
		CloseableHttpResponse response = null;
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));
			logger.info("Execute post");
			response = httpclient.execute(httpPost);
			int returnCode=response.getStatusLine().getStatusCode();
			logger.info("Return code:"+returnCode);
			jobExecResult.setJobReturnCode(returnCode);
			jobExecResult.setJobReturnMessage("Job finished.Status="+returnCode);
			//将响应的内容输出到日志文件中
			logger.info("Write response content to log file");
			HttpEntity entity = response.getEntity();
			String logContent=EntityUtils.toString(entity);
			EntityUtils.consume(entity);
			String jobLogPath = logger.getOutputPath();
			
			//输出日志路径
			logger.info("Job log flag is:"+wsTransJob.getLogFlag());
			logger.info("Job output log path:"+jobLogPath);
			// Opened in append mode, so the response body follows whatever the job's log file
			// already holds rather than replacing it.
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jobLogPath,true),"UTF-8"));
			bw.write(logContent);
	        bw.flush();
	        bw.close();
		} catch (IOException e) {
			logger.error(e.getMessage());
			// A failure after the status was read keeps that status as the return code, while the
			// message is replaced with the exception text.
			jobExecResult.setJobFinish(false);
			jobExecResult.setJobReturnMessage("Job Failed.Exception:"+e.getMessage());
		}finally{
			// Runs on success and failure alike; an error while closing is only printed and does
			// not change the result.
			if(response!=null){
				try {
					response.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}			
		}
		return jobExecResult;
	}

}
