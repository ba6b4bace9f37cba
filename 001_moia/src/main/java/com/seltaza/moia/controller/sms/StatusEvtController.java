/*
 * Handles monitoring records for external event-source status: a paged, sortable grid query, plus
 * add and delete calls forwarded to StatusEvtServiceImpl. Add and delete catch any exception,
 * print its stack trace, and answer with an error Json holding the exception message instead of
 * letting it propagate.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.StatusEvtServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * @父类 无
 * @接口 无
 * @describe 外部事件源状态监控控制器
 */
@Controller
@RequestMapping("/statusEvtController")
public class StatusEvtController {
	@Autowired
	private StatusEvtServiceImpl statusEvtService;

	/**
	 * 外部事件源 列表数据
	 * 
	 * @param stat
	 * @param page
	 * @param rows
	 * @param sort
	 * @param order
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(EvtSrcStat stat, int page, int rows, String sort, String order) {
		return statusEvtService.queryEvtSrcStatByPager(stat, page, rows, sort, order);
	}
	
	/**
	 * 保存外部事件源状态信息
	 * 
	 * @param stat
	 */
	@RequestMapping("/addEvtStatus")
	@ResponseBody
	public Json addEvtStatus(EvtSrcStat stat) {
		try {
			statusEvtService.appendEvtSrcStat(stat);
			return Json.newSuccess("新增成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 删除外部事件源状态信息
	 * 
	 * @param evtIds
	 * @param evtDates
	 * @param orgCodes
	 * @param batchNums
	 */
	@RequestMapping("/delEvtStatus")
	@ResponseBody
	public Json delEvtStatus(String evtIds, String evtDates, String orgCodes, String batchNums) {
		try {
			// The four key strings are passed through exactly as received, so any splitting or
			// pairing of several records is left to removeEvtSrcStat.
			statusEvtService.removeEvtSrcStat(evtIds, evtDates, orgCodes, batchNums);
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}	
}
