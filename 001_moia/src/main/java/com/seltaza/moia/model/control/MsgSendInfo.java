/*
 * Maps one row of T04_MSG_SEND, the message text sent to one user for one plan node, laid out like
 * the mail entity but without a topic.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@Table(name = "T04_MSG_SEND")
@DynamicUpdate(true)
@DynamicInsert(true)
public class MsgSendInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="PLAN_NODE_ID",nullable=false,length=32)
	private String planNodeId;//MOIA预案节点ID

	/**
	 * Second half of the composite key; it starts as an empty string rather than null, so
	 * DynamicInsert still writes it when left unset.
	 */
	@Id
	@Column(name="USER_ID",nullable=false,length=32)
	private String userId = "";//用户ID
	
	/**
	 * Has no default, so it must be set before saving to meet the not-null column.
	 */
	@Column(name = "MSG_CONTENT", nullable = false, length = 128)
	private String msgContent;//消息内容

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
	
	
}
