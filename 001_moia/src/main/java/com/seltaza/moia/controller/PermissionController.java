/*
 * Maps the permission screens' requests onto PermissionServiceImpl, linking users to plans and to
 * tasks, each link with an operation type. Each resource is handled from two sides: the plans or
 * tasks of one user, and the users of one plan or task. List handlers pass filter and paging
 * values straight through and return the service's DataGrid as the response body. Add and delete
 * handlers split comma-separated id lists, call the service, and report the outcome as a Json
 * message, turning any exception into an error response.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.PermissionServiceImpl;
import com.seltaza.moia.validate.Validate;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/PermissionController")
public class PermissionController {
	@Resource
	private PermissionServiceImpl permissionService;

	@RequestMapping("/getUserPlans")
	public @ResponseBody
	DataGrid getUserPlans(String userId, String planName, String planDesc, String operType, int rows, int page) {
		// The service receives rows before page here; the task searches further down take page
		// before rows, so keep each call's argument order as it is.
		return permissionService.searchUserPlans(userId, planName, planDesc, operType, rows, page);
	}
	@RequestMapping("/getNotUserPlans")
	public @ResponseBody
	DataGrid getNotUserPlans(PlnInfo plninfo, String userId, int rows, int page) {
		// The plan name and description filters come from the PlnInfo bound from the same request
		// parameters.
		return permissionService.searchNotUserPlansByPager(plninfo.getPlanName(), plninfo.getPlanDesc(), userId, rows, page);
	}
	@RequestMapping("/getPlanUsers")
	public @ResponseBody
	DataGrid getPlanUsers(String loginName,String planId, int rows, int page) {
		return permissionService.searchPlanUsersByPager(loginName,planId, rows, page);
	}
	@RequestMapping("/getNotPlanUsers")
	public @ResponseBody
	DataGrid getNotPlanUsers(String loginName,String planId, int rows, int page) {
		return permissionService.searchNotPlanUsersByPager(loginName,planId, rows, page);
	}
	@RequestMapping("/addUserPlans")
	public @ResponseBody
	Json addUserPlans(String userId,String planids, String opertypes) {
		try {
			// opertypes and planids are parallel lists: the i-th operation type goes with the i-th
			// plan id, so "1,2" with "p1,p2" gives the calls (p1, "1") and (p2, "2"). The loop
			// runs over operTypes, so a shorter planids list throws
			// ArrayIndexOutOfBoundsException, which the catch turns into an error response, while
			// extra plan ids are ignored.
			String[] operTypes = opertypes.split(",");
			String[] planIds = planids.split(",");
			for(int i=0;i<operTypes.length;i++) {
				String operType = operTypes[i].toString();
				String planId = planIds[i].toString();
				// One service call per pair; an exception stops the loop, and pairs before it have
				// already been passed to the service.
				permissionService.appendOrModifyPlan(userId,planId,operType);
			}
			return Json.newSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败:"+e.getMessage());
		}
	}
	@RequestMapping("/delUserPlans")
	public @ResponseBody
	Json delUserPlans(String userId,String planids) throws Exception {
		try {
			// Both ids must be present, otherwise an error response is returned without calling
			// the service.
			if(Validate.isEmpty(userId) || Validate.isEmpty(planids)) {
				return Json.newError("参数错误");
			}
			String[] planIds = planids.split(",");
			// Unlike the add handlers, all plan ids go to the service in a single call.
			permissionService.removeUserPlans(userId,planIds);
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除错误:"+e.getMessage());
		}
	}
	@RequestMapping("/addPlanUsers")
	public @ResponseBody
	Json addPlanUsers(String planId, String opertypes,String userids) {
		try {
			String[] operTypes = opertypes.split(",");
			String[] userIds = userids.split(",");
			// Same pairing as addUserPlans, but the fixed id is the plan and the list holds users:
			// the i-th user gets the i-th operation type for planId.
			for(int i=0;i<operTypes.length;i++) {
				String operType = operTypes[i].toString();
				String userId = userIds[i].toString();
				permissionService.appendOrModifyPlan(userId,planId,operType);
			}
			return Json.newSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败:"+e.getMessage());
		}
	}
	@RequestMapping("/delPlanUsers")
	public @ResponseBody Json delPlanUsers(String planId,String userids) throws Exception {
		try {
			if(Validate.isEmpty(planId) || Validate.isEmpty(userids)) {
				return Json.newError("参数错误");
			}
			String[] userIds = userids.split(",");
			permissionService.removePlanUsers(planId, userIds);
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败:"+e.getMessage());
		}
	}
	@RequestMapping("/getUserTasks")
	public @ResponseBody
	DataGrid getUserTasks(String userId, String taskName, String taskDesc, String operType, int page, int rows) {
		// Paging arguments go as page then rows, the reverse of the plan searches.
		return permissionService.searchUserTasks(userId, taskName, taskDesc, operType, page, rows);
	}
	@RequestMapping("/getNotUserTasks")
	public @ResponseBody
	DataGrid getNotUserTasks(String userId, String taskName, String taskDesc, String operType,int page, int rows) {
		return permissionService.searchNotUserTasks(userId, taskName, taskDesc, page, rows);
	}
	@RequestMapping("/getTaskUsers")
	public @ResponseBody
	DataGrid getTaskUsers(String taskId,String loginName, int page, int rows) {
		return permissionService.searchTaskUsers(taskId,loginName,page, rows);
	}
	@RequestMapping("/getNotTaskUsers")
	public @ResponseBody
	DataGrid getNotTaskUsers(String taskId, String loginName,int page, int rows) {
		return permissionService.searchNotTaskUsers(taskId,loginName,page, rows);
	}
	@RequestMapping("/addUserTasks")
	public @ResponseBody
	Json addUserTasks(String userId,String taskids, String opertypes) {
		try {
			String[] operTypes = opertypes.split(",");
			String[] taskIds = taskids.split(",");
			// Pairs the i-th task id with the i-th operation type, as addUserPlans does for plans,
			// with one appendOrModifyTask call per pair.
			for(int i=0;i<operTypes.length;i++) {
				String operType = operTypes[i].toString();
				String taskId = taskIds[i].toString();
				permissionService.appendOrModifyTask(userId,taskId,operType);
			}
			return Json.newSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败:"+e.getMessage());
		}
	}
	@RequestMapping("/delUserTasks")
	public @ResponseBody
	Json delUserTasks(String userId,String taskids) {
		try {
			if(Validate.isEmpty(userId) || Validate.isEmpty(taskids)) {
				return Json.newError("删除失败:参数错误");
			}
			// split keeps empty entries between commas, so "t1,,t2" gives three ids with an empty
			// middle one, but drops trailing ones, so "t1,t2," gives two.
			String[] taskIds = taskids.split(",");
			permissionService.removeUserTasks(userId,taskIds);
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("删除失败:"+e.getMessage());
		}
	}
	@RequestMapping("/addTaskUsers")
	public @ResponseBody
	Json addTaskUsers(String taskId,String userids, String opertypes) throws Exception {
		try {
			String[] operTypes = opertypes.split(",");
			String[] userIds = userids.split(",");
			for(int i=0;i<operTypes.length;i++) {
				String operType = operTypes[i].toString();
				String userId = userIds[i].toString();
				permissionService.appendOrModifyTask(userId,taskId,operType);
			}
			return Json.newSuccess("保存成功！");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败:"+e.getMessage());
		}
	}
	@RequestMapping("/delTaskUsers")
	public @ResponseBody
	Json delTaskUsers(String userids,String taskId) throws Exception {
		try {
			if(Validate.isEmpty(taskId) || Validate.isEmpty(userids)) {
				return Json.newError("参数错误！");
			}
			String[] userIds = userids.split(",");
			permissionService.removeTaskUsers(taskId,userIds);
			return Json.newSuccess("删除成功！");
		} catch (Exception e) {
			e.printStackTrace();
			// Returns the exception message alone, without the failure prefix the other handlers
			// add.
			return Json.newError(e.getMessage());
		}
	}
}
