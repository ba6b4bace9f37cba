/*
 * Serializable user account: login name and password, display name, description, email, mobile and
 * phone numbers, a status string and a list of role names. Every value is stored and returned
 * exactly as set through plain accessors, with no validation or conversion.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 登录名 */
	private String loginName;

	/** 登录密码 */
	private String loginPwd;

	/** 用户名称 */
	private String name;

	/** 用户描述 */
	private String desc;

	/** 邮箱 */
	private String email;

	/** 手机号码 */
	private String mobile;

	/** 电话 */
	private String tel;

	/** 用户状态 */
	private String status;

	/** 角色名称 */
	private List<String> roles;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored list itself, or null when roles were never set.
	 */
	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}
}
