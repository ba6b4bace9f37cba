/*
 * Serializable page model for swap usage on one physical node: the node name and free, used and
 * percent-used swap. All values are kept as text exactly as supplied, so units and number format
 * come from whoever fills them.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 物理节点交换区使用情况（页面模型）
 */
public class SystemNodeDiskSpacePO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 物理节点名
	 */
	private String pnodeName;

	/**
	 * 交换区空闲
	 */
	private String swapFree;

	/**
	 * 交换区已用
	 */
	private String swapUsed;

	/**
	 * 交换区使用率
	 */
	private String swapUsedPer;

	public String getPnodeName() {
		return pnodeName;
	}

	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}

	public String getSwapFree() {
		return swapFree;
	}

	public void setSwapFree(String swapFree) {
		this.swapFree = swapFree;
	}

	public String getSwapUsed() {
		return swapUsed;
	}

	public void setSwapUsed(String swapUsed) {
		this.swapUsed = swapUsed;
	}

	/**
	 * Text, not a number, so comparing it as a string would order 9 after 10.
	 */
	public String getSwapUsedPer() {
		return swapUsedPer;
	}

	public void setSwapUsedPer(String swapUsedPer) {
		this.swapUsedPer = swapUsedPer;
	}
}
