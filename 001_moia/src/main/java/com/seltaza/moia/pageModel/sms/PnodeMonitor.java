/*
 * Holds a processing node's monitoring figures together with page and rows for a paged listing,
 * and travels serialized as one form object. Most members are plain fields with getters and
 * setters. getResUsedPer and getUsedPer instead compute their values from resTotal and resWeight
 * and write the result back into their own fields. A value given to setResUsedPer or setUsedPer
 * therefore lasts only until the matching getter is next called.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/** 
 * <p>描述:  节点监控表单对象</p> 
 */
public class PnodeMonitor implements Serializable {

	private static final long serialVersionUID = 1L;

	// 当前页码
	private int page;
	// 每页显示行数
	private int rows;
	
	private String pnodeId;
    private String pnodeName;
    private String pnodeRole;
    private String ipAddr ; 
    /**
     * May be null; both derived getters then treat the total as 0.
     */
    private Integer resTotal; 
    private Integer pnodeStat;
    private String pnodeStatStr;
    /**
     * These counters, extColumn1 and extColumn2 start at 0 rather than null. For resWeight this
     * default keeps the derived getters from unboxing null when no weight was ever set.
     */
    private Integer dsJob = 0;
    private Integer cmdJob = 0;
    private Integer dbsJob = 0;
    private Integer waitJobNum = 0;
    private Integer runJobNum = 0;
    private Integer resWeight = 0;
    private Integer noResTimes = 0;
    private Integer extColumn1 = 0;
    private Integer extColumn2 = 0;
    /**
     * Overwritten by getResUsedPer on every call.
     */
    private String resUsedPer;
    /**
     * Overwritten by getUsedPer on every call.
     */
    private int usedPer;
    private String extColumn3;
    private String extColumn4;
    private String ids;
    
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getPnodeId() {
		return pnodeId;
	}

	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}

	public Integer getPnodeStat() {
		return pnodeStat;
	}

	public void setPnodeStat(Integer pnodeStat) {
		this.pnodeStat = pnodeStat;
	}

	public Integer getDsJob() {
		return dsJob;
	}

	public void setDsJob(Integer dsJob) {
		this.dsJob = dsJob;
	}

	public Integer getCmdJob() {
		return cmdJob;
	}

	public void setCmdJob(Integer cmdJob) {
		this.cmdJob = cmdJob;
	}

	public Integer getDbsJob() {
		return dbsJob;
	}

	public void setDbsJob(Integer dbsJob) {
		this.dbsJob = dbsJob;
	}

	public Integer getWaitJobNum() {
		return waitJobNum;
	}

	public void setWaitJobNum(Integer waitJobNum) {
		this.waitJobNum = waitJobNum;
	}

	public Integer getRunJobNum() {
		return runJobNum;
	}

	public void setRunJobNum(Integer runJobNum) {
		this.runJobNum = runJobNum;
	}

	public Integer getResWeight() {
		return resWeight;
	}

	public void setResWeight(Integer resWeight) {
		this.resWeight = resWeight;
	}

	public Integer getNoResTimes() {
		return noResTimes;
	}

	public void setNoResTimes(Integer noResTimes) {
		this.noResTimes = noResTimes;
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

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getPnodeName() {
		return pnodeName;
	}

	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public Integer getResTotal() {
		return resTotal;
	}

	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}

	public String getPnodeStatStr() {
		return pnodeStatStr;
	}

	public void setPnodeStatStr(String pnodeStatStr) {
		this.pnodeStatStr = pnodeStatStr;
	}

	public String getResUsedPer() {
		// A node with no total (null or 0) shows "0%". resWeight must be non-null.
		if (resTotal == null || resTotal.intValue() == 0) {
			// Stored as well as returned, so the field holds the same text that the getter gave
			// out.
			resUsedPer = "0%";
			return resUsedPer;
		}
		// The difference is divided as a float, scaled to a percent and then cast to int, which
		// truncates toward zero. A total of 8 and a weight of 2 give 0.75, then 75, then "75%". A
		// total of 3 and a weight of 2 give about 33.3, then "33%". A weight above the total
		// yields a negative percentage.
		resUsedPer = ((int)(((float)(resTotal.intValue() - resWeight.intValue())/resTotal.intValue())*100))+"%";
		return resUsedPer;
	}

	public void setResUsedPer(String resUsedPer) {
		this.resUsedPer = resUsedPer;
	}

	/**
	 * Returns the absolute amount in use, resTotal minus resWeight; for example, 8 - 2 = 6. A null
	 * resTotal counts as 0. The result is negative if resWeight exceeds resTotal.
	 */
	public int getUsedPer() {
		// With resTotal null and resWeight 3 this gives 0 - 3 = -3.
		usedPer = (resTotal == null ? 0 : resTotal.intValue()) - resWeight.intValue();
		return usedPer;
	}

	public void setUsedPer(int usedPer) {
		this.usedPer = usedPer;
	}

	public String getPnodeRole() {
		return pnodeRole;
	}

	public void setPnodeRole(String pnodeRole) {
		this.pnodeRole = pnodeRole;
	}
}
