/*
 * Maps one row of T02_FULL_SCREEN, a named page with an optional width and height, for Hibernate
 * to load and save. Hibernate's uuid generator fills in screenId when a new page is first saved.
 * Because of DynamicInsert and DynamicUpdate, null fields are left out of the INSERT and only
 * changed fields go into an UPDATE.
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
 * 全屏页面定义表
 */
@Entity
@Table(name = "T02_FULL_SCREEN")
@DynamicInsert(true)
@DynamicUpdate(true)
public class FullScreen implements Serializable {

	private static final long serialVersionUID = 1L;

	/**页面ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "SCREEN_ID", nullable = false, length = 32)
	private String screenId;
	/**页面名称*/
	@Column(name = "SCREEN_NAME", nullable = false, length = 128)
	private String name;
	/**页面宽度, e.g. "100%"*/
	@Column(name = "WIDTH", length = 32)
	private String width;
	/**页面高度*/
	@Column(name = "HEIGHT", length = 32)
	private String height;

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * Width and height are free text of at most 32 characters, so a value such as "100%" is stored
	 * exactly as written and is never parsed here.
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

}
