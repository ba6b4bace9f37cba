/*
 * Maps one row of T04_MAIL_SEND, which holds the mail topic and content sent to one user for one
 * plan node, as a JPA entity with Hibernate-generated SQL.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * With DynamicInsert, fields that are still null are left out of the INSERT, and DynamicUpdate
 * writes only the columns whose values changed.
 */
@Entity
@Table(name = "T04_MAIL_SEND")
@DynamicUpdate(true)
@DynamicInsert(true)
public class MailSendInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Paired with userId as a composite key, so each node and user pair has at most one mail row.
	 */
	@Id
	@Column(name="PLAN_NODE_ID",nullable=false,length=32)
	private String planNodeId;//MOIA预案节点号
	
	@Id
	@Column(name="USER_ID",nullable = false, length = 32)
	private String userId = "";//用户ID
	
	@Column(name = "MAIL_TOPIC", nullable = false, length = 128)
	private String mailTopic;//邮件主题
	
	@Column(name = "MAIL_CONTENT", nullable = false, length = 128)
	private String mailContent;//邮件内容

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
	
}
