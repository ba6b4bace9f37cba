/*
 * Reads and updates SysMenu rows for menu display. The main path is selectByUserId: it loads the
 * visible menus granted through the user's roles, climbs each one's parent chain to add any
 * ancestor not yet present, then sorts the set by level and show order. The other methods each run
 * one HQL statement with named parameters; the name and id lookups return one column as a string,
 * or null when nothing matches.
 */
package com.seltaza.moia.dao;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class MenuDaoImpl extends BaseDaoImpl<SysMenu> {

	private static final Logger logger = LogManager.getLogger(MenuDaoImpl.class);

	/**
	 * Only menus whose showFlag equals the SHOW constant are returned, ordered by level and then
	 * by show order within a level.
	 */
	public List<SysMenu> selectAllShow() {
		String hql = "from SysMenu t where t.showFlag=:showFlag order by t.menuLevel,t.showOrder";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("showFlag", Constants.SHOW_FLAG.get("SHOW"));
		List<SysMenu> l = find(hql, paramMap);
		return l;
	}

	/**
	 * The distinct keeps a menu that is granted through several of the user's roles from appearing
	 * more than once.
	 */
	public List<SysMenu> selectByUserId(String userId) {
		String hql = "select distinct m from SysMenu m, RoleMenu rm where rm.menuId=m.menuId"
				+" and rm.roleId in (select ur.roleId from SysUserRole ur where ur.userId=:userId)"
				+" and m.showFlag=:showFlag order by m.showOrder,m.menuName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		paramMap.put("showFlag", Constants.SHOW_FLAG.get("SHOW"));
		List<SysMenu> menus = find(hql, paramMap);
		// bakL collects the result while the loop below walks the original query list, so
		// ancestors added here are not revisited by the outer loop; the while loop climbs their
		// parents itself.
		List<SysMenu> bakL = new ArrayList<SysMenu>();

		bakL.addAll(menus);

		for (int i = 0; i < menus.size(); i++) {
			// The while loop moves to the parent as long as the current level is above zero and a
			// parent exists. For example, a level-2 menu adds its level-1 parent and then the
			// level-0 root, stopping early if menuId "0" is reached.
			SysMenu menu = menus.get(i);
			// get menu parent loop method
			while(menu.getMenuLevel() > 0 && (menu = menu.getSysMenu()) != null) {
				// whether parent menu is already in the list
				boolean isNotExist = true;
				for (SysMenu bakmMenu: bakL) {
					if(menu.getMenuId().equals(bakmMenu.getMenuId())) {
						isNotExist = false;
						break;
					}
				}
				// menu not existing and add into list
				if(isNotExist) {
					// Ancestors are matched by menuId through a linear scan. Inserting at index 0
					// has no lasting effect on order, because the whole array is sorted below.
					bakL.add(0, menu);
				}
				// is top break
				if(menu.getMenuId().equals("0")) break;
			}
		}

		SysMenu[] baksysMenus = bakL.toArray(new SysMenu[bakL.size()]);
		// Lower levels sort first, for example level 0 before level 1, then lower showOrder within
		// a level. A null element compares equal to anything. Arrays.sort on objects is stable, so
		// ties keep their current order.
		Arrays.sort(baksysMenus, new Comparator<SysMenu>() {
			public int compare(final SysMenu o1, final SysMenu o2) {
				int reInt = 0;
				if (o1 != null && o2 != null) {
					if (o1.getMenuLevel() == o2.getMenuLevel()) {
						reInt = o1.getShowOrder() == o2.getShowOrder() ? 0 : (o1.getShowOrder() > o2.getShowOrder() ? 1 : -1);
					} else {
						reInt = o1.getMenuLevel() > o2.getMenuLevel() ? 1 : -1;
					}
				}
				return reInt;
			}
		});

		// Arrays.asList returns a fixed-size list backed by the array, so add or remove on the
		// result throws UnsupportedOperationException.
		return Arrays.asList(baksysMenus);
	}

	/**
	 * Every menu whose URL is in the list gets the given showFlag, in one bulk HQL update with the
	 * list bound to the IN clause.
	 */
	public void updateShowFlagByUrl(List<String> urls, String showFlag) {
		String hql = "update SysMenu m set m.showFlag=:showFlag where m.menuUrl in (:urls)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("showFlag", showFlag);
		params.put("urls", urls);
		this.executeHql(hql, params);
	}

	public List<SysMenu> selectByRoleId(String roleId) {
		String hql = "select m from SysMenu m, RoleMenu rm where m.menuId=rm.menuId and rm.roleId=:roleId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("roleId", roleId);
		return find(hql, params);
	}

	public String selectIdByName(String menuName) {
		String hql = "select m.menuId from SysMenu m where m.menuName=:menuName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("menuName", menuName);
		// findUnique comes from the base class; a null result becomes null and anything else is
		// returned as its toString.
		Object obj = findUnique(hql, params);
		return obj==null ? null : obj.toString();
	}

	public String selectNameById(String menuId) {
		String hql = "select m.menuName from SysMenu m where m.menuId=:menuId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("menuId", menuId);
		Object obj = findUnique(hql, params);
		return obj==null ? null : obj.toString();
	}

}
