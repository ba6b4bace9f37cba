/*
 * Describes one data source of an event: the event it belongs to, the data name, whether it is a
 * file or a database (with the database resource name), and the organization, date rule and batch
 * rule. Only evtName and dataName have setters; the other values come from the field defaults or
 * from the seven-argument constructor.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 数据事件源
 *
 */
public class DataEvtSrc implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 所属事件 */
	private String evtName = "";
	/** 数据名 */
	private String dataName = "";
	/** 数据类型(1:文件;2:库) */
	private String dataType = "1";
	/** 数据库ID(库资源名称) */
	private String dbData = "";
	/** 所属机构 */
	private String orgName = "0";
	/** 日期规则 */
	private String dateRule = "0";
	/** 批次规则 */
	private int batchRule = 0;

	/** 构造函数 */
	public DataEvtSrc() {
	}

	/** 简化构造函数 */
	public DataEvtSrc(String evtName, String dataName) {
		// The two-argument form keeps every other default, so new DataEvtSrc("E", "D") has
		// dataType "1", dbData "", orgName "0", dateRule "0" and batchRule 0.
		this.evtName = evtName;
		this.dataName = dataName;
	}

	/** 构造函数 */
	public DataEvtSrc(String evtName, String dataName, String dataType,
			String dbData, String orgName, String dateRule, int batchRule) {
		this.evtName = evtName;
		this.dataName = dataName;
		this.dataType = dataType;
		this.dbData = dbData;
		this.orgName = orgName;
		this.dateRule = dateRule;
		this.batchRule = batchRule;
	}

	/** 获取事件名称 */
	public String getEvtName() {
		return evtName;
	}

	/** 设置事件名称 */
	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	/** 获取数据名称 */
	public String getDataName() {
		return dataName;
	}

	/** 设置数据名称 */
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/** 获取数据类型 */
	public String getDataType() {
		// No setter exists for dataType, dbData, orgName, dateRule or batchRule, so changing any
		// of them in code means building a new object with the full constructor.
		return dataType;
	}

	/** 获取数据库 */
	public String getDbData() {
		return dbData;
	}

	/** 获取机构 */
	public String getOrgName() {
		return orgName;
	}

	/** 获取日期规则 */
	public String getDateRule() {
		return dateRule;
	}

	/** 获取批次规则 */
	public int getBatchRule() {
		return batchRule;
	}

}
