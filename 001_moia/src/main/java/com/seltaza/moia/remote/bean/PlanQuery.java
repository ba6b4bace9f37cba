package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * Query bean for plan execution results, identified by plan name, organisation, business date and
 * batch number.
 */
public class PlanQuery implements Serializable {

	/**
	 * 计划执行结果查询bean
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 计划名称
	 */
	private String planName;

	/**
	 * 营业机构
	 */
	private String orgName;

	/**
	 * 业务日期
	 */
	private String planDate;

	/**
	 * 批次号
	 */
	private Integer batchNum;

	/**
	 * All fields start null, batchNum included, because it is a boxed Integer.
	 */
	public PlanQuery() {
	}

	/**
	 * 构造函数
	 * 
	 * @param planName
	 * @param planDate
	 * @param orgName
	 * @param batchNum
	 */
	public PlanQuery(String planName, String planDate, String orgName,
			Integer batchNum) {
		// The parameter order is planName, planDate, orgName, so the date comes before the
		// organisation. Swapping the two String arguments still compiles and fills the wrong
		// fields.
		this.planName = planName;
		this.orgName = orgName;
		this.planDate = planDate;
		this.batchNum = batchNum;
	}

	/**
	 * @return the planName
	 */
	public String getPlanName() {
		return planName;
	}

	/**
	 * @param planName
	 *            the planName to set
	 */
	public void setPlanName(String planName) {
		this.planName = planName;
	}

	/**
	 * @return the orgName
	 */
	public String getOrgName() {
		return orgName;
	}

	/**
	 * @param orgName
	 *            the orgName to set
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * @return the planDate
	 */
	public String getPlanDate() {
		return planDate;
	}

	/**
	 * @param planDate
	 *            the planDate to set
	 */
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	/**
	 * @return the batchNum
	 */
	public Integer getBatchNum() {
		return batchNum;
	}

	/**
	 * @param batchNum
	 *            the batchNum to set
	 */
	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

}
