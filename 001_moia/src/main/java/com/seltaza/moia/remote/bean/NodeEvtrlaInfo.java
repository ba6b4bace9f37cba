/*
 * Event dependency extended with a target type and name, tying an inherited EvtrlaInfo dependency
 * to the specific node it applies to.
 */
package com.seltaza.moia.remote.bean;

/**
 * 
 * 将领域对象与结点关联后的事件依赖
 *
 */
public class NodeEvtrlaInfo extends EvtrlaInfo {

	/** 序列号 */
	private static final long serialVersionUID = 2147829321322498291L;

	//依赖目标类型，作用于evtRlas
	private String desType;
	
	//依赖目标名称，作用于evtRlas
	private String desName;

	public NodeEvtrlaInfo() {
		super();
	}

	/**
	 * Passes every field except desType and desName to the EvtrlaInfo constructor. Those two sit
	 * second and third in this signature, which differs from the superclass order.
	 */
	public NodeEvtrlaInfo(String rlaType, String desType, String desName, String objType, String objName, String evtName,
			String orgName, String dateRule, int batchRule) {
		super(rlaType, objType, objName, evtName, orgName, dateRule, batchRule);
		this.desType = desType;
		this.desName = desName;
	}

	public String getDesType() {
		return desType;
	}

	public void setDesType(String desType) {
		this.desType = desType;
	}

	public String getDesName() {
		return desName;
	}

	public void setDesName(String desName) {
		this.desName = desName;
	}
	
}
