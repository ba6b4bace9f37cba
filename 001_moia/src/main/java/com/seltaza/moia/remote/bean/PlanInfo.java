/*
 * Serializable plan definition. It holds name, type, description, organization, priority,
 * availability flag, execution mode and timeout, plus lists of mail and SMS notifications,
 * parameters, event sources and event dependencies. One constructor takes only scalar fields and
 * another takes everything. The static classMap pairs each list field name with its element class,
 * so code that fills the bean by field name can build typed elements.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计划定义信息
 * 
 */
public class PlanInfo implements Serializable {
	
	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 计划名称 */
	private String planName;

	/** 计划类型 */
	private String planType;

	/** 计划描述 */
	private String planDesc;

	/** 组织名 */
	private String orgName;

	/** 优先级 */
	private int planPri;

	/** 失效标志 */
	private String avbFlag;

	/** 执行方式 */
	private String realTime;

	/** 超时时长 */
	private String overTime;

	/** 邮件信息列表 */
	private List<MailInfo> sendMail;

	/** 短信信息列表 */
	private List<SmsInfo> sendSms;
	
	/** 参数信息列表 */
	private List<ParamInfo> params;
	
	/** 事件源信息列表 */
	private List<EvtsrcInfo> evtSrcs;

	/** 事件依赖列表 */
	private List<EvtrlaInfo> evtRlas;

	public PlanInfo() {
		super();
	}

	/**
	 * Sets the scalar fields except planDesc. planDesc and all five lists stay null until set, so
	 * code reading a plan built this way must handle null lists.
	 */
	public PlanInfo(String planName, String planType, String orgName, int planPri, String avbFlag, String realTime,
			String overTime) {
		super();
		this.planName = planName;
		this.planType = planType;
		this.orgName = orgName;
		this.planPri = planPri;
		this.avbFlag = avbFlag;
		this.realTime = realTime;
		this.overTime = overTime;
	}

	/**
	 * The lists are kept by reference, so later changes to a passed list show up in this plan.
	 */
	public PlanInfo(String planName, String planType, String planDesc, String orgName, int planPri, String avbFlag,
			String realTime, String overTime, List<MailInfo> sendMail, List<SmsInfo> sendSms, List<ParamInfo> params,
			List<EvtsrcInfo> evtSrcs, List<EvtrlaInfo> evtRlas) {
		super();
		this.planName = planName;
		this.planType = planType;
		this.planDesc = planDesc;
		this.orgName = orgName;
		this.planPri = planPri;
		this.avbFlag = avbFlag;
		this.realTime = realTime;
		this.overTime = overTime;
		this.sendMail = sendMail;
		this.sendSms = sendSms;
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
	
	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}
	
	public String getPlanDesc() {
		return planDesc;
	}

	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * planPri is a plain int stored without range checks; a bean from the no-argument constructor
	 * holds 0.
	 */
	public int getPlanPri() {
		return planPri;
	}

	public void setPlanPri(int planPri) {
		this.planPri = planPri;
	}

	public String getAvbFlag() {
		return avbFlag;
	}

	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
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
	
	/**
	 * Getters return the stored list, not a copy.
	 */
	public List<MailInfo> getSendMail() {
		return sendMail;
	}

	public void setSendMail(List<MailInfo> sendMail) {
		this.sendMail = sendMail;
	}

	public List<SmsInfo> getSendSms() {
		return sendSms;
	}

	public void setSendSms(List<SmsInfo> sendSms) {
		this.sendSms = sendSms;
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
		// Builds a new map on each call with one entry per list field, for example "sendSms" to
		// SmsInfo.class. The keys must equal the field names, so renaming a list field means
		// updating its key here.
		Map<String,Class<?>> classMap = new HashMap<String,Class<?>>();
		classMap.put("sendMail", MailInfo.class);
		classMap.put("sendSms", SmsInfo.class);
		classMap.put("params", ParamInfo.class);
		classMap.put("evtSrcs", EvtsrcInfo.class);
		classMap.put("evtRlas", EvtrlaInfo.class);
		// Unlike JobNode's map, this one has no flowRlas entry, because PlanInfo declares no such
		// field.
		return classMap;
	}	

}
