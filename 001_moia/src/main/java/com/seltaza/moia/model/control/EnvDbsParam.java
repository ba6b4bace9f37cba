/*
 * Persistent connection settings for one data source in T02_DBS_PARAM: host name, IP address,
 * port, service name, connection name, user and password, plus four spare columns. The annotations
 * sit on the fields, so Hibernate uses field access and the accessors carry no mapping. Every
 * field except the key starts as an empty string or 0, so under dynamic insert those columns are
 * written with these starting values rather than omitted. Dynamic update writes only the columns
 * that changed.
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
 * @hibernate.class table = "T02_DBS_PARAM"
 */
@Entity
@Table(name = "T02_DBS_PARAM")
@DynamicInsert(true)
@DynamicUpdate(true)
public class EnvDbsParam implements Serializable {
	/** 版本号 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The key column DBS_ID has no generator, so the caller must assign paramId before saving. It
	 * uses the same column name and 32-character width as the key of T02_DBS_INFO.
	 */
	@Id
	@Column(name = "DBS_ID", length = 32, nullable = false)
	private String				paramId;

	/** 配置数据源数据库所在的主机名称 */
	@Column(name = "DBS_HOST", length = 64)
	private String				dbsHost				= "";

	/** 配置数据源数据库所在的主机IP地址 */
	@Column(name = "DBS_IP_ADDR", length = 32)
	private String				dbsIpAddr			= "";

	/** 配置数据源数据库的访问端口 */
	@Column(name = "DBS_PORT", nullable = false)
	private Integer				dbsPort				= 0;

	/** 配置数据源数据库的服务名称 */
	@Column(name = "DBS_SERVER", length = 128)
	private String				dbsServer			= "";

	/** DBS 数据源名字 */
	@Column(name = "DBS_NAME", length = 128)
	private String				dbsTnsName			= "";

	/** 配置数据源数据库使用的用户名 */
	@Column(name = "DBS_USER", length = 128)
	private String				dbsUser				= "";

	/** 配置数据源数据库的用户密码 */
	@Column(name = "DBS_USER_PWD", length = 128)
	private String				dbsUserPwd			= "";

	/** 扩展字段1 */
	@Column(name = "EXT_COLUMN_1")
	private Integer				extColumn1			= 0;

	/** 扩展字段2 */
	@Column(name = "EXT_COLUMN_2")
	private Integer				extColumn2			= 0;

	/** 扩展字段3 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String				extColumn3			= "";

	/** 扩展字段4 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String				extColumn4			= "";

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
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

	/**
	 * DBS_PORT is mapped as not nullable, and the field starts at 0, so a port that was never set
	 * is still saved as 0.
	 */
	public void setDbsPort(Integer dbsPort) {
		this.dbsPort = dbsPort;
	}

	public String getDbsServer() {
		return dbsServer;
	}

	public void setDbsServer(String dbsServer) {
		this.dbsServer = dbsServer;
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
	 * This property is stored in the DBS_NAME column, not in a column named after the property, so
	 * queries on the column and queries on the property use different names.
	 */
	public String getDbsTnsName() {
		return dbsTnsName;
	}

	public void setDbsTnsName(String dbsTnsName) {
		this.dbsTnsName = dbsTnsName;
	}
}
