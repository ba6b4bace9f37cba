/*
 * Maps the role-to-menu link table. Both fields carry @Id, so the role and menu pair is the key:
 * one role may hold many menus, one menu may belong to many roles, and the same pair can be stored
 * only once.
 */
package com.seltaza.moia.model.all;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 角色菜单对应表, 主键为角色加菜单
 */
@Entity
@Table(name = "T02_SMS_ROLE_MENU")
@DynamicUpdate(true)
@DynamicInsert(true)
public class RoleMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	/**角色ID*/
	@Id
	@Column(name = "ROLE_ID", nullable = false, length = 32)
	private String roleId;
	/**菜单ID*/
	@Id
	@Column(name = "MENU_ID", nullable = false, length = 32)
	private String menuId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
}
