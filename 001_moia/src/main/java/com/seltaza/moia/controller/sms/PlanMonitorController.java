/*
 * Serves HTTP endpoints under /planMonitorController for plan and task monitoring. Grid and
 * statistics queries go to the plan monitor service. Flow actions such as interrupt, redo, ignore,
 * pruning and priority changes, and the saved layout of the global canvas, go to the plan flow
 * service. The task service supplies the current user id and IP address that page handlers place
 * on the request for their views. Page handlers return a view name, while @ResponseBody handlers
 * return data to the client. The only state is the three injected services; handlers that build
 * model objects, such as event relations, canvas nodes and groups, assemble them here before
 * passing them on.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.FlowGlobalNode;
import com.seltaza.moia.model.control.FlowGlobalRela;
import com.seltaza.moia.model.control.GroupPlanInfo;
import com.seltaza.moia.model.control.GroupPlanList;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PlanMonitor;
import com.seltaza.moia.service.impl.sms.PlanFlowServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanMonitorServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/planMonitorController")
public class PlanMonitorController {
	@Autowired
	private PlanMonitorServiceImpl planMonitorService;
	@Autowired
	private TaskServiceImpl taskService;
	@Autowired
	private PlanFlowServiceImpl planFlowService;
	
	@RequestMapping("/datagrid")
	@ResponseBody
	public Object datagrid(PlanMonitor programInfo) {
		return planMonitorService.datagrid(programInfo);
	}
	
	@RequestMapping("/datagridNew")
	@ResponseBody
	public Object datagridNew(PlanMonitor programInfo) {
		// Unlike datagrid, this variant normalizes the name filter first: it is upper-cased and
		// trimmed, so " plan_a " is queried as "PLAN_A". A null name is passed through untouched.
		if(programInfo.getPlanName()!=null){
			programInfo.setPlanName(programInfo.getPlanName().toUpperCase().trim());
		}
		return planMonitorService.datagrid(programInfo);
	}
	
	@RequestMapping("/refreshNode")
	@ResponseBody
	public Object refreshNode(PlanMonitor programInfo) {
		return planMonitorService.queryNodeStat(programInfo);
	}
	
	@Deprecated
	@RequestMapping("/treeNodeExpand")
	@ResponseBody
	public List<PlanMonitor> treeNodeExpand(HttpServletRequest request){
		// Builds the query object from raw request parameters rather than by binding; any absent
		// parameter is set as null.
		PlanMonitor programInfo=new PlanMonitor();
		
		programInfo.setNodeId(request.getParameter("nodeId"));
		programInfo.setPlanId(request.getParameter("planId"));
		programInfo.setTaskId(request.getParameter("taskId"));
		programInfo.setSeqId(request.getParameter("seqId"));
		programInfo.setMonitorType(request.getParameter("monitorType"));
		programInfo.setId(request.getParameter("id"));
		
		List<PlanMonitor> rs=planMonitorService.treeNodeExpand(programInfo);
		
		return rs;
	}
	
	@RequestMapping("/planFlowMon")
	public String planFlowMon(HttpServletRequest request){
		// Both values come from the task service rather than the request and are exposed to the
		// view together with the plan parameters.
		String userid =taskService.getUserId();
		String ipAddr =taskService.getIpAddr();
		request.setAttribute("planId", request.getParameter("planId"));
		request.setAttribute("planInstNum", request.getParameter("planInstNum"));
		request.setAttribute("planStat", request.getParameter("planStat"));
		// A missing objName is concatenated as the text "null", so the tab title becomes
		// "null计划监控图".
		request.setAttribute("tabName", request.getParameter("objName")+"计划监控图");
		// curDate is the server time in epoch milliseconds at page render.
		request.setAttribute("curDate", Calendar.getInstance().getTimeInMillis());
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		return "jtopo/PlanFlowMon";
	}
	@RequestMapping("/planFlowMonPub")
	public String planFlowMonPub(HttpServletRequest request){
		String userid =taskService.getUserId();
		String ipAddr =taskService.getIpAddr();
		request.setAttribute("planId", request.getParameter("planId"));
		request.setAttribute("planInstNum", request.getParameter("planInstNum"));
		request.setAttribute("planStat", request.getParameter("planStat"));
		request.setAttribute("tabName", request.getParameter("objName")+"计划监控图");
		request.setAttribute("curDate", Calendar.getInstance().getTimeInMillis());
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		return "jtopo/PlanFlowMonPub";
	}
	
	@RequestMapping("/taskFlowMon")
	public String taskFlowMon(HttpServletRequest request){
		String userid =taskService.getUserId();
		String ipAddr =taskService.getIpAddr();
		request.setAttribute("planId", request.getParameter("planId"));
		request.setAttribute("taskId", request.getParameter("taskId"));
		request.setAttribute("taskNodeId", request.getParameter("taskNodeId"));
		request.setAttribute("taskInstNum", request.getParameter("taskInstNum"));
		request.setAttribute("planInstNum", request.getParameter("planInstNum"));
		request.setAttribute("seqId", request.getParameter("seqId"));
		request.setAttribute("objStat", request.getParameter("objStat"));
		// seqId is required here, since equals is called on it directly. "0" selects the
		// task-monitor title, and any other value selects the job-flow title.
		if(request.getParameter("seqId").equals("0")){
			request.setAttribute("tabName", request.getParameter("objName")+"任务监控图");
		}else{
			request.setAttribute("tabName", request.getParameter("objName")+"作业流监控图");
		}
		// The client screen size arrives as scrHeight/scrWidth and is republished under the
		// scrSeq* attribute names that the view reads.
		request.setAttribute("scrSeqHeight", request.getParameter("scrHeight"));
		request.setAttribute("scrSeqWidth", request.getParameter("scrWidth"));
		request.setAttribute("curDate", Calendar.getInstance().getTimeInMillis());
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		return "jtopo/TaskFlowMon";
	}
	
	@RequestMapping("/taskFlowMonPub")
	public String taskFlowMonPub(HttpServletRequest request){
		String userid =taskService.getUserId();
		String ipAddr =taskService.getIpAddr();
		request.setAttribute("planId", request.getParameter("planId"));
		request.setAttribute("taskId", request.getParameter("taskId"));
		request.setAttribute("taskNodeId", request.getParameter("taskNodeId"));
		request.setAttribute("taskInstNum", request.getParameter("taskInstNum"));
		request.setAttribute("planInstNum", request.getParameter("planInstNum"));
		request.setAttribute("seqId", request.getParameter("seqId"));
		request.setAttribute("objStat", request.getParameter("objStat"));
		if(request.getParameter("seqId").equals("0")){
			request.setAttribute("tabName", request.getParameter("objName")+"任务监控图");
		}else{
			request.setAttribute("tabName", request.getParameter("objName")+"作业流监控图");
		}
		request.setAttribute("scrSeqHeight", request.getParameter("scrHeight"));
		request.setAttribute("scrSeqWidth", request.getParameter("scrWidth"));
		request.setAttribute("curDate", Calendar.getInstance().getTimeInMillis());
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		return "jtopo/TaskFlowMonPub";
	}
	
	@RequestMapping("/planinitdatagrid")
	@ResponseBody
	public Object planinitdatagrid(PlanMonitor programInfo) {
		// The plan name is URL-decoded here before the same upper-case and trim as datagridNew, so
		// an encoded value such as "plan%20a" becomes "PLAN A". UTF-8 is a charset every Java
		// platform must support, so the catch leaves the name undecoded only in theory.
		try {
			if(programInfo.getPlanName() != null) {
				String planName = URLDecoder.decode(programInfo.getPlanName(),"UTF-8");
				programInfo.setPlanName(planName.toUpperCase().trim());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return planMonitorService.planinitdatagrid(programInfo);
	}
	
	@RequestMapping("/planfailwarn")
	@ResponseBody
	public Json planFailWarn(){
		return planMonitorService.planFailWarn();
	}
	
	/**
	 * @description 得到当前计划节点任务的状态
	 */
	@RequestMapping("/getPlanNodeStat")
	@ResponseBody
	public Map<String,List<?>> getPlanNodeStat(String planId,String planInstNum)throws Exception{
		return planFlowService.getPlanNodeStat(planId, planInstNum);
	}
	
	/**
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param objType
	 * @param userId
	 * @return
	 */	
	@RequestMapping("/check")
	@ResponseBody
	public String check(String planId,String objId,String nodeId,String objType,String userId){
		return planFlowService.check(planId, objId, nodeId, objType, userId);
	}
	
	/**
	 * 中断节点/计划
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param instnum
	 * @param objType
	 * @param stopFlag
	 * @return
	 */
	@RequestMapping("/interrupt")
	@ResponseBody
	public String interrupt(String planId,String objId,String nodeId,String instnum,String objType,String stopFlag){
		return planFlowService.interrupt(planId, objId, nodeId, instnum, objType,stopFlag);
	}
	
	/**
	 * 失败重跑
	 * planId
	 * objId
	 * nodeId
	 * insNum
	 * objType
	 * @return
	 */
	@RequestMapping("/failredo")
	@ResponseBody
	public String failredo(String planId,String objId,String nodeId,String insNum,String objType){
		return planFlowService.failredo(planId, objId, nodeId, insNum, objType);
	}
	
	/**
	 * 预置节点/任务
	 * @return
	 */
	@RequestMapping("/initPresetPara")
	@ResponseBody
	public Map<String, Object> initPresetPara(String objType,String objId,String objStat,String nodeId,String taskNodeId,String instNum,String planInstNum) {
		return planFlowService.initPresetPara(objType,objId,objStat,nodeId,taskNodeId,instNum,planInstNum);
	}
	
	/**
	 * 预置节点/任务  保存
	 * @return
	 */
	@RequestMapping("/presetParams")
	@ResponseBody
	public Map<String,String> presetParams(String objType,String objStat,String objId,String planId,String nodeId,String taskNodeId,String instNum,String planInstNum,String userId,String paras){
		// The service call takes no user id; every other argument is forwarded in the order the
		// service declares, which differs from this method's own parameter order.
		return planFlowService.presetParams(objType, objStat,objId, planId, nodeId, taskNodeId, instNum, planInstNum,paras);
	}
	
	/**
	 * 设置重跑日期
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param instNum
	 * @param redoDate
	 * @param objType
	 * @param userId
	 * @return
	 */
	@RequestMapping("/redo")
	@ResponseBody
	public String redo(String planId, String objId, String nodeId, String instNum, String redoDate,String objType,String userId){
		return planFlowService.redo(planId, objId, nodeId, instNum, redoDate, objType);
	}
	
	/**
	 * 根据任务id或者计划id获取自动触发信息
	 */
	@RequestMapping("/initChoseRedo")
	@ResponseBody
	public Map<String,Object> initChoseRedo(String objType,String objId,String nodeId, String defalutDate){
		return planFlowService.initChoseRedo(objType,objId,nodeId, defalutDate);
	}
	
	/**
	 * 节点选择重跑
	 * @param planId
	 * @param nodeId
	 * @param objType
	 * @param objStat
	 * @param objId
	 * @param insNum
	 * @param redoDate
	 * @param runType
	 * @param runNode
	 * @param paras
	 * @return
	 */
	@RequestMapping("/choseRedo")
	@ResponseBody
	public String choseRedo(String planId,String nodeId,String objType,String objStat,String objId,String insNum,String redoDate,String runType,String runNode,String paras){
		return planFlowService.choseRedo(planId, nodeId, objType, objStat, objId, insNum, redoDate, runType, runNode,paras);
	}
	
	/**
	 * 调整节点状态
	 * @param planId
	 * @param nodeId
	 * @param objType
	 * @param objStat
	 * @param objId
	 * @param insNum
	 * @return
	 */
	@RequestMapping("/relationReset")
	@ResponseBody
	public String relationReset(String planId,String nodeId,String objType,String objStat,String objId,String insNum){
		return planFlowService.relationReset(planId, nodeId, objType, objStat, objId, insNum);
	}
	
	/**
	 * 计划处理全部
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param insNum
	 * @param objType
	 * @param objStat
	 * @return
	 */
	@RequestMapping("/ignoreAll")
	@ResponseBody
	public String ignoreAll(String planId,String objId,String nodeId, String insNum,String objType,String objStat){
		return planFlowService.ignoreAll(planId, objId, nodeId, insNum, objType,objStat);
	}
	
	/**
	 * 忽略节点事件依赖
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param insNum
	 * @param objType 
	 * @return
	 */
	@RequestMapping("/ignoreevent")
	@ResponseBody
	public String ignoreevent(String planId,String objId, String nodeId,String insNum, String objType){
		return planFlowService.ignoreevent(planId, objId, nodeId, insNum, objType);
	}
	
	@RequestMapping("/ignoreflow")
	@ResponseBody
	public String ignoreflow(String planId,String objId, String nodeId,String insNum, String objType){
		return planFlowService.ignoreflow(planId, objId, nodeId, insNum, objType);
	}
	
	/**
	 * 忽略节点时间依赖
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param insNum
	 * @param objType 
	 * @return
	 */
	@RequestMapping("/ignoretime")
	@ResponseBody
	public String ignoretime(String planId, String objId,String nodeId, String insNum,String objType){
		return planFlowService.ignoretime(planId, objId, nodeId, insNum, objType);
	}
	
	/**
	 * 任务流监控页面刷新--获得当前节点状态--任务流中的作业
	 * @param taskId
	 * @return
	 */
	@RequestMapping("/getTaskNodeStat")
	@ResponseBody
	public Map<String,List<?>> getTaskNodeStat(String taskId,String taskInstNum,String seqId) throws Exception{
		return planFlowService.getTaskNodeStat(taskId,taskInstNum,seqId);
	}
	
	/**
	 * 任务流监控页面模拟作业成功
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param insNum
	 * @param evtFlag 0 表示计划模拟触发  1表示更新节点历史表的作业状态为成功 
	 * @return
	 */
	@RequestMapping("/jobsucc")
	@ResponseBody
	public String jobsucc(String planId,String objId,String nodeId,String insNum,String evtFlag){
		return planFlowService.jobsucc(planId, objId, nodeId, insNum, evtFlag);
	}
	
	/**
	 * 设置剪枝
	 * @param planId
	 * @return
	 */
	@RequestMapping("/setcut")
	@ResponseBody
	public String setcut(String planId,String objId,String nodeId,String objType){
		return planFlowService.setcut(planId,objId,nodeId,objType);
	}
	
	/**
	 * 取消剪枝
	 * @param planId
	 * @return
	 */
	@RequestMapping("/cancelcut")
	@ResponseBody
	public String cancelcut(String planId,String objId,String nodeId,String objType){
		return planFlowService.cancelcut(planId,objId,nodeId,objType);
	}
	
	/**
	 * 调整节点优先级
	 * @param planId
	 * @param objId
	 * @param nodeId
	 * @param instNum
	 * @param jobname
	 * @param detailStats
	 * @param dealPri
	 * @param jumpPri
	 * @param userId
	 * @return
	 */
	@RequestMapping("/adjustPri")
	@ResponseBody
	public String adjustPri(String planId,String objId,String nodeId,String instNum,String jobname
			,String detailStats, int dealPri,boolean jumpPri,String userId){
		// dealPri and jumpPri are bound as primitives, so the request must supply them as an int
		// and a boolean for binding to succeed.
		return planFlowService.adjustPri(planId,objId,nodeId,instNum,jobname,detailStats,dealPri,jumpPri);
	}
	
	/*根据用户id查询计划对象，并把有属性封装并返回前台层
	 */
	@RequestMapping("/initSysPlanData")
	@ResponseBody
	public Map<String,List<?>> initSysPlanData(String userId,Boolean flag){
		return planFlowService.initSysPlanData(userId, flag);
	}
	
	//前台在生成事件节点关联选择窗口时，需要后台返回一条事件定义信息 evtId,machineCode,machineName,evtName,trigerType,evtDesc
	/*全局逻辑，获取前台节点所对应的EvtName
	 * */
	@RequestMapping("/getEvtRela")
	@ResponseBody
	public EvtGlobSrc getEvtRela(String nodeId){
		return planFlowService.getEvtRela(nodeId);
	}
	
	/**
	 *  全局逻辑保存事件关联方法
	 * */
	@RequestMapping("/saveEvtRela")
	@ResponseBody
	public void saveEvtRela(boolean evtExsist,String evtDesId,String evtId,String evtDesc,String evtName,String trigerType,String evtSrcId){
		// One relation object is filled in both branches. Its batch, date and org rules are always
		// set to 0/"0" because the relation table does not accept them empty, even though their
		// values do not matter here.
		EvtGlobRela evtRela = new EvtGlobRela();
		// When the event already exists, only the relation is saved, linking evtId to evtDesId,
		// and null is passed for the event and its source.
		if(evtExsist==true){
			//事件已经存在,这里要保存evtId,evtDesId
			//1,2这两个参数在插入事件与目标关系表的时候应该无所谓,但是数据库却不能在插入事件与目标关系表中为空.
			evtRela.setBatchRule(0);
			evtRela.setDateRule("0");
			evtRela.setOrgRule("0");
			evtRela.setEvtDesId(evtDesId);
			evtRela.setEvtId(evtId);
			planFlowService.saveEvtRela(null, null, evtRela);
		}else{
			// Otherwise a new event and its source are built from the request and saved together
			// with the relation. The relation gets no evtId here, because the event it belongs to
			// is new.
			EvtGlobInfo evt = new EvtGlobInfo();
			evt.setEvtDesc(evtDesc);
			evt.setEvtName(evtName);
			
			EvtGlobSrc evtSrc = new EvtGlobSrc();
			evtSrc.setBatchRule(0);
			evtSrc.setDateRule("0");
			evtSrc.setOrgRule("0");
			evtSrc.setTrigerType(trigerType);
			evtSrc.setEvtSrcId(evtSrcId);
			
			
			evtRela.setBatchRule(0);
			evtRela.setDateRule("0");
			evtRela.setOrgRule("0");
			evtRela.setEvtDesId(evtDesId);
			
			planFlowService.saveEvtRela(evt, evtSrc, evtRela);
		}
		
	}
	
	/**
	 * 根据点击的树节点得到事件触发变量
	 * @param nodeId
	 * @param idList
	 * @return
	 */
	@RequestMapping("/getEvtRelaById")
	@ResponseBody
	public  Map<String, List<?>> getEvtRelaById(String nodeId, @RequestParam(value="idList[]",required=false) String[] idList){
		// The client posts the ids as idList[], the bracketed name used for serialized arrays. A
		// missing list becomes an empty list, so the service never receives null. Arrays.asList
		// gives a fixed-size view backed by the array.
		List<String> ids =new ArrayList<String>();
		if(idList!=null){
			ids=Arrays.asList(idList);
		}
		return planFlowService.getEvtRelaById(nodeId, ids);
	}
	
	/**
	 * 全局逻辑
	 * 根据页面拖拽生成的关联线，需要保存到数据库
	 * @return
	 */
	@RequestMapping("/saveFlowGlobal")
	@ResponseBody
	public Json saveFlowGlobal(String linkObjIds,String preObjIds,String nodeObjIds,String objTypes,String objXs,String objYs,String userId,String groupIds){
		// Each comma-separated argument is a parallel column: position i of every array describes
		// the same link or node. The split runs before the emptiness checks, so a null argument
		// throws and ends in the error Json below.
		try{
			String[] linkObjId = linkObjIds.split(",");
			String[] preObjId = preObjIds.split(",");
			String[] nodeObjId = nodeObjIds.split(",");
			String[] objType = objTypes.split(",");
			String[] objX = objXs.split(",");
			String[] objY = objYs.split(",");
			String[] groupId = groupIds.split(",");
			List<FlowGlobalRela> relaList = new ArrayList<FlowGlobalRela>();
			// An empty linkObjIds splits into one empty element, so the check skips the loop
			// instead of saving a blank link. Each link pairs objId with preObjId at the same
			// index; a shorter preObjIds throws ArrayIndexOutOfBoundsException, which is caught
			// below.
			if(linkObjIds!=null&&!"".equals(linkObjIds)){
				for(int i=0;i<linkObjId.length;i++){
					FlowGlobalRela rela = new FlowGlobalRela();
					rela.setObjId(linkObjId[i]);
					rela.setPreObjId(preObjId[i]);
					rela.setUserId(userId);
					relaList.add(rela);
				}	
			}
			List<FlowGlobalNode> nodeList= new ArrayList<FlowGlobalNode>();
			List<GroupPlanInfo> groupPlanInfoList = new ArrayList<GroupPlanInfo>();
			List<GroupPlanList> groupPlanListList = new ArrayList<GroupPlanList>();
			//nodeObjId节点id  groupId 分组id  objX、objY 坐标
			if(nodeObjIds!=null&&!"".equals(nodeObjIds)){
				for(int i=0;i<nodeObjId.length;i++){
					//分组Id为空 保存节点坐标
					if(" ".equals(groupId[i])){
						FlowGlobalNode node = new FlowGlobalNode();
						node.setObjId(nodeObjId[i]);
						node.setObjType(objType[i]);
						// A coordinate that is not an integer makes parseInt throw
						// NumberFormatException. The whole save is then abandoned and the message
						// is returned as an error.
						node.setObjX(Integer.parseInt(objX[i]));
						node.setObjY(Integer.parseInt(objY[i]));
						node.setUserId(userId);
						nodeList.add(node);
					}
					//分组Id不为空 且节点Id为空 保存分组坐标
					if(!" ".equals(groupId[i])&&" ".equals(nodeObjId[i])){
						GroupPlanInfo groupPlanInfo = new GroupPlanInfo();
						groupPlanInfo.setGroupId(groupId[i]);
						groupPlanInfo.setObjX(Integer.parseInt(objX[i]));
						groupPlanInfo.setObjY(Integer.parseInt(objY[i]));
						groupPlanInfoList.add(groupPlanInfo);
					}
					//节点Id不为空且 分组Id不为空 保存分组中计划坐标
					if(!" ".equals(groupId[i])&&!" ".equals(nodeObjId[i])){
						GroupPlanList groupPlanList = new GroupPlanList();
						groupPlanList.setGroupId(groupId[i]);
						groupPlanList.setObjId(nodeObjId[i]);
						groupPlanList.setObjX(Integer.parseInt(objX[i]));
						groupPlanList.setObjY(Integer.parseInt(objY[i]));
						groupPlanListList.add(groupPlanList);
					}
				}
			}
			// Links, canvas nodes, group positions and grouped plans are all handed over in a
			// single service call, which is reached only if every row parsed.
			planFlowService.saveFlowGlobal(relaList,nodeList,userId,groupPlanInfoList,groupPlanListList);
			
			return Json.newSuccess("保存成功");
		}catch(Exception e){
			e.printStackTrace();
			// Any exception, including bad input in the columns above, is reported to the client
			// as an error with the exception message, not as an HTTP failure.
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 删除计划节点
	 * @param useid
	 * @param nodeId
	 */
	@RequestMapping("/deletePlanNode")
	@ResponseBody
	public void deletePlanNode(String useid,String nodeId){
		planFlowService.deletePlanNode(useid,nodeId);
	}
	
	/**
	 * 删除分组中节点
	 * @param userId
	 * @param groupId
	 * @param nodeId
	 */
	@RequestMapping("/deleteGroupNode")
	@ResponseBody
	public void deleteGroupNode(String userId,String groupId,String nodeId){
		planFlowService.deleteGroupNode(userId,groupId,nodeId);
	}
	
	/**
	 * 删除计划分组
	 * @param userId
	 * @param groupId
	 */
	@RequestMapping("/deleteGroup")
	@ResponseBody
	public void deleteGroup(String userId,String groupId){
		planFlowService.deleteGroup(userId,groupId);
	}
	
	/**
	 * 保存分组信息
	 * @param groupPlanInfo
	 * @return
	 */
	@RequestMapping("/saveGroup")
	@ResponseBody
	public Json saveGroup(GroupPlanInfo groupPlanInfo){
		// The same Json object carries the outcome on every path, and the saved group is echoed
		// back in obj on success.
		Json j = new Json();
		try {
			//判断组名是否存在
			if(planFlowService.checkName(groupPlanInfo)){
				j.setSuccess(false);
				j.setMsg("组名已存在！");
				return j;
			}
			// The creation time is stamped here from DateHelper, not taken from the client.
			groupPlanInfo.setCreateDate(DateHelper.getAppDateTime());
			planFlowService.saveGroup(groupPlanInfo);
			j.setSuccess(true);
			j.setMsg("保存成功！");
			j.setObj(groupPlanInfo);
			return j;
		} catch (Exception e) {
			e.printStackTrace();
			j.setSuccess(false);
			j.setMsg("保存失败！");
			return j;
		}
	}
	
	/**
	 * 修改分组信息
	 * @param groupPlanInfo
	 * @return
	 */
	@RequestMapping("/updateGroup")
	@ResponseBody
	public Json updateGroup(GroupPlanInfo groupPlanInfo){
		Json j = new Json();
		try {
			//判断组名是否存在
			if(planFlowService.checkName(groupPlanInfo)){
				j.setSuccess(false);
				j.setMsg("组名已被使用！");
				return j;
			}
			planFlowService.updateGroup(groupPlanInfo);
			j.setSuccess(true);
			j.setMsg("修改成功！");
			j.setObj(groupPlanInfo);
			return j;
		} catch (Exception e) {
			e.printStackTrace();
			j.setSuccess(false);
			j.setMsg("修改失败！");
			return j;
		}
	}
	
	/**
	 * description:分组种子拖到分组中
	 * @param groupPlanList
	 * @param newGroupId
	 * @return void
	 */
	@RequestMapping("/saveGroupToGroup")
	@ResponseBody
	public void saveGroupToGroup(GroupPlanList groupPlanList,String newGroupId){
		// Exceptions are printed and swallowed, so the client receives the same empty response
		// whether or not the move succeeded.
		try {
			planFlowService.saveGroupToGroup(groupPlanList,newGroupId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * description:分组种子拖到画布
	 * @param groupPlanList
	 * @param flowGlobalNode
	 * @return void
	 */
	@RequestMapping("/saveGraphToGroup")
	@ResponseBody
	public void saveGraphToGroup(GroupPlanList groupPlanList,FlowGlobalNode flowGlobalNode){
		try {
			planFlowService.saveGraphToGroup(groupPlanList,flowGlobalNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * description:分组中计划拖到画布
	 * @param groupPlanList
	 * @param flowGlobalNode
	 * @return void
	 */
	@RequestMapping("/saveGroupToGraph")
	@ResponseBody
	public void saveGroupToGraph(GroupPlanList groupPlanList,FlowGlobalNode flowGlobalNode){
		try {
			// A plan dragged out of a group always becomes a canvas node of type "1", whatever
			// objType the client sent.
			flowGlobalNode.setObjType("1");
			planFlowService.saveGroupToGraph(groupPlanList,flowGlobalNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@RequestMapping("/delEvtRela")
	@ResponseBody
	public void delEvtRela(String evtSrcId,String evtRelaId){
		planFlowService.delEvtRela(evtSrcId, evtRelaId);
	}
	/*删除全局逻辑关系表记录*/
	@RequestMapping("/delEvtLogic")
	@ResponseBody
	public void delEvtLogic(String useid,String preObjId,String objId){
		// The key is built from the same three fields that saveFlowGlobal stores on each link
		// (user, predecessor, object), so a link is removed by naming both of its ends.
		FlowGlobalRela gobalRela = new FlowGlobalRela();
		gobalRela.setObjId(objId);
		gobalRela.setPreObjId(preObjId);
		gobalRela.setUserId(useid);
		planFlowService.delEvtLogic(gobalRela);
	}
	
	/**
	 * 获取画布上计划状态信息
	 * @param userId
	 * @return
	 */
	@RequestMapping("/getViewStat")
	@ResponseBody
	public Map<String,List<?>> getViewStat(String userId,Boolean flag){
		return planFlowService.getViewStat(userId, flag);
	}
	
	
	@RequestMapping("/planTrigStat")
	public String planTrigStat(){
		// Returns only the page; its grid data is loaded separately through planTrigDatagrid.
		return "sms/monitor/planTrigStat";
	}
	/*计划触发统计表 菜单*/
	@RequestMapping("/planTrigDatagrid")
	@ResponseBody
	public DataGrid planTrigDatagrid(String planId,String instNum,String rows,String page) throws SQLException {
		
		// Paging arrives as strings (rows per page and page number) and is passed to the service
		// unparsed.
		return planMonitorService.planTrigStatGrid(planId, instNum, rows, page);
	}
	/*联系人信息查询*/
	@RequestMapping("/planstatContactsPerson")
	public String planstatContactsPerson(){
		return "sms/monitor/planstatContactsPerson";
	}
	
	/**当前计划状态概览，点击各个状态链接，打开该状态下详细计划列表*/
	@RequestMapping("/planStatusCount")
	public String planStatusCount(String planStat,HttpServletRequest request){
		// The clicked status is handed to the list view as a request attribute, so the view can
		// filter its plan list by that status.
		request.setAttribute("planStat", planStat);
		return "sms/monitor/planStateList";
	}

}
