/*
 * Records one source of an event: the object name and type, how it triggers, and the organization,
 * date rule and batch rule that go with it. Its fields match those of EvtGlobRelas plus
 * triggerType, and it offers a no-argument constructor and a full constructor.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class EvtGlobSrcs implements Serializable {

	private static final long serialVersionUID = 1L;
	public EvtGlobSrcs(){}
	/**
	 * Arguments map in order to evtName, objName, objType, triggerType, orgName, dateRule,
	 * batchRule; swapping adjacent String arguments still compiles, so check call sites against
	 * this order.
	 */
	public EvtGlobSrcs(String evtName,String objName ,String objType ,String triggerType,String orgName,String dateRule,int batchRule){
		this.evtName = evtName;
		this.objName = objName;
		this.objType = objType;
		this.triggerType = triggerType;
		this.orgName = orgName;
		this.dateRule = dateRule;
		this.batchRule = batchRule;
	}
	private String evtName;
	private String objName;//对象名称
	private String objType;//对象类型
	private String triggerType;//触发类型
	private String orgName;
	private String dateRule;
	/**
	 * An int, so it is 0 after the no-argument constructor, while the String fields above are null
	 * until set.
	 */
	private int batchRule;
	public String getEvtName() {
		return evtName;
	}
	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}
	public String getTriggerType() {
		return triggerType;
	}
	public void setTriggerType(String triggerType) {
		this.triggerType = triggerType;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getDateRule() {
		return dateRule;
	}
	public void setDateRule(String dateRule) {
		this.dateRule = dateRule;
	}
	public int getBatchRule() {
		return batchRule;
	}
	public void setBatchRule(int batchRule) {
		this.batchRule = batchRule;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getObjType() {
		return objType;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
}
