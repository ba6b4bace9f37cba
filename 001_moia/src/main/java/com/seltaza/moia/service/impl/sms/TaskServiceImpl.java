/*
 * Spring service that manages scheduling tasks and the flow graph inside each one: task
 * parameters, nested job sequences (linked by upSeqId), jobs with their parameters, graph nodes
 * that point at a sequence (objType "3") or a job (objType "4"), flow positions, and flow and
 * global event links between nodes. Most methods are thin pass-throughs to DAOs. Write methods
 * first check that the owning task or sequence exists, then insert or update, then record an
 * operation log entry built from the user id and client IP. Delete methods clear each object's
 * runtime state (status rows, wait, resource and in-process queues, counters) and its event links
 * before its definition rows. Several read methods gather lists into a Map keyed by name for the
 * flow editor and configuration forms.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.sms.CaleClassDaoImpl;
import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.CntSeqDaoImpl;
import com.seltaza.moia.dao.sms.CntTaskDaoImpl;
import com.seltaza.moia.dao.sms.CtrlInfoDaoImpl;
import com.seltaza.moia.dao.sms.EtlDomainDaoImpl;
import com.seltaza.moia.dao.sms.EvtDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtRelaStatDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcDaoImpl;
import com.seltaza.moia.dao.sms.EvtSrcStatDaoImpl;
import com.seltaza.moia.dao.sms.FlowTaskDaoImpl;
import com.seltaza.moia.dao.sms.FuncInfoDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.IndepInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.ProgramBagDaoImpl;
import com.seltaza.moia.dao.sms.ProgramParamDaoImpl;
import com.seltaza.moia.dao.sms.QueDealDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.RetDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusSequenceDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.TskParaDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.control.CaleClass;
import com.seltaza.moia.model.control.CntJob;
import com.seltaza.moia.model.control.CntSeq;
import com.seltaza.moia.model.control.CntTask;
import com.seltaza.moia.model.control.CtrlInfo;
import com.seltaza.moia.model.control.EnvIndepInfo;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtFlowStat;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtRelaStat;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.FlowTask;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PhjPara;
import com.seltaza.moia.model.control.QueDeal;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskInfoTab;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.pageModel.sms.NodePO;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Holds no state of its own apart from the injected DAOs and services. User id and client IP come
 * from a parameter, the session and request, or the request bound to the current thread. Each log
 * call receives them as the pair {userId, ip}.
 */
@Service("taskService")
public class TaskServiceImpl {
	@Autowired
	private NodDaoImpl nodeDao;
	@Autowired
	private CntTaskDaoImpl cntaskDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private TskParaDaoImpl paraDao;
	@Autowired
	private FlowTaskDaoImpl flowTaskDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private EvtFlowInfoDaoImpl fsrcDao;
	@Autowired
	private EvtFlowRelaDaoImpl frlaDao;
	@Autowired
	private EvtFlowStatDaoImpl flowStatDao;
	@Autowired
	private CaleClassDaoImpl caleClassDao;
	@Autowired
	private OperLogServiceImpl operLogService;
	@Autowired
	private EvtDaoImpl evtGlobDao;
	@Autowired
	private EvtSrcDaoImpl evtSrcDao;
	@Autowired
	private EvtRelaDaoImpl evtGlobRelaDao;
	@Autowired
	private OrgDaoImpl orgDAO;
	@Autowired
	private ProgramBagDaoImpl funcBagDAO;
	@Autowired
	private CtrlInfoDaoImpl ctrlDao;
	@Autowired
	private JobInfoDaoImpl jobDao;
	@Autowired
	private JobParamDaoImpl jobParamDao;
	@Autowired
	private EtlDomainDaoImpl domainDao;
	@Autowired
	private RetDaoImpl classDao;
	@Autowired
	private IndepInfoDaoImpl indepDao;
	@Autowired
	private ProgramParamDaoImpl funcParamDao;
	/**
	 * Same type as jobParamDao. removeById deletes through jobParamDao, while the job parameter
	 * methods below read and write through this field.
	 */
	@Autowired
	private JobParamDaoImpl jobparamDao;
	/**
	 * Same type as flowStatDao. deleteEvtFlow removes flow event status rows through this field,
	 * while removeById uses flowStatDao.
	 */
	@Autowired
	private EvtFlowStatDaoImpl evtStatDao;
	@Autowired
	private QueWaitDaoImpl queWaitDao;
	@Autowired
	private QueResDaoImpl queResDao;
	@Autowired
	private QueDealDaoImpl queDealDao;
	/**
	 * Same type as cntaskDao. generTaskCount reads counters through cntaskDao, and removeById
	 * deletes them through this field.
	 */
	@Autowired
	private CntTaskDaoImpl cntTaskDao;
	@Autowired
	private StatusSequenceDaoImpl seqStatDao;
	@Autowired
	private CntSeqDaoImpl cntSeqDao;
	@Autowired
	private EvtRelaStatDaoImpl relaStatDao;
	@Autowired
	private EvtSrcStatDaoImpl srcStatDao;
	@Autowired
	private StatusJobDaoImpl jobStatDao;
	@Autowired
	private CntJobDaoImpl cntJobDao;
	/**
	 * Stores SysUserTask rows that link a user to a task. saveTask adds one row for the creator,
	 * and both delete paths remove the rows for the task.
	 */
	@Autowired
	private UserTaskDaoImpl ruleDao;
	@Autowired
	private FuncInfoDaoImpl funcDao;
	@Autowired
	private PlanFlowServiceImpl planFlowService;
	@Autowired
	private GroupPowerDaoImpl groupPowerDao;
	@Autowired
	private SeqServiceImpl seqService;
	@Autowired
	private JobInfoServiceImpl jobService;
	@Autowired
	private EvtServiceImpl evtService;

	/**
	 * Paging values arrive as strings and go to the DAO unchanged. The session is passed along so
	 * the DAO can use it for the query.
	 */
	public DataGrid datagrid(TskInfo tskinfo, String rows, String page, HttpSession session) {
		return taskDao.datagrid(tskinfo, rows, page, session);

	}

	public boolean checkTaskname(TskInfo tskinfo) {
		return taskDao.checkTaskname(tskinfo);
	}

	/**
	 * Inserts the task first, then links the current user to it with a SysUserTask row, then
	 * writes log type "1". updateTask logs with "2" and the delete paths log with "3".
	 */
	public TskInfo saveTask(TskInfo tskinfo, HttpSession session, HttpServletRequest request) {
		taskDao.insert(tskinfo);
		String userId = ResourceUtil.getCurrentUserId(session);
		SysUserTask rule = new SysUserTask();
		rule.setOperType("2");
		// The task id is read after insert, so the link row carries whatever id the insert left on
		// tskinfo.
		rule.setTaskId(tskinfo.getTaskId());
		rule.setUserId(userId);
		ruleDao.insert(rule);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = { userId, Ipaddr };
		String operContent = new StringBuilder("新增任务,任务名:").append(tskinfo.getTaskName()).toString();
		taskDao.recordLog(operContent, userInfo, "1");
		return tskinfo;
	}

	public boolean checkExistTaskname(TskInfo tskinfo) {
		return taskDao.checkExistTaskname(tskinfo);
	}

	public TskInfo updateTask(TskInfo tskinfo, HttpSession session, HttpServletRequest request) {
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		// Each update stamps the current user into createUser, replacing the value the caller
		// sent.
		tskinfo.setCreateUser(userId);
		taskDao.update(tskinfo);
		String[] userInfo = { userId, Ipaddr };
		// Keeps the task name stored in group power entries of type "2" in step with the renamed
		// task.
		groupPowerDao.updatePowerInfo(tskinfo.getTaskId(), "2", tskinfo.getTaskName());
		String operContent = new StringBuilder("修改任务,任务名:").append(tskinfo.getTaskName()).toString();
		taskDao.recordLog(operContent, userInfo, "2");

		return tskinfo;
	}

	public DataGrid taskparadatagrid(TskPara tskpara, String taskId, String rows, String page) {

		return paraDao.taskparadatagrid(tskpara, taskId, rows, page);
	}

	public TskPara findTskPara(TskPara tskpara) {
		return paraDao.findTskPara(tskpara);
	}

	public TskPara updateTskPara(TskPara tskpara) {
		paraDao.update(tskpara);
		return tskpara;
	}

	public TskPara saveTskPara(TskPara tskpara) {
		paraDao.insert(tskpara);
		return tskpara;
	}

	public TskInfo checkTaskInfo(TskInfo tskinfo) {
		// Returns null when no task has this id. remove relies on that null to skip unknown ids.
		TskInfo s = taskDao.selectById(TskInfo.class, tskinfo.getTaskId());
		return s;
	}

	@Transactional(readOnly = false)
	public void delTskPara(TskPara tskpara) {

		paraDao.delete(tskpara);
	}

	/**
	 * Resolves the user and IP from the session and request, then hands the whole cascade and its
	 * logging to delTaskInfo.
	 */
	@Transactional(readOnly = false)
	public void delTskInfo(TskInfo tskinfo, HttpSession session, HttpServletRequest request) throws SQLException {
		String taskId = tskinfo.getTaskId();
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		delTaskInfo(taskId, userId, Ipaddr);
	}

	/**
	 * Bulk removal keyed only by taskId and writes no log of its own; remove logs once afterwards.
	 * Queues and flow event data go first, then global events per node, then status rows, counters
	 * and parameters, then the node, job and sequence definitions, and the task row last.
	 */
	public void removeById(String taskId) {
		// 队列待处理
		queWaitDao.deleteByTaskId(taskId);
		// 队列处理中
		queDealDao.deleteByTaskId(taskId);
		// 删除事件依赖
		frlaDao.deleteAllByTaskId(taskId);
		// 删除流程事件状态
		flowStatDao.deleteByTaskId(taskId);
		// 删除事件源
		fsrcDao.deleteByTaskId(taskId);
		// 删除流程图
		flowTaskDao.deleteByTaskId(taskId);
		// 删除全局事件
		List<NodInfo> nodes = nodeDao.selectAllByTaskId(taskId);
		// The node list is read before nodeDao.deleteByTaskId runs further down. Global events are
		// removed per node id, so they must be looked up while the nodes still exist.
		for (NodInfo node : nodes) {
			evtService.removeByNodeId(node.getNodeId());
		}
		// 删除作业状态表
		jobStatDao.deleteByTaskId(taskId);
		// 删除作业计数器
		cntJobDao.deleteByTaskId(taskId);
		// 删除作业参数
		jobParamDao.deleteByTaskId(taskId);
		// 删除作业流状态
		seqStatDao.deleteByTaskId(taskId);
		// 删除作业流计数器
		cntSeqDao.deleteByTaskId(taskId);
		// 删除任务计数器
		cntTaskDao.deleteByTaskId(taskId);
		// 删除任务级参数
		paraDao.deleteByTaskId(taskId);
		// 删除用户任务
		ruleDao.deleteByTaskId(taskId);
		// 删除节点信息
		nodeDao.deleteByTaskId(taskId);
		// 删除作业信息
		jobDao.deleteByTaskId(taskId);
		// 删除作业流信息
		seqDao.deleteByTaskId(taskId);
		// 删除任务
		taskDao.deleteById(taskId);

	}

	@Transactional
	public void delTaskInfo(String taskId, String userId, String ipAddr) {
		// Unlike removeById, this path walks the task object by object and logs each deletion as
		// it goes.
		List<TskPara> para = paraDao.findTskPara(taskId);
		if (para.size() > 0) {
			paraDao.deleteList(para);
		}

		// Only top-level sequences are fetched here. removeSeqNode recurses into child sequences,
		// so every nested sequence is reached through its parent.
		List seqInfoList = seqDao.selectTopByTaskId(taskId);

		if (seqInfoList.size() > 0) {
			for (int i = 0; i < seqInfoList.size(); i++) {
				SeqInfo seq = (SeqInfo) seqInfoList.get(i);
				removeSeqNode(seq, userId, ipAddr);
			}
		}

		// After the sequences, each job node of the task goes through deleteJobNode, which clears
		// its runtime state, parameters and events before the node row.
		List nodeInfoList = nodeDao.findJobNodInfoByTaskId(taskId);

		if (nodeInfoList.size() > 0) {
			for (int i = 0; i < nodeInfoList.size(); i++) {
				NodInfo nodeInfo = (NodInfo) nodeInfoList.get(i);
				deleteJobNode(nodeInfo, userId, ipAddr);
			}
		}

		List usertaskList = ruleDao.selectByTaskId(taskId);

		if (usertaskList.size() > 0) {
			ruleDao.deleteList(usertaskList);
		}
		// The task is read only after its dependents are gone, and its name is used in the final
		// log entry.
		TskInfo tskinfo = taskDao.selectById(TskInfo.class, taskId);

		taskDao.delete(tskinfo);

		String[] userInfo = { userId, ipAddr };
		String operContent = new StringBuilder("删除任务,任务名:").append(tskinfo.getTaskName()).toString();
		taskDao.recordLog(operContent, userInfo, "3");

	}

	public boolean checkExistParaName(TskPara tskpara) {
		return paraDao.checkExistParaName(tskpara);
	}

	public boolean checkParaName(TskPara tskpara) {
		return paraDao.checkParaName(tskpara);
	}

	public List<NodInfo> getNodeList() {
		return nodeDao.getNodeList();
	}

	public String getUserId() {

		// Needs a request bound to the current thread. Outside a web request, getRequestAttributes
		// returns null and this line throws a NullPointerException; getIpAddr below has the same
		// requirement.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		HttpSession session = request.getSession();
		String id = ResourceUtil.getCurrentUserId(session);
		return id;
	}

	public String getIpAddr() {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

		String ip = IpUtil.getIpAddr(request);

		return ip;
	}

	public JobInfo getJobByNodId(String nodid) {
		return jobDao.selectByNodeId(nodid);
	}

	/**
	 * Builds the editor data for one graph level of a task, identified by taskId and seqId: global
	 * events, calendar classes, nodes, jobs, flow positions, flow event sources and flow event
	 * links.
	 */
	public Map initData(String taskId, String seqId) {
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("evtGlobInfoList", evtGlobDao.getEvtGlobInfo());
		initDataMap.put("caleClassList", caleClassDao.getCaleClass());
		List<NodePO> nodeList = nodeDao.getNodeSeqListByTaskId(taskId, seqId);
		List<NodePO> jobNodeList = nodeDao.getNodeJobListByTaskId(taskId, seqId);
		if (jobNodeList != null) {
			// Sequence nodes come first, followed by job nodes, in one list. addAll needs
			// getNodeSeqListByTaskId to return a non-null, modifiable list.
			nodeList.addAll(jobNodeList);
		}
		initDataMap.put("nodeList", nodeList);
		initDataMap.put("jobList", jobDao.selectJobPOByUpId(taskId, seqId));
		initDataMap.put("taskFlowList", flowTaskDao.getTaskFlowList(taskId, seqId));
		initDataMap.put("evtInfoList", fsrcDao.getEvtFlowForEvtSrc(taskId, seqId));
		initDataMap.put("evtRelaList", frlaDao.getEvtFlowForEvtRela(taskId, seqId));
		return initDataMap;
	}

	public Map getCaleClasslist() {
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("caleClassList", caleClassDao.getCaleClass());
		return initDataMap;
	}

	/**
	 * Reads the panel for one sequence node: the node itself, its sequence, all global events, the
	 * global events this node produces (looked up by source id) and those it depends on (looked up
	 * by destination id).
	 */
	public Map getSeqForJtopo(Map nod) {
		Map<String, List> initDataMap = new HashMap<String, List>();

		String nodeid = nod.get("nodeId").toString();
		NodInfo node = new NodInfo();
		node.setNodeId(nodeid);
		List<NodInfo> nodeList = new ArrayList<NodInfo>();
		NodePO nodepo = nodeDao.findNodInfoById(node);
		// Copies seven fields from the NodePO view into a fresh NodInfo. All other NodInfo fields
		// keep their defaults.
		NodInfo nodeinfo = new NodInfo();
		nodeinfo.setCreateUser(nodepo.getCreateUser());
		nodeinfo.setNodeId(nodepo.getNodeId());
		nodeinfo.setNodeDesc(nodepo.getNodeDesc());
		nodeinfo.setNodeName(nodepo.getNodeName());
		nodeinfo.setObjId(nodepo.getObjId());
		nodeinfo.setObjType(nodepo.getObjType());
		nodeinfo.setLastModify(nodepo.getLastModify());
		nodeList.add(nodeinfo);
		initDataMap.put("nodeList", nodeList);

		List<SeqInfo> seqList = new ArrayList<SeqInfo>();
		// If no sequence is found for the node, the list holds a single null entry.
		seqList.add(seqDao.selectByNodId(node.getNodeId()));
		initDataMap.put("seqList", seqList);

		initDataMap.put("evtGlobInfoList", evtGlobDao.getEvtGlobInfo());

		initDataMap.put("evtGlobSrcList", evtSrcDao.selectBySrcId(node.getNodeId()));

		initDataMap.put("evtGlobRelaList", evtGlobRelaDao.selectByDesId(node.getNodeId()));
		return initDataMap;
	}

	/**
	 * Same layout as getSeqForJtopo, but for a job node, and it adds the job's parameter list
	 * under "paramList".
	 */
	public Map getJobForJtopo(Map node) {
		Map<String, List> initDataMap = new HashMap<String, List>();
		String nodeid = node.get("nodeId").toString();
		NodInfo nod = new NodInfo();
		nod.setNodeId(nodeid);
		List<NodInfo> nodeList = new ArrayList<NodInfo>();
		NodePO nodepo = nodeDao.findNodInfoById(nod);
		NodInfo nodeinfo = new NodInfo();
		nodeinfo.setCreateUser(nodepo.getCreateUser());
		nodeinfo.setNodeId(nodepo.getNodeId());
		nodeinfo.setNodeDesc(nodepo.getNodeDesc());
		nodeinfo.setNodeName(nodepo.getNodeName());
		nodeinfo.setObjId(nodepo.getObjId());
		nodeinfo.setObjType(nodepo.getObjType());
		nodeinfo.setLastModify(nodepo.getLastModify());
		nodeList.add(nodeinfo);
		initDataMap.put("nodeList", nodeList);

		List<JobInfo> jobList = new ArrayList<JobInfo>();

		jobList.add(jobDao.selectByNodeId(nod.getNodeId()));
		initDataMap.put("jobList", jobList);

		// Requires a job for this node. If selectByNodeId returns null, getJobId throws a
		// NullPointerException here.
		List<JobParam> jobparaList = jobparamDao.selectByJobId(jobList.get(0).getJobId());
		initDataMap.put("paramList", jobparaList);

		initDataMap.put("evtGlobInfoList", evtGlobDao.getEvtGlobInfo());

		initDataMap.put("evtGlobSrcList", evtSrcDao.selectBySrcId(nod.getNodeId()));

		initDataMap.put("evtGlobRelaList", evtGlobRelaDao.selectByDesId(nod.getNodeId()));
		return initDataMap;
	}

	/**
	 * Gathers the option lists for the job configuration form. initJobForNewData builds the same
	 * lists and also adds "ctrlList".
	 */
	public Map initConfTab() {
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("funcBagList", funcBagDAO.selectAllTab());
		initDataMap.put("caleClassList", caleClassDao.getCaleClass());
		initDataMap.put("domainList", domainDao.findDomainList());
		initDataMap.put("classList", classDao.selectAll());
		// A placeholder option goes first so the selector opens on it. DAO rows are appended after
		// it; if the DAO returns null, the list holds only the placeholder.
		List<EnvIndepInfo> result = new ArrayList<EnvIndepInfo>();
		EnvIndepInfo indep = new EnvIndepInfo();
		indep.setIndepId("");
		indep.setIndepName("请选择独立资源");
		result.add(indep);
		List<EnvIndepInfo> indeps = indepDao.selectAll();
		if (indeps != null) {
			result.addAll(indeps);
		}
		initDataMap.put("indepList", result);
		return initDataMap;
	}

	public Map saveSeqInfo(SeqInfo seqInfo, NodInfo nodeinfo, String taskId, String ipAddr) throws Exception {
		// The existence checks use the task id carried on seqInfo, while the node step below
		// receives the taskId argument.
		seqSaveCheck(seqInfo.getTaskId(), seqInfo.getUpSeqId());
		Map<String, List> initDataMap = new HashMap<String, List>();
		String userId = seqInfo.getCreateUser();
		String[] userInfo = { userId, ipAddr };
		seqInfo.setLastModify(DateHelper.getAppDateTime());
		seqInfo.setExtColumn1(0);
		seqInfo.setExtColumn2(0);
		// The insert and its log entry are skipped when the task already has a sequence with this
		// name. Even then, the node is still saved and seqInfo is returned as given.
		if (seqDao.selectByTaskIdAndName(seqInfo.getTaskId(), seqInfo.getSeqName()) == null) {
			seqDao.insert(seqInfo);
			operLogService.appendAddLog("新增作业流：" + seqInfo.getSeqName(), userInfo);
		}

		List<SeqInfo> seqlist = new ArrayList<SeqInfo>();
		seqlist.add(seqInfo);
		initDataMap.put("seqList", seqlist);

		// For objType "3", saveNodeInfo looks up the sequence by task and node name. The node name
		// must equal seqName for that lookup to find the row.
		saveNodeInfo(nodeinfo, ipAddr, taskId);
		List<NodInfo> nodlist = new ArrayList<NodInfo>();
		// The map returns the nodeinfo that was passed in, which now holds the objId and
		// lastModify set by saveNodeInfo, not the re-read node that saveNodeInfo returns.
		nodlist.add(nodeinfo);
		initDataMap.put("nodList", nodlist);

		return initDataMap;
	}

	public Boolean updateSeqInfo(SeqInfo seqInfo, NodInfo nodinfo, String userId, String ipAddr) throws Exception {
		seqUpdateCheck(seqInfo.getTaskId(), seqInfo.getUpSeqId(), seqInfo.getSeqId());
		String[] userInfo = { userId, ipAddr };
		seqInfo.setLastModify(DateHelper.getAppDateTime());
		SeqInfo dbSeq = seqDao.selectById(seqInfo.getSeqId());
		// Spring's BeanUtils.copyProperties copies every matching readable property from seqInfo
		// onto the loaded entity, nulls included. Any field the caller leaves null is cleared in
		// the stored row.
		BeanUtils.copyProperties(seqInfo, dbSeq);
		seqDao.update(dbSeq);
		// A failed log write is printed and ignored, so the node update below still runs.
		try {
			operLogService.appendSetLog("修改作业流：" + seqInfo.getSeqName(), userInfo);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		updateNodeInfo(nodinfo, userId, ipAddr);
		return true;
	}

	public NodInfo saveNodeInfo(NodInfo nodInfo, String ipAddr, String taskId) {
		String userId = nodInfo.getCreateUser();
		String[] userInfo = { userId, ipAddr };
		nodInfo.setLastModify(DateHelper.getAppDateTime());
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		NodInfo nod = new NodInfo();
		// objType "3" is a sequence node. Its objId is replaced with the id of the sequence that
		// has the same name in the task, which saveSeqInfo has just inserted.
		if (nodInfo.getObjType().equals("3")) {
			SeqInfo seq = new SeqInfo();
			seq.setSeqName(nodInfo.getNodeName());
			seq.setTaskId(taskId);
			SeqInfo s = seqDao.selectByTaskIdAndName(seq.getTaskId(), seq.getSeqName());
			nodInfo.setObjId(s.getSeqId()); // 将作业流ID赋值给节点
			nodeDao.insert(nodInfo);
			// The node is re-read by objId and type so the method returns the stored row; its name
			// feeds the log entry.
			nod = nodeDao.findNodInfoByObjId(s.getSeqId(), nodInfo.getObjType());
			operLogService.appendOperLog(operType, "新增流程节点：" + nod.getNodeName(), userInfo);
		} else {
			// For any other type, the caller must already have set objId. saveJobInfo, for
			// example, sets it to the job id with objType "4".
			nodeDao.insert(nodInfo);
			nod = nodeDao.findNodInfoByObjId(nodInfo.getObjId(), nodInfo.getObjType());
			operLogService.appendOperLog(operType, "新增流程节点：" + nod.getNodeName(), userInfo);
		}
		return nod;
	}

	public Boolean updateNodeInfo(NodInfo nodInfo, String userId, String ipAddr) {
		// objId and objType identify the node. Only name, description and lastModify are copied
		// onto the stored row, and the method returns true whenever no exception is thrown.
		NodInfo nod = nodeDao.findNodInfoByObjId(nodInfo.getObjId(), nodInfo.getObjType());
		nod.setNodeDesc(nodInfo.getNodeDesc());
		nod.setNodeName(nodInfo.getNodeName());
		nod.setLastModify(DateHelper.getAppDateTime());
		nodeDao.update(nod);
		return true;
	}

	public List<CaleClass> getCaleClassByJson() {
		return caleClassDao.getCaleClass();
	}

	public String getCaleClass() {
		// Returns the same list as getCaleClassByJson, serialized by Gson into a JSON array
		// string.
		List<CaleClass> caleList = caleClassDao.getCaleClass();
		Gson gson = new Gson();
		String jsonString = gson.toJson(caleList);
		return jsonString;
	}

	public List<EvtGlobInfo> getEvtGlobInfo() {
		return evtGlobDao.getEvtGlobInfo();
	}

	public DataGrid getEvtGlobByRelaIdDatagrid(String relaId, String evtName, int evtType, String rows, String page) {

		return evtGlobDao.getEvtGlobByRelaIdDatagrid(relaId, evtName, evtType, rows, page);
	}

	public DataGrid getEvtGlobBySrcIdDatagrid(String srcid, String evtName, String rows, String page) {

		return evtGlobDao.getEvtGlobBySrcIdDatagrid(srcid, evtName, rows, page);
	}

	public List<EvtGlobSrc> getEvtGlobSrcInfo(NodInfo nod) {
		return evtSrcDao.selectBySrcId(nod.getNodeId());

	}

	public List<EvtGlobRela> getEvtGlobRelaInfo(NodInfo nod) {
		return evtGlobRelaDao.selectByDesId(nod.getNodeId());

	}

	public NodInfo getNodeId(String objId, String objType) {
		NodInfo nod;
		nod = nodeDao.findNodInfoByObjId(objId, objType);
		return nod;
	}

	public List<SmsOrg> getOrg() {
		return orgDAO.selectAll();
	}

	public boolean checkEvtNameForJtopo(EvtGlobInfo evtInfo) {
		return evtGlobDao.checkNameExist(evtInfo.getEvtName());

	}

	public boolean checkNodeName(String seqname) {
		return seqDao.checkNodeName(seqname);
	}

	public boolean checkExistNodeName(String seqname, String seqId) {
		return seqDao.checkExistNodeName(seqname, seqId);
	}

	/**
	 * Creates a new global event and registers the given node as its source, with the batch, org
	 * and date rules and trigger type. The method throws before writing anything if the node does
	 * not exist.
	 */
	public EvtGlobSrc saveEvtGlobSrc(EvtGlobInfo evtInfo, String userId, String ipAddr, Integer batchrule, String orgrule, String daterule, String nodeId, String trigertype) throws Exception {
		if (nodeDao.selectById(NodInfo.class, nodeId) == null) {
			throw new Exception("产生节点不存在");
		}
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		evtGlobDao.insert(evtInfo);

		// The event is read back with findEvtId to obtain its stored id and name; the source row
		// then uses that id.
		EvtGlobInfo evt = evtGlobDao.findEvtId(evtInfo);

		operLogService.appendOperLog(operType, "新增全局事件：" + evt.getEvtName(), userInfo);
		EvtGlobSrc evtsrc = new EvtGlobSrc();

		evtsrc.setBatchRule(batchrule);
		evtsrc.setDateRule(daterule);
		evtsrc.setEvtId(evt.getEvtId());
		evtsrc.setEvtSrcId(nodeId);
		evtsrc.setOrgRule(orgrule);
		evtsrc.setTrigerType(trigertype);
		evtSrcDao.insert(evtsrc);
		// A second log entry names both the event and the source node, reading each back by id.
		operLogService.appendOperLog(operType, "新增全局事件：" + evtGlobDao.getNameById(evtsrc.getEvtId()) + "，全局事件源:" + nodeDao.selectNameById(evtsrc.getEvtSrcId()), userInfo);
		return evtsrc;
	}

	/**
	 * Mirror of saveEvtGlobSrc for the dependency side: the node waits on a newly created global
	 * event. The relation also copies extClumn1 from the stored event.
	 */
	public EvtGlobRela saveEvtGlobRela(EvtGlobInfo evtInfo, String userId, String ipAddr, Integer batchrule, String orgrule, String daterule, String nodeId) throws Exception {
		if (nodeDao.selectById(NodInfo.class, nodeId) == null) {
			throw new Exception("依赖节点不存在");
		}
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		evtGlobDao.insert(evtInfo);
		EvtGlobInfo evt = evtGlobDao.findEvtId(evtInfo);
		operLogService.appendOperLog(operType, "新增全局事件依赖，事件名：" + evt.getEvtName(), userInfo);
		EvtGlobRela evtrela = new EvtGlobRela();
		evtrela.setBatchRule(batchrule);
		evtrela.setDateRule(daterule);
		evtrela.setEvtId(evt.getEvtId());
		evtrela.setEvtDesId(nodeId);
		evtrela.setOrgRule(orgrule);
		evtrela.setExtClumn1(evt.getExtClumn1());
		evtGlobRelaDao.insert(evtrela);
		operLogService.appendOperLog(operType, "新增全局事件依赖，事件名：" + evtGlobDao.getNameById(evtrela.getEvtId()) + "，全局事件依赖对象:" + nodeDao.selectNameById(evtrela.getEvtDesId()), userInfo);
		return evtrela;
	}

	/**
	 * Attaches an event that already exists as a source of another node. evtInfo must already
	 * carry evtId and the source node id, and the node is checked before the insert.
	 */
	public void saveExitEvtGlobSrc(EvtGlobSrc evtInfo, String userId, String ipAddr) throws Exception {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		if (nodeDao.selectById(NodInfo.class, evtInfo.getEvtSrcId()) == null) {
			throw new Exception("产生节点不存在");
		}
		evtSrcDao.insert(evtInfo);
		operLogService.appendOperLog(operType, "保存已存在全局事件源。事件名称：" + evtGlobDao.getNameById(evtInfo.getEvtId()) + "，全局事件依赖对象:" + nodeDao.selectNameById(evtInfo.getEvtSrcId()), userInfo);

	}

	/**
	 * Attaches an existing event as a dependency of a node. The destination node must exist, or
	 * the method throws before the insert.
	 */
	public void saveExitEvtGlobRela(EvtGlobRela evtInfo, String userId, String ipAddr) throws Exception {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		if (nodeDao.selectById(NodInfo.class, evtInfo.getEvtDesId()) == null) {
			throw new Exception("依赖节点不存在");
		}
		evtGlobRelaDao.insert(evtInfo);
		operLogService.appendOperLog(operType, "新增全局事件依赖。全局事件名称：" + evtGlobDao.getNameById(evtInfo.getEvtId()) + "，依赖对象:" + nodeDao.selectNameById(evtInfo.getEvtDesId()), userInfo);

	}

	public void deleteEvtSrc(List<EvtGlobSrc> evtInfoList, List<EvtGlobRela> evtRelaList, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;

		// Either list may be null or empty, and that half is then skipped. Each source is logged
		// with the event and node names before it is deleted.
		if (evtInfoList != null && evtInfoList.size() > 0) {
			for (int i = 0; i < evtInfoList.size(); i++) {
				operLogService.appendOperLog(operType, "删除全局事件。事件名称：" + evtGlobDao.getNameById(evtInfoList.get(i).getEvtId()) + "，全局事件源：" + nodeDao.selectNameById(evtInfoList.get(i).getEvtSrcId()), userInfo);

				evtSrcDao.delete(evtInfoList.get(i));

			}
			evtSrcDao.deleteList(evtInfoList);
		}

		if (evtRelaList != null && evtRelaList.size() > 0) {

			for (int j = 0; j < evtRelaList.size(); j++) {

				// Status rows for this destination node and event are cleared before the relations
				// themselves are removed in bulk further down. A log line is written only when
				// such status rows exist.
				List<EvtRelaStat> relaevt = relaStatDao.findRelaStat(evtRelaList.get(j).getEvtDesId(), evtRelaList.get(j).getEvtId());
				if (relaevt != null && relaevt.size() > 0) {
					operLogService.appendOperLog(operType, "删除全局事件依赖状态。事件名称：" + nodeDao.selectNameById(evtRelaList.get(j).getEvtDesId()) + "，事件依赖对象：" + evtGlobDao.getNameById(evtRelaList.get(j).getEvtId()), userInfo);

				}

				relaStatDao.deleteList(relaevt);
				operLogService.appendOperLog(operType, "删除全局事件依赖。事件名称：" + evtGlobDao.getNameById(evtRelaList.get(j).getEvtId()) + "，全局依赖对象：" + nodeDao.selectNameById(evtRelaList.get(j).getEvtDesId()), userInfo);
			}

			evtGlobRelaDao.deleteList(evtRelaList);
		}
	}

	public Map initList(int jobType, String fcId) {
		Map<String, Object> initDataMap = new HashMap<String, Object>();
		// jobType 0 means a function job: it loads the function and returns its bag id under
		// "bagId". Any other value loads control info under "ctrlInfo". The key differs by type,
		// so the caller reads it according to jobType.
		if (jobType == 0) {
			// 功能
			PhjInfo funcInfo = funcDao.selectById(PhjInfo.class, fcId);
			initDataMap.put("bagId", funcInfo.getPhjBag().getBagId());
		} else {
			// 控制
			initDataMap.put("ctrlInfo", ctrlDao.selectById(CtrlInfo.class, fcId));
		}
		return initDataMap;
	}

	public Map getFuncList(String Bagid) {
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("funcInfoList", funcBagDAO.selectProgramByBagId(Bagid));
		return initDataMap;
	}

	public boolean checkJobName(String jobname) {
		return jobDao.checkJobName(jobname);
	}

	public boolean checkExistJobName(String jobName, JobInfo job) {
		return jobDao.checkExistJobName(jobName, job);
	}

	public NodInfo saveJobInfo(JobInfo job, String ipAddr) throws Exception {
		// Validates the task and parent sequence, inserts the job, creates its node through
		// saveNodeInfo, then copies the function's parameter definitions into job parameters.
		jobSaveCheck(job.getTaskId(), job.getSeqId());
		String[] userInfo = { job.getCreateUser(), ipAddr };
		job.setLastModify(DateHelper.getAppDateTime());
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		jobDao.insert(job);
		operLogService.appendOperLog(operType, "新增作业：" + job.getJobName(), userInfo);
		NodInfo nod = new NodInfo();
		// The node's objId is taken from the job after insert, so it uses the id the insert left
		// on job.
		nod.setObjId(job.getJobId());
		nod.setNodeDesc(job.getJobDesc());
		nod.setNodeName(job.getJobName());
		nod.setObjType("4");
		nod.setCreateUser(job.getCreateUser());
		// The node is saved before the funcType check; a null funcType throws a runtime exception,
		// so the transaction rolls the job and node back.
		nod = saveNodeInfo(nod, ipAddr, job.getTaskId());
		if (job.getFuncType() == null) {
			throw BiException.instance("作业类型不能为空！");
		}

		// Each PhjPara of the job's function becomes one JobParam: paramLevel becomes paramOrder,
		// paramType is converted to a string, and profixDesc starts empty. For example, a function
		// with levels 1 and 2 gives two job parameters with orders 1 and 2.
		List<PhjPara> plist = funcParamDao.findParam(job.getFuncId());
		for (int i = 0; i < plist.size(); i++) {
			PhjPara p = plist.get(i);
			JobParam j = new JobParam();
			j.setJobId(job.getJobId());
			j.setParamName(p.getParamName());
			j.setParamOrder(p.getParamLevel());
			j.setParamProfix(p.getParamProfix());
			j.setParamType(p.getParamType().toString());
			j.setParamVal(p.getParamVal());
			j.setProfixDesc("");
			jobparamDao.insert(j);
		}
		return nod;
	}

	public JobInfo getJobInfo(JobInfo job) {

		// The name lookup covers all tasks. The job is returned only if it belongs to the caller's
		// task; otherwise, or when no job has that name, the result is null.
		JobInfo dbJob = jobDao.selectByName(job.getJobName());
		if (dbJob != null && dbJob.getTaskId().equals(job.getTaskId())) {
			return dbJob;
		}
		return null;
	}

	public void updateJobInfo(JobInfo job, NodInfo nodInfo, String userId, String ipAddr) throws Exception {

		jobUpdateCheck(job.getTaskId(), job.getSeqId(), job.getJobId());
		String[] userInfo = { userId, ipAddr };
		job.setLastModify(DateHelper.getAppDateTime());
		EnumConstants.OperLogType operType = null;
		JobInfo dbJob = jobDao.selectById(job.getJobId());
		// Same copy-then-update pattern as updateSeqInfo, so null fields in job overwrite the
		// stored values. The node's name and description are then updated to match.
		BeanUtils.copyProperties(job, dbJob);
		jobDao.update(dbJob);

		operType = EnumConstants.OperLogType.update;
		operLogService.appendOperLog(operType, "修改作业：" + job.getJobName(), userInfo);
		updateNodeInfo(nodInfo, userId, ipAddr);

	}

	public List<JobParam> getJobPara(JobInfo job) {
		List<JobParam> jp = jobparamDao.selectByJobId(job.getJobId());
		return jp;
	}

	public boolean checkJobParaName(String jobId, String paramName) {
		return jobparamDao.checkJobParaName(jobId, paramName);
	}

	public boolean checkExistJobParaName(String jobId, String paramId, String paramName) {
		return jobparamDao.checkExistJobParaName(jobId, paramId, paramName);
	}

	public JobParam updateJobParaName(JobParam para, String userId, String ipAddr) throws Exception {
		// The whole parameter object is passed to update, not just its name. The job must exist,
		// and its name is read again for the log entry.
		if (!checkJobExist(para.getJobId())) {
			throw new Exception("节点不存在！");
		}
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.update;
		jobparamDao.update(para);
		operLogService.appendOperLog(operType, "更新参数。作业：" + jobDao.selectById(para.getJobId()).getJobName() + "参数名:" + para.getParamName(), userInfo);
		return para;
	}

	public Boolean updateJobParamOrder(JobParam paraUp, JobParam paraDown, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		// Each parameter's order is written exactly as passed in. The method neither computes nor
		// swaps values, so the caller must send the two new positions.
		jobparamDao.updateOrder(paraUp.getParamId(), paraUp.getParamOrder());
		operLogService.appendOperLog(EnumConstants.OperLogType.update, "更新作业参数顺序。作业" + jobDao.selectById(paraUp.getJobId()).getJobName() + "参数" + paraUp.getParamName() + "上调", userInfo);
		jobparamDao.updateOrder(paraDown.getParamId(), paraDown.getParamOrder());
		operLogService.appendOperLog(EnumConstants.OperLogType.update, "更新作业参数顺序。作业" + jobDao.selectById(paraDown.getJobId()).getJobName() + "参数" + paraDown.getParamName() + "下调", userInfo);
		return true;
	}

	public JobParam saveJobParam(JobParam para, String userId, String ipAddr) throws Exception {
		if (!checkJobExist(para.getJobId())) {
			throw new Exception("节点不存在");
		}
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.insert;
		JobInfo j = new JobInfo();
		j.setJobId(para.getJobId());
		// The new parameter goes to the end: with 3 parameters already present it gets order 4.
		// This matches the next free slot only while orders run 1..n without gaps, which
		// deleteJobParam keeps by renumbering.
		List<JobParam> list = jobparamDao.selectByJobId(j.getJobId());
		int n = list.size();
		para.setParamOrder(n + 1);
		jobparamDao.insert(para);
		operLogService.appendOperLog(operType, "作业" + jobDao.selectById(para.getJobId()).getJobName() + "新增参数，参数名:" + para.getParamName(), userInfo);
		return para;
	}

	public Map deleteJobParam(List<JobParam> List1, String userId, String ipAddr) {
		Map<String, List> initDataMap = new HashMap<String, List>();
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		String jobId = "";
		// All entries are taken to belong to one job, whose id comes from the first element. An
		// empty list makes get(0) throw IndexOutOfBoundsException.
		jobId = List1.get(0).getJobId();
		JobInfo job = new JobInfo();
		job.setJobId(jobId);
		// Walks the list from the end and shifts every remaining parameter above the deleted order
		// down by one. With stored orders 1,2,3,4 and a list [2,4]: deleting 4 moves nothing, then
		// deleting 2 moves 3 to 2, leaving 1,2.
		for (int i = List1.size() - 1; i >= 0; i--) {
			JobParam jp = List1.get(i);
			operLogService.appendOperLog(operType, "删除作业参数。作业" + jobDao.selectById(jp.getJobId()).getJobName() + "删除参数：" + jp.getParamName(), userInfo);
			jobparamDao.deleteById(jp.getParamId());
			List<JobParam> jplist = jobparamDao.selectByJobId(jobId);
			for (int m = 0; m < jplist.size(); m++) {
				JobParam jp1 = jplist.get(m);
				// The comparison uses the order carried in the list entry, not a freshly read
				// value. If the list is in ascending order, the reverse walk deletes higher orders
				// first, so lower entries still match their stored positions.
				if (jp1.getParamOrder().intValue() > List1.get(i).getParamOrder().intValue()) {
					jp1.setParamOrder(jp1.getParamOrder().intValue() - 1);
					jobparamDao.updateOrder(jp1.getParamId(), jp1.getParamOrder());
				}
			}
		}
		initDataMap.put("paramList", jobparamDao.selectByJobId(job.getJobId()));
		return initDataMap;
	}

	public void deleteNode(NodInfo nod, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// n is the stored node reloaded by id. The sequence branch deletes by n's objId, while the
		// job branch uses the objId on the nod argument.
		NodInfo n = nodeDao.findNodById(nod);
		if (nod.getObjType().equals("3")) {
			SeqInfo s = new SeqInfo();
			s.setSeqId(n.getObjId());
			operLogService.appendOperLog(operType, "删除作业流：" + n.getNodeName(), userInfo);
			seqDao.delete(s);
			operLogService.appendOperLog(operType, "删除作业流节点：" + n.getNodeId(), userInfo);
			nodeDao.delete(n);
		} else {

			JobInfo j = new JobInfo();
			j.setJobId(nod.getObjId());
			operLogService.appendOperLog(operType, "删除作业：" + n.getNodeName(), userInfo);
			jobDao.delete(j);
			operLogService.appendOperLog(operType, "删除作业节点：" + n.getNodeId(), userInfo);
			nodeDao.delete(n);
		}

	}

	public String saveTaskFlow(String taskId, String upSeqId, List<FlowTask> fts, List<EvtFlowRela> efrs, String userId, String ipAddr) throws Exception {
		// Saves the graph for one level after checking that the task and parent sequence exist.
		// Node positions are upserted first, then flow event links.
		seqSaveCheck(taskId, upSeqId);
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = EnumConstants.OperLogType.insert;
		if (fts != null && fts.size() > 0) {
			for (FlowTask flow : fts) {
				// insertOrUpdate lets the same layout be saved again without duplicating position
				// rows.
				flowTaskDao.insertOrUpdate(flow);
				operLogService.appendOperLog(operType, "新增流程依赖，对象:" + nodeDao.selectNameById(flow.getObjId()), userInfo);
			}
		}
		if (efrs != null && efrs.size() > 0) {
			for (EvtFlowRela efr : efrs) {
				// Each source node has one flow event: it is reused if present, otherwise created.
				// The relation then takes the event's id, read after insert for a new event.
				EvtFlowInfo evt = fsrcDao.getEvtByNodId(efr.getEvtSrcId());
				if (evt == null) {
					evt = new EvtFlowInfo();
					evt.setEvtSrcId(efr.getEvtSrcId());
					fsrcDao.insert(evt);
				}
				efr.setEvtId(evt.getEvtId());
				frlaDao.insertOrUpdate(efr);
				operLogService.appendOperLog(operType, "新增流程依赖，事件目标对象:" + nodeDao.selectNameById(efr.getEvtDesId()), userInfo);
			}
			// Both paths return "true"; failures show up as exceptions instead.
			return "true";
		}
		return "true";

	}

	public void deleteJobParamById(String nodid, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// Logs one line per parameter and then deletes them all in one call. When the node has no
		// parameters, nothing is logged or deleted.
		List<JobParam> paramlist = jobparamDao.selectByNodeId(nodid);
		if (paramlist.size() > 0) {
			for (int i = 0; i < paramlist.size(); i++) {
				operLogService.appendOperLog(operType, "作业" + nodeDao.selectNameById(nodid) + "删除参数：" + paramlist.get(i).getParamName(), userInfo);

			}
			jobparamDao.deleteList(paramlist);
		} else {
			return;
		}

	}

	public void deleteJob(String nodId, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// A node with no job is skipped without a log entry.
		JobInfo j = jobDao.selectByNodeId(nodId);
		if (j != null) {
			operLogService.appendOperLog(operType, "删除作业：" + j.getJobName(), userInfo);
			jobDao.delete(j);
		}
	}

	public void deleteEvtFlow(String nodId, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// 按流程事件源与事件依赖删除
		EvtFlowInfo evt = fsrcDao.getEvtByNodId(nodId);

		if (evt != null) {
			List<EvtFlowRela> relalist = frlaDao.getEvtByEvtId(evt);
			if (relalist != null && relalist.size() > 0) {
				for (int i = 0; i < relalist.size(); i++) {
					operLogService.appendOperLog(operType, "删除流程依赖，事件目标对象:" + nodeDao.selectNameById(relalist.get(i).getEvtDesId()), userInfo);
				}
				frlaDao.deleteList(relalist);
			}

			// Status rows of the event are removed before the event row itself is deleted below.
			List<EvtFlowStat> statlist = evtStatDao.findStatList(evt.getEvtId());
			if (statlist != null && statlist.size() > 0) {
				for (int j = 0; j < statlist.size(); j++) {

				}
				evtStatDao.deleteList(statlist);
			}
			fsrcDao.delete(evt);
		}

		// 按事件目标对象删除流程事件依赖
		List<EvtFlowRela> list1 = frlaDao.selectByDesId(nodId);
		if (list1 != null && list1.size() > 0) {
			for (int m = 0; m < list1.size(); m++) {
				operLogService.appendOperLog(operType, "删除流程事件，事件目标对象:" + nodeDao.selectNameById(list1.get(m).getEvtDesId()), userInfo);
			}

			frlaDao.deleteList(list1);
		}
	}

	public void deleteEvtRelaLine(String evtDesId, String evtSrcId, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// 按流程事件源与事件依赖删除
		EvtFlowRela l = frlaDao.getEvtByEvtId(evtDesId, evtSrcId);

		if (l != null) {
			operLogService.appendOperLog(operType, "删除流程事件，事件目标对象:" + nodeDao.selectNameById(l.getEvtDesId()), userInfo);
			frlaDao.delete(l);
		}
	}

	public void deleteSeq(String nodId, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// A node with no sequence is skipped without a log entry.
		SeqInfo j = seqDao.selectByNodId(nodId);
		if (j != null) {
			operLogService.appendOperLog(operType, "删除作业流：" + j.getSeqName(), userInfo);
			seqDao.delete(j);
		}
	}

	@Transactional(readOnly = false)
	public Boolean removeNodeInfo(Map node, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		String nodeId = node.get("nodeId").toString();
		NodInfo nodeInfo = nodeDao.selectById(NodInfo.class, nodeId);
		// objType "4" is removed as a job through jobService. Any other type is treated as a
		// sequence and removed through seqService. The log entry is written before the removal.
		if (nodeInfo.getObjType().equals("4")) {
			operLogService.appendDelLog("删除作业：" + nodeInfo.getNodeName(), userInfo);
			jobService.removeByNodeId(nodeId);
		} else {
			operLogService.appendDelLog("删除作业流：" + nodeInfo.getNodeName(), userInfo);
			seqService.removeByNodeId(nodeId);
		}
		return true;
	}

	public void deleteJobNode(NodInfo nod, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = null;
		operType = EnumConstants.OperLogType.delete;
		// 作业状态表
		List<StatusJob> jobStatList = jobStatDao.findJobStatus(nod.getNodeId());
		if (jobStatList != null && jobStatList.size() > 0) {
			jobStatDao.deleteList(jobStatList);
		}
		// 作业等待队列
		List<QueWait> queWaitList = queWaitDao.findQueWait(nod.getNodeId());
		if (queWaitList != null && queWaitList.size() > 0) {
			queWaitDao.deleteList(queWaitList);
		}
		// 作业资源队列
		List<QueRes> queResList = queResDao.findQueRes(nod.getNodeId());
		if (queResList != null && queResList.size() > 0) {
			queResDao.deleteList(queResList);
		}
		// 处理中队列
		List<QueDeal> queDealList = queDealDao.findQueDeal(nod.getNodeId());
		if (queDealList != null && queDealList.size() > 0) {
			queDealDao.deleteList(queDealList);
		}
		// 作业计数
		CntJob cntJob = cntJobDao.selectByNodeId(nod.getNodeId());
		if (cntJob != null) {
			cntJobDao.delete(cntJob);
		}

		// Parameters, flow events, global events and the job are all looked up by this node id and
		// removed before the node row is deleted at the end.
		deleteJobParamById(nod.getNodeId(), userId, ipAddr);

		deleteEvtFlow(nod.getNodeId(), userId, ipAddr);

		deleteEvtGlob(nod.getNodeId());

		deleteJob(nod.getNodeId(), userId, ipAddr);

		FlowTask flow = new FlowTask();
		// The placeholder FlowTask is replaced by the lookup result, which is null when the node
		// has no stored position.
		flow = flowTaskDao.findFlow(nod.getNodeId());
		if (flow != null) {
			flowTaskDao.delete(flow);
			operLogService.appendOperLog(operType, "删除作业流：" + flow.getObjId(), userInfo);
		}
		nodeDao.delete(nod);
		operLogService.appendOperLog(operType, "删除作业流节点：" + nod.getNodeName(), userInfo);
	}

	/**
	 * 递归删除下级作业流，再删除本作业流的所有作业
	 * 
	 * @param seq
	 * @param userId
	 * @param ipAddr
	 */
	public void removeSeqNode(SeqInfo seq, String userId, String ipAddr) {
		// Depth-first: with A containing B and B containing C, C's jobs and C go first, then B,
		// then A.
		List<SeqInfo> seqInfoList = seqDao.selectByUpSeqId(seq.getSeqId());
		if (seqInfoList != null && seqInfoList.size() > 0) {
			for (SeqInfo seqItem : seqInfoList) {
				removeSeqNode(seqItem, userId, ipAddr);
			}
		}
		removeSeqAllJob(seq, userId, ipAddr);
	}

	public SeqInfo findSeq(String nodeid) {
		return seqDao.selectByNodId(nodeid);
	}

	public void removeSeqAllJob(SeqInfo seq, String userId, String ipAddr) {
		String[] userInfo = { userId, ipAddr };
		EnumConstants.OperLogType operType = EnumConstants.OperLogType.delete;

		// The jobs inside this sequence go through deleteJobNode before anything else, each with
		// its own runtime state and event links.
		List<NodInfo> list = nodeDao.getAllJobNode(seq);
		if (list != null && list.size() > 0) {
			for (NodInfo n : list) {
				deleteJobNode(n, userId, ipAddr);
			}
		}
		NodInfo nod = nodeDao.selectBySeqId(seq.getSeqId());
		// When the sequence has no node, a message is printed and the node-level cleanup is
		// skipped, but the sequence row is still deleted below.
		if (null == nod) {
			System.out.println("--------------------删除作业流，节点信息为空!seq.name=" + seq.getSeqName() + "----------------------");
		} else {
			// 作业流状态表
			List<StatusSequence> seqStatList = seqStatDao.findStatusSeq(nod.getNodeId());
			if (seqStatList != null && seqStatList.size() > 0) {
				seqStatDao.deleteList(seqStatList);
			}
			// 作业等待队列
			List<QueWait> queWaitList = queWaitDao.findQueWait(nod.getNodeId());
			if (queWaitList != null && queWaitList.size() > 0) {
				queWaitDao.deleteList(queWaitList);
			}
			// 处理中队列
			List<QueDeal> queDealList = queDealDao.findQueDeal(nod.getNodeId());
			if (queDealList != null && queDealList.size() > 0) {
				queDealDao.deleteList(queDealList);
			}
			// 作业流计数器
			CntSeq cntSeq = cntSeqDao.selectByNodeId(nod.getNodeId());
			if (cntSeq != null) {
				cntSeqDao.delete(cntSeq);
			}
			// 流程事件信息
			deleteEvtFlow(nod.getNodeId(), userId, ipAddr);
			// 全局事件和依赖
			deleteEvtGlob(nod.getNodeId());
			// 流程图中该作业流的位置信息
			FlowTask flow = flowTaskDao.findFlow(nod.getNodeId());
			if (flow != null) {
				operLogService.appendOperLog(operType, "删除任务流程图中作业流" + seqDao.selectNameById(flow.getObjId()) + "位置信息", userInfo);
				flowTaskDao.delete(flow);
			}

			operLogService.appendOperLog(operType, "删除作业流节点：" + nod.getNodeName(), userInfo);
			nodeDao.delete(nod);
		}
		// The sequence row is deleted by id only after its jobs and node are gone.
		seqDao.deleteById(seq.getSeqId());
		operLogService.appendOperLog(operType, "删除作业流作业流：" + seq.getSeqName(), userInfo);
	}

	public void deleteEvtGlob(String nodId) {
		// 查询全局事件源
		List<EvtGlobSrc> evtglobList = evtSrcDao.selectBySrcId(nodId);
		if (evtglobList != null && evtglobList.size() > 0) {
			for (EvtGlobSrc globsrc : evtglobList) {
				// When isUniqueEvtGlobSrc returns 1 for the event, the event is removed
				// completely: source status, dependency status, relations and the event row. For
				// any other result the event is kept, and only this node's source rows are deleted
				// after the loop.
				if (evtSrcDao.isUniqueEvtGlobSrc(globsrc.getEvtId()) == 1) {
					// 删除事件源状态表
					srcStatDao.deleteEvtSrcStat(globsrc.getEvtId());
					// 删除依赖状态
					relaStatDao.deleteRelaStatByEvtId(globsrc.getEvtId());
					// 删除全局事件依赖
					evtGlobRelaDao.deleteByEvtId(globsrc.getEvtId());
					// 删除全局事件
					evtGlobDao.deleteById(globsrc.getEvtId());
				}
			}

			// 删除事件源信息
			evtSrcDao.deleteBySrcId(nodId);
		}

		// 删除全局事件依赖相关信息
		// 删除依赖状态
		relaStatDao.deleteRelaStat(nodId);
		// 删除全局事件依赖信息
		evtGlobRelaDao.deleteByDesId(nodId);

	}

	public List<String[]> generTaskCount(int countNum) {
		// Takes the first min(countNum, number of counter rows) entries in the order countTask
		// returns them. With countNum 5: 3 rows give 3 pairs and 10 rows give 5. Each pair holds
		// the task name and the average cost as a string.
		List<CntTask> cntasklist = cntaskDao.countTask();
		int num = 0;
		if (cntasklist.size() > countNum) {
			num = countNum;
		} else {
			num = cntasklist.size();
		}
		List<String[]> taskRunTimeCount = new ArrayList<String[]>();

		for (int i = 0; i < num; i++) {
			CntTask cnt = cntasklist.get(i);
			TskInfo task = taskDao.selectById(TskInfo.class, cnt.getTaskId());
			taskRunTimeCount.add(new String[] { task.getTaskName(), cnt.getAvgCostValue().toString() });
		}
		return taskRunTimeCount;

	}

	public List combobox() {
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// Each row is an Object[] with the task id at index 0 and the name at index 1. A null or
		// empty result gives an empty list.
		List list = taskDao.combobox();
		if ((list != null) && (list.size() > 0)) {
			for (int i = 0; i < list.size(); i++) {
				Object[] objects = (Object[]) list.get(i);
				String taskId = objects[0].toString();
				String taskName = objects[1].toString();
				reList.add(new ComboxOptionBean(taskId, taskName));
			}
			return reList;
		} else {
			return reList;
		}
	}

	public boolean checkTaskInPlan(String taskId) {
		return taskDao.checkTaskInPlan(taskId);
	}

	public Map initCaleClassData() {
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("caleClassList", caleClassDao.getCaleClass());
		return initDataMap;
	}

	public Map initJobForNewData() {
		// Same option lists as initConfTab plus "ctrlList", built for the new-job form.
		Map<String, List> initDataMap = new HashMap<String, List>();
		initDataMap.put("caleClassList", caleClassDao.getCaleClass());
		initDataMap.put("funcBagList", funcBagDAO.selectAllTab());
		initDataMap.put("ctrlList", ctrlDao.findCtrlList());
		initDataMap.put("domainList", domainDao.findDomainList());
		initDataMap.put("classList", classDao.selectAll());
		List<EnvIndepInfo> result = new ArrayList<EnvIndepInfo>();
		EnvIndepInfo indep = new EnvIndepInfo();
		indep.setIndepId("");
		indep.setIndepName("请选择独立资源");
		result.add(indep);
		List<EnvIndepInfo> indeps = indepDao.selectAll();
		if (indeps != null) {
			result.addAll(indeps);
		}
		initDataMap.put("indepList", result);
		return initDataMap;
	}

	public PhjInfo findPhjInfo(String funcId) {
		return funcDao.findPhjInfo(funcId);
	}

	public Json upate(TskInfo tskinfo, HttpSession session, HttpServletRequest request) {
		Json j = new Json();

		try {
			// Rejects the update when checkExistTaskname reports the name taken; otherwise it
			// stamps lastModify and updates. On an exception only the message is set here.
			boolean isexits = checkExistTaskname(tskinfo);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("更新失败！任务名已存在！");
			} else {
				tskinfo.setLastModify(DateHelper.getAppDateTime());
				TskInfo u = updateTask(tskinfo, session, request);
				j.setSuccess(true);
				j.setMsg("更新成功！");
				j.setObj(u);
			}
		} catch (Exception e) {
			j.setMsg("更新失败！未知错误！");
		}
		return j;
	}

	public Json addtaskpara(String paranames, String paraids, String taskId) throws Exception {
		// paranames and paraids are parallel comma lists, and an id of "P" marks a new parameter.
		// For example, names "a,b" with ids "P,12" insert a and rename parameter 12 to b. The
		// first duplicate name returns a failure, and entries before it have already been written.
		String userId = ResourceUtil.getCurrentUserId();
		String Ipaddr = IpUtil.getIpAddr();
		String[] userInfo = { userId, Ipaddr };
		Json j = new Json();
		try {
			String[] paraNames = paranames.split(",");
			// paraIds needs at least as many entries as paraNames, or the loop throws
			// ArrayIndexOutOfBoundsException, which the catch below rethrows.
			String[] paraIds = paraids.split(",");
			Boolean res = false;
			for (int i = 0; i < paraNames.length; i++) {
				String paraName = paraNames[i].toString();
				String paraId = paraIds[i].toString();
				TskPara tskpara = new TskPara();
				if (paraId.equals("P")) {
					tskpara.setParamName(paraName);
					tskpara.setTaskId(taskId);
					boolean isexits = checkParaName(tskpara);
					if (isexits) {
						j.setSuccess(false);
						j.setMsg("保存失败！参数名已存在！");
						return j;
					} else {
						saveTskPara(tskpara);
						EnumConstants.OperLogType operType = EnumConstants.OperLogType.insert;
						operLogService.appendOperLog(operType, "任务" + taskDao.selectNameById(taskId) + "新增参数" + paraName, userInfo);
						res = true;
					}
				} else {
					tskpara.setParamName(paraName);
					tskpara.setParamId(paraId);
					tskpara.setTaskId(taskId);
					boolean isexits = checkExistParaName(tskpara);
					if (isexits) {
						j.setSuccess(false);
						j.setMsg("保存失败！参数名已存在！");
						return j;
					} else {
						updateTskPara(tskpara);
						EnumConstants.OperLogType operType = EnumConstants.OperLogType.update;
						operLogService.appendOperLog(operType, "任务" + taskDao.selectNameById(taskId) + "修改参数" + paraName, userInfo);
						res = true;
					}
				}
			}
			if (res) {
				j.setSuccess(true);
				j.setMsg("保存成功！");
			}
		} catch (Exception e) {
			j.setMsg("保存失败！未知错误！");
			// The message is set and the exception is rethrown, so the caller receives the
			// exception, not this Json.
			throw e;
		}
		return j;
	}

	public Json removetaskpara(String paraids, String taskId) throws Exception {
		Json j = new Json();
		String[] paraIds = paraids.split(",");
		try {
			// Ids with no matching parameter in the task are skipped. Success is set only when at
			// least one parameter is deleted.
			for (int i = 0; i < paraIds.length; i++) {
				String paramId = paraIds[i].toString();
				TskPara tskpara = new TskPara();
				tskpara.setTaskId(taskId);
				tskpara.setParamId(paramId);
				TskPara para = findTskPara(tskpara);
				if (para != null) {
					delTskPara(para);
					j.setSuccess(true);
					j.setMsg("删除成功！");
				}
			}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
			throw e;
		}
		return j;
	}

	public Json remove(String ids, HttpSession session, HttpServletRequest request) throws Exception {
		Json j = new Json();
		String userId = ResourceUtil.getCurrentUserId(session);
		String Ipaddr = IpUtil.getIpAddr(request);
		String[] userInfo = { userId, Ipaddr };
		// Handles ids one at a time. With "t1,t2,t3" where only t2 is used by a plan, t1 is
		// removed, t2 returns a failure and t3 is left alone. Unknown ids are skipped.
		String[] taskIds = ids.split(",");
		try {
			for (int i = 0; i < taskIds.length; i++) {
				String taskId = taskIds[i].toString();
				TskInfo tskinfo = new TskInfo();
				tskinfo.setTaskId(taskId);
				TskInfo task = checkTaskInfo(tskinfo);
				if (task != null) {
					if (!checkTaskInPlan(taskId)) {
						// Uses the bulk removeById cascade and then writes a single log entry of
						// type "3" for the task.
						removeById(taskId);
						taskDao.recordLog("删除任务：" + task.getTaskName(), userInfo, "3");
						j.setSuccess(true);
						j.setMsg("删除成功！");
					} else {
						j.setSuccess(false);
						j.setMsg(task.getTaskName() + "任务已被计划引用！删除失败！");
						return j;
					}
				}
			}
		} catch (Exception e) {
			j.setMsg("删除失败！未知错误！");
			throw e;
		}
		return j;
	}

	public Boolean updateObjectAvbFlag(CommonMonitor cm) {
		return planFlowService.updateObjectAvbFlag(cm);
	}

	private boolean checkTaskExist(String taskId) {
		// Each exists-check treats a null from selectById as absent. The check methods below throw
		// a plain Exception with a message when a check fails.
		if (taskDao.selectById(taskId) == null) {
			return false;
		} else {
			return true;
		}
	}

	private boolean checkSeqExist(String seqId) {
		if (seqDao.selectById(seqId) == null) {
			return false;
		} else {
			return true;
		}
	}

	private boolean checkJobExist(String jobId) {
		if (jobDao.selectById(jobId) == null) {
			return false;
		} else {
			return true;
		}
	}

	private void seqSaveCheck(String taskId, String upSeqId) throws Exception {
		// The task is checked before the parent sequence. An upSeqId of "0" skips the parent
		// check.
		if (!checkTaskExist(taskId)) {
			throw new Exception("任务不存在！");
		}
		if (!"0".equals(upSeqId)) {// 上级作业流不为根节点"0"时则检查是否存在
			if (!checkSeqExist(upSeqId)) {
				throw new Exception("上级作业流不存在！");
			}
		}
	}

	private void seqUpdateCheck(String taskId, String upSeqId, String seqId) throws Exception {
		if (!checkTaskExist(taskId)) {
			throw new Exception("任务不存在！");
		}
		if (!"0".equals(upSeqId)) {// 上级作业流不为根节点"0"时则检查是否存在
			if (!checkSeqExist(upSeqId)) {
				throw new Exception("上级作业流不存在！");
			}
		}
		if (!checkSeqExist(seqId)) {
			throw new Exception("作业流不存在！");
		}
	}

	private void jobSaveCheck(String taskId, String seqId) throws Exception {
		// Same rules as seqSaveCheck, with the job's seqId as the parent sequence.
		if (!checkTaskExist(taskId)) {
			throw new Exception("任务不存在！");
		}
		if (!"0".equals(seqId)) {// 上级作业流不为根节点"0"时则检查是否存在
			if (!checkSeqExist(seqId)) {
				throw new Exception("上级作业流不存在！");
			}
		}
	}

	public void jobUpdateCheck(String taskId, String seqId, String jobId) throws Exception {
		// Adds the job existence check to the jobSaveCheck rules; it is public, while the other
		// check helpers are private.
		if (!checkTaskExist(taskId)) {
			throw new Exception("任务不存在！");
		}
		if (!"0".equals(seqId)) {// 上级作业流不为根节点"0"时则检查是否存在
			if (!checkSeqExist(seqId)) {
				throw new Exception("上级作业流不存在！");
			}
		}
		if (!checkJobExist(jobId)) {
			throw new Exception("作业流不存在！");
		}
	}

	// 事件接口，查看前端事件信息
	public List<EvtSrcStat> searchRleEvtStat(String nodeId, String objDate, String orgCode, int batchNum) {
		// Any exception is printed and replaced by a BiException with a generic message, so
		// callers see only that message.
		try {
			return evtService.searchNodeRelaEvtStat(nodeId, objDate, orgCode, batchNum);
		} catch (Exception e) {
			e.printStackTrace();
			throw BiException.instance("服务器内部错误，请联系管理员！");
		}
	}

	// 增加或更新任务配置
	public TskInfoTab appendOrModify(TskInfoTab task) {
		// Upsert by task name. All properties except taskId are copied, so an existing row keeps
		// its id and a new row gets no id from the input.
		TskInfoTab dbTask = taskDao.selectTabByName(task.getTaskName());
		if (dbTask == null) {
			dbTask = new TskInfoTab();
		}
		BeanUtils.copyProperties(task, dbTask, new String[] { "taskId" });
		taskDao.insertOrUpdate(dbTask);
		return dbTask;
	}

	public String searchIdByName(String taskName) {
		return taskDao.selectIdByName(taskName);
	}

	public String searchRequiredIdByName(String taskName) {
		String taskId = searchIdByName(taskName);
		// Throws a BiException naming the task when no id is found, so callers can use the result
		// without a null check.
		if (Validate.isEmpty(taskId)) {
			throw BiException.instance("任务[" + taskName + "]不存在");
		}
		return taskId;
	}

	public String searchNameById(String taskId) {
		return taskDao.selectNameById(taskId);
	}

	/**
	 * Stand-alone entry point that prints each bracketed token found in a sample string, then the
	 * string with the known tokens replaced.
	 */
	public static void main(String[] args) {
		String text = "1[DATE]2[DATE,公元YY年M月D日]3[DATE,-1D:2M:3Y,YYYY-MM-DD]4[ORGCODE]5[BATCHNUM]6[a]7[b]8[c]";
		// Matches one bracket group with no nested brackets and at most one comma.
		// "[DATE,-1D:2M:3Y,YYYY-MM-DD]" has two commas, so it is never matched and stays as it is.
		Matcher mc = Pattern.compile("\\[[^\\[\\],]*,?[^\\[\\],]*\\]").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (mc.find()) {
			String regx = mc.group();
			System.out.println(regx);
			// Exact tokens are replaced, and continue moves on to the next match.
			if ("[DATE]".equals(regx)) {
				mc.appendReplacement(sb, "日期");
				continue;
			}
			if ("[ORGCODE]".equals(regx)) {
				mc.appendReplacement(sb, "机构号");
				continue;
			}
			if ("[BATCHNUM]".equals(regx)) {
				mc.appendReplacement(sb, "批次号");
				continue;
			}
			// A DATE group whose format holds two to four Ys or a pair of Ms and Ds, such as
			// "[DATE,公元YY年M月D日]", becomes "计算日期". Groups like "[a]" get no appendReplacement, so
			// their text is carried over with the next appended segment.
			if (Pattern.matches("\\[DATE,.*([Y]{2,4}|[MD]{2}).*", regx)) {
				mc.appendReplacement(sb, "计算日期");
			}
		}
		// Copies the input after the last replacement, including any matched groups that were left
		// unreplaced.
		mc.appendTail(sb);
		System.out.println(sb.toString());
	}
}
