/*
 * Holds filter values for looking up data sources by name, type and description; each defaults to
 * the empty string, and as a JAXB root element it keeps a public no-argument constructor.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 数据源查询条件
 *
 */
@XmlRootElement
public class DbsQuery implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名称 */
	private String dbsName = "";
	/** 类型 */
	private String dbsType = "";
	/** 描述 */
	private String dbsDesc = "";

	/** 构造函数 */
	public DbsQuery() {
	}

	/* 构造函数 */
	public DbsQuery(String dbsName, String dbsDesc, String dbsType) {
		// Arguments come as name, description, type, matching DbsInfo's constructor rather than
		// the field order; the description goes through setDbsDesc, which only assigns it.
		this.dbsName = dbsName;
		this.dbsType = dbsType;
		this.setDbsDesc(dbsDesc);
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

	/** 获取描述 */
	public String getDbsDesc() {
		return dbsDesc;
	}

	/** 设置描述 */
	public void setDbsDesc(String dbsDesc) {
		this.dbsDesc = dbsDesc;
	}

}
