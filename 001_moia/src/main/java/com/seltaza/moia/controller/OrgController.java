/*
 * Backs the organization management screens. Three methods return view names for the list, add and
 * edit pages, and the rest answer AJAX calls with JSON. Add, edit and remove call OrgServiceImpl
 * first and write the operation log only when that call returns, so a failed change is not logged.
 * The combobox method turns the service's raw rows into option beans for a dropdown.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.OrgServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 系统管理->机构模块
 * 
 */
@Controller
@RequestMapping("/orgController")
public class OrgController {

	@Autowired
	private OrgServiceImpl orgService;
	
	@Autowired
	private OperLogServiceImpl operService;
	
	/**
	 * 跳转到机构列表页面
	 * @return
	 */
	@RequestMapping("/open")
	public String open(){
		return "sms/sysmng/orgList";
	}
	
	/**
	 * 读取列表
	 * @param org
	 * @param page 当前页
	 * @param rows 页面大小
	 * @return
	 */
	@RequestMapping("/list")
	@ResponseBody
	public DataGrid getDatagrid(SmsOrg org, int page, int rows){
		// Fields of SmsOrg bound from the request are passed to the service together with the
		// current page and the page size.
		DataGrid d = orgService.datagrid(org,page, rows);
		return d;
	}
	
	/**
	 * 跳转到添加页面
	 * @return
	 */
	@RequestMapping("/add")
	public String add(){
		return "sms/sysmng/orgAdd";
	}
	
	/**
	 * 添加请求
	 * @param org
	 * @return
	 */
	@RequestMapping("/addOrg")
	@ResponseBody
	public Json addOrg(SmsOrg org){
		try {
			orgService.append(org);
			operService.appendOperLog(EnumConstants.OperLogType.insert,
					 new StringBuilder().append("新增机构,机构编号:").append(org.getOrgCode()).toString());
			return Json.newSuccess("添加成功！", org);
		} catch (Exception e) {
			// A BiException skips the stack trace, but its message still goes back to the client;
			// any other exception prints a stack trace first.
			if(!(e instanceof BiException))
				e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 跳转到编辑页面
	 * @return
	 */
	@RequestMapping("/edit")
	public String edit(){
		return "sms/sysmng/orgEdit";
	}
	
	/**
	 * 修改请求
	 * @param org
	 * @return
	 */
	@RequestMapping("/editOrg")
	@ResponseBody
	public Json editOrg(SmsOrg org){
		try {
			orgService.modify(org);
			operService.appendOperLog(EnumConstants.OperLogType.update,
					 new StringBuilder().append("更新机构，机构编号:").append(org.getOrgCode()).toString());
			return Json.newSuccess("更新成功！", org);
		} catch (Exception e) {
			if(!(e instanceof BiException))
				e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	/**
	 * 删除请求
	 * @param ids
	 * @return
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids) {
		try {
			// ids is passed to the service exactly as received, and the log records the same raw
			// string.
			orgService.removeByCodes(ids);
			operService.appendOperLog(EnumConstants.OperLogType.delete,
					new StringBuilder().append("删除机构，机构编号:").append(ids).toString());
			return Json.newSuccess("删除成功！",ids);
		} catch (Exception e) {
			if(!(e instanceof BiException))
				e.printStackTrace();
			return Json.newError(e.getMessage());
		}
		
	}

	/**
	 * 返回机构列表
	 * @param select 选中的机构
	 * @param emptyItem 是否包含空选项（请选择）
	 * @return
	 */
	@RequestMapping("/combobox")
	@ResponseBody
	public List<ComboxOptionBean> combobox(String select, boolean emptyItem) {
		List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
		// When requested, the placeholder option, with an empty value, is put first so it sits
		// ahead of every organization.
		if(emptyItem){
			reList.add(new ComboxOptionBean("", "请选择"));
		}
		List list = orgService.combobox();
		
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				// Each row is an Object array with the code at index 0 and the name at index 1. A
				// null in either position throws from toString().
				Object[] objects = (Object[]) list.get(i);
				String orgCode =objects[0].toString();
				String orgName =objects[1].toString();
				// Only the row whose code equals select is marked selected; a null select matches
				// no row.
				if(orgCode.equals(select)){
					reList.add(new ComboxOptionBean(orgCode, orgName, true));
				}else{
					reList.add(new ComboxOptionBean(orgCode, orgName, false));
				}		
			}	
			// 未指定选中项时，将第一项设置为选中项
			if (Validate.isEmpty(select))
			{
				// Index 0 is the placeholder when emptyItem is true, so select null with emptyItem
				// true selects the placeholder and not the first organization.
				reList.get(0).setSelected(true);
			}
			return reList;			
		}else{
			// A null or empty service result returns only the optional placeholder, and nothing is
			// marked selected.
			return reList;
		}
	}
	
}
