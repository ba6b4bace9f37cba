/*
 * Serializable role with a name, a description and a list of menu names. setMenus stores the list
 * passed in and getMenus returns that same list, so changes through either reference show in the
 * role.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 角色信息
 */
public class RoleInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 角色名称 */
	private String name;

	/** 角色描述 */
	private String desc;

	/** 菜单名称 */
	private List<String> menus;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<String> getMenus() {
		return menus;
	}

	public void setMenus(List<String> menus) {
		this.menus = menus;
	}
}
