/*
 * Serializable permission entry pairing a login name with an object type, an object name and an
 * operation type. All four are plain strings with accessors and no checks; the bean only carries
 * the entry and enforces nothing.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 用户权限
 */
public class Permission implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 登录名 */
	private String loginName;

	/** 对象类型 */
	private String objType;

	/** 对象名称 */
	private String objName;

	/** 操作类型 */
	private String operType;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
