/*
 * Serializable mail notice for a plan: the recipient's login name, a subject and a body.
 * ExcelServiceImpl.toPlan builds one for each send entry of type 1, unescaping the subject and
 * body first.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划邮件通知
 */
public class MailInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 接收用户登录名 */
	private String userName;

	/** 邮件主题 */
	private String mailTopic;

	/** 邮件内容 */
	private String mailContent;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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
}
