/*
 * Page model for a user: identity, login name and password, status, assigned roles as
 * comma-separated strings, and the user's per-environment login mappings.
 */
package com.seltaza.moia.pageModel;

import com.seltaza.moia.model.em.UserMapping;

import java.util.List;

/**
 * 登录用户（页面模型）
 */
public class User {

	/**
	 * 用户ID
	 */
	private String userId;

	/**
	 * 登录名
	 */
	private String loginName;

	/**
	 * 登录密码
	 */
	private String loginPwd;

	/**
	 * 用户状态：1-有效
	 */
	private String userStatus;

	/**
	 * 角色ID(逗号分隔)
	 */
	private String roleIds;

	/**
	 * 角色名称(逗号分隔)
	 */
	private String roleNames;

	/**
	 * 用户与EM环境的映射
	 */
	private List<UserMapping> userMap;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * Holds the password exactly as set, and nothing in this class encodes or checks it.
	 */
	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

	public String getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}

	/**
	 * Each UserMapping entry gives the login name for one environment. The list is null until set,
	 * and the entries' transient environment fields hold only what was copied into them.
	 */
	public List<UserMapping> getUserMap() {
		return userMap;
	}

	public void setUserMap(List<UserMapping> userMap) {
		this.userMap = userMap;
	}
}
