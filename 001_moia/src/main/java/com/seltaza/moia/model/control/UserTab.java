/*
 * Maps T02_SMS_USER for import and export. Each row holds a user's login name, stored password,
 * status and type codes, organisation code and contact details, under a generated 32-character
 * uuid key. The annotations are on the fields, so Hibernate uses field access. Dynamic inserts and
 * updates leave out any field that is null or unchanged, so a partial update does not clear the
 * other columns.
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
 * 用户信息表(导入导出用, 与SysUser同表)
 */
@Entity
@Table(name = "T02_SMS_USER")
@DynamicUpdate(true)
@DynamicInsert(true)
public class UserTab implements Serializable {
	private static final long serialVersionUID = 1L;

	/**用户ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "USER_ID", nullable = false, length = 32)
	private String userId;
	/**登录名*/
	@Column(name = "LOGIN_NAME", nullable = false, length = 64)
	private String loginName;
	/**登录密码(MD5)*/
	@Column(name = "LOGIN_PWD", length = 64)
	private String loginPwd;
	/**用户状态*/
	@Column(name = "USER_STATUS", length = 1)
	private String userStatus;
	/**用户类型*/
	@Column(name = "USER_TYPE", length = 1)
	private String userType;
	/**机构代码*/
	@Column(name = "ORG_CODE", length = 32)
	private String orgCode;
	/**用户姓名*/
	@Column(name = "USER_NAME", length = 64)
	private String userName;
	/**用户描述*/
	@Column(name = "USER_DESC", length = 256)
	private String userDesc;
	/**邮件地址*/
	@Column(name = "USER_EMAIL", length = 128)
	private String userEmail;
	/**固定电话*/
	@Column(name = "USER_TEL", length = 32)
	private String userTel;
	/**手机号码*/
	@Column(name = "USER_MOBILE", length = 32)
	private String userMobile;

	/**
	 * Null until the first persist assigns the uuid.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * The login name is required, up to 64 characters.
	 */
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * Holds the string exactly as set, up to 64 characters. This class does no hashing, so the
	 * caller supplies the stored form.
	 */
	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	/**
	 * The status and type are single-character codes, and this class does not check them.
	 */
	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Holds the organisation code rather than SmsOrg's generated id. It is not mapped as a
	 * relation, so it is not checked against T02_SMS_ORG here.
	 */
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
}
