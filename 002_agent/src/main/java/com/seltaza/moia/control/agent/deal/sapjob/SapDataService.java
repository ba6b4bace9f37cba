/*
 * Wraps the SOAP-style calls of an SAP DS server. Each public method builds a request with
 * SapDsXmlBuilder, posts it through sendRequest under its own SOAPAction header, and reads one
 * element out of the response. The calls depend on each other in order: login yields the session
 * ID that every later call sends back, runJob yields the run ID that getStatus, traceLog, errorLog
 * and stopJob need, and logout ends the session. The only state an instance holds is the logger
 * passed to the constructor.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import com.seltaza.moia.control.agent.exception.BiException;
import com.seltaza.moia.control.agent.model.JobParam;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.dom4j.Node;

/**
 * SAP DS底层交互类
 *
 */
public class SapDataService {
	/**
	 * Receives every request and response line, so callers can route these messages into a job's
	 * own log.
	 */
	private Logger logger;

	public SapDataService(Logger logger) {
		this.logger = logger;
	}

	/**
	 * 认证登录
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param host
	 *            CMS主机（IP）
	 * @param port
	 *            CMS端口
	 * @param user
	 *            用户名
	 * @param pass
	 *            密码
	 * @param authen
	 *            认证方式
	 * @return sessionId
	 */
	public String login(String url, String host, int port, String user, String pass, String authen) {
		logger.info("login server user=" + user);
		SapDsXml reqXml = SapDsXmlBuilder.buildLogin(host, port, user, pass, authen);
		SapDsXml resXml = sendRequest(url, "function=Logon", reqXml);
		// The XPath "//SessionID" matches the element at any depth of the body. When the element
		// is missing, login throws instead of returning null, so a caller never receives an empty
		// session.
		Node resNode = resXml.getBody().selectSingleNode("//SessionID");
		if (resNode == null)
			throw BiException.instance("login error: SessionID node not found");
		logger.info("login server finish: sessionId=" + resNode.getText());
		return resNode.getText();
	}

	/**
	 * 检查会话是否有效
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 * @return 会话有效标志
	 */
	public boolean validateSession(String url, String sessionId) {
		logger.info("validate session " + sessionId);
		SapDsXml reqXml = SapDsXmlBuilder.buildValidateSession(sessionId);
		SapDsXml resXml = sendRequest(url, "function=Validate_SessionID", reqXml);
		Node resNode = resXml.getBody().selectSingleNode("//Status");
		if (resNode == null)
			throw BiException.instance("Validate session error: Status node not found");
		logger.info("validate session finish: status=" + resNode.getText());
		// The result is true only when the Status text is exactly "0". Any other text, including
		// an empty string, means the session is invalid.
		return "0".equals(resNode.getText());
	}

	/**
	 * 执行JOB
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 * @param sapJob
	 *            作业对象
	 * @return 执行ID
	 */
	public String runJob(String url, String sessionId, SapTransJob sapJob) {
		logger.info("run job " + sapJob.getFuncName());

		// Parameters are keyed by name, so when two JobParams share a name, the one that comes
		// later wins. The prefix part of each JobParam is not sent.
		Map<String, String> paramMap = new HashMap<String, String>();
		if (sapJob.getParams() != null) {
			for (JobParam param : sapJob.getParams()) {
				logger.info("set parameter " + param.getParamName() + "=" + param.getParamVal());
				paramMap.put(param.getParamName(), param.getParamVal());
			}
		}
		SapDsXml reqXml = SapDsXmlBuilder.buildRunJob(sessionId, sapJob.getFuncName(), sapJob.getRepoName(),
				sapJob.getJobServer(), sapJob.getServerGroup(), paramMap);
		// The run ID in the response is what callers must keep to poll, trace or stop this run.
		SapDsXml resXml = sendRequest(url, "jobAdmin=Run_Batch_Job", reqXml);
		Node resNode = resXml.getBody().selectSingleNode("//rid");
		if (resNode == null)
			throw BiException.instance("Run job error: rid node not found");
		logger.info("run job finish: runId=" + resNode.getText());
		return resNode.getText();
	}

	/**
	 * 查询JOB状态
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 * @param runId
	 *            执行ID
	 * @param repoName
	 *            资源库
	 * @return JOB状态
	 */
	public String getStatus(String url, String sessionId, String runId, String repoName) {
		logger.info("get job status " + runId);
		SapDsXml reqXml = SapDsXmlBuilder.buildGetStatus(sessionId, runId, repoName);
		SapDsXml resXml = sendRequest(url, "jobAdmin=Get_BatchJob_Status", reqXml);
		Node resNode = resXml.getBody().selectSingleNode("//status");
		if (resNode == null)
			throw BiException.instance("Query job status error: status node not found");
		logger.info("get job status finish: status=" + resNode.getText());
		return resNode.getText();
	}

	/**
	 * 获取JOB执行日志
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 * @param runId
	 *            执行ID
	 * @param repoName
	 *            资源库
	 * @return 日志
	 */
	public String traceLog(String url, String sessionId, String runId, String repoName) {
		logger.info("get job trace log " + runId);
		SapDsXml reqXml = SapDsXmlBuilder.buildTraceLog(sessionId, runId, repoName);
		SapDsXml resXml = sendRequest(url, "jobAdmin=Get_Trace_Log", reqXml);
		Node resNode = resXml.getBody().selectSingleNode("//trace");
		if (resNode == null)
			throw BiException.instance("Get trace log error: trace node not found");
		logger.info("get job trace log finish: log=" + resNode.getText());
		return resNode.getText();
	}

	/**
	 * 获取JOB错误日志
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 * @param runId
	 *            执行ID
	 * @param repoName
	 *            资源库
	 * @return 错误日志
	 */
	public String errorLog(String url, String sessionId, String runId, String repoName) {
		logger.info("get job error log " + runId);
		SapDsXml reqXml = SapDsXmlBuilder.buildErrorLog(sessionId, runId, repoName);
		SapDsXml resXml = sendRequest(url, "jobAdmin=Get_Error_Log", reqXml);
		Node resNode = resXml.getBody().selectSingleNode("//error");
		if (resNode == null)
			throw BiException.instance("Get error log error: error node not found");
		logger.info("get job error log finish: log=" + resNode.getText());
		return resNode.getText();
	}

	/**
	 * 注销登录，失败时忽略
	 * 
	 * @param url
	 *            DI服务器地址
	 * @param sessionId
	 *            会话ID
	 */
	public void logout(String url, String sessionId) {
		// Any failure, whether from the network, a non-200 status or the XML, is swallowed.
		// Logging out therefore can never make the caller's job fail.
		try {
			logger.info("logout server logout " + sessionId);
			SapDsXml reqXml = SapDsXmlBuilder.buildLogout(sessionId);
			sendRequest(url, "function=Logout", reqXml);
			logger.info("logout server finish");
		} catch (Exception e) {

		}
	}

	/**
	 * 获取JOBRunID
	 * 
	 * @param url
	 * @param sessionId
	 * @param jobName
	 * @param repoName
	 * @return
	 */
	@Deprecated
	public String getRunId(String url, String sessionId, String jobName, String repoName) {
		logger.info("get SAP job run id " + jobName);
		SapDsXml reqXml = SapDsXmlBuilder.buildGetRunID(sessionId, jobName, repoName);
		SapDsXml resXml = sendRequest(url, "jobAdmin=Get_BatchJob_RunIDs", reqXml);
		// Unlike the other queries, this reads from the document root rather than the body, and it
		// does not check whether the rid element exists.
		String runId = resXml.getRoot().selectSingleNode("//rid").getText();

		logger.info("get SAP job run id finish " + runId);
		return runId;
	}

	public String stopJob(String url, String sessionId, String runId, String repoName) {
		logger.info("stop job " + runId);
		SapDsXml reqXml = SapDsXmlBuilder.buildStopJob(sessionId, runId, repoName);
		SapDsXml resXml = sendRequest(url, "jobAdmin=Stop_Batch_Job", reqXml);
		// A returnCode element is required, but its value is only logged. The method returns the
		// errorMessage text, or "" when that element is absent.
		Node codeNode = resXml.getRoot().selectSingleNode("//returnCode");
		if (codeNode == null)
			throw BiException.instance("Stop job error: returnCode not found");
		String code = resXml.getRoot().selectSingleNode("//returnCode").getText();
		Node msgNode = resXml.getRoot().selectSingleNode("//errorMessage");
		String error = (msgNode == null) ? "" : msgNode.getText();
		logger.info("stop job finish: returnCode=" + code + " errorMessage=" + error);
		return error;
	}

	public SapDsXml sendRequest(String url, String action, SapDsXml reqXml) {
		// Each request opens a fresh HTTP client, which try-with-resources closes when the request
		// finishes, so no connection is shared between calls.
		try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
			// The server tells operations apart by this header. For example,
			// "jobAdmin=Run_Batch_Job" and "function=Logon" can post to the same URL.
			httpPost.setHeader("SOAPAction", action);
			httpPost.setEntity(new StringEntity(reqXml.toString(), "utf-8"));
			// the logon request carries the password, so its XML is not logged
			logger.info("send request: URL=" + url + " SOAPAction=" + action + " XML="
					+ ("function=Logon".equals(action) ? "******" : reqXml));
			CloseableHttpResponse response = httpclient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			// The body is read into a string before the status check, so even error responses keep
			// their content for the log and the exception.
			String resContent = EntityUtils.toString(entity);
			logger.info("recive response: StatusCode=" + statusCode + " Content=" + resContent);
			EntityUtils.consume(entity);

			response.close();
			// Only HTTP 200 counts as success. Other codes throw with the body text, which the
			// catch below wraps again.
			if (statusCode != 200) {
				throw BiException.instance("response error: StatusCode=" + statusCode + " Content=" + resContent);
			}
			return new SapDsXml(resContent);
		} catch (Exception e) {
			// Every failure, including the non-200 exception above, leaves this method as a
			// BiException that carries only the original message.
			throw BiException.instance(e.getMessage());
		}
	}

}
