package com.seltaza.moia.remote;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainClientDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainServerDaoImpl;
import com.seltaza.moia.dao.sms.FuncParamDaoImpl;
import com.seltaza.moia.dao.sms.FuncPlugDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlanStatusDaoImpl;
import com.seltaza.moia.dao.sms.PlugParamDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EtlDomainClient;
import com.seltaza.moia.model.control.EtlDomainServer;
import com.seltaza.moia.model.control.FuncPlug;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjPara;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.CalendarInfo;
import com.seltaza.moia.remote.bean.CalendarRule;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.DbsInfo;
import com.seltaza.moia.remote.bean.Domain;
import com.seltaza.moia.remote.bean.EtlClient;
import com.seltaza.moia.remote.bean.IndepInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.OrgInfo;
import com.seltaza.moia.remote.bean.ParamInfo;
import com.seltaza.moia.remote.bean.PlanQuery;
import com.seltaza.moia.remote.bean.PlanStat;
import com.seltaza.moia.remote.bean.ProgramInfo;
import com.seltaza.moia.remote.bean.RetclassInfo;
import com.seltaza.moia.remote.bean.RetclassRule;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.validate.Validate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
* @ClassName: RemoteServiceImpl 
* @Description: TODO(远程调度模块服务类) 
*  
*/ 
@Service("remoteServiceImpl")
public class RemoteServiceImpl{

	@Autowired
	private IndepInfoDaoImpl indepDao;

	@Autowired
	private CaleClassDaoImpl caleDao;

	@Autowired
	private CaleFmtDaoImpl caleFmtDao;

	@Autowired
	private RetDaoImpl retDao;

	@Autowired
	private RetCodeDaoImpl retCodeDao;

	@Autowired
	private ProgramInfoDaoImpl programDao;

	@Autowired
	private FuncPlugDaoImpl funcPlugDao;
	
	@Autowired
	private DataSourceDaoImpl dbsDao;
	
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;
	
	@Autowired
	private FuncParamDaoImpl funcParamDao;
	
	@Autowired
	private PlugParamDaoImpl plugParamDao;
	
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
	private DomainInfoDaoImpl domainDao;
	
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	
	@Autowired
	private JobInfoDaoImpl jobDao;
	
	@Autowired
	private JobParamDaoImpl jobParamDao;
	
	@Autowired
	private SeqInfoDaoImpl seqDao;
	
	@Autowired
	private PlanStatusDaoImpl planStatDao;
	
	@Autowired
	private PndDaoImpl pnodeDao;
	
	@Autowired
	private EtlDomainServerDaoImpl etlServerDao;
	
	@Autowired
	private EtlDomainClientDaoImpl etlClientDao;
	/**
	 * @Title: searchCtrNode 
	 * @Description: TODO(根据控件节点名称查询控件信息) 
	 * @param @param ctrNodeName
	 * @param @param user
	 * @param @return
	 * @return CtrNode
	 * @throws
	 */
	public CtrNode searchCtrNode(String ctrNodeName, SysUser user) {
//		验证节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", ctrNodeName, true);
//		验证节点关联计划
		PlanNode pnode = planNodeDao.selectById(node.getNodeId());
		// The plan node is dereferenced without a null check, so a node with no plan-node row
		// throws NullPointerException here rather than a BiException.
		PlnInfo plan = planDao.selectById(pnode.getPlanId());
		if (plan == null) {
			throw BiException.instance(node.getObjId() + "计划信息不存在!");
		}
//		验证控件
		JobInfo ctr = jobDao.selectById(node.getObjId());
		if (ctr == null) {
			throw BiException.instance(node.getObjId() + "控件信息不存在!");
		}
//		验证查询计划权限
		RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), true, false);
		
		CtrNode result = new CtrNode();
		result.setPlanName(plan.getPlanName());
		// Drops the first three characters of the control's program id to form the control type,
		// so a program id shorter than three characters throws StringIndexOutOfBoundsException.
		result.setCtrType(ctr.getFuncId().substring(3));
		result.setCtrName(ctr.getJobName());
		result.setCtrDesc(ctr.getJobDesc());
		result.setAvbFlag(pnode.getAvbFlag());
		// An organization flag of "0" is returned as the literal organization name "0" and no
		// organization lookup is made; any other flag requires the node's organization code to
		// resolve through vdOrgCode.
		if ("0".equals(pnode.getOrgFlag())) {
			result.setOrgName("0");
		} else {
			SmsOrg org = RemoteValidate.vdOrgCode(orgDao, pnode.getOrgCode());
			result.setOrgName(org.getOrgName());
		}
		// A date flag of "0" is returned as the literal date "0"; otherwise the node's date
		// mapping is returned as the current date.
		if ("0".equals(pnode.getDateFlag())) {
			result.setCurDate("0");
		} else {
			result.setCurDate(pnode.getDateMapp());
		}
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<JobParam> dbParams = jobParamDao.selectByNodeId(pnode.getNodeId());
		for (JobParam nodPara : dbParams) {
			// The plan_id, org_code and curr_date parameters are left out of the returned list;
			// the plan, organization and date are reported through the plan name, organization
			// name and current date fields instead.
			if (Validate.isIn(nodPara.getParamName(), "plan_id", "org_code", "curr_date")) {
				continue;
			}
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(nodPara, param);
			params.add(param);
		}
		result.setParams(params);
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchSeqNode 
	 * @Description: TODO(根据作业流信息名称查询作业流) 
	 * @param @param seqNodeName
	 * @param @param user
	 * @param @return
	 * @return SeqNode
	 * @throws
	 */
	public SeqNode searchSeqNode(String seqNodeName, SysUser user) {
//		节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqNodeName, true);
//		作业流
		SeqInfo seq = seqDao.selectById(node.getObjId());
		if (seq == null) {
			throw BiException.instance(node.getObjId() + "作业流信息不存在!");
		}
//		任务
		TskInfo task = taskDao.selectById(seq.getTaskId());
		if (task == null) {
			throw BiException.instance(seq.getTaskId() + "任务信息不存在!");
		}
//		权限
		RemoteValidate.vdTaskPower(userTaskDao, seq.getTaskId(), user.getUserId(), true, false);
		SeqNode result = new SeqNode();
		BeanUtils.copyProperties(seq, result);
		result.setTaskName(task.getTaskName());
		// The bean copy does not carry relaTime over to realTime because the names differ, so it
		// is set by hand.
		result.setRealTime(seq.getRelaTime());
		CaleClass cale = caleDao.selectById(seq.getCalendarId());
		if (cale == null) {
			throw BiException.instance(seq.getCalendarId() + "执行日历不存在!");
		}
		result.setCaleName(cale.getCaleName());
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchJobNode 
	 * @Description: TODO(根据作业节点名称查询作业信息) 
	 * @param @param jobNodeName
	 * @param @param user
	 * @param @return
	 * @return JobNode
	 * @throws
	 */
	public JobNode searchJobNode(String jobNodeName, SysUser user) {
//		节点
		NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobNodeName, true);
//		作业信息
		JobInfo job = jobDao.selectById(node.getObjId());
		if (job == null) {
			throw BiException.instance(node.getObjId() + "作业信息不存在!");
		}
//		任务
		TskInfo task = taskDao.selectById(job.getTaskId());
		if (task == null) {
			throw BiException.instance(job.getTaskId() + "任务信息不存在!");
		}
//		验证用户
		RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), true, false);
//		返回
		JobNode result = new JobNode();
		BeanUtils.copyProperties(job, result);
		result.setTaskName(task.getTaskName());
		// The flow name is looked up by id instead of being copied from the job.
		result.setSeqName(seqDao.selectNameById(job.getSeqId()));
		result.setRealTime(job.getRelaTime());
		// withOperLog and fatlTrans do not match the result's operLog and failTrans names, so the
		// bean copy skips them and they are set explicitly.
		result.setOperLog(job.getWithOperLog());
		result.setFailTrans(job.getFatlTrans());
//		程序
		PhjInfo func = programDao.selectById(job.getFuncId());
		if (func == null) {
			throw BiException.instance(job.getFuncId() + "程序信息不存在!");
		}
		result.setFuncName(func.getFuncName());
		// An initial domain type of "1" is reported as domain "0" and no domain lookup is made;
		// any other type requires the job's initial domain to exist.
		if ("1".equals(job.getInitDmType())) {
			result.setDoMain("0");
		} else {
			DomainInfo domain = domainDao.selectById(job.getInitDomain());
			if (domain == null) {
				throw BiException.instance(job.getInitDomain() + "执行域不存在!");
			}
			result.setDoMain(domain.getDomainName());
		}
		CaleClass cale = caleDao.selectById(job.getCalenderId());
		if (cale == null) {
			throw BiException.instance(job.getCalenderId() + "执行日历不存在!");
		}
		result.setCaleName(cale.getCaleName());
		RetClass ret = retDao.selectById(job.getClassId());
		if (ret == null) {
			throw BiException.instance(job.getClassId() + "返回值类不存在!");
		}
		result.setRetcName(ret.getClassName());
		// The independent resource is optional; its name stays unset when the job has no resource
		// id, but a non-empty id that does not resolve throws.
		if (Validate.isNotEmpty(job.getIndepId())) {
			EnvIndepInfo indep = indepDao.selectById(job.getIndepId());
			if (indep == null) {
				throw BiException.instance(job.getIndepId() + "独立资源信息不存在!");
			}
			result.setIndepName(indep.getIndepName());
		}
//		作业参数
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		// Parameters here are read by job id and all of them are returned, unlike the control
		// lookup, which reads by node id and filters out the plan, organization and date
		// parameters.
		List<JobParam> dbParams = jobParamDao.selectByJobId(job.getJobId());
		for (JobParam nodPara : dbParams) {
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(nodPara, param);
			params.add(param);
		}
		result.setParams(params);
//		流依赖
		result.setFlowRlas(searchFlowRla(node.getNodeId()));
//		事件源
		result.setEvtSrcs(searchEvtSrc(node.getNodeId()));
//		事件依赖
		result.setEvtRlas(searchEvtRla(node.getNodeId()));
		return result;
	}

	/**
	 * @Title: searchProgram 
	 * @Description: TODO(根据程序名称，查询程序信息) 
	 * @param @param programName
	 * @param @param user
	 * @param @return
	 * @return ProgramInfo
	 * @throws
	 */
	public ProgramInfo searchProgram(String programName, SysUser user) {
//		程序
		PhjInfo program = RemoteValidate.vdFuncName(programDao, programName, true);
//		返回
		ProgramInfo result = new ProgramInfo();
		BeanUtils.copyProperties(program, result);
//		本地名
		result.setLocalName(program.getTaskFunc());
//		上级名
		if (Validate.isIn(program.getFuncType(), "2", "3")) {
			result.setUpName(program.getProjName());
		} else if ("5".equals(program.getFuncType())) {
			EnvDbsInfo dbs = dbsDao.selectById(EnvDbsInfo.class, program.getDbsId());
			result.setUpName(dbs.getDbsName());
		}
//		程序包
		result.setBagName(program.getPhjBag().getBagName());
//		参数
		List<ParamInfo> params = new ArrayList<ParamInfo>();
		List<PhjPara> dbParams = funcParamDao.selectByFuncId(program.getFuncId());
		for (PhjPara funcPara : dbParams) {
			ParamInfo param = new ParamInfo();
			BeanUtils.copyProperties(funcPara, param);
			params.add(param);
		}
		result.setParams(params);
		// Only type "z" programs carry plug-in commands and parameter maps; for every other type
		// these fields stay unset.
		if ("z".equals(program.getFuncType())) {
			FuncPlug fp = funcPlugDao.selectByFuncId(program.getFuncId());
			result.setPlugType(fp.getPlugType());
			result.setExecCmd(fp.getExecCmd());
			result.setStatCmd(fp.getStatCmd());
			result.setLogCmd(fp.getLogCmd());
			result.setStopCmd(fp.getStopCmd());
			List<PlugParam> pps = plugParamDao.selectByPlugId(fp.getPlugId());
			List<String> ecs = new ArrayList<String>();
			List<String> scs = new ArrayList<String>();
			List<String> lcs = new ArrayList<String>();
			List<String> ics = new ArrayList<String>();
			for (PlugParam pp : pps) {
				// Parameter flags 1 to 4 route each plug parameter name into the exec, status, log
				// or stop list, keeping the order in which the parameters are read. Any other flag
				// is dropped.
				if ("1".equals(pp.getParamFlag())) {
					ecs.add(pp.getParamName());
				} else if ("2".equals(pp.getParamFlag())) {
					scs.add(pp.getParamName());
				} else if ("3".equals(pp.getParamFlag())) {
					lcs.add(pp.getParamName());
				} else if ("4".equals(pp.getParamFlag())) {
					ics.add(pp.getParamName());
				}
			}
			result.setExecMaps(ecs);
			result.setStatMaps(scs);
			result.setLogMaps(lcs);
			result.setStopMaps(ics);
			return result;
		}
		return result;
	}

	/**
	 * @Title: searchOrg
	 * @Description: TODO(根据机构名称查询机构信息)
	 * @param @param orgName
	 * @param @param user
	 * @param @return
	 * @return OrgInfo
	 * @throws
	 */
	public OrgInfo searchOrg(String orgName, SysUser user) {
//		机构
		SmsOrg org = RemoteValidate.vdOrgName(orgDao, orgName, false, false);
		OrgInfo result = new OrgInfo();
		BeanUtils.copyProperties(org, result);
		return result;
	}

	/**
	 * @Title: searchDomain 
	 * @Description: TODO(根据域名称查询域信息) 
	 * @param @param domainName
	 * @param @param user
	 * @param @return
	 * @return Domain
	 * @throws
	 */
	public Domain searchDomain(String domainName, SysUser user) {
//		域
		DomainInfo domain = RemoteValidate.vdDoMain(domainDao, domainName, true);
		Domain result = new Domain();
		BeanUtils.copyProperties(domain, result);
//		Domain Server域
		List<String> etlServers = new ArrayList<String>();
		List<EtlDomainServer> dbServers = etlServerDao.selectByDomainId(domain.getDomainId());
		for (EtlDomainServer server : dbServers) {
			// Each server and client reference is resolved to a physical node name with no null
			// check, so a dangling node id throws NullPointerException.
			PnodeInfo node = pnodeDao.selectById(server.getsPnodeId());
			etlServers.add(node.getPnodeName());
		}
		result.setEtlServers(etlServers);
//		Domain client域
		List<EtlClient> etlClients = new ArrayList<EtlClient>();
		List<EtlDomainClient> dbClients = etlClientDao.selectByDomainId(domain.getDomainId());
		for (EtlDomainClient dbClient : dbClients) {
			EtlClient client = new EtlClient();
			PnodeInfo snode = pnodeDao.selectById(dbClient.getsPnodeId());
			client.setServerName(snode.getPnodeName());
			PnodeInfo cnode = pnodeDao.selectById(dbClient.getcPnodeId());
			client.setClientName(cnode.getPnodeName());
			etlClients.add(client);
		}
		result.setEtlClients(etlClients);
		return result;
	}
	
	/**
	 * @Title: searchDbs 
	 * @Description: TODO(根据名称查询数据库信息) 
	 * @param @param dbName
	 * @param @param user
	 * @param @return
	 * @return DbsInfo
	 * @throws
	 */
	public DbsInfo searchDbs(String dbName, SysUser user) {
//		数据库
		EnvDbsInfo dbs = RemoteValidate.vdDbsName(dbsDao, dbName);
		DbsInfo result = new DbsInfo();
		BeanUtils.copyProperties(dbs, result);
//		数据库参数
		EnvDbsParam dbsParam = dbsParamDao.selectByDbsId(dbs.getDbsId());
		// The parameter row is copied onto the same result after the database row, so any property
		// present in both comes from the parameter row. A database with no parameter row makes
		// this copy fail.
		BeanUtils.copyProperties(dbsParam, result);
		return result;
	}

	/**
	 * @Title: searchIndep 
	 * @Description: TODO(根据独立资源名称查询) 
	 * @param @param indepName
	 * @param @param user
	 * @param @return
	 * @return IndepInfo
	 * @throws
	 */
	public IndepInfo searchIndep(String indepName, SysUser user) {
//		资源
		EnvIndepInfo indep = RemoteValidate.vdIndepName(indepDao, indepName, true);
		IndepInfo result = new IndepInfo();
		BeanUtils.copyProperties(indep, result);
		return result;
	}

	/**
	 * @Title: searchCalendar 
	 * @Description: TODO(根据日历名称查询) 
	 * @param @param caleName
	 * @param @param user
	 * @param @return
	 * @return CalendarInfo
	 * @throws
	 */
	public CalendarInfo searchCalendar(String caleName, SysUser user) {
//		日历
		CaleClass cale = RemoteValidate.vdCaleName(caleDao, caleName, true);
		CalendarInfo result = new CalendarInfo();
		BeanUtils.copyProperties(cale, result);
//		日历规则
		List<CalendarRule> caleRules = new ArrayList<CalendarRule>();
		List<CaleFmt> caleFmts = caleFmtDao.selectByCaleId(cale.getCaleId());
		for (CaleFmt fmt : caleFmts) {
			CalendarRule rule = new CalendarRule();
			// The stored date type must be a numeric string; otherwise Integer.valueOf throws
			// NumberFormatException.
			rule.setCaleType(Integer.valueOf(fmt.getDateType()));
			rule.setDateFmt(fmt.getDateFmt());
			caleRules.add(rule);
		}
		result.setCaleRules(caleRules);
		return result;
	}

	/**
	 * @Title: searchRetClass
	 * @Description: TODO(根据返回值类名称查询)
	 * @param @param retName
	 * @param @param user
	 * @param @return
	 * @return RetclassInfo
	 * @throws
	 */
	public RetclassInfo searchRetClass(String retName, SysUser user) {
//		返回值类
		RetClass ret = RemoteValidate.vdRetName(retDao, retName, true);
		RetclassInfo result = new RetclassInfo();
		BeanUtils.copyProperties(ret, result);
//		返回值类规则
		List<RetclassRule> retRules = new ArrayList<RetclassRule>();
		List<RetCode> retCodes = retCodeDao.selectByClassId(ret.getClassId());
		for (RetCode code : retCodes) {
			RetclassRule rule = new RetclassRule();
			BeanUtils.copyProperties(code, rule);
			retRules.add(rule);
		}
		result.setRetRules(retRules);
		return result;
	}
	
	/**
	 * @Title: searchPlanStat 
	 * @Description: TODO(查询计划或计划实例的状态) 
	 * @param @param planQuery	计划查询参数，为null表查询用户的所有计划的状态
	 * @param @param user
	 * @param @return
	 * @return List<PlanStat>
	 * @throws
	 */
	public List<PlanStat> searchPlanStat(PlanQuery planQuery, SysUser user) {
//		用户的所有计划的状态
		if (planQuery == null) {
			return planStatDao.selectPlanStats(user.getUserId());
		}
//		某计划或某计划实例的状态
		PlnInfo plan = RemoteValidate.vdPlanName(planDao, planQuery.getPlanName(), true);
//		计划权限
		RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), true, false);
//		计划实例号
		String planInstNum = "";
//		计划类型为2时，按机构、日期、批次号查询计划实例
		if ("2".equals(plan.getPlanType())) {
			// A type-2 query with no organization, no date and batch number 0 skips instance
			// resolution. Setting any one of the three makes all three subject to validation.
			if (Validate.isEmpty(planQuery.getOrgName()) && Validate.isEmpty(planQuery.getPlanDate()) && planQuery.getBatchNum() == 0) {
				return planStatDao.selectPlanStats(plan.getPlanId(), planInstNum);
			}
			//机构号
			String orgCode = RemoteValidate.vdOrgName(orgDao, planQuery.getOrgName(), false, false).getOrgCode();
			//日期
			String planDate = RemoteValidate.vdDateRule(planQuery.getPlanDate(), false);
			// 批次号
			RemoteValidate.vdBatchRule(planQuery.getBatchNum(), false);
//			计划实例号
			planInstNum = planStatDao.selectPlanInstNum(plan.getPlanId(), orgCode, planDate, planQuery.getBatchNum());
			// An empty instance number means no instance matched the organization, date and batch
			// number; the error message repeats the inputs the caller supplied.
			if (Validate.isEmpty(planInstNum)) {
				throw BiException.instance(planQuery.getPlanName() + 
						"计划实例不存在[planDate=" + planQuery.getPlanDate() + 
						",orgName=" + planQuery.getOrgName() + 
						",batchNum=" + planQuery.getBatchNum() + "]" );
			}
		}
		return planStatDao.selectPlanStats(plan.getPlanId(), planInstNum);
	}
}
