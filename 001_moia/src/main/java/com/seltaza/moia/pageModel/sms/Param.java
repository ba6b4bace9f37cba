/*
 * Carries the paging values and the system parameter settings that a page sends to or receives
 * from the server side, as one serializable bean. It holds data only: every field is reached
 * through a plain getter and setter pair, with no checks or conversions between them. The paging
 * pair is primitive and reads 0 when never set. Every other field is a wrapper or a String and
 * reads null until a setter is called.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/********************************************************
 * @Description:参数表页面实体类
 ********************************************************/

public class Param implements Serializable{
	/** 序列化ID */
	private static final long serialVersionUID = 1L;
	
	//分页字段
	private int page;
	/**
	 * page and rows are int rather than Integer, so a new object reads 0 for them instead of null.
	 */
	private int rows;
	/**
	 * Returns the page number exactly as set; no lower bound is enforced, so 0 or a negative value
	 * passes through.
	 */
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getRows() {
		return rows;
	}
	/**
	 * Stores the page size unchecked; zero and negative values are kept as given.
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}
	
	//环境名
	private String envName;	
	//扫描时间间隔	
	private Integer scanTime;
	//数据日志保留天数	
	private Integer fileLogDays;
	//数据表保留天数	
	private Integer tabLogDays;
	//最大重试次数	
	private Integer maxResTimes;
	//最大干预次数	
	private Integer maxCtrlTimes;
	//是否启用DS流程	
	private String dsLinkFlag;
	//超时放大倍数	
	private Integer overtimeRatio;

	//追踪开关	
	private Integer traceSwitch;
	//报文分页条数	
	private Integer pageRecNum;
	//是否启用邮件系统	
	private String mailFlag;
	//是否启用短信系统	
	private String msgFlag;
	//是否启用声音告警	
	private String musicFlag;
	//邮件接收人	
	private String mailAddr;
	//邮件发送者	
	private String mailUser;
	//邮箱密码	
	private String mailPwd;
	//邮件服务器	
	private String mailServer;
	//端口号	
	private Integer mailPort;
	//是否启用验证	
	private String valdateFlag;
	//扩展字段	
	private Integer extColumn1;
	//扩展字段	
	private Integer extColumn2;
	//扩展字段	
	private String extColumn3;
	//扩展字段	
	private String extColumn4;

	/**
	 * The parameter getters from here on return the boxed value as stored, so a caller that
	 * unboxes one to an int gets a NullPointerException if it was never set.
	 */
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

	/**
	 * dsLinkFlag, like mailFlag, msgFlag, musicFlag and valdateFlag, is a String rather than a
	 * boolean, so its meaning rests on whatever text the caller stores; nothing here checks it.
	 */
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

	public void setEnvName(String envName) {
		this.envName = envName;
	}

	public Integer getMaxCtrlTimes() {
		return maxCtrlTimes;
	}

	public void setMaxCtrlTimes(Integer maxCtrlTimes) {
		this.maxCtrlTimes = maxCtrlTimes;
	}

	/**
	 * traceSwitch is held as an Integer while the other on/off style fields are Strings, so the
	 * two kinds are compared differently by whoever reads them.
	 */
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

	/**
	 * mailPort is boxed, so an unset port reads null rather than 0.
	 */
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

	/**
	 * The four extension fields are split into two Integers and two Strings, so each pair only
	 * accepts its own type.
	 */
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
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
