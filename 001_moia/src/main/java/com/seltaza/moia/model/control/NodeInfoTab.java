/*
 * Maps T04_NODE_INFO as a plain entity. It holds a node's name, description, object type and
 * object id, creating user, last modification time and four spare columns. No field has a default
 * value, so unset fields stay null and DynamicInsert leaves them out of the INSERT. Hibernate's
 * uuid generator fills in nodeId when a new node is first saved.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 节点信息表 (maps the same T04_NODE_INFO table as NodInfo, without its associations or defaults)
 */
@Entity
@Table(name = "T04_NODE_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)
public class NodeInfoTab implements Serializable {

	private static final long serialVersionUID = 1L;

	/**节点ID*/
	@Id
	@Column(name = "NODE_ID", nullable = false, length = 32)
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String nodeId;
	/**节点名称*/
	@Column(name = "NODE_NAME", nullable = false, length = 128)
	private String nodeName;
	/**节点描述*/
	@Column(name = "NODE_DESC", length = 128)
	private String nodeDesc;
	/**对象类型*/
	@Column(name = "OBJ_TYPE", nullable = false, length = 1)
	private String objType;
	/**对象ID*/
	@Column(name = "OBJ_ID", length = 32, nullable = false)
	private String objId;
	/**创建用户*/
	@Column(name = "CREATE_USER", length = 32, nullable = false)
	private String createUser;
	/**最后修改时间*/
	@Column(name = "LAST_MODIFY", length = 20)
	private String lastModify;
	/**扩展字段一*/
	@Column(name = "EXT_COLUMN_1")
	private Integer extColumn1;
	/**扩展字段二*/
	@Column(name = "EXT_COLUMN_2")
	private Integer extColumn2;
	/**扩展字段三*/
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extColumn3;
	/**扩展字段四*/
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extColumn4;

	/**
	 * nodeId is null until the first save, then holds the generated 32-character value.
	 */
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
	 * objType is one character and objId is up to 32 characters. Both columns are declared not
	 * null, so they must be set before the node is saved.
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

	/**
	 * createUser is required too, while nodeDesc and lastModify may stay null.
	 */
	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	/**
	 * lastModify is a string of up to 20 characters and is never updated automatically here.
	 * Callers must write it on each change if they want it to stay current.
	 */
	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	/**
	 * The four extension columns are nullable and carry no meaning in this class. The first two
	 * hold integers and the last two hold strings of up to 256 characters.
	 */
	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

}
