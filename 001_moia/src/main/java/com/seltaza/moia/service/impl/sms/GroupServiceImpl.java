/*
 * Manages permission groups, their member users and the resources granted to each group, and
 * copies a group's resources into each member's own plan and task grants. Group, member and
 * resource changes are written through the DAOs and logged through operService. Adding a member or
 * a resource ends in modifyGroupUserPowers, which writes SysUserPlan or SysUserTask rows for each
 * user according to syncType. Resource ids travel as strings whose first character is the resource
 * type ("1" for plans, anything else for tasks), followed by the resource id. Batch methods handle
 * entries in array order and return the first failed Json, so earlier entries are already written
 * by then.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.dao.sms.GroupDaoImpl;
import com.seltaza.moia.dao.sms.GroupPowerDaoImpl;
import com.seltaza.moia.dao.sms.GroupUserDaoImpl;
import com.seltaza.moia.dao.sms.PlanDaoImpl;
import com.seltaza.moia.dao.sms.TaskDaoImpl;
import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.control.Group;
import com.seltaza.moia.model.control.GroupPower;
import com.seltaza.moia.model.control.GroupPowerId;
import com.seltaza.moia.model.control.GroupUser;
import com.seltaza.moia.model.control.GroupUserId;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("groupService")
public class GroupServiceImpl {

	@Autowired
	private GroupDaoImpl groupDao;
	@Autowired
	private GroupUserDaoImpl groupUserDao;
	@Autowired
	private UserPlanDaoImpl userPlanDao;
	@Autowired
	private UserTaskDaoImpl userTaskDao;
	@Autowired
	private GroupPowerDaoImpl groupPowerDao;
	@Autowired
	private PlanDaoImpl planDao;
	@Autowired
	private TaskDaoImpl taskDao;
	@Autowired
	private UserDaoImpl userDao;
	/**
	 * Records an operation log entry for each group change made in this class.
	 */
	@Autowired
	private OperLogServiceImpl operService;

	/**
	 * A page that is not an int falls back to 1, and empty rows falls back to 20. A rows value
	 * that is not empty but not numeric makes Integer.parseInt throw NumberFormatException.
	 */
	public DataGrid queryGroupsByPager(String name, String page, String rows) {
		int index = Validate.isInt(page) ? Integer.parseInt(page) : 1;
		int pageRows = Validate.isNotEmpty(rows) ? Integer.parseInt(rows) : 20;
		return groupDao.selectGroupByPager(name, index, pageRows);
	}

	/**
	 * The name must be non-empty and not already used by another group; the returned Json carries
	 * the newly inserted group.
	 */
	public Json appendGroup(String name, String desc) {
		if(Validate.isEmpty(name)) return Json.newError("权限组名不能为空！");
		if(groupDao.selectGroupByName(name) != null) return Json.newError("权限组名已存在！");
		Group group = new Group();
		group.setGroupName(name);
		group.setGroupDesc(desc);
		group.setOrgCode("00000");
		groupDao.insert(group);
		operService.appendOperLog(EnumConstants.OperLogType.insert, "新增权限组" + group.getGroupName());
		return Json.newSuccess("添加权限组成功！", group);
	}

	/**
	 * Only the name and description are copied onto the stored group, so its other fields keep
	 * their stored values.
	 */
	public Json modifyGroup(Group group) {
		if(Validate.isEmpty(group.getGroupId()) || Validate.isEmpty(group.getGroupName())) return Json.newError("提交参数有误，请检查！");
		Group oldGroup = groupDao.selectGroupById(group.getGroupId());
		if(oldGroup == null) return Json.newError("权限组不存在(ID：" + group.getGroupId() + ")！");
		// The uniqueness check runs only when the name changes, so saving a group under its own
		// current name does not collide with itself.
		if(!oldGroup.getGroupName().equals(group.getGroupName()) && groupDao.selectGroupByName(group.getGroupName()) != null) return Json.newError("权限组名已存在！");
		// The old name is saved before it is overwritten because the log message needs both names.
		String oldname = oldGroup.getGroupName();
		oldGroup.setGroupName(group.getGroupName());
		oldGroup.setGroupDesc(group.getGroupDesc());
		groupDao.update(oldGroup);
		operService.appendOperLog(EnumConstants.OperLogType.update, "权限组名:" + oldname + "为修改:" + oldGroup.getGroupName());
		return Json.newSuccess("权限组修改成功！", oldGroup);
	}

	public Json removeGroups(String[] groupIds, String keepPowerFlag) {
		if(groupIds == null) return Json.newError("提交参数有误，请检查！");
		for(int i = 0; i < groupIds.length; i++){
			// The group is loaded before removeGroup runs, because a successful removal deletes
			// it.
			Group group = groupDao.selectGroupById(groupIds[i]);
			Json j = this.removeGroup(groupIds[i], keepPowerFlag);
			if(!j.isSuccess()){
				if(group != null){
					operService.appendOperLog(EnumConstants.OperLogType.delete, "批量删除权限组：" + group.getGroupName());
				}
				return j;
			}
		}
		return Json.newSuccess("权限组信息删除成功！");
	}

	/**
	 * keepPowerFlag must be a boolean string. Members are removed first, then the group's resource
	 * rows, then the group row itself. Each member's plan and task grants are deleted unless the
	 * flag parses as true.
	 */
	private Json removeGroup(String groupId, String keepPowerFlag) {
		if(Validate.isEmpty(groupId) || Validate.isNotBoolean(keepPowerFlag)) return Json.newError("提交参数有误，请检查！");
		Group group = groupDao.selectGroupById(groupId);
		if(group == null) return Json.newError("权限组不存在！");
		List<GroupUser> groupUsers = groupUserDao.selectUsersByGroup(groupId);
		for(GroupUser groupUser : groupUsers){
			// The returned Json is not checked; removeGroupUser fails only on empty ids or a
			// missing group, and this group was just found.
			this.removeGroupUser(groupId, groupUser.getId().getUserId(), keepPowerFlag);
		}
		groupPowerDao.deletePowerByGroup(groupId);
		groupDao.delete(group);
		operService.appendOperLog(EnumConstants.OperLogType.delete, "删除权限组：" + group.getGroupName());
		return Json.newSuccess("权限组信息删除成功！");
	}
	
	/**
	 * Reports bad input by throwing BiException rather than returning a Json. powerIds and userIds
	 * are lists joined by BaseConstants.STR_SPLIT. Each user must already have a membership row,
	 * and each resource must already be granted to groupId. A missing one throws partway through,
	 * after earlier users' rows have been written.
	 */
	public void modifyGroupUserPowers(String groupId, String powerIds, String userIds, String syncType) {
		if(Validate.isEmpty(groupId)){
			throw BiException.instance("权限组ID不能为空[groupId=" + groupId + "]");
		}
		if(Validate.isEmpty(powerIds)){
			throw BiException.instance("组权限不能为空[powerIds=" + powerIds + "]");
		}
		if(Validate.isEmpty(userIds)){
			throw BiException.instance("组用户不能为空[userIds=" + userIds + "]");
		}
		// String.matches must match the whole string, so only the single characters 1, 2 or 3
		// pass; for example, "12" is rejected.
		if(Validate.isEmpty(syncType) || !syncType.matches("[123]")){
			throw BiException.instance("未知授权方式[syncType=" + syncType + "]");
		}
		// split takes a regular expression and drops trailing empty strings, so the trailing
		// separator left by the string builders below yields no empty entry.
		String[] users = userIds.split(BaseConstants.STR_SPLIT);
		String[] powers = powerIds.split(BaseConstants.STR_SPLIT);
		for(String userId : users){
			// The membership is looked up by user id alone; the group it belongs to is not
			// compared with groupId.
			GroupUser user = groupUserDao.selectUserByUserId(userId);
			if(user == null){
				throw BiException.instance("组用户不存在[groupId=" + groupId + ",userId=" + userId + "]");
			}
			// Replace mode deletes all of the user's plan and task grants first, so grants that
			// are not in powers are lost.
			if("1".equals(syncType)){// 替换
				userPlanDao.deleteByUserId(user.getId().getUserId());
				userTaskDao.deleteByUserId(user.getId().getUserId());
				for(String powerId : powers){
					// For example, "1P01" splits into resType "1" and resId "P01", which makes a
					// plan grant. "2T9" gives resType "2" and a task grant. An empty entry would
					// make substring throw.
					String resType = powerId.substring(0, 1);
					String resId = powerId.substring(1);
					GroupPower power = groupPowerDao.selectPowerById(groupId, resId, resType);
					if(power == null){
						throw BiException.instance("组权限不存在[groupId=" + groupId + ",resType=" + resType + ",resId=" + resId + "]");
					}
					if("1".equals(resType)){
						SysUserPlan sup = new SysUserPlan();
						sup.setUserId(user.getId().getUserId());
						sup.setPlanId(resId);
						sup.setOperType(power.getOperType());
						userPlanDao.insert(sup);
					}else{
						SysUserTask sut = new SysUserTask();
						sut.setUserId(user.getId().getUserId());
						sut.setTaskId(resId);
						sut.setOperType(power.getOperType());
						userTaskDao.insert(sut);
					}
				}
			}else if("2".equals(syncType)){// 追加
				for(String powerId : powers){
					String resType = powerId.substring(0, 1);
					String resId = powerId.substring(1);
					GroupPower power = groupPowerDao.selectPowerById(groupId, resId, resType);
					if(power == null){
						throw BiException.instance("组权限不存在[groupId=" + groupId + ",resType=" + resType + ",resId=" + resId + "]");
					}
					if("1".equals(resType)){
						SysUserPlan sup = userPlanDao.selectById(user.getId().getUserId(), resId);
						if(sup == null) sup = new SysUserPlan();
						sup.setUserId(user.getId().getUserId());
						sup.setPlanId(resId);
						sup.setOperType(power.getOperType());
						userPlanDao.insert(sup);
					}else{
						SysUserTask sut = userTaskDao.selectById(user.getId().getUserId(), resId);
						if(sut == null) sut = new SysUserTask();
						sut.setUserId(user.getId().getUserId());
						sut.setTaskId(resId);
						sut.setOperType(power.getOperType());
						userTaskDao.insert(sut);
					}
				}
			}else{// 部分追加
				for(String powerId : powers){
					String resType = powerId.substring(0, 1);
					String resId = powerId.substring(1);
					GroupPower power = groupPowerDao.selectPowerById(groupId, resId, resType);
					if(power == null){
						throw BiException.instance("组权限不存在[groupId=" + groupId + ",resType=" + resType + ",resId=" + resId + "]");
					}
					if("1".equals(resType)){
						if(userPlanDao.selectById(user.getId().getUserId(), resId) == null){
							SysUserPlan sup = new SysUserPlan();
							sup.setUserId(user.getId().getUserId());
							sup.setPlanId(resId);
							sup.setOperType(power.getOperType());
							userPlanDao.insert(sup);
						}
					}else{
						if(userTaskDao.selectById(user.getId().getUserId(), resId) == null){
							SysUserTask sut = new SysUserTask();
							sut.setUserId(user.getId().getUserId());
							sut.setTaskId(resId);
							sut.setOperType(power.getOperType());
							userTaskDao.insert(sut);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the group's members without paging.
	 */
	public List<GroupUser> queryGroupUsers(String groupId) {
		return groupUserDao.selectUsersByGroup(groupId);
	}

	public List<GroupPower> queryGroupPowers(String groupId) {
		return groupPowerDao.selectPowerByGroup(groupId);
	}

	// 查询权限组用户列表
	public DataGrid queryGroupUsersByPager(String groupId, String page, String rows) {
		int index = Validate.isInt(page) ? Integer.parseInt(page) : 1;
		int pageRows = Validate.isNotEmpty(rows) ? Integer.parseInt(rows) : 20;
		return groupUserDao.selectUsersByGroupPager(groupId, index, pageRows);
	}

	// 权限组用户添加
	public Json appendGroupUsers(String groupId, String syncType, String[] userIds, String[] userNames) {
		if(userIds == null || userNames == null || userIds.length != userNames.length) return Json.newError("提交参数有误，请检查！");
		for(int i = 0; i < userNames.length; i++){
			Json j = this.appendGroupUser(groupId, syncType, userIds[i], userNames[i]);
			if(!j.isSuccess()) return j;
		}
		return Json.newSuccess("权限组用户添加成功！");
	}

	/**
	 * A user found in any group is first removed from it with keepPowerFlag "false". This deletes
	 * all of the user's plan and task grants before the new membership is inserted. All of the
	 * group's resources are then copied to the user using syncType.
	 */
	private Json appendGroupUser(String groupId, String syncType, String userId, String userName) {
		Group group = groupDao.selectGroupById(groupId);
		if(Validate.isEmpty(groupId) || Validate.isEmpty(userId) || Validate.isEmpty(userName)) return Json.newError("提交参数有误，请检查！");
		if(group == null) return Json.newError("权限组不存在！ID:" + groupId);
		GroupUser groupUser = groupUserDao.selectUserByUserId(userId);
		if(groupUser != null){
			this.removeGroupUser(groupUser.getId().getGroupId(), userId, "false");
		}
		groupUser = new GroupUser();
		groupUser.setId(new GroupUserId(groupId, userId));
		groupUser.setGroupName(group.getGroupName());
		groupUser.setUserName(userName);
		groupUserDao.insert(groupUser);
		List<GroupPower> groupPowers = groupPowerDao.selectPowerByGroup(groupId);
		StringBuilder powerIds = new StringBuilder();
		for(GroupPower groupPower : groupPowers){
			// Builds the same type-plus-id form that modifyGroupUserPowers parses; resType "1"
			// with resId "P01" gives "1P01" followed by the separator.
			powerIds.append(groupPower.getResType() + "" + groupPower.getResId() + BaseConstants.STR_SPLIT);
		}
		if(Validate.isNotEmpty(powerIds)){
			this.modifyGroupUserPowers(groupId, powerIds.toString(), userId, syncType);
		}
		// When the group has no resources and replace mode is chosen, the user's grants are
		// cleared directly, the same as replacing them with an empty list.
		if(Validate.isEmpty(powerIds) && "1".equals(syncType)){
			String[] userIds = userId.split(BaseConstants.STR_SPLIT);
			for(String delPowerUser : userIds){
				userPlanDao.deleteByUserId(delPowerUser);
				userTaskDao.deleteByUserId(delPowerUser);
			}
		}
		return Json.newSuccess("权限组用户添加成功！", groupUser);
	}

	// 权限组用户删除
	public Json removeGroupUsers(String groupId, String[] userIds, String keepPowerFlag) {
		if(userIds == null) return Json.newError("提交参数有误，请检查！");
		for(int i = 0; i < userIds.length; i++){
			Json j = this.removeGroupUser(groupId, userIds[i], keepPowerFlag);
			if(!j.isSuccess()) return j;
		}
		return Json.newSuccess("权限组用户删除成功！");
	}

	/**
	 * Boolean.parseBoolean returns true only for "true", ignoring case, so null or any other value
	 * deletes all of the user's plan and task grants, including ones not given by this group. The
	 * call succeeds even when there is no membership row, and the Json then carries null.
	 */
	private Json removeGroupUser(String groupId, String userId, String keepPowerFlag) {
		if(Validate.isEmpty(groupId) || Validate.isEmpty(userId)) return Json.newError("提交参数有误，请检查！");
		Group group = groupDao.selectGroupById(groupId);
		if(group == null) return Json.newError("权限组不存在！");
		if(!Boolean.parseBoolean(keepPowerFlag)){
			userPlanDao.deleteByUserId(userId);
			userTaskDao.deleteByUserId(userId);
		}
		GroupUser groupUser = groupUserDao.selectUserById(groupId, userId);
		if(groupUser != null){
			groupUserDao.delete(groupUser);
		}
		return Json.newSuccess("权限组用户删除成功！", groupUser);
	}

	// 查询权限组资源列表
	public DataGrid queryGroupPowersByPager(String groupId, String page, String rows, String resName) {
		int index = Validate.isInt(page) ? Integer.parseInt(page) : 1;
		int pageRows = Validate.isNotEmpty(rows) ? Integer.parseInt(rows) : 20;
		return groupPowerDao.selectPowerByGroupPager(groupId, index, pageRows, resName);
	}

	// 权限组资源添加
	public Json appendGroupPowers(String groupId, String syncType, String resType, String[] resIds, String[] resNames, String[] operTypes) {
		if(resIds == null || resNames == null || operTypes == null || resIds.length != resNames.length || resNames.length != operTypes.length) return Json.newError("提交参数有误，请检查！");
		for(int i = 0; i < resIds.length; i++){
			Json j = this.appendGroupPower(groupId, syncType, resType, resIds[i], resNames[i], operTypes[i]);
			if(!j.isSuccess()) return j;
		}
		return Json.newSuccess("权限组权限添加成功！");
	}

	/**
	 * Inserts the group resource row, then pushes just this resource to every current member. An
	 * invalid syncType makes modifyGroupUserPowers throw after the row is already inserted.
	 */
	private Json appendGroupPower(String groupId, String syncType, String resType, String resId, String resName, String operType) {
		if(Validate.isEmpty(groupId) || Validate.isEmpty(resType) || Validate.isEmpty(resId) || Validate.isEmpty(operType)) return Json.newError("提交参数有误，请检查！");
		if(groupDao.selectGroupById(groupId) == null) return Json.newError("权限组不存在！");
		GroupPower groupPower = new GroupPower();
		groupPower.setId(new GroupPowerId(groupId, resId, resType));
		groupPower.setOperType(operType);
		groupPower.setResName(resName);
		groupPowerDao.insert(groupPower);
		List<GroupUser> users = groupUserDao.selectUsersByGroup(groupId);
		StringBuilder userIds = new StringBuilder();
		for(GroupUser groupUser : users){
			userIds.append(groupUser.getId().getUserId() + BaseConstants.STR_SPLIT);
		}
		if(Validate.isNotEmpty(userIds)){
			// In replace mode each member's grants are first wiped, so every member is left
			// holding only this one resource.
			this.modifyGroupUserPowers(groupId, groupPower.getResType() + "" + groupPower.getResId(), userIds.toString(), syncType);
		}
		return Json.newSuccess("权限组权限添加成功！", groupPower);
	}

	// 权限组资源删除
	public Json removeGroupPowers(String groupId, String[] resType, String[] resIds) {
		if(resIds == null || resType.length != resIds.length) return Json.newError("提交参数有误，请检查！");
		for(int i = 0; i < resIds.length; i++){
			Json j = this.removeGroupPower(groupId, resType[i], resIds[i]);
			if(!j.isSuccess()) return j;
		}
		return Json.newSuccess("权限组权限删除成功！");
	}

	/**
	 * Deletes this resource grant from every current member, whether or not the member got it from
	 * this group, and does so even when no group resource row was found.
	 */
	private Json removeGroupPower(String groupId, String resType, String resId) {
		// resType must be non-empty and is later compared to "1" to tell plans from tasks.
		if(Validate.isEmpty(groupId) || Validate.isEmpty(resId) || Validate.isEmpty(resType)) return Json.newError("提交参数有误，请检查！");
		if(groupDao.selectGroupById(groupId) == null) return Json.newError("权限组不存在！");
		GroupPower groupPower = groupPowerDao.selectPowerById(groupId, resId, resType);
		if(groupPower != null){
			groupUserDao.delete(groupPower);
		}
		List<GroupUser> users = groupUserDao.selectUsersByGroup(groupId);
		for(GroupUser groupUser : users){
			// "1" selects plan grants and any other type selects task grants, matching the prefix
			// that modifyGroupUserPowers parses.
			if("1".equals(resType)){
				userPlanDao.deleteById(groupUser.getId().getUserId(), resId);
			}else{
				userTaskDao.deleteById(groupUser.getId().getUserId(), resId);
			}
		}
		return Json.newSuccess("权限组权限删除成功！", groupPower);
	}

	// 查询权限组预案列表
	public DataGrid queryPlansByGroup(String groupId, String page, String rows, String planName) {
		// page and rows are passed to the DAO as raw strings, with none of the defaults the pager
		// methods apply.
		return planDao.selectPlanByGroup(groupId, page, rows, planName);
	}

	// 查询权限组任务列表
	public DataGrid queryTasksByGroup(String groupId, String page, String rows, String taskName) {
		return taskDao.selectTasksByGroup(groupId, page, rows, taskName);
	}

	// 查询权限组用户列表
	public DataGrid queryUsersByGroup(String groupId, String page, String rows) {
		return userDao.selectUserByGroup(groupId, page, rows);
	}

	/**
	 * Creates or updates a group matched by name. BeanUtils.copyProperties copies every property
	 * except groupId, null values included, so a matched row keeps its id while its other fields
	 * take the incoming values.
	 */
	public Group appendOrModify(Group group) {
		Group dbGroup = groupDao.selectGroupByName(group.getGroupName());
		if(dbGroup == null) dbGroup = new Group();
		BeanUtils.copyProperties(group, dbGroup, new String[] { "groupId" });
		groupDao.insertOrUpdate(dbGroup);
		return dbGroup;
	}

}
