/*
 * Serves the job run-log grid and the option lists for monitor-state and entry-node drop-downs.
 * The four state lists are built from EnumConstants enums through EnumUtil, and each has its first
 * item marked selected so the combo box opens with a default. Node lists come from
 * LogJobServiceImpl, and only getRunnode marks a default.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.service.impl.sms.LogJobServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 作业运行日志
 * 
 *
 */
@Controller
@RequestMapping("/logJobController")
public class LogJobController {

	/**
	 * 作业先关操作类
	 */
	@Autowired
	private LogJobServiceImpl logJobService;

	/**
	 * 获取日志列表
	 * @param logJob
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(JobPO logJob) {
		return logJobService.datagrid(logJob);
	}
	
	/**
	 * 获取计划监控状态
	 * @return
	 */
	@RequestMapping("/plan_getMonitorStates")
	@ResponseBody
	public List<ComboxOptionBean> plan_getMonitorStates() {
		List<ComboxOptionBean> rs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.PlanMonitorStateNumber.class);
		// Marking index 0 requires a non-empty list; an enum yielding no items would make get(0)
		// throw IndexOutOfBoundsException.
		rs.get(0).setSelected(true);
		return rs;
	}
	
	/**
	 * 获取作业流监控状态
	 * @return
	 */
	@RequestMapping("/getMonitorStates")
	@ResponseBody
	public List<ComboxOptionBean> getMonitorStates() {
		// Same MonitorStateNumber enum as getMonitorChildStates, so both endpoints return equal
		// lists.
		List<ComboxOptionBean> rs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.MonitorStateNumber.class);
		rs.get(0).setSelected(true);
		return rs;
	}
	
	/**
	 * 获取作业监控状态
	 * @return
	 */
	@RequestMapping("/proc_getMonitorStates")
	@ResponseBody
	public List<ComboxOptionBean> proc_getMonitorStates() {
		// Built from ProcMonitorStateNumber, while the plan list uses PlanMonitorStateNumber and
		// the flow lists use MonitorStateNumber.
		List<ComboxOptionBean> rs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.ProcMonitorStateNumber.class);
		rs.get(0).setSelected(true);
		return rs;
	}
	
	/**
	 * 获取作业流下级监控状态
	 * @return
	 */
	@RequestMapping("/getMonitorChildStates")
	@ResponseBody
	public List<ComboxOptionBean> getMonitorChildStates() {
		List<ComboxOptionBean> rs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.MonitorStateNumber.class);
		rs.get(0).setSelected(true);
		return rs;
	}
	
	/**
	 * 获得所有所有入口顺序
	 * @return
	 */
	@RequestMapping("/getAllPnode")
	@ResponseBody
	@Deprecated
	public List<ComboxOptionBean> getAllPnode() {
		// Returned unchanged with no default selection, unlike getRunnode.
		return logJobService.getAllPnode();
	}
	
	
	/**
	 * 获得从装置加载最新运行的入口顺序
	 * @return
	 */
	@RequestMapping("/getRunPnode")
	@ResponseBody
	public List<ComboxOptionBean> getRunPnode() {
		return logJobService.getRunPnode();
	}
	
	/**
	 * 获得从装置加载最新运行的入口顺序
	 * @return
	 */
	@RequestMapping("/getRunnode")
	@ResponseBody
	public List<ComboxOptionBean> getRunnode() {
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// The first node returned by the service becomes the default selection; an empty result
		// makes get(0) throw, and the exception propagates.
		reList = logJobService.getRunnode();
		reList.get(0).setSelected(true);
		return reList;
	}
}
