/*
 * Maps contact rows of T02_CONTACTS_PERSON to a Hibernate entity. Each row links a person's name,
 * description, email and mobile number to an object given by objId and objType, plus six spare
 * columns. Two fields carry @Id with no separate id class, so Hibernate treats the entity itself
 * as its composite key of objId and personName, and the entity must therefore be Serializable. The
 * table also declares OBJ_ID unique on its own, so each object can hold only one contact row
 * despite the two-part key.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 联系人信息表
 */
@Entity
@Table(name = "T02_CONTACTS_PERSON", uniqueConstraints = @UniqueConstraint(columnNames = "OBJ_ID"))
@DynamicUpdate(true)
@DynamicInsert(true)
public class ConPerson implements Serializable {

	/**
	 * Fixed at 1; the composite-key entity is itself serialized as its identifier, so changing
	 * this breaks previously serialized keys.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 对象ID<br/>
	 * OBJ_ID<br/>
	 * 主键, 
	 */
	@Id
	@Column(name = "OBJ_ID", nullable = false, length = 32)
	private String objId;

	/**
	 * 对象类型<br/>
	 * OBJ_TYPE<br/>
	 */
	@Column(name = "OBJ_TYPE", nullable = false, length = 32)
	private String objType;

	/**
	 * 联系人姓名<br/>
	 * PERSON_NAME<br/>
	 * 主键, 
	 */
	@Id
	@Column(name = "PERSON_NAME", nullable = false, length = 64)
	private String personName;

	/**
	 * 联系人描述<br/>
	 * PERSON_DESC<br/>
	 */
	@Column(name = "PERSON_DESC", length = 256)
	private String personDesc;

	/**
	 * 联系人EMAIL<br/>
	 * CONTACTS_EMAIL<br/>
	 */
	@Column(name = "CONTACTS_EMAIL", nullable = false, length = 128)
	private String contactsEmail;

	/**
	 * 联系人电话<br/>
	 * CONTACTS_MOBILE<br/>
	 */
	@Column(name = "CONTACTS_MOBILE",nullable = false,  length = 32)
	private String contactsMobile;

	/**
	 * 扩展字段一<br/>
	 * EXT_COLUMN_1<br/>
	 */
	@Column(name = "EXT_COLUMN_1")
	private int extClumn1 = 0;

	/**
	 * 扩展字段二<br/>
	 * EXT_COLUMN_2<br/>
	 */
	@Column(name = "EXT_COLUMN_2")
	private int extClumn2 = 0;

	/**
	 * 扩展字段三<br/>
	 * EXT_COLUMN_3<br/>
	 */
	@Column(name = "EXT_COLUMN_3", length = 256)
	private String extClumn3 = "";

	/**
	 * 扩展字段四<br/>
	 * EXT_COLUMN_4<br/>
	 */
	@Column(name = "EXT_COLUMN_4", length = 256)
	private String extClumn4 = "";

	/**
	 * 扩展字段五<br/>
	 * EXT_COLUMN_5<br/>
	 */
	@Column(name = "EXT_COLUMN_5", length = 256)
	private String extClumn5 = "";

	/**
	 * 扩展字段六<br/>
	 * EXT_COLUMN_6<br/>
	 */
	@Column(name = "EXT_COLUMN_6", length = 256)
	private String extClumn6 = "";

	/**
	 * extClumn1 and extClumn2 are primitive int, so they are never null and dynamic insert always
	 * writes them. HQL queries must use these field names rather than the EXT_COLUMN_n column
	 * names.
	 */
	public int getExtClumn1() {
		return this.extClumn1;
	}

	public void setExtClumn1(int extClumn1) {
		this.extClumn1 = extClumn1;
	}

	public int getExtClumn2() {
		return this.extClumn2;
	}

	public void setExtClumn2(int extClumn2) {
		this.extClumn2 = extClumn2;
	}

	public String getExtClumn3() {
		return this.extClumn3;
	}

	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}

	public String getExtClumn4() {
		return this.extClumn4;
	}

	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * First part of the composite key; neither key part is generated, so both this and personName
	 * must be set before persisting.
	 */
	public String getObjId() {
		return this.objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjType() {
		return this.objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getPersonName() {
		return this.personName;
	}

	/**
	 * Second key part, limited to 64 characters; looking up a row by identity needs both this
	 * value and objId.
	 */
	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPersonDesc() {
		return this.personDesc;
	}

	public void setPersonDesc(String personDesc) {
		this.personDesc = personDesc;
	}

	public String getContactsEmail() {
		return this.contactsEmail;
	}

	public void setContactsEmail(String contactsEmail) {
		this.contactsEmail = contactsEmail;
	}

	public String getContactsMobile() {
		return this.contactsMobile;
	}

	/**
	 * Kept as a string of up to 32 characters, so leading zeros and signs such as a plus are
	 * preserved exactly.
	 */
	public void setContactsMobile(String contactsMobile) {
		this.contactsMobile = contactsMobile;
	}

	public String getExtClumn5() {
		return this.extClumn5;
	}

	public void setExtClumn5(String extClumn5) {
		this.extClumn5 = extClumn5;
	}

	public String getExtClumn6() {
		return this.extClumn6;
	}

	/**
	 * extClumn5 and extClumn6 start as empty strings and are written as such on insert unless
	 * replaced.
	 */
	public void setExtClumn6(String extClumn6) {
		this.extClumn6 = extClumn6;
	}

}
