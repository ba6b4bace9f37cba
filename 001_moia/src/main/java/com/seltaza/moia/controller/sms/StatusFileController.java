/*
 * Exposes HTTP endpoints that list, add and delete event source file records, passing each request
 * to StatusFileServiceImpl. Add and delete catch any exception and return it as an error Json
 * carrying the exception message, so the caller always gets a Json result rather than an error
 * page.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.StatusFileServiceImpl;
import com.seltaza.moia.validate.Validate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * @父类 无
 * @接口 无
 * @describe 状态监控模块，事件源文件  控制器
 */
@Controller
@RequestMapping("/statusFileController")
public class StatusFileController {

	@Autowired
	private StatusFileServiceImpl statusFileService;
	
	/**
	 * 事件源文件列表
	 * @param fileStat
	 * @param page
	 * @param rows
	 * @param sort
	 * @param order
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(EvtFileStat fileStat, int page, int rows, String sort, String order) {
		// Paging and sorting parameters go to the service unchanged; this method does no checking
		// of its own.
		return statusFileService.datagrid(fileStat, page, rows, sort, order);
	}
	
	/**
	 * 事件源文件增加
	 * @param fs
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(EvtFileStat fs) {
		try {
			statusFileService.append(fs);
			return Json.newSuccess("添加成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 删除事件源文件
	 * @param paths 逗号分隔的文件路径
	 */
	@RequestMapping("/del")
	@ResponseBody
	public Json del(String paths) {
		try {
			// Rejects a missing or empty path list before any removal is attempted.
			if (Validate.isEmpty(paths)) {
				return Json.newError("删除文件路径不能为空!");
			}
			// For example, "a,b" removes "a" and then "b"; if one removal throws, the paths after
			// it are not attempted, and the error message is returned.
			String[] ps = paths.split(",");
			for (String path : ps) {
				statusFileService.remove(path);
			}
			
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
}
