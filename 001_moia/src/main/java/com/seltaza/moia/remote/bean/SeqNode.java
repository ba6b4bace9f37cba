package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job node definition inside a task, including a calendar, timing flags and lists of flow and
 * event rules.
 */
public class SeqNode implements Serializable {

	/**
	 * 作业节点信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 任务名称
	 */
	private String taskName;

	/**
	 * 序列名称
	 */
	private String seqName;

	/**
	 * 序列描述
	 */
	private String seqDesc;

	/**
	 * 日历名称
	 */
	private String caleName;

	/**
	 * 实效时间 0000-有效,其他:最早执行时间,如:0830(08点半之后可运行)
	 */
	private String realTime;

	/**
	 * 超时间隔0:不设置超时,非0:超时时间秒
	 */
	private String overTime;

	/**
	 * 切日标志0-前置，1-后置
	 */
	private String cutFlag;

	/**
	 * 可用状态 0：无效 1：有效
	 */
	private String avbFlag;

	/**
	 * 流量规则
	 */
	private List<FlowrlaInfo> flowRlas;

	/**
	 * 事件源
	 */
	private List<EvtsrcInfo> evtSrcs;

	/**
	 * 事件规则
	 */
	private List<EvtrlaInfo> evtRlas;

	/**
	 * With no arguments, the code flags and the lists all start null.
	 */
	public SeqNode() {
	}

	/**
	 * 构造方法
	 * 
	 * @param taskName
	 * @param seqName
	 * @param seqDesc
	 * @param caleName
	 * @param realTime
	 * @param overTime
	 * @param cutFlag
	 * @param avbFlag
	 * @param flowRlas
	 * @param evtSrcs
	 * @param evtRlas
	 */
	public SeqNode(String taskName, String seqName, String seqDesc,
			String caleName, String realTime, String overTime, String cutFlag,
			String avbFlag, List<FlowrlaInfo> flowRlas,
			List<EvtsrcInfo> evtSrcs, List<EvtrlaInfo> evtRlas) {
		this.taskName = taskName;
		this.seqName = seqName;
		this.seqDesc = seqDesc;
		this.caleName = caleName;
		// Per its field comment, realTime is "0000" for always effective. Otherwise it is an
		// earliest start time in HHmm form, for example "0830" means the node may run after 08:30.
		this.realTime = realTime;
		this.overTime = overTime;
		// Per the field comments, cutFlag "0" means before the day cut and "1" means after it, and
		// avbFlag "0" means invalid and "1" means valid. None of these codes are validated here.
		this.cutFlag = cutFlag;
		this.avbFlag = avbFlag;
		this.flowRlas = flowRlas;
		this.evtSrcs = evtSrcs;
		this.evtRlas = evtRlas;
	}

	/**
	 * @return the taskName
	 */
	public String getTaskName() {
		return taskName;
	}

	/**
	 * @param taskName
	 *            the taskName to set
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * @return the seqName
	 */
	public String getSeqName() {
		return seqName;
	}

	/**
	 * @param seqName
	 *            the seqName to set
	 */
	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	/**
	 * @return the seqDesc
	 */
	public String getSeqDesc() {
		return seqDesc;
	}

	/**
	 * @param seqDesc
	 *            the seqDesc to set
	 */
	public void setSeqDesc(String seqDesc) {
		this.seqDesc = seqDesc;
	}

	/**
	 * @return the caleName
	 */
	public String getCaleName() {
		return caleName;
	}

	/**
	 * @param caleName
	 *            the caleName to set
	 */
	public void setCaleName(String caleName) {
		this.caleName = caleName;
	}

	/**
	 * @return the realTime
	 */
	public String getRealTime() {
		return realTime;
	}

	/**
	 * @param realTime
	 *            the realTime to set
	 */
	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}

	/**
	 * @return the overTime
	 */
	public String getOverTime() {
		return overTime;
	}

	/**
	 * @param overTime
	 *            the overTime to set
	 */
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	/**
	 * @return the cutFlag
	 */
	public String getCutFlag() {
		return cutFlag;
	}

	/**
	 * @param cutFlag
	 *            the cutFlag to set
	 */
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}

	/**
	 * @return the avbFlag
	 */
	public String getAvbFlag() {
		return avbFlag;
	}

	/**
	 * @param avbFlag
	 *            the avbFlag to set
	 */
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	/**
	 * @return the flowRlas
	 */
	public List<FlowrlaInfo> getFlowRlas() {
		return flowRlas;
	}

	/**
	 * @param flowRlas
	 *            the flowRlas to set
	 */
	public void setFlowRlas(List<FlowrlaInfo> flowRlas) {
		this.flowRlas = flowRlas;
	}

	/**
	 * @return the evtSrcs
	 */
	public List<EvtsrcInfo> getEvtSrcs() {
		return evtSrcs;
	}

	/**
	 * @param evtSrcs
	 *            the evtSrcs to set
	 */
	public void setEvtSrcs(List<EvtsrcInfo> evtSrcs) {
		this.evtSrcs = evtSrcs;
	}

	/**
	 * @return the evtRlas
	 */
	public List<EvtrlaInfo> getEvtRlas() {
		return evtRlas;
	}

	/**
	 * @param evtRlas
	 *            the evtRlas to set
	 */
	public void setEvtRlas(List<EvtrlaInfo> evtRlas) {
		this.evtRlas = evtRlas;
	}

	/**
	 * 列表字段的元素类型映射
	 */
	public static Map<String, Class<?>> classMap() {
		Map<String, Class<?>> classMap = new HashMap<String, Class<?>>();
		classMap.put("flowRlas", FlowrlaInfo.class);
		classMap.put("evtSrcs", EvtsrcInfo.class);
		classMap.put("evtRlas", EvtrlaInfo.class);
		return classMap;
	}
}
