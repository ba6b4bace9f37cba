/*
 * Serializable page model for a text-message setup bound to a plan node, carrying the target user
 * by ID and login name together with the message content.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;

/**
 * 短信发送配置（页面模型），与SendMail对应
 */
public class SendMsg implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 计划节点ID
	 */
	private String planNodeId;

	private String userId;

	private String msgContent;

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

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
