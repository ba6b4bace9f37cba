/*
 * Reports the status of one event for a given date, organization and batch number, all set through
 * plain accessors.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 事件状态
 *
 */
public class EvtStat implements Serializable {
	/**
	 * Fixed serialization version; changing it stops previously serialized EvtStat data from
	 * deserializing.
	 */
	private static final long serialVersionUID = 4691732674892765365L;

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

	public int getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * status and batchNum are ints and start at 0 on a new instance; the String fields start as
	 * null.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private String evtName;
	private String date;
	private String orgName;
	private int batchNum;
	private int status;

}
