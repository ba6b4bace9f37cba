/*
 * Collects the dashboard figures in one flat bean: plan and job counts, the figures of one compute
 * node, and one abnormal-process report. All counters are primitive ints, so unset values read as
 * 0 rather than null. The bean is Serializable with a fixed version id.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 仪表盘
 *
 */
public class DashBoard implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int donePlan;//已执行计划数
	
	private int runningPlan;//计划执行中
	
	private int failPlan;//失败计划
	
	private int doneJob;//已完成任务数
	
	private int todoJob;//待处理任务数
	
	private int runningJob;//执行中任务数
	
	private int failJob;//失败任务数
	
	private String nodeName;//计算节点ip
	
	/**
	 * nodeStatus is a bare int code; its values are set by whoever fills the bean.
	 */
	private int nodeStatus;//计算节点状态
	
	/**
	 * A float with no range enforced here. Whether it holds a fraction such as 0.75 or a
	 * percentage such as 75 depends on the caller.
	 */
	private float resUseageRate;//计算节点资源使用率
	
	private int resTotal;//计算节点资源总数
	
	private int resWeight;//计算节点负载权重
	
	private String procName;//异常进程名
	
	/**
	 * errType defaults to 0, so a dashboard with no error set still reads as type 0. Test procName
	 * or errMsg for null to tell whether an error was actually recorded.
	 */
	private int errType;//异常种类，0=down，1=warn
	
	private String errMsg;//异常信息

	public int getDonePlan() {
		return donePlan;
	}

	public void setDonePlan(int donePlan) {
		this.donePlan = donePlan;
	}

	public int getRunningPlan() {
		return runningPlan;
	}

	public void setRunningPlan(int runningPlan) {
		this.runningPlan = runningPlan;
	}

	public int getFailPlan() {
		return failPlan;
	}

	public void setFailPlan(int failPlan) {
		this.failPlan = failPlan;
	}

	public int getDoneJob() {
		return doneJob;
	}

	public void setDoneJob(int doneJob) {
		this.doneJob = doneJob;
	}

	public int getTodoJob() {
		return todoJob;
	}

	public void setTodoJob(int todoJob) {
		this.todoJob = todoJob;
	}

	public int getRunningJob() {
		return runningJob;
	}

	public void setRunningJob(int runningJob) {
		this.runningJob = runningJob;
	}

	public int getFailJob() {
		return failJob;
	}

	public void setFailJob(int failJob) {
		this.failJob = failJob;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getResTotal() {
		return resTotal;
	}

	public void setResTotal(int resTotal) {
		this.resTotal = resTotal;
	}

	public int getResWeight() {
		return resWeight;
	}

	public void setResWeight(int resWeight) {
		this.resWeight = resWeight;
	}

	public int getNodeStatus() {
		return nodeStatus;
	}

	public void setNodeStatus(int nodeStatus) {
		this.nodeStatus = nodeStatus;
	}

	public float getResUseageRate() {
		return resUseageRate;
	}

	public void setResUseageRate(float resUseageRate) {
		this.resUseageRate = resUseageRate;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getProcName() {
		return procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public int getErrType() {
		return errType;
	}

	public void setErrType(int errType) {
		this.errType = errType;
	}
	
}
