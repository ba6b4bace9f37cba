package com.seltaza.moia.remote;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceStatDaoImpl;
import com.seltaza.moia.dao.sms.DomainInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.ProgramInfoDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.DomainInfo;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.bean.ConfigData;
import com.seltaza.moia.remote.bean.CtrNode;
import com.seltaza.moia.remote.bean.EvtrlaInfo;
import com.seltaza.moia.remote.bean.FlowrlaInfo;
import com.seltaza.moia.remote.bean.JobNode;
import com.seltaza.moia.remote.bean.PlanInfo;
import com.seltaza.moia.remote.bean.SeqNode;
import com.seltaza.moia.remote.bean.TaskNode;
import com.seltaza.moia.service.impl.sms.PlanFlowServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;
import com.seltaza.moia.validate.Validate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("remoteServiceImpl")
public class RemoteServiceImpl {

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
	private DataSourceDaoImpl dbsDao;
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;
	@Autowired
	private DataSourceStatDaoImpl dbsStatDao;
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
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtRlaDao;
	@Autowired
	private DomainInfoDaoImpl domainDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private PlanFlowServiceImpl planFlowService;
	@Autowired
	private PlanServiceImpl planService;
	@Autowired
	private TaskServiceImpl taskService;

	/**
	 * 批量配置
	 * 
	 * @param cfd
	 * @param user
	 */
	public void appendConfigData(ConfigData cfd, SysUser user) {
		// Relations are pulled out and cleared on the input beans before any append runs, so the
		// append methods never see them. They are applied only after every plan, node, sequence
		// and job exists, so their name lookups can succeed.
		Object[] rs = getEvtAndFlow(cfd);

		appendIndepInfo(cfd.getIndepInfoList(), user);
		appendCalendarInfo(cfd.getCaleInfoList(), user);
		appendRetclassInfo(cfd.getRetcInfoList(), user);
		appendDataEvtSrc(cfd.getDataEvtSrcList(), user);
		appendProgramInfo(cfd.getProgInfoList(), user);
		appendTaskInfo(cfd.getTaskInfoList(), user);
		appendPlanInfo(cfd.getPlanInfoList(), user);
		appendTaskNode(cfd.getTaskNodeList(), user);
		appendCtrNode(cfd.getCtrNodeList(), user);
		appendSeqNode(cfd.getSeqNodeList(), user);
		appendJobNode(cfd.getJobNodeList(), user);
		// The array layout is fixed by getEvtAndFlow: index 0 holds flow relations, index 1 holds
		// event relations.
		@SuppressWarnings("unchecked")
		Map<String, List<FlowrlaInfo>> flowRlas = (Map<String, List<FlowrlaInfo>>) rs[0];
		@SuppressWarnings("unchecked")
		Map<String, List<EvtrlaInfo>> evtRlas = (Map<String, List<EvtrlaInfo>>) rs[1];
		// 配置流程依赖
		for (String key : flowRlas.keySet()) {
			// Keys built in getEvtAndFlow have the form "type|name", e.g. "2|T01". ds[0] is the
			// node type code and ds[1] the node name, which must already exist as a node (the
			// lookup is required).
			String[] ds = key.split("\\|");
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, ds[0], ds[1], true);
			cfgFlowrlaInfos(node, flowRlas.get(key));
		}
		// 配置事件依赖
		for (String key : evtRlas.keySet()) {
			// Plans only ever contribute event relations. A key of type 1 therefore appears here
			// but never in the flow loop.
			String[] ds = key.split("\\|");
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, ds[0], ds[1], true);
			cfgEvtrlaInfos(node, evtRlas.get(key));
		}
	}

	/**
	 * 取得事件及流程依赖
	 * 
	 * @param cfd
	 */
	private Object[] getEvtAndFlow(ConfigData cfd) {
		Map<String, List<FlowrlaInfo>> flowRlas = new HashMap<String, List<FlowrlaInfo>>();
		Map<String, List<EvtrlaInfo>> evtRlas = new HashMap<String, List<EvtrlaInfo>>();
		// 计划
		if (cfd.getPlanInfoList() != null) {
			for (PlanInfo pn : cfd.getPlanInfoList()) {
				if (Validate.isEmpty(pn.getPlanName())) {
					continue;
				}
				if (pn.getEvtRlas() != null && pn.getEvtRlas().size() > 0) {
					// A second plan with the same name replaces the earlier entry, since
					// HashMap.put keeps the last value.
					evtRlas.put("1|" + pn.getPlanName(), pn.getEvtRlas());
					pn.setEvtRlas(null);
				}
			}
		}
		// 任务
		if (cfd.getTaskNodeList() != null) {
			for (TaskNode tn : cfd.getTaskNodeList()) {
				if (Validate.isEmpty(tn.getNodeName())) {
					continue;
				}
				String key = "2|" + tn.getNodeName();
				// 流程
				if (tn.getFlowRlas() != null && tn.getFlowRlas().size() > 0) {
					flowRlas.put(key, tn.getFlowRlas());
					tn.setFlowRlas(null);
				}
				// 事件
				if (tn.getEvtRlas() != null && tn.getEvtRlas().size() > 0) {
					evtRlas.put(key, tn.getEvtRlas());
					tn.setEvtRlas(null);
				}
			}
		}
		// 控件
		if (cfd.getCtrNodeList() != null) {
			for (CtrNode cn : cfd.getCtrNodeList()) {
				if (Validate.isEmpty(cn.getCtrName())) {
					continue;
				}
				String key = "4|" + cn.getCtrName();
				// 流程
				if (cn.getFlowRlas() != null && cn.getFlowRlas().size() > 0) {
					flowRlas.put(key, cn.getFlowRlas());
					cn.setFlowRlas(null);
				}
				// 事件
				if (cn.getEvtRlas() != null && cn.getEvtRlas().size() > 0) {
					evtRlas.put(key, cn.getEvtRlas());
					cn.setEvtRlas(null);
				}
			}
		}
		// 序列
		if (cfd.getSeqNodeList() != null) {
			for (SeqNode seq : cfd.getSeqNodeList()) {
				if (Validate.isEmpty(seq.getSeqName())) {
					continue;
				}
				// Only the part after the last dot becomes the key, so "A.B.SEQ1" gives "3|SEQ1".
				// Sequences in different groups that share a final segment therefore share one
				// key.
				String[] names = seq.getSeqName().split("\\.");
				String name = names[names.length - 1];
				// A name whose last dot-separated part is empty, e.g. "A..", still yields "A"
				// after split, because split drops trailing empty strings. This check catches the
				// remaining empty cases.
				if (Validate.isEmpty(name)) {
					continue;
				}
				String key = "3|" + names[names.length - 1];
				// 流程
				if (seq.getFlowRlas() != null && seq.getFlowRlas().size() > 0) {
					flowRlas.put(key, seq.getFlowRlas());
					seq.setFlowRlas(null);
				}
				// 事件
				if (seq.getEvtRlas() != null && seq.getEvtRlas().size() > 0) {
					evtRlas.put(key, seq.getEvtRlas());
					seq.setEvtRlas(null);
				}
			}
		}
		// 作业
		if (cfd.getJobNodeList() != null) {
			for (JobNode jn : cfd.getJobNodeList()) {
				if (Validate.isEmpty(jn.getJobName())) {
					continue;
				}
				// Jobs use the same type code 4 as controls. If a job and a control have the same
				// name, the job's lists replace the control's, since jobs are collected later.
				String key = "4|" + jn.getJobName();
				// 流程
				if (jn.getFlowRlas() != null && jn.getFlowRlas().size() > 0) {
					flowRlas.put(key, jn.getFlowRlas());
					jn.setFlowRlas(null);
				}
				// 事件
				if (jn.getEvtRlas() != null && jn.getEvtRlas().size() > 0) {
					evtRlas.put(key, jn.getEvtRlas());
					jn.setEvtRlas(null);
				}
			}
		}
		return new Object[] { flowRlas, evtRlas };
	}

	/**
	 * 删除计划
	 */
	public void removePlan(List<String> planNames, SysUser user) {
		// Like every remove method here, a null or empty list does nothing. Otherwise names are
		// processed in order, and the first failed check throws and stops the rest of the list.
		if (planNames == null || planNames.size() == 0) {
			return;
		}
		for (String planName : planNames) {
			// 名称校验
			PlnInfo plan = RemoteValidate.vdPlanName(planDao, planName, true);
			// Existence is checked before permission, so an unknown plan name fails on lookup
			// rather than on access.
			RemoteValidate.vdPlanPower(userPlanDao, plan.getPlanId(), user.getUserId(), false, false);
			planService.delPlanInfo(plan.getPlanId(), user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除任务
	 */
	public void removeTaskInfo(List<String> taskNames, SysUser user) {
		if (taskNames == null || taskNames.size() == 0) {
			return;
		}
		for (String taskName : taskNames) {
			// 名称校验
			TskInfo task = RemoteValidate.vdTaskName(taskDao, taskName, true);
			RemoteValidate.vdTaskPower(userTaskDao, task.getTaskId(), user.getUserId(), false, false);
			// A task already referenced by a plan cannot be deleted. The whole call stops at that
			// task.
			if (taskService.checkTaskInPlan(task.getTaskId())) {
				throw BiException.instance("任务[" + taskName + "]已进入计划,删除失败");
			}
			taskService.delTaskInfo(task.getTaskId(), user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除任务节点
	 */
	public void removeTaskNode(List<String> taskNodeNames, SysUser user) {
		if (taskNodeNames == null || taskNodeNames.size() == 0) {
			return;
		}
		for (String nodeName : taskNodeNames) {
			// 名称校验
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "2", nodeName, true);
			String nodeId = node.getNodeId();
			PlanNode pnode = planNodeDao.selectById(nodeId);
			if (pnode == null) {
				throw BiException.instance("任务[" + nodeName + "]节点不存在");
			}
			// Permission for a task node or a control is checked against the plan that owns the
			// node, not against the node itself.
			RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), false, false);
			planFlowService.deleteNode(nodeId, pnode.getPlanId());
		}

	}

	/**
	 * 删除控件
	 */
	public void removeCtr(List<String> ctrNames, SysUser user) {
		if (ctrNames == null || ctrNames.size() == 0) {
			return;
		}
		for (String ctrName : ctrNames) {
			// 名称校验
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", ctrName, true);
			String nodeId = node.getNodeId();
			PlanNode pnode = planNodeDao.selectById(nodeId);
			if (pnode == null) {
				throw BiException.instance("控件[" + ctrName + "]节点不存在");
			}
			RemoteValidate.vdPlanPower(userPlanDao, pnode.getPlanId(), user.getUserId(), false, false);
			planFlowService.deleteNode(nodeId, pnode.getPlanId());
		}
	}

	/**
	 * 删除序列
	 */
	public void removeSeq(List<String> seqNames, SysUser user) {
		if (seqNames == null || seqNames.size() == 0) {
			return;
		}
		// One map is reused across iterations. "nodeId" is overwritten with each node before
		// removeNodeInfo is called.
		Map<String, String> map = new HashMap<String, String>();
		for (String seqName : seqNames) {
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "3", seqName, true);
			SeqInfo seq = seqDao.selectById(SeqInfo.class, node.getObjId());
			// Sequences and jobs are authorised through their owning task rather than a plan.
			RemoteValidate.vdTaskPower(userTaskDao, seq.getTaskId(), user.getUserId(), false, false);
			map.put("nodeId", node.getNodeId());
			taskService.removeNodeInfo(map, user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除作业
	 */
	public void removeJob(List<String> jobNames, SysUser user) {
		if (jobNames == null || jobNames.size() == 0) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String jobName : jobNames) {
			// Jobs share type code 4 with controls, so the name lookup alone does not tell them
			// apart.
			NodInfo node = RemoteValidate.vdNodeName(nodeDao, "4", jobName, true);
			JobInfo job = jobDao.selectById(JobInfo.class, node.getObjId());
			// A job whose function type is "1" is reported as not existing, so this path only
			// removes the other job kinds.
			if ("1".equals(job.getFuncType())) {
				throw BiException.instance("作业[" + jobName + "]不存在");
			}
			RemoteValidate.vdTaskPower(userTaskDao, job.getTaskId(), user.getUserId(), false, false);
			map.put("nodeId", node.getNodeId());
			taskService.removeNodeInfo(map, user.getUserId(), user.getLoginIp());
		}
	}

	/**
	 * 删除程序
	 */
	public void removeProgram(List<String> programs, SysUser user) {
		if (programs == null || programs.size() == 0) {
			return;
		}
		for (String program : programs) {
			PhjInfo func = RemoteValidate.vdFuncName(programDao, program, true);
			// A program still referenced by a job cannot be removed.
			if (programDao.isJobPro(func.getFuncId())) {
				throw BiException.instance(program + "程序已被作业引用，不能删除！");
			}
			programDao.delete(func);
		}
	}

	/**
	 * 删除资源
	 */
	public void removeIndep(List<String> indeps, SysUser user) {
		if (indeps == null || indeps.size() == 0) {
			return;
		}
		for (String indep : indeps) {
			EnvIndepInfo dbIndep = RemoteValidate.vdIndepName(indepDao, indep, true);
			if (jobDao.checkIndepExist(dbIndep.getIndepId())) {
				throw BiException.instance(indep + "独立资源已被作业节点占用，无法删除！");
			}
			indepDao.delete(dbIndep);
		}
	}

	/**
	 * 删除返回值类
	 */
	public void removeRetclass(List<String> retClass, SysUser user) {
		if (retClass == null || retClass.size() == 0) {
			return;
		}
		for (String ret : retClass) {
			RetClass rc = RemoteValidate.vdRetName(retDao, ret, true);
			if (jobDao.checkByClassId(rc.getClassId())) {
				throw BiException.instance("返回值类[" + ret + "]已经被作业配置，无法删除！");
			}
			// Return codes are deleted before their class, so no codes remain pointing at a
			// deleted class id.
			retCodeDao.deleteByClassId(rc.getClassId());
			retDao.delete(rc);
		}
	}

	/**
	 * 删除执行日历
	 */
	public void removeCaleClass(List<String> caleClass, SysUser user) {
		if (caleClass == null || caleClass.size() == 0) {
			return;
		}
		for (String caleName : caleClass) {
			CaleClass cale = RemoteValidate.vdCaleName(caleDao, caleName, true);
			if (caleDao.checkExistJobInfo(cale)) {
				throw BiException.instance("执行日历[" + caleName + "]已经被作业配置，无法删除！");
			}
			// Calendar formats are deleted before the calendar itself, keyed by its calendar id.
			caleFmtDao.deleteByCaleId(cale.getCaleId());
			caleDao.delete(cale);
		}
	}

	/**
	 * 删除机构
	 */
	public void removeOrg(List<String> orgs, SysUser user) {
		if (orgs == null || orgs.size() == 0) {
			return;
		}
		for (String orgName : orgs) {
			// 校验
			if ("SYS_DEFAULT_ORG".equals(orgName)) {
				throw BiException.instance(orgName + "默认机构[SYS_DEFAULT_ORG]无法删除，删除失败！");
			}
			// The organisation is deleted only if no plan, plan node, event source or event
			// relation uses its org code. The first use found raises the error.
			SmsOrg org = RemoteValidate.vdOrgName(orgDao, orgName, false, false);
			if (planDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被计划配置，无法删除");
			}
			if (planNodeDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已经被计划节点配置，无法删除！");
			}
			if (evtSrcDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被产生事件配置，无法删除");
			}
			if (evtRlaDao.checkByOrgCode(org.getOrgCode())) {
				throw BiException.instance("机构[" + orgName + "]已被依赖事件配置，无法删除");
			}
			orgDao.delete(org);
		}
	}

	/**
	 * 删除域
	 */
	public void removeDomain(List<String> domains, SysUser user) {
		if (domains == null || domains.size() == 0) {
			return;
		}
		for (String domainName : domains) {
			// 名称校验
			DomainInfo domain = RemoteValidate.vdDoMain(domainDao, domainName, true);
			// 校验
			if (planNodeDao.checkByDomain(domain.getDomainId())) {
				throw BiException.instance("执行域[" + domainName + "]已经被计划节点业配置，无法删除！");
			}
			if (jobDao.checkByDomainId(domain.getDomainId())) {
				throw BiException.instance("执行域[" + domainName + "]已经被作业配置，无法删除！");
			}
			// 删除
			domainDao.delete(domain);
		}
	}

	/**
	 * 删除数据库
	 */
	public void removeDbs(List<String> dbs, SysUser user) {
		if (dbs == null || dbs.size() == 0) {
			return;
		}
		for (String dbName : dbs) {
			EnvDbsInfo db = RemoteValidate.vdDbsName(dbsDao, dbName);
			// 校验
			if (programDao.checkByDbsId(db.getDbsId())) {
				throw BiException.instance("数据库[" + dbName + "]被程序引用，无法删除！");
			}
			// 删除参数
			dbsParamDao.deleteByDbsId(db.getDbsId());
			// 删除状态
			dbsStatDao.deleteStatByDbsId(db.getDbsId());
			// 删除数据库
			dbsDao.delete(db);
		}
	}
}
