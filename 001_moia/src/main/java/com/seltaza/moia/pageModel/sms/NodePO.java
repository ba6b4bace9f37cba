/*
 * Serializable page model for a node, with its ID, name and description, the object it refers to
 * by type and ID, and who created it and when it was last changed.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 节点信息（页面模型），对应NodInfo
 */
public class NodePO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 节点ID
	 */
	private String nodeId;

	/**
	 * 节点名称
	 */
	private String nodeName;

	/**
	 * 节点描述
	 */
	private String nodeDesc;

	/**
	 * 对象类型
	 */
	private String objType;

	/**
	 * 对象ID
	 */
	private String objId;

	/**
	 * 创建人
	 */
	private String createUser;

	/**
	 * 最后修改时间
	 */
	private String lastModify;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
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

	/**
	 * Read as a pair with objId, and neither is checked against the other here.
	 */
	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	/**
	 * A time kept as text, so any format or time zone comes from whoever sets it.
	 */
	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}
}
