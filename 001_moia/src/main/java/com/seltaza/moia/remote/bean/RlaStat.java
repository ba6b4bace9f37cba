package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * Plan relation status record. It has no explicit constructor, so every int field defaults to 0
 * and every String to null.
 */
public class RlaStat implements Serializable {

	/**
	 * 计划关联信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	private int rlaType;

	/**
	 * 关联名称
	 */
	private String rlaName;

	/**
	 * 业务日期
	 */
	private String rlaDate;

	/**
	 * 营业机构
	 */
	private String orgCode;

	/**
	 * 批次号
	 */
	private int batchNum;

	/**
	 * 状态
	 */
	private int rlaStat;

	/**
	 * @return the rlaType
	 */
	public int getRlaType() {
		return rlaType;
	}

	/**
	 * @param rlaType
	 *            the rlaType to set
	 */
	public void setRlaType(int rlaType) {
		this.rlaType = rlaType;
	}

	/**
	 * @return the rlaName
	 */
	public String getRlaName() {
		return rlaName;
	}

	/**
	 * @param rlaName
	 *            the rlaName to set
	 */
	public void setRlaName(String rlaName) {
		this.rlaName = rlaName;
	}

	/**
	 * @return the rlaDate
	 */
	public String getRlaDate() {
		return rlaDate;
	}

	/**
	 * @param rlaDate
	 *            the rlaDate to set
	 */
	public void setRlaDate(String rlaDate) {
		this.rlaDate = rlaDate;
	}

	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}

	/**
	 * @param orgCode
	 *            the orgCode to set
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * @return the batchNum
	 */
	public int getBatchNum() {
		// batchNum is a primitive int here, unlike the Integer used in PlanQuery and SeqQuery, so
		// a missing value reads as 0 rather than null.
		return batchNum;
	}

	/**
	 * @param batchNum
	 *            the batchNum to set
	 */
	public void setBatchNum(int batchNum) {
		this.batchNum = batchNum;
	}

	/**
	 * @return the rlaStat
	 */
	public int getRlaStat() {
		return rlaStat;
	}

	/**
	 * @param rlaStat
	 *            the rlaStat to set
	 */
	public void setRlaStat(int rlaStat) {
		this.rlaStat = rlaStat;
	}

}
