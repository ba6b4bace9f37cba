/*
 * Maps the operation log: each row records who did what, when and from which IP. The user link is
 * a lazy many-to-one written to USER_ID, and @ForeignKey(name = "none") keeps Hibernate's schema
 * generation from creating a constraint on that column. The key is a uuid string filled in on
 * save.
 */
package com.seltaza.moia.model.all;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.GenericGenerator;

/**
 * 操作日志表
 */
@Entity
@Table(name = "T02_SMS_OPER_LOG")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysOperLog implements Serializable {
	private static final long serialVersionUID = 1L;

	/**日志ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "OPER_ID", nullable = false, length = 32)
	private String operId;
	/**操作用户, 不建外键, 删除用户时保留其日志*/
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_ID")
	@ForeignKey(name = "none")
	private SysUser sysUser;
	/**操作类型*/
	@Column(name = "OPER_TYPE", length = 1)
	private String operType;
	/**操作时间*/
	@Column(name = "OPER_TIME", length = 20)
	private String operTime;
	/**操作内容*/
	@Column(name = "OPER_CONTENT", length = 1024)
	private String operContent;
	/**登录IP*/
	@Column(name = "LOGIN_IP", length = 64)
	private String loginIp;

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	/**
	 * Loaded logs hold a proxy here, and reading its fields needs an open session. No constraint
	 * guards USER_ID, so the log of a deleted user holds a proxy whose row is gone, and
	 * initialising it fails.
	 */
	public SysUser getSysUser() {
		return sysUser;
	}

	public void setSysUser(SysUser sysUser) {
		this.sysUser = sysUser;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getOperTime() {
		return operTime;
	}

	/**
	 * Stored as text of up to 20 characters in the caller's format, so logs sort by time in text
	 * order only.
	 */
	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	public String getOperContent() {
		return operContent;
	}

	public void setOperContent(String operContent) {
		this.operContent = operContent;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}
}
