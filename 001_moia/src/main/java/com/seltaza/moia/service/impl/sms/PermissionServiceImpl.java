package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.service.impl.table.UserPlanServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.service.impl.table.UserTaskServiceImpl;
import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.bean.PermissionCheck;
import com.seltaza.moia.validate.bean.UserCheck;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PermissionServiceImpl {

	
	@Resource
	private UserServiceImpl userService;
	@Resource
	private PlanServiceImpl planService;
	@Resource
	private TaskServiceImpl taskService;
	@Resource
	private UserPlanServiceImpl userPlanService;
	@Resource
	private UserTaskServiceImpl userTaskService;
	
	/**
	 * Filtering and paging are done by userPlanService; this method only forwards.
	 */
	public DataGrid searchUserPlans(String userId,String planName,String planDesc,String operType,int rows,int page){
		return userPlanService.searchUserPlansByPager(userId,planName,planDesc,operType,rows,page);
	}
	
	public DataGrid searchNotUserPlansByPager(String planName,String planDesc,String userId,int rows,int page){
		return userPlanService.searchNotUserPlansByPager(planName,planDesc,userId,rows,page);
	}
	
	public DataGrid searchPlanUsersByPager(String loginName,String planId,int rows,int page){
		return userPlanService.searchPlanUsersByPager(loginName,planId,rows,page);
	}
	
	public DataGrid searchNotPlanUsersByPager(String loginName,String planId,int rows,int page){
		return userPlanService.searchNotPlanUsersByPager(loginName,planId,page,rows);
	}
	
	
	/**
	 * Removes the links between one user and each of the given plan ids.
	 */
	public void removeUserPlans(String userId,String[] planIds){		
		userPlanService.removeByPlanIds(userId, planIds);
	}
	
	public void removePlanUsers(String planId,String[] userIds){		
		userPlanService.removeByUserIds(planId, userIds);
	}
	
	/**
	 * This task group of methods takes page before rows, unlike the plan searches above, which
	 * take rows then page.
	 */
	public DataGrid searchUserTasks(String userId, String taskName, String taskDesc,String operType, int page, int rows) {
		return userTaskService.searchUserTasks(userId,taskName,taskDesc,operType,page,rows);
	}
	
	public DataGrid searchNotUserTasks(String userId, String taskName, String taskDesc, int page, int rows){
		return userTaskService.searchNotUserTasks(userId,taskName,taskDesc,page,rows);
	}
	
	public DataGrid searchTaskUsers(String taskId,String loginName,int page,int rows){
		return userTaskService.searchTaskUsers(taskId,loginName,page,rows);
	}
	
	public DataGrid searchNotTaskUsers(String taskId, String loginName, int page, int rows) {
		return userTaskService.searchNotTaskUsers(taskId,loginName,page,rows);
	}
	
	public void removeUserTasks(String userId, String[] taskIds) {
		userTaskService.removeByTaskIds(userId,taskIds);
	}
	
	public void removeTaskUsers(String taskId, String[] userIds) {
		userTaskService.removeByUserIds(taskId,userIds);
	}
	
	public List<Permission> searchByLoginName(String loginName){
		// The login name passes UserCheck validation before it is resolved with
		// searchRequiredIdByName, and that id drives the combined lookup.
		UserCheck.throwError(UserCheck.vdLoginName(loginName));
		return searchByUserId(userService.searchRequiredIdByName(loginName));
	}
	
	public List<Permission> searchByUserId(String userId){
		// Plan permissions come first, then task permissions; the result is empty when the user
		// has neither.
		List<Permission> permissions = new ArrayList<Permission>();
		permissions.addAll(searchPlanByUserId(userId));
		permissions.addAll(searchTaskByUserId(userId));
		return permissions;
	}
	
	public List<Permission> searchPlanByUserId(String userId){
		List<Permission> permissions = new ArrayList<Permission>();;
		// Each link becomes a Permission with objType "1" and the plan's name. A link whose plan
		// name resolves empty throws, so one such link fails the whole list.
		List<SysUserPlan> userPlans= userPlanService.searchByUserId(userId);
		// A null result from the service gives an empty list, not an exception.
		if(userPlans==null){
			return permissions;
		}
		for(SysUserPlan userPlan:userPlans){
			Permission permission = new Permission();
			permission.setLoginName(userId);
			permission.setObjType("1");
			String planName = planService.searchNameById(userPlan.getPlanId());
			if(Validate.isEmpty(planName)){
				throw BiException.instance("计划["+userPlan.getPlanId()+"]不存在");
			}
			permission.setObjName(planName);
			permissions.add(permission);
		}
		return permissions;
	}
	
	public List<Permission> searchTaskByUserId(String userId){
		List<Permission> permissions = new ArrayList<Permission>();;
		// Mirrors searchPlanByUserId for tasks, with objType "2" and the task's name.
		List<SysUserTask> userTasks = userTaskService.searchByUserId(userId);
		if(userTasks==null){
			return permissions;
		}
		for(SysUserTask userTask:userTasks){
			Permission permission = new Permission();
			permission.setLoginName(userId);
			permission.setObjType("2");
			String taskName = taskService.searchNameById(userTask.getTaskId());
			if(Validate.isEmpty(taskName)){
				throw BiException.instance("任务["+userTask.getTaskId()+"]不存在");
			}
			permission.setObjName(taskName);
			permissions.add(permission);
		}
		return permissions;
	}
	
	//objType = 1:计划2:任务
	public List<Permission> searchByObject(String objType, String objName){
		List<?> objects = new ArrayList<Object>();
		// objName is validated before objType is looked at, and any type other than "1" or "2"
		// throws before any lookup. For example, ("2", "jobA") with two linked users returns two
		// Permissions carrying "2", "jobA" and each user's login name.
		PermissionCheck.throwError(PermissionCheck.vdObjName(objName));
		if("1".equals(objType)){
			objects = userPlanService.searchByPlanName(objName);
		}else if("2".equals(objType)){
			objects = userTaskService.searchByTaskName(objName);
		}else{
			throw BiException.instance("对象类型["+objType+"]无效");
		}
		List<Permission> permissions = new ArrayList<Permission>();
		if(objects==null){
			return permissions;
		}
		for(Object obj:objects){
			Permission permission = new Permission();
			permission.setObjType(objType);
			permission.setObjName(objName);
			// The cast follows objType, matching which service filled the list: SysUserPlan
			// entries for plans, SysUserTask entries for tasks.
			String userId = "1".equals(objType)?((SysUserPlan)obj).getUserId():((SysUserTask)obj).getUserId();
			permission.setLoginName(userService.searchRequiredNameById(userId));
			permissions.add(permission);
		}		
		return permissions;		
	}
	
	//objType = 1:计划2:任务
	public String searchOperByKey(String loginName, String objType, String objName){
		// Returns the stored operType of the one user/object link, or "0" when no link exists; the
		// user and object names are resolved with searchRequired*.
		String userId = userService.searchRequiredIdByName(loginName);
		if("1".equals(objType)){
			String planId = planService.searchRequiredIdByName(objName);
			SysUserPlan userPlan = userPlanService.searchById(userId, planId);
			return userPlan==null?"0":userPlan.getOperType();
		}else if("2".equals(objType)){
			String taskId = taskService.searchRequiredIdByName(objName);
			SysUserTask userTask = userTaskService.searchById(userId, taskId);
			return userTask==null?"0":userTask.getOperType();
		}else{
			throw BiException.instance("对象类型["+objType+"]无效");
		}	
	}
	
	public void appendOrModifyPlanByName(String userName,String planName,String operType){
		// Both names are resolved with the searchRequired* lookups before appendOrModifyPlan
		// writes the link.
		String userId = userService.searchRequiredIdByName(userName);
		String planId = planService.searchRequiredIdByName(planName);
		appendOrModifyPlan(userId,planId,operType);
	}
	
	public void appendOrModifyPlan(String userId,String planId,String operType){
		SysUserPlan userPlan = new SysUserPlan();
		userPlan.setUserId(userId);
		userPlan.setPlanId(planId);
		// operType is checked before any write; when PublicCheck reports an error, its result text
		// becomes the exception message.
		String operTypeRs = PublicCheck.vdOperType(operType);
		if(PublicCheck.error(operTypeRs)){
			throw BiException.instance(operTypeRs);
		}
		userPlan.setOperType(operType);
		// The link row is modified if one exists for this user/plan pair and appended otherwise,
		// so this path does not add a second row for the same pair.
		if(userPlanService.searchExistById(userId, planId)){
			userPlanService.modify(userPlan);
		}else{
			userPlanService.append(userPlan);
		}		
	}
	
	public void appendOrModifyTaskByName(String userName,String taskName,String operType){
		String userId = userService.searchRequiredIdByName(userName);
		String taskId = taskService.searchRequiredIdByName(taskName);
		appendOrModifyTask(userId,taskId,operType);
	}
	
	public void appendOrModifyTask(String userId,String taskId,String operType){
		SysUserTask userTask = new SysUserTask();
		userTask.setUserId(userId);
		userTask.setTaskId(taskId);
		// Same validation and modify-or-append rule as appendOrModifyPlan, applied to the
		// user/task pair.
		String operTypeRs = PublicCheck.vdOperType(operType);
		if(PublicCheck.error(operTypeRs)){
			throw BiException.instance(operTypeRs);
		}
		userTask.setOperType(operType);
		if(userTaskService.searchExistById(userId, taskId)){
			userTaskService.modify(userTask);
		}else{
			userTaskService.append(userTask);
		}		
	}
	
	public void appendByUserId(String userId,List<Permission> permissions){
		// A null list is a no-op. Entries are handled in order, and a plan or task name with no
		// id, or an unknown objType, throws at that entry; entries before it have already been
		// written.
		if(permissions==null){
			return;
		}
		for(Permission permission:permissions){
			if("1".equals(permission.getObjType())){
				String planId = planService.searchIdByName(permission.getObjName());
				if(Validate.isEmpty(planId)){
					throw BiException.instance("计划["+permission.getObjName()+"]不存在");
				}
				appendOrModifyPlan(userId, planId, permission.getOperType());
			}else if("2".equals(permission.getObjType())){
				String taskId = taskService.searchIdByName(permission.getObjName());
				if(Validate.isEmpty(taskId)){
					throw BiException.instance("任务["+permission.getObjName()+"]不存在");
				}
				appendOrModifyTask(userId, taskId, permission.getOperType());
			}else{
				throw BiException.instance("对象类型["+permission.getObjType()+"]无效");
			}
		}		
	}
	
	public void removeByLoginName(String loginName){
		// Validates and resolves the login name, then drops all of that user's plan and task
		// links.
		UserCheck.throwError(UserCheck.vdLoginName(loginName));
		String userId = userService.searchRequiredIdByName(loginName);
		removeByUserId(userId);
	}
	
	public void removeByUserId(String userId){
		// Plan links are removed before task links.
		userPlanService.removeByUserId(userId);
		userTaskService.removeByUserId(userId);
	}
	
	//objType = 1:计划2:任务
	public void removeByObject(String objType, String objName){
		// Removes the links of every user to the named plan or task; an unknown objType throws.
		PermissionCheck.throwError(PermissionCheck.vdObjName(objName));
		if("1".equals(objType)){
			String planId = planService.searchRequiredIdByName(objName);
			userPlanService.removeByPlanId(planId);	
		}else if("2".equals(objType)){
			String taskId = taskService.searchRequiredIdByName(objName);
			userTaskService.removeByTaskId(taskId);	
		}else{
			throw BiException.instance("对象类型["+objType+"]无效");
		}
	}
	
	//objType = 1:计划2:任务
	public void removeByKey(String loginName, String objType, String objName){
		// Removes the single link between one user and one named plan or task.
		String userId = userService.searchRequiredIdByName(loginName);
		if("1".equals(objType)){
			String planId = planService.searchRequiredIdByName(objName);
			userPlanService.removeById(userId, planId);	
		}else if("2".equals(objType)){
			String taskId = taskService.searchRequiredIdByName(objName);
			userTaskService.removeById(userId, taskId);	
		}else{
			throw BiException.instance("对象类型["+objType+"]无效");
		}
	}

}
