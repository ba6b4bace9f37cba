/*
 * Carries one database-server record between the page and the back end, plus paging input. Most
 * fields start as an empty string or 0, so their getters return a value even when the form omitted
 * them. dbsId and ids have no default and return null until set.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

public class DbsManage implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * page and rows are primitive ints defaulting to 0, so a request without paging values reads
	 * as page 0 with 0 rows.
	 */
	private int page;//分页相关，页数
	
	private int rows;//页行数

	private String dbsId;
	
	private String dbsName = "";
	
	/**
	 * The Integer fields default to 0 instead of null. Their setters accept null, though, so the
	 * non-null default holds only until a null is set.
	 */
	private Integer dbsType = 0;
	
	private Integer resTotal = 0;
	
	private Integer jobLimit = 0;
	
	private String dbsDesc = "";
	
	private String dbsHost = "";
	
	private String dbsIpAddr = "";

	private Integer dbsPort = 0;
	
	private String dbsServer = "";
	
	private String dbsTnsName = "";
	
	private String dbsUser = "";
	
	private String dbsUserPwd = "";
	
	/**
	 * ids is held apart from dbsId as one plain string; nothing here splits or checks it.
	 */
	private String ids;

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

	public String getDbsId() {
		return dbsId;
	}

	public void setDbsId(String dbsId) {
		this.dbsId = dbsId;
	}

	public String getDbsName() {
		return dbsName;
	}

	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}

	public Integer getDbsType() {
		return dbsType;
	}

	public void setDbsType(Integer dbsType) {
		this.dbsType = dbsType;
	}

	public String getDbsDesc() {
		return dbsDesc;
	}

	public void setDbsDesc(String dbsDesc) {
		this.dbsDesc = dbsDesc;
	}

	public String getDbsHost() {
		return dbsHost;
	}

	public void setDbsHost(String dbsHost) {
		this.dbsHost = dbsHost;
	}

	public String getDbsIpAddr() {
		return dbsIpAddr;
	}

	public void setDbsIpAddr(String dbsIpAddr) {
		this.dbsIpAddr = dbsIpAddr;
	}

	public Integer getDbsPort() {
		return dbsPort;
	}

	public void setDbsPort(Integer dbsPort) {
		this.dbsPort = dbsPort;
	}

	public String getDbsServer() {
		return dbsServer;
	}

	public void setDbsServer(String dbsServer) {
		this.dbsServer = dbsServer;
	}

	public String getDbsTnsName() {
		return dbsTnsName;
	}

	public void setDbsTnsName(String dbsTnsName) {
		this.dbsTnsName = dbsTnsName;
	}

	public String getDbsUser() {
		return dbsUser;
	}

	public void setDbsUser(String dbsUser) {
		this.dbsUser = dbsUser;
	}

	public String getDbsUserPwd() {
		return dbsUserPwd;
	}

	public void setDbsUserPwd(String dbsUserPwd) {
		this.dbsUserPwd = dbsUserPwd;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public Integer getResTotal() {
		return resTotal;
	}

	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}

	public Integer getJobLimit() {
		return jobLimit;
	}

	public void setJobLimit(Integer jobLimit) {
		this.jobLimit = jobLimit;
	}
	
}
