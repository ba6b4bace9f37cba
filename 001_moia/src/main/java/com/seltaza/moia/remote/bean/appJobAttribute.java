/*
 * Carries the configured attributes of one job node: its description, command, project and
 * database, calendar and date settings, execution domain, flags, timing and resource limits, and
 * its pre and post commands. Flags and codes are Strings, and numeric limits are Integers. Every
 * value passes through plain accessors without any check, so the coded meanings in the field
 * comments are not enforced here. It does not extend RMIRespose, so it carries no response status
 * of its own.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

public class appJobAttribute implements Serializable {
	private static final long serialVersionUID = 1L;
	private String jobName;					//作业结点名称
	private String jobDesc;					//作业结点名称描述
	/**
	 * Stored as a String; the codes named beside it are text values, and nothing here limits the
	 * field to them.
	 */
	private String funcType;				//作业类型 0=程序类 1=应用命令类
	private String taskFunc;				//执行路径及命令
	private String projName;				//工程号
	private String dbsName;					//数据库实例名
	private String caleName;				//执行日历
	private String retcName;				//执行日期退位
	private String indepName;				//独立日期
	private String domainName;				//作业执行域
	private String avbFlag;					//可用标志
	/**
	 * Like funcType and withOperLog, this is a text code with no range check, so values outside
	 * those listed pass through unchanged.
	 */
	private String cutFlag;					//切分标志 0不切分.1 切分 2时间分片切分
	private String withOperLog;		        //是否捕获操作日志 0不捕获 1.捕获作业失败的操作日志 2.捕获作业失败、作业成功的操作日志
	private String fatlTrans;				//是否关键事务0,非关键事务, 1关键事务
	private String relaTime; 				//执行时间
	/**
	 * Integer, so an unset priority is null, whereas TaskNode keeps taskPri as a primitive int
	 * that defaults to 0.
	 */
	private Integer jobPri;					//优先级
    /**
     * overTime is free text while expectRunTime is an Integer; the two are stored independently
     * and never compared here.
     */
    private String overTime;				//超时设置
    private Integer expectRunTime;			//期望执行时间      
    private Integer jobWeight;		        //作业权重   
    private Integer jobMaxPid;		        //最大进程数  
    private String preShell; 				//前序命令		执行主命令前调用的命令
	private String aftShel; 				//后序命令		执行主命令后调用的命令
	
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getJobDesc() {
		return jobDesc;
	}
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
	public String getOverTime() {
		return overTime;
	}
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
	public String getRetcName() {
		return retcName;
	}
	public void setRetcName(String retcName) {
		this.retcName = retcName;
	}
	public String getIndepName() {
		return indepName;
	}
	public void setIndepName(String indepName) {
		this.indepName = indepName;
	}
	public String getCutFlag() {
		return cutFlag;
	}
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}
	public String getAvbFlag() {
		return avbFlag;
	}
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}
	public String getPreShell() {
		return preShell;
	}
	public void setPreShell(String preShell) {
		this.preShell = preShell;
	}
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getTaskFunc() {
		return taskFunc;
	}
	public void setTaskFunc(String taskFunc) {
		this.taskFunc = taskFunc;
	}

	public String getDbsName() {
		return dbsName;
	}
	public void setDbsName(String dbsName) {
		this.dbsName = dbsName;
	}
	public String getCaleName() {
		return caleName;
	}
	public void setCaleName(String caleName) {
		this.caleName = caleName;
	}
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getRelaTime() {
		return relaTime;
	}
	public void setRelaTime(String relaTime) {
		this.relaTime = relaTime;
	}
	
	/**
	 * May return null when unset; unboxing it without a check throws NullPointerException.
	 */
	public Integer getExpectRunTime() {
		return expectRunTime;
	}
	public void setExpectRunTime(Integer expectRunTime) {
		this.expectRunTime = expectRunTime;
	}
	public String getWithOperLog() {
		return withOperLog;
	}
	public void setWithOperLog(String withOperLog) {
		this.withOperLog = withOperLog;
	}
	public String getFatlTrans() {
		return fatlTrans;
	}
	public void setFatlTrans(String fatlTrans) {
		this.fatlTrans = fatlTrans;
	}

	/**
	 * Accessor names follow the field spelling aftShel, so JavaBeans-style property mapping sees a
	 * property named aftShel.
	 */
	public String getAftShel() {
		return aftShel;
	}
	public void setAftShel(String aftShel) {
		this.aftShel = aftShel;
	}
	public Integer getJobPri() {
		return jobPri;
	}
	public void setJobPri(Integer jobPri) {
		this.jobPri = jobPri;
	}

	public Integer getJobWeight() {
		return jobWeight;
	}
	public void setJobWeight(Integer jobWeight) {
		this.jobWeight = jobWeight;
	}
	/**
	 * Integer like jobWeight; null means unset, and no lower bound is enforced.
	 */
	public Integer getJobMaxPid() {
		return jobMaxPid;
	}
	public void setJobMaxPid(Integer jobMaxPid) {
		this.jobMaxPid = jobMaxPid;
	}
	
	
	
}
