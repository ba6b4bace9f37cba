/*
 * Spring MVC controller under /planController that serves the plan-maintenance screens. Handlers
 * either return a logical view name such as "sms/plan/planInfo", or return JSON through
 * @ResponseBody. Plan records, plan variables, event triggers, upstream and downstream relations,
 * event sources, mail and SMS configs and contacts go to PlanServiceImpl. Flow-diagram editing
 * goes to PlanFlowServiceImpl, and immediate mail or SMS sending goes to
 * MailAndMessageServiceImpl. Many write handlers catch exceptions and turn them into a Json error
 * carrying the exception message, while the others let exceptions propagate. The controller keeps
 * no per-request state; the current user comes from ResourceUtil.getCurrentUserId.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.model.control.ConPerson;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.FlowPlan;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.MailSendInfo;
import com.seltaza.moia.model.control.MsgSendInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PlnVar;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.MailAndMessageServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanFlowServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanServiceImpl;
import com.seltaza.moia.util.IpUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.web.mail.MailSenderInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/planController")
public class PlanController {
	/**
	 * Only planNodeDatagrid writes to this logger; the other handlers print stack traces or return
	 * the message in Json.
	 */
	private static Logger logger = LogManager.getLogger(PlanController.class);
	/**
	 * The three services are field-injected singletons shared by all requests, so handlers pass
	 * all request data as arguments rather than storing it here.
	 */
	@Autowired
	private PlanServiceImpl planService;
	@Autowired
	private PlanFlowServiceImpl planFlowService;
	@Autowired
	private MailAndMessageServiceImpl mailService;

	// 计划列表查询
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(PlnInfo plninfo, String rows, String page, HttpSession session) {
		// The name filter is upper-cased and then trimmed before the query, so " abc " becomes
		// "ABC"; a null name is left as is and passed on unchanged.
		if (plninfo.getPlanName() != null) {
			plninfo.setPlanName(plninfo.getPlanName().toUpperCase().trim());
		}
		return planService.datagrid(plninfo, rows, page, session);
	}

	/**
	 * 查询计划节点列表
	 * 
	 * @param planId
	 * @param nodeName
	 * @param page
	 * @param rows
	 */
	@RequestMapping("/planNodeDatagrid")
	@ResponseBody
	public DataGrid planNodeDatagrid(String planId, String nodeName, int page, int rows) {
		try {
			// Only nodes visible to the current session user are searched; the user id never comes
			// from the request.
			return planService.searchPlanNode(planId, nodeName, ResourceUtil.getCurrentUserId(), page, rows);
		} catch (Exception e) {
			// On any failure the error is printed and logged and null is returned, so the client
			// gets an empty body instead of a DataGrid.
			e.printStackTrace();
			logger.error(e);
			return null;
		}
	}

	/**
	 * This handler and the ones like it only pick a page template and put nothing in the model.
	 */
	@RequestMapping("/sendMsg")
	public String sendMsg() {
		return "sms/plan/sendMsg";
	}

	@RequestMapping("/sendMail")
	public String sendMail() {
		return "sms/plan/sendMail";
	}

	@RequestMapping("/planinfo")
	public String planadd() {
		return "sms/plan/planInfo";
	}

	@RequestMapping("/addSendMsg")
	public String addSendMsg(String planNodeId, HttpServletRequest request) {
		// The planNodeId is carried into the form page as a request attribute, so the new config
		// can later be posted against that node.
		request.setAttribute("planNodeId", planNodeId);
		return "sms/plan/addSendMsg";
	}

	@RequestMapping("/addSendMail")
	public String addSendMail(String planNodeId, HttpServletRequest request) {
		request.setAttribute("planNodeId", planNodeId);
		return "sms/plan/addSendMail";
	}

	// 添加计划
	@RequestMapping("/add")
	@ResponseBody
	public Json add(PlnInfo plninfo) {
		Json j = new Json();
		try {
			// The creator and timestamp are filled in before the duplicate-name check, so the plan
			// passed to checkPlanName already carries them.
			plninfo.setCreateUser(ResourceUtil.getCurrentUserId());
			plninfo.setLastModify(DateHelper.getAppDateTime());
			boolean isexits = planService.checkPlanName(plninfo);
			// A duplicate name stops here with success=false and nothing saved.
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("添加失败！计划名已存在！");
				return j;
			}
			PlnInfo r = planService.savePlan(plninfo);
			j.setSuccess(true);
			j.setMsg("添加成功！");
			// The saved plan returned by the service is sent back so the client can show it.
			j.setObj(r);
		} catch (Exception e) {
			// The catch sets only the message; success is not set here and the exception is not
			// printed.
			j.setMsg("添加失败！未知错误！");
		}
		return j;
	}

	@RequestMapping("/addSendMsgConfig")
	@ResponseBody
	public Json addSendMsgConfig(MsgSendInfo msgSendInfo) {
		// The service builds the Json reply itself, so error handling for these config handlers
		// lives in PlanServiceImpl.
		return planService.addSendMsgConfig(msgSendInfo);
	}

	@RequestMapping("/addSendMailConfig")
	@ResponseBody
	public Json addSendMailConfig(MailSendInfo mailSendInfo) {
		return planService.addSendMailConfig(mailSendInfo);
	}

	@RequestMapping("/editSendMsg")
	@ResponseBody
	public Json editSendMsg(MsgSendInfo msgSendInfo, String uIdInput) {
		return planService.updateSendMsg(msgSendInfo, uIdInput);
	}

	@RequestMapping("/editSendMail")
	@ResponseBody
	public Json editSendMail(MailSendInfo mailSendInfo, String uIdInput) {
		return planService.updateSendMail(mailSendInfo, uIdInput);
	}

	// 编辑计划
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(PlnInfo plninfo, String typeplan) {
		Json j = new Json();
		// The plan type comes from the separate typeplan parameter and overwrites any bound
		// planType before the name check and update.
		plninfo.setPlanType(typeplan);
		try {
			// Unlike add, the check uses checkExistPlanName. lastModify is stamped only after the
			// check passes, and createUser is left as bound from the request.
			boolean isexits = planService.checkExistPlanName(plninfo);
			if (isexits) {
				j.setSuccess(false);
				j.setMsg("更新失败！计划名已存在！");
				return j;
			}
			plninfo.setLastModify(DateHelper.getAppDateTime());
			PlnInfo u = planService.updatePlan(plninfo);
			j.setSuccess(true);
			j.setMsg("更新成功！");
			j.setObj(u);
		} catch (Exception e) {
			j.setMsg("更新失败！未知错误！");
		}

		return j;
	}

	@RequestMapping("/removeSendMsg")
	@ResponseBody
	public Json removeSendMsg(MsgSendInfo msgSendInfo, String ids, String pNodeId) {
		// The service's Json is returned directly, whereas removeSendMail below builds its own
		// reply from success or exception.
		return planService.removeSendMsg(msgSendInfo, ids, pNodeId);
	}

	@RequestMapping("/removeSendMail")
	@ResponseBody
	public Json removeSendMail(MailSendInfo mailSendInfo, String ids, String pNodeId) {
		try {
			planService.removeSendMail(mailSendInfo, ids, pNodeId);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}

	}

	// 删除计划
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(PlnInfo plninfo, String ids) {
		try {
			// The ids string is handed to the service unparsed; any exception message is appended
			// to the error text.
			planService.remove(plninfo, ids);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}

	@RequestMapping("/planpara")
	public String planpara() {
		return "sms/plan/planParaList";
	}

	@RequestMapping("/planparadatagrid")
	@ResponseBody
	public DataGrid planparadatagrid(PlnVar plnvar, String planId, String rows, String page) {
		return planService.planparadatagrid(plnvar, planId, rows, page);
	}

	@RequestMapping("/addplanpara")
	@ResponseBody
	public Json addplanpara(String paranames, String paraids, String paravals, String planId) {
		try {
			// The three comma-joined strings are passed unparsed; splitting and pairing names, ids
			// and values is left to the service.
			planService.addplanpara(paranames, paraids, paravals, planId);
			return Json.newSuccess("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败：" + e.getMessage());
		}
	}

	@RequestMapping("/removeplanpara")
	@ResponseBody
	public Json removeplanpara(String paraids, String planId) {
		try {
			planService.removeplanpara(paraids, planId);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}

	@RequestMapping("/planevttrig")
	public String planevttrig() {
		return "sms/plan/planEvtTrig";
	}

	@RequestMapping("/planevttrigdatagrid")
	@ResponseBody
	public DataGrid planevttrigdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page)
			throws SQLException {

		return planService.planevttrigdatagrid(evtinfo, planId, rows, page);
	}

	// 跳转到添加事件触发页面
	@RequestMapping("/planevttrigadd")
	public String planevttrigadd() {
		return "sms/plan/planEvtTrigAdd";
	}

	@RequestMapping("/evtdatatriggrid")
	@ResponseBody
	public DataGrid evtdatatriggrid(EvtGlobInfo evtinfo, String planId, String rows, String page) {
		// The event-type column is forced to 1 whatever the request sent, so this grid always
		// queries with extClumn1 = 1.
		evtinfo.setExtClumn1(1);
		return planService.evtdatatriggrid(evtinfo, planId, rows, page);
	}

	@RequestMapping("/addplanevttrig")
	@ResponseBody
	public Json addplanevttrig(String ids, String planId) {
		try {
			planService.addplanevttrig(ids, planId);
			return Json.newSuccess("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败：" + e.getMessage());
		}
	}

	@RequestMapping("/removeevttrig")
	@ResponseBody
	public Json removeevttrig(String ids, String planId) {
		try {
			planService.removeEvtTrig(ids, planId);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}

	// 上下游计划事件关系维护列表
	@RequestMapping("/planevtrela")
	public String planevtrela() {
		return "sms/plan/planEvtRela";
	}

	// 查询上下游计划事件关系列表
	@RequestMapping("/planevtreladatagrid")
	@ResponseBody
	public DataGrid planevtreladatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page)
			throws SQLException {
		return planService.planevtreladatagrid(evtinfo, planId, rows, page);
	}

	// 跳转到添加上下游关系页面
	@RequestMapping("/planevtrelaadd")
	public String planevtrelaadd() {
		return "sms/plan/planEvtRelaAdd";
	}

	@RequestMapping("/evtdatagrid")
	@ResponseBody
	public DataGrid evtdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page) {
		// The posted extClumn1 is lowered by one before the query, so a request with 3 searches
		// with 2.
		evtinfo.setExtClumn1(evtinfo.getExtClumn1() - 1);
		return planService.evtdatagrid(evtinfo, planId, rows, page);
	}

	@RequestMapping("/addplanevtrela")
	@ResponseBody
	public Json addplanevtrela(EvtGlobRela evtrela, String planevtFlag, String evtNames, String evtDescs,
			String evtTypes, String planruleFlag) {
		try {
			// Flags and the comma-joined names, descriptions and types go to the service unparsed.
			planService.addplanevtrela(evtrela, planevtFlag, evtNames, evtDescs, evtTypes, planruleFlag);
			return Json.newSuccess("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败：" + e.getMessage());
		}

	}

	// 上下游关系修改页面
	@RequestMapping("/planevtrelaedit")
	public String planevtrelaedit() {
		return "sms/plan/planEvtRelaEdit";
	}

	/**
	 * 修改上下游关系
	 * 
	 * @param rela
	 */
	@RequestMapping("/editplanevtrela")
	@ResponseBody
	public Json editplanevtrela(EvtGlobRela rela) {
		try {
			// Both the event ids and the destination plan id are required; the first missing one
			// ends the call with an error.
			if (Validate.isEmpty(rela.getEvtId()) || Validate.isEmpty(rela.getEvtDesId())) {
				return Json.newError("事件或计划ID不能为空！");
			}
			// evtId may list several events, so "E1,E2" becomes ["E1","E2"], all linked to the
			// same plan taken from evtDesId.
			String[] evtIds = rela.getEvtId().split(",");
			String planId = rela.getEvtDesId();
			// An empty date or org rule defaults to "0", while batchRule is passed as posted with
			// no default.
			String dateRule = Validate.isEmpty(rela.getDateRule()) ? "0" : rela.getDateRule();
			String orgRule = Validate.isEmpty(rela.getOrgRule()) ? "0" : rela.getOrgRule();
			planService.modifyEvtrela(planId, evtIds, dateRule, orgRule, rela.getBatchRule());
			return Json.newSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	// 删除上下游计划事件关系
	@RequestMapping("/removeevtrela")
	@ResponseBody
	public Json removeevtrela(String ids, String planId) {
		try {
			planService.removeEvtrela(ids, planId);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}

	// 计划发送邮件配置维护
	@RequestMapping("/planSendMailConfig")
	public String planSendMailConfig() {
		return "sms/plan/planSendMailConfigList";
	}

	// 计划发送短信配置维护
	@RequestMapping("/planSendSmgConfig")
	public String planSendSmgConfig() {
		return "sms/plan/planSendSmgConfigList";
	}

	// 计划事件源管理列表
	@RequestMapping("/planevtsrc")
	public String planevtsrc() {
		return "sms/plan/planEvtSrcList";
	}

	// 查询发送短信列表
	@RequestMapping("/planSendSmgdatagrid")
	@ResponseBody
	public DataGrid planSendSmgdatagrid(MsgSendInfo msgSendInfo, String planId, String rows, String page)
			throws SQLException {

		return planService.planSendMsgDatagrid(msgSendInfo, planId, rows, page);
	}

	// 查询发送邮件列表
	@RequestMapping("/planSendMaildatagrid")
	@ResponseBody
	public DataGrid planSendMaildatagrid(MailSendInfo mailSendInfo, String planId, String rows, String page)
			throws SQLException {

		return planService.planSendMailDatagrid(mailSendInfo, planId, rows, page);
	}

	// 查询计划事件源列表列表
	@RequestMapping("/planevtsrcdatagrid")
	@ResponseBody
	public DataGrid planevtsrcdatagrid(EvtGlobInfo evtinfo, String planId, String rows, String page)
			throws SQLException {
		return planService.planevtsrcdatagrid(evtinfo, planId, rows, page);
	}

	// 查询事件源列表
	@RequestMapping("/evtsrcdatagrid")
	@ResponseBody
	public DataGrid evtsrcdatagrid(EvtGlobInfo evtinfo, String planId, int rows, int page) {
		return planService.evtsrcdatagrid(evtinfo, planId, rows, page);
	}

	@RequestMapping("/addplanevtsrc")
	@ResponseBody
	public Json addplanevtsrc(String srcAddType, String planId, EvtGlobInfo evt, EvtGlobSrc evtSrc) {
		try {
			// Only "1" and "2" are accepted. A null or other value returns the error before any
			// service call.
			if (Validate.isNotIn(srcAddType, "1", "2")) {
				return Json.newError("未知添加类型");
			}
			// Type "1" calls appendNewEvtAndSrc with both the bound event and the source; type "2"
			// calls appendOldEvtAndSrc with the source only, so the bound evt is not used.
			if ("1".equals(srcAddType)) {
				planService.appendNewEvtAndSrc(planId, evt, evtSrc);
			} else {
				planService.appendOldEvtAndSrc(planId, evtSrc);
			}
			return Json.newSuccess("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}

	}

	/**
	 * 修改事件源
	 * 
	 * @param src
	 */
	@RequestMapping("/editplanevtsrc")
	@ResponseBody
	public Json editplanevtsrc(EvtGlobSrc src) {
		try {
			if (Validate.isEmpty(src.getEvtId()) || Validate.isEmpty(src.getEvtSrcId())) {
				return Json.newError("事件或计划ID不能为空！");
			}
			// This follows editplanevtrela, but the plan id comes from evtSrcId.
			String[] evtIds = src.getEvtId().split(",");
			String planId = src.getEvtSrcId();
			String dateRule = Validate.isEmpty(src.getDateRule()) ? "0" : src.getDateRule();
			String orgRule = Validate.isEmpty(src.getOrgRule()) ? "0" : src.getOrgRule();
			// An empty trigger type defaults to "1", and the date and org rules default to "0".
			String trigerType = Validate.isEmpty(src.getTrigerType()) ? "1" : src.getTrigerType();
			planService.modifyEvtsrc(planId, evtIds, dateRule, orgRule, src.getBatchRule(), trigerType);
			return Json.newSuccess("修改成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	@RequestMapping("/planevtsrcedit")
	public String planevtsrcedit() {
		return "sms/plan/planEvtSrcEdit";
	}

	// 删除事件源
	@RequestMapping("/removeevtsrc")
	@ResponseBody
	public Json removeevtsrc(String ids, String planId) {
		try {
			planService.removeevtsrc(ids, planId);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}

	/**
	 * @Title: flowConfig
	 * @Description: 流程图编辑主页面加载
	 * @param planId
	 * @param planName
	 * @param request
	 * @return String
	 */
	@RequestMapping("/flowConfig")
	public String flowConfig(String planId, String planName, HttpServletRequest request) {
		// Attributes for the flow-diagram page: the current user id, the address from IpUtil and
		// the current time as epoch milliseconds.
		request.setAttribute("planId", planId);
		request.setAttribute("userId", ResourceUtil.getCurrentUserId());
		request.setAttribute("ipAddr", IpUtil.getIpAddr());
		request.setAttribute("operType", request.getParameter("operType"));
		request.setAttribute("curDate", new Date().getTime());
		// The tab title reads planName straight from the request; if it is absent, string
		// concatenation yields "null" followed by the suffix.
		request.setAttribute("tabName", request.getParameter("planName") + "计划流程图配置");
		return "jtopo/PlanFlowConf";
	}

	// 查询流程图变量参数列表
	@RequestMapping("/planparamonitordatagrid")
	@ResponseBody
	public DataGrid planparamonitordatagrid(PlnVar plnvar, String planId) {
		return planService.planparamonitordatagrid(plnvar, planId);
	}

	/**
	 * @Title: initData
	 * @Description: 初始化流程编辑界面数据
	 * @param planId
	 * @return Map<String,List<?>>
	 */
	@RequestMapping("/initData")
	@ResponseBody
	public Map<String, List<?>> initData(String planId) {
		// Returns the service's map of named lists unchanged, serialized as JSON.
		return planFlowService.getFlowInitData(planId);
	}

	/**
	 * @Title: initConfTab
	 * @Description: 初始化下方配置页签信息
	 * @param userId
	 * @return Map<String,List<?>>
	 */
	@RequestMapping("/initConfTab")
	@ResponseBody
	public Map<String, List<?>> initConfTab(String userId) {
		// The userId parameter is ignored; the tabs are always built for the session's current
		// user.
		return planFlowService.initConfTab(ResourceUtil.getCurrentUserId());
	}

	/**
	 * @Title: getTaskNodeInfo
	 * @Description: 获取流程图中控制节点信息
	 * @param nodeId
	 * @param planId
	 * @return Map<String,List<?>>
	 */
	@RequestMapping("/getTaskNodeInfo")
	@ResponseBody
	public Map<String, List<?>> getTaskNodeInfo(String nodeId, String planId) {
		Map<String, String> node = new HashMap<String, String>();
		// The node id is wrapped in a one-entry map under the key "nodeId", the form the service
		// method takes.
		node.put("nodeId", nodeId);
		return planFlowService.getTaskNodeInfo(node, planId);
	}

	/**
	 * @Title: getPlanNodeInfo
	 * @Description: 获取流程图中计划节点信息
	 * @param nodeId
	 * @return Map<String,List<?>>
	 */
	@RequestMapping("/getPlanNodeInfo")
	@ResponseBody
	public Map<String, List<?>> getPlanNodeInfo(String nodeId) {
		Map<String, String> node = new HashMap<String, String>();
		node.put("nodeId", nodeId);
		return planFlowService.getPlanNodeInfo(node);
	}

	/**
	 * @Title: checkTaskName
	 * @Description: 校验所添加的控制节点名称是否存在
	 * @param nodeName
	 * @return boolean
	 */
	@RequestMapping("/checkTaskName")
	@ResponseBody
	public boolean checkTaskName(String nodeName) {
		return planFlowService.checkTaskName(nodeName);
	}

	/**
	 * @Title: saveTaskNode
	 * @Description: 控制节点新增
	 * @param nodeInfo
	 * @param planNode
	 * @return Map<String,List<?>>
	 */
	@RequestMapping("/saveTaskNode")
	@ResponseBody
	public Map<String, List<?>> saveTaskNode(NodInfo nodeInfo, PlanNode planNode) {
		return planFlowService.saveTaskNode(nodeInfo, planNode);
	}

	/**
	 * @Title: checkExistTaskName
	 * @Description: 修改控制节点时校验修改后的节点名称是否存在
	 * @param nodeName
	 * @param plannode
	 * @return boolean
	 */
	@RequestMapping("/checkExistTaskName")
	@ResponseBody
	public boolean checkExistTaskName(String nodeName, PlanNode plannode) {
		return planFlowService.checkExistTaskName(nodeName, plannode);
	}

	/**
	 * @Title: updatePlanNode
	 * @Description: 计划节点-修改节点信息
	 * @param node
	 * @param pnode
	 * @return void
	 */
	@RequestMapping("/updatePlanNode")
	@ResponseBody
	public void updatePlanNode(NodInfo node, PlanNode pnode) {
		// The same service method serves both node kinds: here the JobInfo argument is null, while
		// updateCtrlNode passes the bound job.
		planFlowService.updatePlanNode(node, null, pnode);
	}

	/**
	 * @Title: checkNameByPlan
	 * @Description: 校验所添加的计划节点名称是否存在
	 * @param jobName
	 * @return boolean
	 */
	@RequestMapping("/checkNameByPlan")
	@ResponseBody
	public boolean checkNameByPlan(String jobName) {
		return planFlowService.checkNameByPlan(jobName);
	}

	/**
	 * @Title: savePlanNodeInfo
	 * @Description: 保存计划节点
	 * @param nodeInfo
	 * @param job
	 * @param planNode
	 * @return Map<String,Object>
	 */
	@RequestMapping("/savePlanNodeInfo")
	@ResponseBody
	public Map<String, Object> savePlanNodeInfo(NodInfo nodeInfo, JobInfo job, PlanNode planNode) {
		return planFlowService.savePlanNodeInfo(nodeInfo, job, planNode);
	}

	/**
	 * @Title: checkExistNameByPlan
	 * @Description: 修改计划节点的节点名称时，判断是否重复
	 * @param job
	 * @return boolean
	 */
	@RequestMapping("/checkExistNameByPlan")
	@ResponseBody
	public boolean checkExistNameByPlan(JobInfo job) {
		return planFlowService.checkExistNameByPlan(job);
	}

	/**
	 * @Title: updateCtrlNode
	 * @Description: 编辑计划节点
	 * @param node
	 * @param job
	 * @param pnode
	 * @return void
	 */
	@RequestMapping("/updateCtrlNode")
	@ResponseBody
	public void updateCtrlNode(NodInfo node, JobInfo job, PlanNode pnode) {
		planFlowService.updatePlanNode(node, job, pnode);
	}

	/**
	 * @Title: deleteEvtRelaLine
	 * @Description: 删除线
	 * @param evtDesId
	 * @param evtSrcId
	 * @return void
	 */
	@RequestMapping("/deleteEvtRelaLine")
	@ResponseBody
	public void deleteEvtRelaLine(String evtDesId, String evtSrcId) {
		// A void @ResponseBody handler sends an empty body; any exception from the service
		// propagates to the framework.
		planFlowService.deleteEvtRelaLine(evtDesId, evtSrcId);
	}
	
	/**
	 * @Title: deleteNode
	 * @Description: 删除节点
	 * @param nodeId
	 * @param planId
	 * @return void
	 */
	@RequestMapping("/deleteNode")
	@ResponseBody
	public void deleteNode(String nodeId,String planId) {
		planFlowService.deleteNode(nodeId,planId);
	}

	/**
	 * @Title: savePlanFlowEvt
	 * @Description: 计划流程图中，保存事件关系与流程图节点位置
	 * @param planId
	 * @param objIdList
	 * @param objTypeList
	 * @param objXList
	 * @param objYList
	 * @param evtSrcIdList
	 * @param evtDesIdList
	 * @param evtIdList
	 * @param userId
	 * @param ipAddr
	 * @return Boolean
	 */
	@RequestMapping("/savePlanFlowEvt")
	@ResponseBody
	public Boolean savePlanFlowEvt(String planId, String objIdList, String objTypeList, String objXList,
			String objYList, String evtSrcIdList, String evtDesIdList, String evtIdList, String userId, String ipAddr) {
		List<FlowPlan> flowPlanNodeList = new ArrayList<FlowPlan>();
		// Node positions come as four comma-joined lists matched by index. For example, objIdList
		// "n1,n2", objTypeList "T,P", objXList "10,20" and objYList "30,40" yield
		// FlowPlan(n1,T,10,30) and FlowPlan(n2,P,20,40).
		if (null != objIdList && !"".equals(objIdList)) {
			String[] objIds = objIdList.split(",");
			String[] objTypes = objTypeList.split(",");
			String[] objXs = objXList.split(",");
			String[] objYs = objYList.split(",");
			// The loop length is taken from objIds. A shorter type or coordinate list throws
			// ArrayIndexOutOfBoundsException, and a non-integer coordinate throws
			// NumberFormatException.
			for (int i = 0; i < objIds.length; i++) {
				FlowPlan fp = new FlowPlan();
				fp.setPlanId(planId);
				fp.setObjId(objIds[i]);
				fp.setObjType(objTypes[i]);
				fp.setObjX(Integer.parseInt(objXs[i]));
				fp.setObjY(Integer.parseInt(objYs[i]));
				flowPlanNodeList.add(fp);
			}
		}
		List<EvtFlowRela> evtFlowRelaList = new ArrayList<EvtFlowRela>();
		// evtIdList only decides whether relations are built; its values are not copied into any
		// relation.
		if (null != evtIdList && !"".equals(evtIdList)) {
			String[] evtSrcIds = evtSrcIdList.split(",");
			String[] evtDesIds = evtDesIdList.split(",");
			// Source and destination ids pair by index, and the loop runs over the source count,
			// so "a,b" with "c,d" gives relations a->c and b->d.
			for (int i = 0; i < evtSrcIds.length; i++) {
				EvtFlowRela efr = new EvtFlowRela();
				efr.setEvtSrcId(evtSrcIds[i]);
				efr.setEvtDesId(evtDesIds[i]);
				// Every relation built here gets relaType "0" and relaCode 0.
				efr.setRelaType("0");
				efr.setRelaCode(0);
				evtFlowRelaList.add(efr);
			}
		}
		// Either list may be empty when its input was null or "", and the service still receives
		// both.
		return planFlowService.savePlanFlowEvt(planId, flowPlanNodeList, evtFlowRelaList);
	}

	/**
	 * @Title: checkParaName
	 * @Description: 保存实时计划节点变量前，判断变量名是否存在
	 * @param pnode
	 * @param paramName
	 * @return boolean
	 */
	@RequestMapping("/checkParaName")
	@ResponseBody
	public boolean checkParaName(PlanNode pnode, String paramName) {
		return planFlowService.checkParaName(pnode, paramName);
	}

	/**
	 * @Title: savePlanParam
	 * @Description: 计划节点变量保存
	 * @param para
	 * @return PlanNodeParam
	 */
	@RequestMapping("/savePlanParam")
	@ResponseBody
	public PlanNodeParam savePlanParam(PlanNodeParam para) {
		return planFlowService.savePlanParam(para);
	}

	/**
	 * @Title: checkExistParaName
	 * @Description: 修改控制节点、计划节点的变量名时，判断是否重复
	 * @param para
	 * @return boolean
	 */
	@RequestMapping("/checkExistParaName")
	@ResponseBody
	public boolean checkExistParaName(PlanNodeParam para) {
		return planFlowService.checkExistParaName(para);
	}

	/**
	 * @Title: updatePlanParaName
	 * @Description: 修改变量名称
	 * @param para
	 * @return PlanNodeParam
	 */
	@RequestMapping("/updatePlanParaName")
	@ResponseBody
	public PlanNodeParam updatePlanParaName(PlanNodeParam para) {
		return planFlowService.updatePlanParaName(para);
	}

	/**
	 * @Title: deletePlanParam
	 * @Description: 删除变量
	 * @param paramIds
	 * @param paramNames
	 * @param nodeId
	 * @param planId
	 * @return void
	 */
	@RequestMapping("/deletePlanParam")
	@ResponseBody
	public void deletePlanParam(String paramIds, String paramNames, String nodeId, String planId) {
		// Ids and names pair by index, so "p1,p2" with "x,y" gives two parameters of the same node
		// and plan. A null paramIds throws NullPointerException, and fewer names than ids throws
		// ArrayIndexOutOfBoundsException.
		String[] paramId = paramIds.split(",");
		String[] paramName = paramNames.split(",");
		List<PlanNodeParam> List = new ArrayList<PlanNodeParam>();
		for (int i = 0; i < paramId.length; i++) {
			PlanNodeParam planNodeParam = new PlanNodeParam();
			planNodeParam.setPlanId(planId);
			planNodeParam.setNodeId(nodeId);
			planNodeParam.setParamId(paramId[i]);
			planNodeParam.setParamName(paramName[i]);
			List.add(planNodeParam);
		}
		planFlowService.deletePlanParam(List);
	}

	/**
	 * @Title: getTaskId
	 * @Description: 根据控制节点id获取taskId
	 * @param nodeId
	 * @return TskInfo
	 */
	@RequestMapping("/getTaskId")
	@ResponseBody
	public TskInfo getTaskId(String nodeId) {
		return planFlowService.getTaskId(nodeId);
	}

	/**
	 * @Title: getSeqId
	 * @Description: 根据计划节点id获取seqId
	 * @param nodeId
	 * @return SeqInfo
	 */
	@RequestMapping("/getSeqId")
	@ResponseBody
	public SeqInfo getSeqId(String nodeId) {
		return planFlowService.getSeqId(nodeId);
	}

	/**
	 * 获取所有计划的Combox信息
	 * 
	 * @param select
	 *            selectValue=planId的数据将被设置为选中项
	 */
	@RequestMapping("/combox")
	@ResponseBody
	public List<ComboxOptionBean> combox(String select, boolean hasEmpty) {
		List<ComboxOptionBean> comboxs = new ArrayList<ComboxOptionBean>();
		try {
			// When hasEmpty is true, a placeholder option with value "" comes first.
			if (hasEmpty) {
				comboxs.add(new ComboxOptionBean("", "请选择计划"));
			}
			// Only plans returned for the current session user are listed.
			List<PlnInfo> plans = planService.searchByUserId(ResourceUtil.getCurrentUserId());
			if (plans != null && plans.size() > 0) {
				for (PlnInfo plan : plans) {
					// The plan whose id equals select is marked selected; a null select matches
					// nothing, so no option is selected.
					if (plan.getPlanId().equals(select)) {
						comboxs.add(new ComboxOptionBean(select, plan.getPlanName(), true));
					} else {
						comboxs.add(new ComboxOptionBean(plan.getPlanId(), plan.getPlanName()));
					}
				}
			} else {
				return comboxs;
			}
		} catch (Exception e) {
			// Exceptions are only printed, so the client receives whatever options were added
			// before the failure.
			e.printStackTrace();
		}
		return comboxs;
	}

	/**
	 * 向指定的邮件地址发送邮件
	 * 
	 * @param mailSendInfo
	 */
	@RequestMapping("/sendMailCmd")
	@ResponseBody
	public Json sendMailCmd(MailSenderInfo mailSendInfo, String nodeId, String monitorType, String instNum) {
		// Building and sending the mail, and the Json reply, are done by the mail service.
		return mailService.sendMailCmd(mailSendInfo, nodeId, monitorType, instNum);
	}

	/**
	 * 向指定电话号码发送短信
	 * 
	 * @param nodeId
	 */
	@RequestMapping("/sendMsgCmd")
	@ResponseBody
	public Json sendMsgCmd(String nodeId, String monitorType, String instNum, String msgContent, String phoneNums) {
		return mailService.sendMsgCmd(nodeId, monitorType, instNum, msgContent, phoneNums);
	}

	// 计划联系人列表
	@RequestMapping("/contactsPerson")
	public String contactPerson() {
		return "sms/plan/planContactsPerson";
	}

	// 查询计划联系人列表
	@RequestMapping("/plancontactsdatagrid")
	@ResponseBody
	public DataGrid plancontactsdatagrid(ConPerson conper, String planId, String rows, String page) {
		return planService.plancontactsdatagrid(conper, planId, rows, page);
	}

	// 跳转到添加 计划联系人页面
	@RequestMapping("/planContactsAdd")
	public String add() {
		return "sms/plan/planContactsAdd";
	}

	// 添加 计划联系人
	@RequestMapping("/contactsAdd")
	@ResponseBody
	public Json contactsAdd(ConPerson conPer, String planId) {
		try {
			// The checks run in order name, email, then mobile; the first empty field returns its
			// error before anything is saved.
			if (Validate.isEmpty(conPer.getPersonName())) {
				return Json.newError("联系人不能为空");
			}
			if (Validate.isEmpty(conPer.getContactsEmail())) {
				return Json.newError("邮箱不能为空");
			}
			if (Validate.isEmpty(conPer.getContactsMobile())) {
				return Json.newError("电话号码不能为空");
			}
			// On success, the bound contact is returned in the reply after the service call.
			planService.append(conPer, planId);
			return Json.newSuccess("添加成功", conPer);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("添加失败" + e.getMessage());
		}
	}

	// 修改联系人
	@RequestMapping("/contactsEdit")
	@ResponseBody
	public Json contactsEdit(ConPerson conPer, String planId) {
		try {
			if (Validate.isEmpty(conPer.getPersonName())) {
				return Json.newError("联系人不能为空");
			}
			if (Validate.isEmpty(conPer.getContactsEmail())) {
				return Json.newError("邮箱不能为空");
			}
			if (Validate.isEmpty(conPer.getContactsMobile())) {
				return Json.newError("电话号码不能为空");
			}
			planService.modify(conPer, planId);
			return Json.newSuccess("修改成功", conPer);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("修改失败：" + e.getMessage());
		}
	}

	// 删除计划联系人
	@RequestMapping("/contactsRemove")
	@ResponseBody
	public Json contactsRemove(String ids, String names) {
		try {
			// Both ids and names must be non-empty before removeByIds is called.
			if (Validate.isEmpty(ids)) {
				return Json.newError("ID不能为空");
			}
			if (Validate.isEmpty(names)) {
				return Json.newError("联系人不能为空");
			}
			planService.removeByIds(ids, names);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败：" + e.getMessage());
		}
	}
}
