/*
 * Holds the values for looking up an event status, namely event name, date, organization and batch
 * number, which match the identifying fields of EvtStat.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 事件状态查询条件
 *
 */
public class EvtStatQuery implements Serializable {
	private static final long serialVersionUID = -5961957372991803312L;
	/** 构造函数 */
	public EvtStatQuery() {
	}

	/* 构造函数 */
	public EvtStatQuery(String evtName, String date, String orgName,
			int batchNum) {
		// The date is stored as the String given; no format is parsed or checked here.
		this.evtName = evtName;
		this.date = date;
		this.orgName = orgName;
		this.batchNum = batchNum;
	}
	/**事件名*/
	private String evtName;
	/**日期*/
	private String date;
	/**机构*/
	private String orgName;
	/**批次*/
	private int batchNum;

	public String getEvtName() {
		return evtName;
	}

	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * batchNum is a primitive int, so a query built with the no-argument constructor carries 0
	 * rather than an absent value.
	 */
	public int getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}

}
