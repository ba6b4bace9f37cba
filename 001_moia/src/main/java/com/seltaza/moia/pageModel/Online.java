/*
 * Page model for the online-user list, holding login name and IP as row values or filters, plus
 * page and rows for paging. Both paging numbers are primitives and read 0 when not supplied.
 */
package com.seltaza.moia.pageModel;

/**
 * 在线用户（页面模型）
 */
public class Online {

	/**
	 * 登录名
	 */
	private String loginName;

	/**
	 * 登录IP
	 */
	private String ip;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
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
