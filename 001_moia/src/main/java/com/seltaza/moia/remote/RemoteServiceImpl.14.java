package com.seltaza.moia.remote;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainClientDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobStatusDaoImpl;
import com.seltaza.moia.dao.sms.LogJobDaoImpl;
import com.seltaza.moia.dao.sms.LogPlanDaoImpl;
import com.seltaza.moia.dao.sms.LogTaskDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TaskStatusDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.sms.EtlDomain;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.pageModel.sms.NodePO;
import com.seltaza.moia.pageModel.sms.PlanPO;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.remote.bean.DbsQuery;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EtlClient;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.LogJob;
import com.seltaza.moia.remote.bean.LogJobQuery;
import com.seltaza.moia.remote.bean.LogPlan;
import com.seltaza.moia.remote.bean.LogPlanQuery;
import com.seltaza.moia.remote.bean.LogTask;
import com.seltaza.moia.remote.bean.LogTaskQuery;
import com.seltaza.moia.remote.bean.NodeQuery;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.TaskLowerNodes;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.service.impl.sms.StatusJobServiceImpl;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * remote的远程调用服务提供实现
 */
@Service("remoteServiceImpl")
public class RemoteServiceImpl{
	@Autowired
	private UserDaoImpl userDao;
	@Autowired
	private IndepInfoDaoImpl indepDao;
	@Autowired
	private DataSourceDaoImpl dbsDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	@Autowired
	private PlanDaoImpl planDao;
	@Autowired
	private UserPlanDaoImpl userPlanDao;
	@Autowired
	private OrgDaoImpl orgDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EtlDomainDaoImpl etlDomainDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private SendCmdServiceImpl cmdService;
	@Autowired
	private PlanStatusDaoImpl planStatDao;
	@Autowired
	private PndDaoImpl pnodeDao;
	@Autowired
	private TaskStatusDaoImpl taskStatDao;
	@Autowired
	private JobStatusDaoImpl jobStatDao;
	@Autowired
	private EtlDomainServerDaoImpl etlServerDao;
	@Autowired
	private EtlDomainClientDaoImpl etlClientDao;
	@Autowired
	private DashBoardServiceImpl dashBoardService;
	@Autowired
	private StatusJobServiceImpl statusJobService;
	@Autowired
	private LogPlanDaoImpl logPlanDaoImpl;
	@Autowired
	private LogTaskDaoImpl logTaskDaoImpl;
	@Autowired
	private LogJobDaoImpl logJobDaoImpl;
	/**
	 * 
	 *<li>功能描述：查询节点血缘关系，树状依赖列表</1i><br>
	 *<li>输入参数：{@linkplain NodeQuery}</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain Map}</1i><br>
	 */
	public  Map<String, Object> getBloodRelationship(NodeQuery nodeQuery,SysUser user){
		if(Validate.isEmpty(nodeQuery.getNodeName())){
			throw BiException.instance("节点名不能为空！");
		}
		if(Validate.isEmpty(nodeQuery.getNodeType())){
			throw BiException.instance("节点类型不能为空");
		}
		RemoteValidate.vdObjType(nodeQuery.getNodeType());
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, nodeQuery.getNodeType(), nodeQuery.getNodeName(), true);
		if(node == null){
			throw BiException.instance("节点不存在！");
		}
		String instNum = "";
		String org = "";
		String date = "";
		int batch = 1;
		// Org, plan date and batch number are applied only when all three are given. Otherwise the
		// status lookups get empty org and date strings with batch 1.
		if(Validate.isNotEmpty(nodeQuery.getOrgName())&&Validate.isNotEmpty(nodeQuery.getPlanDate())&&Validate.isNotEmpty(nodeQuery.getBatchNum())){
			String getOrg = orgDao.selectCodeByName(nodeQuery.getOrgName());
			if(Validate.isEmpty(getOrg)){
				throw BiException.instance(new StringBuilder("机构:").append(nodeQuery.getOrgName()).append("不存在！").toString());
			}
			org = getOrg;
			date = nodeQuery.getPlanDate();
			batch = nodeQuery.getBatchNum();
		}
		// The node type picks how the instance number is found: "1" uses the plan status, "2" uses
		// the task status, and "4" with no task node name uses the job's control instance. Any
		// other case falls through to the task-node branch below.
		if("1".equals(nodeQuery.getNodeType())){
			instNum = planStatDao.selectPlanInstNum(node.getObjId(), org, date, batch);
		}else if("2".equals(nodeQuery.getNodeType())){
			StatusTask st = taskStatDao.getStatusTask(node.getNodeId(), org, date, batch);
			if(st!=null){
				instNum = st.getId().getPlanInstNum();
			}
		}else if("4".equals(nodeQuery.getNodeType())&&Validate.isEmpty(nodeQuery.getTaskNodeName())){
			instNum = jobStatDao.getCtrlInstNum(node.getNodeId());
		}else{
			// This branch needs the task node name. For a job node it resolves the owning task,
			// and the task's instance number is used, not the plan instance number.
			NodInfo nodeTask = RemoteValidate.vdNodeName(nodeDao, "2", nodeQuery.getTaskNodeName(), true);
			if(nodeTask==null){
				throw BiException.instance("任务节点不存在！");
			}
			StatusTask st = taskStatDao.getStatusTask(nodeTask.getNodeId(), org, date, batch);
			if(st!=null){
				instNum = st.getTaskInstNum();
			}
		}
		Map<String,Object> result = new HashMap<String,Object>();
		// instNum stays empty when no status row was found, so the relationship search runs
		// without an instance.
		result = cmdService.searchRelationshipObjByNode(node.getNodeId(), instNum, nodeQuery.getLevel());
		return result;
	}
	/**
	 * 
	 * 当日错误作业数统计
	 * @return
	 */
	public Map<String,String> errJobCount(){
		// Any failure is printed and swallowed, and callers get null instead of an exception.
		try {
			return dashBoardService.errJobCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Map<String,List<?>> getJobErrForMsg(String beginTime,int timeGap, String userId){
		Map<String,List<?>> result = new HashMap<String,List<?>>();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// An empty beginTime defaults to now, formatted in the same pattern so that the parse
			// below always succeeds for it.
			if(Validate.isEmpty(beginTime)){
				beginTime = sdf.format(new Date());
			}
			// Zero counts as not given here, so a gap of 0 becomes the default of 30.
			if(Validate.isEmpty(timeGap)){
				timeGap = 30;
			}
			result=statusJobService.getErrJobsMsg(sdf.parse(beginTime), timeGap, userId);
			return result;
		} catch (ParseException e) {
			e.printStackTrace();
			throw BiException.instance("日期格式不正确！");
		}
		
	}
	/**
	 * Rounds up: total=45, row=10 gives 4 full pages plus one partial, so 5. The incoming page
	 * value is ignored and overwritten. A row of zero throws ArithmeticException.
	 */
	public int getpage(int total,int row,int page){
		page=total/row;
		if(total%row !=0){
			page++;
		}
		return page;
	}
	
	/**
	 * 查询计划表历史信息
	 */
	public List<LogPlan> getLogPlan(LogPlanQuery logPlanQuery,SysUser user){
		List<LogPlan> logPlanList=new ArrayList<LogPlan>();
		PlanPO param=new PlanPO();
		// Fields are copied by matching property names. Properties missing from PlanPO are dropped
		// silently.
		BeanUtils.copyProperties(logPlanQuery, param);
		if(Validate.isNotEmpty(param.getOrgName())){
			// The org name is swapped for its org code before querying, because the datagrid
			// filter takes the code in the orgName field.
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, param.getOrgName(), false, false);
			param.setOrgName(org1.getOrgCode());
		}
		// Only rows visible to this user's id are returned.
		List<?> results = logPlanDaoImpl.datagrid(param,user.getUserId()).getRows();
		if(0==results.size()){
			return logPlanList;
		}else{
		for(Object object:results){
			LogPlan logPlan=new LogPlan();
			PlanPO dbPlan=(PlanPO) object;
			BeanUtils.copyProperties(dbPlan, logPlan);
			logPlanList.add(logPlan);
		}
		
		}
		return logPlanList;
	}
	
	/**
	 * 查询任务表历史信息
	 */
	public List<LogTask> getLogTask(LogTaskQuery logTaskQuery,SysUser user){
		List<LogTask> logTaskList=new ArrayList<LogTask>();
		TaskPO taskPO=new TaskPO();
		BeanUtils.copyProperties(logTaskQuery, taskPO);
		if(Validate.isNotEmpty(taskPO.getOrgName())){
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, taskPO.getOrgName(), false, false);
			taskPO.setOrgName(org1.getOrgCode());
		}
		List<?> results = logTaskDaoImpl.datagrid(taskPO,user.getUserId()).getRows();
		if(0==results.size()){
			return logTaskList;
		}else{
		for(Object object:results){
			LogTask logTask=new LogTask();
			TaskPO dbLogTask=(TaskPO) object;;
			BeanUtils.copyProperties(dbLogTask, logTask);
			logTaskList.add(logTask);
		}
		}
		return logTaskList;
	}
	
	/**
	 * 查询作业表历史信息
	 */
	public List<LogJob> getLogJob(LogJobQuery logJobQuery,SysUser user){
		List<LogJob> logJobList=new ArrayList<LogJob>();
		JobPO jobPO=new JobPO();
		BeanUtils.copyProperties(logJobQuery, jobPO);
		if(Validate.isNotEmpty(jobPO.getOrgName())){
			SmsOrg org1=RemoteValidate.vdOrgName(orgDao, jobPO.getOrgName(), false, false);
			jobPO.setOrgName(org1.getOrgCode());
		}
		// A given pnode name is resolved to its id and set as the dealing pnode filter.
		if(Validate.isNotEmpty(logJobQuery.getPnode())){
			PnodeInfo pnode = RemoteValidate.vdPnode(pnodeDao, logJobQuery.getPnode(), true);
			jobPO.setDealPnode(pnode.getPnodeId());
		}
		List<?> results = logJobDaoImpl.datagrid(jobPO,user.getUserId()).getRows();
		if(0==results.size()){
			return logJobList;
		}else{
		for(Object object:results){
			LogJob logJob=new LogJob();
			JobPO dbLogJob=(JobPO) object;
			BeanUtils.copyProperties(dbLogJob, logJob);
			logJobList.add(logJob);
		}
		}
		return logJobList;
	}
	/**
	 * 
	 *<li>功能描述：查询域信息</1i><br>
	 *<li>输入参数：domainName</1i><br>
	 * @return{@linkplain List<Domain>}</1i><br>
	 */
	public List<Domain> getDomain(String domainName){
		EtlDomain param = new EtlDomain();
		if(Validate.isNotEmpty(domainName)){
			param.setDomainName(domainName);
		}
		List<?> etlDomainList = etlDomainDao.datagrid(param).getRows();
		List<Domain> result = new ArrayList<Domain>();
		for(Object object:etlDomainList){
			EtlDomain etlDomain = new EtlDomain();
			etlDomain = (EtlDomain) object;
			Domain domain = new Domain();
			BeanUtils.copyProperties(etlDomain, domain);
			List<String> etlServers = new ArrayList<String>();
			List<EtlDomainServer> dbServers = etlServerDao.selectByDomainId(etlDomain.getDomainId());
			for(EtlDomainServer server:dbServers){
				// Each server and client pnode id is resolved to its name. If no row matches, the
				// name lookup fails with a NullPointerException.
				PnodeInfo node = pnodeDao.selectById(server.getsPnodeId());
				etlServers.add(node.getPnodeName());
			}
			domain.setEtlServers(etlServers);
			List<EtlClient> etlClients =  new ArrayList<EtlClient>();
			List<EtlDomainClient> dbClients =  etlClientDao.selectByDomainId(etlDomain.getDomainId());
			for(EtlDomainClient dbClient:dbClients){
				EtlClient client = new EtlClient();
				PnodeInfo snode = pnodeDao.selectById(dbClient.getsPnodeId());
				client.setServerName(snode.getPnodeName());
				PnodeInfo cnode = pnodeDao.selectById(dbClient.getcPnodeId());
				client.setClientName(cnode.getPnodeName());
				etlClients.add(client);
			}
			domain.setEtlClients(etlClients);
			result.add(domain);
		}
		return result;
	}
	/**
	 * 
	 *<li>功能描述：查询独占资源信息</1i><br>
	 *<li>输入参数：indName</1i><br>
	 * @return{@linkplain List<IndepInfo>}</1i><br>
	 */
	public List<IndepInfo> getIndRes(String indName){
		List<IndepInfo> result = new ArrayList<IndepInfo>();
		com.seltaza.moia.pageModel.sms.IndepInfo param = new com.seltaza.moia.pageModel.sms.IndepInfo();
		if(Validate.isNotEmpty(indName)){
			// Names are upper-cased before the lookup, so the match depends on stored names being
			// upper case.
			param.setIndepName(indName.toUpperCase());
		}
		indepDao.datagrid(param);
		List<?> indepList = indepDao.datagrid(param).getRows();
		for(Object object:indepList){
			IndepInfo indepInfo = new IndepInfo();
			com.seltaza.moia.pageModel.sms.IndepInfo dbInde = new com.seltaza.moia.pageModel.sms.IndepInfo();
			dbInde = (com.seltaza.moia.pageModel.sms.IndepInfo) object;
			indepInfo.setIndepName(dbInde.getIndepName());
			// Empty description and limit values are left unset on the result rather than copied.
			if(Validate.isNotEmpty(dbInde.getIndepDesc())){
				indepInfo.setIndepDesc(dbInde.getIndepDesc());
			}
			if(Validate.isNotEmpty(dbInde.getPnodeLimit())){
				indepInfo.setPnodeLimit(dbInde.getPnodeLimit());;
			}
			if(Validate.isNotEmpty(dbInde.getGlobalLimit())){
				indepInfo.setGlobalLimit(dbInde.getGlobalLimit());;
			}
			result.add(indepInfo);
		}
		return result;
	}
    /**
     * 
     * 
     *<li>功能描述：按条件查询计划信息</1i><br>
     *<li>输入参数：userName</1i><br>
     * @return{@linkplain List<PlanInfo>}</1i><br>
     */
    public List<PlanInfo> getPlans(String userName){
    	//1.校验查询条件是否填写正确
    	SysUser user =RemoteValidate.vdUserName(userDao, userName);
    	List<PlanInfo> result = new ArrayList<PlanInfo>();
    	//2.查询计划
    	List<PlnInfo> plnInfoList = planDao.getPlanList(user.getUserId());
    	
    	// Each plan is rebuilt through searchPlan by name, so every plan costs its own lookups and
    	// permission checks.
    	for(PlnInfo pagePlan:plnInfoList){
			PlanInfo planInfo = new PlanInfo();
			planInfo = searchPlan(pagePlan.getPlanName(),user);
			result.add(planInfo);
		}
    	return result;
    }
    /**
	 * 
	 *<li>功能描述：查询计划下所有任务(按计划名)</1i><br>
	 *<li>输入参数：planName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain List<TaskNode>}</1i><br>
	 */
	public List<TaskNode> getTaskNodesByPlan(String planName,SysUser user){
		List<TaskNode> rest = new ArrayList<TaskNode>();
		//1.校验计划是否存在，权限是否满足
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
		// Throws when the user lacks access to the plan, before any node is read.
		RemoteValidate.vdPlanPower(userPlanDao,plan.getPlanId(), user.getUserId(),false,false);
		//2.查询计划下面所有节点是任务的节点
		List<NodePO> nodePOL = nodeDao.getNodeListByPlan(plan.getPlanId()); 
		if(nodePOL.size()!=0){
			for(NodePO nodePO : nodePOL){
				// Only nodes of object type "2" (tasks) are expanded. Other node types under the
				// plan are skipped.
				if(nodePO.getObjType().equals("2")){
					TaskNode taskNode = new TaskNode();
					taskNode = searchTaskNode(nodePO.getNodeName(),user);
					rest.add(taskNode);
				}
			}
		}
		return rest;
	}
	
	/**
	 * 
	 *<li>功能描述：查询任务下满足节点</1i><br>
	 *<li>输入参数：taskName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain TaskLowerNodes}</1i><br>
	 */
	public TaskLowerNodes getTaskLowerNodes(String taskName,SysUser user){
		TaskLowerNodes res = new TaskLowerNodes();
		//1.校验任务是否正确，权限是否满足
		TskInfo task = RemoteValidate.vdTaskName(taskDao, taskName, true);
		// The permission check runs before any child lookup, so an unauthorized caller gets no
		// partial result.
		RemoteValidate.vdTaskPower(userTaskDao,task.getTaskId(), user.getUserId(),false,false);
		List<SeqNode> seqNodeList = new ArrayList<SeqNode>();
		//2.查询节点下的所有流
		try {
			// An IOException while listing child sequences is printed and skipped. The result then
			// carries only the jobs, if any.
			List<String> seqNamesList = seqDao.getLowerSeqNamesByTaskId(task.getTaskId());
			for(String seqName:seqNamesList){
				SeqNode seqNode = searchSeqNode(seqName,user);
				seqNodeList.add(seqNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//3.查询节点下的所有作业
		List<JobNode> jobNodeList = new ArrayList<JobNode>();
		try {
			List<String>jobNamesList = jobDao.getLowerJobNamesByTaskId(task.getTaskId());
			for(String jobName:jobNamesList){
				JobNode jobNode = searchJobNode(jobName,user);
				jobNodeList.add(jobNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The lists are set only when not empty, so an empty side stays unset on the result
		// instead of holding an empty list.
		if(seqNodeList.size()>0){
			res.setSeqNode(seqNodeList);
		}
		if(jobNodeList.size()>0){
			res.setJobNode(jobNodeList);
		}
		return res;
	}
	
	/**
	 * 
	 *<li>功能描述：查询流下所有节点(节点名)</1i><br>
	 *<li>输入参数：seqName</1i><br>
	 *<li>输入参数：user</1i><br>
	 * @return{@linkplain TaskLowerNodes}</1i><br>
	 */
	public TaskLowerNodes getSeqLowerNodes(String seqName,SysUser user){
		TaskLowerNodes res = new TaskLowerNodes();
		//1.校验流名
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqName,true);
		// The sequence name resolves to a node whose objId is the sequence id.
		SeqInfo seq = seqDao.selectById(node.getObjId());
		if(seq==null||Validate.isEmpty(seq.getSeqId())){
			throw BiException.instance(new StringBuilder().append(node.getObjId()).append("作业流信息不存在!").toString());
		}
		
		List<SeqNode> seqNodeList = new ArrayList<SeqNode>();
		//2.查询节点下的所有流
		try {
			// Failures here are printed and swallowed, the same as in getTaskLowerNodes.
			List<String> seqNamesList = seqDao.getLowerSeqNamesBySeqId(seq.getSeqId());
			for(String newSeqName:seqNamesList){
				SeqNode seqNode = searchSeqNode(newSeqName,user);
				seqNodeList.add(seqNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//3.查询节点下的所有作业
		List<JobNode> jobNodeList = new ArrayList<JobNode>();
		try {
			List<String>jobNamesList = jobDao.getLowerJobNamesBySeqId(seq.getSeqId());
			for(String jobName:jobNamesList){
				JobNode jobNode = searchJobNode(jobName,user);
				jobNodeList.add(jobNode);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(seqNodeList.size()>0){
			res.setSeqNode(seqNodeList);
		}
		if(jobNodeList.size()>0){
			res.setJobNode(jobNodeList);
		}
		return res;
	}
	
	/**
	 * 
	 *<li>功能描述：禁用作业</1i><br>
	 *<li>输入参数：jobNames</1i><br>
	 *<li>输入参数：user</1i><br>
	 */
	@Transactional
	public void disableJobs(List<String> jobNames,SysUser user){
		// A null or empty list is a no-op.
		if(jobNames==null||jobNames.size()==0){
			return;
		}
		
		for(String jobName:jobNames){
			// Throws if the name is not a job node ("4").
			JobInfo dbJob =  jobDao.selectById(JobInfo.class, RemoteValidate.vdNodeName(nodeDao, "4", jobName,true).getObjId());
			// Function type "1" entries are reported as not existing, so they cannot be disabled
			// through this call.
			if("1".equals(dbJob.getFuncType())){
				throw BiException.instance(new StringBuilder().append("作业[").append(jobName).append("]不存在").toString());
			}
			// Runs per job. A failure on a later job throws, and since the method is
			// transactional, earlier updates are rolled back with it.
			RemoteValidate.vdTaskPower(userTaskDao, dbJob.getTaskId(), user.getUserId(), false, false);
			if(!Validate.isNotEmpty(dbJob)){
				throw BiException.instance(new StringBuilder().append("禁用作业").append(jobName).append("失败").toString());
			}
			dbJob.setLastModify(DateHelper.getAppDateTime());
			// Sets the availability flag to "9", the disabled marker written by this call, and
			// stamps the modification time.
			dbJob.setAvbFlag("9");
			jobDao.update(dbJob);
		}
		
	}
	
	/**
	 * 
	 *<li>功能描述：查询数据源</1i><br>
	 *<li>输入参数：query</1i><br>
	 * @return{@linkplain List<DbsQuery>}</1i><br>
	 */
	public List<DbsQuery> getDbs(DbsQuery query){
		List<DbsQuery> result = new ArrayList<DbsQuery>();
		DbsQuery param = new DbsQuery();
		BeanUtils.copyProperties(query, param);
		List<?> dbDataList = dbsDao.getDbsList(param);
		for(Object obj:dbDataList){
			// Each row is a column array in the order name, type, description, as returned by
			// getDbsList.
			Object[] cols = (Object[]) obj;
			DbsQuery dbs = new DbsQuery();
			dbs.setDbsName(ObjectTools.toStr(cols[0]));
			dbs.setDbsType(ObjectTools.toStr(cols[1]));
			dbs.setDbsDesc(ObjectTools.toStr(cols[2]));
			result.add(dbs);
		}
		return result;
	}
	
}
