/*
 * Serves the environment-variable pages as a Spring MVC controller: a filtered, paged list, page
 * navigation, add, edit, remove and a combogrid lookup, each delegating storage to the variable
 * service. Requests that change data check their input first and wrap the outcome in a Json
 * success or error result. Any exception during add, edit or remove becomes an error result that
 * carries the exception's message.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.table.EnvVarServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/varInfoController")
public class VarInfoController {
	@Autowired
	private EnvVarServiceImpl envVarInfoService;

	/**
	 * 查询变量信息
	 * 
	 * @param varInfo
	 * @param page
	 * @param rows
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(EnvVarInfo varInfo,int page,int rows) {
		// Each filter field that is not empty is upper-cased and trimmed before the query, so "
		// abc " becomes "ABC".
		if(Validate.isNotEmpty(varInfo.getVarName())){
			varInfo.setVarName(varInfo.getVarName().toUpperCase().trim());
		}
		if(Validate.isNotEmpty(varInfo.getVarValue())){
			varInfo.setVarValue(varInfo.getVarValue().toUpperCase().trim());
		}
		if(Validate.isNotEmpty(varInfo.getVarDesc())){
			varInfo.setVarDesc(varInfo.getVarDesc().toUpperCase().trim());
		}
		return envVarInfoService.datagrid(varInfo,page,rows);
	}
	/**
	 * 跳转到变量新增页
	 * 
	 * @return
	 */
	@RequestMapping("/varadd")
	public String add() {
		return "sms/sysmng/varAdd";
	}
	/**
	 * 新增变量信息
	 * 
	 * @param varInfo
	 * @return
	 */
	@RequestMapping("/add")
	@ResponseBody
	public Json add(EnvVarInfo varInfo){
		try {
			// The checks run in the order name, type, value. The first empty one returns its
			// error, and the service is not called.
			if(Validate.isEmpty(varInfo.getVarName())){
				return Json.newError("变量名称不能为空");
			}
			if(Validate.isEmpty(varInfo.getVarType())){
				return Json.newError("变量类型不能为空");
			}
			if(Validate.isEmpty(varInfo.getVarValue())){
				return Json.newError("变量值不能为空");
			}
			envVarInfoService.append(varInfo);
			// The same varInfo instance that was passed to append is returned as the result
			// object.
			return Json.newSuccess("添加成功", varInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("添加失败"+e.getMessage());
		}
	}
	/**
	 * 跳转到更新页
	 * @return
	 */
	@RequestMapping("/varedit")
	public String edit(){
		return "sms/sysmng/varEdit";
	}
	/**
	 * 编辑变量信息
	 * 
	 * @param varInfo
	 * @return
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(EnvVarInfo varInfo){
		try {
			// Edit applies the same three required-field checks as add before calling modify.
			if(Validate.isEmpty(varInfo.getVarName())){
				return Json.newError("变量名称不能为空");
			}
			if(Validate.isEmpty(varInfo.getVarType())){
				return Json.newError("变量类型不能为空");
			}
			if(Validate.isEmpty(varInfo.getVarValue())){
				return Json.newError("变量值不能为空");
			}
			envVarInfoService.modify(varInfo);
			return Json.newSuccess("编辑成功", varInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("编辑失败："+e.getMessage());
		}
	}
	/**
	 * 删除变量信息
	 * 
	 * @param ids
	 * @return
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids){
		try {
			if(Validate.isEmpty(ids)){
				return Json.newError("ID不能为空");
			}
			// ids is comma-separated, so "3,7" becomes ["3","7"]. Parts are not trimmed, so "3, 7"
			// yields " 7".
			String[] idList = ids.split(",");
			envVarInfoService.removeByIds(Arrays.asList(idList));
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败："+e.getMessage());
		}
	}
	
	/**
	 * 查询变量Combogrid
	 * 
	 * @param varInfo
	 * @param page
	 * @param rows
	 * @return
	 */
	@RequestMapping("/combogrid")
	@ResponseBody
	public DataGrid combogrid(EnvVarInfo varInfo,int page,int rows){
		// Unlike datagrid, the filter fields are passed as received, without trimming or
		// upper-casing.
		return envVarInfoService.datagrid(varInfo,page,rows);
	}
}
