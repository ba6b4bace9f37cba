/*
 * Serializable key for an event source or event dependency, made of node type, node name and event
 * name. All three are plain strings that are not checked or combined here.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 事件源/事件依赖主键
 */
public class EvtKey implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 节点类型 */
	private String nodeType;

	/** 节点名称 */
	private String nodeName;

	/** 事件名称 */
	private String evtName;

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

	public String getEvtName() {
		return evtName;
	}

	public void setEvtName(String evtName) {
		this.evtName = evtName;
	}
}
