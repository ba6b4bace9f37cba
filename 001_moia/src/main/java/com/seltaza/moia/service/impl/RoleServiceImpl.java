/*
 * Handles roles: paged queries, conversion of SysRole into the page model Role with joined menu
 * ids and names, and name or id lookups with "required" forms that throw a BiException. Adding and
 * modifying save the role, then replace its menu links through roleMenuService.modifyByRoleId and
 * write an operation log. Removal by id or by name goes through remove, which refuses any role
 * still assigned to a user and otherwise deletes the role, its menu links and logs the deletion.
 * The trailing map arguments are passed unchanged to the log service.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.RoleDaoImpl;
import com.seltaza.moia.model.all.SysMenu;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Role;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.table.RoleMenuServiceImpl;
import com.seltaza.moia.service.impl.table.UserRoleServiceImpl;
import com.seltaza.moia.service.impl.table.UserServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 角色管理Service实现类
 * 
 */
@Service("roleService")
public class RoleServiceImpl {
	@Resource
	private RoleDaoImpl roleDao;
	@Resource
	private MenuServiceImpl menuService;
	@Resource
	private RoleMenuServiceImpl roleMenuService;
	@Resource
	private UserServiceImpl userService;
	@Resource
	private UserRoleServiceImpl userRoleService;
	@Resource
	private OperLogServiceImpl operLogService;
	
	/**
	 * Here rows comes before page in the parameter list.
	 */
	public DataGrid searchByPager(String roleName,String roleDesc,int rows,int page){
		return roleDao.selectByPager(roleName, roleDesc, rows, page);
	}
	public DataGrid searchUserRoles(String userId,int rows,int page){
		return roleDao.selectUserRoles(userId, rows, page);
	}
	public DataGrid searchNotUserRoles(String roleName,String userId,int rows,int page){
		return roleDao.selectNotUserRoles(roleName, userId, rows, page);
	}
	public Role convertBean(SysRole sysRole){
		Role bean=new Role();
		BeanUtils.copyProperties(sysRole, bean);
		
		List<SysMenu> sysMenus=menuService.searchByRoleId(bean.getRoleId());
		// A null list returns the bean with only the copied fields. An empty list leaves menuIds
		// and menuNames as empty strings.
		if(sysMenus==null){
			return bean;
		}
		
		// Builds comma-joined lists. Example: menus (m1, "Users") and (m2, "Roles") give "m1,m2"
		// and "Users,Roles".
		String resourceIds="";
		String resourceNames="";
		for(SysMenu resource:sysMenus){
			if(resourceIds.length()>0){
				resourceIds=resourceIds+",";
				resourceNames=resourceNames+",";
			}
			resourceIds=resourceIds+resource.getMenuId();
			resourceNames=resourceNames+resource.getMenuName();
		}
		bean.setMenuIds(resourceIds);
		// Only the names are shortened, to 40 characters plus "...": a 45-character list becomes
		// 43 characters. The ids stay whole, so all links can still be read back.
		bean.setMenuNames(resourceNames.length()>40?resourceNames.substring(0, 40)+"...":resourceNames);
		
		return bean;
	}
	public List<Role> convertBeans(List<?> sysRoles){
		List<Role> beans=new ArrayList<Role>();
		if(sysRoles==null) return beans;
		
		for(Object object:sysRoles){
			// Every element must be a SysRole, or the cast throws ClassCastException.
			SysRole sysRole=(SysRole) object;
			beans.add(convertBean(sysRole));
		}
		
		return beans;
	}
	public SysRole searchByName(String roleName) {
		return roleDao.selectByName(roleName);
	}
	/**
	 * 	根据角色名,查询数据，为null时返回异常
	 * @param roleName
	 * @return
	 */
	public SysRole searchRequiredByName(String roleName) {
		SysRole sysRole=searchByName(roleName);
		if(sysRole==null){
			throw BiException.instance("角色["+roleName+"]不存在");
		}
		return sysRole;
	}
	/**
	 * 根据角色id，查询角色名
	 * @param roleId
	 * @return
	 */
	public String searchNameById(String roleId){
		return roleDao.selectNameById(roleId);
	}
	/**
	 * 	根据角色名,查询角色Id
	 * @param roleName
	 * @return
	 */
	public String searchIdByName(String roleName) {
		return roleDao.selectIdByName(roleName);
	}
	/**
	 * 	根据角色名,查询角色Id，为null时，返回异常
	 * @param roleName
	 * @return
	 */
	public String searchRequiredIdByName(String roleName) {
		String roleId=searchIdByName(roleName);
		if(Validate.isEmpty(roleId)){
			throw BiException.instance("角色["+roleName+"]不存在");
		}
		return roleId;
	}
	public void append(SysRole sysRole,Set<String> menuIds,String ...map){
		if(roleDao.selectExistByName(sysRole.getRoleName())==true){
			throw BiException.instance("角色["+sysRole.getRoleName()+"]已存在");
		}
		roleDao.insert(sysRole);
		// Menu links are written after the insert, using the role id the object holds at that
		// point.
		roleMenuService.modifyByRoleId(sysRole.getRoleId(), menuIds);
		
		operLogService.appendAddLog("角色："+sysRole.getRoleName(), map);
	}
	public void modify(SysRole sysRole,Set<String> menuIds,String ...map){
		// The role is looked up by the id in the argument, so its name may be changed.
		if(Validate.isEmpty(searchNameById(sysRole.getRoleId()))){
			throw BiException.instance("角色["+sysRole.getRoleName()+"]不存在");
		}
		
		roleDao.update(sysRole);
		roleMenuService.modifyByRoleId(sysRole.getRoleId(), menuIds);	
		// The log entry uses the name from the argument, which may be the new name.
		operLogService.appendOperLog(EnumConstants.OperLogType.update, "角色："+sysRole.getRoleName(), map);
		
	}
	/**
	 * 	自动删除所对应的角色对象，包括外键关联
	 * @param roleIds，角色id集合
	 */
	public void removeByIds(Set<String> roleIds,String ...map){
		for(String roleId:roleIds){
			// Blank ids are skipped. An id that finds no role reaches remove, which returns on
			// null.
			if(Validate.isEmpty(roleId)) continue;
			SysRole role=roleDao.selectById(SysRole.class,roleId);
			remove(role,map);
		}
	}
	/**
	 * 	自动删除所对应的角色对象，包括外键关联
	 * @param roleNames，角色名集合
	 */
	public void removeByNames(Set<String> roleNames,String ...map){
		if(roleNames==null) return;
		for(String roleName:roleNames){
			if(Validate.isEmpty(roleName)) continue;
			// Unknown names give null, which remove ignores, so missing roles are skipped
			// silently.
			SysRole role=roleDao.selectByName(roleName);
			remove(role,map);
		}
	}
	/**
	 * 	删除角色及其菜单关联，角色已被用户配置时抛出异常
	 * @param role
	 */
	public void remove(SysRole role,String ...map){
		if(role==null) return;
		
		List<SysUserRole> ur=userRoleService.searchByRoleId(role.getRoleId());
		// Lists every assigned user in the message, joined by "、", and falls back to the user id
		// when no name is found. Example: userA with a name and u2 without one give "userA、u2".
		if(ur!=null && ur.size()!=0){
			StringBuilder ids=new StringBuilder();
			for(SysUserRole r:ur){
				if(!ids.toString().isEmpty()){
					ids.append("、");
				}
				String userName=userService.searchNameById(r.getUserId());
				ids.append(userName==null?r.getUserId():userName);
			}
			throw BiException.instance("角色["+role.getRoleName()+"]已被用户["+ids.toString()+"]配置");
		}
		// Reached only when no user holds the role. The role is deleted, then its menu links, then
		// the deletion is logged.
		roleDao.delete(role);	
		roleMenuService.removeByRoleId(role.getRoleId());
		operLogService.appendDelLog("角色："+role.getRoleName(), map);
	}
	
	public List<SysRole> searchByUserId(String userId){
		return roleDao.selectByUserId(userId);
	}
}
