/*
 * Maps T02_SMS_WHITE, where each row puts one object on a whitelist. The object is identified by a
 * type code and an id, with a readable name and the user who created the entry. The key is a
 * generated 32-character uuid, and the annotations are on the fields, so Hibernate uses field
 * access. Dynamic inserts leave out any field still null.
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
 * 白名单表
 */
@Entity
@Table(name = "T02_SMS_WHITE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SmsWhite implements Serializable {
	private static final long serialVersionUID = 1L;

	/**白名单ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "WHITE_ID", nullable = false, length = 32)
	private String whiteId;
	/**对象类型 0-物理节点 1-计划*/
	@Column(name = "OBJ_TYPE", nullable = false)
	private Integer objType;
	/**对象ID*/
	@Column(name = "OBJ_ID", nullable = false, length = 32)
	private String objId;
	/**对象名称*/
	@Column(name = "OBJ_NAME", length = 128)
	private String objName;
	/**白名单类型*/
	@Column(name = "WHITE_TYPE", length = 1)
	private String whiteType;
	/**创建用户*/
	@Column(name = "CREATE_USER", length = 32)
	private String createUser;
	/**创建日期*/
	@Column(name = "CREATE_DATE", length = 20)
	private String createDate;

	public String getWhiteId() {
		return whiteId;
	}

	public void setWhiteId(String whiteId) {
		this.whiteId = whiteId;
	}

	/**
	 * The type and the id are both required. How objId should be read depends on objType, because
	 * the row has no foreign key to either target table.
	 */
	public Integer getObjType() {
		return objType;
	}

	public void setObjType(Integer objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	/**
	 * Stored as a single-character string. This class does not check it against any list of codes.
	 */
	public String getWhiteType() {
		return whiteType;
	}

	public void setWhiteType(String whiteType) {
		this.whiteType = whiteType;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	/**
	 * The date is stored as text of up to 20 characters, not as a date type. Its format comes from
	 * whoever sets it, and ordering by this column is textual.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
