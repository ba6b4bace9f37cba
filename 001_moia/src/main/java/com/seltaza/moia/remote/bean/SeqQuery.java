package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * Query bean for node execution results, identified by sequence name, executing node,
 * organisation, business date and batch number.
 */
public class SeqQuery implements Serializable {

	/**
	 * 节点执行结果查询bean
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序列名称
	 */
	private String seqName;
	
	/**
	 * 执行节点
	 */
	private String taskNode;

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

	public SeqQuery() {
	}

	/**
	 * 构造函数
	 * 
	 * @param seqName
	 * @param taskNode
	 * @param planDate
	 * @param orgName
	 * @param batchNum
	 */
	public SeqQuery(String seqName, String taskNode, String planDate,
			String orgName, Integer batchNum) {
		this.seqName = seqName;
		this.taskNode = taskNode;
		this.orgName = orgName;
		this.planDate = planDate;
		this.batchNum = batchNum;
	}

	/**
	 * @return the seqName
	 */
	public String getSeqName() {
		return seqName;
	}

	/**
	 * @param seqName
	 *            the seqName to set
	 */
	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	/**
	 * @return the taskNode
	 */
	public String getTaskNode() {
		return taskNode;
	}

	/**
	 * @param taskNode
	 *            the taskNode to set
	 */
	public void setTaskNode(String taskNode) {
		this.taskNode = taskNode;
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
