/*
 * Maps T02_SCREEN_CONFIG, which places one monitoring unit on a full-screen page. Each row records
 * which page the unit belongs to, which unit type it shows, its position and size, and how often
 * it refreshes. The annotations are on the fields, so Hibernate uses field access, and the key is
 * a generated 32-character uuid. Inserts and updates are dynamic, so any position or size left
 * null is left out of the SQL.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.GenericGenerator;

/**
 * 全屏页面监控单元配置表. Position and size values are CSS lengths such as "0px" or "50%"; the
 * position columns carry a POS_ prefix because LEFT, RIGHT and TOP are reserved words in SQL.
 */
@Entity
@Table(name = "T02_SCREEN_CONFIG")
@DynamicInsert(true)
@DynamicUpdate(true)
public class ScreenConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**配置ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "CONFIG_ID", nullable = false, length = 32)
	private String configId;
	/**所属页面ID*/
	@Column(name = "SCREEN_ID", nullable = false, length = 32)
	private String screenId;
	/**监控单元类型*/
	@Column(name = "MONITOR_ID", nullable = false, length = 32)
	private String monitorId;
	/**横坐标*/
	@Column(name = "POS_X", length = 32)
	private String x;
	/**纵坐标*/
	@Column(name = "POS_Y", length = 32)
	private String y;
	/**上边距*/
	@Column(name = "POS_TOP", length = 32)
	private String top;
	/**下边距*/
	@Column(name = "POS_BOTTOM", length = 32)
	private String bottom;
	/**左边距*/
	@Column(name = "POS_LEFT", length = 32)
	private String left;
	/**右边距*/
	@Column(name = "POS_RIGHT", length = 32)
	private String right;
	/**宽度*/
	@Column(name = "WIDTH", length = 32)
	private String width;
	/**高度*/
	@Column(name = "HEIGHT", length = 32)
	private String height;
	/**刷新频率*/
	@Column(name = "REFRESH_RATE")
	private int refreshRate;

	/**
	 * Null until the first persist assigns the uuid.
	 */
	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	/**
	 * Several configs can share one screenId, one for each unit on that page. This column and
	 * monitorId are required.
	 */
	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(String monitorId) {
		this.monitorId = monitorId;
	}

	/**
	 * Both coordinate pairs and all four edge offsets are stored. This class does not decide which
	 * ones apply; each is kept as text of up to 32 characters.
	 */
	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getBottom() {
		return bottom;
	}

	public void setBottom(String bottom) {
		this.bottom = bottom;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * refreshRate is a primitive int, so a new object holds 0 and always writes that value. A NULL
	 * in REFRESH_RATE cannot be loaded into this field.
	 */
	public int getRefreshRate() {
		return refreshRate;
	}

	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

}
