/*
 * Event source tied to a node, adding a node type and node name to what EvtsrcInfo holds.
 * ExcelServiceImpl.appendObjects fills these from each imported event's source objects.
 */
package com.seltaza.moia.remote.bean;

/**
 * 
 * 将领域对象与结点关联后的事件源
 *
 */
public class NodeEvtsrcInfo extends EvtsrcInfo {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 节点类型 */
	private String nodeType;

	/** 节点名称 */
	private String nodeName;

	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

}
