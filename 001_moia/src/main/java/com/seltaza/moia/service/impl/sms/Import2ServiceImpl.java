/*
 * Imports scheduling configuration from an uploaded XML file into the database. It adds or
 * replaces plans, tasks, job flows, jobs, nodes, flow links and events, along with the users,
 * groups, calendars, return codes, data sources, functions and controls they use. An upload is
 * first written to a temporary path; checkXmlData can vet the references in that file, and
 * saveXmlData parses it and runs importData, which calls the section importers in a fixed order.
 * Each importer reads the ROW children of an element named after a model class, builds objects
 * with deserializeNode, and returns a map from exported IDs to database IDs that later sections
 * use to rewrite their references. For types 6, 7 and 8 the run ends by pruning database children
 * that the file no longer lists.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.sms.CaleFmtDaoImpl;
import com.seltaza.moia.dao.sms.CtrlParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceParamDaoImpl;
import com.seltaza.moia.dao.sms.DataSourceStatDaoImpl;
import com.seltaza.moia.dao.sms.EnvVarInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.FlowPlanDaoImpl;
import com.seltaza.moia.dao.sms.FlowTaskDaoImpl;
import com.seltaza.moia.dao.sms.FuncParamDaoImpl;
import com.seltaza.moia.dao.sms.FuncPlugDaoImpl;
import com.seltaza.moia.dao.sms.Import2DaoImpl;
import com.seltaza.moia.dao.sms.ImportDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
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
 * Registered under the bean name impService2. It keeps no per-import state: every ID map is
 * created inside importData and passed along as an argument, so concurrent imports share only the
 * injected services and DAOs.
 */
@Service("impService2")
public class Import2ServiceImpl {
	/**
	 * Used for single-row insertOrUpdate writes and for lookups of existing rows by name or ID,
	 * which is how references to objects outside the file are resolved.
	 */
	@Autowired
	private ImportDaoImpl impDao;
	/**
	 * Used for the batch inserts that follow a bulk delete of the same rows, so each batch
	 * replaces rather than adds to what was stored.
	 */
	@Autowired
	private Import2DaoImpl imp2Dao;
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
	private UserServiceImpl userService;
	@Autowired
	private GroupServiceImpl groupService;
	@Autowired
	private PlnVarDaoImp paraDao;
	@Autowired
	private PnodeParaDaoImpl planNodeParaDao;
	@Autowired
	private FlowPlanDaoImpl flowPlanDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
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
	@Autowired
	private FuncPlugDaoImpl funcPlugDao;
	@Autowired
	private PlugParamDaoImpl plugParaDao;
	@Autowired
	private DataSourceParamDaoImpl dbsParamDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private EvtFlowInfoDaoImpl evtFlowDao;
	
	/**
	 * Writes the uploaded bytes to tmpPath, replacing any file already there; saveXmlData or
	 * checkXmlData later read that same path.
	 */
	public void upload(MultipartFile fileUpload, String tmpPath){		
		File file = new File(tmpPath);
		try {
			byte[] bytes = fileUpload.getBytes();
			FileCopyUtils.copy(bytes, file);
		} catch (IOException e) {
			// The error is only printed and not rethrown. Any partly written file is removed so
			// that no truncated XML stays at tmpPath.
			e.printStackTrace();
			if(file.exists()){
				file.delete();
			}
		} 
	}
	/**
	 * Parses the file at filePath and imports it for an object type given as text. The file's
	 * directory is cleared of XML files whether the import succeeds or fails.
	 */
	public void saveXmlData(String type, String filePath, String userId){
		// A non-numeric type skips straight to the unknown-type error at the end.
		if(Validate.isInt(type)){
			int objType = Integer.valueOf(type);
			// Only 1 through 11 are accepted; 0, 12 or a negative value fall through to the same
			// error.
			if(objType > 0 && objType < 12){
				try{
					SAXReader reader = new SAXReader();
					// With this feature set the parser rejects any document containing a DOCTYPE
					// declaration, so such a file fails in reader.read and is reported through the
					// catch below.
					reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			        File impFile = new File(filePath);
			        Document doc = reader.read(new FileInputStream(impFile)); 
			        Element rootEle = doc.getRootElement();
			        importData(objType, rootEle, userId);			        
				}
				catch(Exception e){
					e.printStackTrace();
					// Any exception, from parsing or from an import step, reaches the caller as a
					// BiException carrying the original message; String.valueOf turns a null
					// message into the text "null".
					throw BiException.instance(String.valueOf(e.getMessage()));
				}
				finally{
					// Runs on success and on failure, and removes every .xml file in the directory
					// of filePath, not only the one just imported.
					fileDelete(filePath);
				}
				return;
			}			
		}
		// Reached only when type is not an integer between 1 and 11; on this path no file is read
		// and nothing is deleted.
		throw BiException.instance("未知导入对象类型["+type+"]");
	}
	
	/**
	 * Runs the section importers so that each ID map exists before any step that needs it, then
	 * applies the pruning that objType selects. A BiException from any step aborts the rest of the
	 * sequence.
	 */
	private void importData(int objType, Element rootEle, String userId)throws Exception{
		// Users and groups come first. Their links to plans and tasks are resolved by name against
		// rows already in the database, so they do not see plans or tasks that this same import
		// creates later.
		importUser(rootEle);
		importGroup(rootEle);
		importEnvVar(rootEle);
		importOrg(rootEle);
		// The calendar map is used by importSeq, importJob and importPlanNode; the domain map by
		// importJob and importPlanNode; so both must be built before those steps.
		StringMap cales = importCaleClass(rootEle);//日历ID转换Map
		StringMap domains = importDomain(rootEle);//机构域ID转换Map
		StringMap rets = importRetClass(rootEle);//返回码类别ID转换Map
		StringMap indeps = importIndep(rootEle);//环境依赖ID转换Map
		StringMap dbs = importDbs(rootEle);//数据源ID转换Map
		StringMap plans = importPlan(rootEle, userId);//计划ID转换Map
		StringMap ctrs = importCtrl(rootEle);//控件ID转换Map
		// impTasks and impSeqs collect only the database IDs of rows this file saved. This differs
		// from the tasks and seqs maps, which also hold name-matched dependencies, and the pruning
		// steps act only under these sets.
		Set<String> impTasks = new HashSet<String>();
		StringMap tasks = importTask(rootEle, userId, impTasks);//任务ID转换Map
		Set<String> impSeqs = new HashSet<String>();
		StringMap seqs = importSeq(rootEle, tasks, cales, userId, impSeqs);//作业流ID转换Map
		StringMap funcs = importFunc(rootEle, dbs, userId);//函数ID转换Map
		StringMap jobs = importJob(rootEle, plans, ctrs, tasks, seqs, funcs, domains, cales, rets, indeps, userId);//作业ID转换Map
		
		// Nodes need the plan, task, job flow and job maps to rewrite their object IDs. Every flow
		// and event step below looks nodes up by their exported ID in the returned map.
		Map<String, NodeInfoTab> nodes = importNode(rootEle, plans, tasks, seqs, jobs);//节点ID转换Map
		importPlanFlow(rootEle, plans, nodes);
		importTaskFlow(rootEle, tasks, seqs, nodes);		
		// Plan nodes are written after the flow sections but still need the node map built above,
		// and only existing plans are accepted for them.
		importPlanNode(rootEle, cales, domains, plans, nodes);
		
		importFlowEvt(rootEle, nodes);
		importEvtInfo(rootEle, nodes);
		
		//各类型依次贯穿执行下级的同步
		switch(objType){
			// The cases have no break. Type 6 therefore runs all three pruning steps, type 7 the
			// task and job flow ones, and type 8 only the job flow one; any other type skips
			// pruning.
			case 6:
				synchroPlanNodes(plans, nodes);
			case 7:
				synchroTaskJobs(impTasks, seqs, jobs);
			case 8:
				synchroSeqJobs(impSeqs, seqs, jobs);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Saves each plan in the file, clears its dependent rows, grants the importing user access,
	 * and then rewrites plan variables, file triggers and contacts to the saved plan IDs. It
	 * returns the exported-to-database plan ID map.
	 */
	private StringMap importPlan(Element rootEle, String userId){
		StringMap plans = new StringMap();
		Node planEle = rootEle.selectSingleNode(PlnInfoTab.class.getSimpleName());
		if(planEle == null){
			return plans;
		}
		List<Node> rows = planEle.selectNodes("ROW");
		for(Node node : rows){
			PlnInfoTab plan = (PlnInfoTab) deserializeNode(node);
			String oldId = plan.getPlanId();
			plan.setCreateUser(userId);
			plan.setLastModify(DateHelper.getAppDateTime());
			// appendOrModify returns the database row, whose ID may differ from oldId. Everything
			// after this point uses the database ID.
			PlnInfoTab dbPlan = planService.appendOrModify(plan);
			
			// Clears the plan's variables, flow diagram rows and event rows. This makes the rows
			// inserted below and in the later flow sections replace the old ones instead of adding
			// to them.
			resetPlanInfo(dbPlan.getPlanId());
			
			// Grants the importing user operation type "2" on the plan.
			SysUserPlan rule = new SysUserPlan();
			rule.setOperType("2");
			rule.setPlanId(dbPlan.getPlanId());
			rule.setUserId(userId);
			impDao.insertOrUpdate(rule);
			
			plans.put(oldId, dbPlan.getPlanId());
		}
		
		Node paramEle = rootEle.selectSingleNode(PlnVar.class.getSimpleName());
		if(paramEle != null){
			rows = paramEle.selectNodes("ROW");
			for(Node node : rows){
				PlnVar param = (PlnVar) deserializeNode(node);
				// A null ID lets the insert create a new variable row instead of reusing the
				// exported key.
				param.setParamId(null);
				// The plan reference is rewritten from the map filled in the loop above. Triggers
				// and contacts below are handled the same way, but they keep their own IDs.
				param.setPlanId(plans.get(param.getPlanId()));
				impDao.insertOrUpdate(param);
			}
		}
		
		Node filetriggerEle= rootEle.selectSingleNode(EvtGlobTrig.class.getSimpleName());
		if(filetriggerEle != null){
			rows = filetriggerEle.selectNodes("ROW");
			for(Node node : rows){
				EvtGlobTrig evtglobtrig = (EvtGlobTrig) deserializeNode(node);
				evtglobtrig.setPlanId(plans.get(evtglobtrig.getPlanId()));
				impDao.insertOrUpdate(evtglobtrig);
			}
		}
		
		Node contacts= rootEle.selectSingleNode(ConPerson.class.getSimpleName());
		if(contacts != null){
			rows = contacts.selectNodes("ROW");
			for(Node node : rows){
				ConPerson conperson = (ConPerson) deserializeNode(node);
				conperson.setObjId(plans.get(conperson.getObjId()));
				impDao.insertOrUpdate(conperson);
			}
		}
		return plans;
	}
	
	/**
	 * Finds the plan's node, which has object type "1". It deletes the plan's variables, plan flow
	 * rows and flow relations, and also the event source and event dependency rows held by that
	 * node. importPlan calls it right after saving each plan.
	 */
	private void resetPlanInfo(String planId){
		String nodeId = impDao.getNodeId("1", planId);
		
		paraDao.deleteByPlanId(planId);
		flowPlanDao.deleteByPlanId(planId);
		evtFlowRelaDao.deleteByPlanId(planId);
		evtSrcDao.deleteBySrcId(nodeId);
		evtRelaDao.deleteByDesId(nodeId);		
	}
	
	/**
	 * Prunes plan nodes of imported plans whose node is not known to this import, together with
	 * their parameters and, for job nodes, the job itself.
	 */
	private void synchroPlanNodes(StringMap plans, Map<String, NodeInfoTab> nodes){
		Set<String> nodeIds = new HashSet<String>();
		// Collects the database node IDs of every node in the map, whether imported or matched by
		// name, and skips null entries.
		for(NodeInfoTab node : nodes.values()){
			if(node == null){
				continue;
			}
			nodeIds.add(node.getNodeId());
		}		
		for(String planId : plans.values()){
			List<PlanNode> planNodes = planNodeDao.selectByPlanId(planId);
			for(PlanNode planNode : planNodes){
				// A plan node whose node is in the set is kept. Any other plan node is deleted
				// with its parameters, so the plan ends up holding only the nodes this import
				// knows.
				if(nodeIds.contains(planNode.getNodeId())){
					continue;
				}
				planNodeDao.deleteById(planNode.getNodeId());
				planNodeParaDao.deleteById(planNode.getNodeId());				
				NodeInfoTab node = impDao.getNodeById(planNode.getNodeId());
				// For a job node (object type "4"), the job behind the node is removed as well,
				// looked up by node ID.
				if("4".equals(node.getObjType())){
					jobService.removeByNodeId(node.getNodeId());
				}
			}
		}		
	}
	
	/**
	 * Rewrites plan node rows to database plan and node IDs. It then replaces all plan nodes and
	 * plan node parameters of the affected plans with the file's rows.
	 */
	private StringMap importPlanNode(Element rootEle, StringMap cales, StringMap domains, StringMap plans, Map<String, NodeInfoTab> nodes){
		StringMap planNodes = new StringMap();
		Node planNodeEle = rootEle.selectSingleNode(PlanNode.class.getSimpleName());
		if(planNodeEle == null){
			return planNodes;
		}
		List<Node> rows = planNodeEle.selectNodes("ROW");
		List<com.seltaza.moia.model.control.PlanNode> planNodeList = new ArrayList<PlanNode>();
		List<String> planIdList = new ArrayList<String>();
		for(Node node : rows){
			PlanNode planNode = (PlanNode) deserializeNode(node);
			String oldId = planNode.getNodeId();			
			planNode.setPlanId(plans.get(planNode.getPlanId()));
			// A plan node must belong to a plan saved by this import, or the import stops.
			// Calendar and domain IDs are rewritten below without such a check.
			if(Validate.isEmpty(planNode.getPlanId())){
				throw BiException.instance("计划节点信息["+oldId+"]计划不存在，导入失败!");
			}
			NodeInfoTab nd = nodes.get(oldId);
			if(nd == null){
				throw BiException.instance("计划节点信息["+oldId+"]节点不存在，导入失败!");
			}
			planNode.setNodeId(nd.getNodeId());
			planNode.setCaleId(cales.get(planNode.getCaleId()));
			planNode.setDomainId(domains.get(planNode.getDomainId()));
			
			planNodeList.add(planNode);
			planIdList.add(planNode.getPlanId());
		}
		// All plan nodes of the listed plans are deleted before the batch insert, so the file's
		// rows become the complete set for each of those plans.
		planNodeDao.deleteByPlanIds(planIdList);
		imp2Dao.insertPlanNode(planNodeList);
		
		Node paramEle = rootEle.selectSingleNode(PlanNodeParam.class.getSimpleName());
		if(paramEle == null){
			return planNodes;
		}
		rows = paramEle.selectNodes("ROW");
		List<com.seltaza.moia.model.control.PlanNodeParam> planNodeParamList = new ArrayList<PlanNodeParam>();
		for(Node node : rows){
			PlanNodeParam param = (PlanNodeParam) deserializeNode(node);
			param.setPlanId(plans.get(param.getPlanId()));
			if(Validate.isEmpty(param.getPlanId())){
				throw BiException.instance("计划节点参数["+param.getParamId()+"]的计划不存在，导入失败!");
			}
			NodeInfoTab nd = nodes.get(param.getNodeId());
			if(nd == null){
				throw BiException.instance("计划节点参数["+param.getParamId()+"]的节点不存在，导入失败!");
			}
			param.setNodeId(nd.getNodeId());
			
			planNodeParamList.add(param);
		}
		// Parameters are cleared by the same plan list. That list comes from the plan node rows,
		// so a plan that has parameter rows but no plan node rows in the file is not cleared
		// first.
		planNodeParaDao.deleteByPlanIds(planIdList);
		imp2Dao.insertPlanNodeParam(planNodeParamList);
		
		return planNodes;
	}
	
	/**
	 * Replaces the plan flow diagram rows of each affected plan with the file's rows, rewritten to
	 * database plan and node IDs.
	 */
	private void importPlanFlow(Element rootEle, StringMap plans, Map<String, NodeInfoTab> nodes){
		Node flowEle = rootEle.selectSingleNode(FlowPlanTab.class.getSimpleName());
		if(flowEle == null){
			return;
		}
		List<Node> rows = flowEle.selectNodes("ROW");
		List<FlowPlanTab> flowPlanList = new ArrayList<FlowPlanTab>();
		List<String> planIdList = new ArrayList<String>();
		for(Node nd : rows){
			FlowPlanTab flow = (FlowPlanTab) deserializeNode(nd);					
			flow.setPlanId(plans.get(flow.getPlanId()));
			if(Validate.isEmpty(flow.getPlanId())){
				throw BiException.instance("计划流程图信息["+flow.getObjId()+"]计划不存在，导入失败!");
			}
			// The object ID of a flow row is an exported node ID, and it is replaced with that
			// node's database ID.
			NodeInfoTab node = nodes.get(flow.getObjId());
			if(node == null){
				throw BiException.instance("计划流程图信息["+flow.getObjId()+"]节点不存在，导入失败!");
			}
			flow.setObjId(node.getNodeId());
			
			flowPlanList.add(flow);
			planIdList.add(flow.getPlanId());
		}
		// Existing flow rows of every listed plan are deleted first so the batch insert replaces
		// them.
		flowPlanDao.deleteByPlanIds(planIdList);		
		imp2Dao.insertFlowPlan(flowPlanList);
	}
	
	/**
	 * Saves each task, clears its parameters, grants the importing user access, and records it in
	 * impTasks. It then inserts the file's task parameters under the database task IDs.
	 */
	private StringMap importTask(Element rootEle, String userId, Set<String> impTasks){		
		// Starts from the name-matched dependency tasks so that references to tasks outside the
		// file still resolve. An imported task with the same exported ID overwrites that entry.
		StringMap tasks = loadTaskInfo(rootEle);		
		Node taskEle = rootEle.selectSingleNode(TskInfoTab.class.getSimpleName());
		if(taskEle != null){
			List<Node> rows = taskEle.selectNodes("ROW");
			for(Node node : rows){
				TskInfoTab task = (TskInfoTab) deserializeNode(node);
				String oldId = task.getTaskId();
				task.setCreateUser(userId);
				task.setLastModify(DateHelper.getAppDateTime());
				TskInfoTab dbTask = taskService.appendOrModify(task);
				
				// Task parameters are cleared so the TskPara rows below replace them.
				taskParaDao.deleteByTaskId(dbTask.getTaskId());
				
				// Grants the importing user operation type "2" on the task, as importPlan does for
				// plans.
				SysUserTask rule = new SysUserTask();
				rule.setOperType("2");
				rule.setTaskId(dbTask.getTaskId());
				rule.setUserId(userId);
				impDao.insertOrUpdate(rule);
				
				tasks.put(oldId, dbTask.getTaskId());
				// Only tasks saved here go into impTasks, which is the set that synchroTaskJobs
				// prunes under.
				impTasks.add(dbTask.getTaskId());
			}			
		}
		
		Node paramEle = rootEle.selectSingleNode(TskPara.class.getSimpleName());
		if(paramEle == null){
			return tasks;
		}
		List<Node> rows = paramEle.selectNodes("ROW");
		for(Node node : rows){
			TskPara param = (TskPara) deserializeNode(node);
			// A null ID makes each parameter a new row rather than reusing the exported key.
			param.setParamId(null);
			param.setTaskId(tasks.get(param.getTaskId()));
			impDao.insertOrUpdate(param);
		}
		
		return tasks;
	}
	
	/**
	 * For each imported task, removes the job flows and jobs under it that this import did not
	 * map.
	 */
	private void synchroTaskJobs(Set<String> impTasks, StringMap seqs, StringMap jobs){
		// Builds sets of the database IDs of jobs and job flows known to this import, including
		// name-matched dependencies.
		Set<String> jobIds = new HashSet<String>();
		for(String jobId : jobs.values()){
			jobIds.add(jobId);
		}
		Set<String> seqIds = new HashSet<String>();
		for(String seqId : seqs.values()){
			seqIds.add(seqId);
		}
		// Under each imported task, job flows and then jobs whose IDs are not in those sets are
		// removed through their services. The task ends up with what the file lists plus the
		// name-matched dependencies.
		for(String taskId : impTasks){
			List<SeqInfoTab> SeqD = impDao.getSeqByTaskId(taskId);
			for(SeqInfoTab seq : SeqD){
				if(seqIds.contains(seq.getSeqId())){
					continue;
				}
				seqService.removeById(seq.getSeqId());
			}
			List<JobInfoTab> jobD = impDao.getJobByTaskId(taskId);
			for(JobInfoTab job : jobD){
				if(jobIds.contains(job.getJobId())){
					continue;
				}
				jobService.removeById(job.getJobId());	
			}
		}
	}
	
	/**
	 * Saves each job flow with its task, upper job flow and calendar rewritten to database IDs. It
	 * clears the flow's dependent rows and records the database ID in both seqs and impSeqs.
	 */
	private StringMap importSeq(Element rootEle, StringMap tasks, StringMap cales, 
			String userId, Set<String> impSeqs){
		// Starts from the name-matched dependency job flows, so an upper job flow outside the file
		// can still be found.
		StringMap seqs = loadSeqInfo(rootEle);
		Node seqEle = rootEle.selectSingleNode(SeqInfoTab.class.getSimpleName());
		if(seqEle == null){
			return seqs;
		}
		List<Node> rows = seqEle.selectNodes("ROW");
		for(Node node : rows){
			SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);			
			String oldId = seq.getSeqId();
			seq.setTaskId(tasks.get(seq.getTaskId()));
			if(Validate.isEmpty(seq.getTaskId())){
				throw BiException.instance("作业流["+seq.getSeqName()+"]所属任务不存在,导入失败!");
			}
			// "0" marks a job flow with no upper job flow. Any other value must already be mapped,
			// so a child row must come after its parent in the file unless the parent is listed in
			// DepSeqInfo.
			if(!"0".equals(seq.getUpSeqId())){
				seq.setUpSeqId(seqs.get(seq.getUpSeqId()));
				if(Validate.isEmpty(seq.getUpSeqId())){
					throw BiException.instance("作业流["+seq.getSeqName()+"]所属上级作业流不存在,导入失败!");
				}
			}
			seq.setCreateUser(userId);
			// The calendar is rewritten without a check, unlike the task and upper job flow.
			seq.setCalendarId(cales.get(seq.getCalendarId()));
			seq.setLastModify(DateHelper.getAppDateTime());
			// The task map is passed along as well, and the returned row carries the database ID
			// used from here on.
			SeqInfoTab dbSeq = seqService.appendOrModify(seq, tasks);
			
			// Clears the job flow's task flow rows and the event rows of its node so the later
			// flow and event sections rebuild them.
			resetSeqInfo(dbSeq.getSeqId());
			
			seqs.put(oldId, dbSeq.getSeqId());
			impSeqs.add(dbSeq.getSeqId());
		}
		return seqs;
	}
	
	/**
	 * Finds the job flow's node, which has object type "3". It deletes the flow rows whose job
	 * flow is seqId and the event source, event dependency and flow relation rows held by that
	 * node.
	 */
	private void resetSeqInfo(String seqId){
		String nodeId = impDao.getNodeId("3", seqId);
		
		flowTaskDao.deleteBySeqId(seqId);	
		evtSrcDao.deleteBySrcId(nodeId);
		evtRelaDao.deleteByDesId(nodeId);
		evtFlowRelaDao.deleteAllByDesId(nodeId);
	}
	
	/**
	 * Works like synchroTaskJobs one level down: for each imported job flow it removes child job
	 * flows and jobs that this import did not map.
	 */
	private void synchroSeqJobs(Set<String> impSeqs, StringMap seqs, StringMap jobs){
		Set<String> jobIds = new HashSet<String>();
		for(String jobId : jobs.values()){
			jobIds.add(jobId);
		}
		Set<String> seqIds = new HashSet<String>();
		for(String seqId : seqs.values()){
			seqIds.add(seqId);
		}
		for(String seqId : impSeqs){
			List<SeqInfoTab> childSeqs = impDao.getSeqByUpSeqId(seqId);
			for(SeqInfoTab seq : childSeqs){
				if(seqIds.contains(seq.getSeqId())){
					continue;
				}
				seqService.removeById(seq.getSeqId());
			}
			List<JobInfoTab> childJobs = impDao.getJobBySeqId(seqId);
			for(JobInfoTab job : childJobs){
				if(jobIds.contains(job.getJobId())){
					continue;
				}
				jobService.removeById(job.getJobId());
			}
		}
	}
	
	/**
	 * Rewrites each job's references to database IDs and matches it to an existing job by name. It
	 * then deletes and reinserts the matched jobs in one batch and replaces their parameters,
	 * returning the exported-to-database job ID map.
	 */
	private StringMap importJob(Element rootEle, StringMap plans, StringMap ctrs, StringMap tasks, StringMap seqs, 
			StringMap funcs, StringMap domains, StringMap cales, StringMap rets, StringMap indeps, String userId){		
		// Starts from name-matched dependency jobs so nodes can refer to jobs that are not in the
		// file.
		StringMap jobs = loadJobInfo(rootEle);
		
		List<JobInfoTab> jobInfos = new ArrayList<JobInfoTab>();
		List<String> jobIds = new ArrayList<String>();
		List<String> nodeIds = new ArrayList<String>();
		
		Node jobEle = rootEle.selectSingleNode(JobInfoTab.class.getSimpleName());
		if(jobEle == null){
			return jobs;
		}
		List<Node> rows = jobEle.selectNodes("ROW");
		for(Node node : rows){
			JobInfoTab job = (JobInfoTab) deserializeNode(node);			
			String oldId = job.getJobId();
			// Function type "1" is a control job: its function ID is a control ID, and it belongs
			// to a plan. Any other type names a function and belongs to a task, and also to a job
			// flow unless the job flow is "0".
			if("1".equals(job.getFuncType())){//控件作业
				job.setFuncId(ctrs.get(job.getFuncId()));
				if(Validate.isEmpty(job.getFuncId())){
					throw BiException.instance("控件作业["+job.getJobName()+"]程序ID为空,导入失败!");
				}
				job.setPlanId(plans.get(job.getPlanId()));
				if(Validate.isEmpty(job.getPlanId())){
					throw BiException.instance("控件作业["+job.getJobName()+"]所属计划不存在,导入失败!");
				}
			}
			else{
				job.setFuncId(funcs.get(job.getFuncId()));
				if(Validate.isEmpty(job.getFuncId())){
					throw BiException.instance("作业["+job.getJobName()+"]程序ID为空,导入失败!");
				}
				job.setTaskId(tasks.get(job.getTaskId()));
				if(Validate.isEmpty(job.getTaskId())){
					throw BiException.instance("作业["+job.getJobName()+"]所属任务不存在,导入失败!");
				}
				if(!"0".equals(job.getSeqId())){
					job.setSeqId(seqs.get(job.getSeqId()));
					if(Validate.isEmpty(job.getSeqId())){
						throw BiException.instance("作业["+job.getJobName()+"]所属作业流不存在,导入失败!");
					}
				}
			}
			// Domain, calendar, return-code class and dependency IDs are mapped without a check,
			// so an unmatched value is stored as the lookup returns it.
			job.setInitDomain(domains.get(job.getInitDomain()));
			job.setCalenderId(cales.get(job.getCalenderId()));
			job.setClassId(rets.get(job.getClassId()));
			job.setIndepId(indeps.get(job.getIndepId()));
			job.setCreateUser(userId);
			job.setLastModify(DateHelper.getAppDateTime());
			
			// Jobs are matched to existing rows by name, not by ID.
			JobInfoTab dbJob = jobDao.selectTabByName(job.getJobName());
			// A job not yet in the database keeps the ID it had in the file.
			if(dbJob == null){
				dbJob = new JobInfoTab();
				dbJob.setJobId(job.getJobId());
			}
			else if("0".equals(dbJob.getFuncType())){//非控件作业
				if(!job.getTaskId().equals(dbJob.getTaskId())){
					throw BiException.instance("作业名称["+job.getJobName()+"]已在其它任务下存在,更新失败!");
				}
				if(!job.getSeqId().equals(dbJob.getSeqId())){
					throw BiException.instance("作业名称["+job.getJobName()+"]已在其它作业流下存在,更新失败!");
				}
			}
			else{
				if(!job.getPlanId().equals(dbJob.getPlanId())){
					throw BiException.instance("控件作业名称["+job.getJobName()+"]已在其它计划下存在,更新失败!");
				}
			}
			
			// Copies every property except jobId, so an existing row keeps its database ID while
			// taking all other values from the file.
			BeanUtils.copyProperties(job, dbJob, new String[]{"jobId"});
			jobInfos.add(dbJob);
			jobIds.add(dbJob.getJobId());
			
			// The job's node (object type "4") is collected so its event rows can be cleared
			// below.
			String nodeId = impDao.getNodeId("4", dbJob.getJobId());
			nodeIds.add(nodeId);
			
			jobs.put(oldId, dbJob.getJobId());
		}
		// Deleting and then batch-inserting replaces matched jobs. The event source, event
		// dependency and flow relation rows of their nodes are removed so the later sections
		// recreate them.
		jobDao.deleteByIds(jobIds);
		evtSrcDao.deleteBySrcIds(nodeIds);
		evtRelaDao.deleteByDesIds(nodeIds);
		evtFlowRelaDao.deleteAllByDesIds(nodeIds);
		
		imp2Dao.insertJobInfo(jobInfos);
		
		Node paramEle = rootEle.selectSingleNode(JobParam.class.getSimpleName());
		if(paramEle == null){
			return jobs;
		}
		rows = paramEle.selectNodes("ROW");
		List<JobParam> jp = new ArrayList<JobParam>();
		for(Node node : rows){
			JobParam param = (JobParam) deserializeNode(node);
			// Parameters are rewritten to database job IDs. The old parameters of every job in
			// this file are deleted before the batch insert.
			param.setJobId(jobs.get(param.getJobId()));
			jp.add(param);
		}
		jobParamDao.deleteByJobIds(jobIds);
		imp2Dao.insertJobParam(jp);
		
		return jobs;
	}
		
	/**
	 * Inserts environment variables whose name is not in the database yet and leaves existing ones
	 * unchanged; no ID map is kept for them.
	 */
	private void importEnvVar(Element rootEle){
		Node varEle = rootEle.selectSingleNode(EnvVarInfo.class.getSimpleName());
		if(varEle == null){
			return;
		}		
		List<Node> rows = varEle.selectNodes("ROW");
		for(Node node : rows){
			EnvVarInfo var = (EnvVarInfo) deserializeNode(node);
			if(envVarDao.selectExistByName(var.getVarName())){
				continue;
			}
			envVarDao.insert(var);
		}
	}
	
	/**
	 * Saves each organisation through orgService. No later section refers to them by ID, so no map
	 * is returned.
	 */
	private void importOrg(Element rootEle){
		Node orgEle = rootEle.selectSingleNode(SmsOrg.class.getSimpleName());
		if(orgEle == null){
			return;
		}
		List<Node> rows = orgEle.selectNodes("ROW");
		for(Node node : rows){
			orgService.appendOrModify((SmsOrg)deserializeNode(node));
		}		
	}
	
	/**
	 * Saves each domain and maps its exported ID to the ID appendOrModify returns, for use by jobs
	 * and plan nodes.
	 */
	private StringMap importDomain(Element rootEle){
		StringMap domains = new StringMap();
		Node domainEle = rootEle.selectSingleNode(EtlDomainInfo.class.getSimpleName());
		if(domainEle == null){
			return domains;
		}
		List<Node> rows = domainEle.selectNodes("ROW");
		for(Node node : rows){
			EtlDomainInfo domain = (EtlDomainInfo) deserializeNode(node);
			String oldId = domain.getDomainId();
			EtlDomainInfo dbDomain = etlService.appendOrModify(domain);
			domains.put(oldId, dbDomain.getDomainId());
		}
		return domains;
	}
	
	/**
	 * Saves each calendar, deletes its stored date formats, and inserts the file's formats with
	 * new row IDs under the calendar's database ID. The format section is read whenever a calendar
	 * section exists.
	 */
	private StringMap importCaleClass(Element rootEle){
		StringMap cales = new StringMap();
		Node caleEle = rootEle.selectSingleNode(CaleClass.class.getSimpleName());
		if(caleEle == null){
			return cales;
		}
		List<Node> rows = caleEle.selectNodes("ROW");
		for(Node node : rows){
			CaleClass cale = (CaleClass) deserializeNode(node);
			CaleClass dbCale = caleService.appendOrModify(cale);
			
			caleFmtDao.deleteByCaleId(dbCale.getCaleId());
			
			// The map key is taken from the deserialized calendar after appendOrModify has run on
			// it.
			cales.put(cale.getCaleId(), dbCale.getCaleId());
		}
		
		List<Node> fmts = rootEle.selectSingleNode(CaleFmt.class.getSimpleName()).selectNodes("ROW");
		for(Node node : fmts){
			CaleFmt fmt = (CaleFmt) deserializeNode(node);
			fmt.setDateId(null);
			fmt.setCaleId(cales.get(fmt.getCaleId()));
			impDao.insertOrUpdate(fmt);
		}
		return cales;
	}
	
	/**
	 * Saves each return-code class, deletes its codes, and inserts the file's codes with new row
	 * IDs under the class's database ID.
	 */
	private StringMap importRetClass(Element rootEle){
		StringMap rets = new StringMap();
		Node retEle = rootEle.selectSingleNode(RetClass.class.getSimpleName());
		if(retEle == null){
			return rets;
		}
		List<Node> rows = retEle.selectNodes("ROW");
		for(Node node : rows){
			RetClass ret = (RetClass) deserializeNode(node);
			String oldId = ret.getClassId();
			RetClass dbRet = retService.appendOrModify(ret);
			
			retCodeDao.deleteByClassId(dbRet.getClassId());
			
			rets.put(oldId, dbRet.getClassId());
		}
		Node codeEle = rootEle.selectSingleNode(RetCode.class.getSimpleName());
		if(codeEle == null){
			return rets;
		}
		rows = codeEle.selectNodes("ROW");
		for(Node node : rows){
			RetCode code = (RetCode) deserializeNode(node);
			code.setCodeId(null);
			code.setClassId(rets.get(code.getClassId()));						
			impDao.insertOrUpdate(code);
		}
		return rets;
	}
	
	/**
	 * Saves each environment dependency and maps its exported ID to the database ID; jobs use this
	 * map for their dependency field.
	 */
	private StringMap importIndep(Element rootEle){
		StringMap indeps = new StringMap();
		Node indepEle = rootEle.selectSingleNode(EnvIndepInfo.class.getSimpleName());
		if(indepEle == null){
			return indeps;
		}
		List<Node> rows = indepEle.selectNodes("ROW");
		for(Node node : rows){
			EnvIndepInfo indep = (EnvIndepInfo) deserializeNode(node);
			String oldId = indep.getIndepId();
			EnvIndepInfo dbIndep = indepService.appendOrModify(indep);
			indeps.put(oldId, dbIndep.getIndepId());
		}
		return indeps;
	}
	
	/**
	 * Saves each data source and maps its exported ID to the database ID, which functions use for
	 * their data source.
	 */
	private StringMap importDbs(Element rootEle){
		StringMap dbs = new StringMap();
		Node dbsEle = rootEle.selectSingleNode(EnvDbsInfoTab.class.getSimpleName());
		if(dbsEle == null){
			return dbs;
		}
		List<Node> rows = dbsEle.selectNodes("ROW");
		for(Node node : rows){
			EnvDbsInfoTab info = (EnvDbsInfoTab) deserializeNode(node);
			String oldId = info.getDbsId();
			EnvDbsInfoTab dbInfo = dbsService.appendOrModify(info);
			
			EnvDbsParam param = new EnvDbsParam();
			// Only a data source with no status row yet gets one, initialised with its resource
			// total, plus a parameter row keyed by the data source ID. An existing source keeps
			// its status and parameters.
			if(dbsStatDao.selectById(DbsStat.class, dbInfo.getDbsId()) == null){
				dbsStatDao.insertInit(dbInfo.getDbsId(), dbInfo.getResTotal());
				param.setParamId(dbInfo.getDbsId());
				dbsParamDao.insert(param);
			}
			
			dbs.put(oldId, dbInfo.getDbsId());
		}				
		return dbs;
	}
	
	/**
	 * Imports function bags, functions, function parameters, plugs and plug parameters in that
	 * order, each rewritten to the IDs saved before it. It returns the exported-to-database
	 * function ID map.
	 */
	private StringMap importFunc(Element rootEle, StringMap dbs, String userId){
		StringMap bags = new StringMap();
		Node bagEle = rootEle.selectSingleNode(PhjBagTab.class.getSimpleName());
		// An empty list lets the bag loop run zero times when the file has no bag section, and
		// functions are still read.
		List<Node> rows = new ArrayList<>();
		if(bagEle != null){
			rows = bagEle.selectNodes("ROW");
		}
		for(Node node : rows){
			PhjBagTab bag = (PhjBagTab) deserializeNode(node);
			String oldId = bag.getBagId();
			PhjBagTab dbBag = bagService.appendOrModify(bag);
			bags.put(oldId, dbBag.getBagId());
		}
		
		StringMap funcs = new StringMap();
		Node funcEle = rootEle.selectSingleNode(PhjInfoTab.class.getSimpleName());
		if(funcEle == null){
			return funcs;
		}
		rows = funcEle.selectNodes("ROW");
		for(Node node : rows){
			PhjInfoTab func = (PhjInfoTab) deserializeNode(node);
			String oldId = func.getFuncId();
			// Bag and data source IDs are rewritten from the maps before the function is saved.
			func.setBagId(bags.get(func.getBagId()));
			func.setDbsId(dbs.get(func.getDbsId()));
			func.setCreateUser(userId);
			func.setLastModify(DateHelper.getAppDateTime());
			
			PhjInfoTab dbFunc = funcService.appendOrModify(func);
			
			// Clears the function's parameters, plugs and plug parameters so the sections below
			// replace them.
			funcParamDao.deleteById(dbFunc.getFuncId());
			plugParaDao.deleteByFuncId(dbFunc.getFuncId());
			funcPlugDao.deleteByFuncId(dbFunc.getFuncId());
			
			funcs.put(oldId, dbFunc.getFuncId());
		}
		
		Node paramEle = rootEle.selectSingleNode(PhjParaTab.class.getSimpleName());
		if(paramEle == null){
			return funcs;
		}
		rows = paramEle.selectNodes("ROW");
		for(Node node : rows){
			PhjParaTab para = (PhjParaTab) deserializeNode(node);
			// A null ID makes each parameter a new row.
			para.setParamId(null);
			para.setFuncId(funcs.get(para.getFuncId()));						
			impDao.insertOrUpdate(para);
		}
		
		// The plug map is local, and plug parameters are its only users. A missing parameter
		// section ends the method before plugs are read, and a missing plug section skips the plug
		// parameters too.
		StringMap plugs = new StringMap();
		Node plugEle = rootEle.selectSingleNode(FuncPlug.class.getSimpleName());
		if(plugEle == null){
			return funcs;
		}
		rows = plugEle.selectNodes("ROW");
		for(Node node : rows){
			FuncPlug plug = (FuncPlug) deserializeNode(node);
			String oldId = plug.getPlugId();
			plug.setFuncId(funcs.get(plug.getFuncId()));
			funcPlugDao.insert(plug);
			// Maps the exported plug ID to the ID the plug holds after the insert.
			plugs.put(oldId, plug.getPlugId());
		}
		Node plugParaEle = rootEle.selectSingleNode(PlugParam.class.getSimpleName());
		if(plugParaEle == null){
			return funcs;
		}
		rows = plugParaEle.selectNodes("ROW");
		for(Node node : rows){
			PlugParam param = (PlugParam) deserializeNode(node);
			param.setPlugId(plugs.get(param.getPlugId()));
			plugParaDao.insert(param);
		}
		return funcs;
	}
	
	/**
	 * Saves each control, clears its parameters, and reinserts the file's parameters under the
	 * database control ID. Control jobs use the returned map as their function ID.
	 */
	private StringMap importCtrl(Element rootEle){
		StringMap ctrls = new StringMap();
		Node ctrlEle = rootEle.selectSingleNode(CtrlInfo.class.getSimpleName());
		if(ctrlEle == null){
			return ctrls;
		}
		List<Node> rows = ctrlEle.selectNodes("ROW");
		for(Node node : rows){
			CtrlInfo ctrl = (CtrlInfo) deserializeNode(node);
			String oldId = ctrl.getCtrlId();
			CtrlInfo dbCtrl = ctrlService.appendOrModify(ctrl);			
			ctrlParamDao.deleteCtrlParamByCtrlId(dbCtrl.getCtrlId());
			ctrls.put(oldId, dbCtrl.getCtrlId());
		}
		Node paramEle = rootEle.selectSingleNode(CtrlParam.class.getSimpleName());
		if(paramEle == null){
			return ctrls;
		}
		rows = paramEle.selectNodes("ROW");
		for(Node node : rows){
			CtrlParam para = (CtrlParam) deserializeNode(node);
			para.setCtrlId(ctrls.get(para.getCtrlId()));						
			impDao.insertOrUpdate(para);
		}
		return ctrls;
	}
	
	/**
	 * Rewrites each node's object ID to the database ID of its plan, task, job flow or job. It
	 * then replaces the stored nodes with those IDs in one batch and returns a map keyed by
	 * exported node ID.
	 */
	private Map<String, NodeInfoTab> importNode(Element rootEle, StringMap plans, StringMap tasks, StringMap seqs, StringMap jobs){
		// Starts from name-matched database nodes, so entries for dependency nodes hold database
		// rows rather than file rows.
		Map<String, NodeInfoTab> nodes = loadNodeInfo(rootEle);
		
		Node nodeEle = rootEle.selectSingleNode(NodeInfoTab.class.getSimpleName());
		if(nodeEle == null){
			return nodes;
		}
		List<Node> rows = nodeEle.selectNodes("ROW");
		List<com.seltaza.moia.model.control.NodeInfoTab> nodeList = new ArrayList<NodeInfoTab>();
		List<String> oldNodeIds = new ArrayList<String>();
		for(Node nd : rows){
			NodeInfoTab node = (NodeInfoTab) deserializeNode(nd);
			String oldId = node.getNodeId();
			// The object type selects which map rewrites the object ID: "1" plans, "2" tasks, "3"
			// job flows, "4" jobs. Any other type stops the import.
			if("1".equals(node.getObjType())){
				node.setObjId(plans.get(node.getObjId()));
			}
			else if("2".equals(node.getObjType())){
				node.setObjId(tasks.get(node.getObjId()));
			}
			else if("3".equals(node.getObjType())){
				node.setObjId(seqs.get(node.getObjId()));
			}
			else if("4".equals(node.getObjType())){
				node.setObjId(jobs.get(node.getObjId()));
			}
			else{
				throw BiException.instance("节点["+node.getNodeName()+"]对象类型["+node.getObjType()+"]未知,导入失败!");
			}
			if(Validate.isEmpty(node.getObjId())){
				throw BiException.instance("节点["+node.getNodeName()+"]对象ID["+node.getObjId()+"]不存在,导入失败!");
			}
			node.setLastModify(DateHelper.getAppDateTime());
			
			// The node keeps the ID it had in the file, so for imported nodes the map key and the
			// stored node ID are the same.
			nodes.put(oldId, node);
			
			nodeList.add(node);
			oldNodeIds.add(oldId);
		}
		// Rows with those IDs are deleted and the file's nodes are inserted in one batch.
		nodeDao.deleteByIds(oldNodeIds);
		imp2Dao.insertNodeInfo(nodeList);
		
		return nodes;
	}
	
	/**
	 * Replaces events that share a name with the file's events, then inserts the file's data event
	 * sources, event sources and event dependencies under database node IDs.
	 */
	private StringMap importEvtInfo(Element rootEle, Map<String, NodeInfoTab> nodes){
		StringMap evts = new StringMap();
		Node evtEle = rootEle.selectSingleNode(EvtGlobInfo.class.getSimpleName());
		if(evtEle == null){
			return evts;
		}
		List<Node> rows = evtEle.selectNodes("ROW");
		List<EvtGlobInfo> evtGlobInfoList = new ArrayList<EvtGlobInfo>();
		List<String> evtNameList = new ArrayList<String>();
		for(Node node : rows){
			EvtGlobInfo evt = (EvtGlobInfo) deserializeNode(node);
			String oldId = evt.getEvtId();
			evtGlobInfoList.add(evt);
			evtNameList.add(evt.getEvtName());		
			// Event IDs are kept as exported, so this map only records which event IDs the file
			// defines.
			evts.put(oldId, oldId);
		}
		// Existing event data with the same names is deleted before the events are inserted.
		imp2Dao.deleteEvtDataByEvtName(evtNameList);
		imp2Dao.insertEvtGlobInfo(evtGlobInfoList);
		
		Node dataEle = rootEle.selectSingleNode(EvtFileSrc.class.getSimpleName());
		if(dataEle != null){
			rows = dataEle.selectNodes("ROW");	
			List<EvtFileSrc> evtFileSrcList = new ArrayList<EvtFileSrc>();
			for(Node node : rows){
				EvtFileSrc data = (EvtFileSrc) deserializeNode(node);
				// An event ID that the file does not define stops the import.
				data.setEvtId(evts.get(data.getEvtId()));
				if(Validate.isEmpty(data.getEvtId())){
					throw BiException.instance("数据事件产生信息["+data.getDataName()+"]事件ID["+data.getEvtId()+"]不存在,导入失败!");
				}
				evtFileSrcList.add(data);
			}
			imp2Dao.insertEvtFileSrc(evtFileSrcList);
		}		
		
		Node srcEle = rootEle.selectSingleNode(EvtGlobSrc.class.getSimpleName());
		if(srcEle != null){
			rows = srcEle.selectNodes("ROW");
			List<EvtGlobSrc> evtGlobSrcList = new ArrayList<EvtGlobSrc>();
			for(Node node : rows){
				EvtGlobSrc src = (EvtGlobSrc) deserializeNode(node);
				src.setEvtId(evts.get(src.getEvtId()));
				if(Validate.isEmpty(src.getEvtId())){
					throw BiException.instance("对象["+src.getEvtSrcId()+"]产生事件["+src.getEvtId()+"]不存在,导入失败!");
				}
				// The source object is an exported node ID, which is replaced by that node's
				// database ID.
				src.setEvtSrcId(nodes.get(src.getEvtSrcId()).getNodeId());
				if(Validate.isEmpty(src.getEvtSrcId())){
					throw BiException.instance("对象["+src.getEvtSrcId()+"]产生事件["+src.getEvtId()+"]节点不存在,导入失败!");
				}
				evtGlobSrcList.add(src);
			}
			imp2Dao.insertEvtGlobSrc(evtGlobSrcList);
		}
		
		Node rlaEle = rootEle.selectSingleNode(EvtGlobRela.class.getSimpleName());
		if(rlaEle != null){
			rows = rlaEle.selectNodes("ROW");
			List<EvtGlobRela> evtGlobRelaList = new ArrayList<EvtGlobRela>();
			for(Node node : rows){
				EvtGlobRela rla = (EvtGlobRela) deserializeNode(node);
				rla.setEvtId(evts.get(rla.getEvtId()));
				if(Validate.isEmpty(rla.getEvtId())){
					throw BiException.instance("对象["+rla.getEvtDesId()+"]依赖事件["+rla.getEvtId()+"]不存在,导入失败!");
				}
				// The dependent object is likewise an exported node ID replaced by the node's
				// database ID.
				rla.setEvtDesId(nodes.get(rla.getEvtDesId()).getNodeId());
				if(Validate.isEmpty(rla.getEvtDesId())){
					throw BiException.instance("对象["+rla.getEvtDesId()+"]依赖事件["+rla.getEvtId()+"]节点不存在,导入失败!");
				}
				evtGlobRelaList.add(rla);
			}
			imp2Dao.insertEvtGlobRela(evtGlobRelaList);
		}		
		return evts;
	}
	
	/**
	 * Imports flow events, each raised by a node, and then flow dependencies linking an event to a
	 * dependent node. Both ends of a dependency must sit at the same level.
	 */
	private void importFlowEvt(Element rootEle, Map<String, NodeInfoTab> nodes){
		// Flow events that the file only refers to, keyed by exported event ID and left with
		// exported source node IDs.
		Map<String, EvtFlowInfo> fsrcs = loadFsrcInfo(rootEle);
		Map<String, NodeInfoTab> impNodes = new HashMap<String, com.seltaza.moia.model.control.NodeInfoTab>();
		
		Node fsrcEle = rootEle.selectSingleNode(EvtFlowInfo.class.getSimpleName());
		if(fsrcEle != null){
			List<Node> rows = fsrcEle.selectNodes("ROW");
			List<EvtFlowInfo> fsrcList = new ArrayList<EvtFlowInfo>();
			List<String> evtSrcIdList = new ArrayList<String>();
			for(Node node : rows){
				EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
				String oldId = fsrc.getEvtId();
				NodeInfoTab nd = nodes.get(fsrc.getEvtSrcId());
				if(nd == null){
					throw BiException.instance("流程依赖源事件["+fsrc.getEvtId()+"]被对象节点["+fsrc.getEvtSrcId()+"]不存在,导入失败!");
				}
				fsrc.setEvtSrcId(nd.getNodeId());
				fsrcList.add(fsrc);
				
				fsrcs.put(oldId, fsrc);
				evtSrcIdList.add(fsrc.getEvtSrcId());
				// Records the source node under its database ID for the dependency loop below.
				impNodes.put(nd.getNodeId(), nd);
			}
			// Existing flow events of the affected source nodes are deleted before the batch
			// insert.
			evtFlowDao.deleteByEvtSrcIds(evtSrcIdList);
			imp2Dao.insertEvtFlowInfo(fsrcList);			
		}
		
		Node frlaEle = rootEle.selectSingleNode(EvtFlowRela.class.getSimpleName());
		if(frlaEle != null){
			List<Node> rows = frlaEle.selectNodes("ROW");
			List<EvtFlowRela> evtFlowRelaList = new ArrayList<EvtFlowRela>();
			List<String> evtDesIdList = new ArrayList<String>();
			for(Node node : rows){
				EvtFlowRela frla = (EvtFlowRela) deserializeNode(node);
				
				EvtFlowInfo fsrc = fsrcs.get(frla.getEvtId());
				if(fsrc == null){
					throw BiException.instance("流程事件信息["+frla.getEvtId()+"]不存在,依赖导入失败!");
				}
				// If the flow event's source ID is not a key of nodes, as can happen for an
				// imported event whose source ID was already rewritten, impNodes supplies the node
				// by database ID.
				NodeInfoTab srcNode = nodes.get(fsrc.getEvtSrcId());
				if(srcNode == null){
					srcNode = impNodes.get(fsrc.getEvtSrcId());
				}
				else{
					// When the source node is found in nodes, the flow event stored for that node
					// is used instead. If the node has none, fsrc is written with a null event ID
					// and the node's database ID.
					EvtFlowInfo dbFsrc = impDao.getFlowEvtBySrcId(srcNode.getNodeId());
					if(dbFsrc == null){
						fsrc.setEvtId(null);
						fsrc.setEvtSrcId(srcNode.getNodeId());
						impDao.insertOrUpdate(fsrc);
					}
					else{
						fsrc = dbFsrc;
					}
				}
				if(srcNode == null){
					throw BiException.instance("流程事件源节点["+fsrc.getEvtSrcId()+"]不存在,依赖导入失败!");
				}
				
				NodeInfoTab desNode = nodes.get(frla.getEvtDesId());
				if(desNode == null){
					throw BiException.instance("流程依赖节点["+frla.getEvtDesId()+"]不存在,导入失败!");
				}
				
				// Both ends must give the same key from getNodeLevelInfo, that is, sit under the
				// same plan, task and job flow.
				if(!getNodeLevelInfo(srcNode).equals(getNodeLevelInfo(desNode))){
					throw BiException.instance("流程依赖节点["+frla.getEvtDesId()+"]与被依赖节点["+fsrc.getEvtSrcId()+"]不在同一级,导入失败!");
				}
				
				frla.setEvtId(fsrc.getEvtId());
				frla.setEvtDesId(desNode.getNodeId());				
				evtFlowRelaList.add(frla);
				evtDesIdList.add(frla.getEvtDesId());
			}
			// All stored dependencies of the listed dependent nodes are removed so the batch
			// insert replaces them.
			evtFlowRelaDao.deleteAllByDesIds(evtDesIdList);
			imp2Dao.insertEvtFlowRela(evtFlowRelaList);
		}
	}
	
	/**
	 * Builds a key naming the container a node sits in, for comparing dependency ends. A task node
	 * gives its plan ID, or "" if it has no plan node. A job flow gives task ID plus upper job
	 * flow ID: task T1 with upper "0" gives "T10". A non-control job gives task ID plus job flow
	 * ID, so a job in T1 under "0" also gives "T10" and matches. A control job gives its plan ID,
	 * and a plan node cannot be compared.
	 */
	private String getNodeLevelInfo(NodeInfoTab node){
		if("1".equals(node.getObjType())){
			throw BiException.instance("无法解析计划节点["+node.getNodeName()+"]的层级信息!");
		}
		else if("2".equals(node.getObjType())){
			PlanNode pn = impDao.getPlanNode(node.getNodeId());
			return pn == null ? "" : pn.getPlanId();
		}
		else if("3".equals(node.getObjType())){
			SeqInfoTab seq = impDao.getSeqInfo(node.getObjId());
			return seq.getTaskId()+seq.getUpSeqId();
		}
		else if("4".equals(node.getObjType())){
			JobInfoTab job = impDao.getJobInfo(node.getObjId());			
			if("0".equals(job.getFuncType())){//非控件作业
				return job.getTaskId()+job.getSeqId();
			}
			else{
				PlanNode pn = impDao.getPlanNode(node.getNodeId());
				return pn.getPlanId();
			}
		}
		else{
			throw BiException.instance("节点["+node.getNodeName()+"]对象类型["+node.getObjType()+"]未知,导入失败!");
		}
	}
	
	/**
	 * Replaces the task flow diagram rows of each affected task with the file's rows, rewritten to
	 * database task, job flow and node IDs.
	 */
	private void importTaskFlow(Element rootEle, StringMap tasks, StringMap seqs, Map<String, NodeInfoTab> nodes){
		Node fsrcEle = rootEle.selectSingleNode(FlowTaskTab.class.getSimpleName());
		if(fsrcEle == null){
			return;
		}
		List<Node> rows = fsrcEle.selectNodes("ROW");
		List<FlowTaskTab> flowTaskList = new ArrayList<FlowTaskTab>();
		List<String> taskIds = new ArrayList<String>();
		for(Node node : rows){
			FlowTaskTab flow = (FlowTaskTab) deserializeNode(node);
			flow.setTaskId(tasks.get(flow.getTaskId()));
			if(Validate.isEmpty(flow.getTaskId())){
				throw BiException.instance("任务信息["+flow.getTaskId()+"]不存在,导入失败!");
			}
			// "0" is kept as is; other job flow IDs are mapped without a check.
			if(!"0".equals(flow.getSeqId())){
				flow.setSeqId(seqs.get(flow.getSeqId()));				
			}
			NodeInfoTab nd = nodes.get(flow.getObjId());
			if(nd == null){
				throw BiException.instance("流程依节点["+flow.getObjId()+"]不存在,导入失败!");
			}
			flow.setObjId(nd.getNodeId());
			
			flowTaskList.add(flow);
			taskIds.add(flow.getTaskId());
		}
		// Existing flow rows of every listed task are deleted before the batch insert.
		flowTaskDao.deleteByTaskIds(taskIds);		
		imp2Dao.insertFlowTask(flowTaskList);
	}
	
	/**
	 * Saves each user, then links the saved users to roles, plans and tasks that already exist in
	 * the database.
	 */
	private void importUser(Element rootEle) {
		Map<String, UserTab> users = new HashMap<String, UserTab>();		
		Node userEle = rootEle.selectSingleNode("UserTab");
		if(userEle == null){
			return;
		}
		List<Node> rows = userEle.selectNodes("ROW");
		// With no user rows, the role, plan and task links are not read either.
		if(rows == null || rows.size() == 0){
			return;
		}
		for(Node node : rows){
			UserTab user = (UserTab) deserializeNode(node);
			String oldId = user.getUserId();
			UserTab dbUser = userService.appendOrModify(user);
			users.put(oldId, dbUser);
		}
		
		Node userRoleEle = rootEle.selectSingleNode("UserRoleTab");
		if(userRoleEle != null){
			rows = userRoleEle.selectNodes("ROW");			
			for(Node node : rows){
				UserRoleTab userRole = (UserRoleTab) deserializeNode(node);
				
				// Links are resolved by name against the database, and a role, plan or task not
				// found by name skips the row. The user comes from the users saved above, looked
				// up by exported user ID.
				String roleId = impDao.getRoleId(userRole.getRoleName());
				if(Validate.isEmpty(roleId)){
					continue;
				}
				userRole.setRoleId(roleId);				
				UserTab user = users.get(userRole.getUserId());
				userRole.setUserId(user.getUserId());				
				impDao.insertOrUpdate(userRole);
			}
		}
		
		Node userPlanEle = rootEle.selectSingleNode("SysUserPlan");
		if(userPlanEle != null){
			rows = userPlanEle.selectNodes("ROW");			
			for(Node node : rows){
				SysUserPlan userPlan = (SysUserPlan) deserializeNode(node);
				
				String planId = impDao.getPlanId(userPlan.getPlanName());
				if(Validate.isEmpty(planId)){
					continue;
				}				
				userPlan.setPlanId(planId);				
				UserTab user = users.get(userPlan.getUserId());
				userPlan.setUserId(user.getUserId());
				impDao.insertOrUpdate(userPlan);
			}
		}
		
		Node userTaskEle = rootEle.selectSingleNode("SysUserTask");
		if(userTaskEle != null){
			rows = userTaskEle.selectNodes("ROW");			
			for(Node node : rows){
				SysUserTask userTask = (SysUserTask) deserializeNode(node);
				
				String taskId = impDao.getTaskId(userTask.getTaskName());
				if(Validate.isEmpty(taskId)){
					continue;
				}				
				userTask.setTaskId(taskId);				
				UserTab user = users.get(userTask.getUserId());
				userTask.setUserId(user.getUserId());				
				impDao.insertOrUpdate(userTask);
			}
		}
	}
	
	/**
	 * Saves each group, then adds group members found by user name and group rights on plans or
	 * tasks found by name, under the saved group's ID.
	 */
	private void importGroup(Element rootEle) {
		Map<String, Group> groups = new HashMap<String, Group>();		
		Node groupEle = rootEle.selectSingleNode("Group");
		if(groupEle == null){
			return;
		}
		List<Node> rows = groupEle.selectNodes("ROW");
		for(Node node : rows){
			Group group = (Group) deserializeNode(node);
			String oldId = group.getGroupId();
			Group dbGroup = groupService.appendOrModify(group);
			groups.put(oldId, dbGroup);
		}
		
		Node groupUserEle = rootEle.selectSingleNode("GroupUserTab");
		if(groupUserEle != null){
			rows = groupUserEle.selectNodes("ROW");			
			for(Node node : rows){
				GroupUserTab groupUser = (GroupUserTab) deserializeNode(node);				
				
				// A member whose user name is not in the database is skipped.
				String userId = impDao.getUserId(groupUser.getUserName());
				if(Validate.isEmpty(userId)){
					continue;
				}				
				groupUser.setUserId(userId);
				
				Group group = groups.get(groupUser.getGroupId());
				groupUser.setGroupId(group.getGroupId());
				
				impDao.insertOrUpdate(groupUser);
			}
		}
		
		Node groupPowerEle = rootEle.selectSingleNode("GroupPowerTab");
		if(groupPowerEle != null){
			rows = groupPowerEle.selectNodes("ROW");			
			for(Node node : rows){
				GroupPowerTab groupPower = (GroupPowerTab) deserializeNode(node);				
				
				String resId = "";
				// Resource type "1" names a plan; any other value names a task.
				if("1".equals(groupPower.getResType())){
					resId = impDao.getPlanId(groupPower.getResName());
				}
				else{
					resId = impDao.getTaskId(groupPower.getResName());
				}
				if(Validate.isEmpty(resId)){
					continue;
				}				
				groupPower.setResId(resId);
				
				Group group = groups.get(groupPower.getGroupId());
				groupPower.setGroupId(group.getGroupId());
				
				impDao.insertOrUpdate(groupPower);
			}
		}
	}
	
	/**
	 * Maps the exported IDs of tasks in the DepTaskInfo section to database task IDs found by
	 * name. Rows with no database match are left out, so references to them fail later.
	 */
	private StringMap loadTaskInfo(Element rootEle){
		StringMap tasks = new StringMap();
		Node taskEle = rootEle.selectSingleNode("DepTaskInfo");
		if(taskEle != null){
			List<Node> rows = taskEle.selectNodes("ROW");
			for(Node node : rows){
				TskInfoTab task = (TskInfoTab) deserializeNode(node);
				String dbTaskId = impDao.getTaskId(task.getTaskName());
				if(Validate.isNotEmpty(dbTaskId)){
					tasks.put(task.getTaskId(), dbTaskId);
				}
			}
		}
		return tasks;
	}
	
	/**
	 * Maps the exported IDs of job flows in DepSeqInfo to database IDs found by name; unmatched
	 * rows are left out.
	 */
	private StringMap loadSeqInfo(Element rootEle){
		StringMap seqs = new StringMap();
		Node seqEle = rootEle.selectSingleNode("DepSeqInfo");
		if(seqEle != null){
			List<Node> rows = seqEle.selectNodes("ROW");
			for(Node node : rows){
				SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
				String dbSeqId = impDao.getSeqId(seq.getSeqName());
				if(Validate.isNotEmpty(dbSeqId)){
					seqs.put(seq.getSeqId(), dbSeqId);
				}
			}
		}
		return seqs;
	}
	
	/**
	 * Maps the exported IDs of jobs in DepJobInfo to database IDs found by name; unmatched rows
	 * are left out.
	 */
	private StringMap loadJobInfo(Element rootEle){
		StringMap jobs = new StringMap();
		Node nodeEle = rootEle.selectSingleNode("DepJobInfo");
		if(nodeEle != null){
			List<Node> rows = nodeEle.selectNodes("ROW");
			for(Node node : rows){
				JobInfoTab job = (JobInfoTab) deserializeNode(node);
				String dbJobId = impDao.getJobId(job.getJobName());
				if(Validate.isNotEmpty(dbJobId)){
					jobs.put(job.getJobId(), dbJobId);
				}
			}
		}
		return jobs;
	}
	
	/**
	 * Maps exported node IDs in DepNodeInfo to database nodes found by object type and node name.
	 * The value is the database row, not the file row.
	 */
	private Map<String, NodeInfoTab> loadNodeInfo(Element rootEle){
		Map<String, NodeInfoTab> nodes = new HashMap<String, NodeInfoTab>();
		Node nodeEle = rootEle.selectSingleNode("DepNodeInfo");
		if(nodeEle != null){
			List<Node> rows = nodeEle.selectNodes("ROW");
			for(Node node : rows){
				NodeInfoTab nd = (NodeInfoTab) deserializeNode(node);
				NodeInfoTab dbNd = impDao.getNodeByName(nd.getObjType(), nd.getNodeName());
				if(dbNd != null){
					nodes.put(nd.getNodeId(), dbNd);
				}
			}
		}
		return nodes;
	}
	
	/**
	 * Collects the flow events in DepEvtFlowInfo, keyed by exported event ID and left unchanged.
	 */
	private Map<String, EvtFlowInfo> loadFsrcInfo(Element rootEle){
		Map<String, EvtFlowInfo> fsrcs = new HashMap<String, EvtFlowInfo>();
		Node fsrcEle = rootEle.selectSingleNode("DepEvtFlowInfo");
		if(fsrcEle != null){
			List<Node> rows = fsrcEle.selectNodes("ROW");
			for(Node node : rows){
				EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
				fsrcs.put(fsrc.getEvtId(), fsrc);
			}
		}
		return fsrcs;
	}
	
	/**
	 * Builds a model object from a ROW node whose "class" child names the model class, setting
	 * each field from the child element with the same name. Every failure is rethrown as a
	 * BiException.
	 */
	private Object deserializeNode(Node node){
		try{				
			BeanUtilsBean bean = BeanUtilsBean.getInstance();
			String className = node.selectSingleNode("class").getStringValue();
			String modelPackage = PlnInfoTab.class.getPackage().getName() + ".";
			// The class must sit directly in the package of PlnInfoTab. A name like
			// com.seltaza.moia.model.control.PlnVar passes; a name with another dot after the
			// prefix, or outside the package, is refused.
			if(className == null || !className.startsWith(modelPackage)
					|| className.indexOf('.', modelPackage.length()) != -1){
				throw BiException.instance("不支持的对象类型["+className+"]");
			}
			// Loaded without running static initialisers, through the class loader of the model
			// classes.
			Class<?> objClass = Class.forName(className, false, PlnInfoTab.class.getClassLoader());
			Object obj = objClass.newInstance();
			// Only fields declared on the class itself are read, so inherited fields are not
			// filled. A field with no matching child element keeps its default value.
			for(Field f : objClass.getDeclaredFields()){
				if("serialVersionUID".equals(f.getName())){
					continue;
				}
				Node xmlFiled = node.selectSingleNode(f.getName());
				if(xmlFiled == null){
					continue;
				}
				String val = xmlFiled.getStringValue();				
				// BeanUtils converts the text to the property's type, so an int property is set
				// from text such as "12".
				bean.setProperty(obj, f.getName(), val);
			}
			return obj;
		}
		catch(Exception e){
			e.printStackTrace();
			throw BiException.instance("反序列化对象出错："+e.getMessage());
		}
	}
	
	/**
	 * Checks a file without saving anything. It returns "error" and "warns" lists, where errors
	 * mean the file and the requested type disagree or a job flow or job lacks its task or upper
	 * job flow, and warnings flag flow dependencies with unknown ends.
	 */
	public Map<String, List<String>> checkXmlData(String type, String filePath) throws Exception{
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		List<String> error = new ArrayList<String>();		
		List<String> warns = new ArrayList<String>();
		result.put("error", error);
		result.put("warns", warns);
		
		File impFile = new File(filePath);
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = reader.read(new FileInputStream(impFile)); 
		Element rootEle = doc.getRootElement();
		String fileDeployType = rootEle.attributeValue("type");
		// A type mismatch is the only error reported in that case.
		if(!fileDeployType.equals(type)){
			error.add("导入类型与文件类型不匹配!");
			return result;
		}		
		// These types return with no further checks; any other type, such as 7, 8 or 9, goes on to
		// the reference checks.
		if(Validate.isIn(type, "1","2","3","4","5","6","10","11")){
			return result;
		}
		
		// In these maps each imported ID maps to itself because nothing has been saved yet, while
		// dependency entries still map to database IDs.
		StringMap plans = new StringMap();
		Node planEle = rootEle.selectSingleNode(PlnInfoTab.class.getSimpleName());		
		if(planEle != null){
			List<Node> rows = planEle.selectNodes("ROW");
			for(Node node : rows){
				PlnInfoTab plan = (PlnInfoTab) deserializeNode(node);
				plans.put(plan.getPlanId(), plan.getPlanId());
			}
		}		
		StringMap tasks = loadTaskInfo(rootEle);
		Node taskEle = rootEle.selectSingleNode(TskInfoTab.class.getSimpleName());
		if(taskEle != null){
			List<Node> rows = taskEle.selectNodes("ROW");
			for(Node node : rows){
				TskInfoTab task = (TskInfoTab) deserializeNode(node);
				tasks.put(task.getTaskId(), task.getTaskId());
			}
		}
		StringMap seqs = loadSeqInfo(rootEle);
		Node seqEle = rootEle.selectSingleNode(SeqInfoTab.class.getSimpleName());
		if(seqEle != null){
			List<Node> rows = seqEle.selectNodes("ROW");
			for(Node node : rows){
				SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
				seqs.put(seq.getSeqId(), seq.getSeqId());
			}
		}		
		StringMap jobs = loadJobInfo(rootEle);
		Node jobEle = rootEle.selectSingleNode(JobInfoTab.class.getSimpleName());
		if(jobEle != null){
			List<Node> rows = jobEle.selectNodes("ROW");
			for(Node node : rows){
				JobInfoTab job = (JobInfoTab) deserializeNode(node);
				jobs.put(job.getJobId(), job.getJobId());
			}
		}
		Map<String, NodeInfoTab> nodes = loadNodeInfo(rootEle);
		Node nodeEle = rootEle.selectSingleNode(NodeInfoTab.class.getSimpleName());
		if(nodeEle != null){
			List<Node> rows = nodeEle.selectNodes("ROW");
			for(Node node : rows){
				NodeInfoTab nd = (NodeInfoTab) deserializeNode(node);
				if("1".equals(nd.getObjType())){
					nd.setObjId(plans.get(nd.getObjId()));
				}
				else if("2".equals(nd.getObjType())){
					nd.setObjId(tasks.get(nd.getObjId()));
				}
				else if("3".equals(nd.getObjType())){
					nd.setObjId(seqs.get(nd.getObjId()));
				}
				else if("4".equals(nd.getObjType())){
					nd.setObjId(jobs.get(nd.getObjId()));
				}
				else{
					// An unknown object type gets a null ID and is left out of the node map.
					nd.setObjId(null);
				}
				if(Validate.isNotEmpty(nd.getObjId())){
					nodes.put(nd.getNodeId(), nd);
				}
			}
		}
		if(seqEle != null){
			List<Node> rows = seqEle.selectNodes("ROW");
			for(Node node : rows){
				SeqInfoTab seq = (SeqInfoTab) deserializeNode(node);
				if(Validate.isEmpty(tasks.get(seq.getTaskId()))){
					error.add("作业流["+ seq.getSeqName()+"]所属任务缺失!");
				}
				if(Validate.isNotIn(seq.getUpSeqId(), "0") 
						&& Validate.isEmpty(seqs.get(seq.getUpSeqId()))){
					error.add("作业流["+ seq.getSeqName()+"]所属上级作业流缺失!");
				}
			}
		}
		if(jobEle != null){
			List<Node> rows = jobEle.selectNodes("ROW");
			for(Node node : rows){
				JobInfoTab job = (JobInfoTab) deserializeNode(node);
				if(Validate.isEmpty(tasks.get(job.getTaskId()))){
					error.add("作业["+ job.getJobName()+"]所属任务缺失!");
				}
				if(Validate.isNotIn(job.getSeqId(), "0") 
						&& Validate.isEmpty(seqs.get(job.getSeqId()))){
					error.add("作业["+ job.getJobName()+"]所属上级作业流缺失!");
				}
			}
		}
		// Missing owners are reported on their own; the flow checks below run only when there are
		// none.
		if(error.size() > 0){
			return result;
		}
		
		Map<String, EvtFlowInfo> fsrcs = loadFsrcInfo(rootEle);
		Node fsrcEle = rootEle.selectSingleNode(EvtFlowInfo.class.getSimpleName());
		if(fsrcEle != null){
			List<Node> rows = fsrcEle.selectNodes("ROW");
			for(Node node : rows){
				EvtFlowInfo fsrc = (EvtFlowInfo) deserializeNode(node);
				fsrcs.put(fsrc.getEvtId(), fsrc);
			}
		}
		Node frlaEle = rootEle.selectSingleNode(EvtFlowRela.class.getSimpleName());
		if(frlaEle != null){
			List<Node> rows = frlaEle.selectNodes("ROW");
			for(Node node : rows){
				EvtFlowRela frla = (EvtFlowRela) deserializeNode(node);
				
				EvtFlowInfo fsrc = fsrcs.get(frla.getEvtId());
				if(fsrc == null){
					// Flow problems are only warnings here, while importFlowEvt stops with an
					// error when an event or its source or dependent node cannot be found.
					warns.add("流程依赖信息["+frla.getEvtId()+"]依赖事件源信息不存在!");
					continue;
				}
				NodeInfoTab srcNode = nodes.get(fsrc.getEvtSrcId());
				if(srcNode == null){
					warns.add("流程依赖源对象节点["+fsrc.getEvtSrcId()+"]不存在!");
					continue;
				}
				NodeInfoTab desNode = nodes.get(frla.getEvtDesId());
				if(desNode == null){
					warns.add("流程依赖目标对象节点["+frla.getEvtDesId()+"]不存在!");
				}
			}
		}
		return result;
	}	
	/**
	 * 删除指定路径所在目录下的xml文件
	 *@param filePath  文件或目录路径
	 */
	 public static void fileDelete(String filePath){
		// Deletes XML files in the directory of filePath, or in filePath itself when it is a
		// directory. saveXmlData calls it after each import.
		File directory = new File(filePath);// 参数可以是文件或文件夹
		// 如果是一个文件，则取其所在目录
		if (directory.isFile()) {
			// For a file path the directory is the text before the last separator, so
			// /tmp/imp/a.xml becomes /tmp/imp.
			filePath = filePath.substring(0,
					filePath.lastIndexOf(File.separator));
			directory = new File(filePath);
		}
		File[] subs =directory.listFiles();
		if(subs!=null){
			for (int i = 0; i < subs.length; i++) {
				// Matches ".xml" anywhere in the lowercased name, so both a.XML and a.xml.bak are
				// deleted.
				if (subs[i].getName().toLowerCase().indexOf(".xml") != -1) {
					subs[i].delete();
				}
			}
		}
		System.out.println("delete file");
	 }
}
