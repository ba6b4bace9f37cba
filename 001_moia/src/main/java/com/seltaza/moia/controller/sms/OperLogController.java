/*
 * Serves the operation-log grid and two combo-box sources: operation types from an enum and users
 * from the service. Either source can be prefixed with a blank "请选择" item.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.OperLog;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 调度操作日志controller
 * 
 *
 */
@Controller
@RequestMapping("/operLogController")
public class OperLogController {
	
	/**
	 * 调度操作日志service
	 */
	@Autowired
	private OperLogServiceImpl operLogService;
	
	/**
	 * 获取调操日志列表
	 * @param operLog
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(OperLog operLog) {
		// The content filter is upper-cased and trimmed when present, e.g. " start " becomes
		// "START"; null passes through.
		if(operLog.getOperContent()!=null) {
			operLog.setOperContent(operLog.getOperContent().toUpperCase().trim());
		}
		return operLogService.datagrid(operLog);
	}
	
	// 显示操作类型可选值
	@RequestMapping("/getLogTypes")
	@ResponseBody
	public List<ComboxOptionBean> getLogTypes(boolean emptyItem) {
		List<ComboxOptionBean> reList = EnumUtil.generatorSelectItemsByEnum(EnumConstants.OperLogType.class);
		// When emptyItem is true, a blank-valued item goes to index 0 and every real option shifts
		// down one; an absent parameter binds as false, so no blank is added.
		if(emptyItem){
			reList.add(0, new ComboxOptionBean("", "请选择"));
		}
		return reList;
	}
	
	// 显示用户可选值
	@RequestMapping("/getUsers")
	@ResponseBody
	public List<ComboxOptionBean> getUsers(boolean emptyItem) {
		List<ComboxOptionBean> reList = operLogService.getUsers();
		// Inserts into the service's list in place, so that list must be mutable.
		if(emptyItem){
			reList.add(0, new ComboxOptionBean("", "请选择"));
		}
		return reList;
	}
}
