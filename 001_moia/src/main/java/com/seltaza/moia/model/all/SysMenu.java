/*
 * Maps the menu table as a tree: each menu points at its parent through PARENT_ID and lists its
 * children through the inverse sysMenus set. The parent is fetched eagerly, so loading a menu also
 * loads every menu above it, while the children are fetched only when the set is first read. The
 * key has no generator and must be set by the caller before saving.
 */
package com.seltaza.moia.model.all;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 菜单信息表, 菜单ID由调用方设置
 */
@Entity
@Table(name = "T02_SMS_MENU")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SysMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	/**菜单ID*/
	@Id
	@Column(name = "MENU_ID", nullable = false, length = 32)
	private String menuId;
	/**上级菜单*/
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "PARENT_ID")
	private SysMenu sysMenu;
	/**下级菜单*/
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "sysMenu")
	private Set<SysMenu> sysMenus = new HashSet<SysMenu>(0);
	/**菜单名称*/
	@Column(name = "MENU_NAME", nullable = false, length = 64)
	private String menuName;
	/**菜单URL*/
	@Column(name = "MENU_URL", length = 256)
	private String menuUrl;
	/**菜单图标*/
	@Column(name = "MENU_CSS", length = 128)
	private String menuCss;
	/**菜单级别*/
	@Column(name = "MENU_LEVEL")
	private int menuLevel;
	/**菜单类型 1-目录*/
	@Column(name = "MENU_TYPE", length = 1)
	private String menuType;
	/**显示顺序*/
	@Column(name = "SHOW_ORDER")
	private int showOrder;
	/**显示标志*/
	@Column(name = "SHOW_FLAG", length = 1)
	private String showFlag;
	/**新窗口标志*/
	@Column(name = "NEW_WIN_FLAG", length = 1)
	private String newWinFlag;
	/**是否受权限控制*/
	@Column(name = "CTRL_BY_PRI", length = 1)
	private String ctrlByPri;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public SysMenu getSysMenu() {
		return sysMenu;
	}

	/**
	 * This side owns the link and writes PARENT_ID; a null parent stores the menu at the top
	 * level.
	 */
	public void setSysMenu(SysMenu sysMenu) {
		this.sysMenu = sysMenu;
	}

	/**
	 * The set is lazy, so reading it after the session has closed throws
	 * LazyInitializationException.
	 */
	public Set<SysMenu> getSysMenus() {
		return sysMenus;
	}

	/**
	 * The set is mappedBy sysMenu, so putting a menu in it or replacing it writes nothing; a child
	 * moves to another parent only through its own setSysMenu.
	 */
	public void setSysMenus(Set<SysMenu> sysMenus) {
		this.sysMenus = sysMenus;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}

	public String getMenuCss() {
		return menuCss;
	}

	public void setMenuCss(String menuCss) {
		this.menuCss = menuCss;
	}

	public int getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(int menuLevel) {
		this.menuLevel = menuLevel;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getShowFlag() {
		return showFlag;
	}

	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}

	public String getNewWinFlag() {
		return newWinFlag;
	}

	public void setNewWinFlag(String newWinFlag) {
		this.newWinFlag = newWinFlag;
	}

	public String getCtrlByPri() {
		return ctrlByPri;
	}

	public void setCtrlByPri(String ctrlByPri) {
		this.ctrlByPri = ctrlByPri;
	}
}
