/*
 * Holds one form's worth of values as a serializable bean: paging and sorting parameters (page,
 * rows, sort, order) next to a flat set of node attributes made of strings, boxed integers and two
 * extension pairs. No method computes anything; each getter returns its field as stored and each
 * setter overwrites it. Node attributes start as empty strings or 0, while the paging and sorting
 * fields keep the Java defaults of 0 and null, so a fresh instance has non-null attributes but
 * null sort and order.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/** 
 * <p>描述:  处理节点表单对象</p> 
 */
public class PndPO implements Serializable {

	/**
	 * A fixed serial version keeps streams written by one build readable by another after
	 * compatible field changes; without it the JVM derives one from the class shape, and a
	 * mismatch fails deserialization with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// 当前页码
	private int page;
	// 每页显示行数
	private int rows;
	// 排序字段
	private String sort;
	// 排序顺序
	private String order;

	/**
	 * String attributes start as empty strings rather than null, so their getters return non-null
	 * values until a setter is handed null.
	 */
	private String pnodeId = "";
	private String pnodeName = "";
	private String hostName = "";
	private String pnodeDesc = "";
	private String pnodeRole = "";
	private String ipAddr = "";
	/**
	 * Port, limit and count fields are boxed Integer starting at 0; a setter may still store null,
	 * and unboxing that value would throw NullPointerException.
	 */
	private Integer evtPort = 0;
	private Integer cmdPort = 0;
	private Integer lsnrPort = 0;
	private Integer netPort = 0;
	private Integer tcpPort = 0;
	private Integer clmPort = 0;
	private Integer resTotal = 0;
	private Integer jobLimit = 0;
	private Integer cpuLimit = 0;
	private Integer memoryLimit = 0;
	private String dsDomain = "";
	private String dsUser = "";
	private String dsPwd = "";
	private String logPath = "";
	/**
	 * The extension slots are two Integer and two String fields, with the same non-null defaults
	 * as the attributes above.
	 */
	private Integer extColumn1 = 0;
	private Integer extColumn2 = 0;
	private String extColumn3 = "";
	private String extColumn4 = "";
	


	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	public String getPnodeName() {
		return pnodeName;
	}

	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getPnodeDesc() {
		return pnodeDesc;
	}

	public void setPnodeDesc(String pnodeDesc) {
		this.pnodeDesc = pnodeDesc;
	}

	public String getPnodeRole() {
		return pnodeRole;
	}

	public void setPnodeRole(String pnodeRole) {
		this.pnodeRole = pnodeRole;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public Integer getEvtPort() {
		return evtPort;
	}

	public void setEvtPort(Integer evtPort) {
		this.evtPort = evtPort;
	}

	public Integer getCmdPort() {
		return cmdPort;
	}

	public void setCmdPort(Integer cmdPort) {
		this.cmdPort = cmdPort;
	}

	public Integer getLsnrPort() {
		return lsnrPort;
	}

	public void setLsnrPort(Integer lsnrPort) {
		this.lsnrPort = lsnrPort;
	}

	public Integer getNetPort() {
		return netPort;
	}

	public void setNetPort(Integer netPort) {
		this.netPort = netPort;
	}

	public Integer getTcpPort() {
		return tcpPort;
	}

	public void setTcpPort(Integer tcpPort) {
		this.tcpPort = tcpPort;
	}

	public Integer getClmPort() {
		return clmPort;
	}

	public void setClmPort(Integer clmPort) {
		this.clmPort = clmPort;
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

	public Integer getCpuLimit() {
		return cpuLimit;
	}

	public void setCpuLimit(Integer cpuLimit) {
		this.cpuLimit = cpuLimit;
	}

	public Integer getMemoryLimit() {
		return memoryLimit;
	}

	public void setMemoryLimit(Integer memoryLimit) {
		this.memoryLimit = memoryLimit;
	}

	public String getDsDomain() {
		return dsDomain;
	}

	public void setDsDomain(String dsDomain) {
		this.dsDomain = dsDomain;
	}

	public String getDsUser() {
		return dsUser;
	}

	public void setDsUser(String dsUser) {
		this.dsUser = dsUser;
	}

	public String getDsPwd() {
		return dsPwd;
	}

	public void setDsPwd(String dsPwd) {
		this.dsPwd = dsPwd;
	}

	public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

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

	/**
	 * Being static, this accessor is not treated as a bean property; it only exposes the constant
	 * serial version.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * page and rows are primitive int, so they read 0 when never set and cannot hold null.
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

	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * Unlike the node attributes, sort and order have no initializer and return null until set.
	 */
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	
}
