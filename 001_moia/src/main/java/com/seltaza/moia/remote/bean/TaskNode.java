/*
 * Describes one task node's configuration: its plan and task, organization, date, calendar,
 * frequency and timeout settings, execution domain, priority and availability flag. It also holds
 * four lists: parameters, downstream flow relations, external dependency sources and their
 * relations. The static classMap pairs each list field's name with its element class, so code that
 * builds the object from a name-keyed form can type the list elements. Every field is set through
 * the long constructor or through setters, and nothing is validated.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskNode implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * 计划名称
     */
    private String planName;
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 任务节点名称
     */
    private String nodeName;
    /**
     * 任务节点描述
     */
    private String nodeDesc;
    /**
     * 组织代码
     */
    private String orgName;
    /**
     * 当前日期设定
     */
    private String curDate;
    /**
     * 日历设置
     */
    private String caleName;
    /**
     * 频率
     */
    private String realTime;
    /**
     * 超时设置
     */
    private String overTime;
    /**
     * 执行域
     */
    private String doMain;
    /**
     * 优先级
     */
    private int taskPri;
    /**
     * 可用标志
     * 1：可用
     * 2：不可用
     */
    private String avbFlag;
    /**
     * 参数信息
     */
    private List<ParamInfo> params;
    /**
     * 下级任务
     */
    private List<FlowrlaInfo> flowRlas;
    /**
     * 外部依赖
     */
    private List<EvtsrcInfo> evtSrcs;
    /**
     * 外部依赖关系
     */
    private List<EvtrlaInfo> evtRlas;
    
    /**
     * Leaves every reference field null and taskPri at 0, so a TaskNode can be built empty and
     * filled through setters.
     */
    public TaskNode() {
    	
    }
    
	/**
	 * Parameter order differs from field order: flowRlas comes before params. Both lists are
	 * stored by reference, not copied, so callers that keep and change them also change this node.
	 */
	public TaskNode(String planName, String taskName, String nodeName, String nodeDesc, String orgName,
			String curDate, String caleName, String realTime, String overTime, String doMain, int taskPri,
			String avbFlag, List<FlowrlaInfo> flowRlas, List<ParamInfo> params, List<EvtsrcInfo> evtSrcs,
			List<EvtrlaInfo> evtRlas) {
		super();
		this.planName = planName;
		this.taskName = taskName;
		this.nodeName = nodeName;
		this.nodeDesc = nodeDesc;
		this.orgName = orgName;
		this.curDate = curDate;
		this.caleName = caleName;
		this.realTime = realTime;
		this.overTime = overTime;
		this.doMain = doMain;
		this.taskPri = taskPri;
		this.avbFlag = avbFlag;
		this.flowRlas = flowRlas;
		this.params = params;
		this.evtSrcs = evtSrcs;
		this.evtRlas = evtRlas;
	}
	
	
	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeDesc() {
		return nodeDesc;
	}

	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getCurDate() {
		return curDate;
	}

	public void setCurDate(String curDate) {
		this.curDate = curDate;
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

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public String getDoMain() {
		return doMain;
	}

	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}

	/**
	 * Primitive int, so an unset priority reads as 0 instead of null, unlike the Integer fields in
	 * the status classes.
	 */
	public int getTaskPri() {
		return taskPri;
	}

	public void setTaskPri(int taskPri) {
		this.taskPri = taskPri;
	}

	/**
	 * The flag is a String code ("1" or "2" per its field comment), and the setter stores any
	 * value without checking it.
	 */
	public String getAvbFlag() {
		return avbFlag;
	}

	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	/**
	 * Returns the stored list itself, or null when none was set; edits through it change this
	 * node.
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
	 * 集合泛型解析
	 */
	public static Map<String,Class<?>> classMap(){
		 // Builds a fresh map per call, keyed by the four List field names; a key that drifts from
		 // its field name no longer pairs that list with its element class.
		 Map<String,Class<?>> classMap = new HashMap<>();
		 classMap.put("params", ParamInfo.class);
		 classMap.put("flowRlas", FlowrlaInfo.class);
		 classMap.put("evtSrcs", EvtsrcInfo.class);
		 classMap.put("evtRlas", EvtrlaInfo.class);
		 return classMap;
	}
}
