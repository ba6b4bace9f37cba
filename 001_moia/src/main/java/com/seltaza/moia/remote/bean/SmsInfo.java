/*
 * Serializable text-message notice for a plan: recipient login name and message content.
 * ExcelServiceImpl.toPlan builds one for each send entry whose type is anything other than 1.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 计划短信通知
 */
public class SmsInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 接收用户登录名 */
	private String userName;

	/** 短信内容 */
	private String smsContent;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
}
