/*
 * Rebuilds or clears the role-to-menu rows of one role.
 */
package com.seltaza.moia.service.impl.table;

import com.seltaza.moia.dao.sms.RoleMenuDaoimpl;
import com.seltaza.moia.model.all.RoleMenu;

import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleMenuServiceImpl {

	@Resource
	private RoleMenuDaoimpl roleMenuDao;

	/**
	 * 重建角色的菜单对应关系
	 * @param roleId
	 * @param menuIds
	 */
	@Transactional
	public void modifyByRoleId(String roleId, Set<String> menuIds) {
		// Delete and inserts share one transaction, so an insert failing with a runtime exception
		// also rolls back the delete; an empty set leaves the role with no menus.
		roleMenuDao.deleteByRoleId(roleId);
		for (String menuId : menuIds) {
			RoleMenu roleMenu = new RoleMenu();
			roleMenu.setRoleId(roleId);
			roleMenu.setMenuId(menuId);
			roleMenuDao.insert(roleMenu);
		}
	}

	public void removeByRoleId(String roleId) {
		// Clears all menu rows of the role; this method is not transactional.
		roleMenuDao.deleteByRoleId(roleId);
	}

}
