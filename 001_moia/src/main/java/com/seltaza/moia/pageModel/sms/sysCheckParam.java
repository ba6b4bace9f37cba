/*
 * Carries paging settings and grouped filter strings for a check query as a serializable bean. A
 * caller sets page and rows plus whichever string filters apply, and readers fetch them back
 * through the matching getters. Every accessor reads or writes one field directly, with no
 * validation, trimming or defaulting, so a string that was never supplied stays null. The getter
 * and setter names keep the fields' underscores, so binding bean properties by name expects the
 * same underscored names, such as plan_node or que_deal_job.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

public class sysCheckParam implements Serializable{
	/**
	 * Kept constant so serialized instances stay readable after compatible field additions; a
	 * field missing from an older stream loads as its default value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0 when never set; setPage accepts any int, including negatives, so any range check
	 * has to happen where the value is used.
	 */
	private int page=0;
	/**
	 * Has no initializer, so an unset row count reads as 0; nothing here requires a positive size.
	 */
	private int rows;
	/*计划调度参数*/
	private String plan_node;
	/**
	 * plan_node, plan_info and plan_nodeinfo are independent nullable strings; none is checked
	 * against the others, so any combination may be set.
	 */
	private String plan_info;
	private String plan_nodeinfo;
	/*任务调度参数*/
	private String task_plan;
	/**
	 * The five task_ strings work the same way: each is stored and returned unchanged, and setting
	 * one never clears or alters another.
	 */
	private String task_node;
	private String task_info;
	private String task_job;
	private String task_seq;
	/*序列调度参数*/
	private String seq_node;
	/**
	 * seq_info belongs with the seq_ group, though its getter and setter sit at the end of the
	 * class.
	 */
	private String seq_info;
	private String seq_jobinfo;
	private String seq_takinfo;
	/*作业调度参数*/
	private String job_node;
	private String job_info;
	/*事件信息参数*/
	private String evt_id_src;
	/**
	 * Each evt_ and evtflow_ string is held on its own, with no link enforced between a _src value
	 * and its _rela value.
	 */
	private String evt_id_rela;
	private String evt_src;
	private String evt_rela;
	private String evtflow_id_src;
	private String evtflow_src;
	private String evtflow_rela;
	/*队列使用情况（待发作业队列信息）*/
	private String que_wait_job;
	/**
	 * The que_wait_ strings share no state with the que_deal_ or que_res_ fields; each accessor
	 * touches only its own field.
	 */
	private String que_wait_seq;
	private String que_wait_task;
	private String que_wait_plan;
	/*队列使用情况（待处理作业队列信息）*/
	private String que_res_job;
	/*队列使用情况（正在处理作业队列信息）*/
	private String que_deal_job;
	private String que_deal_task;
	private String que_deal_plan;
	
	
	/**
	 * Returns the stored page exactly as set; no offset or zero-based versus one-based conversion
	 * happens here.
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
	public String getPlan_node() {
		return plan_node;
	}
	public void setPlan_node(String plan_node) {
		this.plan_node = plan_node;
	}
	public String getPlan_info() {
		return plan_info;
	}
	public void setPlan_info(String plan_info) {
		this.plan_info = plan_info;
	}
	public String getPlan_nodeinfo() {
		return plan_nodeinfo;
	}
	public void setPlan_nodeinfo(String plan_nodeinfo) {
		this.plan_nodeinfo = plan_nodeinfo;
	}
	public String getTask_plan() {
		return task_plan;
	}
	public void setTask_plan(String task_plan) {
		this.task_plan = task_plan;
	}
	public String getTask_node() {
		return task_node;
	}
	public void setTask_node(String task_node) {
		this.task_node = task_node;
	}
	public String getTask_info() {
		return task_info;
	}
	public void setTask_info(String task_info) {
		this.task_info = task_info;
	}
	public String getTask_job() {
		return task_job;
	}
	public void setTask_job(String task_job) {
		this.task_job = task_job;
	}
	public String getTask_seq() {
		return task_seq;
	}
	public void setTask_seq(String task_seq) {
		this.task_seq = task_seq;
	}
	public String getSeq_node() {
		return seq_node;
	}
	public void setSeq_node(String seq_node) {
		this.seq_node = seq_node;
	}
	
	public String getSeq_jobinfo() {
		return seq_jobinfo;
	}
	public void setSeq_jobinfo(String seq_jobinfo) {
		this.seq_jobinfo = seq_jobinfo;
	}
	public String getSeq_takinfo() {
		return seq_takinfo;
	}
	public void setSeq_takinfo(String seq_takinfo) {
		this.seq_takinfo = seq_takinfo;
	}
	public String getJob_node() {
		return job_node;
	}
	public void setJob_node(String job_node) {
		this.job_node = job_node;
	}
	public String getJob_info() {
		return job_info;
	}
	public void setJob_info(String job_info) {
		this.job_info = job_info;
	}
	public String getEvt_id_src() {
		return evt_id_src;
	}
	public void setEvt_id_src(String evt_id_src) {
		this.evt_id_src = evt_id_src;
	}
	public String getEvt_id_rela() {
		return evt_id_rela;
	}
	public void setEvt_id_rela(String evt_id_rela) {
		this.evt_id_rela = evt_id_rela;
	}
	public String getEvt_src() {
		return evt_src;
	}
	public void setEvt_src(String evt_src) {
		this.evt_src = evt_src;
	}
	public String getEvt_rela() {
		return evt_rela;
	}
	public void setEvt_rela(String evt_rela) {
		this.evt_rela = evt_rela;
	}
	public String getEvtflow_id_src() {
		return evtflow_id_src;
	}
	public void setEvtflow_id_src(String evtflow_id_src) {
		this.evtflow_id_src = evtflow_id_src;
	}
	public String getEvtflow_src() {
		return evtflow_src;
	}
	public void setEvtflow_src(String evtflow_src) {
		this.evtflow_src = evtflow_src;
	}
	public String getEvtflow_rela() {
		return evtflow_rela;
	}
	public void setEvtflow_rela(String evtflow_rela) {
		this.evtflow_rela = evtflow_rela;
	}
	public String getQue_wait_job() {
		return que_wait_job;
	}
	public void setQue_wait_job(String que_wait_job) {
		this.que_wait_job = que_wait_job;
	}
	public String getQue_wait_seq() {
		return que_wait_seq;
	}
	public void setQue_wait_seq(String que_wait_seq) {
		this.que_wait_seq = que_wait_seq;
	}
	public String getQue_wait_task() {
		return que_wait_task;
	}
	public void setQue_wait_task(String que_wait_task) {
		this.que_wait_task = que_wait_task;
	}
	public String getQue_wait_plan() {
		return que_wait_plan;
	}
	public void setQue_wait_plan(String que_wait_plan) {
		this.que_wait_plan = que_wait_plan;
	}
	public String getQue_res_job() {
		return que_res_job;
	}
	public void setQue_res_job(String que_res_job) {
		this.que_res_job = que_res_job;
	}
	public String getQue_deal_job() {
		return que_deal_job;
	}
	public void setQue_deal_job(String que_deal_job) {
		this.que_deal_job = que_deal_job;
	}
	public String getQue_deal_task() {
		return que_deal_task;
	}
	public void setQue_deal_task(String que_deal_task) {
		this.que_deal_task = que_deal_task;
	}
	public String getQue_deal_plan() {
		return que_deal_plan;
	}
	public void setQue_deal_plan(String que_deal_plan) {
		this.que_deal_plan = que_deal_plan;
	}
	/**
	 * Behaves like every other string accessor: plain read and write of seq_info with no checks.
	 */
	public String getSeq_info() {
		return seq_info;
	}
	public void setSeq_info(String seq_info) {
		this.seq_info = seq_info;
	}
	
	
	
	
}
