/*
 * Page model for the operation log list. Each entry holds the user, login IP, operation type as a
 * code and as text, and the entry's content and time. It also carries a begin and end time for
 * querying, plus page and rows for paging.
 */
package com.seltaza.moia.pageModel.sms;

/**
 * 操作日志（页面模型），对应SysOperLog
 */
public class OperLog {

	/**
	 * 用户（显示时为登录名）
	 */
	private String userId;

	/**
	 * 登录IP
	 */
	private String loginIp;

	/**
	 * 操作类型
	 */
	private String operType;

	/**
	 * 操作类型描述
	 */
	private String operTypeStr;

	/**
	 * 操作内容
	 */
	private String operContent;

	/**
	 * 操作时间
	 */
	private String operTime;

	/**
	 * 查询开始时间
	 */
	private String operBeginTime;

	/**
	 * 查询结束时间
	 */
	private String operEndTime;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	/**
	 * The raw type code; operTypeStr holds its description for display and is set separately.
	 */
	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public String getOperTypeStr() {
		return operTypeStr;
	}

	public void setOperTypeStr(String operTypeStr) {
		this.operTypeStr = operTypeStr;
	}

	public String getOperContent() {
		return operContent;
	}

	public void setOperContent(String operContent) {
		this.operContent = operContent;
	}

	public String getOperTime() {
		return operTime;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	/**
	 * Only operBeginTime and operEndTime bound a query, while operTime belongs to one log row. All
	 * three are text, so comparing them depends on a shared format.
	 */
	public String getOperBeginTime() {
		return operBeginTime;
	}

	public void setOperBeginTime(String operBeginTime) {
		this.operBeginTime = operBeginTime;
	}

	public String getOperEndTime() {
		return operEndTime;
	}

	public void setOperEndTime(String operEndTime) {
		this.operEndTime = operEndTime;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
