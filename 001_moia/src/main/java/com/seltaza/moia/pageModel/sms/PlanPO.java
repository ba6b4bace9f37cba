/*
 * Serializable page model for the plan log, holding both the filters a query on plan runs takes
 * and the rows it returns. A row names a plan instance by plan name, instance number, date,
 * organization code and batch. It also carries the run's status text and colour, start and end
 * time, run time and status message. Sort field and order, page and rows steer the query.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 计划日志（页面模型），与JobPO对应
 */
public class PlanPO implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	/**
	 * 计划名称
	 */
	private String planName;

	/**
	 * 计划实例号
	 */
	private String planInstNum;

	/**
	 * 计划日期
	 */
	private String planDate;

	/**
	 * 机构（查询及显示时为机构Code）
	 */
	private String orgName;

	/**
	 * 批次号
	 */
	private Integer batchNum;

	/**
	 * 计划状态
	 */
	private String planStatStr;

	/**
	 * 状态显示颜色
	 */
	private String planStatColor;

	/**
	 * 结果描述（存放计划类型）
	 */
	private String retCodeStr;

	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * 运行时间
	 */
	private Integer runTime;

	/**
	 * 状态消息
	 */
	private String statMsg;

	/**
	 * 排序字段
	 */
	private String sort;

	/**
	 * 排序顺序
	 */
	private String order;

	/**
	 * Primitive, so page and rows read 0 when the request leaves them out.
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
	 * Boxed, so null means no batch was given, which differs from batch 0, and unboxing a null
	 * into an int throws NullPointerException.
	 */
	public Integer getBatchNum() {
		return batchNum;
	}

	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	public String getPlanStatStr() {
		return planStatStr;
	}

	public void setPlanStatStr(String planStatStr) {
		this.planStatStr = planStatStr;
	}

	/**
	 * Set alongside planStatStr so a page can colour a row by status, but the two are not tied
	 * together here.
	 */
	public String getPlanStatColor() {
		return planStatColor;
	}

	public void setPlanStatColor(String planStatColor) {
		this.planStatColor = planStatColor;
	}

	public String getRetCodeStr() {
		return retCodeStr;
	}

	public void setRetCodeStr(String retCodeStr) {
		this.retCodeStr = retCodeStr;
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
	 * Boxed, so it may be null, for example when no run time was recorded.
	 */
	public Integer getRunTime() {
		return runTime;
	}

	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public String getStatMsg() {
		return statMsg;
	}

	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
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
