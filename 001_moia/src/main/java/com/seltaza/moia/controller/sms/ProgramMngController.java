/*
 * Spring MVC controller behind the program-management screens: it lists, adds, edits and deletes
 * programs and their parameters, fills drop-downs, links DS jobs to program packages, stores
 * plug-in parameters and submits programs for execution. Most handlers pass the bound request data
 * to ProgramMngServiceImpl and wrap the result in a Json or DataGrid reply. The refresh and
 * execute handlers instead use the injected SimpleCmdServiceImpl, calling getInfo, setSendBody,
 * sendCmd and getReceivedMsg in that order, then read the reply's first character as a status
 * flag. Successful refresh commands are recorded through OperLogServiceImpl, with the node name
 * read from PndDaoImpl.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.model.control.FuncPlug;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.PlugParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.ProgramInfo;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.ProgramMngServiceImpl;
import com.seltaza.moia.service.impl.sms.SimpleCmdServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 程序操作controller.
 */
@Controller
@RequestMapping("/programMngController")
public class ProgramMngController {

	@Autowired
	private ProgramMngServiceImpl programMngServiceImpl;
	/**
	 * Command channel: each use selects a command with getInfo, sets the argument array with
	 * setSendBody, sends it, then reads the reply, so the four calls must stay in that order.
	 */
	@Autowired
	private SimpleCmdServiceImpl simcmdService;
	@Resource
	private OperLogServiceImpl logService;
	/**
	 * Used here only to read a node's name for the operation-log text.
	 */
	@Autowired
	private PndDaoImpl pnodeDao;
	/**
	 * 程序信息列表.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return DataGrid.
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(ProgramInfo programInfo) {
		// The name is upper-cased and then trimmed, so a search for " job1 " reaches the service
		// as "JOB1"; a null name is left null.
		if(null != programInfo.getName())programInfo.setName(programInfo.getName().toUpperCase().trim());
		return programMngServiceImpl.datagrid(programInfo);
	}
	/**
	 * 程序、参数配置表.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Map.
	 */
	@RequestMapping("/plugParamMappingDatagrid")
	@ResponseBody
	public Map<String,Object> plugParamMappingDatagrid(ProgramInfo programInfo) {		
		return programMngServiceImpl.plugParamMappingDatagrid(programInfo);
	}
	/**
	 * 程序参数列表.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return DataGrid.
	 */
	@RequestMapping("/datagridParam")
	@ResponseBody
	public DataGrid datagridParam(ProgramInfo programInfo) {
		return programMngServiceImpl.datagridParam(programInfo);
	}
	
	/**
	 * 程序版本列表.
	 * 
	 * @param bagId 程序包ID.
	 * @param programName 程序名称.
	 * @param rows 每页行数.
	 * @param page 页码.
	 * @return DataGrid.
	 */
	@RequestMapping("/treeNodeExpand")
	@ResponseBody
	public DataGrid treeNodeExpand(String bagId,String programName,String rows,String page) {
		return programMngServiceImpl.treeNodeExpand(bagId,programName,rows,page);
	}
	
	/**
	 * 添加程序并生成插件.
	 * 
	 * @param programInfo programInfo实体类.
	 * @param funcPlug 插件信息.
	 * @return Json.
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(ProgramInfo programInfo, FuncPlug funcPlug) {
		// On failure only the message is set, so the reply keeps whatever success value a new Json
		// starts with.
		Json j = new Json();
		try {
			// The same save call serves the edit handler, so adding and editing share one service
			// path.
			ProgramInfo r = programMngServiceImpl.save(programInfo, funcPlug);
			j.setObj(r);
			j.setSuccess(true);
			j.setMsg("添加成功！");
		} catch (Exception e) {
			j.setMsg(e.getMessage());
		}
		return j;
	}

	/**
	 * 添加程序参数.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Json实体类.
	 */
	@RequestMapping("/addParam")
	@ResponseBody
	public Json addParam(ProgramInfo programInfo) {
		try {
			// A parameter name is required, and a prefix, when given, may be at most 8 characters:
			// 8 passes, 9 is rejected.
			if (Validate.isEmpty(programInfo.getParamName()))
				throw BiException.instance("参数名不能为空！");
			if (Validate.isNotEmpty(programInfo.getParamProfix())
					&& programInfo.getParamProfix().length() > 8)
				throw BiException.instance("参数前缀不能超过8位！");
			// The saved result from the service is returned as the reply object.
			return Json.newSuccess("添加成功！", programMngServiceImpl.saveParam(programInfo));
		} catch (Exception e) {
			// Validation failures and service errors alike come back as an error reply prefixed
			// with the add-failed text.
			e.printStackTrace();
			return Json.newError("添加失败:" + e.getMessage());
		}
	}

	/**
	 * 删除程序.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Json.
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(ProgramInfo programInfo) {
		try {
			programMngServiceImpl.remove(programInfo);
			return Json.newSuccess("删除成功！", programInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 批量删除程序.
	 * 
	 * @param ids
	 * @return Json
	 */
	@RequestMapping("/removePro")
	@ResponseBody
	public Json removePro(String ids,HttpSession session, HttpServletRequest request) {
		try {
			// The service builds the reply itself from the comma-joined ids, the session and the
			// request; only exceptions are wrapped here.
			return programMngServiceImpl.removePro(ids,session,request);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 删除程序参数.
	 * 
	 * @param id 参数ID.
	 * @return Json.
	 */
	@RequestMapping("/removeParam")
	@ResponseBody
	public Json removeParam(String id) throws Exception {
	    // This call is not wrapped in a try block, so any exception leaves the handler instead of
	    // becoming an error Json as in the other handlers.
	    programMngServiceImpl.removeParam(id);
	    Json j = new Json();
	    j.setSuccess(true);
	    j.setMsg("删除成功！");
	    return j;
	}

	/**
	 * 编辑程序.
	 * 
	 * @param programInfo programInfo实体类.
	 * @param funcPlug 插件信息.
	 * @return Json.
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(ProgramInfo programInfo, FuncPlug funcPlug) {
		Json j = new Json();
		try {
			// Same save call as add; a failure again sets only the message.
			ProgramInfo u = programMngServiceImpl.save(programInfo, funcPlug);
			j.setSuccess(true);
			j.setMsg("编辑成功！");
			j.setObj(u);
		} catch (Exception e) {
			j.setMsg(e.getMessage());
		}
		return j;
	}

	/**
	 * 编辑程序参数.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Json.
	 */
	@RequestMapping("/editParam")
	@ResponseBody
	public Json editParam(ProgramInfo programInfo) {
		try {
			if (Validate.isEmpty(programInfo.getParamName()))
				throw BiException.instance("参数名不能为空！");
			if (Validate.isNotEmpty(programInfo.getParamProfix())
					&& programInfo.getParamProfix().length() > 8)
				throw BiException.instance("参数前缀不能超过8位！");
			// Same checks and same save call as addParam, differing only in the reply text.
			return Json.newSuccess("编辑成功！", programMngServiceImpl.saveParam(programInfo));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("编辑失败：" + e.getMessage());
		}
	}

	/**
	 * 调整程序参数顺序.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Json.
	 */
	@RequestMapping("/adjustParamOrder")
	@ResponseBody
	public Json adjustParamOrder(ProgramInfo programInfo) {
		Json j = new Json();
		try {
			// The reordering is done by the service; the saved entity is returned as the reply
			// object.
			ProgramInfo u = programMngServiceImpl.saveAdjustParamOrder(programInfo);
			j.setSuccess(true);
			j.setMsg("编辑成功！");
			j.setObj(u);
		} catch (Exception e) {
			j.setMsg(e.getMessage());
		}
		return j;
	}
	
	
	/**
	  * 获得所有的程序包的名称，用于下拉框展示
	 */
	@RequestMapping("/getAllBag")
	@ResponseBody
	public List<ComboxOptionBean> getAllBag() {
		
		return programMngServiceImpl.getAllBag();
	}
	

	/**
	 * 获得程序类型
	 */
	@RequestMapping("/getPrgTypes")
	@ResponseBody
	public List<ComboxOptionBean> getPrgTypes() {
		// The options come straight from the FuncType enum, so adding an enum constant adds a
		// drop-down entry.
		List<ComboxOptionBean> reList = EnumUtil.generatorSelectItemsByEnum(EnumConstants.FuncType.class);		
		return reList;
	}

	/**
	 * 获得程序参数类型
	 */
	@RequestMapping("/getPrgParamTypes")
	@ResponseBody
	public List<ComboxOptionBean> getPrgParamTypes(String funcType) {

		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// Type "5" offers const, date, string and encrypt; "d" or "h" offer string, encrypt and
		// env; any other type offers only string and encrypt. Options appear in the order they are
		// added.
		if (funcType.equals("5")) {
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.constType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.constType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.dateType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.dateType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.stringType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.stringType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.encryptType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.encryptType).toString()));
		} else if(funcType.equals("d")||funcType.equals("h")){
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.stringType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.stringType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.encryptType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.encryptType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.envType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.envType).toString()));
			
		} else {
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.stringType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.stringType).toString()));
			reList.add(new ComboxOptionBean(EnumUtil.getEnumValue(
					EnumConstants.FuncParamType.encryptType).toString(), EnumUtil
					.getEnumLabel(EnumConstants.FuncParamType.encryptType).toString()));
		}
		return reList;
	}
	
	/**
	 * 取出所有的计算节点
	 */
	@RequestMapping("/getNodeInfos")
	@ResponseBody
	public List<ComboxOptionBean> getNodeInfos() {
		
		return programMngServiceImpl.searchPnodeInfoAll();
	}
	
	/**
	 * 获得指定节点下的所有工程
	 */
	@RequestMapping("/getDsProjs")
	@ResponseBody
	public List<ComboxOptionBean> getDsProjs(String pnodeId) {
		List<ComboxOptionBean> list = new ArrayList<ComboxOptionBean>();
		// A null or empty node id returns an empty list without querying the service.
		if (null != pnodeId && !"".equals(pnodeId)) {
			return programMngServiceImpl.searchDsProjByPnodeId(pnodeId);
		}
		
		return list;
	}
	
	/**
	 * 刷新Ds工程,即向交互程序发送获取所有Ds工程命令
	 */
	@RequestMapping("/refreshDsProjs")
	@ResponseBody
	public Json refreshDsProjs(String pnodeId){
		Json j = new Json();
		String operContent = "";
		try {
			// Selects the command that asks the node for its DS projects; the body carries only
			// the node id.
			simcmdService.getInfo(Constants.CMD_DS_PROJ);
			String[] cmdstr = {pnodeId};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			// The first reply character is the status; "0" means failure, and the error text is
			// the reply with its first two characters and its last one dropped, e.g. a 6-character
			// reply "0,xyz;" gives substring(2,5) = "xyz".
			String isSuccess = msg.substring(0,1);
			if(isSuccess.equals("0")){
				j.setMsg(msg.substring(2,msg.length() - 1));
			}else{
				// Any status other than "0" counts as success here; the node name is read only on
				// this path, for the log entry.
				operContent = "向节点"+pnodeDao.selectById(pnodeId).getPnodeName()+"发送获取所有DS工程命令";
				logService.appendManualLog(operContent);
				j.setSuccess(true);
			}
		} catch (Exception e) {
			// Any exception, whether from sending, from cutting a reply shorter than expected or
			// from the log step, is replaced by one generic message.
			j.setMsg("发送命令失败，请联系管理员！");
		}
		return j;
		
	}
	/**
	 * 刷新DSJOB,即向交互程序发送获取指定DS工程下所有作业的命令
	 */
	@RequestMapping("/refreshDsJobs")
	@ResponseBody
	public Json refreshDsJobs(String pnodeId,String projName){
		Json j = new Json();
		String operContent = "";
		try {
			simcmdService.getInfo(Constants.CMD_DS_JOB);
			// The body carries the node id followed by the project whose jobs are requested.
			String[] cmdstr = {pnodeId,projName};
			simcmdService.setSendBody(cmdstr);
			simcmdService.sendCmd();
			String msg = simcmdService.getReceivedMsg();
			String isSuccess = msg.substring(0,1);
			// Same status handling as refreshDsProjs: "0" is failure, anything else is logged and
			// reported as success.
			if(isSuccess.equals("0")){
				j.setMsg(msg.substring(2,msg.length() - 1));
			}else{
				operContent = "向节点"+pnodeDao.selectById(pnodeId).getPnodeName()+"发送获取所有DS工程命令";
				logService.appendManualLog(operContent);
				j.setSuccess(true);
			}
		} catch (Exception e) {
			j.setMsg("发送命令失败，请联系管理员！");
		}
		return j;
		
	}
	/**
	 * DS作业列表.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return DataGrid, 带程序名称查询时返回null.
	 */
	@RequestMapping("/dsJobDatagrid")
	@ResponseBody
	public DataGrid dsJobDatagrid(ProgramInfo programInfo) {		
		// Any non-null name, even an empty one, makes this return null, so the service is only
		// asked when no name is bound.
		if(null != programInfo.getName())return null;
		return programMngServiceImpl.dsJobDatagrid(programInfo);
	}
	
	
	/**
	 * 将DS作业添加到程序包.
	 * 
	 * @param programInfo programInfo实体类.
	 * @return Json.
	 */
	@RequestMapping("/addDsJobs")
	@ResponseBody
	public Json addDsJobs(ProgramInfo programInfo) {
		Json j = new Json();
		try {
			// A package is always required; job ids may be absent only when select-all is set.
			if(Validate.isEmpty(programInfo.getBagId())){
				j.setMsg("程序包不能为空！");
			}else if(!programInfo.isSelectAll() && programInfo.getDsJobIds()==null){
				j.setMsg("DS作业不能为空！");
			}else{
				programMngServiceImpl.appendDsJobs(programInfo);
				j.setObj(programInfo);
				j.setSuccess(true);
				j.setMsg("添加成功！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			j.setMsg(e.getMessage());
		}
		return j;
	}	
	
	/**
	 * Returns the program record for one id straight from the service.
	 */
	@RequestMapping("/getPhjInfo")
	@ResponseBody
	public PhjInfo getPhjInfo(String funcId){
		
		return programMngServiceImpl.getPhjInfo(funcId);		
	}	
	/**
	 * Returns the plug-in bound to the given program id.
	 */
	@RequestMapping("/queryPlug")
	@ResponseBody
	public FuncPlug queryPlug(String funcId) {
		
		return programMngServiceImpl.queryPlug(funcId);	
		
	}
	
	
	@RequestMapping("/savePlugParam")
	@ResponseBody
	public boolean savePlugParam(String funcId,String paramType,String paramNames)throws Exception{
		
		// A null list becomes an empty array; an empty string is skipped by the check below, so
		// the service then receives an empty list.
		String[] paramName = paramNames == null ? new String[0] : paramNames.split(",");
		// The plug-in must exist, because its id is read for every parameter and for the save
		// call.
		FuncPlug funcPlug = programMngServiceImpl.queryPlug(funcId);
		List<PlugParam> list = new ArrayList<PlugParam>();
		if(paramNames!=null&&!paramNames.equals("")){
			for(int i=0 ;i<paramName.length;i++){
				PlugParam plugParam = new PlugParam();
				plugParam.setPlugId(funcPlug.getPlugId());
				plugParam.setParamFlag(paramType);
				plugParam.setParamName(paramName[i]);
				// Order is 1-based and follows the comma list, so "a,b" gives a with order 1 and b
				// with order 2.
				plugParam.setParamOrder(i+1);
				list.add(plugParam);
			}
		}
		// The plug id and parameter type go along with the list, so the service gets them even
		// when the list is empty.
		return programMngServiceImpl.savePlugParam(funcPlug.getPlugId(),paramType,list);
		
	}
	
	/**
	 * 交易执行. 
	 * @param execType 执行类型 1-按程序包执行 2-按程序执行
	 * @param bagId
	 * @param ids
	 * @param runDate
	 * @param pnodeId
	 * @param retId
	 * @param params
	 */
	@RequestMapping("/exec")
	@ResponseBody
	public Json exec(int execType,String bagId,String ids,String runDate,String pnodeId,String retId,String params) {
		if(Validate.isEmpty(runDate)) return Json.newError("执行日期不能为空");
		// Every dash is removed, so a value like "12-34" is sent as "1234".
		runDate = runDate.replaceAll("-", "");
		if(Validate.isEmpty(pnodeId)) return Json.newError("执行节点不能为空");
		if(Validate.isEmpty(retId)) return Json.newError("返回值类不能为空");
		
		List<String> funcs = new ArrayList<String>();
		Map<String,String> nameMap = new HashMap<String,String>();
		
		// Type 1 runs every program in the package; type 2 runs the comma-separated ids, looking
		// up each name so errors can be labelled.
		switch (execType) {
		case 1:
			// Only null is rejected here, not an empty package id.
			if(bagId == null ) return Json.newError("程序包ID不能为空");
			List<PhjInfo> phjs = programMngServiceImpl.searchByBagId(bagId);
			for(PhjInfo phj : phjs){
				funcs.add(phj.getFuncId());
				nameMap.put(phj.getFuncId(), phj.getFuncName());
			}
			break;
		case 2:
			if(Validate.isEmpty(ids)) return Json.newError("程序ID不能为空");
			// Arrays.asList gives a fixed-size list backed by the split array; it replaces the
			// empty list and is only iterated afterwards.
			funcs = Arrays.asList(ids.split(","));
			for (String funcId : funcs) {
				PhjInfo phj = programMngServiceImpl.getPhjInfo(funcId);
				nameMap.put(funcId, phj.getFuncName());
			}
			break;
		default:
			return Json.newError("未知执行类型["+execType+"]");
		}
		
		int done = 0;
		int error = 0;
		StringBuilder errorMsg = new StringBuilder();
		// Each program is sent as its own command; a failure is counted and the loop carries on
		// with the next program.
		for (String func : funcs) {
			try {
				simcmdService.getInfo(Constants.PROC_DEAL, ids, null);
				// Argument order is program id, package id, date, return-value id, node id,
				// params; bagId and ids may be null depending on the type.
				String[] cmdstr = {func, bagId, runDate,retId,pnodeId,params};
				simcmdService.setSendBody(cmdstr);
				simcmdService.sendCmd();
				String msg = simcmdService.getReceivedMsg();
				String isSuccess = msg.substring(0, 1);
				// Only a "1" status counts as success here, unlike the refresh handlers, which
				// accept anything but "0".
				if (isSuccess.equals("1")) {
					done ++;
				} else {
					error ++;
					errorMsg.append("程序[").append(nameMap.get(func)).append("]:").append(msg.substring(2, msg.length() - 1)).append("</br>");
				}
			} catch (Exception e) {
				error ++;
				errorMsg.append("程序[").append(nameMap.get(func)).append("]:").append(e.getMessage()).append("</br>");
			}
		}
		
		// The reply is a success even when every submission failed; e.g. 3 programs with 1 failure
		// gives "提交成功2个，提交失败1个</br>" followed by that program's error line.
		return Json.newSuccess("提交成功"+done+"个，提交失败"+error+"个</br>"+errorMsg.toString());
	}

}
