/*
 * Records one notice sent to a user in T04_NOTICE_SEND: a one-character send type and
 * notice-object type, the target object, an optional topic and content, and four spare columns.
 * Each row gets its own generated key, so unlike the per-node mail and message rows, any number of
 * notices may exist for the same user.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "T04_NOTICE_SEND")
@DynamicUpdate(true)
@DynamicInsert(true)
public class NoticeSend implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * GeneratedValue and GenericGenerator share the name systme-uuid, which is how the uuid
	 * strategy is tied to this id; both must change together.
	 */
	@Id
	@GeneratedValue(generator = "systme-uuid")
	@GenericGenerator(name = "systme-uuid", strategy = "uuid")
	@Column(name="NOTICE_ID",nullable=false,length=32)
	private String noticeId;

	/**
	 * Send type and notice type are single-character codes that default to empty rather than null,
	 * which keeps their not-null columns satisfied.
	 */
	@Column(name = "SEND_TYPE", nullable = false, length = 1)
	private String sendType = "";//发送类型
	@Column(name = "NOTICE_TYPE", nullable = false, length = 1)
	private String noticeType = "";//通知对象类型
	@Column(name = "NOTICE_OBJECT", length = 128)
	private String noticeObject = "";//通知对象

	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId = "";//用户ID

	/**
	 * Topic and content have no default, so when they are unset DynamicInsert omits them and the
	 * nullable columns stay null.
	 */
	@Column(name = "NOTICE_TOPIC", length = 128)
	private String noticeTopic;//通知主题
	@Column(name = "NOTICE_CONTENT", length = 128)
	private String noticeContent;//通知内容
	/**
	 * Primitive ints start at 0 and cannot be null, so these columns are always included in an
	 * INSERT and are written as 0 when unset.
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extColumn1;
	@Column(name = "EXT_COLUMN_2")
	private int extColumn2;
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;
	
	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getSendType() {
		return sendType;
	}
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public String getNoticeObject() {
		return noticeObject;
	}
	public void setNoticeObject(String noticeObject) {
		this.noticeObject = noticeObject;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNoticeTopic() {
		return noticeTopic;
	}
	public void setNoticeTopic(String noticeTopic) {
		this.noticeTopic = noticeTopic;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public int getExtColumn1() {
		return extColumn1;
	}
	public void setExtColumn1(int extColumn1) {
		this.extColumn1 = extColumn1;
	}
	public int getExtColumn2() {
		return extColumn2;
	}
	public void setExtColumn2(int extColumn2) {
		this.extColumn2 = extColumn2;
	}
	public String getExtColumn3() {
		return extColumn3;
	}
	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}
	public String getExtColumn4() {
		return extColumn4;
	}
	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}
}
