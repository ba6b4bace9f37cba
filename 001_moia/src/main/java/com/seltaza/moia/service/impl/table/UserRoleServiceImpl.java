/*
 * Maintains links between users and roles: it lists a role's links, removes one link and writes a
 * delete log naming the user and role, and replaces a user's whole role set. Replacement runs in
 * one transaction, deleting all of the user's links before inserting the new ones.
 */
package com.seltaza.moia.service.impl.table;

import com.seltaza.moia.dao.sms.UserRoleDaoImpl;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.service.impl.RoleServiceImpl;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserRoleServiceImpl{

	@Resource
	private UserRoleDaoImpl userRoleDao;
	
	@Resource
	private OperLogServiceImpl operLogService;
	@Resource
	private UserServiceImpl userService;
	@Resource
	private RoleServiceImpl roleService;
	
	public List<SysUserRole> searchByRoleId(String roleId){
		return userRoleDao.selectByRoleId(roleId);
	}
	
	public void removeById(String userId,String roleId,String ...loginInfo) {
		userRoleDao.deleteById(userId, roleId);
		String userName = userService.searchNameById(userId);
		// Falls back to the id when no name is found, so the log still identifies the user.
		userName = Validate.isEmpty(userName)?userId:userName;
		String roleName = roleService.searchNameById(roleId);
		roleName = Validate.isEmpty(roleName)?roleId:roleName;
		operLogService.appendDelLog("删除用户:"+userName+"角色:"+roleName, loginInfo);
	}

	@Transactional
	public void modifyUserRoles(String userId, String roleIds) {
		userRoleDao.deleteByUserId(userId);
		
		if(Validate.isNotEmpty(roleIds)){
			// The set drops repeats, so "r1,r2,r1" inserts two rows; an empty roleIds skips all
			// inserts and leaves the user with no roles.
			Set<String> roleIdSet = new HashSet<String>(Arrays.asList(roleIds.split(",")));
			for (String roleId : roleIdSet) {
				SysUserRole userRole = new SysUserRole();
				userRole.setUserId(userId);
				userRole.setRoleId(roleId);
				userRoleDao.insert(userRole);
			}
		}
	}

}
