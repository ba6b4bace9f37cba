/*
 * Persistent system-wide settings in T02_SMS_PARAM: scan time, file and table log days, maximum
 * res and ctrl times, a link flag, an overtime ratio, a trace switch, a page record count, alert
 * switches, mail settings, the environment name and four spare columns. The annotations sit on the
 * fields, so Hibernate uses field access and the accessors carry no mapping. The first group of
 * columns is not nullable and has no initial value, so each of them must be set before a new row
 * is saved, while the later columns start with defaults. Dynamic update writes only changed
 * columns, and dynamic insert omits columns that are still null.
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
 * @hibernate.class table = "T02_SMS_PARAM"
 */
@Entity
@Table(name = "T02_SMS_PARAM")
@DynamicUpdate(true)
@DynamicInsert(true)
public class EnvSysParam implements Serializable {
	/** 版本号 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The scan time itself is the primary key and has no generator, so the row's identity is this
	 * value. Changing scanTime therefore refers to a different row rather than updating this one.
	 */
	@Id
	@Column(name = "SCAN_TIME", nullable = false)
	private Integer				scanTime;

	@Column(name = "FILE_LOG_DAYS", nullable = false)
	private Integer				fileLogDays;

	@Column(name = "TAB_LOG_DAYS", nullable = false)
	private Integer				tabLogDays;

	@Column(name = "MAX_RES_TIMES", nullable = false)
	private Integer				maxResTimes;

	/** 最大命令执行次数 */
	@Column(name = "MAX_CTRL_TIMES", nullable = false)
	private Integer				maxCtrlTimes;

	/**
	 * This one-character flag is not nullable and has no initial value, unlike the optional flags
	 * further down.
	 */
	@Column(name = "DS_LINK_FLAG", length = 1, nullable = false)
	private String				dsLinkFlag;

	@Column(name = "OVERTIME_RATIO", nullable = false)
	private Integer				overtimeRatio;

	@Column(name = "TRACE_SWITCH", nullable = false)
	private Integer				traceSwitch;

	/**
	 * PAGE_REC_NUM is the only column without an initial value that may be null. Under dynamic
	 * insert it is left out of the INSERT until it is set.
	 */
	@Column(name = "PAGE_REC_NUM")
	private Integer				pageRecNum;

	/**
	 * The three single-character switches start as "0", so a new row stores "0" in each of them
	 * unless a caller sets another value.
	 */
	@Column(name = "MAIL_FLAG", length = 1)
	private String				mailFlag			= "0";

	@Column(name = "MSG_FLAG", length = 1)
	private String				msgFlag				= "0";

	@Column(name = "MUSIC_FLAG", length = 1)
	private String				musicFlag			= "0";

	/**
	 * The mail settings also start as "0", and the port starts as 0. Because they are non-null,
	 * they are written on insert even when they were never set.
	 */
	@Column(name = "MAIL_ADDR", length = 64)
	private String				mailAddr			= "0";

	@Column(name = "MAIL_USER", length = 32)
	private String				mailUser			= "0";

	@Column(name = "MAIL_PWD", length = 32)
	private String				mailPwd				= "0";

	@Column(name = "MAIL_SERVER", length = 64)
	private String				mailServer			= "0";

	@Column(name = "MAIL_PORT")
	private Integer				mailPort			= 0;

	/**
	 * The column is VALIDATE_FLAG, but the property and its accessors are spelled valdateFlag, so
	 * code that looks up the property by name must use that spelling.
	 */
	@Column(name = "VALIDATE_FLAG", length = 1)
	private String				valdateFlag			= "0";

	/** 本环境名称 */
	@Column(name = "ENV_NAME", length = 32)
	private String				envName				= "";

	/**
	 * The spare columns start at 0 or an empty string, so they are always written on insert.
	 */
	@Column(name = "EXT_COLUMN_1")
	private Integer				extColumn1			= 0;

	@Column(name = "EXT_COLUMN_2")
	private Integer				extColumn2			= 0;

	@Column(name = "EXT_COLUMN_3", length = 256)
	private String				extColumn3			= "";

	@Column(name = "EXT_COLUMN_4", length = 256)
	private String				extColumn4			= "";

	public Integer getScanTime() {
		return scanTime;
	}

	public void setScanTime(Integer scanTime) {
		this.scanTime = scanTime;
	}

	public Integer getFileLogDays() {
		return fileLogDays;
	}

	public void setFileLogDays(Integer fileLogDays) {
		this.fileLogDays = fileLogDays;
	}

	public Integer getTabLogDays() {
		return tabLogDays;
	}

	public void setTabLogDays(Integer tabLogDays) {
		this.tabLogDays = tabLogDays;
	}

	public Integer getMaxResTimes() {
		return maxResTimes;
	}

	public void setMaxResTimes(Integer maxResTimes) {
		this.maxResTimes = maxResTimes;
	}

	public String getDsLinkFlag() {
		return dsLinkFlag;
	}

	public void setDsLinkFlag(String dsLinkFlag) {
		this.dsLinkFlag = dsLinkFlag;
	}

	public Integer getOvertimeRatio() {
		return overtimeRatio;
	}

	public void setOvertimeRatio(Integer overtimeRatio) {
		this.overtimeRatio = overtimeRatio;
	}

	public String getEnvName() {
		return envName;
	}

	public void setEnvName(String EnvName) {
		this.envName = EnvName;
	}

	public Integer getTraceSwitch() {
		return traceSwitch;
	}

	public void setTraceSwitch(Integer traceSwitch) {
		this.traceSwitch = traceSwitch;
	}

	public Integer getPageRecNum() {
		return pageRecNum;
	}

	public void setPageRecNum(Integer pageRecNum) {
		this.pageRecNum = pageRecNum;
	}

	public String getMailFlag() {
		return mailFlag;
	}

	public void setMailFlag(String mailFlag) {
		this.mailFlag = mailFlag;
	}

	public String getMsgFlag() {
		return msgFlag;
	}

	public Integer getMaxCtrlTimes() {
		return maxCtrlTimes;
	}

	public void setMaxCtrlTimes(Integer maxCtrlTimes) {
		this.maxCtrlTimes = maxCtrlTimes;
	}

	public void setMsgFlag(String msgFlag) {
		this.msgFlag = msgFlag;
	}

	public String getMusicFlag() {
		return musicFlag;
	}

	public void setMusicFlag(String musicFlag) {
		this.musicFlag = musicFlag;
	}

	public String getMailAddr() {
		return mailAddr;
	}

	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}

	public String getMailUser() {
		return mailUser;
	}

	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}

	public String getMailPwd() {
		return mailPwd;
	}

	public void setMailPwd(String mailPwd) {
		this.mailPwd = mailPwd;
	}

	public String getMailServer() {
		return mailServer;
	}

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}

	public Integer getMailPort() {
		return mailPort;
	}

	public void setMailPort(Integer mailPort) {
		this.mailPort = mailPort;
	}

	public String getValdateFlag() {
		return valdateFlag;
	}

	public void setValdateFlag(String valdateFlag) {
		this.valdateFlag = valdateFlag;
	}

	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer specExtColumn1) {
		extColumn1 = specExtColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer specExtColumn2) {
		extColumn2 = specExtColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String specExtColumn3) {
		extColumn3 = specExtColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String specExtColumn4) {
		extColumn4 = specExtColumn4;
	}
}
