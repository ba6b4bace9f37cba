/*
 * Maps the user table and converts users to and from the remote UserInfo bean. setUserInfo takes
 * the remote fields and stores the password as the digest from Encrypt.md5, while toUserInfo sends
 * them back without the password. loginIp is transient: it lives only on this object and is never
 * written to or read from the table.
 */
package com.seltaza.moia.model.all;

import com.seltaza.moia.remote.bean.UserInfo;
import com.seltaza.moia.util.Encrypt;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 用户信息表
 */
@Entity
@Table(name = "T02_SMS_USER")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysUser implements Serializable {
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
	/**登录IP,不入库*/
	@Transient
	private String loginIp;

	/**
	 * 用远程用户信息设置本用户, 密码以MD5保存
	 */
	public void setUserInfo(UserInfo userInfo) {
		// Sets eight fields from userInfo, while userId, userType, orgCode and loginIp keep their
		// current values, so a loaded user can be refreshed from remote data and updated under the
		// same key.
		this.loginName = userInfo.getLoginName();
		// Only the digest is kept here, whereas setLoginPwd stores its argument as given, without
		// hashing.
		this.loginPwd = Encrypt.md5(userInfo.getLoginPwd());
		this.userName = userInfo.getName();
		this.userDesc = userInfo.getDesc();
		this.userEmail = userInfo.getEmail();
		this.userMobile = userInfo.getMobile();
		this.userTel = userInfo.getTel();
		this.userStatus = userInfo.getStatus();
	}

	/**
	 * 转换为远程用户信息(不含密码)
	 */
	public UserInfo toUserInfo() {
		// Copies seven fields; loginPwd, userId, userType, orgCode and loginIp are left out, so
		// the result carries neither the key nor the organisation or type.
		UserInfo userInfo = new UserInfo();
		userInfo.setLoginName(loginName);
		userInfo.setName(userName);
		userInfo.setDesc(userDesc);
		userInfo.setEmail(userEmail);
		userInfo.setMobile(userMobile);
		userInfo.setTel(userTel);
		userInfo.setStatus(userStatus);
		return userInfo;
	}

	/**
	 * Null until the first save, when the uuid generator fills it in.
	 */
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

	public String getLoginPwd() {
		return loginPwd;
	}

	/**
	 * The value goes into LOGIN_PWD as given, next to the digests written by setUserInfo.
	 */
	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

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

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}
}
