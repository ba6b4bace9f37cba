/*
 * Carries one execution record plus paging and sorting parameters as a serializable bean whose
 * accessors only store and return fields. Each value, including dates, times, durations and the
 * return code, is held as an unparsed String, so no format or range is checked here. No field has
 * an initializer: the strings read null and page and rows read 0 until set.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/** 
 * <p>描述:  执行监控表单对象</p> 
 */
public class ProcPO implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	// 当前页码
	private int page;
	// 每页显示行数
	private int rows;
	
	private String funcId;//功能ID
	private String bagId;//分包ID
	private String runDate;//执行日期
	private String instNum;//执行批次
	private String runStat;//执行状态
	private String statMsg;//状态描述
	private String endTime;//完成时间
	private String runTime;//耗时
	private String retCode;//返回码
	private String dealPnode;//处理节点
	private String startTime;//开始时间
	
	/**
	 * These name fields sit beside the matching ID fields above; nothing in the class keeps a name
	 * in step with its ID.
	 */
	private String funcName;//名称
	private String bagName;//名称
	private String pnodeName;//节点名称
	/**
	 * order and sort are free-form strings with no allowed-value check, and they stay null until
	 * set.
	 */
	private String order;
	private String sort;
	
	
	
	/**
	 * Accessor order differs from field order, but each getter and setter still maps one to one
	 * onto the field of its name.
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
	public String getFuncId() {
		return funcId;
	}
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}
	public String getBagId() {
		return bagId;
	}
	public void setBagId(String bagId) {
		this.bagId = bagId;
	}
	public String getRunDate() {
		return runDate;
	}
	public void setRunDate(String runDate) {
		this.runDate = runDate;
	}
	public String getInstNum() {
		return instNum;
	}
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}
	public String getRunStat() {
		return runStat;
	}
	public void setRunStat(String runStat) {
		this.runStat = runStat;
	}
	public String getStatMsg() {
		return statMsg;
	}
	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getRunTime() {
		return runTime;
	}
	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getDealPnode() {
		return dealPnode;
	}
	public void setDealPnode(String dealPnode) {
		this.dealPnode = dealPnode;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getFuncName() {
		return funcName;
	}
	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	public String getBagName() {
		return bagName;
	}
	public void setBagName(String bagName) {
		this.bagName = bagName;
	}
	public String getPnodeName() {
		return pnodeName;
	}
	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}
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
