package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * Serializable bean describing a plan definition. Fields are set either through the all-argument
 * constructor or through the setters, and no value is validated on the way in.
 */
public class PlanInfo2 implements Serializable {

	/**
	 * 计划信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 计划名称
	 */
	private String planName;
	/**
	 * 计划类型
	 */
	private String planType;
	/**
	 * 计划描述
	 */
	private String planDesc;
	/**
	 * 计划优先级 0 :优先级较低
	 */
	private int planPri;
	/**
	 * 关联时间
	 */
	private String relaTime;
	/**
	 * 超时间隔0:不设置超时,非0:超时时间秒
	 */
	private String overTime;
	
	/**
	 * A no-argument constructor leaves every String field null and planPri at 0.
	 */
	public PlanInfo2(){
	}
	/**
	 * 构造函数
	 * @param planName
	 * @param planType
	 * @param planDesc
	 * @param planPri
	 * @param avbFlag
	 * @param relaTime
	 * @param overTime
	 */
	public PlanInfo2(String planName,String planType,String planDesc,int planPri,String avbFlag,String relaTime,String overTime){
		// The avbFlag argument is accepted but never stored, and this class has no field for it.
		this.planName = planName;
		this.planType = planType;
		this.planDesc = planDesc;
		// planPri is a primitive int, so a caller cannot pass null here. Per the field comment, 0
		// is the lower priority.
		this.planPri = planPri;
		this.relaTime = relaTime;
		// overTime is kept as text. Per its field comment, "0" means no timeout and any other
		// value is the timeout in seconds.
		this.overTime = overTime;
	}
	
	/**
	 * @return the planName
	 */
	public String getPlanName() {
		return planName;
	}
	/**
	 * @param planName the planName to set
	 */
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	/**
	 * @return the planType
	 */
	public String getPlanType() {
		return planType;
	}
	/**
	 * @param planType the planType to set
	 */
	public void setPlanType(String planType) {
		this.planType = planType;
	}
	/**
	 * @return the planDesc
	 */
	public String getPlanDesc() {
		return planDesc;
	}
	/**
	 * @param planDesc the planDesc to set
	 */
	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}
	/**
	 * @return the planPri
	 */
	public int getPlanPri() {
		return planPri;
	}
	/**
	 * @param planPri the planPri to set
	 */
	public void setPlanPri(int planPri) {
		this.planPri = planPri;
	}
	/**
	 * @return the overTime
	 */
	public String getOverTime() {
		return overTime;
	}
	/**
	 * @param overTime the overTime to set
	 */
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
	/**
	 * @return the relaTime
	 */
	public String getRelaTime() {
		return relaTime;
	}
	/**
	 * @param relaTime the relaTime to set
	 */
	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}

}
