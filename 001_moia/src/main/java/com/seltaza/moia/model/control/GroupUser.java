/*
 * Maps a group membership row of T02_SMS_GROUP_USER. The key is an embedded GroupUserId (group
 * plus user), and the user name and group name are stored in the same row. All mapping annotations
 * are on the getters.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity  <组信息表> - 组用户.
 */
@Entity
@Table(name = "T02_SMS_GROUP_USER")
@DynamicInsert(true)
@DynamicUpdate(true)
public class GroupUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private GroupUserId id;
	private String userName;
	private String groupName;

	public GroupUser() {
	}

	/**
	 * These overrides take precedence over the columns declared in GroupUserId. If GROUP_ID or
	 * USER_ID is renamed or resized, the change must be made here as well as there.
	 */
	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "groupId", column = @Column(name = "GROUP_ID", nullable = false, length = 32)), @AttributeOverride(name = "userId", column = @Column(name = "USER_ID", nullable = false, length = 32)) })
	public GroupUserId getId() {
		return this.id;
	}

	public void setId(GroupUserId id) {
		this.id = id;
	}

	@Column(name = "USER_NAME", length = 64)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "GROUP_NAME", length = 128)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
