/*
 * Static factories, one per remote operation, each returning a new SapDsXml request. Every request
 * except logon carries the session ID as a SessionID element inside ser:session in the Header. The
 * operation element goes in the Body, with its arguments as unprefixed child elements. These
 * element names must match what the server expects, and SapDataService pairs each builder with its
 * SOAPAction value.
 */
package com.seltaza.moia.control.agent.deal.sapjob;

import java.util.Map;

import org.dom4j.Element;

/**
 * SOAP
 *
 */
public class SapDsXmlBuilder {

	/**
	 * 认证登录
	 * 
	 * @param host
	 * @param port
	 * @param userName
	 * @param password
	 * @param authen
	 * @return
	 */
	public static SapDsXml buildLogin(String host, int port, String userName, String password, String authen) {
		SapDsXml soapXml = new SapDsXml();
		Element request = soapXml.getBody().addElement("ser:LogonRequest");
		request.addElement("username").setText(userName);
		request.addElement("password").setText(password);
		// Host and port are joined into one value; for example, host cms1 and port 6400 give
		// cms1:6400.
		request.addElement("cms_system").setText(host + ":" + port);
		request.addElement("cms_authentication").setText(authen);
		return soapXml;
	}

	/**
	 * 验证会话是否有效
	 * 
	 * @param sessionId
	 * @return
	 */
	public static SapDsXml buildValidateSession(String sessionId) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		// The request element stays empty because the session header alone carries the ID being
		// checked.
		soapXml.getBody().addElement("ser:ValidateSessionIDRequest");
		return soapXml;
	}

	/**
	 * 发JOB
	 * 
	 * @param sessionId
	 * @param jobName
	 * @param repoName
	 * @param jobServer
	 * @param serverGroup
	 * @param params
	 * @return
	 */
	public static SapDsXml buildRunJob(String sessionId, String jobName, String repoName, String jobServer,
			String serverGroup, Map<String, String> params) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		Element request = soapXml.getBody().addElement("ser:RunBatchJobRequest");
		request.addElement("jobName").setText(jobName);
		request.addElement("repoName").setText(repoName);
		// An empty string leaves the optional element out; a null argument would throw here
		// because equals is called on it.
		if (!jobServer.equals("")) {
			request.addElement("jobServer").setText(jobServer);
		}
		if (!serverGroup.equals("")) {
			request.addElement("serverGroup").setText(serverGroup);
		}
		// globalVariables is added before the null check, so a job without parameters still sends
		// an empty globalVariables element.
		Element vars = request.addElement("globalVariables");
		if (params == null)
			return soapXml;
		// Each entry becomes a variable element with the name as its attribute and the value as
		// its text, in whatever order the map iterates.
		for (String name : params.keySet()) {
			Element var = vars.addElement("variable");
			var.addAttribute("name", name);
			var.setText(params.get(name));
		}
		return soapXml;

	}

	/**
	 * 获取JOB状态
	 * 
	 * @param sessionId
	 * @param runId
	 * @param repoName
	 * @return
	 */
	public static SapDsXml buildGetStatus(String sessionId, String runId, String repoName) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		// The status, trace-log, error-log and stop requests take the same runID and repoName
		// children and differ only in the body element name.
		Element request = soapXml.getBody().addElement("ser:batchJobStatusRequest");
		request.addElement("runID").setText(runId);
		request.addElement("repoName").setText(repoName);
		return soapXml;
	}

	/**
	 * 获取执行日志
	 * 
	 * @param sessionId
	 * @param runId
	 * @param repoName
	 * @return
	 */
	public static SapDsXml buildTraceLog(String sessionId, String runId, String repoName) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		Element request = soapXml.getBody().addElement("ser:TraceLogRequest");
		request.addElement("runID").setText(runId);
		request.addElement("repoName").setText(repoName);
		return soapXml;

	}

	/**
	 * 获取错误日志
	 * 
	 * @param sessionId
	 * @param runId
	 * @param repoName
	 * @return
	 */
	public static SapDsXml buildErrorLog(String sessionId, String runId, String repoName) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		Element request = soapXml.getBody().addElement("ser:ErrorLogRequest");
		request.addElement("runID").setText(runId);
		request.addElement("repoName").setText(repoName);
		return soapXml;

	}

	/**
	 * 注销
	 * 
	 * @param sessionId
	 * @return
	 */
	public static SapDsXml buildLogout(String sessionId) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		// The logout body element is empty; the session header names the session to end.
		soapXml.getBody().addElement("ser:Logout_Input");
		return soapXml;
	}

	/**
	 * 获取JOBRunID
	 * 
	 * @param sessionId
	 * @param jobName
	 * @param repoName
	 * @return
	 */
	public static SapDsXml buildGetRunID(String sessionId, String jobName, String repoName) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		Element request = soapXml.getBody().addElement("ser:batchJobRunIDsRequest");
		request.addElement("jobName").setText(jobName);
		request.addElement("repoName").setText(repoName);
		return soapXml;

	}

	/**
	 * 终止JOB
	 * 
	 * @param sessionId
	 * @param runId
	 * @param repoName
	 * @return
	 */
	public static SapDsXml buildStopJob(String sessionId, String runId, String repoName) {
		SapDsXml soapXml = new SapDsXml();
		soapXml.getHeader().addElement("ser:session").addElement("SessionID").setText(sessionId);
		Element request = soapXml.getBody().addElement("ser:stopBatchJobRequest");
		request.addElement("runID").setText(runId);
		request.addElement("repoName").setText(repoName);
		return soapXml;

	}

}
