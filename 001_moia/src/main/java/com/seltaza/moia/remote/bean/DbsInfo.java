/*
 * Carries the settings of one data source: its name, type and description, the resource total and
 * job limit, the scheduling host, and the database address, port, instance, TNS name, user and
 * password. It is a JAXB root element and Serializable, so it can move as XML or as a Java object;
 * each field shown has a getter and setter pair, and JAXB relies on the public no-argument
 * constructor.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 数据源
 *
 */
@XmlRootElement
public class DbsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名称 */
	private String dbsName = "";
	/** 类型 */
	private String dbsType = "";
	/** 资源总数 */
	private Integer resTotal = 0;
	/** 作业数限制 */
	private Integer jobLimit = 0;
	/** 描述 */
	private String dbsDesc = "";
	/** 调度节点 */
	private String dbsHost = "";
	/** 数据库 IP地址 */
	private String dbsIpAddr = "";
	/** 端口号 */
	private Integer dbsPort = 0;
	/** 实例 */
	private String dbsServer = "";
	/** 数据源 */
	private String dbsTnsName = "";
	/** 用户 */
	private String dbsUser = "";
	/** 用户密码 */
	private String dbsUserPwd = "";

	/** 构造函数 */
	public DbsInfo() {
	}

	/* 构造函数 */
	public DbsInfo(String dbsName, String dbsDesc, String dbsType,
			Integer resTotal, Integer jobLimit, String dbsHost,
			String dbsIpAddr, Integer dbsPort, String dbsServer,
			String dbsTnsName, String dbsUser, String dbsUserPwd) {
		// The long constructor takes dbsDesc second and dbsType third, the reverse of the field
		// order, so new DbsInfo("n", "t", "d", ...) stores "t" as the description and "d" as the
		// type.
		this.dbsName = dbsName;
		this.dbsType = dbsType;
		// Integer arguments are stored as given; a null replaces the 0 default, and a later
		// unboxing of getResTotal, getJobLimit or getDbsPort would then throw
		// NullPointerException.
		this.resTotal = resTotal;
		this.jobLimit = jobLimit;
		this.dbsDesc = dbsDesc;
		this.dbsHost = dbsHost;
		this.dbsIpAddr = dbsIpAddr;
		this.dbsPort = dbsPort;
		this.dbsServer = dbsServer;
		this.dbsTnsName = dbsTnsName;
		this.dbsUser = dbsUser;
		this.dbsUserPwd = dbsUserPwd;
	}

	/** 获取数据源名称 */
	public String getDbsName() {
		return dbsName;
	}

	/** 设置数据源名称 */
	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}

	/** 获取数据源类型 */
	public String getDbsType() {
		return dbsType;
	}

	/** 设置数据源类型 */
	public void setDbsType(String dbsType) {
		this.dbsType = dbsType;
	}

	/** 获取资源总数 */
	public Integer getResTotal() {
		// The setters accept any Integer, including negatives, and no relation between resTotal
		// and jobLimit is enforced in this class.
		return resTotal;
	}

	/** 设置资源总数 */
	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}

	/** 获取作业限制 */
	public Integer getJobLimit() {
		return jobLimit;
	}

	/** 设置作业限制 */
	public void setJobLimit(Integer jobLimit) {
		this.jobLimit = jobLimit;
	}

	/** 获取描述 */
	public String getDbsDesc() {
		return dbsDesc;
	}

	/** 设置描述 */
	public void setDbsDesc(String dbsDesc) {
		this.dbsDesc = dbsDesc;
	}

	/** 获取所在节点 */
	public String getDbsHost() {
		return dbsHost;
	}

	/** 设置所在节点 */
	public void setDbsHost(String dbsHost) {
		this.dbsHost = dbsHost;
	}

	/** 获取数据库 IP */
	public String getDbsIpAddr() {
		return dbsIpAddr;
	}

	/** 设置数据库 IP */
	public void setDbsIpAddr(String dbsIpAddr) {
		this.dbsIpAddr = dbsIpAddr;
	}

	/** 获取数据库 端口 */
	public Integer getDbsPort() {
		// dbsPort defaults to 0, so a default-constructed instance reports port 0 until a setter
		// or the full constructor supplies one.
		return dbsPort;
	}

	/** 设置数据库 端口 */
	public void setDbsPort(Integer dbsPort) {
		this.dbsPort = dbsPort;
	}

	/** 获取数据库 服务 */
	public String getDbsServer() {
		return dbsServer;
	}

	/** 设置数据库 服务 */
	public void setDbsServer(String dbsServer) {
		this.dbsServer = dbsServer;
	}

	/** 获取数据源 */
	public String getDbsTnsName() {
		return dbsTnsName;
	}

	/** 设置数据源 */
	public void setDbsTnsName(String dbsTnsName) {
		this.dbsTnsName = dbsTnsName;
	}

	/** 获取数据库 用户 */
	public String getDbsUser() {
		return dbsUser;
	}

	/** 设置数据库 用户 */
	public void setDbsUser(String dbsUser) {
		this.dbsUser = dbsUser;
	}

	/** 获取数据库 密码 */
	public String getDbsUserPwd() {
		return dbsUserPwd;
	}

	/** 设置数据库 密码 */
	public void setDbsUserPwd(String dbsUserPwd) {
		this.dbsUserPwd = dbsUserPwd;
	}

}
