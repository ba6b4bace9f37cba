/*
 * Page model for a role, with its ID, name and description, the menus granted to it as
 * comma-separated strings, and page and rows for paging the role list.
 */
package com.seltaza.moia.pageModel;

/**
 * 角色（页面模型）
 */
public class Role {

	/**
	 * 角色ID
	 */
	private String roleId;

	/**
	 * 角色名称
	 */
	private String roleName;

	/**
	 * 角色描述
	 */
	private String roleDesc;

	/**
	 * 菜单ID(逗号分隔)
	 */
	private String menuIds;

	/**
	 * 菜单名称(逗号分隔)
	 */
	private String menuNames;

	/**
	 * 页数
	 */
	private int page;

	/**
	 * 每页记录数
	 */
	private int rows;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	/**
	 * One string rather than a list. Splitting on commas to get single IDs is left to the code
	 * that reads it, and null means none was set.
	 */
	public String getMenuIds() {
		return menuIds;
	}

	public void setMenuIds(String menuIds) {
		this.menuIds = menuIds;
	}

	public String getMenuNames() {
		return menuNames;
	}

	public void setMenuNames(String menuNames) {
		this.menuNames = menuNames;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
