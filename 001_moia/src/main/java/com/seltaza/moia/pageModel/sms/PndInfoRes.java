/*
 * Serializable page model for one physical node record, carrying its identity, network address and
 * ports, resource limits, log path, host name and resource pool text, plus paging values for list
 * queries. The constructor fills every record field with an empty string or 0, so getters for
 * those fields return null only after a setter is handed null. The accessors store and return
 * values unchanged.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/********************************************************
 * @Description:物理结点表页面实体类
 ********************************************************/

public class PndInfoRes implements Serializable{
	/** 序列化ID */
	private static final long serialVersionUID = 1L;
	
	//分页字段
	private int page;
	/**
	 * page and rows are primitive and left out of the constructor, so they start at 0 as Java
	 * defaults.
	 */
	private int rows;

	//结点ID
	private String pnodeId;
	//结点名称
	private String pnodeName;
	//结点描述
	private String pnodeDesc;
	//结点角色
	private String pnodeRole;
	//IP地址
	private String ipAddr;
	//传输端口
	private Integer evtPort;
	//命令端口
	private Integer cmdPort;
	//监听端口
	private Integer lsnrPort;
	//网口
	private Integer netPort;
	//拓展-tcp服务监听端口
	private Integer tcpPort;
	//拓展-集群管理端口
	private Integer clmPort;
	//最大并发资源数
	private Integer resTotal;
	//并发作业数限制
	private Integer jobLimit;
	//CPU 占用限制
	private Integer cpuLimit;
	//页面值 memory_total
	private Integer memoryLimit;
	//日志存放路径
	private String logPath;
	//主机名称
	private String hostName;
	//资源名称
	private String resName;
	//页面值(存放路径)
	private String resLocation;
	//页面值(所属资源池)
	private String resPools;
	//页面值(资源描述)
	private String resDesc;
	
	/**
	 * Sets all twenty-one record fields; a record field not listed here would start as null
	 * instead of the empty default the others get.
	 */
	public PndInfoRes() {

		pnodeId = "";
		pnodeName = "";
		pnodeDesc = "";
		pnodeRole = "";
		ipAddr = "";
		// Every port starts at 0 and no setter checks the 0 to 65535 range, so 0 here is the unset
		// default rather than a real port number.
		evtPort = 0;
		cmdPort = 0;
		lsnrPort = 0;
		netPort = 0;
		tcpPort = 0;
		clmPort = 0;
		resTotal = 0;
		jobLimit = 0;
		cpuLimit = 0;
		memoryLimit = 0;
		logPath = "";
		hostName = "";
		resName = "";
		resLocation = "";
		resPools = "";
		resDesc = "";
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}


	/**
	 * Static accessor for the serialization id, always 1L.
	 */
	public static long getSerialversionuid() {
		return 	serialVersionUID;
	}

	/**
	 * No bounds are checked on page or rows; zero and negative values are stored as given.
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

	/**
	 * The limit fields resTotal, jobLimit, cpuLimit and memoryLimit are plain Integers with no
	 * range check, so the constructor's 0 looks the same as an explicit 0.
	 */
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

	/**
	 * memoryLimit is a boxed Integer, so passing null here undoes the constructor's 0 default, and
	 * a caller that unboxes it then fails.
	 */
	public void setMemoryLimit(Integer memoryLimit) {
		this.memoryLimit = memoryLimit;
	}

	public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getResLocation() {
		return resLocation;
	}

	public void setResLocation(String resLocation) {
		this.resLocation = resLocation;
	}

	/**
	 * resPools is a single String, so any list of pools is held as whatever text the caller
	 * builds.
	 */
	public String getResPools() {
		return resPools;
	}

	public void setResPools(String resPools) {
		this.resPools = resPools;
	}

	public String getResDesc() {
		return resDesc;
	}

	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}



}
