/*
 * Declares the remote contract through which clients configure, query and drive a job-scheduling
 * back end. It covers batch create/update calls that take lists of beans, and batch deletes that
 * take ids or keys. It also covers single lookups by id, status and log queries, node control
 * actions, and event and file triggers. The rest administers roles, permissions, users,
 * environment variables, Redis sources and application systems. Every method takes the
 * organisation code and the calling user id as its first two arguments, and most answer with the
 * shared RMIRespose.
 */
package com.seltaza.moia.remote.rmi;

import com.seltaza.moia.remote.bean.AppSendObjs;
import com.seltaza.moia.remote.bean.AppSyses;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.ClearData;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.CtrQuery;
import com.seltaza.moia.remote.bean.CtrStatRespose;
import com.seltaza.moia.remote.bean.DataEvtSrc;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.EvtGlobInfos;
import com.seltaza.moia.remote.bean.EvtKey;
import com.seltaza.moia.remote.bean.EvtStatQuery;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.FileTriggers;
import com.seltaza.moia.remote.bean.FlowKey;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.InitData;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.JobQuery;
import com.seltaza.moia.remote.bean.JobStatRespose;
import com.seltaza.moia.remote.bean.NodeEvtrlaInfo;
import com.seltaza.moia.remote.bean.NodeEvtsrcInfo;
import com.seltaza.moia.remote.bean.NodeFlowrlaInfo;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.PermissionRespose;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStatRespose;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RedisInfos;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.SeqQuery;
import com.seltaza.moia.remote.bean.SeqStatRespose;
import com.seltaza.moia.remote.bean.TaskInfo;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.remote.bean.TaskQuery;
import com.seltaza.moia.remote.bean.TaskStatRespose;
import com.seltaza.moia.remote.bean.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * Only signatures are fixed here; how the org code and user id are checked and how a batch is
 * applied is left to the implementing class.
 */
public interface IRMIService {
	
	
	/**
	 * Each cfg method receives a list of one bean type, and the whole list is answered by one
	 * RMIRespose rather than one response per element.
	 */
	public RMIRespose cfgProgramInfo(String orgCode, String userId, List<ProgramInfo> programInfos);
	public RMIRespose cfgTaskInfo(String orgCode, String userId, List<TaskInfo> taskInfos);
	public RMIRespose cfgPlanInfo(String orgCode, String userId, List<PlanInfo> planInfos);	
	public RMIRespose cfgTaskNode(String orgCode, String userId, List<TaskNode> taskNodes);
	public RMIRespose cfgCtrNode(String orgCode, String userId, List<CtrNode> ctrNodes);
	public RMIRespose cfgSeqNode(String orgCode, String userId, List<SeqNode> seqNodes);
	public RMIRespose cfgJobNode(String orgCode, String userId, List<JobNode> jobNodes);
	public RMIRespose cfgDataEvtSrc(String orgCode, String userId, List<DataEvtSrc> dataEvtSrcs);
	public RMIRespose cfgOrgInfo(String orgCode, String userId, List<OrgInfo> orgInfos);
	public RMIRespose cfgDomainInfo(String orgCode, String userId, List<Domain> domains);
	public RMIRespose cfgDbsInfo(String orgCode, String userId, List<DbsInfo> dbsInfos);
	public RMIRespose cfgIndepInfo(String orgCode, String userId, List<IndepInfo> indepInfos);
	public RMIRespose cfgCalendarInfo(String orgCode, String userId, List<CalendarInfo> calendarInfos);
	public RMIRespose cfgRetclassInfo(String orgCode, String userId, List<RetclassInfo> retclassInfos);
	public RMIRespose cfgEvtsrcInfo(String orgCode, String userId, List<NodeEvtsrcInfo> nodeEvtsrcInfos);
	public RMIRespose cfgEvtrlaInfo(String orgCode, String userId, List<NodeEvtrlaInfo> nodeEvtrlaInfos);
	public RMIRespose cfgFlowrlaInfo(String orgCode, String userId,	List<NodeFlowrlaInfo> nodeFlowrlaInfos);
	/**
	 * config is the one cfg call that takes a single ConfigData bean instead of a list.
	 */
	public RMIRespose config(String orgCode, String userId, ConfigData configData);
	
	/**
	 * The deletes from here to delDbs name their targets by id strings only, so a caller needs ids
	 * obtained from earlier configuration or lookups.
	 */
	public RMIRespose delPlan(String orgCode, String userId, List<String> planIds); 
	public RMIRespose delTaskInfo(String orgCode, String userId, List<String> taskInfoIds);	
	public RMIRespose delTaskNode(String orgCode, String userId, List<String> taskNodeIds);	
	public RMIRespose delCtr(String orgCode, String userId, List<String> ctrIds);
	public RMIRespose delSeq(String orgCode, String userId, List<String> seqIds);
	public RMIRespose delJob(String orgCode, String userId, List<String> jobIds);
	public RMIRespose delProgram(String orgCode, String userId, List<String> programIds);
	public RMIRespose delIndep(String orgCode, String userId, List<String> indepIds);
	public RMIRespose delRetclass(String orgCode, String userId, List<String> retclassIds);
	public RMIRespose delCaleClass(String orgCode, String userId, List<String> caleClassIds);
	public RMIRespose delOrg(String orgCode, String userId, List<String> orgIds);	
	public RMIRespose delDomain(String orgCode, String userId, List<String> domainIds);
	public RMIRespose delDbs(String orgCode, String userId, List<String> dbsIds);
	/**
	 * Unlike its neighbours, delDataEvtSrc takes full DataEvtSrc beans, the same type
	 * cfgDataEvtSrc accepts, rather than id strings.
	 */
	public RMIRespose delDataEvtSrc(String orgCode, String userId, List<DataEvtSrc> dataEvtSrcs);
	
	/**
	 * Event-source and event-relation deletes are addressed by EvtKey objects and flow-relation
	 * deletes by FlowKey, not by plain id strings as the other deletes are.
	 */
	public RMIRespose delEvtsrc(String orgCode, String userId, List<EvtKey> evtKeys);
	public RMIRespose delEvtrla(String orgCode, String userId, List<EvtKey> evtKeys);
	public RMIRespose delFlowrla(String orgCode, String userId, List<FlowKey> flowKeys);

	/**
	 * init and clear each take a list of request beans and report on the whole list through one
	 * RMIRespose.
	 */
	public RMIRespose init(String orgCode, String userId, List<InitData> initDatas);
	public RMIRespose clear(String orgCode,String userId, List<ClearData> clearDatas);
	
	
	/**
	 * Each get method looks up one object by a single id string and returns it inside the generic
	 * RMIRespose rather than as a typed bean.
	 */
	public RMIRespose getPlanInfo(String orgCode, String userId, String id);
	public RMIRespose getTaskInfo(String orgCode, String userId, String id);
	public RMIRespose getTaskNode(String orgCode, String userId, String id);
	public RMIRespose getCtrNode(String orgCode, String userId, String id);
	public RMIRespose getSeqNode(String orgCode, String userId, String id);
	public RMIRespose getJobNode(String orgCode, String userId, String id);
	public RMIRespose getProgram(String orgCode, String userId, String id);
	
	public RMIRespose getOrgInfo(String orgCode, String userId, String id);
	public RMIRespose getDomainInfo(String orgCode, String userId, String id);
	public RMIRespose getDbsInfo(String orgCode, String userId, String id);
	public RMIRespose getIndepInfo(String orgCode, String userId, String id);
	public RMIRespose getCaleInfo(String orgCode, String userId, String id);
	public RMIRespose getRetCalssInfo(String orgCode, String userId, String id);
	
	//查询-状态监控
	public PlanStatRespose getPlanStat(String orgCode, String userId, PlanQuery planQuery);
	/**
	 * Each AndChildren variant shares its plain counterpart's query and response types, so a
	 * caller can switch between them without changing how it builds the query or reads the result.
	 */
	public PlanStatRespose getPlanStatAndChildren(String orgCode, String userId, PlanQuery planQuery);
	
	public TaskStatRespose getTaskStat(String orgCode, String userId, TaskQuery taskQuery);
	public TaskStatRespose getTaskStatAndChildren(String orgCode, String userId, TaskQuery taskQuery);
	
	/**
	 * Ctr and job status have no AndChildren variant, unlike plan, task and seq.
	 */
	public CtrStatRespose getCtrStat(String orgCode, String userId, CtrQuery ctrQuery);
	
	public SeqStatRespose getSeqStat(String orgCode, String userId, SeqQuery seqQuery);
	public SeqStatRespose getSeqStatAndChildren(String orgCode, String userId, SeqQuery seqQuery);
	
	public JobStatRespose getJobStat(String orgCode, String userId, JobQuery jobQuery);
	
	/**
	 * getEvtStat answers through the generic RMIRespose, whereas the other status queries return a
	 * dedicated stat response type.
	 */
	public RMIRespose getEvtStat(String orgCode, String userId, EvtStatQuery evtStatQuery);	
	
	//查询-日志
	public RMIRespose getCtrLog(String orgCode, String userId, CtrQuery ctrQuery);
	/**
	 * The log queries reuse the CtrQuery and JobQuery beans from the status calls, so the same
	 * query object can drive both a status lookup and a log lookup.
	 */
	public RMIRespose getJobLog(String orgCode, String userId, JobQuery jobQuery);
	
	//控制
	public RMIRespose nodeInterrupt(String orgCode, String userId, String nodeId, Interpose interpose);		//立即停止
	
	/**
	 * The control calls identify their target through an Interpose bean; nodeInterrupt is the only
	 * one that also takes a separate nodeId.
	 */
	public RMIRespose nodeContinue(String orgCode, String userId, Interpose interpose);
	/**
	 * nodeSetDone passes an errCode string alongside the Interpose.
	 */
	public RMIRespose nodeSetDone(String orgCode, String userId, String errCode, Interpose interpose);
	
	/**
	 * Deprecated members are still part of this interface, so every implementation must still
	 * provide them.
	 */
	@Deprecated
	public RMIRespose nodeSetPri(String orgCode, String userId, int priority, boolean inherit, Interpose interpose);
	
	/**
	 * This deprecated redo overload lacks the run date, run time and environment map that the
	 * overload below adds.
	 */
	@Deprecated
	public RMIRespose nodeRedo(String orgCode, String userId, String bizDate, String errCode, Interpose interpose);
	/**
	 * Redo with bizDate and error code, plus run date, run time and a String-to-String environment
	 * map for the node in the Interpose.
	 */
	public RMIRespose nodeRedo(String orgCode, String userId, String bizDate, String runDate, String runTime, String errorCode, 
			Map<String, String> envMap, Interpose interpose);
	/**
	 * nodeForceRun places priority and the two ignore flags before the Interpose and the run date
	 * and time after it, so arguments must follow this exact positional order.
	 */
	public RMIRespose nodeForceRun(String orgCode, String userId, int priority
			,boolean ignoreBizdate ,boolean ignoreTime, Interpose interpose
			, String runDate, String runTime);
	
	/**
	 * The two nodeIgnore overloads differ only by the errCode String placed before the Interpose.
	 */
	@Deprecated
	public RMIRespose nodeIgnore(String orgCode, String userId, Interpose interpose); 	//无errCode
	public RMIRespose nodeIgnore(String orgCode, String userId, String errCode, Interpose interpose);
	
	/**
	 * nodePreParam sends a String-to-String environment map for the node named in the Interpose.
	 */
	public RMIRespose nodePreParam(String orgCode, String userId, Map<String, String> envMap, Interpose interpose);
	
	public RMIRespose nodeSetCut(String orgCode, String userId, Interpose interpose); // 切断节点
	public RMIRespose nodeDelCut(String orgCode, String userId, Interpose interpose); // 取消切断节点
	
	//查看节点上下游关系
	public RMIRespose nodeRlaView(String orgCode, String userId, Interpose interpose); 	
	
	//触发 
	public RMIRespose nodeEvtTrigger(String orgCode, String userId, EvtsrcInfo evtsrcInfo);
	/**
	 * fileEvtTrigger receives the file name, its size as a long and the host name as plain values,
	 * while nodeEvtTrigger receives an EvtsrcInfo bean.
	 */
	public RMIRespose fileEvtTrigger(String orgCode, String userId, String filename, long filesize, String hostname);
	
	//权限管理
	public RMIRespose getRole(String orgCode, String userId, String roleId);
	public RMIRespose cfgRole(String orgCode, String userId, List<RoleInfo> roleInfos);
	public RMIRespose delRole(String orgCode, String userId, List<String> roleIds);
	
	/**
	 * getPermission takes a Permission bean rather than an id and returns the dedicated
	 * PermissionRespose.
	 */
	public PermissionRespose getPermission(String orgCode, String userId, Permission permission);
	public RMIRespose cfgPermission(String orgCode, String userId, List<Permission> permissions);
	/**
	 * delPermission covers a single Permission value per call, while cfgPermission accepts a list.
	 */
	public RMIRespose delPermission(String orgCode, String userId, Permission permission);
	
	/**
	 * getUser, like getEnvVar, takes one String named idOrIds, whereas delUser and delEnvVar take
	 * a List of them.
	 */
	public RMIRespose getUser(String orgCode, String userId, String idOrIds);
	public RMIRespose cfgUser(String orgCode, String userId, List<UserInfo> userInfos);
	public RMIRespose delUser(String orgCode, String userId, List<String> idOrIds);
	
	
	//环境变量
	public RMIRespose getEnvVar(String orgCode, String userId, String idOrIds);
	public RMIRespose cfgEnvVar(String orgCode, String userId, List<EnvVar> envVars);
	public RMIRespose delEnvVar(String orgCode, String userId, List<String> idOrIds);

	/**
	 * 触发事件配置
	 * 
	 * @param orgCode 机构编码
	 * @param userId 用户id
	 * @param evtGlobInfo 触发事件信息
	 */
	public RMIRespose cfgEvtGlobInfos(String orgCode, String userId, List<EvtGlobInfos> evtGlobInfo);

	/**
	 * delEvtGlobInfos is the only delete in this interface that carries a boolean flag, isCoerce,
	 * after its id list.
	 */
	public RMIRespose delEvtGlobInfos(String orgCode, String userId, List<String> evtId,boolean isCoerce);

	/**
	 * redis数据源信息增删改查
	 * 
	 * @param orgCode    机构编码
	 * @param userId 	用户id
	 * @param redisInfos redis数据源信息
	 */
	public RMIRespose cfgRedisInfos(String orgCode, String userId, List<RedisInfos> redisInfos);

	/**
	 * 应用系统信息增删改查
	 * 
	 * @param orgCode 机构编码
	 * @param userId 用户id
	 * @param appSyses 应用系统信息
	 */
	public RMIRespose cfgAppSyses(String orgCode, String userId, List<AppSyses> appSyses);

	/**
	 * 应用系统-调用对象信息增删改查
	 * 
	 * @param orgCode     机构编码
	 * @param userId 用户id
	 * @param appSendObjs 应用系统-调用对象信息
	 */
	public RMIRespose cfgAppSendObjs(String orgCode, String userId, List<AppSendObjs> appSendObjs);

	/**
	 *  删除redis数据源信息
	 * 
	 * @param orgCode  	机构编码
	 * @param userId 	用户id
	 * @param redisIds	redis数据源id集
	 */
	public RMIRespose delRedis(String orgCode, String userId, List<String> redisIds);

	/**
	 * 删除应用系统信息
	 * 
	 * @param orgCode 机构编码
	 * @param userId 用户id
	 * @param appIds  应用系统id
	 */
	public RMIRespose delApps(String orgCode, String userId, List<String> appIds);

	/**
	 *  删除应用系统-调用对象信息
	 * 
	 * @param orgCode     机构编码
	 * @param userId 用户id
	 * @param appId 应用系统id
	 * @param sendObjIds 调用对象id集
	 */
	public RMIRespose delAppSendObjs(String orgCode, String userId, String appId, List<String> sendObjIds);

	/**
	 * 批量增删改文件触发
	 */
	public RMIRespose cfgFileTriggers(String orgCode,String userId,List<FileTriggers> fileTriggers);
	/**
	 * Like delDataEvtSrc, delFileTriggers takes the same FileTriggers beans that cfgFileTriggers
	 * accepts rather than ids.
	 */
	public RMIRespose delFileTriggers(String orgCode,String userId,List<FileTriggers> fileTriggers);
	
	
	/**
	 * Fetches one global event record by evtId, with the result returned inside RMIRespose rather
	 * than as EvtGlobInfos.
	 */
	public RMIRespose getEvtGlobInfo(String orgCode,String userId,String evtId);

	/**
	 * 查看节点的影响关系
	 */
	public RMIRespose bloodRelationship(String orgCode, String userId, NodeQuery query);
	
	
}
