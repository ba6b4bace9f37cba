/*
 * Page model for one node of a menu tree. Each node links to its parent by parentId and holds its
 * own children list, so a whole tree hangs from the root nodes. Besides the tree fields it carries
 * the menu's URL, level, style and four flags. Serializing a node also writes its children, its
 * attributes map and the map's values, so all of them must be serializable.
 */
package com.seltaza.moia.pageModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 菜单树节点（页面模型），放入SessionInfo，故需可序列化
 */
public class Menu implements Serializable {

	/**
	 * Fixed so a serialized node stays readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 菜单ID
	 */
	private String id;

	/**
	 * 上级菜单ID
	 */
	private String parentId;

	/**
	 * 菜单名称
	 */
	private String text;

	/**
	 * 图标样式
	 */
	private String iconCls;

	/**
	 * 树节点状态(open/closed)
	 */
	private String state;

	/**
	 * 自定义属性
	 */
	private Map<String, Object> attributes;

	/**
	 * 下级菜单
	 */
	private List<Menu> children;

	/**
	 * 菜单样式
	 */
	private String menuCss;

	/**
	 * 菜单级别
	 */
	private int menuLevel;

	/**
	 * 菜单URL
	 */
	private String menuUrl;

	/**
	 * 是否受权限控制
	 */
	private boolean ctrlByPriP;

	/**
	 * 是否显示
	 */
	private boolean showFlagP;

	/**
	 * 是否新窗口打开
	 */
	private boolean newWinFlagP;

	/**
	 * 是否为目录菜单
	 */
	private boolean menuTypeP;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	/**
	 * Null until set, so code walking the tree must check for null before iterating.
	 */
	public List<Menu> getChildren() {
		return children;
	}

	public void setChildren(List<Menu> children) {
		this.children = children;
	}

	public String getMenuCss() {
		return menuCss;
	}

	public void setMenuCss(String menuCss) {
		this.menuCss = menuCss;
	}

	/**
	 * Defaults to 0 when never set.
	 */
	public int getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(int menuLevel) {
		this.menuLevel = menuLevel;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	/**
	 * The four flags default to false. Because their getters use the is prefix, their bean
	 * property names keep the trailing P, such as ctrlByPriP.
	 */
	public boolean isCtrlByPriP() {
		return ctrlByPriP;
	}

	public void setCtrlByPriP(boolean ctrlByPriP) {
		this.ctrlByPriP = ctrlByPriP;
	}

	public boolean isShowFlagP() {
		return showFlagP;
	}

	public void setShowFlagP(boolean showFlagP) {
		this.showFlagP = showFlagP;
	}

	public boolean isNewWinFlagP() {
		return newWinFlagP;
	}

	public void setNewWinFlagP(boolean newWinFlagP) {
		this.newWinFlagP = newWinFlagP;
	}

	public boolean isMenuTypeP() {
		return menuTypeP;
	}

	public void setMenuTypeP(boolean menuTypeP) {
		this.menuTypeP = menuTypeP;
	}
}
