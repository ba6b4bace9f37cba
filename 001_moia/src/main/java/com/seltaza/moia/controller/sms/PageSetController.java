/*
 * Serves page column settings: a paged grid of JobAttPO rows, saving one row, saving a set of
 * columns for a menu, and reading a menu's columns back. All work is delegated to
 * PageSetServiceImpl. The two write handlers report any exception as a Json error prefixed with
 * "失败：".
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.JobAttPO;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.PageSetServiceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *
 * 页面设置CONTROLLER
 */


@Controller
@RequestMapping("/pageSetController")
public class PageSetController {
	@Autowired
	private PageSetServiceImpl pageSetService;

	@RequestMapping("/statusJobAtt_datagrid")
	@ResponseBody
	public DataGrid statusJobAtt_datagrid(JobAttPO jobAttPO,String rows ,String page) {
		return pageSetService.statusJobAtt_datagrid(jobAttPO,rows,page);
	}


	@RequestMapping("/saveStatusJobAtt")
	@ResponseBody
	public Json saveStatusJobAtt(JobAttPO jobAttPO) {
		try {
			pageSetService.modify(jobAttPO);
			return Json.newSuccess("成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("失败："+e.getMessage());
		}
	}

	@RequestMapping("/StatusAttSet")
	@ResponseBody
	public Json JobStatusAttSet(String names,String widths,String showflags,String menuId){
		try {
			pageSetService.insertOrUpdate(names,widths,showflags,menuId);
			return Json.newSuccess("成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("失败："+e.getMessage());
		}
	}

	@RequestMapping("/getStatusAtt")
	@ResponseBody
	public List<?> getJobStatusAtt(String menuId){
		return pageSetService.getStatusAtt(menuId);
	}
	
}
