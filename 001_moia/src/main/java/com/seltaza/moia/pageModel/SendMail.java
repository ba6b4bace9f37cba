/*
 * Holds the fields of one mail request as plain strings: a plan node id, a user id, topic, content
 * and login name. No field is checked or defaulted, so each getter returns null until its setter
 * runs.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;

public class SendMail implements Serializable {
	
	/**
	 * A fixed version id keeps older serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String planNodeId;
	
	private String userId;
	
	private String mailTopic;
	
	private String mailContent;
	
	private String loginName;

	public String getPlanNodeId() {
		return planNodeId;
	}

	public void setPlanNodeId(String planNodeId) {
		this.planNodeId = planNodeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMailTopic() {
		return mailTopic;
	}

	public void setMailTopic(String mailTopic) {
		this.mailTopic = mailTopic;
	}

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
