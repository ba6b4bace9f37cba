/*
 * Seeds the console's menu tree and a default administrator account, inserting each row only when
 * a lookup by its id finds nothing, so repeated runs leave existing rows unchanged. initEmMenu
 * calls saveMenu once per entry, and initEmUser checks user "0" on its own; the two share no
 * state.
 */
package com.seltaza.moia.service.impl;

import com.seltaza.moia.dao.MenuDaoImpl;
import com.seltaza.moia.dao.UserDaoImpl;
import com.seltaza.moia.model.all.SysMenu;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.validate.Validate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 初始化菜单和用户数据
 */
@Service
public class EmDataServiceImpl {
	@Autowired
	private MenuDaoImpl menuDao;
	@Autowired
	private UserDaoImpl userDao;

	/**
	 * 初始化菜单
	 */
	public void initEmMenu() {
		// Arguments follow saveMenu's order: id, name, type, level, parent, ctrlByPri, url,
		// showFlag, showOrder, newWinFlag, css. Root "0" passes an empty parent, so its row has no
		// parent_id. Type "1" entries here have no URL and serve as parents.
		saveMenu("0", "MoiaControl", "1", "0", "", "1", "", "1", "1", "0", "");
		// 系统管理
		saveMenu("1", "系统管理", "1", "1", "0", "1", "", "1", "1", "0", "images/menus/sys_mng.png");

		// A child is one level below its parent: "5" is level 2 under "1" at level 1, and
		// showOrder sorts siblings.
		saveMenu("5", "用户管理", "0", "2", "1", "1", "/admin/userList.jsp", "1", "5", "0", "icon-menu-user");
		saveMenu("6", "角色管理", "0", "2", "1", "1", "/admin/roleManage.jsp", "1", "9", "0", "icon-menu-role");
		saveMenu("64", "环境管理", "0", "2", "1", "1", "/sms/env/envList.jsp", "1", "14", "0", "icon-menu-sms-group");
		saveMenu("66", "License管理", "0", "2", "1", "1", "/sms/sysmng/licenseMgr.jsp", "1", "40", "0", "icon-menu-version");
		// 监控管理
		saveMenu("3", "监控管理", "1", "1", "0", "1", "", "1", "9", "0", "images/menus/mon_mng.png");
		
		//对象监控
		saveMenu("27", "调度对象", "1", "2", "3", "1", "", "1", "9", "0", "icon-menu-obj-mon");
		saveMenu("43", "初始化管理", "0", "3", "27", "1", "/sms/monitor/planInit.jsp", "1", "1", "0", "icon-menu-plan-csh");
		saveMenu("44", "计划监控", "0", "3", "27", "1", "/sms/monitor/planStateList.jsp", "1", "2", "0", "icon-menu-plan-monitor");
		saveMenu("45", "作业监控", "0", "3", "27", "1", "/sms/monitor/statusJobList.jsp", "1", "3", "0", "icon-menu-job-monitor");
		saveMenu("65", "全局计划监控", "0", "3", "27", "1", "/sms/monitor/statusGlobalPlanList.jsp", "1", "4", "0", "icon-menu-job-monitor");
		
		//触发监控
		saveMenu("61", "文件监控", "0", "2", "3", "1", "/sms/monitor/statusFileList.jsp", "1", "10", "0", "icon-menu-file");
		saveMenu("63", "事件监控", "0", "2", "3", "1", "/sms/monitor/statusEvtList.jsp", "1", "11", "0", "icon-menu-event");
		
		//日志管理
		saveMenu("29", "调度日志", "1", "2", "3", "1", "", "1", "13", "0", "icon-menu-schedule-log");
		saveMenu("46", "计划日志", "0", "3", "29", "1", "/sms/monitor/logPlanList.jsp", "1", "1", "0", "icon-menu-plan-log");
		saveMenu("47", "任务日志", "0", "3", "29", "1", "/sms/monitor/logTaskList.jsp", "1", "2", "0", "icon-menu-task-log");
		saveMenu("48", "作业日志", "0", "3", "29", "1", "/sms/monitor/logJobList.jsp", "1", "3", "0", "icon-menu-job-log");
		
		saveMenu("28", "物理节点", "0", "2", "3", "1",	"/sms/monitor/pnodeStateList.jsp", "1", "17", "0", "icon-menu-pnode-monitor");

		saveMenu("31", "运行报告", "0", "2", "3", "1", "/sms/monitor/cntList.jsp", "1", "25", "0", "icon-menu-report");
	}

	private void saveMenu(String menuId, String menuName, String menuType, String menuLevel, String parentId,
			String ctrlByPri, String menuUrl, String showFlag, String showOrder, String newWinFlag, String menuCss) {
		// An existing row is never updated, so edited names or URLs here do not reach a database
		// that already holds that id.
		SysMenu sysMenu = menuDao.selectById(SysMenu.class, menuId);
		if (sysMenu == null) {
			// menu_level and show_order are appended unquoted and must be numeric text; menu "5"
			// yields ('5','1','icon-menu-user',2,'用户管理','0','/admin/userList.jsp','0','1',5,'1').
			if (Validate.isEmpty(parentId)) {
				menuDao.executeSql(new StringBuilder(
						"insert into t02_sms_menu(menu_id,ctrl_by_pri,menu_css,menu_level,menu_name,menu_type,menu_url"
								+ ",new_win_flag,show_flag,show_order) values('")
										.append(menuId).append("','").append(ctrlByPri).append("','").append(menuCss)
										.append("',").append(menuLevel).append(",'").append(menuName).append("','")
										.append(menuType).append("','").append(menuUrl).append("','").append(newWinFlag)
										.append("','").append(showFlag).append("',").append(showOrder).append(")")
										.toString());
			} else {
				menuDao.executeSql(new StringBuilder(
						"insert into t02_sms_menu(menu_id,ctrl_by_pri,menu_css,menu_level,menu_name,menu_type,menu_url"
								+ ",new_win_flag,show_flag,show_order,parent_id) values('")
										.append(menuId).append("','").append(ctrlByPri).append("','").append(menuCss)
										.append("',").append(menuLevel).append(",'").append(menuName).append("','")
										.append(menuType).append("','").append(menuUrl).append("','").append(newWinFlag)
										.append("','").append(showFlag).append("',").append(showOrder).append(",'")
										.append(parentId).append("')").toString());
			}
		}
	}

	/**
	 * 初始化用户
	 */
	public void initEmUser() {
		// Only id "0" is checked; if it exists, nothing is inserted even if that row's login
		// differs.
		SysUser sysUser = userDao.selectById(SysUser.class, "0");
		if (sysUser == null) {
			userDao.executeSql(
					"insert into t02_sms_user(user_id,login_name,login_pwd,user_status,user_type,org_code,user_name,user_desc,user_email,user_tel,user_mobile) "
							+ "values('0','admin','21232f297a57a5a743894a0e4a801fc3','1','1','00000','','','','','')");
		}
	}

}
