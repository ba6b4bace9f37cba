/*
 * Serializable parameter made of a type, a prefix, a name and a value. ExcelServiceImpl reads
 * these from cells written as [prefix:]type:name[=value] and writes them back in the same shape.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 参数
 */
public class ParamInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 参数类型 */
	private String paramType;

	/** 参数前缀 */
	private String paramProfix;

	/** 参数名称 */
	private String paramName;

	/** 参数值 */
	private String paramVal;

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getParamProfix() {
		return paramProfix;
	}

	public void setParamProfix(String paramProfix) {
		this.paramProfix = paramProfix;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/**
	 * For parameters imported by ExcelServiceImpl a missing value is an empty string, not null.
	 */
	public String getParamVal() {
		return paramVal;
	}

	public void setParamVal(String paramVal) {
		this.paramVal = paramVal;
	}
}
