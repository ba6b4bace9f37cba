/*
 * Identifies a flow signal by a main source (srcType, srcName) and a dependent source (desType,
 * desName), set through the constructor or the setters.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 流程信号主键
 *
 */
public class FlowKey implements Serializable {
	private static final long serialVersionUID = 6024667197232160629L;
	/** 构造函数 */
	public FlowKey(){}
	/* 构造函数 */
	public FlowKey(String desType,String desName,String srcType,String srcName) {
		// The constructor takes the dependent source first, the reverse of the field listing, so
		// new FlowKey("A", "a", "B", "b") gives srcType "B", srcName "b", desType "A" and desName
		// "a".
		this.srcType = srcType;
		this.srcName = srcName;
		this.desType = desType;
		this.desName = desName;
	}
	/** 主信号源类型 */
	private String srcType;
	/** 主信号源名称 */
	private String srcName;
	/** 依赖信号源类型 */
	private String desType;
	/** 依赖信号源名称 */
	private String desName;
	/** 获取主信号源类型  */
	public String getSrcType() {
		return srcType;
	}
	/** 设置主信号源类型  */
	public void setSrcType(String srcType) {
		this.srcType = srcType;
	}
	/** 获取主信号源名称 */
	public String getSrcName() {
		return srcName;
	}
	/** 设置主信号源名称 */
	public void setSrcName(String srcName) {
		this.srcName = srcName;
	}
	/** 获取依赖信号源类型 */
	public String getDesType() {
		return desType;
	}
	/** 设置依赖信号源类型 */
	public void setDesType(String desType) {
		this.desType = desType;
	}
	/** 获取依赖信号源名称 */
	public String getDesName() {
		return desName;
	}
	/** 设置依赖信号源名称 */
	public void setDesName(String desName) {
		this.desName = desName;
	}
}
