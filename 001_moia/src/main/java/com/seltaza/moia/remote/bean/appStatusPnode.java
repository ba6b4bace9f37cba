/*
 * Serializable bean carrying the status and resource figures of one physical node, added to what
 * RMIRespose provides. It only stores values through getters and setters with no checks, so unset
 * fields stay null.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class appStatusPnode extends RMIRespose implements Serializable{

	/**
	 * Fixed at 1; changing it breaks deserialization against peers still using the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	private String pnodeName;		//物理节点名
	private String pnodeId;     	//物理节点id
	private String ipAddr;      	//IP地址
	private String pnodeRole;     	//角色
	private String pnodeStatStr;	//物理节点状态
	/**
	 * The job counts are boxed, so a node with no reported figure holds null, not 0.
	 */
	private Integer dsJob;			//DS任务数
	private Integer cmdJob;			//CMD任务数
	private Integer dbsJob;			//DBS任务数
	/**
	 * usedPer is an Integer while resUsedPer below is a String, so the two percentages need
	 * different handling by readers.
	 */
	private Integer usedPer;		//CPU占用百分比
	/**
	 * No range is enforced on any numeric field; negative or oversized values are stored as given.
	 */
	private Integer resTotal;		//总资源小时数 
	private String resUsedPer;				//资源占用比例
	private Integer noResTimes;		//无资源时间
	
	public String getPnodeName() {
		return pnodeName;
	}
	public void setPnodeName(String pnodeName) {
		this.pnodeName = pnodeName;
	}
	public String getPnodeId() {
		return pnodeId;
	}
	public void setPnodeId(String pnodeId) {
		this.pnodeId = pnodeId;
	}
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	public String getPnodeRole() {
		return pnodeRole;
	}
	public void setPnodeRole(String pnodeRole) {
		this.pnodeRole = pnodeRole;
	}
	public String getPnodeStatStr() {
		return pnodeStatStr;
	}
	public void setPnodeStatStr(String pnodeStatStr) {
		this.pnodeStatStr = pnodeStatStr;
	}
	public String getResUsedPer() {
		return resUsedPer;
	}
	public void setResUsedPer(String resUsedPer) {
		this.resUsedPer = resUsedPer;
	}

	public Integer getCmdJob() {
		return cmdJob;
	}
	public void setCmdJob(Integer cmdJob) {
		this.cmdJob = cmdJob;
	}
	public Integer getDsJob() {
		return dsJob;
	}
	public void setDsJob(Integer dsJob) {
		this.dsJob = dsJob;
	}
	public Integer getDbsJob() {
		return dbsJob;
	}
	public void setDbsJob(Integer dbsJob) {
		this.dbsJob = dbsJob;
	}
	public Integer getUsedPer() {
		return usedPer;
	}
	public void setUsedPer(Integer usedPer) {
		this.usedPer = usedPer;
	}
	public Integer getResTotal() {
		return resTotal;
	}
	public void setResTotal(Integer resTotal) {
		this.resTotal = resTotal;
	}
	public Integer getNoResTimes() {
		return noResTimes;
	}
	public void setNoResTimes(Integer noResTimes) {
		this.noResTimes = noResTimes;
	}
	
	
}
