/*
 * Serializable bean for one package record as shown on a page, holding its id, name, description,
 * creating and last modifying user, and four extension values, all read and written through plain
 * accessors.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/********************************************************
 * @Description:包表页面实体类
 ********************************************************/

public class PhjBagModel implements Serializable{
	/** 序列化ID */
	private static final long serialVersionUID = 1L;
	//包ID
	private String bagId;
	//包名
	private String bagName;
	//包描述
	private String bagDesc;
	//创建者
	private String createUser;
	//最后修改用户
	private String lastModify;
	//扩展字段
	private Integer extColumn1;
	//扩展字段
	private Integer extColumn2;
	//扩展字段
	private String extColumn3;
	//扩展字段
	private String extColumn4;

	/**
	 * Fills every field except bagId with an empty string or 0, so those getters return no nulls
	 * on a new object, while bagId stays null until it is set.
	 */
	public PhjBagModel() {

		bagName = "";
		bagDesc = "";
		createUser = "";
		lastModify = "";
		extColumn1 = 0;
		extColumn2 = 0;
		extColumn3 = "";
		extColumn4 = "";
	}

	public String getBagId() {
		return bagId;
	}

	/**
	 * Stores the id unchecked; because the constructor leaves it null, a record with no id set can
	 * be told apart from one given an empty id.
	 */
	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	public String getBagName() {
		return bagName;
	}

	public void setBagName(String bagName) {
		this.bagName = bagName;
	}

	public String getBagDesc() {
		return bagDesc;
	}

	public void setBagDesc(String bagDesc) {
		this.bagDesc = bagDesc;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getLastModify() {
		return lastModify;
	}

	public void setLastModify(String lastModify) {
		this.lastModify = lastModify;
	}

	public Integer getExtColumn1() {
		return extColumn1;
	}

	public void setExtColumn1(Integer extColumn1) {
		this.extColumn1 = extColumn1;
	}

	public Integer getExtColumn2() {
		return extColumn2;
	}

	public void setExtColumn2(Integer extColumn2) {
		this.extColumn2 = extColumn2;
	}

	public String getExtColumn3() {
		return extColumn3;
	}

	public void setExtColumn3(String extColumn3) {
		this.extColumn3 = extColumn3;
	}

	public String getExtColumn4() {
		return extColumn4;
	}

	public void setExtColumn4(String extColumn4) {
		this.extColumn4 = extColumn4;
	}

	/**
	 * Static accessor for the serialization id, always 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
