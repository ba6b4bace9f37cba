/*
 * Serializable page model for the task log, holding both the filters a query on task runs takes
 * and the rows it returns. A row names a task instance by task ID and name, its plan, instance
 * number, date and organization code. It also carries the run's status text and colour, start and
 * end time, run time and status message. Sort field and order, page and rows steer the query.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 任务日志（页面模型），与JobPO对应
 */
public class TaskPO implements Serializable {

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
	 * 任务ID
	 */
	private String taskId;

	/**
	 * 任务名称
	 */
	private String taskName;

	/**
	 * 计划名称
	 */
	private String planName;

	/**
	 * 任务实例号
	 */
	private String taskInstNum;

	/**
	 * 任务日期
	 */
	private String taskDate;

	/**
	 * 机构（查询及显示时为机构Code）
	 */
	private String orgName;

	/**
	 * 任务状态
	 */
	private String taskStatStr;

	/**
	 * 状态显示颜色
	 */
	private String taskStatColor;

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

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * Names the plan the task belongs to, so a task query can be narrowed to one plan.
	 */
	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskInstNum() {
		return taskInstNum;
	}

	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getTaskStatStr() {
		return taskStatStr;
	}

	public void setTaskStatStr(String taskStatStr) {
		this.taskStatStr = taskStatStr;
	}

	/**
	 * Set alongside taskStatStr so a page can colour a row by status, but the two are not tied
	 * together here.
	 */
	public String getTaskStatColor() {
		return taskStatColor;
	}

	public void setTaskStatColor(String taskStatColor) {
		this.taskStatColor = taskStatColor;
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
