/*
 * Carries the parameters of one overview calculation as seven String fields with plain accessors.
 * No field has a default, so each getter returns null until set. The defaults described next to
 * the fields, such as today's date or the current time, are not applied here; a null result is
 * what a reader sees when a value was left out.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 首页概览使用，记录传入计算所需参数
 * 
 *
 */
public class OverViewParam implements Serializable{

    private static final long serialVersionUID = 1L;
  
    //TypeReq=1,计算节点的状态信息,TypeReq=2,计算服务分区的资源使用率,TypeReq=3,查询P机上的进程列表
    private String countType;
    
    //所有状态的实例数:all,正常：10,异常：11,未启动：30， 执行中：40， 等待事件：21，等
    private String currentStat;
    //计算类型, 简要:1, 详细:2
    private String currentCountType;
    // 查询日期:默认不传为当天
    private String countDate;
    // 查询时间点:默认不传为当前时间
    private String endTimePoint;
    // 是否要统计专线计划任务
    private String specialPlan;
    // 统计的时间范围:默认为最近一天,单位小时
    private String countRange;
    
    
	public String getCountType() {
		return countType;
	}
	public void setCountType(String countType) {
		this.countType = countType;
	}
	public String getCurrentStat() {
		return currentStat;
	}
	public void setCurrentStat(String currentStat) {
		this.currentStat = currentStat;
	}
	public String getCurrentCountType() {
		return currentCountType;
	}
	public void setCurrentCountType(String currentCountType) {
		this.currentCountType = currentCountType;
	}
	/**
	 * Null when not passed. This class does not substitute today's date.
	 */
	public String getCountDate() {
		return countDate;
	}
	public void setCountDate(String countDate) {
		this.countDate = countDate;
	}
	public String getEndTimePoint() {
		return endTimePoint;
	}
	public void setEndTimePoint(String endTimePoint) {
		this.endTimePoint = endTimePoint;
	}
	public String getSpecialPlan() {
		return specialPlan;
	}
	public void setSpecialPlan(String specialPlan) {
		this.specialPlan = specialPlan;
	}
	/**
	 * Kept as text, so a one-day range in hours would arrive as "24" and has to be parsed by
	 * whoever reads it.
	 */
	public String getCountRange() {
		return countRange;
	}
	public void setCountRange(String countRange) {
		this.countRange = countRange;
	}
    
}
