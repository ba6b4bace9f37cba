/*
 * Maps T02_SMS_GROUP_USER, the same table as GroupUser, but with groupId and userId as two plain
 * @Id fields instead of an embedded key. Each row also holds the user name and group name. Neither
 * id has a generator, so the caller sets both of them.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 组用户表(导入导出用, 与GroupUser同表), 主键为组加用户
 */
@Entity
@Table(name = "T02_SMS_GROUP_USER")
@DynamicUpdate(true)
@DynamicInsert(true)
public class GroupUserTab implements Serializable {
	private static final long serialVersionUID = 1L;

	/**组ID*/
	@Id
	@Column(name = "GROUP_ID", nullable = false, length = 32)
	private String groupId;
	/**用户ID*/
	@Id
	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId;
	/**用户名*/
	@Column(name = "USER_NAME", length = 64)
	private String userName;
	/**组名称*/
	@Column(name = "GROUP_NAME", length = 128)
	private String groupName;

	/**
	 * The group id and user id together identify the row, and both must be set before it is saved.
	 */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
