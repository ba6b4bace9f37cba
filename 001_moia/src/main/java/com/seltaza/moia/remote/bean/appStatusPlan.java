/*
 * Serializable bean holding the state of one plan and of its latest instance, with plain fields
 * added to what RMIRespose provides. It has no logic of its own: every value is whatever a caller
 * set through the setters, and any field left unset stays null.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class appStatusPlan extends RMIRespose implements Serializable {

	/**
	 * Kept fixed at 1 so serialized instances stay readable by peers built from this class;
	 * changing it makes them reject each other's data.
	 */
	private static final long serialVersionUID = 1L;
	
	private String nodeId;     		//节点id
	private String nodeName;		//计划名
	private String nodeType;		//计划类型
	/**
	 * Dates and times are kept as text exactly as supplied; nothing here parses or checks their
	 * format.
	 */
	private String stateDate;		//最近一次运行的计划实例的状态日期
	private String orgCode;			//所属机构
	private String batchNum;		//批次号
	/**
	 * Boxed Integer, so an unknown status is null rather than 0, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer detailStat;		//计划状态
	/**
	 * Kept as text and not derived from sucJob and sumJob; the class does not keep the three in
	 * step.
	 */
	private String progress;		//进度
	private String startTime;		//计划实例的实际运行开始时间
	private String endTime;			//计划实例的实际运行结束时间
	private String retCode;			//返回码
	private String runNodeName;		//正在运行的节点名称
	private String planInstNum;		//计划实例编号
	private String taskInstNum;		//节点实例编号
	
	/**
	 * runTime is an Integer while startTime and endTime are strings, so no duration is computed
	 * from them here.
	 */
	private Integer runTime;		//运行时间
	private String stateMsg;		//详细状态
	private Integer sucJob;  //成功作业数
	private Integer sumJob;  //总作业数
	
	public String getStateDate() {
		return stateDate;
	}
	public void setStateDate(String stateDate) {
		this.stateDate = stateDate;
	}
	public String getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(String batchNum) {
		this.batchNum = batchNum;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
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
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getRunNodeName() {
		return runNodeName;
	}
	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}
	public String getStateMsg() {
		return stateMsg;
	}
	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getNodeType() {
		return nodeType;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public Integer getDetailStat() {
		return detailStat;
	}
	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}
	public Integer getRunTime() {
		return runTime;
	}
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}
	public Integer getSucJob() {
		return sucJob;
	}
	public void setSucJob(Integer sucJob) {
		this.sucJob = sucJob;
	}
	public Integer getSumJob() {
		return sumJob;
	}
	public void setSumJob(Integer sumJob) {
		this.sumJob = sumJob;
	}
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	
	
}
