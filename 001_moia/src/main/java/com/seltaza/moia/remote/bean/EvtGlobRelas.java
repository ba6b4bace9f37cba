/*
 * Records one relation of an event to an object, given by name and type, together with the
 * organization, date rule and batch rule that qualify it.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class EvtGlobRelas implements Serializable {
	private static final long serialVersionUID = 1L;
	public EvtGlobRelas(){}
	/**
	 * Takes evtName first, then objName and objType, but assigns them in another order; that has
	 * no effect, since each value goes to its own field.
	 */
	public EvtGlobRelas(String evtName,String objName,String objType,String orgName,String dateRule,int batchRule){
		this.objType = objType;
		this.objName = objName;
		this.evtName = evtName;
		this.orgName = orgName;
		this.dateRule = dateRule;
		this.batchRule = batchRule;
	}
	/**
	 * After the no-argument constructor the String fields stay null and batchRule is 0, so a zero
	 * batch rule cannot be told apart from one never set.
	 */
	private String evtName;
	private String objName;
	private String objType;
	private String orgName;
	private String dateRule;
	private int batchRule;
	public String getObjType() {
		return objType;
	}
	public void setObjType(String objType) {
		this.objType = objType;
	}
	public String getObjName() {
		return objName;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public String getEvtName() {
		return evtName;
	}
	public void setEvtName(String evtName) {
		this.evtName = evtName;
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
}
