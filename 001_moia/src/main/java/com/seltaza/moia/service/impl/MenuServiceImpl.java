/*
 * Turns SysMenu entities from MenuDaoImpl into Menu page objects and back, converting the "1"/"0"
 * string flags to booleans. It also builds the per-user menu tree stored in SessionInfo.
 * saveMenuToSessionByUser loads either every shown menu or the user's own menus, gives each
 * level-1 menu a generated "sec" parent, and links children to parents in list order, so a parent
 * must appear before its children. add and update keep menuLevel at the parent's level plus one,
 * and remove deletes a subtree children first. CheckMenuAuth grants access by exact URL match.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.dao.MenuDaoImpl;
import com.seltaza.moia.model.all.SysMenu;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.Menu;
import com.seltaza.moia.pageModel.SessionInfo;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.util.UUIDGenerator;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("menuService")
public class MenuServiceImpl {

	@Autowired
	private MenuDaoImpl menuDao;

	// 用于展示系统全部菜单区域的树
	public List<Menu> allTreeNode() {
		// Returns an empty list, never null, when the DAO finds nothing.
		List<Menu> nl = new ArrayList<Menu>();
		List<SysMenu> l = this.menuDao.selectAllShow();
		if ((l != null) && (l.size() > 0)) {
			for (SysMenu t : l) {
				Menu m = new Menu();
				transModeToPage(t, m);
				nl.add(m);
			}
			return nl;
		} else {
			return nl;
		}
	}

	public List<Menu> getMenuByCurUser(String userId) {
		List<Menu> nl = new ArrayList<Menu>();
		List<SysMenu> l = this.menuDao.selectByUserId(userId);
		if ((l != null) && (l.size() > 0)) {
			for (SysMenu t : l) {
				Menu m = new Menu();
				transModeToPage(t, m);
				nl.add(m);
			}
			return nl;
		} else {
			return nl;
		}
	}

	/**
	 * Only these six URLs change; every other menu's show flag is left as it is.
	 */
	public void modifyByLicense(String licType) {
		List<String> urls = new ArrayList<String>();
		urls.add("/sms/conf/programInfoList.jsp");
		urls.add("/sms/plan/planlist.jsp");
		urls.add("/sms/task/tasklist.jsp");
		urls.add("/sms/job/joblist.jsp");
		urls.add("/sms/excel/excelDownload.jsp");
		urls.add("/sms/excel/excelExport.jsp");
		// 授权类型为I时隐藏以上菜单，否则显示
		if ("I".equals(licType))
			menuDao.updateShowFlagByUrl(urls, "0");
		else
			menuDao.updateShowFlagByUrl(urls, "1");
	}

	/**
	 * 以session为载体放入菜单数据
	 * 
	 * @param sessionInfo
	 * @param userId
	 */
	@SuppressWarnings("unchecked")
	public void saveMenuToSessionByUser(SessionInfo sessionInfo, String userId) {
		if (sessionInfo == null)
			return;
		List<Menu> mentList = new ArrayList<Menu>();
		// 菜单URL
		List<String> menuUrls = sessionInfo.getMenuUrls();
		// 菜单信息集合
		Map<String, Menu> menuInfoMap = sessionInfo.getMenuInfoMap();
		// 清空之前保存的内容
		menuUrls.clear();
		// The session's own list and map are cleared in place, so they must be non-null, and
		// earlier entries do not survive.
		menuInfoMap.clear();
		// 如果当前用户是超级用户，则取全部菜单，否则取用户对应的菜单
		if ("0".equals(userId))
			mentList = this.allTreeNode();
		else
			mentList = this.getMenuByCurUser(userId);
		// 保存二级菜单临时集合
		Map<Integer, Menu> secMenuMap = new HashMap<Integer, Menu>();
		for (int i = 0; i < mentList.size(); i++) {
			Menu info = mentList.get(i);
			// A menu whose id is 68 marks the session with hasExceptionResource; nothing here sets
			// it back to false.
			if (info.getId().equals("68"))
				ResourceUtil.getCurrentSession().setAttribute(
						"hasExceptionResource", true);
			// Each level-1 menu gets a copy, with id plus sec, that becomes its parent: menu 5 is
			// placed under a new node 5sec.
			if (info.getMenuLevel() == 1) {
				Menu secInfo = new Menu();
				BeanUtils.copyProperties(info, secInfo);
				String secId = info.getId() + "sec";
				secInfo.setId(secId);
				info.setParentId(secId);
				// The recorded index is the original's starting position. When the copies are
				// later inserted at these indices, earlier inserts only shift originals to the
				// right, so each copy lands before its original and reaches menuInfoMap first.
				secMenuMap.put(i, secInfo);
			}
		}
		// 如果存在二级菜单，将二级菜单放入一级菜单之前
		for (Integer index : secMenuMap.keySet())
			mentList.add(index, secMenuMap.get(index));

		// 菜单IDs
		StringBuffer menuIds = new StringBuffer();
		// 遍历菜单信息
		if (mentList.size() != 0)
			for (Menu info : mentList) {
				// 保存角色可以访问的菜单URL
				menuUrls.add(info.getMenuUrl());
				// 保存角色可以访问的菜单id
				menuIds.append(info.getId());
				menuIds.append(",");

				// Menus of type 1 start collapsed in the tree.
				if (info.isMenuTypeP())
					info.setState(Constants.TREE_CLOSE_STATE);

				String menuId = info.getId();
				// 保存信息类型
				menuInfoMap.put(menuId, info);
				String parentId = info.getParentId();
				// 如果不是最上层节点，将此菜单加到父级别中
				if ((parentId != null) && (!"".equals(parentId))) {
					// The parent is looked up among menus already processed, so it must come
					// earlier in the list; a missing parent leaves parentMenu null and getChildren
					// then throws.
					Menu parentMenu = menuInfoMap.get(parentId);
					// 将节点放到上级菜单中
					if (parentMenu.getChildren() == null) {
						List<Menu> children = new ArrayList<Menu>();
						children.add(info);
						parentMenu.setChildren(children);
					} else
						parentMenu.getChildren().add(info);
				}
			}

		// Drops the trailing comma, so 5sec,5,7, becomes 5sec,5,7; with no menus the previously
		// stored ids stay unchanged.
		if (menuIds.length() > 0)
			sessionInfo.setMenuIds(menuIds.deleteCharAt(
					menuIds.length() - 1).toString());
	}

	/**
	 * Copies matching properties, then maps menuId, menuName and the parent's id; any flag other
	 * than "1", including null, becomes false.
	 */
	private void transModeToPage(SysMenu sysMenu, Menu menu) {
		BeanUtils.copyProperties(sysMenu, menu);
		// 放入自定义属性
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("menuUrl", sysMenu.getMenuUrl());
		attributes.put("menuType", sysMenu.getMenuType());
		menu.setAttributes(attributes);

		menu.setId(sysMenu.getMenuId());
		menu.setText(sysMenu.getMenuName());
		SysMenu tm = sysMenu.getSysMenu();
		if (tm != null) {
			menu.setParentId(tm.getMenuId());
		}
		menu.setMenuCss(sysMenu.getMenuCss());
		menu.setIconCls(sysMenu.getMenuCss());
		menu.setCtrlByPriP("1".equals(sysMenu.getCtrlByPri()));
		menu.setShowFlagP("1".equals(sysMenu.getShowFlag()));
		menu.setNewWinFlagP("1".equals(sysMenu.getNewWinFlag()));
		menu.setMenuTypeP("1".equals(sysMenu.getMenuType()));
	}

	/**
	 * Reverse of transModeToPage; the parent is not set here, because add and update assign it.
	 */
	private void transPageToMode(Menu menu, SysMenu sysMenu) {
		BeanUtils.copyProperties(menu, sysMenu);
		sysMenu.setMenuId(menu.getId());
		sysMenu.setMenuName(menu.getText());
		sysMenu.setMenuCss(menu.getMenuCss());
		sysMenu.setCtrlByPri(menu.isCtrlByPriP() ? "1" : "0");
		sysMenu.setShowFlag(menu.isShowFlagP() ? "1" : "0");
		sysMenu.setNewWinFlag(menu.isNewWinFlagP() ? "1" : "0");
		sysMenu.setMenuType(menu.isMenuTypeP() ? "1" : "0");
	}

	/**
	 * Loads every menu, shown or not, ordered by showOrder.
	 */
	public List<Menu> treegrid() {
		List<SysMenu> l = this.menuDao
				.find("from SysMenu t order by t.showOrder");
		List<Menu> nl = new ArrayList<Menu>();
		if ((l != null) && (l.size() > 0)) {
			for (SysMenu t : l) {
				Menu r = new Menu();
				transModeToPage(t, r);
				nl.add(r);
			}
			return nl;
		} else {
			return nl;
		}
	}

	public void remove(String id) {
		SysMenu t = this.menuDao.selectById(SysMenu.class, id);
		del(t);
	}

	/**
	 * Recurses into children before deleting the node, so a subtree is removed from the leaves up;
	 * the id given to remove must exist.
	 */
	private void del(SysMenu r) {
		Set<SysMenu> s = r.getSysMenus();
		if ((s != null) && (!s.isEmpty())) {
			for (SysMenu t : s)
				del(t);
		}
		this.menuDao.delete(r);
	}

	public Menu add(Menu menu) {
		SysMenu t = new SysMenu();
		transPageToMode(menu, t);
		// The id is always a new UUID, whatever the caller supplied.
		t.setMenuId(UUIDGenerator.getUUID());
		t.setMenuLevel(1);
		// An unknown parent id leaves the menu at level 1, and a parent at level 2 gives level 3.
		if (menu.getParentId() != null) {
			SysMenu p = menuDao.selectById(SysMenu.class,
					menu.getParentId());
			if (p != null) {
				t.setSysMenu(p);
				t.setMenuLevel(p.getMenuLevel() + 1);
			}
		}

		menuDao.insert(t);
		// Refreshes the caller's Menu from the saved entity, so it comes back with the generated
		// id.
		this.transModeToPage(t, menu);
		return menu;
	}

	public Menu update(Menu menu) {
		SysMenu t = this.menuDao.selectById(SysMenu.class, menu.getId());
		if (t != null) {
			transPageToMode(menu, t);
			t.setSysMenu(null);// 在这里先置空，通过下面的方式重新获得父ID
			t.setMenuLevel(1);
			// A blank parent, the menu's own id or an unknown id leaves the menu top-level at
			// level 1.
			if ((menu.getParentId() != null)
					&& (!menu.getParentId().trim().equals(""))
					&& (!menu.getParentId().equals(menu.getId()))) {
				SysMenu pmenu = this.menuDao.selectById(
						SysMenu.class, menu.getParentId());
				if (pmenu != null) {
					// When the new parent lies below t, t's direct children are first reattached
					// to that parent.
					if (isDown(t, pmenu)) {
						Set<SysMenu> tmenus = t.getSysMenus();
						if ((tmenus != null) && (tmenus.size() > 0)) {
							for (SysMenu tmenu : tmenus) {
								if (tmenu != null) {
									tmenu.setSysMenu(pmenu);
									this.menuDao.update(tmenu);
								}
							}
						}
					}
					t.setSysMenu(pmenu);
					// The level follows the new parent, so a parent at level 2 gives 3.
					t.setMenuLevel(pmenu.getMenuLevel() + 1);
				}
			}
			this.menuDao.update(t);
			this.transModeToPage(t, menu);
		}
		return menu;
	}

	/**
	 * 判断菜单t是否是pt的上级菜单
	 * 
	 * @param t
	 * @param pt
	 * @return
	 */
	private boolean isDown(SysMenu t, SysMenu pt) {
		// Walks up pt's parent chain comparing menu ids with t's, and returns false on reaching a
		// root.
		if (pt.getSysMenu() != null) {
			if (pt.getSysMenu().getMenuId().equals(t.getMenuId())) {
				return true;
			} else {
				return isDown(t, pt.getSysMenu());
			}
		} else {
			return false;
		}
	}

	public List<SysMenu> searchByRoleId(String roleId) {
		return menuDao.selectByRoleId(roleId);
	}

	public String searchIdByName(String menuName) {
		return menuDao.selectIdByName(menuName);
	}
	
	public String searchRequiredIdByName(String menuName) {
		String menuId = searchIdByName(menuName);
		// Fails with BiException, naming the menu, when no id is found for the name.
		if(Validate.isEmpty(menuId))
			throw BiException.instance("菜单[" + menuName + "]不存在");
		return menuId;
	}
	
	public String searchNameById(String menuId) {
		return menuDao.selectNameById(menuId);
	}

	public SysMenu searchById(String menuId) {
		return menuDao.selectById(SysMenu.class, menuId);
	}
	
	/**
	 * 校验当前用户菜单权限
	 * 
	 * @param menuUrl
	 * @return
	 */
	public boolean CheckMenuAuth(String menuUrl) {
		boolean ret = false;
		String userId = ResourceUtil.getCurrentUserId();
		// User 0 passes without a query; other users need a menu whose URL equals menuUrl exactly,
		// and an empty result gives false.
		if ("0".equals(userId))
			ret = true;
		else {
			List<SysMenu> l = menuDao.selectByUserId(userId);
			if ((l != null) && (l.size() > 0)) {
				for (SysMenu t : l) {
					if (Validate.isNotEmpty(t.getMenuUrl()) && t.getMenuUrl().equals(menuUrl)) {
						ret = true;
					}
				}
				return ret;
			} else {
				return ret;
			}
		}
		return ret;
	}

}
