/*
 * Declares the text-in, text-out operations of the REST service. These cover configuration calls
 * prefixed cfg and deletions prefixed del, and readers of configuration and run-time status. They
 * also cover actions on node instances such as interrupt, continue, force done, redo, ignore and
 * force run, user, role and permission management, and the app_ and monitor_ queries behind
 * statistics views. Most methods take one String and return a String, so how parameters are packed
 * and results encoded is fixed by the implementation and its callers, not by this interface. Paged
 * queries take pageNum and pageSize as plain ints with no bounds stated here.
 */
package com.seltaza.moia.remote.rest;

public interface IRestService {
	/**
	 * The 17 cfg methods here pair by name with the 17 del methods that follow, though the names
	 * do not always line up exactly, for example cfgCtrNode with delCtr and cfgCalendarInfo with
	 * delCaleClass; check both lists when adding an object kind.
	 */
	public String cfgProgramInfo(String param);
	public String cfgTaskInfo(String param);
	public String cfgPlanInfo(String param);
	public String cfgTaskNode(String param);
	public String cfgCtrNode(String param);
	public String cfgSeqNode(String param);
	public String cfgJobNode(String param);
	public String cfgDataEvtSrc(String param);
	public String cfgOrgInfo(String param);
	public String cfgDomainInfo(String param);
	public String cfgDbsInfo(String param);
	public String cfgIndepInfo(String param);
	public String cfgCalendarInfo(String param);
	public String cfgRetclassInfo(String param);
	public String cfgEvtsrcInfo(String param);
	public String cfgEvtrlaInfo(String param);
	public String cfgFlowrlaInfo(String param);
	
	public String delPlan(String param);
	public String delTaskInfo(String param);
	public String delTaskNode(String param);
	public String delCtr(String param);
	public String delSeq(String param);
	public String delJob(String param);
	public String delProgram(String param);
	public String delIndep(String param);
	public String delRetclass(String param);
	public String delCaleClass(String param);
	public String delOrg(String param);
	public String delDomain(String param);
	public String delDbs(String param);
	public String delDataEvtSrc(String param);
	public String delEvtsrc(String param);
	public String delEvtrla(String param);
	public String delFlowrla(String param);
	

	/*
	 * 初始化接口。
	 */
	public String init(String param);
	/*
	 * 清卡接口
	 */
	public String clear(String param);
	/*
	 * 从配置表读取信息接口
	 */
	
	public String getPlanInfo(String param);
	/**
	 * Reader methods return configuration as one String each; the interface fixes neither the
	 * filter format inside param nor how an empty result is reported.
	 */
	public String getTaskInfo(String param);
	public String getTaskNode(String param);
	public String getCtrNode(String param);
	public String getSeqNode(String param);
	public String getJobNode(String param);

	public String getProgram(String param);
	public String getOrgInfo(String param);
	public String getDomainInfo(String param);
	public String getDbsInfo(String param);
	public String getIndepInfo(String param);
	public String getCaleInfo(String param);
	public String getRetCalssInfo(String param);
	

	
	/*
	 * 从流水表读取信息接口
	 */
	public String getPlanStat(String param);
	/**
	 * The AndChildren variants exist only beside the plan, task and sequence readers; controls,
	 * jobs and events have a single-object reader only.
	 */
	public String getPlanStatAndChildren(String param);
	public String getTaskStat(String param);
	public String getTaskStatAndChildren(String param);
	public String getCtrStat(String param);
	public String getSeqStat(String param);
	public String getSeqStatAndChildren(String param);
	public String getJobStat(String param);
	public String getEvtStat(String param);
	/**
	 * 从日志表读取计划日志的方法
	 * @param 	计划名称，营业日期，逻辑日期
	 */
	public String getCtrLog(String param);
	/**
	 * getJobLog has the same one-String shape as getCtrLog, so several search values must be
	 * packed into that single argument by the caller.
	 */
	public String getJobLog(String param);
	/**
	 * 节点中断方法
	 * @param	需要中断的实例号，中断原因
	 */
	public String nodeInterrupt(String param,String param2);

	/**
	 * 节点中断继续方法
	 * @param	需要继续的实例号节点名称，节点id等
	 */
	public String nodeContinue(String param);
	
	/**
	 * 节点状态强制成功
	 * @param	节点实例号，节点名称等,中断原因
	 */
	public String nodeSetDone(String param,String param2);
	/**
	 * 作业优先级强制修改接口
	 */
	public String nodeSetPri(int nodetype,boolean syncFlag,String nodeId);
	
	/** 强制重做方法
	 */
	public String nodeRedo(String instnum,String batchno,String stt,String stp,String logstr,String msg);
	
	/** 强制忽略重做方法
	 */
	public String nodeIgnore(String instnum,String logstr);
	
	/**
	 * Remaining node actions take String arguments; fileEvtTrigger is the only one with a long,
	 * passed between its two Strings.
	 */
	public String nodePreParam(String param,String param2);
	public String nodeSetCut(String param);
	public String nodeDelCut(String param);
	public String nodeRlaView(String param);
	public String nodeEvtTrigger(String param);
	public String fileEvtTrigger(String param,long param2,String param3);
	/**
	 * User, role, permission and environment variable management each come as a get, cfg and del
	 * triple taking one String.
	 */
	public String getRole(String param);
	public String cfgRole(String param);
	public String delRole(String param);
	public String getPermission(String param);
	public String cfgPermission(String param);
	public String delPermission(String param);
	public String getUser(String param);
	public String cfgUser(String param);
	public String delUser(String param);
	public String getEnvVar(String param);
	public String cfgEnvVar(String param);
	public String delEnvVar(String param);
	public String cfgEvtGlobInfos(String param);
	/**
	 * Unlike its cfg counterpart, this delete takes an extra isZk flag, whose effect is decided by
	 * the implementation.
	 */
	public String delEvtGlobInfos(String param,boolean isZk);
	public String cfgRedisInfos(String param);
	public String cfgAppSyses(String param);
	public String cfgAppSendObjs(String param);
	public String delRedis(String name);
	public String delApps(String msg);
	public String delAppSendObjs(String param,String logGlobId);
	/**
	 * Shares the leading nodetype and syncFlag arguments with nodeSetPri and adds clrFlag, the
	 * node parameter, a batch number and a message.
	 */
	public String nodeForceRun(int nodetype,boolean syncFlag,boolean clrFlag,String param,String batchNum,String msg);
	public String cfgFileTriggers(String param);
	public String delFileTriggers(String param);
	public String getEvtGlobInfos(String param);
	/*获取计划统计*/
	public String app_getPlanStats(String stateDate,String planName,String orgCode,int pageNum,int pageSize);
	/*计划详细查询*/
	public String app_PlanStatsSearch(String stateDate,String planName,String state,String ipAddr,String orgCode,String startTime,String endTime,String userName,String roleName,int pageNum,int pageSize);
	/*获取作业统计*/
	public String app_getJobStats(String stateDate,String planName,String taskName,String jobName,String ipAddr,String startTime,String endTime,String state,String retmsg,int pageNum,int pageSize);
	/*获取特定作业属性*/
	public String app_getJobAttribute(String instNum);
	/*获取物理节点资源统计*/
	public String app_getPnodeStat(String nodeName,String mssIp,String prog,int pageNum,int pageSize);
	/*获取自定义列表*/
	public String app_getEcpList(String context,String planName,String createTime,String modifyTime,int pageNum,int pageSize);
	/*获取用户负载*/
	public String app_userLoad();
	/*获取非正常运行中的任务节点信息*/
	public String app_getTaskNodeStats(String orgCode,int pageNum,int pageSize);
	/*获取数据表数据表空间使用情况*/
	public String app_getDbTableSpace(String orgCode,String nodeName);
	/*获取物理节点磁盘空间使用情况*/
	public String app_getPnodeDiskSpace(String pnodeId,int pageNum,int pageSize);
	public String app_sysDataCheck();
	/*获取license信息*/
	public String app_getLicense();
	
	/**
	 * These monitoring calls take no paging; monitor_getObjRunTimesOrder bounds its result with
	 * top, and monitor_getJobStartEndByDay narrows by date and hour.
	 */
	public String app_getPlan_monitor();
	public String app_getJob_monitor();
	public String app_getAllNodeMonitorData();
	public String monitor_getJobStatsCount();
	public String monitor_getObjRunTimesOrder(String objType,int top);
	public String monitor_getJobStartEndByDay(String stateDate,int hour);
	public String monitor_errJobCount();
	
	/**
	 * Each of these takes and returns a single String, following the same convention as the
	 * readers above.
	 */
	public String bloodRelationship(String param);
	public String getLogPlan(String param);
	public String getLogTask(String param);
	public String getLogJob(String param);
	public String getDomain(String param);
	public String getIndRes(String param);
	
	public String getPlansByUser(String param);
	public String getTaskNodesByPlan(String param);
	public String getTaskLowerNodes(String param);
	public String getSeqLowerNodes(String param);
	public String disableJobs(String param);
	public String getDbs(String param);
	
	
}
