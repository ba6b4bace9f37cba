/*
 * Backs the manual control screens for scheduled objects: plans, tasks, job flows and jobs. It
 * checks whether a user may run an operation on an object and builds parameter JSON by merging
 * defined defaults with preset or runtime values. It also rewrites queue entries for "ignore all",
 * clears state and history inside transactions, fetches remote logs, and shifts a plan's batch
 * date across its status tables. Lineage requests start at a root node from
 * searchRelationshipObjByNode and expand one layer at a time through searchBefor/searchAfter,
 * which also attach relation lists to each queried object. Remote log calls drive the shared
 * simcmdService in a fixed order: getInfo, then setSendBody, then sendCmd or logDown.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.CntPlanDaoImpl;
import com.seltaza.moia.dao.sms.CntSeqDaoImpl;
import com.seltaza.moia.dao.sms.CntTaskDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.JobParamExecDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanParamDaoImpl;
import com.seltaza.moia.dao.sms.PlanParamExecDaoImpl;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.dao.sms.PresetParamDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SendCmdDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.TaskParamExecDaoImpl;
import com.seltaza.moia.dao.sms.TimePlanDaoImpl;
import com.seltaza.moia.model.control.CntJob;
import com.seltaza.moia.model.control.CntPlan;
import com.seltaza.moia.model.control.CntSeq;
import com.seltaza.moia.model.control.CntTask;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.model.control.TimePlan;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.BloodObj;
import com.seltaza.moia.pageModel.BloodRla;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.NodeStat;
import com.seltaza.moia.pageModel.sms.PndPO;
import com.seltaza.moia.validate.Validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 下发命令通用功能Service类
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Service("cmdService")
public class SendCmdServiceImpl {
	public static final Logger logger = LogManager.getLogger(SendCmdServiceImpl.class);

	// Main data access object: most name, status, permission and existence lookups, deletes and
	// raw SQL updates in this class go through it.
	@Autowired
	private SendCmdDaoImpl cmdDao;

	@Autowired
	private JobInfoDaoImpl jobInfoDaoImpl;

	@Autowired
	private JobParamDaoImpl jobPDaoImpl;

	@Autowired
	private OperLogServiceImpl logService;

	@Autowired
	private TimePlanDaoImpl timePlanDao;

	@Autowired
	private PndDaoImpl pndDaoImpl;

	@Autowired
	private QueWaitDaoImpl queWaitDao;

	@Autowired
	private PresetParamDaoImpl presetParamDao;

	@Autowired
	private PlanParamExecDaoImpl planParamExecDao;

	@Autowired
	private TaskParamExecDaoImpl taskParamExecDao;

	@Autowired
	private JobParamExecDaoImpl jobParamExecDao;

	@Autowired
	private PlanParamDaoImpl planParamDao;

	@Autowired
	private PlanNodeParamDaoImpl planNodeParamDao;

	@Autowired
	private NodeServiceImpl nodeService;

	@Autowired
	private EvtServiceImpl evtService;

	// Holds per-command state between calls, so callers here always run getInfo, then setSendBody,
	// then sendCmd or logDown, in that order, within one method.
	@Autowired
	private SimpleCmdServiceImpl simcmdService;

	@Autowired
	private CntPlanDaoImpl cntPlanDao;

	@Autowired
	private CntTaskDaoImpl cntTaskDao;

	@Autowired
	private CntSeqDaoImpl cntSeqDao;

	@Autowired
	private CntJobDaoImpl cntJobDao;
	
	@Autowired
	private PlanDaoImpl planInfoDao;
	
	@Autowired
	private StatusJobDaoImpl jobStatDao;
	

	/**
	 * 检测作业是否挂件作业
	 */
	public boolean checkJobIsWidget(String jobId){
		JobInfo job = cmdDao.getJobInfo(jobId);
		// Only a funcType of exactly "0" counts as an ordinary job; any other value, including
		// null, is reported as a widget job.
		if ("0".equals(job.getFuncType())) {
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 查询作业父对象信息
	 * 
	 * @param parentType
	 * @param parentId
	 * @param taskInstNum
	 * @return 返回内容[作业父对象路径+"|"+作业父对象状态+"|"+作业父对象中文状态]
	 */
	public String queryJobParentStat(String parentType, String parentId, String taskInstNum) {
		// Only parentType "1" is treated as a task parent; every other value queries the job flow
		// status instead.
		if ("1".equals(parentType)) {// 任务作业
			return cmdDao.getTaskStat(parentId, taskInstNum);
		} else {
			return cmdDao.getSeqStat(parentId, taskInstNum);
		}
	}

	/**
	 * 查询参数模板生成参数格式
	 * 
	 * @param objType
	 * @param objId
	 * @param nodeId
	 * @return
	 */
	public String queryNodeParamJson(String objType, String objId, String nodeId) {
		// The element type of the list depends on objType (plan params, plan node params or job
		// params), so names and values are read reflectively through getParamName/getParamVal
		// rather than through a shared type.
		List<?> params = queryNodeParams(objType, objId, nodeId);
		StringBuffer sb = new StringBuffer();
		String n = "";
		String v = "";
		for (Object p : params) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			try {
				n = p.getClass().getMethod("getParamName").invoke(p).toString();
				v = p.getClass().getMethod("getParamVal").invoke(p).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Builds a JavaScript-style literal with single quotes, e.g. two params a=1 and b=2
			// give [{paramName:'a',paramVal:'1'},{paramName:'b',paramVal:'2'}]; an empty list
			// gives "[]".
			sb.append("{" + "paramName:'" + n + "',paramVal:'" + v + "'}");
		}
		return "[" + sb.toString() + "]";
	}

	/**
	 * 查询预设参数json字符串
	 * 
	 * @param objType
	 * @param objId
	 * @param objStat
	 * @param nodeId
	 * @param taskNodeId
	 * @param instNum
	 * @param planInstNum
	 * @return
	 */
	public String queryPresetParamJson(String objType, String objId, String objStat, String nodeId,
			String taskNodeId, String instNum, String planInstNum) {
		Map<String, String> preMap = new HashMap<String, String>();
		// Preset or runtime values are collected first into a name-to-value map; if a name appears
		// twice, the later entry wins.
		List<?> preList = queryPresetParams(objStat, objType, nodeId, taskNodeId, instNum, planInstNum);
		if (preList != null) {
			for (Object preset : preList) {
				String n = "";
				String v = "";
				try {
					n = preset.getClass().getMethod("getParamName").invoke(preset).toString();
					v = preset.getClass().getMethod("getParamVal").invoke(preset).toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				preMap.put(n, v);
			}
		}
		// Definitions are looked up by taskNodeId, and only names present in the definitions are
		// emitted; preset names with no definition are dropped.
		List<?> defList = queryNodeParams(objType, objId, taskNodeId);
		StringBuffer sb = new StringBuffer("");
		if (defList != null) {
			for (Object para : defList) {
				String name = "";
				String value = "";
				String defaultVal = "";
				try {
					name = para.getClass().getMethod("getParamName").invoke(para).toString();
					defaultVal = para.getClass().getMethod("getParamVal").invoke(para).toString();
					// A definition a=1 with a preset a=5 emits paramVal '5' and defaultVal '1';
					// with no preset, or an empty one, it emits '1' for both.
					value = preMap.get(name);
					if (Validate.isEmpty(value)) {
						value = defaultVal;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append("{" + "paramName:'" + name + "',paramVal:'" + value + "',defaultVal:'" + defaultVal + "'}");
			}
		}
		return "[" + sb.toString() + "]";
	}

	/**
	 * 根据类型查询不同的参数列表
	 * 
	 * @param objType
	 * @param objId
	 * @param nodeId
	 * @return
	 */
	public List<?> queryNodeParams(String objType, String objId, String nodeId) {
		List<?> params;
		// objType must be numeric here; a non-numeric value throws NumberFormatException from
		// parseInt.
		EnumConstants.MonitorSrcType type = EnumUtil.findEnumByValue(Integer.parseInt(objType),
				EnumConstants.MonitorSrcType.class);
		// Plans are keyed by objId and tasks by the node id; every other type (flow or job) is
		// read as job parameters by objId.
		if (type == EnumConstants.MonitorSrcType.plan) {
			params = planParamDao.selectByPlanId(objId);
		} else if (type == EnumConstants.MonitorSrcType.task) {
			params = planNodeParamDao.selectByNodeId(nodeId);
		} else {
			params = jobPDaoImpl.selectByJobId(objId);
		}
		return params;
	}

	/**
	 * 根据类型查询不同的预设参数值
	 * 
	 * @param objStat
	 * @param objType
	 * @param nodeId
	 * @param taskNodeId
	 * @param instNum
	 * @param planInstNum
	 * @return
	 */
	public List<?> queryPresetParams(String objStat, String objType, String nodeId, String taskNodeId, String instNum,
			String planInstNum) {
		List<?> list = null;
		// A status below 1 reads the preset table by plan instance, task node and node. Any
		// started status reads the execution-time table for that type, keyed by node and instance
		// number. An empty objStat throws NumberFormatException.
		if (Integer.parseInt(objStat) < 1) {
			list = presetParamDao.selectPresetPara(planInstNum, taskNodeId, nodeId);
		} else {
			// Type codes: "0" plan, "1" task; any other code reads job execution parameters.
			if ("0".equals(objType)) {
				list = planParamExecDao.selectPlanParamExec(nodeId, instNum);
			} else if ("1".equals(objType)) {
				list = taskParamExecDao.selectTaskParamExec(nodeId, instNum);
			} else {
				list = jobParamExecDao.selectJobParamExec(nodeId, instNum);
			}
		}
		return list;
	}

	/**
	 * 获得服务节点列表
	 * 
	 * @return
	 */
	public List<PndPO> queryPnodes() {
		return pndDaoImpl.selectAllNormalPndPO();
	}

	// Returns {Boolean, message}. The object must exist, the user must hold control type "2" on
	// the plan, and the status must lie in 8001–8005 or 5001–5006.
	public Object[] validateChoseRedo(String userId, String planId, String objType, String objId, String objStat) {
		if (this.checkObjExist(objType, objId)) {
			// An empty status is taken as 0, which always falls outside the accepted ranges, so
			// the request is rejected after the permission check.
			int stat = "".equals(objStat) ? 0 : Integer.valueOf(objStat);
			// checkObjRule takes the plan id as its object id; only the result "2" grants control.
			String operType = this.checkObjRule(planId, userId);
			if (!operType.equals("2")) {
				return new Object[] { false, "你没有自定义重做对象控制权限！" };
			} else if ((stat >= 8001 && stat <= 8005) || (stat >= 5001 && stat <= 5006)) {
				return new Object[] { true, "验证通过！" };
			} else {
				return new Object[] { false, "自定义重做对象未处于成功或失败状态！" };
			}
		} else {
			return new Object[] { false, "未找到该自定义重做对象！" };
		}
	}

	public Object[] validatePresetPara(String userId, String planId, String objType, String objId, String objStat) {
		// keyStr is the Chinese label for objType and is only used in the generic status message
		// below.
		String keyStr = this.getObjTypeStr(objType);
		// Job flows are refused before the existence check, so no lookup is made for them.
		if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.seq) {
			return new Object[] { false, "不能对作业流进行预设参数操作." };
		} else if (this.checkObjExist(objType, objId)) {
			int stat = "".equals(objStat) ? 0 : Integer.valueOf(objStat);
			String operType = this.checkObjRule(planId, userId);
			// For plans, the status range 1–1003 is checked before permission, so an unstarted
			// plan (status 0) is rejected even for a user with control. Tasks and jobs with status
			// 0 pass.
			if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan
					&& (stat < 1 || stat > 1003)) {
				return new Object[] { false, "只能对待处理/待分配/待执行状态的计划预设参数." };
			} else if (!operType.equals("2")) {
				return new Object[] { false, "没有计划控制权限." };
			} else if (stat > 1003) {
				return new Object[] { false, keyStr + "不是未运行或待处理状态." };
			} else {
				return new Object[] { true, "验证通过." };
			}
		} else {
			return new Object[] { false, "未找到该预设参数对象！" };
		}
	}

	public Object[] validateRelationReset(String userId, String planId, String objType, String objId, String objStat) {
		// Plans and tasks are refused outright; only flows and jobs can reach the existence,
		// permission and status-range checks.
		if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.plan) {
			return new Object[] { false, "不能对计划进行依赖链重做操作！" };
		} else if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class) == EnumConstants.MonitorSrcType.task) {
			return new Object[] { false, "不能对任务进行依赖链重做操作！" };
		} else if (this.checkObjExist(objType, objId)) {
			int stat = "".equals(objStat) ? 0 : Integer.valueOf(objStat);
			String operType = this.checkObjRule(planId, userId);
			if (!operType.equals("2")) {
				return new Object[] { false, "你没有计划控制权限！" };
			} else if ((stat >= 8001 && stat <= 8005) || (stat >= 5001 && stat <= 5006)) {
				return new Object[] { true, "验证通过！" };
			} else {
				return new Object[] { false, "父对象未处于成功或失败状态！" };
			}
		} else {
			return new Object[] { false, "未找到该依赖链重做对象！" };
		}
	}

	public Object[] validateIgnoreAll(String userId, String planId, String objType, String objId, String objStat) {
		if (this.checkObjExist(objType, objId)) {
			int stat = "".equals(objStat) ? 0 : Integer.valueOf(objStat);
			String operType = this.checkObjRule(planId, userId);
			if (!operType.equals("2")) {
				return new Object[] { false, "你没有计划控制权限！" };
			} else if (stat <= 0) {
				return new Object[] { false, "对象未被执行！" };
			} else {
				return new Object[] { true, "验证通过！" };
			}
		} else {
			return new Object[] { false, "未找到该调度对象！" };
		}
	}

	// Each row needs nodeId, insNum, objType and objId. For each row that has a waiting-queue
	// entry, that entry is overwritten and an operation log line is written.
	@Transactional
	public boolean ignoreAll(List<Map<String, String>> rows) {
		for (Map<String, String> row : rows) {
			try {
				QueWait que = new QueWait();
				que = queWaitDao.findQueWait(row.get("nodeId"), row.get("insNum"));
				// Rows without a waiting-queue entry are skipped silently and are not logged.
				if (que != null) {
					que.setNodeId(row.get("nodeId"));
					que.setInstNum(row.get("insNum"));
					// The start time and both event flags are set to these fixed values before the
					// entry is saved through updateQueWait.
					que.setStartTime("000000");
					que.setEvtFlowFlag("1");
					que.setEvtGlobFlag("1");
					updateQueWait(que);
					// The log entry is written only after the queue update returns, using the
					// object's name and type label.
					String objName = getObjName(row.get("objType"), row.get("objId"));
					String operContent = getObjTypeStr(row.get("objType")) + objName + "发送忽略所有命令";
					logService.appendOperLog(EnumConstants.OperLogType.manual, operContent);
				}
			} catch (Exception e) {
				// The first failing row stops the loop and false is returned; rows after it are
				// not processed.
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询作业类型 0：普通作业；1：挂件作业
	 * 
	 * @param id
	 * @return
	 */
	public String getJobType(String id) {
		// The JobInfo returned by selectById is dereferenced directly to read funcType.
		return jobInfoDaoImpl.selectById(JobInfo.class, id).getFuncType();
	}

	/**
	 * 查询对象名称
	 * 
	 * @param objType
	 * @param objId
	 * @return
	 */
	public String getObjName(String objType, String objId) {
		// Codes "0"–"3" map to plan, task, flow and job names; any other code returns null.
		if ("0".equals(objType)) {
			return getPlanName(objId);
		} else if ("1".equals(objType)) {
			return getTaskName(objId);
		} else if ("2".equals(objType)) {
			return getSeqName(objId);
		} else if ("3".equals(objType)) {
			return getJobName(objId);
		}
		return null;
	}

	// Same code mapping as getObjName, returning the Chinese type label; unknown codes return
	// null. ignoreAll and clearHistory build their log text from it.
	public String getObjTypeStr(String objType) {
		if ("0".equals(objType)) {
			return "计划";
		} else if ("1".equals(objType)) {
			return "任务";
		} else if ("2".equals(objType)) {
			return "作业流";
		} else if ("3".equals(objType)) {
			return "作业";
		}
		return null;
	}

	public String getPlanName(String id) {
		return cmdDao.getPlanName(id);
	}

	public String getTaskName(String id) {
		return cmdDao.getTaskName(id);
	}

	public String getJobName(String id) {
		return cmdDao.getJobName(id);
	}

	public String getSeqName(String id) {
		return cmdDao.getSeqName(id);
	}

	// Argument order is object id, then user id; the validators pass the plan id as the object.
	public String checkObjRule(String objId, String userId) {
		return cmdDao.checkObjRule(objId, userId);
	}

	public String checkPnodeAvbFlag(String objId) {
		return cmdDao.checkPnodeAvbFlag(objId);
	}

	public String checkJobAvbFlag(String objId) {
		return cmdDao.checkJobAvbFlag(objId);
	}

	public String checkSeqAvbFlag(String objId) {
		return cmdDao.checkSeqAvbFlag(objId);
	}

	// Takes a query string to run. It is separate from checkObjExist, which is keyed by type and
	// id.
	public Boolean checkObjExit(String hql) {
		return cmdDao.checkObjExit(hql);
	}

	public boolean checkObjExist(String objType, String objId) {
		return cmdDao.checkObjExist(objType, objId);
	}

	public String getPnodeId() {
		return cmdDao.getPnodeId();
	}

	public void updateTaskUnDo(StatusTask stask) {
		cmdDao.updateTaskUnDo(stask);
	}

	public void updateQueWait(QueWait wait) {
		cmdDao.updateQueWait(wait);
	}

	public void updateQueRes(QueRes res) {
		cmdDao.updateQueRes(res);
	}

	public void updateSeqInfo(SeqInfo seq) {
		cmdDao.updateSeqInfo(seq);
	}

	public void updateJobInfo(JobInfo job) {
		cmdDao.updateJobInfo(job);
	}

	public String getJobStat(String nodeid, String instnum) {
		return cmdDao.getJobStat(nodeid, instnum);
	}

	public String getPlanDetailStat(String nodeid, String instnum) {
		return cmdDao.getPlanDetailStat(nodeid, instnum);
	}

	public String getTaskDetailStat(String nodeid, String instnum) {
		return cmdDao.getTaskDetailStat(nodeid, instnum);
	}

	public String getSeqDetailStat(String nodeid, String instnum) {
		return cmdDao.getSeqDetailStat(nodeid, instnum);
	}

	public String getJobDetailStat(String nodeid, String instnum) {
		return cmdDao.getJobDetailStat(nodeid, instnum);
	}

	public boolean updatePlanStatWarnFlag(String nodeId, String instNum) {
		return cmdDao.updatePlanStatWarnFlag(nodeId, instNum);
	}

	/**
	 * 查找时间计划配置信息
	 * 
	 * @param planId
	 * @param orgCode
	 * @return
	 */
	public TimePlan findTimePlan(String planId, String orgCode) {
		return timePlanDao.findTimePlan(planId, orgCode);
	}

	/**
	 * 保存时间配置计划信息
	 * 
	 * @param timePlan
	 * @return
	 */
	public TimePlan saveTimePlan(TimePlan timePlan) {
		timePlanDao.insert(timePlan);
		return timePlan;
	}

	/**
	 * 更新时间配置计划信息
	 * 
	 * @param timePlan
	 * @return
	 */
	public TimePlan updateTimePlan(TimePlan timePlan) {
		timePlanDao.update(timePlan);
		return timePlan;
	}

	public Map<String, Object> searchRelationshipObjByNode(String nodeId, String instNum, int level) {
		// Returns a map with "root", "befors" (upstream layers) and "afters" (downstream layers).
		// Each layer is a list of BloodObj one hop further from the root. A level below 1 expands
		// until a layer comes back empty.
		logger.debug("in bloodRelationship:" + nodeId + "," + instNum + "," + level);
		Map<String, Object> result = new HashMap<String, Object>();
		NodeInfoTab node = nodeService.searchById(nodeId);
		if (node == null) {
			// An unknown node id aborts the whole search with a BiException.
			throw BiException.instance("节点[" + nodeId + "]不存在!");
		}
		BloodObj root = searchBloodByFlow(node, instNum);
		// With a zero status the root has no instance of its own, so its main keys come from the
		// parent task or flow instance instead.
		if (root.getObjStat() == 0) {// 如果未运行，主键没有实例，查询父对象实例节点
			String parentType = "1";
			// Node types "3" and "4" are looked up with parent type "2" (flow); all other types
			// use "1" (task).
			if (Validate.isIn(root.getObjType(), "3", "4")) {// 如果是作业
				parentType = "2";// 查询父对象为作业流
			}
			String parentId = nodeService.searchParentPlanOrTaskId(node);// 查询父对象id
			root.setMainKeys(nodeService.searchParentStat(parentType, parentId, instNum));
		} else {
			// A root that has run uses its own date, org code and batch as main keys. Every object
			// found later copies these keys from the object it was reached from.
			root.setMainDate(root.getObjDate());
			root.setMainCode(root.getOrgCode());
			root.setMainBatch(root.getBatchNum());
		}
		root.setBloodType("selected");
		result.put("root", root);
		List<List<BloodObj>> befors = new ArrayList<List<BloodObj>>();
		// One identity set is shared by both directions, so an object already placed upstream is
		// not repeated downstream, and each object appears in the first layer that reaches it.
		Set<String> identitys = new HashSet<String>();
		result.put("befors", befors);
		// With level 2, layer 0 comes from the root and layer 1 from layer 0, then the loop stops.
		// With level 0, it continues until an empty layer is met.
		for (int i = 0; level < 1 || i < level; i++) {
			List<BloodObj> befs = new ArrayList<BloodObj>();
			if (i == 0) {
				for (BloodObj bef : searchBefor(root)) {
					if (!identitys.contains(bef.getIdentity())) {
						befs.add(bef);
						identitys.add(bef.getIdentity());
					}
				}
				befors.add(befs);
			} else {
				List<BloodObj> queryList = befors.get(i - 1);
				// An empty previous layer ends the expansion and is removed, so an unlimited
				// search never ends with an empty layer. A layer left empty at the level limit
				// stays in the list.
				if (queryList.isEmpty()) {
					befors.remove(i - 1);
					break;
				}
				// Each layer is expanded from the deduplicated previous layer only, so objects
				// seen earlier are not expanded a second time.
				for (BloodObj blood : searchBefors(queryList)) {
					if (!identitys.contains(blood.getIdentity())) {
						befs.add(blood);
						identitys.add(blood.getIdentity());
					}
				}
				befors.add(befs);
			}
		}
		List<List<BloodObj>> afters = new ArrayList<List<BloodObj>>();
		result.put("afters", afters);
		for (int i = 0; level < 1 || i < level; i++) {
			List<BloodObj> afts = new ArrayList<BloodObj>();
			if (i == 0) {
				for (BloodObj aft : searchAfter(root)) {
					if (!identitys.contains(aft.getIdentity())) {
						afts.add(aft);
						identitys.add(aft.getIdentity());
					}
				}
				afters.add(afts);
			} else {
				// Same layering and stopping rule as the upstream loop, still sharing the identity
				// set.
				List<BloodObj> queryList = afters.get(i - 1);
				if (queryList.isEmpty()) {
					afters.remove(i - 1);
					break;
				}
				for (BloodObj blood : searchAfters(queryList)) {
					if (!identitys.contains(blood.getIdentity())) {
						afts.add(blood);
						identitys.add(blood.getIdentity());
					}
				}
				afters.add(afts);
			}
		}
		return result;
	}

	private List<BloodObj> searchBefors(List<BloodObj> queryList) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		for (BloodObj blood : queryList) {
			// File objects (type "8") have no upstream and are not expanded.
			if (!"8".equals(blood.getObjType())) {
				result.addAll(searchBefor(blood));
			}
		}
		return result;
	}

	private List<BloodObj> searchBefor(BloodObj queryObj) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		// Event objects (type "6") look up their source nodes by event id. Relations of type "2"
		// point at those nodes and are stored on the queried object.
		if ("6".equals(queryObj.getObjType())) {// 查询上游事件关系
			List<NodeInfoTab> nodes = nodeService.searchEvtSrcNode(queryObj.getObjId());
			if (nodes != null && nodes.size() > 0) {
				result.addAll(searchBloodByEvt(nodes, queryObj));
				List<BloodRla> rlas = new ArrayList<BloodRla>();
				// With several source nodes each relation gets status -1. With exactly one, the
				// relation carries the event's own status.
				if (nodes.size() != 1) {
					for (NodeInfoTab node : nodes) {
						BloodRla rla = new BloodRla();
						rla.setRlaType("2");
						rla.setObjId(node.getNodeId());
						rla.setRlaStat(-1);
						rlas.add(rla);
					}
				} else {
					NodeInfoTab node = nodes.get(0);
					BloodRla rla = new BloodRla();
					rla.setRlaType("2");
					rla.setObjId(node.getNodeId());
					rla.setRlaStat(queryObj.getObjStat());
					rlas.add(rla);
				}
				queryObj.setBefRlas(rlas);
			}
		} else if ("7".equals(queryObj.getObjType())) {// 查询事件关联的文件信息
			// Event objects of type "7" expand to their files, looked up by event id plus the
			// object's own date, org code and batch. Each file becomes a type "8" object with a
			// type "3" relation holding the file status.
			List<EvtFileStat> fileStats = evtService.searchFileStat(queryObj.getObjId(), queryObj.getObjDate(),
					queryObj.getOrgCode(), queryObj.getBatchNum());
			result.addAll(searchFilesBlood(fileStats));
			if (fileStats != null && fileStats.size() > 0) {
				List<BloodRla> rlas = new ArrayList<BloodRla>();
				for (EvtFileStat stat : fileStats) {
					BloodRla rla = new BloodRla();
					rla.setRlaType("3");
					rla.setObjId(stat.getFilePath());
					rla.setRlaStat(stat.getFileStat());
					rlas.add(rla);
				}
				queryObj.setBefRlas(rlas);
				// The return here gives the same result as falling through to the end of the
				// method.
				return result;
			}
		} else {
			// Flow objects get their upstream flow nodes and the events the node waits on, both
			// keyed by the object's date, org code and batch.
			List<NodeInfoTab> nodes = nodeService.searchFlowSrcNode(queryObj.getNodeId());
			result.addAll(searchBloodByFlow(nodes, queryObj));
			List<EvtSrcStat> evtSrcStats = evtService.searchNodeRelaEvtStat(queryObj.getNodeId(),
					queryObj.getObjDate(), queryObj.getOrgCode(), queryObj.getBatchNum());
			result.addAll(searchEvtsBlood(evtSrcStats, queryObj));
			List<BloodRla> befRlas = new ArrayList<BloodRla>();
			// Flow relations from the status table come first in befRlas, followed by one type "2"
			// relation per upstream event.
			befRlas.addAll(cmdDao.selectFlowStatByDes(queryObj.getNodeId(), queryObj.getInstNum()));// 获得上游节点关系
			if (evtSrcStats != null && evtSrcStats.size() > 0) {
				for (EvtSrcStat stat : evtSrcStats) {
					BloodRla rla = new BloodRla();
					rla.setRlaType("2");
					rla.setObjId(stat.getEvtId());
					rla.setRlaStat(stat.getEvtStat());
					befRlas.add(rla);
				}
			}
			queryObj.setBefRlas(befRlas);
		}
		return result;
	}

	private List<BloodObj> searchBloodByFlow(List<NodeInfoTab> nodes, BloodObj up) {
		// Each upstream or downstream flow node inherits the instance number and main keys of the
		// object it was reached from.
		List<BloodObj> result = new ArrayList<BloodObj>();
		for (NodeInfoTab node : nodes) {
			BloodObj blood = searchBloodByFlow(node, up.getInstNum());
			blood.setMainDate(up.getMainDate());
			blood.setMainCode(up.getMainCode());
			blood.setMainBatch(up.getMainBatch());
			result.add(blood);
		}
		return result;
	}

	private BloodObj searchBloodByFlow(NodeInfoTab node, String instNum) {
		BloodObj blood = new BloodObj();
		blood.setNodeId(node.getNodeId());
		blood.setObjId(node.getObjId());
		blood.setObjType(node.getObjType());
		// A job (type "4") whose JobInfo funcType is "1" is retyped "5" before the status lookup,
		// so the status is searched with the retyped value.
		if ("4".equals(node.getObjType())) {
			JobInfo job = jobInfoDaoImpl.selectById(JobInfo.class, node.getObjId());
			if ("1".equals(job.getFuncType())) {
				blood.setObjType("5");// 设置挂接作业类型
			}
		}
		blood.setObjName(node.getNodeName());
		// With no instance number no status is attached. If no status row exists for it, the
		// instance number is kept on the object so the view can still identify the instance.
		if (Validate.isNotEmpty(instNum)) {
			NodeStat nStat = nodeService.searchNodeStat(blood.getObjType(), node.getNodeId(), instNum);
			if (nStat == null) {// 如果未运行或者被删除
				blood.setInstNum(instNum);
			} else {
				blood.setNodeStat(nStat);
			}
		}
		// The average cost is chosen by the node's original type ("1" plan, "2" task, "3" flow,
		// "4" job), so a retyped "5" job still reads the job counter. Missing counter rows leave
		// the cost unset.
		if ("1".equals(node.getObjType())) {
			CntPlan cnt = cntPlanDao.selectById(node.getObjId());
			if (cnt != null) {
				blood.setAvgCost(cnt.getAvgCostValue());
			}
		} else if ("2".equals(node.getObjType())) {
			CntTask cnt = cntTaskDao.selectById(node.getObjId());
			if (cnt != null) {
				blood.setAvgCost(cnt.getAvgCostValue());
			}
		} else if ("3".equals(node.getObjType())) {
			CntSeq cnt = cntSeqDao.selectById(node.getObjId());
			if (cnt != null) {
				blood.setAvgCost(cnt.getAvgCostValue());
			}
		} else if ("4".equals(node.getObjType())) {
			CntJob cnt = cntJobDao.selectById(node.getObjId());
			if (cnt != null) {
				blood.setAvgCost(cnt.getAvgCostValue());
			}
		}
		return blood;
	}

	private List<BloodObj> searchBloodByEvt(List<NodeInfoTab> nodes, BloodObj up) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		for (NodeInfoTab node : nodes) {
			// Event-related nodes are matched by the main date, org code and batch rather than by
			// an instance number, because they are reached through events.
			BloodObj blood = searchBloodByEvt(node, up.getMainDate(), up.getMainCode(), up.getMainBatch());
			blood.setMainDate(up.getMainDate());
			blood.setMainCode(up.getMainCode());
			blood.setMainBatch(up.getMainBatch());
			result.add(blood);
		}
		return result;
	}

	private BloodObj searchBloodByEvt(NodeInfoTab node, String objDate, String orgCode, int batchNum) {
		BloodObj blood = new BloodObj();
		blood.setNodeId(node.getNodeId());
		blood.setObjId(node.getObjId());
		blood.setObjType(node.getObjType());
		if ("4".equals(node.getObjType())) {
			JobInfo job = jobInfoDaoImpl.selectById(JobInfo.class, node.getObjId());
			if ("1".equals(job.getFuncType())) {
				blood.setObjType("5");// 设置挂接作业类型
			}
		}
		blood.setObjName(node.getNodeName());
		// Status is attached only when both the date and the org code are non-empty; the batch
		// number is passed as given.
		if (Validate.isNotEmpty(objDate) && Validate.isNotEmpty(orgCode)) {
			blood.setNodeStat(nodeService.searchNodeStat(blood.getObjType(), node.getNodeId(), objDate, orgCode,
					batchNum));
		}
		return blood;
	}

	private List<BloodObj> searchEvtsBlood(List<EvtSrcStat> evtSrcStats, BloodObj up) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		if (evtSrcStats == null || evtSrcStats.size() < 1) {
			return result;
		}
		for (EvtSrcStat evt : evtSrcStats) {
			BloodObj blood = new BloodObj();
			blood.setObjType("6");
			// Events whose extClumn1 equals 1 become type "7", which searchBefor later expands
			// into files; all others are type "6".
			if (evt.getExtClumn1() == 1) {
				blood.setObjType("7");
			}
			blood.setObjId(evt.getEvtId());
			blood.setObjName(evt.getEvtName());
			blood.setObjStat(evt.getEvtStat());
			blood.setObjDate(evt.getEvtDate());
			blood.setOrgCode(evt.getOrgCode());
			blood.setBatchNum(evt.getBatchNum());
			blood.setMainDate(up.getMainDate());
			blood.setMainCode(up.getMainCode());
			blood.setMainBatch(up.getMainBatch());
			result.add(blood);
		}
		return result;
	}

	private List<BloodObj> searchFilesBlood(List<EvtFileStat> fileStats) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		if (fileStats == null || fileStats.size() < 1) {
			return result;
		}
		for (EvtFileStat stat : fileStats) {
			BloodObj blood = new BloodObj();
			// Files are typed "8" and use their path as both id and display name; no main keys are
			// copied to them.
			blood.setObjType("8");
			blood.setObjId(stat.getFilePath());
			blood.setObjName(stat.getFilePath());
			blood.setObjStat(stat.getFileStat());
			result.add(blood);
		}
		return result;
	}

	private List<BloodObj> searchAfters(List<BloodObj> queryList) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		// Unlike searchBefors, no type is filtered out, so every object in the layer is passed to
		// searchAfter.
		for (BloodObj blood : queryList) {
			result.addAll(searchAfter(blood));
		}
		return result;
	}

	private List<BloodObj> searchAfter(BloodObj queryObj) {
		List<BloodObj> result = new ArrayList<BloodObj>();
		List<NodeInfoTab> nodes = new ArrayList<NodeInfoTab>();
		// Objects that are not events (not "6" or "7") expand to their downstream flow nodes plus
		// the events they trigger, matched by date, org code and batch.
		if (!Validate.isIn(queryObj.getObjType(), "6", "7")) {
			nodes = nodeService.searchFlowDesNode(queryObj.getNodeId());
			result.addAll(searchBloodByFlow(nodes, queryObj));
			List<BloodRla> aftRlas = new ArrayList<BloodRla>();
			List<EvtSrcStat> evtSrcStats = cmdDao.selectEvtStatByDes(queryObj.getNodeId(), queryObj.getObjDate(),
					queryObj.getOrgCode(), queryObj.getBatchNum());
			for (EvtSrcStat stat : evtSrcStats) {
				BloodObj blood = new BloodObj();
				// Downstream events are always typed "6" here, whatever their extClumn1 value, so
				// the type "7" split happens only on the upstream side.
				blood.setObjType("6");
				blood.setObjId(stat.getEvtId());
				blood.setObjName(stat.getEvtName());
				blood.setObjDate(stat.getEvtDate());
				blood.setOrgCode(stat.getOrgCode());
				blood.setBatchNum(stat.getBatchNum());
				blood.setObjStat(stat.getEvtStat());
				blood.setMainDate(queryObj.getMainDate());
				blood.setMainCode(queryObj.getMainCode());
				blood.setMainBatch(queryObj.getMainBatch());
				result.add(blood);
				BloodRla rla = new BloodRla();
				rla.setRlaType("2");
				rla.setObjId(stat.getEvtId());
				rla.setRlaStat(stat.getEvtStat());
				aftRlas.add(rla);
			}
			// In aftRlas the event relations come first, followed by the flow relations from the
			// status table for this node and instance.
			aftRlas.addAll(cmdDao.selectFlowStatBySrc(queryObj.getNodeId(), queryObj.getInstNum()));
			queryObj.setAftRlas(aftRlas);
			return result;
		}
		// Events expand to the nodes they trigger. Every relation carries the event's own status,
		// not the status of the target node.
		nodes = nodeService.searchEvtDesNode(queryObj.getObjId());
		if (nodes != null && nodes.size() > 0) {
			result.addAll(searchBloodByEvt(nodes, queryObj));
			List<BloodRla> rlas = new ArrayList<BloodRla>();
			for (NodeInfoTab node : nodes) {
				BloodRla rla = new BloodRla();
				rla.setRlaType("2");
				rla.setObjId(node.getNodeId());
				rla.setRlaStat(queryObj.getObjStat());
				rlas.add(rla);
			}
			queryObj.setAftRlas(rlas);
			return result;
		}
		return result;
	}

	/**
	 * 使用语句删除自定义重做中状态信息
	 *
	 * @param ids
	 *            以,隔开的字符串
	 * @return json对象
	 */
	@Transactional(readOnly = false)
	public Json deleteStat(String ids) {
		Json j = new Json();
		try {
			// ids is a comma-separated list of plan ids. Each plan's state is deleted, then a log
			// line naming the plan is written.
			for (String planId : ids.split(",")) {
				cmdDao.deleteStat(planId);
				logService.appendOperLog(EnumConstants.OperLogType.manual,
						"计划" + planInfoDao.selectNameById(planId) + "状态清除成功！");
			}
			j.setSuccess(true);
			j.setMsg("删除成功！");
		} catch (Exception e) {
			// Any failure marks the whole transaction rollback-only, so deletes for earlier ids
			// are undone too. Only the failure message is set on the result.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			e.printStackTrace();
			j.setMsg("删除失败！");
		}
		return j;
	}

	@Transactional(readOnly = false)
	public Json procdeleteStat(String ids) {
		Json j = new Json();
		try {
			// Same comma-separated handling as deleteStat, but no operation log is written.
			for (String funcId : ids.split(",")) {
				cmdDao.procdeleteStat(funcId);
			}
			j.setSuccess(true);
			j.setMsg("删除成功！");
		} catch (Exception e) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			e.printStackTrace();
			j.setMsg("删除失败！");
		}
		return j;
	}

	/**
	 * 任务作业查看日志功能
	 * 
	 * @param nodeId
	 * @param insNum
	 * @param taskNodeName
	 * @param pnodeName
	 * @param startTime
	 * @param encode
	 * @return
	 */
	public String searchLog(String nodeId, String insNum, String taskNodeName, String pnodeName, String startTime,
			String encode) {
		// Missing optional fields are sent as empty strings rather than null; any encoding other
		// than "GBK" is replaced by "UTF-8".
		taskNodeName = Validate.isEmpty(taskNodeName) ? "" : taskNodeName;
		pnodeName = Validate.isEmpty(pnodeName) ? "" : pnodeName;
		startTime = Validate.isEmpty(startTime) ? "" : startTime;
		encode = "GBK".equals(encode) ? encode : "UTF-8";

		String pnodeId = cmdDao.getPnodeId();
		// The command is aimed at the node id returned by cmdDao.getPnodeId(), not at the nodeId
		// argument, which travels inside the body.
		simcmdService.getInfo(Constants.CMD_FILE_DOWN, pnodeId, null);
		// Body field order matters to the receiver: node, instance, "0", task node name, service
		// node name, start time, encoding.
		String[] cmdstr = { nodeId, insNum, "0", taskNodeName, pnodeName, startTime, encode };
		simcmdService.setSendBody(cmdstr);
		StringBuffer fileData =simcmdService.logDown(encode);
		// The first character is a status flag; "0" means failure. The first two characters are
		// dropped, and the rest becomes either the exception message or the log text.
		String readflag = fileData.toString().substring(0, 1);
		if (readflag.equals("0")) {
			throw BiException.instance(fileData.substring(2, fileData.toString().length()));
		} else {
			return fileData.substring(2, fileData.length());
		}
	}

	/**
	 * 根据id查询节点名称
	 * 
	 * @param nodeId
	 * @return
	 */
	public String searchNodeName(String nodeId) {
		NodeInfoTab node = nodeService.searchById(nodeId);
		if (node == null) {
			// Unlike the lineage search, this only needs the node's name, but an unknown id still
			// throws.
			throw BiException.instance("节点[" + nodeId + "]不存在");
		}
		return node.getNodeName();
	}

	/**
	 * 清除指定对象历史信息
	 * 
	 * @param ids
	 * @param objtype
	 * @param objnames
	 * @return
	 */
	@Transactional(readOnly = false)
	public Json clearHistory(String ids, String objtype, String objnames) {
		Json j = new Json();
		// Only type codes "0"–"3" are accepted; any other code returns a message without touching
		// data, and success is not set.
		if (!objtype.equals("0") && !objtype.equals("1") && !objtype.equals("2") && !objtype.equals("3")) {
			j.setMsg("没找到对应类型！");
			return j;
		}
		try {
			// ids is passed to the DAO unsplit. objnames is used only in the log text.
			cmdDao.clearHistory(ids, objtype);
			String operContent = getObjTypeStr(objtype) + objnames + "发送清除历史命令";
			logService.appendOperLog(EnumConstants.OperLogType.manual, operContent);
			j.setSuccess(true);
			j.setMsg("删除成功！");
		} catch (Exception e) {
			// On failure the transaction is marked rollback-only, so the history delete and the
			// log write are undone together.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			e.printStackTrace();
			j.setMsg("删除失败！");
		}
		return j;
	}

	/**
	 * 查询服务日志列表
	 * 
	 * @param pnodeId
	 * @param logDate
	 * @param serviceName
	 * @param serviceNum
	 * @return
	 */
	public Json searchServicelog(String pnodeId, String logDate, String serviceName, String serviceNum) {
		Json j = new Json();
		simcmdService.getInfo(Constants.CMD_PNODE_LOG, pnodeId, null);

		// The date loses its dashes, so yyyy-MM-dd is sent as yyyyMMdd.
		String[] cmdstr = { pnodeId, logDate.replaceAll("-", "") };
		simcmdService.setSendBody(cmdstr);
		simcmdService.sendCmd();

		String msg = simcmdService.getReceivedMsg();
		// The first character is a status flag. The payload runs from index 2 up to, but not
		// including, the last character.
		String isSuccess = msg.substring(0, 1);
		if (isSuccess.equals("0")) {
			j.setMsg(msg.substring(2, msg.length() - 1));
			return j;
		} else {
			List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
			// The payload holds "|"-separated name/size pairs; e.g. a|10|b|20 gives two maps,
			// {serviceName:a, serviceSize:10} and {serviceName:b, serviceSize:20}.
			String retData[] = msg.substring(2, msg.length() - 1).split("\\|");
			// An odd field count is reported as a length error. An empty payload splits into one
			// empty field, so it is reported as an error rather than as an empty list.
			if (retData.length % 2 == 0) {
				j.setSuccess(true);

				// The loop index advances twice per pass, so each pass consumes one name/size
				// pair.
				for (int i = 0; i < retData.length;) {
					Map<Object, Object> map = new HashMap<Object, Object>();
					map.put("serviceName", retData[i++]);
					map.put("serviceSize", retData[i++]);
					relist.add(map);
				}
				j.setObj(relist);
				return j;
			} else {
				j.setMsg("接收报文长度异常");
				return j;
			}
		}
	}

	/**
	 * 服务日志下载功能
	 * 
	 * @param nodeId
	 * @param serviceName
	 * @param logDate
	 * @param logSize
	 * @param encode
	 * @return
	 */
	public String searchNodeServiceLog(String nodeId, String serviceName, String logDate, String logSize,
			String encode) {
		// As in searchLog, only "GBK" is kept; every other value becomes "UTF-8".
		encode = "GBK".equals(encode) ? encode : "UTF-8";
		simcmdService.getInfo(Constants.CMD_SERVICE_LOG_DOWN, nodeId, null);
		// Body field order: service name, node id, dashless date, requested size, encoding.
		String[] cmdstr = { serviceName, nodeId, logDate.replaceAll("-", ""), logSize, encode };
		simcmdService.setSendBody(cmdstr);
		StringBuffer fileData =simcmdService.logDown(encode);
		// Same response convention as searchLog: a leading "0" throws, and the text after the
		// first two characters is returned or used as the error message.
		String readflag = fileData.toString().substring(0, 1);
		if (readflag.equals("0")) {
			throw BiException.instance(fileData.substring(2, fileData.toString().length()));
		} else {
			return fileData.substring(2, fileData.length());
		}
	}

	/**
	 * 修改T04_TIME_PLAN表，T05_JOB_STAT,T05_SEQ_STAT,T05_TASK_STAT,T05_PLAN_STAT中批量日期
	 * 
	 * @param planId
	 * @param planName
	 * @param instNum
	 * @param changeDate
	 *            修改日期(格式yyyy-MM-dd)
	 * @param planDate
	 *            原日期(格式yyyy-MM-dd)
	 */
	@Transactional
	public void changePlanDate(String planId, String planName, String instNum, String changeDate, String planDate) {
		String statMsg = "";
		// The plan instance's control job is looked up first; STAT_MSG is rewritten only when that
		// job has a non-empty shift-time parameter.
		StatusJob statJob = jobStatDao.selectCtrl(planId, instNum);			
		if (statJob != null && Validate.isNotEmpty(statJob.getJobInfo().getJobId())) {
			JobParam ctrlParam = jobPDaoImpl.getCtrlShiftTime(statJob.getJobInfo().getJobId());
			if(ctrlParam!=null&& Validate.isNotEmpty(ctrlParam.getParamVal())){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				Calendar cale = Calendar.getInstance();					
				try {
					// changeDate is parsed as yyyyMMdd after removing dashes. A parse failure
					// throws before any table is updated.
					cale.setTime(sdf.parse(changeDate.replace("-", "")));
				} catch (ParseException e) {
					throw BiException.instance("日期转换出错！" + e.getMessage());
				}
				// The next run date is one calendar day after changeDate; Calendar rolls months
				// and years, so a month's last day becomes the next month's first.
				cale.add(Calendar.DATE, 1);
				String nextDate = sdf.format(cale.getTime());
				// The start point joins today's short date from DateHelper with the parameter
				// value; the run date is the computed next day.
				statMsg = "计划下一次启动时间点[" + DateHelper.getShortDate() + ctrlParam.getParamVal() + "], "
						+ "计划下一次运行日期[" + nextDate + "]";
			}
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Both dates are stored without dashes to match the yyyyMMdd values the WHERE clauses
		// compare against.
		paramMap.put("newDate", changeDate.replaceAll("-", ""));
		paramMap.put("oldDate", planDate.replaceAll("-", ""));
		paramMap.put("planId", planId);
		String sql1 = "update T04_TIME_PLAN set PLAN_DATE = :newDate " + "where PLAN_DATE = :oldDate and PLAN_ID =:planId ";
		String sql2 = "update T05_JOB_STAT set JOB_DATE = :newDate "
				+ "where JOB_DATE = :oldDate and PLAN_ID =:planId and PLAN_INST_NUM = :instNum ";
		String sql3 = "update T05_SEQ_STAT set SEQ_DATE = :newDate "
				+ "where SEQ_DATE = :oldDate and PLAN_ID =:planId and PLAN_INST_NUM = :instNum ";
		String sql4 = "update T05_TASK_STAT set TASK_DATE = :newDate "
				+ "where TASK_DATE = :oldDate and PLAN_ID =:planId and PLAN_INST_NUM = :instNum ";
		String sql5 = "update T05_PLAN_STAT set PLAN_DATE = :newDate "
				+ "where PLAN_DATE = :oldDate and PLAN_ID =:planId and PLAN_INST_NUM = :instNum ";
		try {
			// The time plan row is not tied to an instance, so it is updated before instNum is
			// added to the parameters; the four status tables that follow all filter on instNum.
			cmdDao.updateSql(sql1, paramMap);
			paramMap.put("instNum", instNum);
			cmdDao.updateSql(sql2, paramMap);
			cmdDao.updateSql(sql3, paramMap);
			cmdDao.updateSql(sql4, paramMap);
			// STAT_MSG is included only when a message was built; otherwise only the plan status
			// date changes.
			if (Validate.isNotEmpty(statMsg)) {
				paramMap.put("statMsg", statMsg);
				sql5 = "update T05_PLAN_STAT set PLAN_DATE = :newDate,STAT_MSG = :statMsg "
						+ "where PLAN_DATE = :oldDate and PLAN_ID =:planId and PLAN_INST_NUM = :instNum ";
			}
			cmdDao.updateSql(sql5, paramMap);
			String operContent = "修改计划" + planName + "切换日期成功！";
			logService.appendOperLog(EnumConstants.OperLogType.manual, operContent);
		} catch (Exception e) {
			// Any update failure marks the transaction rollback-only, logs the error and rethrows,
			// so the caller sees the failure and none of the five updates persist.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			logger.error("修改计划" + planName + "切换日期失败", e);
			throw BiException.instance("修改计划切换日期出错！" + e.getMessage());
		}
	}
}
