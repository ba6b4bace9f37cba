/*
 * Serializable definition of one job. It holds the owning task and sequence names, execution
 * settings such as priority, weight, parallelism, calendar, timeout and failure action, and four
 * lists: parameters, flow-control dependencies, event sources and event dependencies. The static
 * classMap pairs each list field name with its element class, so code that fills the bean by field
 * name can tell which class to build for each list's elements.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业
 * 
 */
public class JobNode implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 任务名称 */
	private String taskName;

	/** 序列名称 */
	private String seqName;

	/** 作业名称 */
	private String jobName;

	/** 作业描述 */
	private String jobDesc;

	/** 功能名称 */
	private String funcName;

	/** 功能域 */
	private String doMain;

	/** 作业优先级 */
	private int jobPri;

	/** 作业CPU/IO权重 */
	private int jobWeight;

	/** 作业最大并行数 */
	private int jobMaxPid;

	/** 日历名称 */
	private String caleName;

	/** 执行方式 */
	private String realTime;

	/** 期望执行时间 */
	private int expRunTime;

	/** 超时时长 */
	private String overTime;

	/** 失败后动作 */
	private String failTrans;

	/** 返回值组别名称 */
	private String retcName;

	/** 操作日志标志 */
	private String operLog;

	/** 调度包名称 */
	private String indepName;

	/** 拆分标志 */
	private String cutFlag;

	/** 停用标志 */
	private String avbFlag;

	/** 执行前脚本 */
	private String preShell;

	/** 执行后脚本 */
	private String aftShell;

	/** 参数信息列表 */
	private List<ParamInfo> params;
	
	/** 流控依赖信息列表 */
	private List<FlowrlaInfo> flowRlas;

	/** 事件源信息列表 */
	private List<EvtsrcInfo> evtSrcs;

	/** 事件依赖列表 */
	private List<EvtrlaInfo> evtRlas;
	
	/**
	 * Leaves every list null and every int at 0, so readers of getParams and the other list
	 * getters must handle null.
	 */
	public JobNode() {
		super();
	}

	/**
	 * Takes 25 arguments. flowRlas comes before params here, although the fields declare params
	 * first, so positional callers must follow this signature order. The lists are stored by
	 * reference, not copied, so later changes by the caller show through this bean.
	 */
	public JobNode(String taskName, String seqName, String jobName, String jobDesc, String funcName, String doMain,
			int jobPri, int jobWeight, int jobMaxPid, String caleName, String realTime, int expRunTime,
			String overTime, String failTrans, String retcName, String operLog, String indepName, String cutFlag,
			String avbFlag, String preShell, String aftShell, List<FlowrlaInfo> flowRlas, List<ParamInfo> params,
			List<EvtsrcInfo> evtSrcs, List<EvtrlaInfo> evtRlas) {
		super();
		this.taskName = taskName;
		this.seqName = seqName;
		this.jobName = jobName;
		this.jobDesc = jobDesc;
		this.funcName = funcName;
		this.doMain = doMain;
		this.jobPri = jobPri;
		this.jobWeight = jobWeight;
		this.jobMaxPid = jobMaxPid;
		this.caleName = caleName;
		this.realTime = realTime;
		// expRunTime is an int while overTime is a String; both are copied without conversion or
		// validation.
		this.expRunTime = expRunTime;
		this.overTime = overTime;
		this.failTrans = failTrans;
		this.retcName = retcName;
		this.operLog = operLog;
		this.indepName = indepName;
		this.cutFlag = cutFlag;
		// avbFlag and cutFlag are kept as strings, and their accepted values are not checked here.
		this.avbFlag = avbFlag;
		this.preShell = preShell;
		this.aftShell = aftShell;
		this.flowRlas = flowRlas;
		this.params = params;
		this.evtSrcs = evtSrcs;
		this.evtRlas = evtRlas;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getFuncName() {
		return funcName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getDoMain() {
		return doMain;
	}

	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}

	public int getJobPri() {
		return jobPri;
	}

	public void setJobPri(int jobPri) {
		this.jobPri = jobPri;
	}

	public int getJobWeight() {
		return jobWeight;
	}

	public void setJobWeight(int jobWeight) {
		this.jobWeight = jobWeight;
	}

	public int getJobMaxPid() {
		return jobMaxPid;
	}

	public void setJobMaxPid(int jobMaxPid) {
		this.jobMaxPid = jobMaxPid;
	}

	public String getCaleName() {
		return caleName;
	}

	public void setCaleName(String caleName) {
		this.caleName = caleName;
	}

	public String getRealTime() {
		return realTime;
	}

	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}

	public int getExpRunTime() {
		return expRunTime;
	}

	public void setExpRunTime(int expRunTime) {
		this.expRunTime = expRunTime;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public String getFailTrans() {
		return failTrans;
	}

	public void setFailTrans(String failTrans) {
		this.failTrans = failTrans;
	}

	public String getRetcName() {
		return retcName;
	}

	public void setRetcName(String retcName) {
		this.retcName = retcName;
	}

	public String getOperLog() {
		return operLog;
	}

	public void setOperLog(String operLog) {
		this.operLog = operLog;
	}

	public String getIndepName() {
		return indepName;
	}

	public void setIndepName(String indepName) {
		this.indepName = indepName;
	}

	public String getCutFlag() {
		return cutFlag;
	}

	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}

	public String getAvbFlag() {
		return avbFlag;
	}

	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	public String getPreShell() {
		return preShell;
	}

	public void setPreShell(String preShell) {
		this.preShell = preShell;
	}

	public String getAftShell() {
		return aftShell;
	}

	public void setAftShell(String aftShell) {
		this.aftShell = aftShell;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this job's dependencies
	 * directly.
	 */
	public List<FlowrlaInfo> getFlowRlas() {
		return flowRlas;
	}

	public void setFlowRlas(List<FlowrlaInfo> flowRlas) {
		this.flowRlas = flowRlas;
	}

	public List<ParamInfo> getParams() {
		return params;
	}

	public void setParams(List<ParamInfo> params) {
		this.params = params;
	}

	public List<EvtsrcInfo> getEvtSrcs() {
		return evtSrcs;
	}

	public void setEvtSrcs(List<EvtsrcInfo> evtSrcs) {
		this.evtSrcs = evtSrcs;
	}

	public List<EvtrlaInfo> getEvtRlas() {
		return evtRlas;
	}

	public void setEvtRlas(List<EvtrlaInfo> evtRlas) {
		this.evtRlas = evtRlas;
	}
	
	/**
	 * 返回列表字段名到其元素类型的映射
	 * 
	 * @return 字段名与元素Class的映射
	 */
	public static Map<String,Class<?>> classMap() {
		// Builds a fresh HashMap on every call, so callers may modify the result without affecting
		// later calls. Keys must match field names exactly: "flowRlas" maps to FlowrlaInfo.class,
		// and renaming a list field without updating its key here breaks that lookup.
		Map<String,Class<?>> classMap = new HashMap<String,Class<?>>();
		classMap.put("params", ParamInfo.class);
		classMap.put("flowRlas", FlowrlaInfo.class);
		classMap.put("evtSrcs", EvtsrcInfo.class);
		// Only the four list fields are listed, since scalar fields need no element type.
		classMap.put("evtRlas", EvtrlaInfo.class);
		return classMap;
	}	

}
