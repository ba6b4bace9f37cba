package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.FlowTask;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 任务定义信息控制层
 */
@Controller
@RequestMapping("/taskController")
public class TaskController{
	@Autowired
	private TaskServiceImpl taskService;
	
	/**
	 * 列表查询
	 * 
	 * @param tskinfo
	 * @param rows
	 * @param page
	 * @param session
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(TskInfo tskinfo,String rows,String page,HttpSession session){
		// The name is stored upper-cased and trimmed before searching, so " abc " searches as
		// "ABC". A null name is left as it is.
		if(tskinfo.getTaskName() != null){
			tskinfo.setTaskName(tskinfo.getTaskName().toUpperCase().trim());
		}
		return taskService.datagrid(tskinfo,rows,page,session);
	}
	
	/**
	 * 跳转到任务信息页
	 * @return
	 */
	@RequestMapping("/taskinfo")
	public String taskadd(){
		return "sms/task/taskInfo";
	}
	
	/**
	 * 保存任务信息
	 * @return
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(TskInfo tskinfo,HttpSession session, HttpServletRequest request){
		Json j = new Json();
		try{
			// The creator and modify time are set on the server before the duplicate-name check,
			// so values sent by the client are overwritten.
			tskinfo.setCreateUser(ResourceUtil.getCurrentUserId(session));//创建用户ID
			tskinfo.setLastModify(DateHelper.getAppDateTime());//最近修改时间
			// A duplicate name returns failure with no save. There is no lock between the check
			// and the save.
			boolean isexits = taskService.checkTaskname(tskinfo);//查询判断任务是否已经存在
			if(isexits){
				j.setSuccess(false);
				j.setMsg("添加失败！任务名已存在！");	
				return j;
			}
			TskInfo r = taskService.saveTask(tskinfo,session,request);//添加方法service
			j.setSuccess(true);
			j.setMsg("添加成功！");	
			j.setObj(r);
		}catch(Exception e){
			j.setMsg("添加失败！未知错误！");
		}
		return j;
	}
	
	
	/**
	 * 修改任务信息
	 * @return
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(TskInfo tskinfo,HttpSession session, HttpServletRequest request){
		Json j = new Json();
		try{
			// Editing uses checkExistTaskname rather than checkTaskname, and the modify time is
			// only set once that check passes.
			boolean isexits = taskService.checkExistTaskname(tskinfo);//查询判断任务是否已经存在
			if(isexits){
				j.setSuccess(false);
				j.setMsg("更新失败！任务名已存在！");	
				return j;
			}
			tskinfo.setLastModify(DateHelper.getAppDateTime());//最近修改时间
			TskInfo u = taskService.updateTask(tskinfo,session,request);//修改方法service
			j.setSuccess(true);
			j.setMsg("更新成功！");	
			j.setObj(u);
		}catch(Exception e){
			j.setMsg("更新失败！未知错误！");
		}
		return j;
	}
	
	
	/**
	 * 跳转到任务参数信息页
	 * @return
	 */
	@RequestMapping("/taskpara")
	public String taskpara(){
		return "sms/task/taskParaList";
	}
	
	/**
	 * 任务参数信息列表查询
	 * 
	 * @param tskpara
	 * @param taskId
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/taskparadatagrid")
	@ResponseBody
	public DataGrid taskparadatagrid(TskPara tskpara,String taskId,String rows,String page){
		return taskService.taskparadatagrid(tskpara,taskId,rows,page);
	}
	
	/**
	 * 跳转到任务参数选择页
	 * @return
	 */
	@RequestMapping("/taskparaadd")
	public String taskparaadd(){
		return "sms/task/taskParaAdd";
	}
	
	/**
	 * 添加任务参数信息
	 * 
	 * @param paranames
	 * @param paraids
	 * @param taskId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/addtaskpara")
	@ResponseBody
	public Json addtaskpara(String paranames,String paraids,String taskId) throws Exception{
		return taskService.addtaskpara(paranames,paraids,taskId);
	}
	
	/**
	 * 删除任务参数
	 * 
	 * @param paraids
	 * @param taskId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/removetaskpara")
	@ResponseBody
	public Json removetaskpara(String paraids,String taskId) throws Exception{
		return taskService.removetaskpara(paraids,taskId);
	}
	
	/**
	 * 删除任务信息
	 * 
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids,HttpSession session, HttpServletRequest request) throws Exception{
		return taskService.remove(ids,session,request);
	}
	
	/**
	 * 任务流程拓扑图跳转（父级）
	 * 
	 * @param taskId
	 * @param request
	 * @return
	 */
	@RequestMapping("/getTask")
	public String getTask(String taskId,HttpServletRequest request){
		//获取用户及IP信息
		String userid = taskService.getUserId();
		String ipAddr = taskService.getIpAddr();
		
		//获取参数信息
		request.setAttribute("operType", request.getParameter("operType"));
		request.setAttribute("taskId",taskId);
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		request.setAttribute("curDate", new Date().getTime());
		// The parent tab always opens at objId "0" and seqLevel "1"; removeNodeInfo depends on "0"
		// meaning this root.
		request.setAttribute("objId", "0");//首次展示parent页签，因此objId设置为0
		request.setAttribute("seqLevel", "1");//首次展示parent页签，因此seqLevel设置为1
		// If taskName is absent, the tab title begins with the text "null".
		request.setAttribute("tabName",request.getParameter("taskName")+"任务配置");
		return "jtopo/TaskFlowConf";	
	}
	
	/**
	 * 任务流程拓扑图跳转（子级）
	 * 
	 * @param taskId
	 * @param objId
	 * @param objName
	 * @param seqLevel
	 * @param scrHeight
	 * @param scrWidth
	 * @param request
	 * @return
	 */
	@RequestMapping("/taskSeqConfig")
	public String flowConfig(String taskId,String objId,String objName,String seqLevel,String scrHeight,String scrWidth,HttpServletRequest request){
		//获取用户及IP信息
		String userid = taskService.getUserId();
		String ipAddr = taskService.getIpAddr();
		
		//获取参数信息
		request.setAttribute("operType", request.getParameter("operType"));
		request.setAttribute("taskId",taskId);
		request.setAttribute("userId", userid);
		request.setAttribute("ipAddr", ipAddr);
		request.setAttribute("curDate", new Date().getTime());
		//设置objId为序列或者作业的nodeID
		request.setAttribute("objId", objId);
		request.setAttribute("seqLevel",seqLevel);
		
		request.setAttribute("tabName",objName+"流程配置");
		return "jtopo/TaskFlowConf";
	}
	
	/**
	 * 获取所有任务列表
	 * 
	 * @return
	 */
	@RequestMapping("/combobox")
    @ResponseBody
    public List<ComboxOptionBean> combobox(){
        return taskService.combobox();
    }
	
	
	/**
	 * 初始化流程拓扑图数据
	 * 
	 * @param taskId
	 * @param objId
	 * @return
	 */
	@RequestMapping("/initData")
    @ResponseBody
    public Map<String,List>  initData(String taskId,String objId){
          
          return taskService.initData(taskId,objId);
    }

	/**
	 * 开通关闭对象
	 * 
	 * @param nodeId
	 * @param objType
	 * @param avbFlag
	 * @return
	 */
	@RequestMapping("/updateObjectAvbFlag")
    @ResponseBody
    public boolean updateObjectAvbFlag(String nodeId,String objType,String avbFlag){
         CommonMonitor cm = new CommonMonitor();
         cm.setNodeId(nodeId);
         cm.setObjType(objType);
         cm.setAvbFlag(avbFlag);
		return taskService.updateObjectAvbFlag(cm);
    }
	
	/**
	 * 查询topo新增数据信息
	 * 
	 * 
	 * @return Map 
	 */
	@RequestMapping("/initJobForNewData")
	@ResponseBody
    public Map initJobForNewData(){
    
        return taskService.initJobForNewData();
     
    }
	
	/**
	 * 任务流程拓扑图--根据nodeid查询信息
	 * 
	 * @return Map 
	 */
	@RequestMapping("/getJobForJtopo")
	@ResponseBody
	public Map getJobForJtopo(String nodeId){
		Map map=new HashMap();
		map.put("nodeId", nodeId);
		return taskService.getJobForJtopo(map);
     }
	
	/**
	 * 任务流程拓扑图--根据nodeid查询信息
	 * 
	 * @param nodeId
	 * @return Map
	 */
	@RequestMapping("/getSeqForJtopo")
	@ResponseBody
	public Map getSeqForJtopo(String nodeId){
		Map map=new HashMap();
		map.put("nodeId", nodeId);
		return taskService.getSeqForJtopo(map);
	}
	
	/**
	 * 获取下拉框
	 * 
	 * @param funcType
	 * @param fcId
	 * @return
	 */
	@RequestMapping("/initList")
	@ResponseBody
	public Map  initList(String funcType,String fcId){
		// funcType must be integer text; a null or non-numeric value throws NumberFormatException
		// before the service is called.
		return taskService.initList(Integer.parseInt(funcType),fcId);
	}
	
	/**
	 * Config配置文件
	 * 
	 * @return
	 */
	@RequestMapping("/initConfTab")
	@ResponseBody
	public Map  initConfTab(){
		return taskService.initConfTab();
	}
	/**
	 * 获取下拉框
	 * 
	 * @param bagId
	 * @return
	 */
	@RequestMapping("/getFuncList")
	@ResponseBody
	public Map  getFuncList(String bagId){
		return taskService.getFuncList(bagId);
	}
	
	
	/**
	 * 任务流程拓扑图--配置保存作业信息
	 * 
	 * @param job
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveJobInfo")
	@ResponseBody
	public NodInfo saveJobInfo(JobInfo job,String ipAddr)throws Exception{
		// The ipAddr request parameter is ignored and the service's own address is used. Later
		// handlers also replace userId and ipAddr the same way.
		return taskService.saveJobInfo(job, taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--根据JOBID获取作业参数列表
	 * 
	 * @param job
	 * @return
	 */
	@RequestMapping("/getJobPara")
	@ResponseBody
	public List<JobParam> getJobPara(JobInfo job){
		return taskService.getJobPara(job);
	}
	
	/**
	 * 任务流程拓扑图--修改保存作业信息
	 * 
	 * @param job
	 * @param nodInfo
	 * @param userId
	 * @param ipAddr
	 * @throws Exception
	 */
	@RequestMapping("/updateJobInfo")
	@ResponseBody
	public void updateJobInfo(JobInfo job,NodInfo nodInfo,String userId,String ipAddr)throws Exception{
		taskService.updateJobInfo(job, nodInfo, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--新增保存序列信息
	 * 
	 * @param seqInfo
	 * @param nodeinfo
	 * @param taskId
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveSeqInfo")
	@ResponseBody
	public Map<String,List>  saveSeqInfo(SeqInfo seqInfo,NodInfo nodeinfo,String taskId,String ipAddr)throws Exception{
		return taskService.saveSeqInfo(seqInfo, nodeinfo, taskId, taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--修改保存序列信息
	 * 
	 * @param seqInfo
	 * @param nodinfo
	 * @param userId
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/updateSeqInfo")
	@ResponseBody
	public Boolean updateSeqInfo(SeqInfo seqInfo,NodInfo nodinfo,String userId,String ipAddr)throws Exception{
		return taskService.updateSeqInfo(seqInfo, nodinfo, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 流程配置--保存作业/序列，事件连线
	 * 
	 * @param objIdList
	 * @param objTypeList
	 * @param objXList
	 * @param objYList
	 * @param seqIdList
	 * @param taskIdList
	 * @param evtSrcIdList
	 * @param evtDesIdList
	 * @param evtIdList
	 * @param relaCodeList
	 * @param relaTypeList
	 * @param taskId
	 * @param upSeqId
	 * @param userId
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveTaskFlow")
	@ResponseBody
	public String saveTaskFlow(String objIdList,String objTypeList,String objXList,String objYList,String seqIdList,String taskIdList,String evtSrcIdList,String evtDesIdList,String evtIdList,String relaCodeList,
			String relaTypeList,String taskId,String upSeqId,String userId,String ipAddr)throws Exception{
		// Every list is split on "," and read by the same index i, so the client must send all
		// parallel lists with equal element counts; a shorter list throws
		// ArrayIndexOutOfBoundsException. String.split drops trailing empty strings, so "a,b," has
		// two elements, not three.
		List<FlowTask> fts = new ArrayList<FlowTask>();
		//如objList不为空，写入fts
		if(objIdList != null && !("").equals(objIdList)){
			String[] objIds = objIdList.split(",");
			String[] objTypes = objTypeList.split(",");
			String[] objXs = objXList.split(",");
			String[] objYs = objYList.split(",");
			String[] seqIds = seqIdList.split(",");
			String[] taskIds = taskIdList.split(",");
			for(int i=0;i < objIds.length;i++){
				FlowTask ft = new FlowTask();
				ft.setObjId(objIds[i]);
				ft.setObjType(objTypes[i]);
				// Coordinates must be integer text; a value such as "12.5" throws
				// NumberFormatException and nothing is saved.
				ft.setObjX(Integer.parseInt(objXs[i]));
				ft.setObjY(Integer.parseInt(objYs[i]));
				ft.setSeqId(seqIds[i]);
				ft.setTaskId(taskIds[i]);
				fts.add(ft);
			}
		}
		List<EvtFlowRela> efrs = new ArrayList<EvtFlowRela>();
		//如evtList不为空，写入efrs
		if(evtIdList != null && !("").equals(evtIdList)){
			String[] evtSrcIds = evtSrcIdList.split(",");
			String[] evtIds = evtIdList.split(",");
			String[] evtDesIds = evtDesIdList.split(",");
			String[] relaCodes = relaCodeList.split(",");
			String[] relaTypes = relaTypeList.split(",");
			for(int i=0;i < evtIds.length;i++){
				EvtFlowRela efr = new EvtFlowRela();
				efr.setEvtId(evtIds[i]);
				efr.setEvtSrcId(evtSrcIds[i]);
				efr.setEvtDesId(evtDesIds[i]);
				efr.setRelaType(relaTypes[i]);
				// Only relation type "1" carries a relation code, which must parse as an integer.
				// Every other type stores 0 whatever code was sent, so a placeholder in relaCodes
				// is ignored.
				if(relaTypes[i].equals("1")){//依据关联类型，确定如果没有关联码，恢复默认值0
					efr.setRelaCode(Integer.parseInt(relaCodes[i]));
				}else{
					efr.setRelaCode(0);
				}
				efrs.add(efr);
			}
		}
		return taskService.saveTaskFlow(taskId, upSeqId, fts, efrs, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 序列拖动--删除作业/序列
	 * 
	 * @param nodeId
	 * @param userId
	 * @param ipAddr
	 * @throws Exception
	 */
	@RequestMapping("/removeNodeInfo")
	@ResponseBody
	public void removeNodeInfo(String nodeId,String userId,String ipAddr)throws Exception{
		// Node id "0" is the parent view's objId (set in getTask), not a stored node, so it is
		// never sent for removal. A null nodeId throws NullPointerException here.
		if(!nodeId.equals("0")){
			Map<String,String> map = new HashMap<String,String>();
			map.put("nodeId", nodeId);
			taskService.removeNodeInfo(map,taskService.getUserId(),taskService.getIpAddr());
		}
	}
	
	/**
	 * 删除线时，删除evtrela表中数据
	 * 
	 * @param evtDesId
	 * @param evtSrcId
	 */
	@RequestMapping("/deleteEvtRelaLine")
	@ResponseBody
	public void deleteEvtRelaLine(String evtDesId,String evtSrcId,String userId,String ipAddr)throws Exception{
		taskService.deleteEvtRelaLine(evtDesId, evtSrcId, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 双击序列拓扑图，进入下一级页签
	 * 
	 * @param nodeId
	 * @return
	 */
	@RequestMapping("/findSeq")
	@ResponseBody
	public SeqInfo findSeq(String nodeId){
		return taskService.findSeq(nodeId);
	}
	
	/**
	 * 查询作业名是否存在
	 * 
	 * @param jobName
	 * @return
	 */
	@RequestMapping("/checkJobName")
	@ResponseBody
	public boolean checkJobName(String jobName) {
		return taskService.checkJobName(jobName);
	}
	/**
	 * 查询已存在作业名
	 * 
	 * @param jobName
	 * @param job
	 * @return
	 */
	@RequestMapping("/checkExistJobName")
	@ResponseBody
	public boolean checkExistJobName(String jobName,JobInfo job) {
		return taskService.checkExistJobName(jobName, job);
	}
	/**
	 * 查询序列名是否存在
	 * 
	 * @param seqName
	 * @return
	 */
	@RequestMapping("/checkNodeName")
	@ResponseBody
	public boolean checkNodeName(String seqName) {
		return taskService.checkNodeName(seqName);
	}
	
	/**
	 * 查询已存在序列名
	 * 
	 * @param seqName
	 * @param seqId
	 * @return
	 */
	@RequestMapping("/checkExistNodeName")
	@ResponseBody
	public boolean checkExistNodeName(String seqName,String seqId) {
		return taskService.checkExistNodeName(seqName, seqId);
	}
	
	/**
	 * 查询作业参数名是否存在
	 * 
	 * @param jobId
	 * @param paramName
	 * @return
	 */
	@RequestMapping("/checkJobParaName")
	@ResponseBody
	public boolean checkJobParaName(String jobId,String paramName) {
		return taskService.checkJobParaName(jobId, paramName);
	}
	
	/**
	 * 任务流程拓扑图--保存作业参数
	 * 
	 * @param para
	 * @param userId
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveJobParam")
    @ResponseBody
	public JobParam saveJobParam(JobParam para,String userId,String ipAddr) throws Exception {
		return taskService.saveJobParam(para, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--查询编辑后作业参数名是否存在
	 * 
	 * @param jobId
	 * @param paramId
	 * @param paramName
	 * @return
	 */
	@RequestMapping("/checkExistJobParaName")
	@ResponseBody
	public boolean checkExistJobParaName(String jobId,String paramId,String paramName) {
		return taskService.checkExistJobParaName(jobId, paramId,paramName);
	}
	
	/**
	 * 任务流程拓扑图--修改作业参数名称
	 * 
	 * @param para
	 * @param userId
	 * @param ipAddr
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/updateJobParaName")
    @ResponseBody
	public JobParam updateJobParaName(JobParam para,String userId,String ipAddr) throws Exception {
		return taskService.updateJobParaName(para, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--删除作业参数
	 * 
	 * @param jobId
	 * @param paramIds
	 * @param paramNames
	 * @param paramOrders
	 * @param userId
	 * @param ipAddr
	 * @return
	 */
	@RequestMapping("/deleteJobParam")
    @ResponseBody
	public Map deleteJobParam(String jobId,String paramIds,String paramNames,String paramOrders,String userId,String ipAddr) {
		String[] paramId = paramIds.split(",");
		String[] paramName = paramNames.split(",");
		String[] paramOrder = paramOrders.split(",");
		List<JobParam> jobParamList =new ArrayList<JobParam>();
		// paramIds sets the count; paramNames and paramOrders must have the same number of
		// entries, and every order must be an integer. For example, ids "a,b", names "x,y" and
		// orders "1,2" give two JobParam rows.
		for(int i = 0 ;i<paramId.length;i++){//将参数ID、名称及序号组装到jobParamList
			JobParam jobParam = new JobParam();
			jobParam.setJobId(jobId);
			jobParam.setParamId(paramId[i]);
			jobParam.setParamName(paramName[i]);
			jobParam.setParamOrder(Integer.parseInt(paramOrder[i]));
			jobParamList.add(jobParam);
		}
		return taskService.deleteJobParam(jobParamList,taskService.getUserId(),taskService.getIpAddr());
	}
	
	/**
	 * 获得机构层级对应列表
	 * 
	 * @return
	 */
	@RequestMapping("/getOrg")
	@ResponseBody
	public List<SmsOrg> getOrg(){
		return taskService.getOrg();
	}
	
	/**
	 * 任务流程拓扑图--事件名是否存在
	 * 
	 * @param evtInfo
	 * @return
	 */
	@RequestMapping("/checkEvtNameForJtopo")
	@ResponseBody
	public boolean checkEvtNameForJtopo(EvtGlobInfo evtInfo) {
		return taskService.checkEvtNameForJtopo(evtInfo);
	}
	
	/**
	 * 任务流程拓扑图--保存父表并保存事件源
	 * 
	 * @param evtInfo
	 * @param userId
	 * @param ipAddr
	 * @param batchrule
	 * @param orgrule
	 * @param daterule
	 * @param nodeId
	 * @param trigertype
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveEvtGlobSrc")
	@ResponseBody
	public EvtGlobSrc saveEvtGlobSrc(EvtGlobInfo evtInfo,String userId,String ipAddr,Integer batchrule,String orgrule,String daterule,String nodeId,String trigertype) throws Exception{
		return taskService.saveEvtGlobSrc(evtInfo, taskService.getUserId(), taskService.getIpAddr(), batchrule, orgrule, daterule, nodeId, trigertype);
	}
	
	/**
	 * 任务流程拓扑图--保存事件源
	 * 
	 * @param evtInfo
	 * @param userId
	 * @param ipAddr
	 * @throws Exception
	 */
	@RequestMapping("/saveExitEvtGlobSrc")
	@ResponseBody
	public void saveExitEvtGlobSrc(EvtGlobSrc evtInfo,String userId,String ipAddr) throws Exception{
		taskService.saveExitEvtGlobSrc(evtInfo, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--保存父表并保存事件关联
	 * 
	 * @param evtInfo
	 * @param userId
	 * @param ipAddr
	 * @param batchrule
	 * @param orgrule
	 * @param daterule
	 * @param nodeId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/saveEvtGlobRela")
	@ResponseBody
	public EvtGlobRela saveEvtGlobRela(EvtGlobInfo evtInfo,String userId,String ipAddr,Integer batchrule,String orgrule,String daterule,String nodeId) throws Exception{
		return taskService.saveEvtGlobRela(evtInfo, taskService.getUserId(), taskService.getIpAddr(), batchrule, orgrule, daterule, nodeId);
	}
	
	/**
	 * 任务流程拓扑图--保存事件关联
	 * 
	 * @param evtInfo
	 * @param userId
	 * @param ipAddr
	 * @throws Exception
	 */
	@RequestMapping("/saveExitEvtGlobRela")
	@ResponseBody
	public void saveExitEvtGlobRela(EvtGlobRela evtInfo,String userId,String ipAddr) throws Exception{
		taskService.saveExitEvtGlobRela(evtInfo, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 任务流程拓扑图--删除多表
	 * 
	 * @param evtIds
	 * @param evtSrcIds
	 * @param evtDesIds
	 * @param userId
	 * @param ipAddr
	 */
	@RequestMapping("/deleteEvtSrc")
	@ResponseBody
	public void deleteEvtSrc(String evtIds,String evtSrcIds,String evtDesIds,String userId,String ipAddr){
		String[] evtId = evtIds.split(",");
		String[] evtSrcId = evtSrcIds.split(",");
		String[] evtDesId = evtDesIds.split(",");
		List<EvtGlobSrc> evtInfoList = new ArrayList<EvtGlobSrc>();
		List<EvtGlobRela> evtRelaList = new ArrayList<EvtGlobRela>();
		// The loop runs over evtId. A source or relation entry is built only when its list is
		// non-empty, so either kind of deletion can be skipped by sending "". When a list is sent,
		// it needs as many entries as evtIds.
		for(int i=0;i<evtId.length;i++){
			if(!evtSrcIds.equals("")){
				EvtGlobSrc evtGlobSrc = new EvtGlobSrc();
				evtGlobSrc.setEvtId(evtId[i]);
				evtGlobSrc.setEvtSrcId(evtSrcId[i]);
				evtInfoList.add(evtGlobSrc);
			}
			if(!evtDesIds.equals("")){
				EvtGlobRela evtGlobRela = new EvtGlobRela();
				evtGlobRela.setEvtId(evtId[i]);
				evtGlobRela.setEvtDesId(evtDesId[i]);
				evtRelaList.add(evtGlobRela);
			}
		}
		taskService.deleteEvtSrc(evtInfoList, evtRelaList, taskService.getUserId(), taskService.getIpAddr());
	}
	
	/**
	 * 选择添加事件源--根据srcId查询关联的事件
	 * 
	 * @param srcId
	 * @param evtName
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/getEvtGlobBySrcIdDatagrid")
	@ResponseBody
	public DataGrid getEvtGlobBySrcIdDatagrid(String srcId,String evtName,String rows, String page) {
		return taskService.getEvtGlobBySrcIdDatagrid(srcId,evtName,rows, page);
	}
	
	/**
	 * 选择添加事件关联--根据relaId查询事件列表
	 * 
	 * @param relaId
	 * @param evtName
	 * @param evtType
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/getEvtGlobByRelaIdDatagrid")
	@ResponseBody
	public DataGrid getEvtGlobByRelaIdDatagrid(String relaId,String evtName,String evtType,String rows,String page) {
		// evtType is required and must be numeric, or parsing throws before the query runs.
		return taskService.getEvtGlobByRelaIdDatagrid(relaId,evtName,Integer.parseInt(evtType),rows, page);
	}
	
	/**
	 * 态势跳转--父级
	 * 
	 * @param funcId
	 * @return
	 */
	@RequestMapping("/findPhjInfo")
	@ResponseBody
	public PhjInfo findPhjInfo(String funcId){
		return taskService.findPhjInfo(funcId);
	}
	
	/**
	 * 态势拓扑图-查询父级事件关联状态
	 * 
	 * @param nodeId
	 * @param objDate
	 * @param orgCode
	 * @param batchNum
	 * @return
	 */
	@RequestMapping("/searchRleEvtStat")
	@ResponseBody
	public List<EvtSrcStat> searchRleEvtStat(String nodeId,String objDate,String orgCode,String batchNum){
		// batchNum is parsed as an int, so it must be present and numeric.
		return taskService.searchRleEvtStat(nodeId, objDate, orgCode, Integer.parseInt(batchNum));
	}
}
