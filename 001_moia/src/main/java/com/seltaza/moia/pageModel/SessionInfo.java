/*
 * Holds one logged-in user's state: identity, roles, menus, license and a list of environment
 * mappings. Role and menu ids and names are kept as single strings, while menu URLs and the menu
 * map are collections that start empty. getEnvCombox turns the enabled mappings into a combo-box
 * data string, and uses getUserMapSize to decide whether any exist. updateMenu is static, so one
 * flag is shared by every session in the JVM and is not part of the serialized state.
 */
package com.seltaza.moia.pageModel;

import com.seltaza.moia.model.control.SysLicense;
import com.seltaza.moia.model.em.UserMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SessionInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String userId;//用户id
	
	private String loginName;//用户登录名
	
	private String roleNames;//用户角色(逗号分隔)
	
	private String roleIds;//角色ID
	
	private String menuIds;//菜单ID
	
	private String menuNames;//菜单名称
	
	private String ip;
	
	private SysLicense license;
	
	private List<String> menuUrls = new ArrayList<String>();//菜单路径
	
	/**
	 * The LinkedHashMap keeps menus in the order they were added, so iteration follows that order.
	 * The setter can replace it with any Map type.
	 */
	private Map<String, Menu> menuInfoMap = new LinkedHashMap<String, Menu>();//缓存用户可访问的菜单信息
	  
	private List<UserMapping> userMaps = new ArrayList<UserMapping>();
	
	private static boolean updateMenu = false;
	
	public static boolean isUpdateMenu() {
		return updateMenu;
	}

	public static void setUpdateMenu(boolean updateMenu) {
		SessionInfo.updateMenu = updateMenu;
	}

	public String getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}

	public SysLicense getLicense() {
		return license;
	}

	public void setLicense(SysLicense license) {
		this.license = license;
	}

	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	@Override
	public String toString() {
		return this.loginName;
	}

	public String getMenuIds() {
		return menuIds;
	}

	public void setMenuIds(String menuIds) {
		this.menuIds = menuIds;
	}

	public String getMenuNames() {
		return menuNames;
	}

	public void setMenuNames(String menuNames) {
		this.menuNames = menuNames;
	}

	public Map<String, Menu> getMenuInfoMap() {
		return menuInfoMap;
	}

	public void setMenuInfoMap(Map<String, Menu> menuInfoMap) {
		this.menuInfoMap = menuInfoMap;
	}

	public List<String> getMenuUrls() {
		return menuUrls;
	}

	public void setMenuUrls(List<String> menuUrls) {
		this.menuUrls = menuUrls;
	}

	public List<UserMapping> getUserMaps() {
		return userMaps;
	}

	public void setUserMaps(List<UserMapping> userMaps) {
		this.userMaps = userMaps;
	}
	
	/**
	 * Counts only mappings whose envStatus is exactly 1. It iterates userMaps directly, so it
	 * needs a non-null list.
	 */
	public int getUserMapSize() {
		int result = 0;
		Iterator<UserMapping> iterator = userMaps.iterator();
		while(iterator.hasNext()) {
			UserMapping um = iterator.next();
			if(um.getEnvStatus() == 1)
				result ++;
		}
		return result;
	}
	
	public String getEnvCombox() {
		StringBuilder sb = new StringBuilder("");
		// The null check runs before getUserMapSize, so a null list never reaches its iterator. An
		// empty or all-disabled list yields a single placeholder entry.
		if(userMaps == null || getUserMapSize() == 0) 
			return "[{id:'',text:'无环境'}]";
		
		sb.append("[");
		// Only the first emitted entry gets selected:true. For example, enabled mappings A then B
		// give [{id:'urlA',text:'A',selected:true},{id:'urlB',text:'B',selected:false}].
		boolean selected = true;
		for(int i = 0; i < userMaps.size(); i++) {
			UserMapping map = userMaps.get(i);
			//被禁用的环境不显示
			if(map.getEnvStatus() == 0)
				continue;
			sb.append("{id:'").append(map.getEnvUrl()).append("',");
			sb.append("text:'").append(map.getEnvName()).append("',");
			sb.append("selected:").append(selected).append("},");
			selected = false;
		}
		// Swaps the trailing comma of the last entry for the closing bracket. At least one entry
		// was appended, because a status-1 mapping exists and it is not skipped by the status-0
		// test.
		sb.replace(sb.length() - 1, sb.length(), "]");
		return sb.toString();
	}
	
}
