/*
 * Imports an XML export of scheduling definitions into the database and checks such a file before
 * import. The file holds one child element per model class, named after the class and holding ROW
 * elements. Each ROW names its class and carries field values, which deserializeNode turns into a
 * model object. importData runs the sections in dependency order. Each step saves its rows through
 * a service or DAO and returns a map from the file's ids to the database ids, which later steps
 * use to rewrite references. For some import types it then deletes database children that the file
 * no longer lists.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.CtrlParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceStatDaoImpl;
import com.seltaza.moia.dao.sms.EnvVarInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFileSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowServiceImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.FlowPlanDaoImpl;
import com.seltaza.moia.dao.sms.FlowTaskDaoImpl;
import com.seltaza.moia.dao.sms.FuncParamDaoImpl;
import com.seltaza.moia.dao.sms.FuncPlugDaoImpl;
import com.seltaza.moia.dao.sms.ImportDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.PlnVarDaoImp;
import com.seltaza.moia.dao.sms.PlugParamDaoImpl;
import com.seltaza.moia.dao.sms.PnodeParaDaoImpl;
import com.seltaza.moia.dao.sms.RetCodeDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CaleFmt;
import com.seltaza.moia.model.control.ConPerson;
import com.seltaza.moia.model.control.CtrlInfo;
import com.seltaza.moia.model.control.CtrlParam;
import com.seltaza.moia.model.control.DbsStat;
import com.seltaza.moia.model.control.EnvDbsInfoTab;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.model.control.EtlDomainInfo;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtGlobTrig;
import com.seltaza.moia.model.control.FlowPlanTab;
import com.seltaza.moia.model.control.FlowTaskTab;
import com.seltaza.moia.model.control.FuncPlug;
import com.seltaza.moia.model.control.Group;
import com.seltaza.moia.model.control.GroupPowerTab;
import com.seltaza.moia.model.control.GroupUserTab;
import com.seltaza.moia.model.control.JobInfoTab;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.PhjBagTab;
import com.seltaza.moia.model.control.PhjInfoTab;
import com.seltaza.moia.model.control.PhjParaTab;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;
import com.seltaza.moia.model.control.PlnInfoTab;
import com.seltaza.moia.model.control.PlnVar;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.model.control.RetClass;
import com.seltaza.moia.model.control.RetCode;
import com.seltaza.moia.model.control.SeqInfoTab;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.model.control.TskInfoTab;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.model.control.UserRoleTab;
import com.seltaza.moia.model.control.UserTab;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.service.impl.FuncBagServiceImpl;
import com.seltaza.moia.service.impl.OrgServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.util.StringMap;
import com.seltaza.moia.validate.Validate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service bean named "impService". It keeps no per-import state in fields: every id map is
 * a local variable passed between the private import steps of one call.
 */
@Service("impService")
public class ImportServiceImpl {

	/**
	 * Services whose appendOrModify calls save one top-level row each. The import keeps the id of
	 * the returned row, not the id read from the file.
	 */
	@Autowired
	private ImportDaoImpl impDao;
	@Autowired
	private EnvVarInfoDaoImpl envVarDao;
	@Autowired
	private OrgServiceImpl orgService;
	@Autowired
	private EtlServiceImpl etlService;
	@Autowired
	private CaleClassServiceImpl caleService;
	@Autowired
	private RetServiceImpl retService;
	@Autowired
	private IndepInfoServiceImpl indepService;
	@Autowired
	private DataSourceServiceImpl dbsService;
	@Autowired
	private PlanServiceImpl planService;
	@Autowired
	private CtrlServiceImpl ctrlService;
	@Autowired
	private TaskServiceImpl taskService;
	@Autowired
	private SeqServiceImpl seqService;
	@Autowired
	private JobInfoServiceImpl jobService;
	@Autowired
	private FuncBagServiceImpl bagService;
	@Autowired
	private FuncInfoServiceImpl funcService;
	@Autowired
	private NodeServiceImpl nodeService;
	@Autowired
	private EvtFlowServiceImpl evtFlowService;
	@Autowired
	private EvtServiceImpl evtService;
	@Autowired
	private UserServiceImpl userService;
	@Autowired
	private GroupServiceImpl groupService;

	/**
	 * DAOs that delete a parent's old child rows before the file's children are inserted, so a
	 * re-import replaces those children instead of adding to them.
	 */
	@Autowired
	private PlnVarDaoImp paraDao;
	@Autowired
	private PnodeParaDaoImpl planNodeParaDao;
	@Autowired
	private FlowPlanDaoImpl flowPlanDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtDaoImpl evtDao;
	@Autowired
	private EvtFileSrcDaoImpl evtFileSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtRelaDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private EvtFlowRelaDaoImpl evtFlowRelaDao;
	@Autowired
	private TskParaDaoImpl taskParaDao;
	@Autowired
	private FlowTaskDaoImpl flowTaskDao;
	@Autowired
	private CaleFmtDaoImpl caleFmtDao;
	@Autowired
	private RetCodeDaoImpl retCodeDao;
	@Autowired
	private CtrlParamDaoImpl ctrlParamDao;
	@Autowired
	private JobParamDaoImpl jobParamDao;
	@Autowired
	private FuncParamDaoImpl funcParamDao;
	@Autowired
	private DataSourceStatDaoImpl dbsStatDao;

	/**
	 * Plug and data-source parameter DAOs are used only by importFunc and importDbs.
	 */
	@Autowired
	private FuncPlugDaoImpl funcPlugDao;
	@Autowired
	private PlugParamDaoImpl plugParaDao;
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;

	/**
	 * 上传文件，保存到临时路径
	 */
	public void upload(MultipartFile fileUpload, String tmpPath) {
		File file = new File(tmpPath);
		try {
			byte[] bytes = fileUpload.getBytes();
			// 文件工具类二进制转文件
			FileCopyUtils.copy(bytes, file);
		} catch (IOException e) {
			// The IOException is only logged, and any partly written file is removed; the caller
			// is not told that the upload failed.
			e.printStackTrace();
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * xml导入
	 * 
	 * @param type 导入对象类型
	 * @param filePath 导入文件路径
	 * @param userId 导入用户
	 */
	public void saveXmlData(String type, String filePath, String userId) {
		// Only types 1 to 11 are accepted. For example "12", "0" or "abc" is rejected before the
		// file is read.
		if (!Validate.isInt(type) || Integer.valueOf(type) <= 0 || Integer.valueOf(type) >= 12)
			throw BiException.instance("未知导入对象类型[" + type + "]");
		try {
			int objType = Integer.valueOf(type);
			// The reader has external general and parameter entities and external DTD loading
			// turned off, so parsing the file does not pull in content from outside it.
			SAXReader reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			File impFile = new File(filePath);
			Document doc = reader.read(new FileInputStream(impFile));
			Element rootEle = doc.getRootElement();
			// Every import type runs the same full importData pass; objType only selects the
			// synchronisation steps at the end.
			importData(objType, rootEle, userId);
		} catch (Exception e) {
			e.printStackTrace();
			throw BiException.instance(String.valueOf(e.getMessage()));
		} finally {
			// Runs whether the import succeeded or failed, and removes every .xml file in the
			// import file's directory, not just this one.
			fileDelete(filePath);
		}
	}

	/**
	 * The order of the steps matters: each step returns old-to-new id maps that later steps take
	 * as parameters. For example, importJob needs plans, controls, tasks, sequences, functions,
	 * domains, calendars, return classes and isolation ids. importNode needs plans, tasks,
	 * sequences and jobs, and every flow and event step needs the node map. A thrown BiException
	 * stops the run at that row, and the rows already written are not undone here.
	 */
	private void importData(int objType, Element rootEle, String userId) throws Exception {
		// 环境变量信息表
		importEnvVar(rootEle);
		// 组织机构信息表
		importOrg(rootEle);
		// 日历类别表
		StringMap cales = importCaleClass(rootEle);
		// ETL域信息表
		StringMap domains = importDomain(rootEle);
		// 返回码或返回码类别表
		StringMap rets = importRetClass(rootEle);
		// 隔离分片表
		StringMap indeps = importIndep(rootEle);
		// 数据源相关信息表
		StringMap dbs = importDbs(rootEle);
		// 计划信息表
		StringMap plans = importPlan(rootEle, userId);
		// 控件信息表
		StringMap ctrs = importCtrl(rootEle);
		// 任务信息表
		Set<String> impTasks = new HashSet<>();
		// impTasks collects only the database ids of tasks defined in this file, not tasks that
		// the file merely references. The synchronisation for type 7 prunes children of these
		// tasks only.
		StringMap tasks = importTask(rootEle, userId, impTasks);
		// 作业流信息表
		Set<String> impSeqs = new HashSet<>();
		// impSeqs likewise holds only the sequences saved from this file, which is the set type 8
		// prunes under.
		StringMap seqs = importSeq(rootEle, tasks, cales, userId, impSeqs);
		// 功能/功能包
		StringMap funcs = importFunc(rootEle, dbs, userId);
		// 作业信息表
		StringMap jobs = importJob(rootEle, plans, ctrs, tasks, seqs, funcs, domains, cales, rets, indeps, userId);
		// 节点信息表
		Map<String, NodeInfoTab> nodes = importNode(rootEle, plans, tasks, seqs, jobs);
		// 计划流程表
		importPlanFlow(rootEle, plans, nodes);
		// 任务流程表
		importTaskFlow(rootEle, tasks, seqs, nodes);
		// 计划节点信息表
		importPlanNode(rootEle, cales, domains, plans, nodes);
		// 流程事件表
		importFlowEvt(rootEle, nodes);
		// 事件表
		importEvtInfo(rootEle, nodes);
		// 用户表
		importUser(rootEle);
		// 组定义表
		importGroup(rootEle);
		// The cases have no break, so they fall through. Type 6 runs all three synchronisations,
		// type 7 runs the task and sequence ones, and type 8 runs only the sequence one. Every
		// other type skips pruning.
		switch (objType) {
		case 6:
			// 覆盖计划，对齐计划结构
			synchroPlanNodes(plans, nodes);
		// Reached for type 6 as well, through fall-through from case 6.
		case 7:
			// 覆盖任务，对齐任务下作业
			synchroTaskJobs(impTasks, seqs, jobs);
		// Reached for types 6, 7 and 8.
		case 8:
			// 覆盖流，对齐流下作业
			synchroSeqJobs(impSeqs, seqs, jobs);
		}
	}

	/**
	 * Saves each plan row with the importing user as creator and the current time. It clears the
	 * plan's dependent rows, grants the user a plan permission row and records old id to new id.
	 * Plan variables, global event triggers and contact persons are then re-pointed at the new
	 * plan ids.
	 */
	private StringMap importPlan(Element rootEle, String userId) {
		StringMap plans = new StringMap();
		Node planEle = rootEle.selectSingleNode(PlnInfoTab.class.getSimpleName());
		if (planEle == null)
			return plans;
		List<Node> rows = planEle.selectNodes("ROW");
		for (Node node : rows) {
			PlnInfoTab plan = (PlnInfoTab) deserializeNode(node);
			String oldId = plan.getPlanId();
			plan.setCreateUser(userId);
			plan.setLastModify(DateHelper.getAppDateTime());
			// The file's plan id is saved in oldId before this call, because every later reference
			// in the file still uses it.
			PlnInfoTab dbPlan = planService.appendOrModify(plan);
			// Dependent rows are cleared after the save, so they can be looked up by the stored
			// plan id.
			resetPlanInfo(dbPlan.getPlanId());
			// A SysUserPlan row with operType "2" is written for the importing user on each
			// imported plan.
			SysUserPlan rule = new SysUserPlan();
			rule.setOperType("2");
			rule.setPlanId(dbPlan.getPlanId());
			rule.setUserId(userId);
			impDao.insertOrUpdate(rule);
			plans.put(oldId, dbPlan.getPlanId());
		}

		// 计划变量表
		Node paramEle = rootEle.selectSingleNode(PlnVar.class.getSimpleName());
		if (paramEle != null) {
			rows = paramEle.selectNodes("ROW");
			for (Node node : rows) {
				PlnVar param = (PlnVar) deserializeNode(node);
				// Clearing paramId lets insertOrUpdate treat every variable as a new row.
				// resetPlanInfo has already deleted the plan's old variables.
				param.setParamId(null);
				// A variable whose plan was not in the file gets whatever the map returns for an
				// unknown key; nothing checks that here.
				param.setPlanId(plans.get(param.getPlanId()));
				impDao.insertOrUpdate(param);
			}
		}

		// 全局事件触发表
		Node filetriggerEle = rootEle.selectSingleNode(EvtGlobTrig.class.getSimpleName());
		if (filetriggerEle != null) {
			rows = filetriggerEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtGlobTrig evtglobtrig = (EvtGlobTrig) deserializeNode(node);
				// Triggers are re-pointed at new plan ids but are not deleted beforehand, so
				// insertOrUpdate decides whether a row already exists.
				evtglobtrig.setPlanId(plans.get(evtglobtrig.getPlanId()));
				impDao.insertOrUpdate(evtglobtrig);
			}
		}

		// 联系人表
		Node contacts = rootEle.selectSingleNode(ConPerson.class.getSimpleName());
		if (contacts != null) {
			rows = contacts.selectNodes("ROW");
			for (Node node : rows) {
				ConPerson conperson = (ConPerson) deserializeNode(node);
				// Contact persons are tied to plans through objId, which is remapped like a plan
				// id.
				conperson.setObjId(plans.get(conperson.getObjId()));
				impDao.insertOrUpdate(conperson);
			}
		}
		return plans;
	}

	/**
	 * Deletes the rows that importPlan and the later flow and event steps will rewrite for this
	 * plan. Those are the plan's variables, plan flow and flow events, plus the global event
	 * sources and dependencies of its node. The node is looked up with object type "1", the same
	 * code importNode uses for plans.
	 */
	private void resetPlanInfo(String planId) {
		// 计划对应节点
		String nodeId = impDao.getNodeId("1", planId);
		// 计划变量表
		paraDao.deleteByPlanId(planId);
		// 计划流程表
		flowPlanDao.deleteByPlanId(planId);
		// 流程事件表
		evtFlowRelaDao.deleteByPlanId(planId);
		// 全局事件源表
		evtSrcDao.deleteBySrcId(nodeId);
		// 全局事件依赖表
		evtRelaDao.deleteByDesId(nodeId);
	}

	/**
	 * Runs for import type 6. Any plan node in an imported plan whose node id is not among the
	 * node ids that importNode resolved is deleted with its parameters. Nodes of job type "4" also
	 * have their job definition removed through jobService.
	 */
	private void synchroPlanNodes(StringMap plans, Map<String, NodeInfoTab> nodes) {
		// 导入的所有节点
		Set<String> nodeIds = new HashSet<>();
		// The node map can hold null values, which are skipped rather than added as ids.
		for (NodeInfoTab node : nodes.values()) {
			if (node == null)
				continue;
			nodeIds.add(node.getNodeId());
		}
		for (String planId : plans.values()) {
			// 指定计划下的节点集合
			List<PlanNode> planNodes = planNodeDao.selectByPlanId(planId);
			for (PlanNode planNode : planNodes) {
				// The comparison uses database node ids, because nodes maps file ids to stored
				// NodeInfoTab rows.
				if (!nodeIds.contains(planNode.getNodeId())) {
					// 计划中存在但不属于新导入的节点应删除
					planNodeDao.deleteById(planNode.getNodeId());
					planNodeParaDao.deleteById(planNode.getNodeId());
					// 判断作业相关定义处理
					NodeInfoTab node = impDao.getNodeById(planNode.getNodeId());
					// Object type "4" is the job type, the same code importNode uses when it
					// remaps objId through the job map.
					if ("4".equals(node.getObjType()))
						jobService.removeByNodeId(node.getNodeId());
				}
			}
		}
	}

	/**
	 * Links each plan node row to its new plan, new node, calendar and domain. It stops the import
	 * when the plan or node cannot be resolved. Plan node parameters are matched by node id and
	 * parameter name: a match is updated in place, otherwise the parameter is inserted.
	 */
	private StringMap importPlanNode(Element rootEle, StringMap cales, StringMap domains, StringMap plans,
			Map<String, NodeInfoTab> nodes) {
		StringMap planNodes = new StringMap();
		Node planNodeEle = rootEle.selectSingleNode(PlanNode.class.getSimpleName());
		if (planNodeEle == null)
			return planNodes;
		List<Node> rows = planNodeEle.selectNodes("ROW");
		for (Node node : rows) {
			PlanNode planNode = (PlanNode) deserializeNode(node);
			String oldId = planNode.getNodeId();
			planNode.setPlanId(plans.get(planNode.getPlanId()));
			if (Validate.isEmpty(planNode.getPlanId()))
				throw BiException.instance("计划节点信息[" + oldId + "]计划不存在，导入失败!");
			NodeInfoTab nd = nodes.get(oldId);
			if (nd == null)
				throw BiException.instance("计划节点信息[" + oldId + "]节点不存在，导入失败!");
			planNode.setNodeId(nd.getNodeId());
			// Calendar and domain are remapped without a check, so references missing from the
			// file are not rejected here.
			planNode.setCaleId(cales.get(planNode.getCaleId()));
			planNode.setDomainId(domains.get(planNode.getDomainId()));
			impDao.insertOrUpdate(planNode);
		}

		Node paramEle = rootEle.selectSingleNode(PlanNodeParam.class.getSimpleName());
		if (paramEle == null)
			return planNodes;
		rows = paramEle.selectNodes("ROW");
		for (Node node : rows) {
			PlanNodeParam param = (PlanNodeParam) deserializeNode(node);
			param.setPlanId(plans.get(param.getPlanId()));
			if (Validate.isEmpty(param.getPlanId()))
				throw BiException.instance("计划节点参数[" + param.getParamId() + "]的计划不存在，导入失败!");
			NodeInfoTab nd = nodes.get(param.getNodeId());
			if (nd == null)
				throw BiException.instance("计划节点参数[" + param.getParamId() + "]的节点不存在，导入失败!");
			param.setNodeId(nd.getNodeId());
			PlanNodeParam dbParam = planNodeParaDao.selectByName(param.getNodeId(), param.getParamName());
			// copyProperties skips paramId, so the existing row keeps its own key while taking
			// every other value from the file.
			if (dbParam != null) {
				// 依次根据节点id和参数名称判断存在性，不存在再插入
				BeanUtils.copyProperties(param, dbParam, "paramId");
				impDao.update(dbParam);
			} else {
				impDao.insert(param);
			}
		}
		return planNodes;
	}

	/**
	 * Writes plan flow rows after re-pointing their plan id and their objId. The objId is resolved
	 * through the node map from file node id to stored node.
	 */
	private void importPlanFlow(Element rootEle, StringMap plans, Map<String, NodeInfoTab> nodes) {
		Node flowEle = rootEle.selectSingleNode(FlowPlanTab.class.getSimpleName());
		if (flowEle == null)
			return;
		List<Node> rows = flowEle.selectNodes("ROW");
		for (Node nd : rows) {
			FlowPlanTab flow = (FlowPlanTab) deserializeNode(nd);
			flow.setPlanId(plans.get(flow.getPlanId()));
			if (Validate.isEmpty(flow.getPlanId()))
				throw BiException.instance("计划流程图信息[" + flow.getObjId() + "]计划不存在，导入失败!");
			NodeInfoTab node = nodes.get(flow.getObjId());
			if (node == null)
				throw BiException.instance("计划流程图信息[" + flow.getObjId() + "]节点不存在，导入失败!");
			flow.setObjId(node.getNodeId());
			impDao.insertOrUpdate(flow);
		}
	}

	/**
	 * Starts from the DepTaskInfo map of referenced tasks that already exist in the database, then
	 * adds the tasks defined in the file. Each imported task gets the user as creator, loses its
	 * old parameters and grants the user a SysUserTask row with operType "2". Its parameters are
	 * then inserted against the new task ids.
	 */
	private StringMap importTask(Element rootEle, String userId, Set<String> impTasks) {
		// Referenced tasks are preloaded, so sequences and jobs can point at tasks that are not
		// exported in this file.
		StringMap tasks = loadTaskInfo(rootEle);
		Node taskEle = rootEle.selectSingleNode(TskInfoTab.class.getSimpleName());
		if (taskEle != null) {
			List<Node> rows = taskEle.selectNodes("ROW");
			for (Node node : rows) {
				TskInfoTab task = (TskInfoTab) deserializeNode(node);
				String oldId = task.getTaskId();
				task.setCreateUser(userId);
				task.setLastModify(DateHelper.getAppDateTime());
				TskInfoTab dbTask = taskService.appendOrModify(task);
				// Parameters are deleted before the TskPara section is read, so the file's
				// parameters replace rather than extend the old ones.
				taskParaDao.deleteByTaskId(dbTask.getTaskId());
				SysUserTask rule = new SysUserTask();
				rule.setOperType("2");
				rule.setTaskId(dbTask.getTaskId());
				rule.setUserId(userId);
				impDao.insertOrUpdate(rule);
				tasks.put(oldId, dbTask.getTaskId());
				impTasks.add(dbTask.getTaskId());
			}
		}

		Node paramEle = rootEle.selectSingleNode(TskPara.class.getSimpleName());
		if (paramEle == null)
			return tasks;

		List<Node> rows = paramEle.selectNodes("ROW");
		for (Node node : rows) {
			TskPara param = (TskPara) deserializeNode(node);
			// Clearing paramId makes each parameter row an insert.
			param.setParamId(null);
			param.setTaskId(tasks.get(param.getTaskId()));
			impDao.insertOrUpdate(param);
		}
		return tasks;
	}

	/**
	 * Runs for types 6 and 7. For every task imported from the file, it removes child sequences
	 * and jobs whose database ids were not produced or referenced by this import. For example, if
	 * the file's task now has jobs J1 and J2 and the database still holds J3 under that task, J3
	 * is removed.
	 */
	private void synchroTaskJobs(Set<String> impTasks, StringMap seqs, StringMap jobs) {
		// 导入的所有作业
		Set<String> jobIds = new HashSet<>();
		for (String jobId : jobs.values()) {
			jobIds.add(jobId);
		}
		// 导入的所有作业流
		Set<String> seqIds = new HashSet<>();
		for (String seqId : seqs.values()) {
			seqIds.add(seqId);
		}
		for (String taskId : impTasks) {
			List<SeqInfoTab> childSeqs = impDao.getSeqByTaskId(taskId);
			for (SeqInfoTab seq : childSeqs) {
				if (!seqIds.contains(seq.getSeqId())) {
					seqService.removeById(seq.getSeqId());
				}
			}
			List<JobInfoTab> childJobs = impDao.getJobByTaskId(taskId);
			for (JobInfoTab job : childJobs) {
				if (!jobIds.contains(job.getJobId())) {
					jobService.removeById(job.getJobId());
				}
			}
		}
	}

	/**
	 * Sequences are saved in file order, and each parent must already be mapped. So a sub-sequence
	 * must come after its parent in the file, or the parent must be listed in DepSeqInfo.
	 */
	private StringMap importSeq(Element rootEle, StringMap tasks, StringMap cales, String userId, Set<String> impSeqs) {
		StringMap seqs = loadSeqInfo(rootEle);
		Node seqEle = rootEle.selectSingleNode(SeqInfoTab.class.getSimpleName());
		if (seqEle == null)
			return seqs;
		List<Node> rows = seqEle.selectNodes("ROW");
		for (Node node : rows) {
			SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
			String oldId = seq.getSeqId();
			seq.setTaskId(tasks.get(seq.getTaskId()));
			if (Validate.isEmpty(seq.getTaskId()))
				throw BiException.instance("作业流[" + seq.getSeqName() + "]所属任务不存在,导入失败!");
			// An upSeqId of "0" marks a top-level sequence and is left as is; any other value must
			// map to a known sequence.
			if (!"0".equals(seq.getUpSeqId())) {
				seq.setUpSeqId(seqs.get(seq.getUpSeqId()));
				if (Validate.isEmpty(seq.getUpSeqId()))
					throw BiException.instance("作业流[" + seq.getSeqName() + "]所属上级作业流不存在,导入失败!");
			}
			seq.setCreateUser(userId);
			// The calendar is remapped without a check.
			seq.setCalendarId(cales.get(seq.getCalendarId()));
			seq.setLastModify(DateHelper.getAppDateTime());
			// The task map is passed to the service call along with the row.
			SeqInfoTab dbSeq = seqService.appendOrModify(seq, tasks);
			// Reset uses the stored sequence id, so the node lookup with object type "3" finds the
			// sequence's existing node.
			resetSeqInfo(dbSeq.getSeqId());
			seqs.put(oldId, dbSeq.getSeqId());
			impSeqs.add(dbSeq.getSeqId());
		}
		return seqs;
	}

	private void resetSeqInfo(String seqId) {
		// 作业流对应节点
		String nodeId = impDao.getNodeId("3", seqId);
		// 任务流程表
		flowTaskDao.deleteBySeqId(seqId);
		// 全局事件源表
		evtSrcDao.deleteBySrcId(nodeId);
		// 全局事件依赖表
		evtRelaDao.deleteByDesId(nodeId);
		// 流程事件表
		evtFlowRelaDao.deleteAllByDesId(nodeId);
	}

	/**
	 * Runs for types 6, 7 and 8. It prunes sub-sequences and jobs directly under each imported
	 * sequence that were not produced or referenced by this import, in the same way as
	 * synchroTaskJobs does for tasks.
	 */
	private void synchroSeqJobs(Set<String> impSeqs, StringMap seqs, StringMap jobs) {
		// 导入的所有作业
		Set<String> jobIds = new HashSet<>();
		for (String jobId : jobs.values()) {
			jobIds.add(jobId);
		}
		// 导入的所有作业流
		Set<String> seqIds = new HashSet<>();
		for (String seqId : seqs.values()) {
			seqIds.add(seqId);
		}
		for (String seqId : impSeqs) {
			List<SeqInfoTab> childSeqs = impDao.getSeqByUpSeqId(seqId);
			for (SeqInfoTab seq : childSeqs) {
				if (!seqIds.contains(seq.getSeqId())) {
					seqService.removeById(seq.getSeqId());
				}
			}
			List<JobInfoTab> childJobs = impDao.getJobBySeqId(seqId);
			for (JobInfoTab job : childJobs) {
				if (!jobIds.contains(job.getJobId())) {
					jobService.removeById(job.getJobId());
				}
			}
		}
	}

	/**
	 * Resolves each job's references according to its kind, saves it, clears its old parameters
	 * and events, and records old id to new id. The map starts from DepJobInfo, so nodes can refer
	 * to existing jobs that the file does not define.
	 */
	private StringMap importJob(Element rootEle, StringMap plans, StringMap ctrs, StringMap tasks, StringMap seqs,
			StringMap funcs, StringMap domains, StringMap cales, StringMap rets, StringMap indeps, String userId) {
		StringMap jobs = loadJobInfo(rootEle);
		Node jobEle = rootEle.selectSingleNode(JobInfoTab.class.getSimpleName());
		if (jobEle == null)
			return jobs;
		List<Node> rows = jobEle.selectNodes("ROW");
		for (Node node : rows) {
			JobInfoTab job = (JobInfoTab) deserializeNode(node);
			String oldId = job.getJobId();
			// funcType "1" marks a control job. Its funcId is a control id and it belongs to a
			// plan. Every other value takes a function id and belongs to a task and, optionally, a
			// sequence.
			if ("1".equals(job.getFuncType())) {
				job.setFuncId(ctrs.get(job.getFuncId()));
				if (Validate.isEmpty(job.getFuncId()))
					throw BiException.instance("控件作业[" + job.getJobName() + "]程序ID为空,导入失败!");
				job.setPlanId(plans.get(job.getPlanId()));
				if (Validate.isEmpty(job.getPlanId()))
					throw BiException.instance("控件作业[" + job.getJobName() + "]所属计划不存在,导入失败!");
			} else {
				job.setFuncId(funcs.get(job.getFuncId()));
				if (Validate.isEmpty(job.getFuncId()))
					throw BiException.instance("作业[" + job.getJobName() + "]程序ID为空,导入失败!");
				job.setTaskId(tasks.get(job.getTaskId()));
				if (Validate.isEmpty(job.getTaskId()))
					throw BiException.instance("作业[" + job.getJobName() + "]所属任务不存在,导入失败!");
				// A seqId of "0" means the job sits directly under its task and is left unchanged.
				if (!"0".equals(job.getSeqId())) {
					job.setSeqId(seqs.get(job.getSeqId()));
					if (Validate.isEmpty(job.getSeqId()))
						throw BiException.instance("作业[" + job.getJobName() + "]所属作业流不存在,导入失败!");
				}
			}

			// These four references are remapped without checks, so unmapped ids are written as
			// the map returns them.
			job.setInitDomain(domains.get(job.getInitDomain()));
			job.setCalenderId(cales.get(job.getCalenderId()));
			job.setClassId(rets.get(job.getClassId()));
			job.setIndepId(indeps.get(job.getIndepId()));
			job.setCreateUser(userId);
			job.setLastModify(DateHelper.getAppDateTime());
			// The task map is passed along with the row.
			JobInfoTab dbJob = jobService.appendOrModify(job, tasks);
			resetJobInfo(dbJob.getJobId());
			jobs.put(oldId, dbJob.getJobId());
		}
		Node paramEle = rootEle.selectSingleNode(JobParam.class.getSimpleName());
		if (paramEle == null)
			return jobs;
		rows = paramEle.selectNodes("ROW");
		for (Node node : rows) {
			JobParam param = (JobParam) deserializeNode(node);
			// Parameters become fresh inserts, after resetJobInfo removed the job's old ones.
			param.setParamId(null);
			param.setJobId(jobs.get(param.getJobId()));
			impDao.insertOrUpdate(param);
		}
		return jobs;
	}

	/**
	 * Public, so the same clean-up can be called from outside the import. It looks up the job's
	 * node with object type "4", then deletes the job parameters and the node's global event
	 * sources, global dependencies and flow events.
	 */
	public void resetJobInfo(String jobId) {
		// 作业对应节点
		String nodeId = impDao.getNodeId("4", jobId);
		// 作业参数
		jobParamDao.deleteByJobId(jobId);
		// 全局事件源表
		evtSrcDao.deleteBySrcId(nodeId);
		// 全局事件依赖表
		evtRelaDao.deleteByDesId(nodeId);
		// 流程事件表
		evtFlowRelaDao.deleteAllByDesId(nodeId);
	}

	// 导入环境变量信息
	private void importEnvVar(Element rootEle) {
		// Variables are matched by name only.
		Node varEle = rootEle.selectSingleNode(EnvVarInfo.class.getSimpleName());
		if (varEle == null)
			return;
		List<Node> rows = varEle.selectNodes("ROW");
		for (Node node : rows) {
			EnvVarInfo var = (EnvVarInfo) deserializeNode(node);
			// An existing variable with the same name is kept unchanged; only new names are
			// inserted.
			if (!envVarDao.selectExistByName(var.getVarName()))
				envVarDao.insert(var);
		}
	}

	// 导入组织机构
	private void importOrg(Element rootEle) {
		Node orgEle = rootEle.selectSingleNode(SmsOrg.class.getSimpleName());
		if (orgEle == null)
			return;
		List<Node> rows = orgEle.selectNodes("ROW");
		for (Node node : rows) {
			// Organisations are saved without an id map, because no later step refers to them.
			orgService.appendOrModify((SmsOrg) deserializeNode(node));
		}
	}

	// 导入ETL域信息，返回id对照
	private StringMap importDomain(Element rootEle) {
		StringMap domains = new StringMap();
		Node domainEle = rootEle.selectSingleNode(EtlDomainInfo.class.getSimpleName());
		if (domainEle == null)
			return domains;
		List<Node> rows = domainEle.selectNodes("ROW");
		for (Node node : rows) {
			EtlDomainInfo domain = (EtlDomainInfo) deserializeNode(node);
			String oldId = domain.getDomainId();
			// The returned id is what plan nodes and jobs will store as their domain.
			EtlDomainInfo dbDomain = etlService.appendOrModify(domain);
			domains.put(oldId, dbDomain.getDomainId());
		}
		return domains;
	}

	// 导入日历类别表，返回id对照
	private StringMap importCaleClass(Element rootEle) {
		StringMap cales = new StringMap();
		Node caleEle = rootEle.selectSingleNode(CaleClass.class.getSimpleName());
		if (caleEle == null)
			return cales;
		List<Node> rows = caleEle.selectNodes("ROW");
		for (Node node : rows) {
			CaleClass cale = (CaleClass) deserializeNode(node);
			// The old calendar formats are deleted, so the CaleFmt section fully replaces them.
			CaleClass dbCale = caleService.appendOrModify(cale);
			caleFmtDao.deleteByCaleId(dbCale.getCaleId());
			cales.put(cale.getCaleId(), dbCale.getCaleId());
		}

		Node fmtEle = rootEle.selectSingleNode(CaleFmt.class.getSimpleName());
		if (fmtEle == null)
			return cales;
		List<Node> fmts = fmtEle.selectNodes("ROW");
		for (Node node : fmts) {
			CaleFmt fmt = (CaleFmt) deserializeNode(node);
			// Clearing dateId makes each format row an insert under the new calendar id.
			fmt.setDateId(null);
			fmt.setCaleId(cales.get(fmt.getCaleId()));
			impDao.insertOrUpdate(fmt);
		}
		return cales;
	}

	// 导入返回码或返回码类别表，返回id对照
	private StringMap importRetClass(Element rootEle) {
		StringMap rets = new StringMap();
		Node retEle = rootEle.selectSingleNode(RetClass.class.getSimpleName());
		if (retEle == null)
			return rets;
		List<Node> rows = retEle.selectNodes("ROW");
		for (Node node : rows) {
			RetClass ret = (RetClass) deserializeNode(node);
			String oldId = ret.getClassId();
			RetClass dbRet = retService.appendOrModify(ret);
			// Return codes of the class are replaced by those in the RetCode section.
			retCodeDao.deleteByClassId(dbRet.getClassId());
			rets.put(oldId, dbRet.getClassId());
		}

		Node codeEle = rootEle.selectSingleNode(RetCode.class.getSimpleName());
		if (codeEle == null)
			return rets;
		rows = codeEle.selectNodes("ROW");
		for (Node node : rows) {
			RetCode code = (RetCode) deserializeNode(node);
			// Clearing codeId makes each code a new row.
			code.setCodeId(null);
			code.setClassId(rets.get(code.getClassId()));
			impDao.insertOrUpdate(code);
		}
		return rets;
	}

	// 导入隔离分片表，返回id对照
	private StringMap importIndep(Element rootEle) {
		StringMap indeps = new StringMap();
		Node indepEle = rootEle.selectSingleNode(EnvIndepInfo.class.getSimpleName());
		if (indepEle == null)
			return indeps;
		List<Node> rows = indepEle.selectNodes("ROW");
		for (Node node : rows) {
			EnvIndepInfo indep = (EnvIndepInfo) deserializeNode(node);
			String oldId = indep.getIndepId();
			// The result is recorded so that jobs can remap their isolation id.
			EnvIndepInfo dbIndep = indepService.appendOrModify(indep);
			indeps.put(oldId, dbIndep.getIndepId());
		}
		return indeps;
	}

	// 导入数据源相关信息，返回id对照
	private StringMap importDbs(Element rootEle) {
		StringMap dbs = new StringMap();
		Node dbsEle = rootEle.selectSingleNode(EnvDbsInfoTab.class.getSimpleName());
		if (dbsEle == null)
			return dbs;
		List<Node> rows = dbsEle.selectNodes("ROW");
		for (Node node : rows) {
			EnvDbsInfoTab info = (EnvDbsInfoTab) deserializeNode(node);
			String oldId = info.getDbsId();
			EnvDbsInfoTab dbInfo = dbsService.appendOrModify(info);
			EnvDbsParam param = new EnvDbsParam();
			// 状态和参数
			if (dbsStatDao.selectById(DbsStat.class, dbInfo.getDbsId()) == null) {
				dbsStatDao.insertInit(dbInfo.getDbsId(), dbInfo.getResTotal());
				param.setParamId(dbInfo.getDbsId());
				dbsParamDao.insert(param);
			}
			dbs.put(oldId, dbInfo.getDbsId());
		}
		return dbs;
	}

	// 导入功能或功能包，返回功能id对照
	private StringMap importFunc(Element rootEle, StringMap dbs, String userId) {
		StringMap bags = new StringMap();
		Node bagEle = rootEle.selectSingleNode(PhjBagTab.class.getSimpleName());
		// The empty list lets the loop below run zero times when the file has no bag section.
		List<Node> rows = new ArrayList<>();
		if (bagEle != null)
			rows = bagEle.selectNodes("ROW");
		for (Node node : rows) {
			PhjBagTab bag = (PhjBagTab) deserializeNode(node);
			String oldId = bag.getBagId();
			PhjBagTab dbBag = bagService.appendOrModify(bag);
			bags.put(oldId, dbBag.getBagId());
		}

		StringMap funcs = new StringMap();
		Node funcEle = rootEle.selectSingleNode(PhjInfoTab.class.getSimpleName());
		if (funcEle == null)
			return funcs;
		rows = funcEle.selectNodes("ROW");
		for (Node node : rows) {
			PhjInfoTab func = (PhjInfoTab) deserializeNode(node);
			String oldId = func.getFuncId();
			// Functions are re-pointed at the new bag and data source ids without checks.
			func.setBagId(bags.get(func.getBagId()));
			func.setDbsId(dbs.get(func.getDbsId()));
			func.setCreateUser(userId);
			func.setLastModify(DateHelper.getAppDateTime());
			PhjInfoTab dbFunc = funcService.appendOrModify(func);
			// The function's parameters, plug parameters and plugs are deleted first, so each of
			// the three sections below rebuilds them.
			funcParamDao.deleteById(dbFunc.getFuncId());
			plugParaDao.deleteByFuncId(dbFunc.getFuncId());
			funcPlugDao.deleteByFuncId(dbFunc.getFuncId());
			funcs.put(oldId, dbFunc.getFuncId());
		}

		Node paramEle = rootEle.selectSingleNode(PhjParaTab.class.getSimpleName());
		if (paramEle == null)
			return funcs;
		rows = paramEle.selectNodes("ROW");
		for (Node node : rows) {
			PhjParaTab para = (PhjParaTab) deserializeNode(node);
			para.setParamId(null);
			para.setFuncId(funcs.get(para.getFuncId()));
			impDao.insertOrUpdate(para);
		}
		// 功能插件
		StringMap plugs = new StringMap();
		Node plugEle = rootEle.selectSingleNode(FuncPlug.class.getSimpleName());
		// This return is reached only when a parameter section exists. Because the return above
		// ends the method when PhjParaTab is absent, plugs and plug parameters are read only when
		// a parameter section is present.
		if (plugEle == null)
			return funcs;
		rows = plugEle.selectNodes("ROW");
		for (Node node : rows) {
			FuncPlug plug = (FuncPlug) deserializeNode(node);
			String oldId = plug.getPlugId();
			plug.setFuncId(funcs.get(plug.getFuncId()));
			funcPlugDao.insert(plug);
			// The plug id read after insert is recorded against the file's id, and plug parameters
			// are remapped through it.
			plugs.put(oldId, plug.getPlugId());
		}

		// 插件参数
		Node plugParaEle = rootEle.selectSingleNode(PlugParam.class.getSimpleName());
		if (plugParaEle == null)
			return funcs;
		rows = plugParaEle.selectNodes("ROW");
		for (Node node : rows) {
			PlugParam param = (PlugParam) deserializeNode(node);
			// Plug parameters are plain inserts; their old rows were removed with the function's
			// plugs above.
			param.setPlugId(plugs.get(param.getPlugId()));
			plugParaDao.insert(param);
		}
		return funcs;
	}

	// 导入控件表，返回id对照
	private StringMap importCtrl(Element rootEle) {
		StringMap ctrls = new StringMap();
		Node ctrlEle = rootEle.selectSingleNode(CtrlInfo.class.getSimpleName());
		if (ctrlEle == null)
			return ctrls;
		List<Node> rows = ctrlEle.selectNodes("ROW");
		for (Node node : rows) {
			CtrlInfo ctrl = (CtrlInfo) deserializeNode(node);
			String oldId = ctrl.getCtrlId();
			// Old control parameters are deleted, so the CtrlParam section replaces them.
			CtrlInfo dbCtrl = ctrlService.appendOrModify(ctrl);
			ctrlParamDao.deleteCtrlParamByCtrlId(dbCtrl.getCtrlId());
			ctrls.put(oldId, dbCtrl.getCtrlId());
		}

		Node paramEle = rootEle.selectSingleNode(CtrlParam.class.getSimpleName());
		if (paramEle == null)
			return ctrls;
		rows = paramEle.selectNodes("ROW");
		for (Node node : rows) {
			CtrlParam para = (CtrlParam) deserializeNode(node);
			para.setCtrlId(ctrls.get(para.getCtrlId()));
			impDao.insertOrUpdate(para);
		}
		return ctrls;
	}

	// 导入节点信息，返回id对照
	private Map<String, NodeInfoTab> importNode(Element rootEle, StringMap plans, StringMap tasks, StringMap seqs,
			StringMap jobs) {
		// Starts from DepNodeInfo, which maps file node ids to existing database nodes matched by
		// type and name. The file's own nodes are added over it.
		Map<String, NodeInfoTab> nodes = loadNodeInfo(rootEle);
		Node nodeEle = rootEle.selectSingleNode(NodeInfoTab.class.getSimpleName());
		if (nodeEle != null) {
			List<Node> rows = nodeEle.selectNodes("ROW");
			for (Node nd : rows) {
				NodeInfoTab node = (NodeInfoTab) deserializeNode(nd);
				String oldId = node.getNodeId();
				// objType codes are used the same way everywhere: "1" plan, "2" task, "3" sequence
				// and "4" job. Each selects the map that objId is rewritten through.
				if ("1".equals(node.getObjType())) {
					node.setObjId(plans.get(node.getObjId()));
				} else if ("2".equals(node.getObjType())) {
					node.setObjId(tasks.get(node.getObjId()));
				} else if ("3".equals(node.getObjType())) {
					node.setObjId(seqs.get(node.getObjId()));
				} else if ("4".equals(node.getObjType())) {
					node.setObjId(jobs.get(node.getObjId()));
				} else {
					throw BiException.instance("节点[" + node.getNodeName() + "]对象类型[" + node.getObjType() + "]未知,导入失败!");
				}
				// A node whose object is missing from its map stops the import.
				if (Validate.isEmpty(node.getObjId()))
					throw BiException.instance("节点[" + node.getNodeName() + "]对象ID[" + node.getObjId() + "]不存在,导入失败!");
				// The value is the stored node, not just its id, because later steps need its node
				// id, object type and object id.
				nodes.put(oldId, nodeService.appendOrModify(node));
			}
		}
		return nodes;
	}

	// 导入事件，和数据事件源、事件源、事件依赖，返回id对照
	private StringMap importEvtInfo(Element rootEle, Map<String, NodeInfoTab> nodes) {
		// Saves global events, then the file-collection sources that emit them, then object
		// sources. It then fills in sources by event name for events that have none, and finally
		// writes the dependencies. Each source and dependency must resolve both its event and its
		// node, or the import stops.
		StringMap evts = new StringMap();
		Node evtEle = rootEle.selectSingleNode(EvtGlobInfo.class.getSimpleName());
		if (evtEle == null)
			return evts;
		List<Node> rows = evtEle.selectNodes("ROW");
		// The rows are kept as read from the file, so evt.getEvtId() below is still the file's id
		// and must go through evts.
		List<EvtGlobInfo> EGIlist = new ArrayList<>();
		for (Node node : rows) {
			EvtGlobInfo evt = (EvtGlobInfo) deserializeNode(node);
			String oldId = evt.getEvtId();
			EvtGlobInfo dbEvt = evtService.appendOrModify(evt);
			evts.put(oldId, dbEvt.getEvtId());
			EGIlist.add(evt);
		}

		// 数据采集源事件产生表
		Node dataEle = rootEle.selectSingleNode(EvtFileSrc.class.getSimpleName());
		// Collects the new event ids of file-collection sources.
		List<String> fileEvtIdList = new ArrayList<>();
		if (dataEle != null) {
			rows = dataEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtFileSrc data = (EvtFileSrc) deserializeNode(node);
				data.setEvtId(evts.get(data.getEvtId()));
				if (Validate.isEmpty(data.getEvtId()))
					throw BiException.instance("数据事件产生信息[" + data.getDataName() + "]事件ID[" + data.getEvtId() + "]不存在,导入失败!");
				evtService.appendOrModifyFileSrc(data);
				fileEvtIdList.add(data.getEvtId());
			}
		}

		Node srcEle = rootEle.selectSingleNode(EvtGlobSrc.class.getSimpleName());
		List<String> srcEvtIdList = new ArrayList<>();
		if (srcEle != null) {
			// 全局事件源表
			rows = srcEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtGlobSrc src = (EvtGlobSrc) deserializeNode(node);
				// The id is recorded before remapping, so this list holds file ids.
				srcEvtIdList.add(src.getEvtId());
				src.setEvtId(evts.get(src.getEvtId()));
				if (Validate.isEmpty(src.getEvtId()))
					throw BiException.instance("对象[" + src.getEvtSrcId() + "]产生事件[" + src.getEvtId() + "]不存在,导入失败!");
				NodeInfoTab srcNd = nodes.get(src.getEvtSrcId());
				// A source node missing from the map becomes null, which the check below rejects.
				src.setEvtSrcId(srcNd == null ? null : srcNd.getNodeId());
				if (Validate.isEmpty(src.getEvtSrcId()))
					throw BiException.instance("对象[" + src.getEvtSrcId() + "]产生事件[" + src.getEvtId() + "]节点不存在,导入失败!");
				impDao.insertOrUpdate(src);
			}
		}

		// 未导入事件源的事件，按事件名称补录事件源
		for (EvtGlobInfo evt : EGIlist) {
			if (srcEvtIdList.contains(evt.getEvtId()) || fileEvtIdList.contains(evt.getEvtId())) {
				continue;
			}
			NodeInfoTab nodeInfo = new NodeInfoTab();
			// The object is derived from the event name; see getNodeByEvtName.
			nodeInfo = getNodeByEvtName(evt.getEvtName());
			// A source is added only when a node was found by name and the stored event has no
			// source yet. A repeated import therefore does not add a second source.
			if (Validate.isNotEmpty(nodeInfo) && Validate.isNotEmpty(nodeInfo.getNodeId())
					&& !evtSrcDao.checkByEvtId(evts.get(evt.getEvtId()))) {
				EvtGlobSrc egs = new EvtGlobSrc();
				egs.setEvtId(evts.get(evt.getEvtId()));
				egs.setEvtSrcId(nodeInfo.getNodeId());
				egs.setOrgRule("0");
				egs.setDateRule("0");
				egs.setBatchRule(0);
				// The suffix sets the trigger type: _SUCC gives "1", _FAIL gives "2" and _END
				// gives "3". Because getNodeByEvtName only returns a node for names with one of
				// these suffixes, one branch always applies here.
				if (evt.getEvtName().endsWith("_SUCC")) {
					egs.setTrigerType("1");
				} else if (evt.getEvtName().endsWith("_FAIL")) {
					egs.setTrigerType("2");
				} else if (evt.getEvtName().endsWith("_END")) {
					egs.setTrigerType("3");
				}
				evtSrcDao.saveBatch(egs);
			}
		}

		// 全局事件依赖表
		Node rlaEle = rootEle.selectSingleNode(EvtGlobRela.class.getSimpleName());
		if (rlaEle == null)
			return evts;
		rows = rlaEle.selectNodes("ROW");
		for (Node node : rows) {
			EvtGlobRela rla = (EvtGlobRela) deserializeNode(node);
			rla.setEvtId(evts.get(rla.getEvtId()));
			if (Validate.isEmpty(rla.getEvtId()))
				throw BiException.instance("对象[" + rla.getEvtDesId() + "]依赖事件[" + rla.getEvtId() + "]不存在,导入失败!");
			NodeInfoTab desNd = nodes.get(rla.getEvtDesId());
			// As for sources, an unknown dependent node becomes null and is then rejected.
			rla.setEvtDesId(desNd == null ? null : desNd.getNodeId());
			if (Validate.isEmpty(rla.getEvtDesId()))
				throw BiException.instance("对象[" + rla.getEvtDesId() + "]依赖事件[" + rla.getEvtId() + "]节点不存在,导入失败!");
			impDao.insertOrUpdate(rla);
		}
		return evts;
	}

	// 导入流程事件和依赖
	private void importFlowEvt(Element rootEle, Map<String, NodeInfoTab> nodes) {
		// Preloaded entries from DepEvtFlowInfo keep the file's node id as evtSrcId. Entries added
		// below hold the stored row with the new node id.
		Map<String, EvtFlowInfo> fsrcs = loadFsrcInfo(rootEle);
		// Keyed by new node id, so rows whose source was already rewritten can find their node
		// again.
		Map<String, NodeInfoTab> impNodes = new HashMap<>();
		// 流程事件源表
		Node fsrcEle = rootEle.selectSingleNode(EvtFlowInfo.class.getSimpleName());
		if (fsrcEle != null) {
			List<Node> rows = fsrcEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
				String oldId = fsrc.getEvtId();
				// The source node must be resolvable through the node map, or the flow event row
				// is rejected.
				NodeInfoTab nd = nodes.get(fsrc.getEvtSrcId());
				if (nd == null)
					throw BiException.instance("流程依赖源事件[" + fsrc.getEvtId() + "]被对象节点[" + fsrc.getEvtSrcId() + "]不存在,导入失败!");
				fsrc.setEvtSrcId(nd.getNodeId());
				EvtFlowInfo dbFsrc = evtFlowService.appendOrModify(fsrc);
				fsrcs.put(oldId, dbFsrc);
				// Recorded under the new id, which is also what dbFsrc's evtSrcId now holds.
				impNodes.put(nd.getNodeId(), nd);
			}
		}
		// 流程事件依赖表
		Node frlaEle = rootEle.selectSingleNode(EvtFlowRela.class.getSimpleName());
		if (frlaEle == null)
			return;
		List<Node> rows = frlaEle.selectNodes("ROW");
		for (Node node : rows) {
			EvtFlowRela frla = (EvtFlowRela) deserializeNode(node);
			// Dependencies name their event by the file's event id, which is the key used in
			// fsrcs.
			EvtFlowInfo fsrc = fsrcs.get(frla.getEvtId());
			if (fsrc == null)
				throw BiException.instance("流程事件信息[" + frla.getEvtId() + "]不存在,依赖导入失败!");
			// An imported source row carries a new node id that nodes does not normally hold as a
			// key, so that path falls through to impNodes. A DepEvtFlowInfo source still carries a
			// file node id and resolves here.
			NodeInfoTab srcNode = nodes.get(fsrc.getEvtSrcId());
			if (srcNode == null) {
				// 源事件为本次导入，按新节点编号查找
				srcNode = impNodes.get(fsrc.getEvtSrcId());
			} else {
				// 对应源节点还不存在指定依赖事件，添加导入源事件
				EvtFlowInfo dbFsrc = impDao.getFlowEvtBySrcId(srcNode.getNodeId());
				if (dbFsrc == null) {
					// 该源节点还未生成依赖，生成关联事件
					fsrc.setEvtId(null);
					fsrc.setEvtSrcId(srcNode.getNodeId());
					impDao.insertOrUpdate(fsrc);
				} else {
					// 该源节点已有事件关联,关联事件指向已有的
					fsrc = dbFsrc;
				}
			}
			// Neither map knew the source node, so the dependency cannot be linked.
			if (srcNode == null)
				throw BiException.instance("流程事件源节点[" + fsrc.getEvtSrcId() + "]不存在,依赖导入失败!");
			NodeInfoTab desNode = nodes.get(frla.getEvtDesId());
			if (desNode == null)
				throw BiException.instance("流程依赖节点[" + frla.getEvtDesId() + "]不存在,导入失败!");
			// Source and target must share the same level key from getNodeLevelInfo, for example
			// two jobs under the same task and sequence. A plan node on either side throws inside
			// that call.
			if (!getNodeLevelInfo(srcNode).equals(getNodeLevelInfo(desNode)))
				throw BiException
						.instance("流程依赖节点[" + frla.getEvtDesId() + "]与被依赖节点[" + fsrc.getEvtSrcId() + "]不在同一级,导入失败!");
			// The event id comes from the resolved fsrc, which may be the stored event that
			// replaced the file's one above.
			frla.setEvtId(fsrc.getEvtId());
			frla.setEvtDesId(desNode.getNodeId());
			impDao.insertOrUpdate(frla);
		}
	}

	// 根据不同节点对象类型，层级存在差异
	private String getNodeLevelInfo(NodeInfoTab node) {
		// Builds a string that is equal for nodes on the same level of the hierarchy. Tasks use
		// their plan. Sequences use task id plus parent sequence id: task "T1" with parent "0"
		// gives "T10". Jobs with funcType "0" use task id plus sequence id, and other jobs use
		// their plan. Plans have no level and throw.
		if ("1".equals(node.getObjType())) {
			// 计划无层级信息
			throw BiException.instance("无法解析计划节点[" + node.getNodeName() + "]的层级信息!");
		} else if ("2".equals(node.getObjType())) {
			// 计划id
			PlanNode pn = impDao.getPlanNode(node.getNodeId());
			// A task with no plan node row gets "" as its level, so it matches only other tasks
			// with no plan.
			return pn == null ? "" : pn.getPlanId();
		} else if ("3".equals(node.getObjType())) {
			// 任务id+上级作业流id
			SeqInfoTab seq = impDao.getSeqInfo(node.getObjId());
			// The sequence is read from the database by object id, so it must already be stored,
			// which importSeq has done by this point.
			return seq.getTaskId() + seq.getUpSeqId();
		} else if ("4".equals(node.getObjType())) {
			JobInfoTab job = impDao.getJobInfo(node.getObjId());
			// funcType "0" is the task-based job. Any other value is resolved through its plan
			// node, like a task.
			if ("0".equals(job.getFuncType())) {
				// 任务id+上级作业流id
				return job.getTaskId() + job.getSeqId();
			} else {
				// 计划id
				PlanNode pn = impDao.getPlanNode(node.getNodeId());
				return pn.getPlanId();
			}
		} else {
			throw BiException.instance(
					"节点[" + node.getNodeName() + "]对象类型[" + node.getObjType() + "]未知,导入失败!");
		}
	}

	/**
	 * Writes task flow rows after re-pointing their task, sequence and node. A missing task or
	 * node stops the import.
	 */
	private void importTaskFlow(Element rootEle, StringMap tasks, StringMap seqs, Map<String, NodeInfoTab> nodes) {
		Node fsrcEle = rootEle.selectSingleNode(FlowTaskTab.class.getSimpleName());
		if (fsrcEle == null)
			return;
		List<Node> rows = fsrcEle.selectNodes("ROW");
		for (Node node : rows) {
			FlowTaskTab flow = (FlowTaskTab) deserializeNode(node);
			flow.setTaskId(tasks.get(flow.getTaskId()));
			if (Validate.isEmpty(flow.getTaskId()))
				throw BiException.instance("任务信息[" + flow.getTaskId() + "]不存在,导入失败!");
			// A seqId of "0" is kept. Other sequence ids are remapped without a check.
			if (!"0".equals(flow.getSeqId()))
				flow.setSeqId(seqs.get(flow.getSeqId()));
			NodeInfoTab nd = nodes.get(flow.getObjId());
			if (nd == null)
				throw BiException.instance("流程依赖对象obj_id[" + flow.getObjId() + "]不存在,导入失败!");
			flow.setObjId(nd.getNodeId());
			impDao.insertOrUpdate(flow);
		}
	}

	private void importUser(Element rootEle) {
		// Maps the file's user ids to stored users, so that roles and permissions below can be
		// re-pointed at them.
		Map<String, UserTab> users = new HashMap<>();
		// 用户表
		Node userEle = rootEle.selectSingleNode("UserTab");
		if (userEle == null)
			return;
		List<Node> rows = userEle.selectNodes("ROW");
		if (rows == null || rows.size() == 0)
			return;
		for (Node node : rows) {
			UserTab user = (UserTab) deserializeNode(node);
			String oldId = user.getUserId();
			UserTab dbUser = userService.appendOrModify(user);
			users.put(oldId, dbUser);
		}

		// 用户角色
		Node userRoleEle = rootEle.selectSingleNode("UserRoleTab");
		if (userRoleEle != null) {
			rows = userRoleEle.selectNodes("ROW");
			for (Node node : rows) {
				UserRoleTab userRole = (UserRoleTab) deserializeNode(node);
				// Roles are matched by name; a name with no role in the database skips the row
				// instead of failing.
				String roleId = impDao.getRoleId(userRole.getRoleName());
				if (Validate.isEmpty(roleId))
					continue;
				userRole.setRoleId(roleId);
				// The role row's user id must belong to a user in the file's UserTab section.
				UserTab user = users.get(userRole.getUserId());
				userRole.setUserId(user.getUserId());
				impDao.insertOrUpdate(userRole);
			}
		}

		// 用户权限-计划
		Node userPlanEle = rootEle.selectSingleNode("SysUserPlan");
		if (userPlanEle != null) {
			rows = userPlanEle.selectNodes("ROW");
			for (Node node : rows) {
				SysUserPlan userPlan = (SysUserPlan) deserializeNode(node);
				// Plan permissions resolve the plan by name in the database, so they can refer to
				// plans imported earlier in this run or already present.
				String planId = impDao.getPlanId(userPlan.getPlanName());
				if (Validate.isEmpty(planId))
					continue;
				userPlan.setPlanId(planId);
				UserTab user = users.get(userPlan.getUserId());
				userPlan.setUserId(user.getUserId());
				impDao.insertOrUpdate(userPlan);
			}
		}

		// 用户权限-任务
		Node userTaskEle = rootEle.selectSingleNode("SysUserTask");
		if (userTaskEle != null) {
			rows = userTaskEle.selectNodes("ROW");
			for (Node node : rows) {
				SysUserTask userTask = (SysUserTask) deserializeNode(node);
				String taskId = impDao.getTaskId(userTask.getTaskName());
				if (Validate.isEmpty(taskId))
					continue;
				userTask.setTaskId(taskId);
				UserTab user = users.get(userTask.getUserId());
				userTask.setUserId(user.getUserId());
				impDao.insertOrUpdate(userTask);
			}
		}
	}

	// 组定义，用户组和用户关系表、用户组权限表
	private void importGroup(Element rootEle) {
		// Maps the file's group ids to stored groups for the membership and permission sections.
		Map<String, Group> groups = new HashMap<>();
		Node groupEle = rootEle.selectSingleNode("Group");
		if (groupEle == null)
			return;
		List<Node> rows = groupEle.selectNodes("ROW");
		for (Node node : rows) {
			Group group = (Group) deserializeNode(node);
			String oldId = group.getGroupId();
			Group dbGroup = groupService.appendOrModify(group);
			groups.put(oldId, dbGroup);
		}

		// 用户组用户关系
		Node groupUserEle = rootEle.selectSingleNode("GroupUserTab");
		if (groupUserEle != null) {
			rows = groupUserEle.selectNodes("ROW");
			for (Node node : rows) {
				GroupUserTab groupUser = (GroupUserTab) deserializeNode(node);
				// Members are matched by user name; unknown names are skipped.
				String userId = impDao.getUserId(groupUser.getUserName());
				if (Validate.isEmpty(userId))
					continue;
				groupUser.setUserId(userId);
				Group group = groups.get(groupUser.getGroupId());
				groupUser.setGroupId(group.getGroupId());
				impDao.insertOrUpdate(groupUser);
			}
		}

		// 用户组权限表
		Node groupPowerEle = rootEle.selectSingleNode("GroupPowerTab");
		if (groupPowerEle != null) {
			rows = groupPowerEle.selectNodes("ROW");
			for (Node node : rows) {
				GroupPowerTab groupPower = (GroupPowerTab) deserializeNode(node);
				String resId = "";
				// resType "1" means the resource is a plan. Any other value is looked up as a
				// task. Both are matched by name, and an unresolved name skips the row.
				if ("1".equals(groupPower.getResType())) {
					resId = impDao.getPlanId(groupPower.getResName());
				} else {
					resId = impDao.getTaskId(groupPower.getResName());
				}
				if (Validate.isEmpty(resId))
					continue;
				groupPower.setResId(resId);
				Group group = groups.get(groupPower.getGroupId());
				groupPower.setGroupId(group.getGroupId());
				impDao.insertOrUpdate(groupPower);
			}
		}
	}

	// 读取xml中任务，各表依赖的任务编号映射关系
	private StringMap loadTaskInfo(Element rootEle) {
		// Maps file task ids to existing database tasks that have the same task name. Rows whose
		// name is not found are left out, so references to them stay unmapped.
		StringMap tasks = new StringMap();
		Node taskEle = rootEle.selectSingleNode("DepTaskInfo");
		if (taskEle == null)
			return tasks;
		List<Node> rows = taskEle.selectNodes("ROW");
		for (Node node : rows) {
			TskInfoTab task = (TskInfoTab) deserializeNode(node);
			String dbTaskId = impDao.getTaskId(task.getTaskName());
			if (Validate.isNotEmpty(dbTaskId))
				tasks.put(task.getTaskId(), dbTaskId);
		}
		return tasks;
	}

	// 读取xml中作业流，各表依赖的作业流编号映射关系
	private StringMap loadSeqInfo(Element rootEle) {
		// Same matching as loadTaskInfo, by sequence name against the database.
		StringMap seqs = new StringMap();
		Node seqEle = rootEle.selectSingleNode("DepSeqInfo");
		if (seqEle == null)
			return seqs;
		List<Node> rows = seqEle.selectNodes("ROW");
		for (Node node : rows) {
			SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
			String dbSeqId = impDao.getSeqId(seq.getSeqName());
			if (Validate.isNotEmpty(dbSeqId))
				seqs.put(seq.getSeqId(), dbSeqId);
		}
		return seqs;
	}

	// 读取xml中作业，各表依赖的作业编号映射关系
	private StringMap loadJobInfo(Element rootEle) {
		// Same matching, by job name against the database.
		StringMap jobs = new StringMap();
		Node nodeEle = rootEle.selectSingleNode("DepJobInfo");
		if (nodeEle == null)
			return jobs;
		List<Node> rows = nodeEle.selectNodes("ROW");
		for (Node node : rows) {
			JobInfoTab job = (JobInfoTab) deserializeNode(node);
			String dbJobId = impDao.getJobId(job.getJobName() );
			if ( Validate.isNotEmpty( dbJobId ) ) {
				jobs.put(job.getJobId(), dbJobId);
			}
		}
		return jobs;
	}
	
	
	
	// 读取xml中节点，各表依赖的节点编号映射关系
	private Map<String, NodeInfoTab> loadNodeInfo(Element rootEle) {
		// Matches by object type and node name together, so nodes of different types may share a
		// name.
		Map<String, NodeInfoTab> nodes = new HashMap<>();
		Node nodeEle = rootEle.selectSingleNode("DepNodeInfo");
		if (nodeEle == null)
			return nodes;
		List<Node> rows = nodeEle.selectNodes("ROW");
		for (Node node : rows) {
			NodeInfoTab nd = (NodeInfoTab) deserializeNode(node);
			NodeInfoTab dbNd = impDao.getNodeByName(nd.getObjType(), nd.getNodeName());
			if (dbNd != null)
				nodes.put(nd.getNodeId(), dbNd);
		}
		return nodes;
	}

	// 读取xml中流事件源，各表依赖的流事件源映射关系
	private Map<String, EvtFlowInfo> loadFsrcInfo(Element rootEle) {
		// No database lookup: these rows keep the file's ids and are resolved against nodes later.
		Map<String, EvtFlowInfo> fsrcs = new HashMap<>();
		Node fsrcEle = rootEle.selectSingleNode("DepEvtFlowInfo");
		if (fsrcEle == null)
			return fsrcs;
		List<Node> rows = fsrcEle.selectNodes("ROW");
		for (Node node : rows) {
			EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
			fsrcs.put(fsrc.getEvtId(), fsrc);
		}
		return fsrcs;
	}

	// 反序列化单条数据对象
	private Object deserializeNode(Node node) {
		try {
			// 找到关联对象
			BeanUtilsBean bean = BeanUtilsBean.getInstance();
			// Each ROW names its own class in a "class" child. A row without one fails here and is
			// reported through the catch below.
			String className = node.selectSingleNode("class").getStringValue();
			String modelPackage = PlnInfoTab.class.getPackage().getName() + ".";
			// Only classes directly in the model package of PlnInfoTab may be created. For
			// example, "com.seltaza.moia.model.control.PlnVar" passes. A name with another dot
			// after the prefix, or outside the prefix, is rejected.
			if (className == null || !className.startsWith(modelPackage)
					|| className.indexOf('.', modelPackage.length()) != -1)
				throw BiException.instance("未知数据对象类型[" + className + "]");
			Class<?> objClass = Class.forName(className);
			// Needs a no-argument constructor on the model class.
			Object obj = objClass.newInstance();
			// Only fields declared on the class itself are read, so fields inherited from a
			// superclass are not filled in.
			for (Field f : objClass.getDeclaredFields()) {
				if ("serialVersionUID".equals(f.getName()))
					continue;
				Node xmlFiled = node.selectSingleNode(f.getName());
				if (xmlFiled != null) {
					String val = xmlFiled.getStringValue();
					// BeanUtils converts the text to the property's type. A field missing from the
					// row keeps its default value.
					bean.setProperty(obj, f.getName(), val);
				}
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			// Any reflection or conversion failure, including the package check, reaches the
			// caller as a single BiException with the message.
			throw BiException.instance("反序列化对象出错：" + e.getMessage());
		}
	}

	/**
	 * Xml导入数据校验
	 * 
	 * @param type
	 *            文件类型
	 * @param filePath
	 *            文件路径
	 * @return 校验结果
	 * @throws Exception
	 */
	public Map<String, List<String>> checkXmlData(String type, String filePath) throws Exception {
		// 结果集
		Map<String, List<String>> result = new HashMap<>();
		// 错误信息
		List<String> error = new ArrayList<>();
		// 警告信息
		List<String> warns = new ArrayList<>();
		// Both lists are always in the result, even when empty, so callers can read them without
		// null checks.
		result.put("error", error);
		result.put("warns", warns);

		File impFile = new File(filePath);
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = reader.read(new FileInputStream(impFile));
		Element rootEle = doc.getRootElement();
		// 根据文件类型
		String fileDeployType = rootEle.attributeValue("type");
		// The root element's type attribute must equal the requested type exactly.
		if (!fileDeployType.equals(type)) {
			error.add("导入类型与文件类型不匹配!");
			return result;
		}
		// 这些类型无需依赖校验
		if (Validate.isIn(type, "1", "2", "3", "4", "5", "10", "11")) {
			return result;
		}
		// Maps file ids to themselves, so that lookups only test presence. A referenced id counts
		// as present when it is defined in the file or found in the database through a Dep
		// section.
		StringMap plans = new StringMap();
		// 计划信息表
		Node planEle = rootEle.selectSingleNode(PlnInfoTab.class.getSimpleName());
		if (planEle != null) {
			List<Node> rows = planEle.selectNodes("ROW");
			for (Node node : rows) {
				PlnInfoTab plan = (PlnInfoTab) deserializeNode(node);
				plans.put(plan.getPlanId(), plan.getPlanId());
			}
		}
		// Unlike the import, which resolves by name when it runs, these maps hold database ids for
		// Dep entries and file ids for defined rows. Only the keys matter for the checks.
		StringMap tasks = loadTaskInfo(rootEle);
		// 任务信息表
		Node taskEle = rootEle.selectSingleNode(TskInfoTab.class.getSimpleName());
		if (taskEle != null) {
			List<Node> rows = taskEle.selectNodes("ROW");
			for (Node node : rows) {
				TskInfoTab task = (TskInfoTab) deserializeNode(node);
				tasks.put(task.getTaskId(), task.getTaskId());
			}
		}

		StringMap seqs = loadSeqInfo(rootEle);
		// 作业流信息表
		Node seqEle = rootEle.selectSingleNode(SeqInfoTab.class.getSimpleName());
		if (seqEle != null) {
			List<Node> rows = seqEle.selectNodes("ROW");
			for (Node node : rows) {
				SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
				seqs.put(seq.getSeqId(), seq.getSeqId());
			}
		}

		StringMap jobs = loadJobInfo(rootEle);
		// 作业信息表
		Node jobEle = rootEle.selectSingleNode(JobInfoTab.class.getSimpleName());
		if (jobEle != null) {
			List<Node> rows = jobEle.selectNodes("ROW");
			for (Node node : rows) {
				JobInfoTab job = (JobInfoTab) deserializeNode(node);
				jobs.put(job.getJobId(), job.getJobId());
			}
		}

		// An unknown object type blanks objId, so that node is left out of the map instead of
		// stopping the check.
		Map<String, NodeInfoTab> nodes = loadNodeInfo(rootEle);
		// 节点信息表
		Node nodeEle = rootEle.selectSingleNode(NodeInfoTab.class.getSimpleName());
		if (nodeEle != null) {
			List<Node> rows = nodeEle.selectNodes("ROW");
			for (Node node : rows) {
				NodeInfoTab nd = (NodeInfoTab) deserializeNode(node);
				if ("1".equals(nd.getObjType())) {
					nd.setObjId(plans.get(nd.getObjId()));
				} else if ("2".equals(nd.getObjType())) {
					nd.setObjId(tasks.get(nd.getObjId()));
				} else if ("3".equals(nd.getObjType())) {
					nd.setObjId(seqs.get(nd.getObjId()));
				} else if ("4".equals(nd.getObjType())) {
					nd.setObjId(jobs.get(nd.getObjId()));
				} else {
					nd.setObjId(null);
				}
				// Only nodes whose object is present are kept, so flow relations that name other
				// nodes produce warnings below.
				if (Validate.isNotEmpty(nd.getObjId()))
					nodes.put(nd.getNodeId(), nd);
			}
		}
		// Checks the same parent rules that importSeq enforces, but collects every failure as an
		// error instead of stopping at the first.
		if (seqEle != null) {
			List<Node> rows = seqEle.selectNodes("ROW");
			for (Node node : rows) {
				SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
				if (Validate.isEmpty(tasks.get(seq.getTaskId())))
					error.add("作业流[" + seq.getSeqName() + "]所属任务缺失!");
				if (Validate.isNotIn(seq.getUpSeqId(), "0") && Validate.isEmpty(seqs.get(seq.getUpSeqId())))
					error.add("作业流[" + seq.getSeqName() + "]所属上级作业流缺失!");
			}
		}
		if (jobEle != null) {
			List<Node> rows = jobEle.selectNodes("ROW");
			for (Node node : rows) {
				JobInfoTab job = (JobInfoTab) deserializeNode(node);
				// Only funcType "0" jobs are checked for task and sequence.
				if ("0".equals(job.getFuncType())) {
					if (Validate.isEmpty(tasks.get(job.getTaskId())))
						error.add("作业[" + job.getJobName() + "]所属任务缺失!");
					if (Validate.isNotIn(job.getSeqId(), "0") && Validate.isEmpty(seqs.get(job.getSeqId())))
						error.add("作业[" + job.getJobName() + "]所属上级作业流缺失!");
				}
			}
		}
		// Missing parents make the file unimportable, so the softer warning checks are skipped.
		if (error.size() > 0) {
			return result;
		}
		// 流程事件关系
		Map<String, EvtFlowInfo> fsrcs = loadFsrcInfo(rootEle);

		// Flow events defined in the file override preloaded DepEvtFlowInfo entries that have the
		// same id.
		Node fsrcEle = rootEle.selectSingleNode(EvtFlowInfo.class.getSimpleName());
		if (fsrcEle != null) {
			List<Node> rows = fsrcEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
				fsrcs.put(fsrc.getEvtId(), fsrc);
			}
		}

		Node frlaEle = rootEle.selectSingleNode(EvtFlowRela.class.getSimpleName());
		if (frlaEle != null) {
			List<Node> rows = frlaEle.selectNodes("ROW");
			for (Node node : rows) {
				EvtFlowRela frla = (EvtFlowRela) deserializeNode(node);
				EvtFlowInfo fsrc = fsrcs.get(frla.getEvtId());
				// Each unresolved link in a flow dependency gives one warning and skips the rest
				// of that row.
				if (fsrc == null) {
					warns.add("流程依赖信息[" + frla.getEvtId() + "]依赖事件源信息不存在!");
					continue;
				}
				NodeInfoTab srcNode = nodes.get(fsrc.getEvtSrcId());
				if (srcNode == null) {
					warns.add("流程依赖源对象节点[" + fsrc.getEvtSrcId() + "]不存在!");
					continue;
				}
				NodeInfoTab desNode = nodes.get(frla.getEvtDesId());
				if (desNode == null) {
					warns.add("流程依赖目标对象节点[" + frla.getEvtDesId() + "]不存在!");
					continue;
				}
			}
		}
		//业务系统和文件采集端事件关系预处理
		Node srcEle = rootEle.selectSingleNode(EvtGlobSrc.class.getSimpleName());
		// These lists hold file event ids for events that the file gives a source.
		List<String> evtIdList = new ArrayList<String>();
		if(srcEle != null) {
			List<Node> srcElerows = srcEle.selectNodes("ROW");
			for (Node node : srcElerows) {
				EvtGlobSrc src = (EvtGlobSrc) deserializeNode(node);
				evtIdList.add(src.getEvtId());
			}
		}
		Node fileEle = rootEle.selectSingleNode(EvtFileSrc.class.getSimpleName());
		List<String> fileEvtIdList = new ArrayList<String>();
		if(fileEle != null) {
			List<Node> fileSrcElerows = fileEle.selectNodes("ROW");
			for (Node node : fileSrcElerows) {
				EvtFileSrc src = (EvtFileSrc) deserializeNode(node);
				fileEvtIdList.add(src.getEvtId());
			}
		}
		
		Node evtGI = rootEle.selectSingleNode(EvtGlobInfo.class.getSimpleName());
		if (evtGI != null) {
			List<Node> rows = evtGI.selectNodes("ROW");
			for (Node node : rows) {
				EvtGlobInfo evt = (EvtGlobInfo) deserializeNode(node);
				// Events that already have a source in the file need no further check.
				if(evtIdList.contains(evt.getEvtId()) || fileEvtIdList.contains(evt.getEvtId())) {
					//继续
				}else {
					// The lookup searches the database for a matching stored event.
					EvtGlobInfo getEvt = evtDao.findEvtId( evt );
					NodeInfoTab nodeInfo = new NodeInfoTab();
					nodeInfo = getNodeByEvtName(evt.getEvtName());
					// An event not yet in the database needs a node that can be found from its
					// name.
					if(getEvt == null) {
						if(Validate.isEmpty(nodeInfo)) {
							warns.add("事件[" + evt.getEvtName() + "]产生对象不存在!");
						}
					}else {
						// A stored event is fine if it already has a file-collection source, a
						// global source or a node derivable from its name. Only when all three are
						// missing is a warning added.
						List<EvtFileSrc>  fileSrcList = evtFileSrcDao.selectSrcByEvtId(getEvt.getEvtId());
						if(fileSrcList.size() == 0 && !evtSrcDao.checkByEvtId( getEvt.getEvtId() ) && Validate.isEmpty(nodeInfo)) {
							warns.add("事件[" + evt.getEvtName() + "]产生对象不存在!");
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Splits an event name into object type and object name and looks up that node through
	 * nodeService. For example, "OBJEVT_JOB_LOAD_A_SUCC" gives type "4" and name "LOAD_A". A name
	 * without a known prefix or suffix returns an empty NodeInfoTab rather than null, so callers
	 * also test its node id.
	 */
	public NodeInfoTab getNodeByEvtName(String EvtName) {
		String ObjType = "";
		String ObjName = "";
		String headStr = "";
		String endStr = "";
		// The prefix sets the object type: PLAN is "1", TASK is "2", SEQ is "3" and JOB is "4".
		if (EvtName.startsWith("OBJEVT_PLAN_")) {
			ObjType = "1";
			headStr = "OBJEVT_PLAN_";
		} else if (EvtName.startsWith("OBJEVT_TASK_")) {
			ObjType = "2";
			headStr = "OBJEVT_TASK_";
		} else if (EvtName.startsWith("OBJEVT_SEQ_")) {
			ObjType = "3";
			headStr = "OBJEVT_SEQ_";
		} else if (EvtName.startsWith("OBJEVT_JOB_")) {
			ObjType = "4";
			headStr = "OBJEVT_JOB_";
		}

		// Only these three suffixes are recognised.
		if (EvtName.endsWith("_SUCC")) {
			endStr = "_SUCC";
		} else if (EvtName.endsWith("_FAIL")) {
			endStr = "_FAIL";
		} else if (EvtName.endsWith("_END")) {
			endStr = "_END";
		}
		NodeInfoTab nodeInfo = new NodeInfoTab();
		if (Validate.isNotEmpty(ObjType) && Validate.isNotEmpty(headStr) && Validate.isNotEmpty(endStr)) {
			// Removes the prefix and then the suffix. "OBJEVT_SEQ_DAILY_END" becomes "DAILY_END"
			// and then "DAILY".
			ObjName = EvtName.substring(headStr.length());
			ObjName = ObjName.substring(0, ObjName.length() - endStr.length());
			nodeInfo = nodeService.searchByName(ObjType, ObjName);
		}
		return nodeInfo;
	}

	// 删除文件所在目录下的xml文件
	public static void fileDelete(String filePath) {
		// 传入为文件时取其所在目录
		File directory = new File(filePath);
		// A path that is a file is cut back to its parent directory, using the platform separator.
		if (directory.isFile()) {
			filePath = filePath.substring(0, filePath.lastIndexOf(File.separator));
			directory = new File(filePath);
		}
		// 删除目录下的xml文件
		File[] subs = directory.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, and in that
		// case nothing is deleted.
		if (subs != null) {
			for (int i = 0; i < subs.length; i++) {
				// The match is case-insensitive and finds ".xml" anywhere in the name, so "a.XML"
				// and "b.xml.bak" are both deleted.
				if (subs[i].getName().toLowerCase().indexOf(".xml") != -1) {
					subs[i].delete();
				}
			}
		}
		System.out.println("delete file");
	}
}
