/*
 * Flow-control dependency extended with a target type and name, binding a FlowrlaInfo to the node
 * it applies to.
 */
package com.seltaza.moia.remote.bean;

/**
 * 
 * 将领域对象与结点关联后的流控依赖
 *
 */
public class NodeFlowrlaInfo extends FlowrlaInfo {

	/** 序列号 */
	private static final long serialVersionUID = -2592253071120072765L;

	//依赖目标类型，作用于flowRlas
	private String desType;
	
	//依赖目标名称，作用于flowRlas
	private String desName;

	public NodeFlowrlaInfo() {
		super();
	}

	/**
	 * The superclass receives rlaType, objType, objName and retValue; desType and desName, given
	 * second and third, are kept only here.
	 */
	public NodeFlowrlaInfo(String rlaType, String desType, String desName, String objType, String objName, int retValue) {
		super(rlaType, objType, objName, retValue);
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
