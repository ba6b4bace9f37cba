/*
 * Handles role administration requests through RoleServiceImpl: paged role searches, the roles a
 * user has or lacks, and adding, editing and removing roles. Search handlers take the service's
 * DataGrid and replace its rows with page beans from convertBeans before returning it. Add and
 * edit validate the bound SysRole with RoleCheck, gather the comma-separated menu ids into a set
 * and pass both to the service. Any exception becomes an error Json carrying the exception
 * message.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.Role;
import com.seltaza.moia.service.impl.RoleServiceImpl;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.ValidateResult;
import com.seltaza.moia.validate.bean.RoleCheck;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/roleController")
public class RoleController {

	@Autowired
	private RoleServiceImpl roleService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(Role role) {
		// Name and description act as filters; rows comes before page in the service call.
		DataGrid dg = roleService.searchByPager(role.getRoleName(),role.getRoleDesc(), role.getRows(), role.getPage());
		dg.setRows(roleService.convertBeans(dg.getRows()));// 将表数据，转化为页面数据
		return dg;
	}
	@RequestMapping("/getUserRoles")
	@ResponseBody
	public DataGrid getUserRoles(String userId, int rows, int page) {
		DataGrid dg = roleService.searchUserRoles(userId, rows, page);
		dg.setRows(roleService.convertBeans(dg.getRows()));// 将表数据，转化为页面数据
		return dg;
	}
	@RequestMapping("/getNotUserRoles")
	@ResponseBody
	public DataGrid getNotUserRoles(String roleName, String userId, int rows, int page) {
		DataGrid dg = roleService.searchNotUserRoles(roleName,userId, rows, page);
		dg.setRows(roleService.convertBeans(dg.getRows()));// 将表数据，转化为页面数据
		return dg;
	}

	@RequestMapping("/add")
	@ResponseBody
	public Json add(SysRole role, String menuIds) {
		try {
			// 数据校验
			ValidateResult roleRs = RoleCheck.vdBean(role);
			if (!roleRs.isRight()) {
				return Json.newError(roleRs.getErrorMessage());
			}
			// The HashSet drops repeated menu ids, so "m1,m2,m1" becomes {m1, m2}; when
			// Validate.isNotEmpty rejects menuIds the set stays empty and the role is passed with
			// no menu ids.
			Set<String> menuIdSet = new HashSet<String>();
			if(Validate.isNotEmpty(menuIds)) {
				menuIdSet.addAll(Arrays.asList(menuIds.split(",")));
			}
			roleService.append(role,menuIdSet);
			// The response carries the role in its page form, converted after the service call.
			return Json.newSuccess("添加成功",roleService.convertBean(role));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(SysRole role, String menuIds) {
		try {
			// 数据校验
			ValidateResult roleRs = RoleCheck.vdBean(role);
			if (!roleRs.isRight()) {
				return Json.newError(roleRs.getErrorMessage());
			}
			Set<String> menuIdSet = new HashSet<String>();
			if(Validate.isNotEmpty(menuIds)) {
				menuIdSet.addAll(Arrays.asList(menuIds.split(",")));
			}
			// Edit follows the same validation and menu-set rules as add, then calls modify
			// instead of append.
			roleService.modify(role,menuIdSet);
			return Json.newSuccess("编辑成功",roleService.convertBean(role));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids) {
		try {
			if(Validate.isEmpty(ids)) {
				// Thrown rather than returned, so the catch below builds the error response, the
				// same path as a service failure.
				throw BiException.instance("参数错误");
			}
			List<String> roleIds = Arrays.asList(ids.split(","));
			// Duplicate ids in the request collapse to one entry in the set passed to removeByIds.
			roleService.removeByIds(new HashSet<String>(roleIds));
			return Json.newSuccess("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	@RequestMapping("/combogrid")
	@ResponseBody
	public DataGrid combogrid(Role role) {
		// Same search and row conversion as datagrid, reached under a separate path for the combo
		// grid.
		DataGrid dg = roleService.searchByPager(role.getRoleName(),role.getRoleDesc(), role.getRows(), role.getPage());
		dg.setRows(roleService.convertBeans(dg.getRows()));// 将表数据，转化为页面数据
		return dg;
	}

}
