/*
 * Maps one permission group of T02_SMS_GROUP: a generated 32-character id, a required name, and an
 * optional description and organisation code. Hibernate's uuid generator fills in groupId when a
 * new group is first saved, and DynamicInsert and DynamicUpdate keep null or unchanged columns out
 * of the SQL.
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
 * 权限组信息表
 */
@Entity
@Table(name = "T02_SMS_GROUP")
@DynamicUpdate(true)
@DynamicInsert(true)
public class Group implements Serializable {
	private static final long serialVersionUID = 1L;

	/**组ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "GROUP_ID", nullable = false, length = 32)
	private String groupId;
	/**组名称*/
	@Column(name = "GROUP_NAME", nullable = false, length = 128)
	private String groupName;
	/**组描述*/
	@Column(name = "GROUP_DESC", length = 256)
	private String groupDesc;
	/**机构代码*/
	@Column(name = "ORG_CODE", length = 32)
	private String orgCode;

	/**
	 * GroupUserId, GroupPowerId and the Tab entities in this package hold this same value in their
	 * own GROUP_ID column.
	 */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
}
