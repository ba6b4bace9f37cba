package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity <流程/任务计划> - 计划组对象明细表.
 */
@Entity
@Table(name = "T04_GROUP_PLAN_List")
@DynamicInsert(true)
@DynamicUpdate(true)

public class GroupPlanList implements Serializable {
    /**
     * Each row links one object to one group; the pair of ids below forms the key.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * GROUP_ID and OBJ_ID together form the key, so one object can appear once per group but in
     * many groups.
     */
    @Id
    @Column(name = "GROUP_ID", nullable = false, length = 32)
    private String groupId; //组ID

    /**
     * Defaults to "", so a row saved without setting it gets an empty-string key part; only one
     * such row per group can exist.
     */
    @Id
    @Column(name = "OBJ_ID", nullable = false)
    private String objId = ""; //计划ID
    
    /**
     * Position of the member inside its group; it defaults to 0.
     */
    @Column(name = "OBJ_X")
    private Integer objX = 0; //对象位置X
    
    @Column(name = "OBJ_Y")
    private Integer objY = 0; //对象位置Y
    
    /**
     * Stored as a string, with the same unchecked format as the group's own dates.
     */
    @Column(name = "CREATE_DATE")
    private String createDate = ""; //创建时间
    
    /**
     * Extension columns mirror GroupPlanInfo: integers default to 0, strings to "".
     */
    @Column(name = "EXT_COLUMN_1")
    private Integer extClumn1 = 0; //扩展列1 整数
    
    @Column(name = "EXT_COLUMN_2")
    private Integer extClumn2 = 0; //扩展列2 整数
    
    @Column(name = "EXT_COLUMN_3", length = 256)
    private String extClumn3 = ""; //扩展列3 字符
    
    @Column(name = "EXT_COLUMN_4", length = 256)
    private String extClumn4 = ""; //扩展列4 字符
    
    @Column(name = "EXT_COLUMN_5", length = 256)
    private String extClumn5 = ""; //扩展列5 字符
    
    @Column(name = "EXT_COLUMN_6", length = 256)
    private String extClumn6 = ""; //扩展列6 字符

    /**
     * 获取 组ID
     */
	public String getGroupId() {
		return groupId;
	}
	/**
	 * 设置 组ID
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	/**
	 * 获取 计划ID
	 */
	public String getObjId() {
		return objId;
	}
	/**
	 * 设置 计划ID
	 */
	public void setObjId(String objId) {
		this.objId = objId;
	}
	/**
	 * 获取 对象位置X
	 */
	public Integer getObjX() {
		return objX;
	}
	/**
	 * 设置 对象位置X
	 */
	public void setObjX(Integer objX) {
		this.objX = objX;
	}
	/**
	 * 获取 对象位置Y
	 */
	public Integer getObjY() {
		return objY;
	}
	/**
	 * 设置 对象位置Y
	 */
	public void setObjY(Integer objY) {
		this.objY = objY;
	}
	/**
	 * 获取 创建时间
	 */
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * 设置 创建时间
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * 获取 扩展列1
	 */
	public Integer getExtClumn1() {
		return extClumn1;
	}
	/**
	 * 设置 扩展列1
	 */
	public void setExtClumn1(Integer extClumn1) {
		this.extClumn1 = extClumn1;
	}
	/**
	 * 获取 扩展列2
	 */
	public Integer getExtClumn2() {
		return extClumn2;
	}
	/**
	 * 设置 扩展列2
	 */
	public void setExtClumn2(Integer extClumn2) {
		this.extClumn2 = extClumn2;
	}
	/**
	 * 获取 扩展列3
	 */
	public String getExtClumn3() {
		return extClumn3;
	}
	/**
	 * 设置 扩展列3
	 */
	public void setExtClumn3(String extClumn3) {
		this.extClumn3 = extClumn3;
	}
	/**
	 * 获取 扩展列4
	 */
	public String getExtClumn4() {
		return extClumn4;
	}
	/**
	 * 设置 扩展列4
	 */
	public void setExtClumn4(String extClumn4) {
		this.extClumn4 = extClumn4;
	}
	/**
	 * 获取 扩展列5
	 */
	public String getExtClumn5() {
		return extClumn5;
	}
	/**
	 * 设置 扩展列5
	 */
	public void setExtClumn5(String extClumn5) {
		this.extClumn5 = extClumn5;
	}
	/**
	 * 获取 扩展列6
	 */
	public String getExtClumn6() {
		return extClumn6;
	}
	/**
	 * 设置 扩展列6
	 */
	public void setExtClumn6(String extClumn6) {
		this.extClumn6 = extClumn6;
	}

}
