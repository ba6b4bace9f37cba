/*
 * Holds one job definition as a serializable bean, covering ids, scheduling settings, pre and post
 * commands, flags and audit fields, with accessors that only read and assign. jobId and jobName
 * have no initializer and start as null. Every other String starts as the empty string and every
 * Integer at 0, so most unset properties read as "" or 0 rather than null. Setters accept null and
 * overwrite those defaults without checks.
 */
package com.seltaza.moia.pageModel.sms;

import java.io.Serializable;

/**
 * 作业信息表
 * 
 *
 */
public class JobPOModel implements Serializable{
    
    /**
     * Fixed at 1L so serialized instances match across compatible class edits. Changing it breaks
     * reading older data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 作业ID
     */
	private String jobId;
    /**
     * 序列ID
     */
	private String seqId = "";
    /**
     * 任务ID
     */
	private String taskId = "";
    /**
     * 计划ID
     */
	private String planId = "";
	/**
     * 作业名字
     */
	private String jobName;
    /**
     * 作业描述
     */
	private String jobDesc = "";
    /**
     * 检查消息
     */
	private String chkMsg = "";
    /**
     * 功能类型
     */
	private String funcType = "";
	/**
     * 功能ID
     */
	private String funcId = "";
    /**
     * 初始化模式
     */
	private String initDmType = "";
    /**
     * 初始状态
     */
	private String initDomain = "";
    /**
     * 初始优先
     */
	private Integer jobPri = 0;
    /**
     * 初始权重
     */
	private Integer jobWeight = 0;
    /**
     * 作业最大
     */
	private Integer jobMaxPid = 0;
    /**
     * 考虑调度计划
     */
	private String calenderId = "";
    /**
     * 关联GUP分区
     */
	private String relaTime = "";
    /**
     * 预计运行时间
     */
	private Integer expectRunTime = 0;
    /**
     * 是否超时
     */
	private String overTime = "";
    /**
     * 是否监控
     */
	private String fatlTrans = "";
    /**
     * 调控ID
     */
	private String classId = "";
    /**
     * 操作记录
     */
	private String withOperLog = "";
    /**
     * 独立名称
     */
	private String indepId = "";
    /**
     * 执行前命令
     */
	private String preShell = "";
    /**
     * 执行后命令
     */
	private String aftShel = "";
	
	private String cutFlag = "";
    /**
     * 有效标志
     */
	private String avbFlag = "";
    /**
     * 添加用户
     */
	private String createUser = "";
    /**
     * 上次修改
     */
	private String lastModify = "";
    /**
     * 扩展字段01
     */
	private Integer extColumn1 = 0;
    /**
     * 扩展字段02
     */
	private Integer extColumn2 = 0;
    /**
     * 扩展字段03
     */
	private String extColumn3 = "";
    /**
     * 扩展字段04
     */
	private String extColumn4 = "";
    /**
     * 作业ID
     */
	public String getJobId() {
        // Returns null on a fresh instance, since jobId is one of the two fields without a
        // default. Code that compares ids should expect that.
        return jobId;
    }
    /**
     * 作业ID
     */
    public void setJobId(String jobId) {
        // Stores the id as given, null or empty included. Nothing here checks uniqueness or
        // format.
        this.jobId = jobId;
    }
	/**
     * 序列ID
     */
	public String getSeqId() {
        // Returns "" rather than null until set, because seqId starts as the empty string.
        return seqId;
    }
    /**
     * 序列ID
     */
    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
	/**
     * 任务ID
     */
	public String getTaskId() {
        return taskId;
    }
    /**
     * 任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
	/**
     * 作业名字
     */
	public String getJobName() {
        // Like jobId, jobName has no default, so this returns null until setJobName is called.
        return jobName;
    }
    /**
     * 作业名字
     */
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
	/**
     * 作业描述
     */
	public String getJobDesc() {
        return jobDesc;
    }
    /**
     * 作业描述
     */
    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }
	/**
     * 检查消息
     */
	public String getChkMsg() {
        return chkMsg;
    }
    /**
     * 检查消息
     */
    public void setChkMsg(String chkMsg) {
        this.chkMsg = chkMsg;
    }
	
	/**
     * 功能ID
     */
	public String getFuncId() {
        return funcId;
    }
    /**
     * 功能ID
     */
    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }
	/**
     * 初始化模式
     */
	public String getInitDmType() {
        return initDmType;
    }
    /**
     * 初始化模式
     */
    public void setInitDmType(String initDmType) {
        this.initDmType = initDmType;
    }
	/**
     * 初始状态
     */
	public String getInitDomain() {
        return initDomain;
    }
    /**
     * 初始状态
     */
    public void setInitDomain(String initDomain) {
        this.initDomain = initDomain;
    }
	/**
     * 初始优先
     */
	public Integer getJobPri() {
        // Starts at 0, but the boxed type lets a caller store null, after which unboxing the
        // result throws NullPointerException.
        return jobPri;
    }
    /**
     * 初始优先
     */
    public void setJobPri(Integer jobPri) {
        this.jobPri = jobPri;
    }
	/**
     * 初始权重
     */
	public Integer getJobWeight() {
        return jobWeight;
    }
    /**
     * 初始权重
     */
    public void setJobWeight(Integer jobWeight) {
        this.jobWeight = jobWeight;
    }
	/**
     * 作业最大
     */
	public Integer getJobMaxPid() {
        // Returns the stored Integer unchanged. No upper or lower bound is applied, so both the
        // default 0 and negative values pass.
        return jobMaxPid;
    }
    /**
     * 作业最大
     */
    public void setJobMaxPid(Integer jobMaxPid) {
        this.jobMaxPid = jobMaxPid;
    }
	/**
     * 考虑调度计划
     */
	public String getCalenderId() {
        return calenderId;
    }
    /**
     * 考虑调度计划
     */
    public void setCalenderId(String calenderId) {
        this.calenderId = calenderId;
    }
	/**
     * 关联GUP分区
     */
	public String getRelaTime() {
        return relaTime;
    }
    /**
     * 关联GUP分区
     */
    public void setRelaTime(String relaTime) {
        this.relaTime = relaTime;
    }
	/**
     * 预计运行时间
     */
	public Integer getExpectRunTime() {
        // Returns 0 until set. The unit of the number is not fixed by this class, which only
        // stores it.
        return expectRunTime;
    }
    /**
     * 预计运行时间
     */
    public void setExpectRunTime(Integer expectRunTime) {
        this.expectRunTime = expectRunTime;
    }
	/**
     * 是否超时
     */
	public String getOverTime() {
        // A String flag that starts as "". No set of allowed values is enforced, so an empty value
        // and an unset one look the same.
        return overTime;
    }
    /**
     * 是否超时
     */
    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
	/**
     * 是否监控
     */
	public String getFatlTrans() {
        return fatlTrans;
    }
    /**
     * 是否监控
     */
    public void setFatlTrans(String fatlTrans) {
        this.fatlTrans = fatlTrans;
    }
    /**
     * Returns the stored text, which is "" until set.
     */
    public String getWithOperLog() {
		return withOperLog;
	}
	public void setWithOperLog(String withOperLog) {
		this.withOperLog = withOperLog;
	}
	/**
     * 独立名称
     */
	public String getIndepId() {
        return indepId;
    }
    /**
     * 独立名称
     */
    public void setIndepId(String indepId) {
        this.indepId = indepId;
    }
	/**
     * 执行前命令
     */
	public String getPreShell() {
        return preShell;
    }
    /**
     * 执行前命令
     */
    public void setPreShell(String preShell) {
        // Stores the command text verbatim. Nothing here parses, checks or runs it.
        this.preShell = preShell;
    }
	/**
     * 执行后命令
     */
	public String getAftShel() {
        return aftShel;
    }
    /**
     * 执行后命令
     */
    public void setAftShel(String aftShel) {
        // Works like setPreShell: the text is kept exactly as passed, null included.
        this.aftShel = aftShel;
    }
	/**
     * 有效标志
     */
	public String getAvbFlag() {
        return avbFlag;
    }
    /**
     * 有效标志
     */
    public void setAvbFlag(String avbFlag) {
        this.avbFlag = avbFlag;
    }
	/**
     * 添加用户
     */
	public String getCreateUser() {
        return createUser;
    }
    /**
     * 添加用户
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
	/**
     * 上次修改
     */
	public String getLastModify() {
        return lastModify;
    }
    /**
     * 上次修改
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }
	/**
     * 扩展字段01
     */
	public Integer getExtColumn1() {
        return extColumn1;
    }
    /**
     * 扩展字段01
     */
    public void setExtColumn1(Integer extColumn1) {
        // Replaces the 0 default, and null is accepted.
        this.extColumn1 = extColumn1;
    }
	/**
     * 扩展字段02
     */
	public Integer getExtColumn2() {
        return extColumn2;
    }
    /**
     * 扩展字段02
     */
    public void setExtColumn2(Integer extColumn2) {
        this.extColumn2 = extColumn2;
    }
	/**
     * 扩展字段03
     */
	public String getExtColumn3() {
        return extColumn3;
    }
    /**
     * 扩展字段03
     */
    public void setExtColumn3(String extColumn3) {
        this.extColumn3 = extColumn3;
    }
	/**
     * 扩展字段04
     */
	public String getExtColumn4() {
        return extColumn4;
    }
    /**
     * 扩展字段04
     */
    public void setExtColumn4(String extColumn4) {
        this.extColumn4 = extColumn4;
    }
    
    /**
     * Static accessor that returns the constant 1L and needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    /**
     * Returns "" until setPlanId is called, as planId starts empty.
     */
    public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	/**
	 * funcType starts as "" and is held as free text. It is not checked against any list of
	 * function types.
	 */
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	/**
	 * classId starts as "", and setClassId accepts any text, so an empty result means either unset
	 * or explicitly cleared.
	 */
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	/**
	 * cutFlag starts as "", so this returns the empty string until setCutFlag stores another
	 * value, null included.
	 */
	public String getCutFlag() {
		return cutFlag;
	}
	public void setCutFlag(String cutFlag) {
		this.cutFlag = cutFlag;
	}

}
