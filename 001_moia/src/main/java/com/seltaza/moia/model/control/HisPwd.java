/*
 * Maps one row of T02_HIS_PWD to a Hibernate entity of plain string fields. DynamicInsert leaves
 * null fields out of each INSERT, and DynamicUpdate writes only changed columns.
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
@Table(name="T02_HIS_PWD")
@DynamicUpdate(true)
@DynamicInsert(true)
public class HisPwd implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name="HIS_ID",nullable=false,length=32)
	@GeneratedValue(generator="system-uuid")
	@GenericGenerator(name="system-uuid",strategy="uuid")
	private String hisId;
	@Id
	@Column(name="USER_ID",nullable=false)
	private String userId;
	/**
	 * The field is spelled hidPwd while its column is HIS_PWD, so HQL and the accessors use
	 * hidPwd.
	 */
	@Column(name="HIS_PWD",nullable=false)
	private String hidPwd;
	@Column(name="HIS_ORDER")
	private String hisOrder;
	@Column(name="CREATE_TIME")
	private String createTime;
	public String getHisId() {
		return hisId;
	}
	public void setHisId(String hisId) {
		this.hisId = hisId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getHidPwd() {
		return hidPwd;
	}
	public void setHidPwd(String hidPwd) {
		this.hidPwd = hidPwd;
	}
	public String getHisOrder() {
		return hisOrder;
	}
	public void setHisOrder(String hisOrder) {
		this.hisOrder = hisOrder;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
