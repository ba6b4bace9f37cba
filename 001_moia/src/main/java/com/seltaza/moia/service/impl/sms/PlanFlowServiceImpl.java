/*
 * Backs the plan-scheduling pages. It saves and deletes the nodes, jobs, parameters, positions and
 * events that make up a plan's flow, builds the maps of lists those pages load, and carries out
 * monitor commands on plans, tasks, sequences and jobs. Editing methods first check that the plan
 * (and for updates the node) exists, then write rows through the DAOs and log each change through
 * the operation log service. Node deletion works outward in: status and queue rows go first, then
 * job, plan-node, position and event rows, and the node row last. Command methods check that the
 * object exists, that the user's control right is "2" and often that an availability flag is "1".
 * They then either update queue or flag rows, or drive simcmdService through getInfo, setSendBody,
 * sendCmd and getReceivedMsg and read the outcome from the first character of the reply.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumConstants.MonitorDetailStat;
import com.seltaza.moia.common.EnumConstants.MonitorSrcType;
import com.seltaza.moia.common.EnumConstants.OperLogType;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CntTaskDaoImpl;
import com.seltaza.moia.dao.sms.CtrlInfoDaoImpl;
import com.seltaza.moia.dao.sms.CtrlParamDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.FlowGlobalDaoImpl;
import com.seltaza.moia.dao.sms.FlowPlanDaoImpl;
import com.seltaza.moia.dao.sms.GlobalRelaDaoImpl;
import com.seltaza.moia.dao.sms.GroupPlanInfoDaoImpl;
import com.seltaza.moia.dao.sms.GroupPlanListDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanMonitorDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PnodeParaDaoImpl;
import com.seltaza.moia.dao.sms.QueDealDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusPlanDaoImpl;
import com.seltaza.moia.dao.sms.StatusSequenceDaoImpl;
import com.seltaza.moia.dao.sms.StatusTaskDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.model.control.CntTask;
import com.seltaza.moia.model.control.CtrlParam;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtFlowStat;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtRelaStat;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.FlowGlobalNode;
import com.seltaza.moia.model.control.FlowGlobalRela;
import com.seltaza.moia.model.control.FlowPlan;
import com.seltaza.moia.model.control.GroupPlanInfo;
import com.seltaza.moia.model.control.GroupPlanList;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;
import com.seltaza.moia.model.control.QueDeal;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.pageModel.sms.JobPOModel;
import com.seltaza.moia.pageModel.sms.NodePO;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name planFlowService. All of its state is the DAOs and services
 * injected into the fields below, so methods share nothing except these collaborators.
 */
@Service("planFlowService")
public class PlanFlowServiceImpl {
/**
 * Logic relations of the global view, kept per user. initSysPlanData and getViewStat read them,
 * and they are removed whenever a node or group leaves the view.
 */
@Autowired
	private GlobalRelaDaoImpl globalRelaDao;
	/**
	 * Per-user position rows of nodes placed directly on the global view canvas, as opposed to
	 * nodes placed inside a group.
	 */
	@Autowired
	private FlowGlobalDaoImpl flowGlobalDao;
	
	/**
	 * Every change made here is recorded through this service. appendOperLog is used for
	 * configuration edits, appendDelLog for global view removals and appendManualLog for monitor
	 * commands.
	 */
	@Autowired
	private OperLogServiceImpl logService;

	/**
	 * Holds node positions inside a plan flow and also answers the status queries for the flow
	 * pages.
	 */
	@Autowired
	private FlowPlanDaoImpl flowPlanDao;
	@Autowired
	private PlanDaoImpl planDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private EvtFlowInfoDaoImpl evtFlowInfoDao;
	@Autowired
	private EvtFlowRelaDaoImpl evtFlowRelaDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private CtrlInfoDaoImpl ctrlDao;
	@Autowired
	private CaleClassDaoImpl caleDao;
	@Autowired
	private EtlDomainDaoImpl domainDao;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private PnodeParaDaoImpl pndParaDao;
	@Autowired
	private JobParamDaoImpl jobparamDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private CtrlParamDaoImpl ctrlparamDao;
	@Autowired
	private EvtDaoImpl evtGlobDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtGlobRelaDao;
	@Autowired
	private TskParaDaoImpl taskParaDao;
	@Autowired
	private EvtFlowStatDaoImpl evtStatDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EvtRelaStatDaoImpl relaStatDao;
	/**
	 * Used by delTaskNode to read the task instance number and the task status rows of a node.
	 */
	@Autowired
	private StatusTaskDaoImpl taskStatDao;
	@Autowired
	private StatusSequenceDaoImpl seqStatDao;
	@Autowired
	private StatusJobDaoImpl jobStatDao;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	@Autowired
	private QueDealDaoImpl queDealDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	
	@Autowired
	private StatusPlanDaoImpl statPlanDao;
	@Resource
	private StatusTaskDaoImpl statTaskDao;
	@Resource
	private StatusSequenceDaoImpl statSeqDao;
	@Resource
	private StatusJobDaoImpl statJobDao;
	@Autowired
	private CntTaskDaoImpl cntTaskDao;
	
	/**
	 * Answers the permission, availability and existence checks, reads object names for logs,
	 * writes flag and queue updates, and supplies the pnode id that each command is addressed to.
	 */
	@Autowired
	private SendCmdServiceImpl cmdService;
	
	/**
	 * Holds the command between calls. Each command method calls getInfo, setSendBody, sendCmd and
	 * then getReceivedMsg in that order, so the reply it reads belongs to the body it just set.
	 */
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	
	@Autowired
	private  EvtSrcStatDaoImpl evtSrcStatDao;

	/**
	 * Plan groups shown on the global view, and groupPlanListDao below holds which objects belong
	 * to which group.
	 */
	@Autowired
	private GroupPlanInfoDaoImpl groupPlanInfoDao;

	@Autowired
	private GroupPlanListDaoImpl groupPlanListDao;
	/**
	 * from planFlow
	 * 计划调度模块,控制节点信息保存.保存jobinfo,nodeinfo,plannode,参数列表信息.
	 * */
	public Map<String, Object> savePlanNodeInfo(NodInfo nodeInfo,JobInfo job,PlanNode planNode)
	{
		// Throws BiException before anything is written when the plan id has no plan row, so no
		// job or node is ever created for a missing plan.
		planNodeSaveCheck(planNode.getPlanId());
		OperLogType operType = null;
		operType = OperLogType.insert;
		job.setCreateUser(ResourceUtil.getCurrentUserId());
		job.setLastModify(DateHelper.getAppDateTime());
		
		// The job is inserted first because its id is then copied into every parameter row and
		// into the node's objId.
		jobDao.insert(job);
		logService.appendOperLog(operType, "计划"+ planDao.selectNameById(job.getPlanId())+"流程配置新增控件："+job.getJobName());
		//添加控件参数
		List<CtrlParam> clist=ctrlparamDao.findParam(job.getFuncId());
		// Parameter templates are looked up by the job's function id. Each one is copied field by
		// field into a new JobParam for this job, so a control with no templates returns an empty
		// paramList.
		List<JobParam> paramList=new ArrayList<JobParam>();
		if(clist.size()>0)
		{
			for(int j=0;j<clist.size();j++)
			{
				CtrlParam c=clist.get(j);
				JobParam jp=new JobParam();
				jp.setJobId(job.getJobId());
				jp.setParamName(c.getParamName());
				jp.setParamOrder(c.getParamOrder());
				jp.setParamProfix(c.getParamProfix());
				jp.setParamType(c.getParamType());
				jp.setParamVal(c.getParamVal());
				jp.setProfixDesc(c.getProfixDesc());
				jobparamDao.insert(jp);
				paramList.add(jp);
			}
		}
		// The node points at its job through objId, which is how delJobNode and getPlanNodeInfo
		// find the job again from a node id.
		nodeInfo.setCreateUser(ResourceUtil.getCurrentUserId());
		nodeInfo.setLastModify(DateHelper.getAppDateTime());
		nodeInfo.setObjId(job.getJobId());
		nodeDao.insert(nodeInfo);
		logService.appendOperLog(operType, "新增节点："+ nodeInfo.getNodeName());
		
		// The plan node takes the id of the node just inserted, so the plan is linked to the node.
		// The result hands the page the saved node and the copied parameters.
		planNode.setNodeId(nodeInfo.getNodeId());
		planNodeDao.insert(planNode);
		logService.appendOperLog(operType, "计划"+ planDao.selectNameById(planNode.getPlanId())+"流程配置中新增控件节点："+nodeDao.selectNameById(planNode.getNodeId()));
		
		Map<String, Object> map=new HashMap<String,Object>();
		map.put("nodeInfo", nodeInfo);
		map.put("paramList", paramList);
		return map;
	}
	
	/**
	 * planFlow
	 * 计划编排,更新控件级节点信息修改
	 * @param node
	 * @param job
	 * @param pnode
	 */
	public void updatePlanNode(NodInfo node,JobInfo job,PlanNode pnode)
	{
		// Both the plan and the node must exist, or BiException is thrown before any update runs.
		planNodeUpdateCheck(pnode.getPlanId(),node.getNodeId());
		OperLogType operType = null;
		operType = OperLogType.update;
		// A null job means only the node and plan-node rows change.
		if(job!=null)
		{
			jobDao.update(job);
			logService.appendOperLog(operType, "更新计划"+ planDao.selectNameById(job.getPlanId())+"流程配置中控件："+job.getJobName());	
		}
		
		// Spring BeanUtils.copyProperties copies every readable property of the incoming node onto
		// the stored one, nulls included. Any field the page leaves null therefore overwrites the
		// stored value.
		NodInfo dbNode = nodeDao.selectById(NodInfo.class, node.getNodeId());
		BeanUtils.copyProperties(node, dbNode);
		nodeDao.update(dbNode);
		planNodeDao.update(pnode);
		logService.appendOperLog(operType, "更新计划:"+ planDao.selectNameById(pnode.getPlanId())+"流程配置中节点："+ nodeDao.selectNameById(pnode.getNodeId()));	
	}
	/**
	 * from planFlow
	 * 计划调度模块,任务节点信息保存.保存nodeinfo,plannode
	 * */
	public Map<String, List<?>> saveTaskNode(NodInfo nodeInfo,PlanNode planNode)
	{
		// Unlike savePlanNodeInfo there is no job here. A task node stores only its node and
		// plan-node rows, then gets parameters from its task definition.
		planNodeSaveCheck(planNode.getPlanId());
		Map<String, List<?>> initDataMap = new HashMap<String, List<?>>();
		OperLogType operType = null;
		operType = OperLogType.insert;
		
		nodeInfo.setCreateUser(ResourceUtil.getCurrentUserId());
		nodeInfo.setLastModify(DateHelper.getAppDateTime());
		nodeDao.insert(nodeInfo);
		logService.appendOperLog(operType, "新增节点："+ nodeInfo.getNodeName());	
		
		planNode.setNodeId(nodeInfo.getNodeId());
		planNodeDao.insert(planNode);
		logService.appendOperLog(operType, "计划"+ planDao.selectNameById(planNode.getPlanId())+"流程流程配置新增节点："+nodeDao.selectNameById(planNode.getNodeId()));
		
		// Each saved object is wrapped in a one-element list because the result map holds only
		// lists.
		List<NodInfo>  nodlist = new ArrayList<NodInfo>();
		List<PlanNode>  planodelist = new ArrayList<PlanNode>();
		nodlist.add(nodeInfo);
		planodelist.add(planNode);
		initDataMap.put("nodlist", nodlist);//节点
		initDataMap.put("planodelist", planodelist);//计划节点
				
		//添加节点参数
		Map<String, List<?>> pnodeParamMap=new HashMap<String, List<?>>();
		// savePNodePara returns a map with paramList, and putAll merges that entry into the same
		// result.
		pnodeParamMap = savePNodePara(planNode);
		initDataMap.putAll(pnodeParamMap);  //节点参数
		return initDataMap;
	}
	
	
	/**
	 *from planFlow
	 * 计划确定时,保存流程配置信息,包括事件信息.
	 * @param planId
	 * @param flowPlanNodeList
	 * @param evtFlowRelaList
	 * @return
	 */
	public Boolean savePlanFlowEvt(String planId,//计划id
			List<FlowPlan> flowPlanNodeList,//节点位置信息列表
			
			List<EvtFlowRela> evtFlowRelaList)//前置信息列表
	{
		planNodeSaveCheck(planId);
		OperLogType operType = null;
		operType = OperLogType.insert;
		
		// Each position is saved with insertOrUpdate and logged with the plan name and the node
		// name.
		for (FlowPlan flowPlanNode : flowPlanNodeList) {//遍历节点位置信息列表，保存到数据库中（或更新数据）
			flowPlanDao.insertOrUpdate(flowPlanNode);
			logService.appendOperLog(operType, "新增计划"+planDao.selectNameById(flowPlanNode.getPlanId())+"流程配置中节点"+nodeDao.selectNameById(flowPlanNode.getObjId())+"位置信息");
		}
		//先删除已存在的流程调度事件
		List<EvtFlowRela> list=evtFlowRelaDao.findEvtFlowRelaByPlanId(planId);
		// Every existing flow relation of the plan is removed before the new list is inserted. The
		// list passed in therefore replaces the plan's dependencies rather than adding to them.
		if(list.size()>0){
			for(EvtFlowRela evtRela:list){
				logService.appendOperLog(OperLogType.delete, "删除流程事件依赖，事件目标对象:"+nodeDao.selectNameById(evtRela.getEvtDesId()));
				evtFlowRelaDao.delete(evtRela);
			}
		}
		for (EvtFlowRela evtFlowRela : evtFlowRelaList) {
			String evtSrcId = evtFlowRela.getEvtSrcId();
			//step1 保存evt_flow_info
			EvtFlowInfo evtFlowInfo = evtFlowInfoDao.getEvtByNodId(evtSrcId);
			if (evtFlowInfo==null) {//如果已经存在evtFlowInfo，说明配置了多个后置节点，这时需要取出原有的evtFlowInfo
				evtFlowInfo = new EvtFlowInfo();
				evtFlowInfo.setEvtSrcId(evtSrcId);
				evtFlowInfoDao.insert(evtFlowInfo);
				logService.appendOperLog(operType, "新增流程事件依赖，事件产生对象:"+nodeDao.selectNameById(evtFlowInfo.getEvtSrcId()));	
			}
			// The relation carries the source event's id. It must be set before the insert below.
			evtFlowRela.setEvtId(evtFlowInfo.getEvtId());
			//step2 保存EVT_FLOW_RELA
		
			evtFlowRelaDao.insert(evtFlowRela);
			logService.appendOperLog(operType, "新增流程事件依赖，事件目标对象:"+nodeDao.selectNameById(evtFlowRela.getEvtDesId()));	
		}
	
		return true;
	}
	
	
	
	
	/**
	 *from planFlow 
	 *取所有初始数据，包括线，节点位置，控件信息，事件信息
	 * @param planId
	 * @return
	 */
	public Map<String, List<?>> getFlowInitData(String planId)
	{
		// The flow editor receives five lists, all filtered by plan id: positions, plan nodes,
		// node details, flow events and flow event relations.
		Map<String, List<?>> initDataMap = new HashMap<String, List<?>>();
		initDataMap.put("flowNodeList", flowPlanDao.getFlowNode(planId));
		initDataMap.put("planNodeList", planNodeDao.selectByPlanId(planId));
		initDataMap.put("nodeInfoList", nodeDao.getNodeListByPlan(planId));
		
		initDataMap.put("evtInfoList", evtFlowInfoDao.getEvtInfoByPlan(planId));
		initDataMap.put("evtRelaList", evtFlowRelaDao.getEvtRelaByPlan(planId));
		return initDataMap;
	}
	
	/**
	 * from planFlowJobNew
	 * /from taskFlowNew
	 *控件配置界面初始数据，控件，任务，周期，作业域列表初始化
	 * @param userId
	 * @return
	 */
	public Map<String, List<?>> initConfTab(String userId)
	{
		// Lists for the control configuration dialog. Only taskList depends on the user; the
		// others are the same for everyone.
		Map<String, List<?>> initDataMap = new HashMap<String, List<?>>();
		initDataMap.put("ctrlList", ctrlDao.findCtrlList());
		initDataMap.put("taskList", taskDao.findTaskInfoByUserId(userId));
		initDataMap.put("domainList", domainDao.findDomainList());
		initDataMap.put("caleList", caleDao.getCaleClass());
		initDataMap.put("orgList", orgDao.selectAll());
		return initDataMap;
	}
	
	/** 
	 * from PlanFlow
	 * 取计划流程配置状态数据
	 * @return
	 */
	public Map<String,List<?>> getPlanNodeStat(String planId,String planInstNum){
		Map<String,List<?>> planNodeStatMap = new HashMap<String,List<?>>();
		//step1 取计划流程配置状态数据
		List <CommonMonitor> taskStatList=flowPlanDao.getPlanFlowTaskStat(planId,planInstNum); //任务列表状态
		// Task and control status rows are read for one plan instance, selected by plan id
		// together with the instance number.
		planNodeStatMap.put("taskStatList", taskStatList);
		List <CommonMonitor> ctrlStatList=flowPlanDao.getPlanFlowCtrlStat(planId,planInstNum);//控件列表状态
		planNodeStatMap.put("ctrlStatList", ctrlStatList);
		
		//step2 取计划事件
		List<EvtFlowInfo> evtinfoList = evtFlowInfoDao.getEvtInfoByPlan(planId);
		planNodeStatMap.put("evtInfoList", evtinfoList);
		
		//step3 取计划事件状态
		List<EvtFlowStat> evtstatList=new ArrayList<EvtFlowStat>();
		// Each flow event's status is looked up for this instance. Events with no status row are
		// left out, so evtStatList can be shorter than evtInfoList.
		if(evtinfoList!=null&&evtinfoList.size()>0){
			for(EvtFlowInfo evt:evtinfoList){
				EvtFlowStat evtstat=evtStatDao.findEvtStat(evt, planInstNum);
				if(evtstat!=null) evtstatList.add(evtstat);
			}
		}
		planNodeStatMap.put("evtStatList", evtstatList);
		//step4 取计划事件依赖
		planNodeStatMap.put("evtRelaList", evtFlowRelaDao.getEvtRelaByPlan(planId));
		return planNodeStatMap;
	}
	
	/**
	 * from PlanFlow 
	 * 取任务流程配置界面的状态数据
	 * @return
	 */
	public Map<String, List<?>> getTaskNodeStat(String taskId, //任务id
			String taskInstNum,  //任务实例号
			String seqId) //所属流程id
	{
		// Has the same shape as getPlanNodeStat, but is scoped to one task instance and to the
		// flow seqId inside that task. The events and relations are filtered by task and sequence
		// rather than by plan.
		Map<String,List<?>> taskNodeStatMap = new HashMap<String, List<?>>();
		//step1 取任务流程配置状态数据
		List <CommonMonitor> jobStatList=flowPlanDao.getTaskFlowJobStat(taskId,taskInstNum,seqId); //作业列表状态
		List <CommonMonitor> seqStatList=flowPlanDao.getTaskFlowSeqStat(taskId,taskInstNum,seqId); //流程列表状态
		taskNodeStatMap.put("jobStatList", jobStatList);
		taskNodeStatMap.put("seqStatList", seqStatList);
		//step2 取任务流程内事件
		List<EvtFlowInfo> evtinfoList = evtFlowInfoDao.getEvtFlowForEvtSrc(taskId, seqId);
		taskNodeStatMap.put("evtInfoList", evtinfoList);
		
		//step3 取任务流程内事件状态
		List<EvtFlowStat> evtstatList=new ArrayList<EvtFlowStat>();
		if(evtinfoList!=null&&evtinfoList.size()>0){
			for(EvtFlowInfo evt:evtinfoList){
				EvtFlowStat evtstat=evtStatDao.findEvtStat(evt, taskInstNum);
				if(evtstat!=null) evtstatList.add(evtstat);
			}
		}
		taskNodeStatMap.put("evtStatList", evtstatList);
		//step4取任务流程内事件依赖
		taskNodeStatMap.put("evtRelaList", evtFlowRelaDao.getEvtFlowForEvtRela(taskId, seqId));
		return taskNodeStatMap;
	}
	
	/**
	 *from planFlow
	 * 删除节点，调用删除状态数据，节点配置数据，流程内事件及状态
	 * @param nodeId
	 * @param planId
	 */
	public void deleteNode(String nodeId,String planId)
	{
		// An objType of "2" marks a task node; every other value is deleted as a control node.
		NodInfo nodeInfo = nodeDao.selectById(NodInfo.class,nodeId);
		if (nodeInfo.getObjType().equals("2")) {//如果是任务节点
			delTaskNode(nodeInfo,planId);
		}else {//如果是控件节点
			delCtrlNode(nodeInfo,planId);
		}
	}
	
	/**
	 * Deletes a control node and what hangs off it in this plan. Job statuses and the wait,
	 * resource and deal queue rows go first. Then the job and its parameters, the plan node and
	 * its parameters, the flow position, flow events and global events. The node row goes last so
	 * the helpers can still look up its name for their logs.
	 */
	public void delCtrlNode(NodInfo node,String planId)
	{
		OperLogType operType = null;
		operType = OperLogType.delete;
		
	//控件没有下级，只需删除作业状态,调度状态队列,事件状态,节点,流程
		//step1del 作业状态
		List<StatusJob> jobStatList=jobStatDao.findStatusJobByNodeId(node.getNodeId(),planId);
		// Job statuses are found by node and plan only, with no instance number, and are removed
		// only when the lookup returns something.
		if(jobStatList!=null&&jobStatList.size()>0){
			jobStatDao.deleteList(jobStatList);
		}
		//step2del 调度状态队列
		List<QueWait> queWaitList=queWaitDao.findQueWaitByNodeId(node.getNodeId(), planId);
		// Each of the three queue lookups is by node and plan, and each list is deleted only when
		// it is non-empty.
		if(queWaitList!=null&&queWaitList.size()>0){
			queWaitDao.deleteList(queWaitList);	
		}
		List<QueRes> queResList=queResDao.findQueResByNodeId(node.getNodeId(), planId);
		if(queResList!=null&&queResList.size()>0){
			queResDao.deleteList(queResList);
		}
		List<QueDeal> queDealList=queDealDao.findQueDealByNodeId(node.getNodeId(), planId);
		if(queDealList!=null&&queDealList.size()>0){
			queDealDao.deleteList(queDealList);	
		}
		//step3del 节点
		delJobNode(node.getNodeId());
		// delJobNode above has removed the job and its parameters, and this removes the plan node
		// and its parameters. Both helpers do nothing when no row matches.
		delPlanNode(node.getNodeId());
		//step4del 流程
		FlowPlan flowPlan=flowPlanDao.getFlowPlan(node.getNodeId());
		if(flowPlan!=null) flowPlanDao.delete(flowPlan);
		//del 事件
		deleteEvtFlow(node.getNodeId());
		// Flow events were removed both where the node is the source and where it is a target.
		// Global events it produces or depends on follow here.
		deleteEvtGlob(node.getNodeId());
		// The log is written before the node is deleted; the control's name comes from the node
		// object itself.
		logService.appendOperLog(operType, "删除计划"+planDao.selectNameById(planId)+"流程配置中控件："+node.getNodeName());	
		nodeDao.delete(node);
	}
	/**
	 * from PlanFlow
	 * @param nodeId
	 */
	public void delJobNode(String nodeId)
	{
		// The job is found through the node id, and a node without a job is left as it is.
		// Parameters are deleted one at a time, before the job row.
		JobInfo job = jobDao.selectByNodeId(nodeId);
		if(job!=null)
		{
			List<JobParam> paralist = jobparamDao.selectByJobId(job.getJobId());
			if(paralist.size()>0)
			{
				for(int j=0;j<paralist.size();j++)
				{
					JobParam jp=paralist.get(j);
					jobparamDao.delete(jp);
				}
			}
			jobDao.delete(job);
		}
	}
	/**
	 * 删除flowPlan中的任务节点，包括下级队列，状态。flowPlan配置及事件配置
	 * @param node
	 */
	public void delTaskNode(NodInfo node,String planId)
	{
		OperLogType operType = null;
		operType = OperLogType.delete;
		try{
			// The instance number is read before any status row is deleted, because the sequence
			// and job status lookups below need it to find the rows of this task run.
			String taskInstNum=taskStatDao.selectTaskInstNumByNodeId(node.getNodeId(),planId);
		//step1 del 任务状态
			List<StatusTask> taskStatList=taskStatDao.selectListByNodeId(node.getNodeId(),planId);
			if(taskStatList!=null&&taskStatList.size()>0){
				taskStatDao.deleteList(taskStatList);
			}
		//step2 del 作业流状态
			List<StatusSequence> seqStatList=seqStatDao.findStatusSeq(node.getNodeId(),planId,taskInstNum);
			if(seqStatList!=null&&seqStatList.size()>0){
				seqStatDao.deleteList(seqStatList);
			}
		//step3 del 作业状态及调度队列状态
			List<StatusJob> jobStatList=jobStatDao.findStatusJob(node.getNodeId(), planId, taskInstNum);
			if(jobStatList!=null&&jobStatList.size()>0){
				jobStatDao.deleteList(jobStatList);
			}
			List<QueWait> queWaitList=queWaitDao.findQueWaitByNodeId(node.getNodeId(), planId);
			if(queWaitList!=null&&queWaitList.size()>0){
				queWaitDao.deleteList(queWaitList);	
			}
			// Deal queue rows are found with findQueDeal here rather than the by-node lookup used
			// for controls. No resource queue lookup is made for a task node.
			List<QueDeal> queDealList=queDealDao.findQueDeal(node.getNodeId(), planId);
			if(queDealList!=null&&queDealList.size()>0){
				queDealDao.deleteList(queDealList);
			}
			
			//step4 del 运行日历状态		
			CntTask cntTask=cntTaskDao.selectByNodeId(node.getNodeId());
			// The run-calendar row is found by node id alone and is removed if present.
			if(cntTask!=null)
			{
				cntTaskDao.delete(cntTask);
			}
			//step5 del 节点
			delPlanNode(node.getNodeId());
			FlowPlan flowPlan=flowPlanDao.getFlowPlan(node.getNodeId());
			if(flowPlan!=null) flowPlanDao.delete(flowPlan);
			//step6 del 事件
			deleteEvtFlow(node.getNodeId());
			deleteEvtGlob(node.getNodeId());
			// The node name is read through nodeDao before nodeDao.delete, since the lookup goes
			// by id and needs the row to still exist.
			logService.appendOperLog(operType, "删除计划"+planDao.selectNameById(planId)+"流程配置中任务节点："+nodeDao.selectNameById(node.getNodeId()));	
			nodeDao.delete(node);
		}catch(Exception e){
			// Any failure is printed and then rethrown wrapped in RuntimeException, so the caller
			// still receives it.
			System.out.println("删除计划"+planDao.selectNameById(planId)+"流程配置中任务节点："+nodeDao.selectNameById(node.getNodeId())+"失败!"+e.getMessage());
			System.out.println(e.getMessage());
			throw new RuntimeException(e);
		}
	}
	 
	
	/**
	 * from planFlow
	 * 删除的所有的流程间事件
	 * @param nodId
	 */
	public void deleteEvtFlow(String nodId)
	{
		OperLogType operType = null;
		operType= OperLogType.delete;
		//step1 删除流程间事件
		EvtFlowInfo evt=evtFlowInfoDao.getEvtByNodId(nodId);
		// Step 1 handles the event this node produces. Its relations are logged and deleted, then
		// its status rows for every instance, then the event row itself.
		if (evt!=null)
			{	
			List<EvtFlowRela> relalist = evtFlowRelaDao.getEvtByEvtId(evt);//事件依赖
			if(relalist!=null&&relalist.size()>0)
			{for(int i=0;i<relalist.size();i++)
			{
				logService.appendOperLog(operType, "删除流程事件依赖，事件目标对象："+nodeDao.selectNameById(relalist.get(i).getEvtDesId()));	
			}
				evtFlowRelaDao.deleteList(relalist);
			}
			//step2 删除流程间事件状态
					List<EvtFlowStat> statlist=evtStatDao.findStatList(evt.getEvtId());
					if(statlist!=null&&statlist.size()>0){
					for(int j=0;j<statlist.size();j++)
						{
							logService.appendOperLog(operType, "删除流程事件状态，事件id："+evt.getEvtId()+"实例号:"+statlist.get(j).getInstNum());	
						}
							evtStatDao.deleteList(statlist);
						}
					evtFlowInfoDao.delete(evt);
					logService.appendOperLog(operType, "删除流程事件，流程事件id："+evt.getEvtId());	
}
		//step3被依赖时删除依赖
		List<EvtFlowRela> list1=evtFlowRelaDao.selectByDesId(nodId);
		// Step 3 removes relations where this node is the target, whatever their source, so no
		// other node keeps a dependency pointing at it.
		if(list1!=null&&list1.size()>0){
		for(int m=0;m<list1.size();m++)
					{
						logService.appendOperLog(operType, "删除流程事件依赖，流程事件id："+list1.get(m).getEvtId()+"事件目标对象:"+nodeDao.selectNameById(list1.get(m).getEvtDesId()));	
					}
												evtFlowRelaDao.deleteList(list1);
					}
		}
	
	/**
	 * from planFlow
	 * @param evtDesId
	 * @param evtSrcId
	 */
	public void deleteEvtRelaLine(String evtDesId,String evtSrcId)
	{
		OperLogType operType = null;
		operType = OperLogType.delete;
		
		// Finds the single relation between this source and target. When none exists, nothing is
		// logged or deleted.
		EvtFlowRela l=evtFlowRelaDao.getEvtByEvtId(evtDesId,evtSrcId);
		if(l!=null)
		{
			logService.appendOperLog(operType, "删除流程事件依赖，事件目标目标对象:"+nodeDao.selectNameById(l.getEvtDesId()));	
			evtFlowRelaDao.delete(l);	
		}
	}
	/**
	 * from planFlow,taskFlowNew
	 * 删除计划节点及其参数
	 * @param nodeId
	 */
	public void delPlanNode(String nodeId)
	{
		OperLogType operType = null;
		operType = OperLogType.delete;
		PlanNode planNode= new PlanNode();
		// The plan node is found by node id alone, and a missing row makes the method return
		// without doing anything.
		planNode=planNodeDao.selectById(nodeId);
		if(planNode!=null)
		{
			// Parameters are read from the plan node, logged one by one by name and removed in one
			// deleteList before the plan node itself.
			List<PlanNodeParam> paramlist = pndParaDao.getPNodePara(planNode);
			if(paramlist.size()>0)
			{
				for(int i=0;i<paramlist.size();i++)
				{
					logService.appendOperLog(operType, "删除节点"+nodeDao.selectNameById(nodeId)+"参数："+paramlist.get(i).getParamName());	
				}
				pndParaDao.deleteList(paramlist);
			}
			logService.appendOperLog(operType, "删除计划"+planDao.selectNameById(planNode.getPlanId())+"流程配置中节点："+nodeDao.selectNameById(planNode.getNodeId()));	
			planNodeDao.delete(planNode);
			
		}
	}
	/**
	 * from PlanFlow，taskFlowNew 
	 * 删除计划或任务中节点时,删除全局事件，包括
	 * 对象拥有事件，事件源
	 * 对象事件依赖
	 * 事件状态，依赖状态
	 * @param nodId
	 */
	public void deleteEvtGlob(String nodId){
		OperLogType operType = null;
		operType = OperLogType.delete;
		//拥有事件
		List<EvtGlobSrc> evtglobList=evtSrcDao.selectBySrcId(nodId);
		// These are the events this node is a source of. When isUniqueEvtGlobSrc returns 1 the
		// event has no other source, so the whole event goes: its source statuses, every relation
		// on it and the event row. Events that have other sources stay and only lose this node's
		// source row.
		if((evtglobList!=null)&&(evtglobList.size()>0)){
			for (EvtGlobSrc globsrc:evtglobList){
				if(evtSrcDao.isUniqueEvtGlobSrc(globsrc.getEvtId())==1){//即惟一事件源
					logService.appendOperLog(operType, "删除全局事件："+evtGlobDao.getNameById(globsrc.getEvtId())+";事件源对象:"+nodeDao.selectNameById(globsrc.getEvtSrcId()));
					List<EvtSrcStat> deleteStaList=evtSrcStatDao.findEvtSrcStat(globsrc.getEvtId());
					if(deleteStaList!=null&&deleteStaList.size()>0){
						evtSrcStatDao.deleteList(deleteStaList);
						logService.appendOperLog(operType,"删除全局事件源状态信息。对象："+nodeDao.selectNameById(nodId)+"；事件名称:"+evtGlobDao.getNameById(globsrc.getEvtId()));
					}
					evtGlobRelaDao.deleteByEvtId(globsrc.getEvtId());
					evtGlobDao.deleteById(globsrc.getEvtId());
				}
			}
			// This node's source rows are deleted for every event it produced, whether the event
			// was shared or not.
			evtSrcDao.deleteList(evtglobList);
		}
		//事件依赖
		List<EvtGlobRela> evtrelaList=evtGlobRelaDao.selectByDesId(nodId);
		// These are the relations where this node is the target. For each one, the status rows for
		// this node and event are logged and deleted first. All the relations are then deleted in
		// one call.
		if((evtrelaList!=null)&&(evtrelaList.size()>0)){
			for(int i=0;i<evtrelaList.size();i++){
				EvtGlobRela evtrela=evtrelaList.get(i);
				List<EvtRelaStat> relastat=relaStatDao.findRelaStat(nodId, evtrela.getEvtId());//目标对象，事件
				if((relastat!=null)&&(relastat.size()>0)){
					for(int j=0;j<relastat.size();j++){
						logService.appendOperLog(operType, nodeDao.selectNameById(nodId)+"删除全局事件依赖状态。事件名："+evtGlobDao.getNameById(relastat.get(j).getRelaEvtId()));
					}
					relaStatDao.deleteList(relastat);
				}
				logService.appendOperLog(operType, "删除全局事件："+evtGlobDao.getNameById(evtrela.getEvtId())+";事件目标对象:"+nodeDao.selectNameById(evtrela.getEvtDesId()));
			}
			evtGlobRelaDao.deleteList(evtrelaList);
	}
	}
	/**
	 * from taskFlowNew
	 * 同级任务名唯一性校验
	 * @param nodeName
	 * @return
	 */
	public boolean checkTaskName(String nodeName){
		return (nodeDao.checkTaskname(nodeName));
	}
	/**
	 * from taskFlowNew
	 * 任务编辑权限下，同级任务名唯一性校验
	 * @param nodeName
	 * @param plannode
	 * @return
	 */
public boolean checkExistTaskName(String nodeName,PlanNode plannode){
		return (nodeDao.checkExistTaskname(nodeName, plannode));
	}
	/**
	 * from planFlowJobNew  taskFlowJobModify
	 * 无PNode时同计划同控件名唯一性校验
	 * @param jobName
	 * @return
	 */
	public boolean checkNameByPlan(String jobName){
		return (jobDao.checkJobName(jobName));
	}
	
	/**
	 * from taskFlowJobModify
	 * 计划流程编辑模式下,无pnode时同计划同控件名唯一性
	 * @param job
	 * @return
	 */
	public boolean checkExistNameByPlan(JobInfo job){
		return (jobDao.checkExistNameByPlan(job));
	}
	
	/**
	 * 保存节点参数，返回节点参数列表
	 * @param pnode
	 */
	public Map<String, List<?>> savePNodePara(PlanNode pnode)
	{
		OperLogType operType = null;
		operType = OperLogType.insert;

		Map<String, List<?>> pnodeMap=new HashMap<String, List<?>>();
		// Task parameter definitions are found by the plan node's node id. Each becomes a
		// PlanNodeParam for this plan with type "2" and an empty value, logged by name.
		List<TskPara> tparaList = taskParaDao.findParam(pnode.getNodeId());
		if(tparaList.size()>0)
		{
			for(int i=0;i<tparaList.size();i++)
			{
				TskPara tparam=tparaList.get(i);
				PlanNodeParam pnparam=new PlanNodeParam();
				pnparam.setNodeId(pnode.getNodeId());
				pnparam.setPlanId(pnode.getPlanId());
				pnparam.setParamName(tparam.getParamName());
				pnparam.setParamType("2");
				pnparam.setParamVal("");
				pndParaDao.insert(pnparam);//保存节点参数
				logService.appendOperLog(operType, "计划流程配置中节点保存参数:"+pnparam.getParamName());	
			}
		}
		// The list is read again after the inserts, so it holds every parameter the plan node has,
		// not just the ones created in this call.
		pnodeMap.put("paramList", pndParaDao.getPNodePara(pnode));
		return pnodeMap;
	}
	
	
	/**
	 * 取作业参数列表
	 * @return
	 */
	public Map<String, List<?>> getJobPara(JobInfo job)
	{
		Map<String, List<?>> paramMap=new HashMap<String, List<?>>();
		// Only the job's id is used. The list goes back under the key paramList.
		paramMap.put("paramList", jobparamDao.selectByJobId(job.getJobId()));
		return paramMap;
	}
	/**
	 * 无PNode时同一计划的参数名唯一性校验
	 * 
	 * @param pnode
	 * @param paraname
	 */
	public boolean checkParaName(PlanNode pnode,String paraname)
	{
	  return (pndParaDao.checkParaName(pnode,paraname));
	}
	/**
	 * 找到PNode时给参数编辑权限下，同一计划同一节点的参数名唯一性校验
	 * @param para
	 * @return
	 */
	public boolean checkExistParaName(PlanNodeParam para)
	{
		return(pndParaDao.checkExistParaName(para));
	}
	/**
	 * 计划配置中新增参数
	 * @param para
	 * @return
	 */
	public PlanNodeParam savePlanParam(PlanNodeParam para)
	{
		// BiException is thrown if the plan or the node is missing. The inserted parameter is
		// returned as given.
		planNodeUpdateCheck(para.getPlanId(),para.getNodeId());
		OperLogType operType = null;
		operType = OperLogType.insert;

		pndParaDao.insert(para);
		logService.appendOperLog(operType, "计划流程配置中节点"+nodeDao.selectNameById(para.getNodeId())+"新增参数:"+para.getParamName());
		return para;
	}
	
	/**
	 * 计划配置中修改参数名称
	 * @param para
	 * @return
	 */
	public PlanNodeParam updatePlanParaName(PlanNodeParam para)
	{
		planNodeUpdateCheck(para.getPlanId(),para.getNodeId());
		OperLogType operType = OperLogType.update;

		pndParaDao.update(para);
		logService.appendOperLog(operType, "计划流程配置中节点"+nodeDao.selectNameById(para.getNodeId())+"修改参数:"+para.getParamName());	
		return para;
	}
	/**
	 * 计划配置中删除参数
	 * @param List paramList
	 */
	public void deletePlanParam( List<PlanNodeParam> List)
	{
		OperLogType operType = null;
		operType = OperLogType.delete;
		
		try{
		// Each parameter is logged with its node's name and then deleted, in list order.
		for(int i=0;i<List.size();i++)
		{
			PlanNodeParam jp =List.get(i);
			logService.appendOperLog(operType, "计划流程配置中节点"+nodeDao.selectNameById(jp.getNodeId())+"删除参数："+jp.getParamName());	
			pndParaDao.delete(jp);
		}
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}

	/**
	 * from planFlowJob
	 * 控件配置中初始化数据，包括控件节点参数
	 * @param node
	 * @return
	 */
	public Map<String, List<?>>	getPlanNodeInfo(Map<String, String> node)
	{
		Map<String, List<?>> DataMap=new HashMap<String, List<?>>();
		// The node id comes from the request map. The NodInfo built here only carries that id into
		// the lookups below.
		String nodeid = node.get("nodeId").toString();//取前台节点id；
		NodInfo nod = new NodInfo();
		nod.setNodeId(nodeid);//取控件属性
		List<JobInfo> j=new ArrayList<JobInfo>();
		// The job's view model is copied property by property into a plain JobInfo.
		JobPOModel jobPo=jobDao.selectJobPOByNodId(nod.getNodeId());
		JobInfo job = new JobInfo();
		BeanUtils.copyProperties(jobPo, job);
		j.add(job);
		
		List<NodInfo> n = new ArrayList<NodInfo>();
		NodePO nodepo = nodeDao.findNodInfoById(nod);
		// The node details are copied field by field from the NodePO: creator, id, description,
		// name, objId, objType and last-modified time.
		NodInfo nodeinfo = new NodInfo();
		nodeinfo.setCreateUser(nodepo.getCreateUser());
		nodeinfo.setNodeId(nodepo.getNodeId());
		nodeinfo.setNodeDesc(nodepo.getNodeDesc());
		nodeinfo.setNodeName(nodepo.getNodeName());
		nodeinfo.setObjId(nodepo.getObjId());
		nodeinfo.setObjType(nodepo.getObjType());
		nodeinfo.setLastModify(nodepo.getLastModify());
		n.add(nodeinfo);
		
		List<PlanNode> p=new ArrayList<PlanNode>();
		// Each single record is wrapped in a one-element list because the map holds only lists.
		p.add(planNodeDao.selectById(nod.getNodeId()));//取planNode
		DataMap.put("job", j);
		DataMap.put("node", n);
		DataMap.put("pnode", p);
		DataMap.put("paramList", jobparamDao.selectByNodeId(nod.getNodeId()));
		DataMap.put("ctrlList", ctrlDao.findCtrlList());
		DataMap.put("orgList", orgDao.selectAll());
		// All global events are returned, together with the ones this node produces and the ones
		// it depends on, so the page can show which of them apply to the node.
		DataMap.put("evtGlobInfoList", evtGlobDao.getEvtGlobInfo());//事件列表
		DataMap.put("evtGlobSrcList", evtSrcDao.selectBySrcId(nod.getNodeId()));//产生事件列表
		DataMap.put("evtGlobRelaList", evtGlobRelaDao.selectByDesId(nod.getNodeId()));//依赖事件列表
		return DataMap;
	}
	/**
	 * from PlanFlow
	 * 任务节点信息初始化数据，
	 * 包括节点属性，节点计划参数，全局事件
	 * @param node
	 * @param planId
	 * @return
	 */
	public Map<String, List<?>> getTaskNodeInfo(Map<String, String> node,String planId){
		
		Map<String, List<?>> taskNodeMap = new HashMap<String, List<?>>();
		// Unlike getPlanNodeInfo there is no job. A task node returns its details, its plan node,
		// its parameters within the given plan, and the global events.
		String nodeid =  node.get("nodeId");//取前台节点id；
		NodInfo nod = new NodInfo();
		nod.setNodeId(nodeid);//取控件属性
		List<NodInfo> n = new ArrayList<NodInfo>();
		NodePO nodepo = nodeDao.findNodInfoById(nod);
		NodInfo nodeinfo = new NodInfo();
		nodeinfo.setCreateUser(nodepo.getCreateUser());
		nodeinfo.setNodeId(nodepo.getNodeId());
		nodeinfo.setNodeDesc(nodepo.getNodeDesc());
		nodeinfo.setNodeName(nodepo.getNodeName());
		nodeinfo.setObjId(nodepo.getObjId());
		nodeinfo.setObjType(nodepo.getObjType());
		nodeinfo.setLastModify(nodepo.getLastModify());
		n.add(nodeinfo);
		
		List<PlanNode> p=new ArrayList<PlanNode>();
		p.add(planNodeDao.selectById(nod.getNodeId()));//取listPlanNode
		taskNodeMap.put("node", n);
		taskNodeMap.put("pnode", p);
		
		//取计划参数列表
		PlanNode pn = new PlanNode();
		// Parameters are read per node within one plan, so a temporary PlanNode carries both ids
		// into the lookup.
		pn.setNodeId(nod.getNodeId());
		pn.setPlanId(planId);
		taskNodeMap.put("paramList", pndParaDao.getPNodePara(pn));
		
		taskNodeMap.put("evtGlobInfoList", evtGlobDao.getEvtGlobInfo());//取全局事件
		taskNodeMap.put("evtGlobSrcList", evtSrcDao.selectBySrcId(nod.getNodeId()));//拥有事件
		taskNodeMap.put("evtGlobRelaList", evtGlobRelaDao.selectByDesId(nod.getNodeId()));//依赖事件
		return taskNodeMap;
		
	}
	
	/**
	 * Returns a TskInfo that holds only the id and name of the task found through the node.
	 */
	public TskInfo getTaskId(String nodeId){
		
		TaskPO taskpo = taskDao.findTaskInfoByNodeId(nodeId);
		TskInfo taskinfo = new TskInfo();
		taskinfo.setTaskId(taskpo.getTaskId());
		taskinfo.setTaskName(taskpo.getTaskName());
		return taskinfo;
	}
	/**
	 * Finds the sequence through its node id and returns what the DAO returns.
	 */
	public SeqInfo getSeqId(String nodeId){
		SeqInfo seqinfo=seqDao.selectByNodId(nodeId);
		return seqinfo;
	}
	/**
	 * from PlanFlowView
	 * 计划视图初始化
	 * @return
	 */
	public Map<String, List<?>> initSysPlanData(String userId,Boolean authAll){
		// Gathers everything the global view needs for one user: visible nodes, their canvas
		// positions, global event sources and relations, logic relations, groups and group
		// membership.
		Map<String, List<?>> result = new HashMap<String, List<?>>();
		List<NodePO> allNodeList = nodeDao.selectByView(userId);//所有节点
		List<FlowGlobalNode> flowGlobalList= flowGlobalDao.selectByUserId(userId);//全局视图控件节点位置表所有数据
		List<EvtGlobSrc> evtSrcList = evtSrcDao.selectDoneByUserId(userId);//全局事件
		List<EvtGlobRela> evtRelaList = evtGlobRelaDao.selectByUserId(userId);//全局事件依赖

		List<FlowGlobalRela> globalRelaList = globalRelaDao.getGlobalRelaList(userId);//查询全局视图逻辑依赖表某一用户的所有数据
		List<GroupPlanInfo> groupList = groupPlanInfoDao.getGroupList(userId);//查询用户的计划组
		List<GroupPlanList> groupNodeList = groupPlanListDao.selectGroupNodeByUserId(userId);//计划组关联表
		
		result.put("allnodeList", allNodeList );
		result.put("flowGlobalList", flowGlobalList);
		result.put("evtSrcList", evtSrcList);
		result.put("evtRelaList", evtRelaList);
		result.put("globalRelaList", globalRelaList);
		result.put("groupList", groupList);
		result.put("groupNodeList", groupNodeList);
		return result;
	}
	
	/**
	 *依赖界面初始化数据拓扑图上点击线时
	 */
	public EvtGlobSrc getEvtRela(String nodeId){
		// Only the first matching source is returned; an empty result gives null.
		List<EvtGlobSrc> srcList=evtSrcDao.selectDoneBySrcId(nodeId);
		EvtGlobSrc src=new EvtGlobSrc();
		if(srcList.size()>0){
			src=srcList.get(0);
		}else{
			src=null;
		}
		return src;
		
	}
	/**
	 * With both event and source null, only the relation is inserted, against an event that
	 * already exists. Otherwise the event is inserted, its id is copied to the source and the
	 * relation, and all three rows are saved in that order.
	 */
	public void saveEvtRela(EvtGlobInfo evt,EvtGlobSrc evtSrc,EvtGlobRela evtRela ){
		OperLogType operType = null;
		operType = OperLogType.insert;
		if(evt==null&&evtSrc==null){
		evtGlobRelaDao.insert(evtRela);
		logService.appendOperLog(operType, "新增全局事件："+evtGlobDao.getNameById(evtRela.getEvtId())+"事件目标对象:"+nodeDao.selectNameById(evtRela.getEvtDesId()));
	}else{
		// A name already in use gets "001" appended once, so "load" becomes "load001". The new
		// name is not checked again.
		if(evtGlobDao.checkPlanEvtName(evt.getEvtName())){//事件重名
			evt.setEvtName(evt.getEvtName()+"001");
		}
		evtGlobDao.insert(evt);
		logService.appendOperLog(operType, "新增全局事件："+evtGlobDao.getNameById(evt.getEvtId()));
		
		// Both rows need the event id read back after the event insert above.
		evtSrc.setEvtId(evt.getEvtId());
		evtRela.setEvtId(evt.getEvtId());
		evtSrcDao.insert(evtSrc);
		logService.appendOperLog(operType, "新增全局事件"+evtGlobDao.getNameById(evtSrc.getEvtId())+"新增全局全局事件源:"+nodeDao.selectNameById(evtSrc.getEvtSrcId()));
		
		evtGlobRelaDao.insert(evtRela);
		logService.appendOperLog(operType, "新增全局事件依赖。全局事件："+evtGlobDao.getNameById(evtRela.getEvtId())+";事件目标对象:"+nodeDao.selectNameById(evtRela.getEvtDesId()));
	}
}
	/**
	 * Deletes the relations found between the given source and relation ids. Each is logged before
	 * one batch delete.
	 */
	public void delEvtRela(String evtSrcId,String evtRelaId){
		OperLogType operType = null;
		operType = OperLogType.delete;
		
		List<EvtGlobRela> relaList=evtGlobRelaDao.selectDoneByRelation(evtSrcId, evtRelaId);
		if(relaList.size()>0){
			for(int i=0;i<relaList.size();i++){
				logService.appendOperLog(operType, "删除全局事件："+evtGlobDao.getNameById(relaList.get(i).getEvtId())+";事件目标对象:"+nodeDao.selectNameById(relaList.get(i).getEvtDesId()));
			}
			evtGlobRelaDao.deleteList(relaList);
		}
	}
	/**
	 * 删除逻辑依赖
	 * @param gobalRela
	 */
	public void delEvtLogic(FlowGlobalRela gobalRela){
		OperLogType operType = null;
		operType = OperLogType.delete;
		logService.appendOperLog(operType, "用户（0表示admin,-1表示其它用户）"+gobalRela.getUserId()+"删除逻辑依赖。依赖后置对象："+nodeDao.selectNameById(gobalRela.getObjId())+
				"；依赖前置对象:"+nodeDao.selectNameById(gobalRela.getPreObjId()));
		globalRelaDao.delete(gobalRela);

	}
	/**
	 * Removes a node from one user's global view: first the logic relations found for that user
	 * and node, then the node's position row.
	 */
	public void deletePlanNode(String userId,String nodeId){
		List<FlowGlobalRela> relaList = globalRelaDao.getGlobalRelaData(userId, nodeId);//删除用户关联的节点信息，先删除关联
		if(relaList.size()>0){
			// The relations are deleted before they are logged. The log reads names through
			// nodeDao using the ids still held by the list objects.
			globalRelaDao.deleteList(relaList);
			for(int i=0;i<relaList.size();i++){
				logService.appendDelLog("用户（0表示admin,-1表示其它用户）"+relaList.get(i).getUserId()+"删除逻辑依赖。依赖后置对象："+nodeDao.selectNameById(relaList.get(i).getObjId())+
						"；依赖前置对象:"+nodeDao.selectNameById(relaList.get(i).getPreObjId()));
			}
		}
		flowGlobalDao.deleteById(nodeId,userId);//删除用户相关节点
		logService.appendDelLog("用户（0表示admin,-1表示其它用户）"+userId+"删除全局视图逻辑依赖节点："+nodeDao.selectNameById(nodeId));
	}
	/**
	 * Works like deletePlanNode, but the node leaves a group instead of the canvas. Its relations
	 * go first, then its membership row in this group.
	 */
	public void deleteGroupNode(String userId,String groupId,String nodeId){
		//先删除节点的关联，再从组中删除节点
		List<FlowGlobalRela> relaList = globalRelaDao.getGlobalRelaData(userId, nodeId);
		if(relaList.size()>0){
			globalRelaDao.deleteList(relaList);
			for(int i=0;i<relaList.size();i++){
				logService.appendDelLog("用户（0表示admin,-1表示其它用户）"+relaList.get(i).getUserId()+"删除逻辑依赖。依赖后置对象："+nodeDao.selectNameById(relaList.get(i).getObjId())+
						"；依赖前置对象:"+nodeDao.selectNameById(relaList.get(i).getPreObjId()));
			}
		}
		groupPlanListDao.deleteById(groupId,nodeId);
		logService.appendDelLog("用户（0表示admin,-1表示其它用户）"+userId+"删除全局视图逻辑依赖节点："+nodeDao.selectNameById(nodeId));
	}
	/**
	 * Deletes a group in four steps: each member's logic relations, the group's own relations, all
	 * membership rows and then the group row. The members' canvas position rows are not touched
	 * here.
	 */
	public void deleteGroup(String userId,String groupId){
		List<GroupPlanList> childrenList = groupPlanListDao.selectGroupNodeByGroupId(groupId);
		for(GroupPlanList groupPlanList:childrenList){
			List<FlowGlobalRela> relaList = globalRelaDao.getGlobalRelaData(userId, groupPlanList.getObjId());//删除组成员的关联
			if(relaList.size()>0){
				globalRelaDao.deleteList(relaList);
				for(int i=0;i<relaList.size();i++){
					logService.appendDelLog("用户（0表示admin,-1表示其它用户）"+relaList.get(i).getUserId()+"删除逻辑依赖。依赖后置对象："+nodeDao.selectNameById(relaList.get(i).getObjId())+
							"；依赖前置对象:"+nodeDao.selectNameById(relaList.get(i).getPreObjId()));
				}
			}
		}
		// Relations that have the group itself at one end are found by passing the group id where
		// a node id goes.
		List<FlowGlobalRela> relaList = globalRelaDao.getGlobalRelaData(userId, groupId);//组本身的关联
		if(relaList.size()>0){
			globalRelaDao.deleteList(relaList);
		}
		groupPlanListDao.deleteByGroupId(groupId);
		groupPlanInfoDao.deleteById(groupId);
	}
	public GroupPlanInfo saveGroup(GroupPlanInfo groupPlanInfo){
		groupPlanInfoDao.insert(groupPlanInfo);
		return groupPlanInfo;
	}
	 /**
	  * Only the name and message are copied onto the stored group, so position and creator keep
	  * their stored values. The stored object is returned.
	  */
	 public GroupPlanInfo updateGroup(GroupPlanInfo groupPlanInfo){
		 GroupPlanInfo groupPlanInfo1 =  groupPlanInfoDao.selectById(groupPlanInfo.getGroupId());
		 groupPlanInfo1.setGroupName(groupPlanInfo.getGroupName());
		 groupPlanInfo1.setGroupMsg(groupPlanInfo.getGroupMsg());
		 groupPlanInfoDao.update(groupPlanInfo1);
		 return groupPlanInfo1;
	 }
	/**
	 * Moves a member between groups by deleting the old membership and inserting the same object
	 * under the new group id. The delete comes first because it still needs the old group id.
	 */
	public void saveGroupToGroup( GroupPlanList groupPlanList,String newGroupId){//从组到组
		groupPlanListDao.deleteById(groupPlanList.getGroupId(),groupPlanList.getObjId());
		groupPlanList.setGroupId(newGroupId);//新增一条
		groupPlanListDao.insert(groupPlanList);	
	}
	
	/**
	 * Moves a node from the canvas into a group: its position row for that user is removed and a
	 * membership row is inserted.
	 */
	public void saveGraphToGroup( GroupPlanList groupPlanList , FlowGlobalNode flowGlobalNode){//从控件到组
		flowGlobalDao.deleteById(flowGlobalNode.getObjId(),flowGlobalNode.getUserId());
		groupPlanListDao.insert(groupPlanList);
	}
	
	/**
	 * The reverse of saveGraphToGroup: the membership row is removed and a canvas position row is
	 * inserted.
	 */
	public void saveGroupToGraph(GroupPlanList groupPlanList , FlowGlobalNode flowGlobalNode){//从组到控件
		groupPlanListDao.deleteById(groupPlanList.getGroupId(), groupPlanList.getObjId());
		flowGlobalDao.insert(flowGlobalNode);
	}
	
	public boolean checkName(GroupPlanInfo groupPlanInfo){
		return (groupPlanInfoDao.checkName(groupPlanInfo));
	}
	
	/**
	 * Saves the whole global view in four steps: node positions, logic relations, group positions
	 * and group members. Each node and relation is logged before its insertOrUpdate.
	 */
	public void saveFlowGlobal(List<FlowGlobalRela> relaList,List<FlowGlobalNode> nodeList,
							  String userId,List<GroupPlanInfo> groupPlanInfoList,List<GroupPlanList> groupPlanListList){
	/**
	 * step1  先保存节点（用户id+objid）
	 */
		OperLogType operType = null;
		operType = OperLogType.update;
		if(nodeList.size()>0){
		 	for(int m=0;m<nodeList.size();m++){
				 FlowGlobalNode node = nodeList.get(m);
				 logService.appendOperLog(operType, "用户（0表示admin,-1表示其它用户）"+node.getUserId()+"新增或修改节点:"+nodeDao.selectNameById(node.getObjId()));
				 flowGlobalDao.insertOrUpdate(node);//新增或者更新
			 }
		 	
		}
	
	/**
	 * step2保存逻辑关联
	 */
		if(relaList.size()>0){
			for(int n=0;n<relaList.size();n++){
			FlowGlobalRela rela = relaList.get(n);
			logService.appendOperLog(operType, "用户（0表示admin,-1表示其它用户）"+rela.getUserId()+"新增或修改依赖。后置对象:"+nodeDao.selectNameById(rela.getObjId())+
		  			";前置对象:"+nodeDao.selectNameById(rela.getPreObjId()));
			globalRelaDao.insertOrUpdate(rela);
			}
		}
	/**
	 * step3  保存计划组信息
	 */
		for(GroupPlanInfo groupPlanInfo:groupPlanInfoList){
			// Groups must already exist here. Only the stored row's X and Y are changed and
			// written back, and the log names the group's creator.
			GroupPlanInfo groupPlanInfoDb = groupPlanInfoDao.selectById(groupPlanInfo.getGroupId());
			groupPlanInfoDb.setObjX(groupPlanInfo.getObjX());
			groupPlanInfoDb.setObjY(groupPlanInfo.getObjY());
			logService.appendOperLog(operType, "用户（0表示admin,-1表示其它用户）"+groupPlanInfoDb.getCreateUser()+"更新计划组:"+groupPlanInfoDb.getGroupName());
			groupPlanInfoDao.update(groupPlanInfoDb);
		}

		/**
		 * step4  组成员信息保存
		 */
		for(GroupPlanList groupPlanList:groupPlanListList){
			logService.appendOperLog(operType, "新增或修改组内对象:"+nodeDao.selectNameById(groupPlanList.getObjId()));
			groupPlanListDao.insertOrUpdate(groupPlanList);
		}
	}
	/**
	 * For each id, keeps at most the first relation from nodeId to that id and the first event
	 * source from that id to nodeId. Ids with no match add nothing, so both lists can be shorter
	 * than ids.
	 */
	public Map<String, List<?>> getEvtRelaById(String nodeId,List<String> ids){
		Map<String, List<?>> ListMap = new HashMap<>();
		List<EvtGlobRela> srcRelaList = new ArrayList<>() ;
		List<EvtGlobSrc> relaSrcList = new ArrayList<>();
		for(int i=0;i<ids.size();i++)
		{
			String id=ids.get(i).toString();
			
		List<EvtGlobRela> relaList=evtGlobRelaDao.selectDoneByRelation(nodeId, id);
		List<EvtGlobSrc> srcList=evtSrcDao.selectDoneByRelation(id,nodeId);
		if(relaList.size()>0){
			EvtGlobRela rela=relaList.get(0);
		srcRelaList.add(rela);
		}
		if(srcList.size()>0){
			EvtGlobSrc src=srcList.get(0);
		relaSrcList.add(src);
		}
		}
		ListMap.put("srcRelaList", srcRelaList);
		ListMap.put("relaSrcList", relaSrcList);
		return ListMap;
	}
	/**
	 * Keeps the first event source from each listed id to nodeId, and returns nodeId alone as the
	 * single entry of toId.
	 */
	public Map<String, List<?>> getOtherEvtRelaById(String nodeId,List<String> list){
		Map<String, List<?>> ListMap = new HashMap<>();
		
		List<EvtGlobSrc> relaSrcList = new ArrayList<>();
		for(int i=0;i<list.size();i++)
		{
			String id=list.get(i);

		List<EvtGlobSrc> srcList=evtSrcDao.selectDoneByRelation(id,nodeId);

		if(srcList.size()>0){
			EvtGlobSrc src=srcList.get(0);
		relaSrcList.add(src);
		}
		}
		List<String> toId=new ArrayList<>();
		toId.add(nodeId);
		ListMap.put("toId", toId);
		ListMap.put("relaSrcList", relaSrcList);
				
		return ListMap;
	}
	
	/**
	 * 全局视图状态监控
	 * @return
	 */
	public Map<String, List<?>> getViewStat(String userId,Boolean authAll){
		Map<String, List<?>> planListMap = new HashMap<String, List<?>>();
		List<CommonMonitor> nodes=new ArrayList<CommonMonitor>();
		// Real status rows from the plan, task, sequence and job levels are merged into one list,
		// in that order.
		nodes.addAll(statPlanDao.selectByView(userId));
		nodes.addAll(statTaskDao.selectByView(userId));
		nodes.addAll(statSeqDao.selectByView(userId));
		nodes.addAll(statJobDao.selectByView(userId));
		planListMap.put("allNodeList", nodes);//真实节点
		List<EvtGlobSrc> evtSrcList = evtSrcDao.selectDoneByUserId(userId);//全局事件
		List<EvtGlobRela> evtRelaList = evtGlobRelaDao.selectByUserId(userId);//全局事件依赖
		List<FlowGlobalRela> globalRelaList = globalRelaDao.getGlobalRelaList(userId);//查询关联表
		planListMap.put("evtSrcList", evtSrcList);
		planListMap.put("evtRelaList", evtRelaList);
		planListMap.put("globalRelaList", globalRelaList);
		//查计划组信息
		List<GroupPlanInfo> groupPlanList = groupPlanInfoDao.getGroupList(userId);//查询用户的计划组
		//计划组 返回页面的“使用计划视图组件的状态”
		List<CommonMonitor> groupPlanListList = new  ArrayList<CommonMonitor>();//组下控件列表
		List<CommonMonitor> groupList = new ArrayList<CommonMonitor>();//组列表
		for(GroupPlanInfo groupPlanInfo:groupPlanList){//取计划组的信息：X,名称...
			// 取计划组的最后时间,因为有多个,id相等的,取最后执行时间最大的那条
			List<?> datas = groupPlanInfoDao.getGroupPlanMaxDate(groupPlanInfo.getGroupId());
			// The group's date is the first row returned by getGroupPlanMaxDate, as a string.
			// Member states are then read for that group and date.
			String maxPlanDate= ObjectTools.toStr(datas.get(0));
			//取组成员（控件）状态,根据组id和日期,取的是list
			List<CommonMonitor> commonMonitorList = groupPlanListDao.findGroupPlanNodeState(groupPlanInfo.getGroupId(),maxPlanDate);
			if(commonMonitorList.size()!=0){//有具体对象
				groupPlanListList.addAll(commonMonitorList);
			}
			//取完后需根据状态，重新拼组 转化：commonMonitorList >>> groupCommonMonitor
			CommonMonitor groupCommonMonitor = new CommonMonitor();//真正的组
			// Each group is shown as a built monitor row: id, name, message and position come from
			// the group, and the date from the lookup above.
			groupCommonMonitor.setNodeId(groupPlanInfo.getGroupId());
			groupCommonMonitor.setNodeName(groupPlanInfo.getGroupName());
			groupCommonMonitor.setNodeDesc(groupPlanInfo.getGroupMsg());
			groupCommonMonitor.setIconX(groupPlanInfo.getObjX());
			groupCommonMonitor.setIconY(groupPlanInfo.getObjY());
			groupCommonMonitor.setObjDate(maxPlanDate);
			groupCommonMonitor.setObjType("");//详细状态设置
			//组下有多个对象，取所有对象信息，计算得到组信息
			int succjob=0;//成功作业个数
			// These five counters split members by status. objDetailStat stays true only while
			// every member's detail status lies in 8000..8006.
			int failjob=0;//失败作业个数
			int dealjob=0;//运行中的作业个数
			int undojob=0;//没有跑的作业个数
			int waitjob=0;//正在队列中等待的个数
			boolean objDetailStat = true;//所有成员的详细状态是否都在8000~8006之间
			// Members are counted by the first digit of their detail status: an empty value or "0"
			// counts as not run, 1 as waiting, 4 as running, 8 as succeeded and 5 as failed. Any
			// other first digit is counted nowhere.
			for(CommonMonitor commonMonitor:commonMonitorList){
				if(!(commonMonitor.getObjDetailStat() >=8000 && commonMonitor.getObjDetailStat() <=8006 )){
					objDetailStat = false;
				}
				String c=ObjectTools.toStr(commonMonitor.getObjDetailStat());
				if(c.equals("")||c.equals("0")){
					undojob++;//未执行
				}else if(c.substring(0, 1).equals("1")){
					waitjob++;//执行中，等待
				}else if(c.substring(0, 1).equals("4")){
					dealjob++;//正在处理。
				}else if(c.substring(0, 1).equals("8")){
					succjob++;//successful--8
				}else if(c.substring(0, 1).equals("5")){
					failjob++;
				}
			}
			groupCommonMonitor.setSuccJobNum(succjob);
			groupCommonMonitor.setFailJobNum(failjob);
			groupCommonMonitor.setDoingJobNum(dealjob);
			groupCommonMonitor.setUndoJobNum(undojob);
			groupCommonMonitor.setWaitJobNum(waitjob);
			//组的当前详细状态判断
			int sum =succjob+failjob+dealjob+undojob+waitjob;
			// An empty group never runs the loop, keeps objDetailStat true and shows 100%. Example
			// with members: statuses 8001, 5002 and 0 give succ 1, fail 1, undo 1 and sum 3, so
			// succRate is "1/3".
			if(sum==0){//当前组下没有计数的成员
				if(objDetailStat){
					groupCommonMonitor.setProgress("100"+"%");
				}else{
					groupCommonMonitor.setProgress("0"+"%");
				}
			}else{//当前组下有成员 
				// intValue truncates, so 1 of 3 gives 33.33 and shows 33%, and 2 of 3 gives 66.66
				// and shows 66%.
				Float progress = (Float.valueOf(succjob)/(sum==0?1:sum)*100);
				groupCommonMonitor.setProgress(progress.intValue()+"%");
			}
			groupCommonMonitor.setSuccRate(succjob+"/"+sum);
			// The group status follows this priority: any failure, then any running, then any
			// waiting, then all not run (status 0), then all succeeded, and waitScan for other
			// mixes. An empty group has undo 0 equal to sum 0, so it gets 0.
			if(groupCommonMonitor.getFailJobNum()!=0){
				groupCommonMonitor.setObjDetailStat(ObjectTools.toInt(EnumUtil.getEnumValue(MonitorDetailStat.failNor)));
			}else if(groupCommonMonitor.getDoingJobNum()!=0){
				groupCommonMonitor.setObjDetailStat(4001);
				groupCommonMonitor.setObjDetailStat(ObjectTools.toInt(EnumUtil.getEnumValue(MonitorDetailStat.dealNor)));
			}else if(groupCommonMonitor.getWaitJobNum()!=0){
				groupCommonMonitor.setObjDetailStat(ObjectTools.toInt(EnumUtil.getEnumValue(MonitorDetailStat.waitScan)));
			}else if(groupCommonMonitor.getUndoJobNum()==sum){
				groupCommonMonitor.setObjDetailStat(0);
			}else if(groupCommonMonitor.getSuccJobNum()==sum){
				groupCommonMonitor.setObjDetailStat(ObjectTools.toInt(EnumUtil.getEnumValue(MonitorDetailStat.succNor)));
			}else{//成员未执行或正在执行
				groupCommonMonitor.setObjDetailStat(ObjectTools.toInt(EnumUtil.getEnumValue(MonitorDetailStat.waitScan)));
			}
			//状态颜色
			groupCommonMonitor.setStateColor(PlanMonitorDaoImpl.changeStatColor(groupCommonMonitor.getObjDetailStat().toString()));
			groupList.add(groupCommonMonitor);
		} 
		planListMap.put("groupList", groupList);
		planListMap.put("groupNodeList", groupPlanListList);
		
		return planListMap;
	}
	
	
	
	/*
	 * 取新增任务节点的初始数据
	 */
	public Map<String, List<?>> getTaskForNew(String userId){
		Map<String, List<?>> initDataMap = new HashMap<String, List<?>>();
		initDataMap.put("taskList", taskDao.findTaskInfoByUserId(userId));
		initDataMap.put("domainList", domainDao.findDomainList());
		initDataMap.put("caleList", caleDao.getCaleClass());
		initDataMap.put("orgList", orgDao.selectAll());
		return initDataMap;
	}
	
	public Map<String, List<?>> getCtrlForNew( ){
	  Map<String, List<?>> initDataMap=new HashMap<String, List<?>>();
	  initDataMap.put("ctrlList", ctrlDao.findCtrlList());
	  initDataMap.put("orgList", orgDao.selectAll());
	
	  return initDataMap;
	}
	
	/********************************计划调度监控重做功能开始******************************************/
	/**
	 * 计划，任务，流程，作业，重做
	 * planid-计划id，objid对象id，nodeid节点id.instnum当前实例号.redodate重做日期.monitorType-EnumConstants.MonitorSrcType;
	 */
	public String redo(String planid, String objid, String nodeid,String instnum,String redodate,String monitorType){
		// The current user is read once and used for every permission check below.
		String userId = ResourceUtil.getCurrentUserId();
		String pnodeId;
		//计划下，设置重做命令
		if(EnumUtil.findEnumByValue(monitorType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			//判断计划id是否存在
			if(objExists("PlnInfo", "planId", planid)){
				//判断工作人员权限，是否有控制权限
				String operType=cmdService.checkObjRule(planid, userId);
				// Only a right of "2" from checkObjRule allows the command. The plan branch checks
				// it on planid.
				if(operType.equals("2"))
				{
					try{
						pnodeId = cmdService.getPnodeId();
						//重做日期去掉分隔符
						String []datestr=redodate.split("-");
						String plandate=datestr[0].toString()+datestr[1].toString()+datestr[2].toString();
						// Every command uses simcmdService in this order: getInfo with the command
						// code and target pnode, setSendBody, sendCmd, then getReceivedMsg for the
						// reply.
						simcmdService.getInfo(Constants.CMD_OBJ_RESET, pnodeId,  null);
						String[] cmdstr={nodeid,instnum,plandate};
						simcmdService.setSendBody(cmdstr);
						simcmdService.sendCmd();
						String msg= simcmdService.getReceivedMsg();
						// The first character of the reply is the outcome, with "0" meaning
						// failure. The error shown is the reply without its first two characters
						// and its last one, so a 10-character reply shows characters 2 to 8.
						String isSuccess=msg.substring(0, 1);
						if(isSuccess.equals("0"))//控制失败，直接返回
						{
							return msg.substring(2, msg.length()-1);
						}
						else//成功后，记录日志
						{	   
							// Only a successful send is written to the manual operation log.
							String objName=cmdService.getPlanName(planid);
							String operContent="计划"+objName+"发送重做命令";
							logService.appendManualLog(operContent);
							return "重做命令发送成功";
						}
					}catch(Exception e){
						return "发送命令失败，请联系管理员";
					}
				}
				else
				{
					return "你没有控制权限";
				}
			}else{return "未找到该计划";}
		}
		//任务下，设置重做命令
		else if(EnumUtil.findEnumByValue(monitorType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
				//判断任务id是否存在
				if(objExists("TskInfo", "taskId", objid)){
					//判断工作人员权限，是否有控制权限
					String operType=cmdService.checkObjRule(planid, userId);
					// The task, sequence and job branches also check the right on planid, then
					// require an availability flag of "1". For tasks the flag is read through the
					// plan node; for sequences and jobs, through the object id.
					if(operType.equals("2"))
					{
						//根据nodeid判断计划节点是否有效
						String	avbFlag=cmdService.checkPnodeAvbFlag(nodeid);
						if(avbFlag.equals("1"))//验证通过，可以发命令了
						{
							try{
								pnodeId = cmdService.getPnodeId();
								simcmdService.getInfo(Constants.CMD_OBJ_RESET, pnodeId,  null);
								// Redos below plan level send the literal string "null" in the
								// date slot.
								String[] cmdstr={nodeid,instnum,"null"};
								simcmdService.setSendBody(cmdstr);
								simcmdService.sendCmd();
								String msg= simcmdService.getReceivedMsg();
								String isSuccess=msg.substring(0, 1);
								if(isSuccess.equals("0"))//控制失败，直接返回
								{
									return msg.substring(2, msg.length()-1);
								}
								else//成功后，记录日志
								{
									String objName=cmdService.getTaskName(objid);
									String operContent="任务"+objName+"发送重做命令";
									logService.appendManualLog(operContent);
									return "重做命令发送成功";
								}
							}catch(Exception e){
								return "发送命令失败，请联系管理员";
							}
						}
						else
						{
							return "任务未有效";
						}
					}
					else
					{
						return "你没有控制权限";
					}
				}else{return "未找到该任务";}
		}
		//作业流下，设置重做命令
		else if(EnumUtil.findEnumByValue(monitorType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
				//判断作业流id是否存在
				if(objExists("SeqInfo", "seqId", objid)){
					//判断工作人员权限，是否有控制权限
					String operType=cmdService.checkObjRule(planid, userId);
					if(operType.equals("2"))
					{
						//有效性验证
						String	avbFlag=cmdService.checkSeqAvbFlag(objid);
						if(avbFlag.equals("1"))//验证通过，可以发命令了
						{
							try{
								pnodeId = cmdService.getPnodeId();
								simcmdService.getInfo(Constants.CMD_OBJ_RESET, pnodeId,  null);
								String[] cmdstr={nodeid,instnum,"null"};
								simcmdService.setSendBody(cmdstr);
								simcmdService.sendCmd();
								String msg= simcmdService.getReceivedMsg();
								String isSuccess=msg.substring(0, 1);
								if(isSuccess.equals("0"))//控制失败，直接返回
								{
									return msg.substring(2, msg.length()-1);
								}
								else//成功后，记录日志
								{
									String objName=cmdService.getSeqName(objid);
									String operContent="作业流"+objName+"发送重做命令";
									logService.appendManualLog(operContent);
									return "重做命令发送成功";
								}
							}catch(Exception e){
								return "发送命令失败，请联系管理员";
							}
						}
						else
						{
							return "作业流未有效";
						}
					}
					else
					{
						return "你没有控制权限";
					}
				}else return "未找到该流程";
		}
		//作业下，设置重做命令
		else if(EnumUtil.findEnumByValue(monitorType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
				//判断作业id是否存在
				if(objExists("JobInfo", "jobId", objid)){
					//判断工作人员权限，是否有控制权限
					String operType=cmdService.checkObjRule(planid, userId);
					if(operType.equals("2"))
					{
						//有效性验证
						String	avbFlag=cmdService.checkJobAvbFlag(objid);
						if(avbFlag.equals("1"))//验证通过，可以发命令了
						{
							try{
								pnodeId = cmdService.getPnodeId();
								simcmdService.getInfo(Constants.CMD_OBJ_RESET,pnodeId,  null);
								String[] cmdstr={nodeid,instnum,"null"};
								simcmdService.setSendBody(cmdstr);
								simcmdService.sendCmd();
								String msg= simcmdService.getReceivedMsg();
								String isSuccess=msg.substring(0, 1);
								if(isSuccess.equals("0"))//控制失败，直接返回
								{
									return msg.substring(2, msg.length()-1);
								}
								else//成功后，记录日志
								{
									    String objName=cmdService.getJobName(objid);
										String operContent="作业"+objName+"发送重做命令";
										logService.appendManualLog(operContent);
										return "重做命令发送成功";
								}
							}catch(Exception e){
								return "发送命令失败，请联系管理员";
							}
						}
						else
						{
							return "作业未有效";
						}
					}
					else
					{
						return "你没有控制权限";
					}
				}else return "未找到该作业";
		}
		return "重做命令发送成功";
	}
	/**
	 * 是否是控件类型的作业
	 * @param jobId
	 * @return
	 */
	public boolean jobIsWidget(String jobId){
		if(cmdService.checkJobIsWidget(jobId)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 预设参数
	 * @return 
	 */
	public Map<String,Object> initPresetPara(String objType, String objId, String objStat, String nodeId, String taskNodeId , String instNum, String planInstNum){
		Map<String,Object> result = new HashMap<String,Object>();
		// objType must be numeric; Integer.parseInt throws NumberFormatException otherwise, before
		// any lookup runs.
		MonitorSrcType type= EnumUtil.findEnumByValue(Integer.parseInt(objType),EnumConstants.MonitorSrcType.class);
		// Sequences are rejected. The BiException is thrown and caught at once only to print its
		// trace, and the caller gets null instead of a map.
		if(type ==EnumConstants.MonitorSrcType.seq ){
			try{
				throw BiException.instance("不支持或未知对象类型，预设参数初始化失败.");
			}catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		// defList holds the node's defined parameters, and preList the values already preset for
		// these instance numbers.
		result.put("defList",cmdService.queryNodeParams(objType, objId,nodeId));
		result.put("preList",cmdService.queryPresetParams(objStat, objType, nodeId, taskNodeId, instNum, planInstNum));
		return result;
	}
	/**
	 * 预设参数。
	 */
	public Map<String,String> presetParams(String objType,String objStat,String objId,String planId,String nodeId,String taskNodeId,String instNum,String planInstNum,String paras){
		// isDone starts as "false" and only a successful send turns it to "true". msg carries the
		// text for the page on every path.
		Map<String,String> rs = new HashMap<String,String>();
		//set default value to 'false' 
		rs.put("isDone", "false");
		//validate parameter
		if(paras == null || "".equals(paras)){
			rs.put("msg","参数列表为空，命令中止发送!");
			return rs;
		}
		 // validatePresetPara returns a pair. Element 0 is read as a boolean, and element 1 is the
		 // message shown when that boolean is false.
		 Object[] vds= cmdService.validatePresetPara(ResourceUtil.getCurrentUserId(),planId,objType,objId,objStat);
		 boolean valid = Boolean.valueOf(vds[0].toString());
		 if(!valid){
			rs.put("msg", vds[1].toString());
			return rs;
		 }
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_PRESETPARAM, pnodeId,  null);
			String[] cmdstr;
			// An objStat above 0 sends by instance: {"1", nodeId, "", instNum, paras}. Zero or
			// below sends by task node and plan instance: {"0", nodeId, taskNodeId, planInstNum,
			// paras}. A non-numeric objStat throws here and ends in the generic failure message.
			if(Integer.parseInt(objStat)>0)
			{
				//objStat大于0时按实例号发送
				cmdstr=new String[]{"1",nodeId,"",instNum,paras};
				simcmdService.setSendBody(cmdstr);
			}
			else
			{//否则按任务节点和计划实例号发送
				cmdstr=new String[]{"0",nodeId,taskNodeId,planInstNum,paras};
				simcmdService.setSendBody(cmdstr);
			}
			simcmdService.sendCmd();
			String msg= simcmdService.getReceivedMsg();
			String isSuccess=msg.substring(0, 1);
			if(isSuccess.equals("0"))//控制失败，直接返回
			{
				rs.put("msg", msg.substring(2, msg.length()-1));
			}
			else
			{
				// The log line joins the object's name with its type label from cmdService.
				String objName=cmdService.getObjName(objType, objId);
				String operContent=objName+cmdService.getObjTypeStr(objType)+"发送预设参数命令";
				// 记录入库
				logService.appendManualLog(operContent);
				rs.put("isDone", "true");
				rs.put("msg", "预设参数命令发送成功");
			}
		}catch(Exception e){
			rs.put("msg", "发送命令失败，请联系管理员"); 
		}
		return rs;
	}

	/**
	 * 
	* @Title: initChoseRedo 
	* @Description: 自定义重做，参数初始化
	* @param objType 对象类型
	* @param objId 对象id（控件id/作业id/）
	* @param nodeId 节点id
	* @param defalutDate 当前系统日期
	* @return Map<String,Object>
	 */
	public Map<String,Object> initChoseRedo(String objType, String objId, String nodeId, String defalutDate){
		// objType "0" or "1" gets only the node parameters, and "3" also gets the pnode list to
		// choose from. Any other type returns just objType and defalutDate.
		Map<String,Object> result = new HashMap<String,Object>();
		result.put("objType", objType);
		result.put("defalutDate", defalutDate);
		//根据objtype确定对象类型
		if("0".equals(objType)||"1".equals(objType)){
			result.put("paras",cmdService.queryNodeParams(objType, objId, nodeId));
		}
		//作业类型
	    else if("3".equals(objType)){
			result.put("paras",cmdService.queryNodeParams(objType, objId, nodeId));
			result.put("pnodes", cmdService.queryPnodes());
		}
		return result;
	}
	/**
	 * 
	* @Title: choseRedo 
	* @Description: 选择重做，发命令
	* @param planId 计划id
	* @param nodeId 节点id
	* @param objType 对象类型
	* @param objStat
	* @param objId 对象id（控件id/作业id）
	* @param insNum 实例号
	* @param redoDate 前台选择日期
	* @param runType 作业运行类型，为"1"时使用runNode
	* @param runNode 作业类型需要的选择节点
	* @param paras 参数列表
	* @return String 发送命令返回结果 
	*
	 */
	public String choseRedo(String planId, String nodeId, String objType, String objStat,
			String objId, String insNum, String redoDate, String runType, String runNode,
			String paras){
		// Dashes are removed from the date before anything else, so a-b-c is sent as abc.
		redoDate = redoDate.replaceAll("-", "");
		if(nodeId == null || objId == null || planId == null || objType == null 
				|| objStat == null  || insNum == null){
			return "数据传输错误";
		}		
		// An unknown objType gives a null type, which then matches neither the job nor the seq
		// test below.
		MonitorSrcType type= EnumUtil.findEnumByValue(objType,EnumConstants.MonitorSrcType.class);
		//权限验证
		Object[] vds= cmdService.validateChoseRedo(ResourceUtil.getCurrentUserId(),planId,objType,objId,objStat);
		boolean valid = Boolean.valueOf(vds[0].toString());
		if(!valid){
			return vds[1].toString();
		}
		/*======================================通过验证，执行操作。============================*/
		//向远程服务器发送命令
		String pnodeId = cmdService.getPnodeId();
		simcmdService.getInfo(Constants.CMD_OBJ_CHOSERESET, pnodeId,  null);
		// The six slots are node, instance, date, run type, run node and parameters. A job with
		// runType "1" sends {nodeId, insNum, date, "1", runNode, paras}, a job with another run
		// type leaves slot 4 empty, and a sequence leaves slots 3 to 5 empty.
		String[] cmdstr={nodeId,insNum,redoDate,"","",""};
		if(type ==MonitorSrcType.job){
			cmdstr[3] = runType;
			if("1".equals(cmdstr[3])){
				cmdstr[4]= runNode;
			}
		}
		if(type != MonitorSrcType.seq){
			cmdstr[5]= paras;
		}
		try{
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg= simcmdService.getReceivedMsg();
			String isSuccess=msg.substring(0, 1);
			if(isSuccess.equals("0"))//控制失败，直接返回
			{
				return msg.substring(2, msg.length()-1);
			}
			else{
				String objName=cmdService.getObjName(objType, objId);
				String operContent=objName+cmdService.getObjTypeStr(objType)+"发送自定义重做命令";
				logService.appendManualLog(operContent);
			}
		}catch (Exception e) {
			return "发送命令失败，请联系管理员";
		}
		return "自定义重做命令发送成功";
	}
	/**
	 *
	* @Title: relationReset 
	* @Description: 依赖链重做
	* @param planId
	* @param nodeId
	* @param objType
	* @param objStat
	* @param objId
	* @param insNum
	* @return String
	 */
	public String relationReset(String planId, String nodeId, String objType, String objStat,
			String objId, String insNum){
		if(nodeId == null || objId == null || planId == null || objType == null 
				|| objStat == null  || insNum == null){
			return "数据传输错误";
		}
		// Validation returns the same boolean-and-message pair as in choseRedo. The reset body is
		// only the node id and the instance number.
		Object[] vds= cmdService.validateRelationReset(ResourceUtil.getCurrentUserId(),planId,objType,objId,objStat);
		boolean valid = Boolean.valueOf(vds[0].toString());
		if(!valid){
			return vds[1].toString();
		}
		/*======================================通过验证，执行操作。============================*/
		//向远程服务器发送命令
		try{
			String pnodeId = cmdService.getPnodeId();
			simcmdService.getInfo(Constants.CMD_OBJ_RELRESET, pnodeId,  null);
			String[] cmdstr={nodeId,insNum};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg= simcmdService.getReceivedMsg();
			String isSuccess=msg.substring(0, 1);
			if(isSuccess.equals("0"))//控制失败，直接返回
			{
				return msg.substring(2, msg.length()-1);
			}
			else{
				String objName=cmdService.getObjName(objType, objId);
				String operContent=objName+cmdService.getObjTypeStr(objType)+"发送依赖链重做命令";
				logService.appendManualLog(operContent);
			}
		}catch (Exception e) {
			return  "发送命令失败，请联系管理员";
		}
		return "依赖链重做命令发送成功";
	}
	
	/**
	 * 处理中断命令。from dispatchShow
	 */
	public String interrupt(String planId, String objId, String nodeId, String instnum, String objType,String stopFlag ){
		// j holds the returned text. Every failing path returns it at once, and reaching the end
		// means the command went out.
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
            String pnodeId;
			//如果没有检索到相应的计划id，向前台返回未找到该计划
			if(!objExists("PlnInfo", "planId", planId)){
				j="未找到该计划";
				return j;
			}else{
			//工作人员权限验证
			 String operType=cmdService.checkObjRule(objId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				try{
				   pnodeId = cmdService.getPnodeId();
				   simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,  null);
				   // The caller's stopFlag is sent for plans, tasks and sequences; the job branch
				   // always sends "1".
				   String[] cmdstr={nodeId,instnum,stopFlag};
				   simcmdService.setSendBody(cmdstr);
				   simcmdService.sendCmd();
				   String msg= simcmdService.getReceivedMsg();  //取返回消息
				   String isSuccess=msg.substring(0, 1);
				   if(isSuccess.equals("0"))//控制失败，直接返回
				   {
				   j=msg.substring(2, msg.length()-1);
				   return j;
				   }
				   else//成功后，记录日志
				   {
					   String objName=cmdService.getPlanName(objId);
					   String operContent=objName+"计划发送中断命令";
					   logService.appendManualLog(operContent); 
				   }
				   }catch(Exception e){
						j="发送命令失败，请联系管理员";
						return j;
					}	   
			   }
			   else
			   {
				   j="你没有控制权限";
				   return j;
			   }
				
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			String pnodeId;
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}else{		
				//工作人员权限验证
				String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
				 if(operType.equals("2"))
				   {
					//根据nodeid判断计划节点是否有效
					String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
					if(avbFlag.equals("1"))//验证通过，可以发命令了
					{
						try{
							pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_JOB_STOP,pnodeId,  null);
						   String[] cmdstr={nodeId,instnum,stopFlag};
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getTaskName(objId);  
							   String operContent="任务"+objName+"发送中断命令";
							   logService.appendManualLog(operContent);
						   }
						   }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}	
					}
					else
					{j="任务未有效";
					   return j;
					}
				   }
				   else
				   {j="你没有控制权限";
				   return j;
				   }
				
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			String pnodeId;
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过，可以发命令了
				{
					try{
						pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,  null);
						   String[] cmdstr={nodeId,instnum,stopFlag};
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getSeqName(objId);
							   String operContent="作业流"+objName+"发送中断命令";
							   logService.appendManualLog(operContent);
						   }
						  }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}	
				}
				else
				{j="作业流未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}	
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			String pnodeId;
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			if(!objExists("JobInfo", "jobId", objId)){
				j="未找到该作业";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过，可以发命令了
				{
					try{
						pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_JOB_STOP, pnodeId,  null);
						   String[] cmdstr={nodeId,instnum,"1"};//作业固定传中断标识1
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getJobName(objId);
							   String operContent="作业"+objName+"发送中断命令";
							   logService.appendManualLog(operContent);
						   }
						  }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}	
				}
				else
				{j="作业未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		}
		j="中断命令发送成功";
		return j;
	}
	
	/**
	 *从任务detail流程到作业detail流程时,验证节点id是否有效
	 */
	
	public String check(String planId, String objId, String nodeId, String objType,String userId){
		// Runs the same existence, permission and availability checks as the commands but sends
		// nothing, and "正确" means every check passed. An objType other than task, seq or job
		// reaches "正确" without any check.
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}else{
				
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {
				//根据nodeid判断计划节点是否有效
				String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
				if(avbFlag.equals("1"))//验证通过
				{
				}
				else
				{j="任务未有效";
				   return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过
				{	
					
				}
				else
				{j="作业流未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}	
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			if(!objExists("JobInfo", "jobId", objId)){
				j="未找到该作业";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过
				{
				}
				else
				{j="作业未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		}
		j="正确";
		return j;
	}
	
	//断点续作
	public String failredo(String planId,String objId,String nodeId,String insNum,String objType){
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			
			//如果没有检索到相应的计划id，向前台返回未找到该计划
			if(!objExists("PlnInfo", "planId", objId)){
				j="未找到该计划";
				return j;
			}else
				
			{//工作人员权限验证
				// In the plan branch, objId is both the id looked up in PlnInfo and the id whose
				// right is checked.
				String operType=cmdService.checkObjRule(objId, ResourceUtil.getCurrentUserId());
				// The command goes out only when the plan's current detail status for this node
				// and instance equals one of the six codes listed. getPlanDetailStat is called
				// again for each comparison.
				if(operType.equals("2"))
				{
					//计划是否处于处理中（失败）或失败状态
					if(cmdService.getPlanDetailStat(nodeId, insNum).equals("5001")||cmdService.getPlanDetailStat(nodeId, insNum).equals("5002")||
							cmdService.getPlanDetailStat(nodeId, insNum).equals("5003")||cmdService.getPlanDetailStat(nodeId, insNum).equals("5004")||
							cmdService.getPlanDetailStat(nodeId, insNum).equals("5005")||cmdService.getPlanDetailStat(nodeId, insNum).equals("4004"))
					{try{
						String pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,  null);
						   // The continue command carries only the node id and the instance
						   // number.
						   String[] cmdstr={nodeId,insNum};
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getPlanName(objId);
							   String operContent="计划"+objName+"发送断点续作命令";
							   logService.appendManualLog(operContent);
						   }
						  }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}
					  }
					else
					{
						j="计划未处于处理中(失败)或失败状态";
						return j;
					}
			    
			    }
				else
				{j="你没有控制权限";
				   return j;
				}
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}else{
				
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				//根据nodeid判断计划节点是否有效
				String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
				if(avbFlag.equals("1"))//验证通过，可以发命令了
				{
					// Applies the same six-code test as the plan branch, read through
					// getTaskDetailStat; the sequence branch uses getSeqDetailStat.
					if(cmdService.getTaskDetailStat(nodeId, insNum).equals("5001")||cmdService.getTaskDetailStat(nodeId, insNum).equals("5002")||
							cmdService.getTaskDetailStat(nodeId, insNum).equals("5003")||cmdService.getTaskDetailStat(nodeId, insNum).equals("5004")||
							cmdService.getTaskDetailStat(nodeId, insNum).equals("5005")||cmdService.getTaskDetailStat(nodeId, insNum).equals("4004"))
					{try{
						String pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,  null);
						   String[] cmdstr={nodeId,insNum};
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getTaskName(objId);  
							   String operContent="任务"+objName+"发送断点续作命令";
							   logService.appendManualLog(operContent);
						   }
						  }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}	
					}
					else
					{
						j="任务未处于处理中(失败)或失败状态";
						return j;
					}
			    
				}
				else
				{j="任务未有效";
				   return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);//有效性验证
				if(avbFlag.equals("1"))
				{
					if(cmdService.getSeqDetailStat(nodeId, insNum).equals("5001")||cmdService.getSeqDetailStat(nodeId, insNum).equals("5002")||
							cmdService.getSeqDetailStat(nodeId, insNum).equals("5003")||cmdService.getSeqDetailStat(nodeId, insNum).equals("5004")||
							cmdService.getSeqDetailStat(nodeId, insNum).equals("5005")||cmdService.getSeqDetailStat(nodeId, insNum).equals("4004"))
					{try{
						String pnodeId = cmdService.getPnodeId();
						   simcmdService.getInfo(Constants.CMD_FAIL_REDO, pnodeId,  null);
						   String[] cmdstr={nodeId,insNum};
						   simcmdService.setSendBody(cmdstr);
						   simcmdService.sendCmd();
						   String msg= simcmdService.getReceivedMsg();  //取返回消息
						   String isSuccess=msg.substring(0, 1);
						   if(isSuccess.equals("0"))//控制失败，直接返回
						   {
							   j=msg.substring(2, msg.length()-1);
							   return j;
						   }
						   else//成功后，记录日志
						   {
							   String objName=cmdService.getSeqName(objId);
							   String operContent="作业流"+objName+"发送断点续作命令";
							   logService.appendManualLog(operContent);
						   }
						  }catch(Exception e){
								j="发送命令失败，请联系管理员";
								return j;
							}
					  }
					else
					{
						j="流程未处于处理中(失败)或失败状态";
						return j;
					}
					
				}
				else
				{j="作业流未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}	
		}
		
		j="断点续作命令发送成功";
		return j;
		
	}
	
	/*********************强制作业成功****************************************/
	
	public String jobsucc(String planId,String objId,String nodeId,String insNum,String evtFlag){
		String j="";
		// Applies to jobs only: existence, the right on planId, an availability flag of "1", then
		// a body of node, instance and evtFlag.
		if(objExists("JobInfo", "jobId", objId)){
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过，可以发命令了
				{try{
					String pnodeId = cmdService.getPnodeId();
					   simcmdService.getInfo(Constants.CMD_JOB_SUCC, pnodeId,  null);
					   // evtFlag is passed through unchanged from the caller.
					   String[] cmdstr={nodeId,insNum,evtFlag};
					   simcmdService.setSendBody(cmdstr);
					   simcmdService.sendCmd();
					   String msg= simcmdService.getReceivedMsg();  //取返回消息
					   String isSuccess=msg.substring(0, 1);
					   if(isSuccess.equals("0"))//控制失败，直接返回
					   {
						   j=msg.substring(2, msg.length()-1);
						   return j;
					   }
					   else//成功后，记录日志
					   {
						   String objName=cmdService.getJobName(objId);
						   String operContent="作业"+objName+"发送强制成功命令";
						   logService.appendManualLog(operContent);
					   }
					  }catch(Exception e){
						j="发送命令失败，请联系管理员";
						return j;
						}
				}
				else
				{j="作业未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		else{
			j="未找到该作业";
			return j;
		}
		
		j="作业强制成功命令发送成功";
		return j;
		
	}
	
	/**
	 * 设置断点command
	 * @param planId
	 * @param objId
	 * @return
	 */
	@Transactional
	public String setcut(String planId, String objId, String nodeId, String objType){
		// No command is sent. The cut flag is written to the sequence or job row through
		// cmdService inside a Spring transaction; this method writes "1" and cancelcut writes "0".
		String userId = ResourceUtil.getCurrentUserId();
		//如果是作业流
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				return "未找到该流程";
			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {
					try{
					SeqInfo seq=new SeqInfo(); 
					seq = seqDao.selectById(objId);
					if(seq!=null){
						seq.setSeqId(objId);
						seq.setCutFlag("1");
						cmdService.updateSeqInfo(seq);
						String objName=cmdService.getSeqName(objId);
						String operContent="作业流"+objName+"发送设置断点命令";
						logService.appendManualLog(operContent);
					}}
					catch(Exception e){
					return"设置断点命令失败";
					}	
			   }
			   else{
				   return "你没有控制权限";
			   }
				
			}	
		}//如果是作业
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			if(!objExists("JobInfo", "jobId", objId)){
				return "未找到该作业";
			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {	
				JobInfo job=new JobInfo(); 
				try{
					job = jobDao.selectById(objId);
				if(job!=null){
					job.setJobId(objId);
					job.setCutFlag("1");
				    cmdService.updateJobInfo(job);
					String objName=cmdService.getJobName(objId);
					String operContent="作业"+objName+"发送设置断点命令";
					logService.appendManualLog(operContent);
				}}
				catch(Exception e){
				return "设置断点命令失败";
				}	  
			   }
			   else
			   {
				   return "你没有控制权限";
			   }
				
			}
		}
		
		return "设置断点命令成功";
	}
	
	
	/**
	 * 设置取消断点command
	 * @param planId
	 * @param objId
	 * @return
	 */
	@Transactional
	public String cancelcut(String planId, String objId, String nodeId, String objType){
		
		String userId = ResourceUtil.getCurrentUserId();
		//如果是作业流   MonitorSrcType.seq
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				return "未找到该流程";
			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {
					try{
						SeqInfo seq=new SeqInfo(); 
						seq = seqDao.selectById(objId);
						if(seq!=null){
						seq.setSeqId(objId);
						seq.setCutFlag("0");
						cmdService.updateSeqInfo(seq);
						String objName=cmdService.getSeqName(objId);
						String operContent="作业流"+objName+"发送取消断点命令";
						logService.appendManualLog(operContent);
						}}
						catch(Exception e){
						return "发送取消断点命令失败";
						}	
			   }
			   else
			   {
				   return "你没有控制权限";
			   }
			}	
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			if(!objExists("JobInfo", "jobId", objId)){
				return "未找到该作业";
			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, userId);
			 if(operType.equals("2"))
			   {	
			        JobInfo job=new JobInfo(); 
			        try{
					job = jobDao.selectById(objId);
					if(job!=null){
						job.setJobId(objId);
						job.setCutFlag("0");		
					    cmdService.updateJobInfo(job);
						String objName=cmdService.getJobName(objId);
						String operContent="作业"+objName+"发送取消断点命令";
						logService.appendManualLog(operContent);
					}}
					catch(Exception e){
					return "发送取消断点命令失败";
					}	  
			   }
			   else
			   {
				   return "你没有控制权限";
			   }
				
			}
		}
		
		return "取消断点命令发送成功";
	}
	
	/**
	 * 调用忽略所有功能
	 */
	public String ignoreAll(String planId,String objId,String nodeId,String insNum,String objType,String objStat){
		//check params's validate 
		Object[] vds= cmdService.validateIgnoreAll(ResourceUtil.getCurrentUserId(),planId,objType,objId,objStat);
		// All checks live in validateIgnoreAll. The request goes to cmdService.ignoreAll as a
		// one-row list of string maps, and the boolean it returns picks the reply.
		boolean valid = Boolean.valueOf(vds[0].toString());
		if(!valid){
			return vds[1].toString();
		}
		//Do ignoreAll()
		List<Map<String,String>> rows = new ArrayList<Map<String,String>>();
		Map<String,String> row = new HashMap<String,String>();
		row.put("planId", planId);row.put("nodeId", nodeId);row.put("insNum", insNum);
		row.put("objId", objId); row.put("objType", objType);row.put("objStat", objStat);
		rows.add(row);
		boolean b= cmdService.ignoreAll(rows);
		if(b) return "忽略所有命令发送成功";
		return "发送忽略所有命令失败";
	}
	/**
	 * ignoreevent
	 */
    public String ignoreevent(String planId,String objId,String nodeId,String insNum,String objType){
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			//如果没有检索到相应的计划id，向前台返回未找到该计划
			if(!objExists("PlnInfo", "planId", objId)){
				j="未找到该计划";
				return j;
			}else{
			//工作人员权限验证
			 String operType=cmdService.checkObjRule(objId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				//将请求队列中的全局事件标识置为1
				try{
				   // Nothing is sent. The wait-queue row for this node and instance gets its
				   // global event flag set to "1" and is written back through cmdService. When
				   // there is no such row, nothing changes and nothing is logged.
				   QueWait que=new QueWait();
				   que  =  queWaitDao.findQueWait(nodeId, insNum);
				   if(que!=null){
					   que.setNodeId(nodeId);
					   que.setInstNum(insNum);
					   que.setEvtGlobFlag("1");
					   cmdService.updateQueWait(que);//更新事件标识
					   String objName=cmdService.getPlanName(objId);
					   String operContent="计划"+objName+"发送忽略事件命令";
					   logService.appendManualLog(operContent);
				   }
				   }catch(Exception e){
						j="发送忽略事件命令失败";
						return j;
					}	   
			   }
			   else
			   {
				   j="你没有控制权限";
				   return j;
			   }
				
			}
		}
			else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}else{
				
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				//根据nodeid判断计划节点是否有效
				String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
				if(avbFlag.equals("1"))//验证通过
				{   //将请求队列中的全局事件标识置为1
					 try{
					   QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtGlobFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getTaskName(objId);  
						   String operContent="任务"+objName+"发送忽略事件命令";
						   logService.appendManualLog(operContent);
					   }
					   }catch(Exception e){
							j="发送忽略事件命令失败";
							return j;
						}	   
				}
				else
				{j="任务未有效";
				   return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {//有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过
				{
					 //将请求队列中的全局事件标识置为1
					 try{
					   QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtGlobFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getSeqName(objId);
						   String operContent="作业流"+objName+"发送忽略事件命令";
						   logService.appendManualLog(operContent);
					   }
					   }catch(Exception e){
							j="发送忽略事件命令失败";
							return j;
						}	   
				}
				else
				{j="作业流未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}	
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			if(!objExists("JobInfo", "jobId", objId)){
				j="未找到该作业";
				return j;

			}else{
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(operType.equals("2"))
			   {
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(avbFlag.equals("1"))//验证通过
				{
					 //将请求队列中的全局事件标识置为1
					 try{
					   QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtGlobFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getJobName(objId);
						   String operContent="作业"+objName+"发送忽略事件命令";
						   logService.appendManualLog(operContent);
					   }
					   }catch(Exception e){
							j="发送忽略事件命令失败";
							return j;
						}
				}
				else
				{j="作业未有效";
				 return j;
				}
			   }
			   else
			   {j="你没有控制权限";
			   return j;
			   }
				
			}
		}
		j="忽略事件命令发送成功";
		return j;	
	}	
    
    /**
	 * 忽略流程
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param insNum
	 * @param objType
	 * @return
	 */
    public String ignoreflow(String planId,String objId,String nodeId,String insNum,String objType){
		
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			// The checks and the queue update sit in separate try blocks, and a failure in either
			// returns "未知错误".
			try{
			//如果没有检索到相应的计划id，向前台返回未找到该计划
			if(!objExists("PlnInfo", "planId", objId)){
				j="未找到该计划";
				return j;
			}
			//工作人员权限验证
			 String operType=cmdService.checkObjRule(objId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {
				   j="你没有控制权限";
				   return j;
			   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
				   //将请求队列中的流程事件标识置为1
				   QueWait que=new QueWait();
				   que  =  queWaitDao.findQueWait(nodeId, insNum);
				   if(que!=null){
					   que.setNodeId(nodeId);
					   que.setInstNum(insNum);
					   // This method sets evtFlowFlag, not the evtGlobFlag that ignoreevent sets.
					   que.setEvtFlowFlag("1");
					   cmdService.updateQueWait(que);//更新事件标识
					   String objName=cmdService.getPlanName(objId);
					   String operContent="计划"+objName+"发送忽略流程命令";
					   logService.appendManualLog(operContent);
				   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			try{
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				//根据nodeid判断计划节点是否有效
				String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
				if(!avbFlag.equals("1"))
				{j="任务未有效";
				   return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
					QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtFlowFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getTaskName(objId);
						   String operContent="任务"+objName+"发送忽略流程命令";
						   logService.appendManualLog(operContent);
					   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			try{
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);
				if(!avbFlag.equals("1"))
				{j="作业流未有效";
				 return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
					QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtFlowFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getSeqName(objId);
						   String operContent="作业流"+objName+"发送忽略流程命令";
						   logService.appendManualLog(operContent);
					   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			try{
			if(!objExists("JobInfo", "jobId", objId)){
				j="未找到该作业";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(!avbFlag.equals("1"))
				{j="作业未有效";
				   return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
					QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						   que.setNodeId(nodeId);
						   que.setInstNum(insNum);
						   que.setEvtFlowFlag("1");
						   cmdService.updateQueWait(que);//更新事件标识
						   String objName=cmdService.getJobName(objId);
						   String operContent="作业"+objName+"发送忽略流程命令";
						   logService.appendManualLog(operContent);
					   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		
		j="忽略流程命令发送成功";
		return j;
		
	}
    /**
   	 * 忽略启动时间
   	 * @param planId
   	 * @param objId
   	 * @param nodeId
   	 * @param insNum
   	 * @param objType
   	 * @return
   	 */
	public String ignoretime(String planId,String objId,String nodeId,String insNum,String objType){
		// Uses the same check layout as ignoreflow, but the start time of the queue row is
		// overwritten with "000000" instead of a flag being set.
		String j="";
		if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan){
			try{
			//如果没有检索到相应的计划id，向前台返回未找到该计划
			if(!objExists("PlnInfo", "planId", objId)){
				j="未找到该计划";
				return j;
			}
			//工作人员权限验证
			 String operType=cmdService.checkObjRule(objId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {
				   j="你没有控制权限";
				   return j;
			   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
				   QueWait que=new QueWait();
				   que  =  queWaitDao.findQueWait(nodeId, insNum);
				   if(que!=null){
					    que.setNodeId(nodeId);
					    que.setInstNum(insNum);
						que.setStartTime("000000");//设初始时间
						cmdService.updateQueWait(que);//更新启动时间
						String objName=cmdService.getPlanName(objId);
						String operContent="计划"+objName+"发送忽略启动时间命令";
						logService.appendManualLog(operContent);
				   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
			else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task){
			//如果没有检索到相应的任务id，向前台返回未找到该任务
			try{
			if(!objExists("TskInfo", "taskId", objId)){
				j="未找到该任务";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				//根据nodeid判断计划节点是否有效
				String	avbFlag=cmdService.checkPnodeAvbFlag(nodeId);
				if(!avbFlag.equals("1"))
				{j="任务未有效";
				   return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
				QueWait que=new QueWait();
				   que  =  queWaitDao.findQueWait(nodeId, insNum);
				   if(que!=null){
					    que.setNodeId(nodeId);
					    que.setInstNum(insNum);
						que.setStartTime("000000");//设初始时间
						cmdService.updateQueWait(que);//更新启动时间
						String objName=cmdService.getTaskName(objId);
						String operContent="任务"+objName+"发送忽略启动时间命令";
						logService.appendManualLog(operContent);
				   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq){
			//如果没有检索到相应的seqId，向前台返回未找到该流程
			try{
			if(!objExists("SeqInfo", "seqId", objId)){
				j="未找到该流程";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkSeqAvbFlag(objId);
				if(!avbFlag.equals("1"))
				{j="作业流未有效";
				 return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
				QueWait que=new QueWait();
				   que  =  queWaitDao.findQueWait(nodeId, insNum);
				   if(que!=null){
					    que.setNodeId(nodeId);
					    que.setInstNum(insNum);
						que.setStartTime("000000");//设初始时间
						cmdService.updateQueWait(que);//更新启动时间
						String objName=cmdService.getSeqName(objId);
						String operContent="作业流"+objName+"发送忽略启动时间命令";
						logService.appendManualLog(operContent);
				   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		else if(EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.job){
			//如果没有检索到相应的作业id，向前台返回未找到该作业
			try{
			if(!objExists("JobInfo", "jobId", objId)){
				j="未找到该作业";
				return j;
			}
			//工作人员权限验证
			String operType=cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId());
			 if(!operType.equals("2"))
			   {j="你没有控制权限";
			   return j;
			   }
				 //有效性验证,直接根据ID判断
				String	avbFlag=cmdService.checkJobAvbFlag(objId);
				if(!avbFlag.equals("1"))
				{j="作业未有效";
				   return j;
				}
			}catch(Exception e){
				j="未知错误";
				return j;
			}
			try{
					/**
					 * 1-先获取到需要忽略启动时间作业在请求队列中的记录
					 * 2-更新其启动时间为“000000”
					 */
					QueWait que=new QueWait();
					   que  =  queWaitDao.findQueWait(nodeId, insNum);
					   if(que!=null){
						    que.setNodeId(nodeId);
						    que.setInstNum(insNum);
							que.setStartTime("000000");//设初始时间
							cmdService.updateQueWait(que);//更新启动时间
							String objName=cmdService.getJobName(objId);
							String operContent="作业"+objName+"发送忽略启动时间命令";
							logService.appendManualLog(operContent);
					   }
			}catch(Exception e){
				j="未知错误";
				return j;
			}
		}
		 //最后返回成功
		j="忽略启动时间命令发送成功";
		return j;
		
	}
	/**
	 * 修改恢复计划流程配置任务节点，计划节点，作业流的有效性
	 * @return
	 */
	public Boolean updateObjectAvbFlag(CommonMonitor cm){
		// objType decides what receives the flag: "2" the plan node, "3" the sequence and every
		// sequence under it, "4" the job, and any other value both the job and the plan node. That
		// last case runs only when both rows exist. Missing rows are skipped, and true is returned
		// either way.
		if(cm.getObjType().equals("2")){
		   PlanNode pnode = planNodeDao.selectById(cm.getNodeId());
		   if(pnode!=null)
		    {
			   
			  pnode.setAvbFlag(cm.getAvbFlag());
			  planNodeDao.update(pnode);
		    }
		}
		else if(cm.getObjType().equals("3")){
		   SeqInfo  seq = seqDao.selectByNodId(cm.getNodeId());
		   if(seq!=null){		
			 findSeqNode(seq,cm.getAvbFlag());
			
		   }
		}
		else if(cm.getObjType().equals("4")){
		   JobInfo job = jobDao.selectByNodeId(cm.getNodeId());
		   if(job!=null)
		    {
			  job.setAvbFlag(cm.getAvbFlag());
			  jobDao.update(job);
		    }
		}
		else{
			//控件的时候，作业和计划节点都要更新avbFlag
			JobInfo job = jobDao.selectByNodeId(cm.getNodeId());
			PlanNode planode = planNodeDao.selectById(cm.getNodeId());
			if(job!=null&&planode!=null)
		    {
			  job.setAvbFlag(cm.getAvbFlag());
			  jobDao.update(job);
			  planode.setAvbFlag(cm.getAvbFlag());
			  planNodeDao.update(planode);
		    }
		}
		return true;
    }
	/**
	 * 递归更改作业流及其下级作业流的有效状态
	 * @param upSeq
	 * @param avbFlag
	 */
	public void findSeqNode(SeqInfo upSeq,String avbFlag){
		// Works depth first, so the children found by upSeqId are updated before their parent. A
		// with child B, and B with child C, updates C, then B, then A.
		List<SeqInfo> childSeqs = seqDao.selectByUpSeqId(upSeq.getSeqId());		
		for (SeqInfo seq:childSeqs) {
			findSeqNode(seq,avbFlag);
		}
		
		upSeq.setAvbFlag(avbFlag);
		seqDao.update(upSeq);
}
	
	
	
	/**
	 * 调整请求队列或资源队列中作业的优先级
	 * @return 返回类型
	 */
	@Transactional
	public String adjustPri(String planId,//计划id
			String objId,//对象id,
			String nodeId,//节点id
			String instNum,//实例号
			String jobname,//作业名称
			String detailStats,//作业详细状态
			int dealPri,//处理优先级
			boolean jumpPri) {//是否跳过请求优先级
		
		// Only an id check is done here. The plan right is checked next, with the literal first in
		// the comparison so that a null result is refused rather than thrown.
		if(nodeId == null || instNum == null ){
			return "输入数据错误，数据校验失败";
		}
		//判断计划施行权限
		if(!"2".equals(cmdService.checkObjRule(planId, ResourceUtil.getCurrentUserId()))){
			return "你没有控制权限";
		}
		try{
			// 判断状态
			MonitorDetailStat detailStatE = EnumUtil.findEnumByValue(detailStats, MonitorDetailStat.class);
			// The detail status picks the queue: waitScan edits the wait-queue row and waitRes the
			// resource-queue row. Any other status is refused, and an unknown code gives null and
			// its own message.
			if(detailStatE == null){
				return ("找到不（"+detailStats+"）作业状态");
			} else if(detailStatE == MonitorDetailStat.waitScan){
					QueWait que=new QueWait();
					que  =  queWaitDao.findQueWait(nodeId, instNum);
					if(que!=null){
					    que.setNodeId(nodeId);
					    que.setInstNum(instNum);
					    que.setDealPri(dealPri);
					    // jumpPri is stored as "1" or "0".
					    que.setJumpPri(jumpPri?"1":"0");
						cmdService.updateQueWait(que);
						String operContent = "作业"+jobname+"发送优先级调整命令。作业实例号:"+instNum+"-作业状态:"+EnumUtil.getEnumLabel(detailStatE);
						logService.appendManualLog(operContent);
					}
					return "调整优先级命令发送成功";
			} else if(detailStatE == MonitorDetailStat.waitRes){
			  QueRes que=new QueRes();
				  que  =  queResDao.findQueResByInstNum(nodeId, instNum);
				  if(que!=null){
							    que.setNodeId(nodeId);
							    que.setInstNum(instNum);
							    que.setDealPri(dealPri);
							    que.setJumpPri(jumpPri?"1":"0");
								cmdService.updateQueRes(que);
								String operContent = "作业"+jobname+"发送优先级调整命令。作业实例号:"+instNum+"-作业状态:"+EnumUtil.getEnumLabel(detailStatE);
								logService.appendManualLog(operContent);
								}
			 return "调整优先级命令发送成功";
			}else{
				return "作业状态（"+detailStats+"）不正确";
			}
		}catch (Exception e) {
			e.printStackTrace();
			return "未知错误";
		}
	}
	
	
	
	
	/**
	 * 按对象id判断对象是否存在，id中含有引号或反斜杠时不可能是有效id
	 */
	private boolean objExists(String entity, String idField, String id){
		// The id goes between single quotes in a query string of the form from Entity t where
		// t.field = 'id'. A null id, or one holding a quote or backslash, is therefore reported as
		// absent before any query runs. Every caller passes entity and idField as literals.
		if(id == null || id.indexOf('\'') >= 0 || id.indexOf('\\') >= 0){
			return false;
		}
		return cmdService.checkObjExit("from "+entity+" t where t."+idField+" = '"+id+"'");
	}
	/**
	 * True when planDao finds a row for the id.
	 */
	private boolean checkPlanExist(String planId){
		if(planDao.selectById(planId) == null){
			return false;
		}
		return true;
	}
	/**
	 * Guard for the save methods: throws BiException when the plan is missing.
	 */
	private void planNodeSaveCheck(String planId){
		if(!checkPlanExist(planId)){
			throw BiException.instance("计划不存在");
		}
	}
	/**
	 * Guard for the update methods: the plan must exist, and then the node row by id. Each missing
	 * case throws BiException with its own message.
	 */
	private void planNodeUpdateCheck(String planId,String planNodeId){
		if(!checkPlanExist(planId)){
			throw BiException.instance("计划不存在");
		}
		if(nodeDao.selectById(NodInfo.class, planNodeId)==null){
			throw BiException.instance("节点不存在");
		}
	}
	
}
