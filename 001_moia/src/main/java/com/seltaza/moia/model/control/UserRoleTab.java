/*
 * Maps T02_SMS_USER_ROLE, pairing a user with a role for import and export. The user and the role
 * together form the key. The two @Id fields have no @IdClass, so Hibernate uses the entity
 * instance itself as its key. roleName is not persisted and exists only to carry a display value.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 用户角色对应表(导入导出用, 与SysUserRole同表), 主键为用户加角色
 */
@Entity
@Table(name = "T02_SMS_USER_ROLE")
@DynamicUpdate(true)
@DynamicInsert(true)
public class UserRoleTab implements Serializable {
	private static final long serialVersionUID = 1L;

	/**用户ID*/
	@Id
	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId;
	/**角色ID*/
	@Id
	@Column(name = "ROLE_ID", nullable = false, length = 32)
	private String roleId;
	/**角色名称, 不入库*/
	@Transient
	private String roleName;

	/**
	 * Neither key part is generated. Both must be set before saving.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * Filled in by callers for display. It is never read from or written to the table.
	 */
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
