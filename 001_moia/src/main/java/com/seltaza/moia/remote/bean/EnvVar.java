/*
 * Serializable bean for one environment variable: its name, a type, a value and a description, all
 * held as strings.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 环境变量
 */
public class EnvVar implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 变量名称 */
	private String name;

	/** 变量类型 */
	private String type;

	/** 变量值 */
	private String value;

	/** 变量描述 */
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Kept as a string whatever type says, and converting it is left to the reader.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
