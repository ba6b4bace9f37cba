/*
 * Holds one row of the scheduling monitor tree grid: paging and sort input, the identifiers of
 * plan, task, line, job and node, instance numbers, status text and job counts. Nearly every
 * member is a plain field accessor, and createId and paraseId hold the only logic. createId packs
 * eight values into the dash-separated row id, and paraseId splits such an id back into fields, so
 * the two must keep the same segment order. A value comes back intact only when none of the packed
 * values contains a dash, since the split is on every dash.
 */
package com.seltaza.moia.pageModel.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.validate.Validate;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/********************************************************
 * @describe 调度JOB 页面实体类
 ********************************************************/
public class PlanMonitor implements Serializable{

	/** 序列化ID */
    private static final long serialVersionUID = 1L;
    //分页字段
    private int page;
    private int rows;
    /**
     * Only createId reads it. It is appended to the NOINSTNUM placeholder so that rows lacking an
     * instance number still get distinct ids; for example, index 4 gives NOINSTNUM4.
     */
    private int index;//序号，用于生成无实例号时的占位符    
    
		/**
		 * 树形唯一主键
		 */
		private String id;//节点ID 在tree中做主键
		private String _parentId;//节点父节点 
		private String pnodeId;//节点所在的物理结点ID
		private String taskInstNum;//任务实例ID
		private String planInstNum;//当前层次所隶属的计划实例id
		private String planType;
		private String planDate;
		private String orgCode;//机构编码
		private String avbFlag;//是否可用标志
		private String operType;//业务种类
		private String shiftTime;//日切时间
	
	    private String planName;//计划名称
    	private String taskName;//任务名称
    	private String seqName;//线路名称
    	private String jobName;//作业名称
    	private String planDesc;//计划描述
    	private String retCode;//计划错误码
	    //ds结点id和节点名称
	    private String nodeId;
	    private String nodeName;//名称 (展示用)
	    private String name;//名称
	    //计划ID
	    private String planId;
	    //计划类型描述
	    private String planTypeStr;
	    //任务ID
	    private String taskId;
	    //线路ID
	    private String seqId;
	    //作业ID
	    private String jobId;
		
	    //计划执行实例ID
	    private String instNum;  
	    //监控类型
	    private Object monitorType; 
	    private String runDate;//监控日期
	    private String monitorTypeStr;//监控类型描述
	    private Integer batchNum;//批次号
	    
	    private String stateStr;//节点状态(不需保存)
	    private String stateColor;//节点状态颜色对应(结点中的name属性，添加表现颜色)
	    private String state;//treeGrid的state属性： open/closed
    
    //不做保存的字段
    private String statMsg;//执行信息(不需保存)
    private String runNodeName;//执行节点名称(不需保存)
	private String childStateStr;//子节点状态(不需保存)
	private String progress;//执行进度(不需保存)
	private String succRate;//成功率(不需保存)
	private String stateDate;//状态日期(不需保存)
	
    //作业展示字段
	private String orgName;//机构名称
	private Integer undoJob;//待处理数量
    private Integer waitJob;//就绪数量
    private Integer dealJob;//处理中数量
    private Integer succJob;//成功数量
    private Integer failJob;//失败数量
    private Integer objStat;//对象状态
    private String startTime;//开始时间
    private String endTime;//结束时间
    private Integer runTime;//耗时时间 
    private Integer detailStat;//明细状态
    
    //排序：
  	private String sort;
      /**排序*/
  	private String order;
	    public String getCutFlag() {
			return cutFlag;
		}
		public void setCutFlag(String cutFlag) {
			this.cutFlag = cutFlag;
		}
		/**
		 * createId reads this as the eighth and last id segment, and paraseId writes it back from
		 * that segment.
		 */
		public String getTaskNodeId() {
			return taskNodeId;
		}
		public void setTaskNodeId(String taskNodeId) {
			this.taskNodeId = taskNodeId;
		}

	    private String cutFlag;
    /**展示用字段 结点对应的任务节点ID*/
	    private String taskNodeId;
	public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
	public String getId() {
		    return id;
	}
	public void setId(String id) {
		    this.id = id;
	}
	/**
	     * 生成树形唯一ID: 对象ID-实例号-监控类型-节点ID-计划ID-任务实例号-任务ID-任务节点ID
	 */
	    public void createId(){
	    	// The local taskId shadows the field and holds only the first id segment, starting as
	    	// the job id; _taskId below carries the real task id.
	    	String taskId = getJobId();
	    	String instNum =  getInstNum();
	    	String taskInstNum= getTaskInstNum();
	    	String _taskId = getTaskId();
	    	String taskNodeId= getTaskNodeId();
	    	// The lookup runs on the raw monitor type value. A type other than plan, task or seq,
	    	// including one that matches no constant, leaves the first segment as the job id.
	    	EnumConstants.MonitorSrcType monitorType = EnumUtil.findEnumByValue(getMonitorType(), EnumConstants.MonitorSrcType.class);
	    
	    	if(monitorType == EnumConstants.MonitorSrcType.plan){
	    		taskId = getPlanId();//plan的taskId为planId
	    	}else if(monitorType == EnumConstants.MonitorSrcType.task){
	    		taskId = getTaskId();//task的taskId为taskId
	    	}else if(monitorType == EnumConstants.MonitorSrcType.seq){
	    		taskId = getSeqId();//seq的taskId为seqId
	    	}
	    			
	    	//instNum为空且明细状态小于0时补占位符
	    	if(Validate.isEmpty(instNum)&& getDetailStat()!=null && getDetailStat()<0){
	    		instNum ="NOINSTNUM"+index;
	    	}
	    	//taskInstNum为空补null字符串
	    	if(Validate.isEmpty(taskInstNum)){
	    		// paraseId maps the literal null back to an empty string for this segment and the
	    		// next two.
	    		taskInstNum ="null";
	    	}
	    	
	    	//_taskId为空补null字符串
	    	if(Validate.isEmpty(_taskId)){
	    		_taskId ="null";
	    	}
	    	//taskNodeId为空补null字符串
	    	if(Validate.isEmpty(taskNodeId)){
	    		// The last segment must not be empty: String.split drops trailing empty strings,
	    		// so an empty taskNodeId would leave paraseId without ids[7].
	    		taskNodeId ="null";
	    	}
	    	// Worked example: type plan with planId P1, instNum 20, monitor type value M, nodeId
	    	// N1, no taskInstNum or taskId, and taskNodeId T9 gives P1-20-M-N1-P1-null-null-T9.
	    	// The plan id appears twice, as the first and the fifth segment.
	    	setId(taskId+"-"+instNum+"-"+getMonitorType()+"-"+getNodeId()+"-"+getPlanId()+"-"+taskInstNum+"-"+_taskId+"-"+taskNodeId);
	    
	    }	    
	   /**
	        * 树形解析父级别关键字
	     */
	    public void paraseId(){
	    	// The id must be set and follow createId's layout with at least eight segments. A
	    	// shorter id throws ArrayIndexOutOfBoundsException, and a value containing a dash
	    	// shifts every later index.
	    	String[] ids= getId().split("-");
	    	// Reverses the createId placeholder: an instance segment starting with NOINSTNUM, such
	    	// as NOINSTNUM4, becomes an empty string, while a real number such as 20 is kept.
	    	ids[1] = StringUtils.isNotBlank(ids[1])&&ids[1].startsWith("NOINSTNUM")?"":ids[1];//去除占位符
	    	setInstNum(ids[1]) ;
	    	// The monitor type comes back as the String segment rather than the value it held
	    	// before createId, so the enum lookup below works on that text.
	    	setMonitorType(ids[2]); 
	    	setNodeId(ids[3]);
	    	setPlanId(ids[4]);
	    	// The literal null written by createId turns back into an empty string here and on the
	    	// next two lines. All other segments are taken as they are.
	    	setTaskInstNum("null".equals(ids[5])?"":ids[5]);
	    	setTaskId("null".equals(ids[6])?"":ids[6]);
	    	setTaskNodeId("null".equals(ids[7])?"":ids[7]);
	    	//根据不同 ids[0]依照 监控类型 取代一些参数值
	    	EnumConstants.MonitorSrcType monitorType = EnumUtil.findEnumByValue(getMonitorType(), EnumConstants.MonitorSrcType.class);
	    	// The first segment overrides the field its type maps to: planId for plan, taskId for
	    	// task (replacing segment seven), and seqId for seq. planInstNum takes instNum for
	    	// plan and task, and for other types only when no task id was parsed. After this
	    	// chain, jobId is always set to the first segment, whatever the type.
	    	if(monitorType == EnumConstants.MonitorSrcType.plan){
	    		setPlanId(ids[0]);
	    		setPlanInstNum(getInstNum());
	    	}else if(monitorType == EnumConstants.MonitorSrcType.task){
	    		setTaskId(ids[0]);
	    		setPlanInstNum(getInstNum());
	    	}else if(monitorType == EnumConstants.MonitorSrcType.seq){
	    		setSeqId(ids[0]);
	    	}else if(Validate.isEmpty(getTaskId())){
	    		//其他类型结点且无任务ID时
	    		setPlanInstNum(getInstNum());
	    	}
	    	//ids[0]作为作业ID
	    	setJobId(ids[0]) ;    	      	    	
	    }
	
	    public String getPnodeId() {
			return pnodeId;
		}
		public void setPnodeId(String pnodeId) {
			this.pnodeId = pnodeId;
		}
	public String getTaskInstNum() {
		return taskInstNum;
	}
	public void setTaskInstNum(String taskInstNum) {
		this.taskInstNum = taskInstNum;
	}
	public String getPlanInstNum() {
		return planInstNum;
	}
	public void setPlanInstNum(String planInstNum) {
		this.planInstNum = planInstNum;
	}
	public String getPlanType() {
		return planType;
	}
	public void setPlanType(String planType) {
		this.planType = planType;
	}
	public String getPlanDate() {
		return planDate;
	}
	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	/**
	 * page and rows are plain ints, so both are 0 until set, and nothing here checks their range.
	 */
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
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public Integer getBatchNum() {
		return batchNum;
	}
	public void setBatchNum(Integer batchNum) {
		this.batchNum = batchNum;
	}

	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
    public Integer getUndoJob() {
		return undoJob;
	}
	public void setUndoJob(Integer undoJob) {
		this.undoJob = undoJob;
	}
	public Integer getWaitJob() {
		return waitJob;
	}
	public void setWaitJob(Integer waitJob) {
		this.waitJob = waitJob;
	}
	public Integer getDealJob() {
		return dealJob;
	}
	public void setDealJob(Integer dealJob) {
		this.dealJob = dealJob;
	}
	public Integer getSuccJob() {
		return succJob;
	}
	public void setSuccJob(Integer succJob) {
		this.succJob = succJob;
	}
	public Integer getFailJob() {
		return failJob;
	}
	public void setFailJob(Integer failJob) {
		this.failJob = failJob;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public Integer getRunTime() {
		return runTime;
	}
	public void setRunTime(Integer runTime) {
		this.runTime = runTime;
	}

	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getSeqId() {
		return seqId;
	}
	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}
	public String getInstNum() {
		return instNum;
	}
	public void setInstNum(String instNum) {
		this.instNum = instNum;
	}

	/**
	 * Typed Object so it accepts the stored value as given. After paraseId it holds the String
	 * segment, and createId writes its string form into the id.
	 */
	public Object getMonitorType() {
		return monitorType;
	}
	public void setMonitorType(Object monitorType) {
		this.monitorType = monitorType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
   public String getMonitorTypeStr() {
		return monitorTypeStr;
	}
	public void setMonitorTypeStr(String monitorTypeStr) {
		this.monitorTypeStr = monitorTypeStr;
	}

	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getSuccRate() {
		return succRate;
	}
	public void setSuccRate(String succRate) {
		this.succRate = succRate;		
	}

	public String getRunDate() {
		return runDate;
	}
	public void setRunDate(String runDate) {
		this.runDate = runDate;
	}
	public String getStateStr() {
		return stateStr;
	}
	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	}
	public String getStatMsg() {
		return statMsg;
	}
	public void setStatMsg(String statMsg) {
		this.statMsg = statMsg;
	}
	
    
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getChildStateStr() {
		return childStateStr;
	}
	public void setChildStateStr(String childStateStr) {
		this.childStateStr = childStateStr;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	/**
     * 父节点ID
     */
    private String parentId;

	/**
	 * _parentId and parentId are separate fields with separate accessors; neither createId nor
	 * paraseId reads or writes either of them.
	 */
	public String get_parentId() {
		return _parentId;
	}
	public void set_parentId(String _parentId) {
		this._parentId = _parentId;
	}
	
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getAvbFlag() {
		return avbFlag;
	}
	public void setAvbFlag(String avbFlag) {
		this.avbFlag = avbFlag;
	}

	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}
	/**
	 * 任务对象状态
	 */
	public Integer getObjStat() {
		return objStat;
	}
	public void setObjStat(Integer objStat) {
		this.objStat = objStat;
	}
	
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getSeqName() {
		return seqName;
	}
	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	public String getRunNodeName() {
		return runNodeName;
	}
	public void setRunNodeName(String runNodeName) {
		this.runNodeName = runNodeName;
	}
	public String getPlanDesc() {
		return planDesc;
	}
	public void setPlanDesc(String planDesc) {
		this.planDesc = planDesc;
	}
	public String getPlanTypeStr() {
		return planTypeStr;
	}
	public void setPlanTypeStr(String planTypeStr) {
		this.planTypeStr = planTypeStr;
	}
	/**
	 * 状态日期
	 */
	public String getStateDate() {
		return stateDate;
	}
	public void setStateDate(String stateDate) {
		this.stateDate = stateDate;
	}
	
	public String getStateColor() {
		return stateColor;
	}
	public void setStateColor(String stateColor) {
		this.stateColor = stateColor;
	}
	/**
	 * 运行结果码
	 */
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	/**
	 * 日切时间
	 */
	public String getShiftTime() {
		return shiftTime;
	}
	public void setShiftTime(String shiftTime) {
		this.shiftTime = shiftTime;
	}
	/**
	 * May be null; createId reads it when instNum is empty.
	 */
	public Integer getDetailStat() {
		return detailStat;
	}
	public void setDetailStat(Integer detailStat) {
		this.detailStat = detailStat;
	}
	/**
	 * sort and order are stored exactly as given, and nothing in this class checks or uses them.
	 */
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}

   
}
