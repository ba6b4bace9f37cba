/*
 * Holds one status record as plain data: the plan's id, name, instance number and date, the
 * organization and batch, the Ctr type, node id, name and description, a detail status with its
 * message, and the run node with its start, end and run times. Each field starts as null and
 * changes only through its setter, so any getter result may be null. Because it extends RMIRespose
 * and is Serializable, an instance can go wherever that response type goes.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class CtrStat  extends RMIRespose  implements Serializable{
	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
    private String  planId = null;
    private String  planName = null;
    private String  planInstNum = null;
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	/**
	 * Dates and times here are raw Strings; no format is parsed or checked, so the getter returns
	 * whatever the setter received.
	 */
	public String getPlanDate() {
		return planDate;
	}
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	/**
	 * Returns an Integer that is null until set; unboxing it straight into an int, as in int n =
	 * getBatchNum(), then throws NullPointerException.
	 */
	public Integer getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}
	public String getCtrType() {
		return ctrType;
	}
	public void setCtrType(String ctrType) {
		this.ctrType = ctrType;
	}
	public String getCtrNodeId() {
		return ctrNodeId;
	}
	public void setCtrNodeId(String ctrNodeId) {
		this.ctrNodeId = ctrNodeId;
	}
	public String getCtrName() {
		return ctrName;
	}
	public void setCtrName(String ctrName) {
		this.ctrName = ctrName;
	}
	public String getCtrDesc() {
		return ctrDesc;
	}
	public void setCtrDesc(String ctrDesc) {
		this.ctrDesc = ctrDesc;
	}
	public Integer getDetailStat() {
		return detailStat;
	}
	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}
	public String getStateMsg() {
		return stateMsg;
	}
	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}
	public String getCtrDate() {
		return ctrDate;
	}
	public void setCtrDate(String ctrDate) {
		this.ctrDate = ctrDate;
	}
	public String getRunNodeName() {
		return runNodeName;
	}
	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * runTime has no unit recorded here; like batchNum and detailStat it is an Integer that stays
	 * null until set.
	 */
	public Integer getRunTime() {
		return runTime;
	}
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	/**
	 * These fields come after the accessors, which Java allows; each explicit null matches the
	 * default value, so the placement changes nothing.
	 */
	private String  planDate = null;
    private String  orgName = null;
    private Integer batchNum = null;
    private String  ctrType = null;
    private String  ctrNodeId = null;
    private String  ctrName = null;
    private String  ctrDesc = null;
    private Integer  detailStat = null;
    private String  stateMsg = null;
    private String  ctrDate = null;
    private String  runNodeName = null;
    private String  startTime = null;
    private String  endTime = null;
    private Integer  runTime = null;

}
