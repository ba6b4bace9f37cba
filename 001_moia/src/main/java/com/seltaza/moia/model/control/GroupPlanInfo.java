/*
 * Maps a plan group in T04_GROUP_PLAN_INFO. A row holds a generated group ID, a required name, a
 * description, a group date, the group's X/Y position, the creator and creation date, and six
 * extension columns. Dates are stored as plain strings, so their format is whatever the caller
 * writes. The field annotations make Hibernate access the fields directly, and with @DynamicInsert
 * and @DynamicUpdate only non-null columns are inserted and only changed columns are updated.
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
 * Entity <流程/任务计划> - 计划组信息.
 */
@Entity
@Table(name = "T04_GROUP_PLAN_INFO")
@DynamicInsert(true)
@DynamicUpdate(true)

public class GroupPlanInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Hibernate's "uuid" generator produces this ID as a 32-character hex string when the group is
     * first saved, so a new group needs no ID from the caller.
     */
    @Id
    @Column(name = "GROUP_ID", nullable = false, length = 32)
    @GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	private String groupId; //组ID
    
    /**
     * GROUP_NAME is the only required non-key column; it starts as "", so a group never given a
     * name still meets the non-null constraint.
     */
    @Column(name = "GROUP_NAME", nullable = false)
    private String groupName = ""; //组名称
    
    @Column(name = "GROUP_MSG")
    private String groupMsg = ""; //组含义
    
    /**
     * The date is held as a String, so no date parsing or checking happens here, and "" marks a
     * date that was never set.
     */
    @Column(name = "GROUP_DATE")
    private String  groupDate = ""; //组时间

    /**
     * The position defaults to (0, 0), so a group that was never placed is written at the origin
     * rather than left null.
     */
    @Column(name = "OBJ_X")
    private Integer objX = 0; //对象位置X
    
    @Column(name = "OBJ_Y")
    private Integer objY = 0; //对象位置Y
    
    /**
     * The creator and the creation time are plain fields that nothing fills automatically, so
     * whoever creates the group must set them.
     */
    @Column(name = "CREATE_USER")
    private String createUser = ""; //创建人员
    
    @Column(name = "CREATE_DATE")
    private String createDate = ""; //创建时间
    
    /**
     * All six extension columns default to 0 or "", so a new row stores these values instead of
     * NULL unless a setter is explicitly passed null.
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
	 * 获取 组名称
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * 设置 组名称
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * 获取 组含义
	 */
	public String getGroupMsg() {
		return groupMsg;
	}
	/**
	 * 设置 组含义
	 */
	public void setGroupMsg(String groupMsg) {
		this.groupMsg = groupMsg;
	}
	/**
	 * 获取 组时间
	 */
	public String getGroupDate() {
		return groupDate;
	}
	/**
	 * 设置 组时间
	 */
	public void setGroupDate(String groupDate) {
		this.groupDate = groupDate;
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
	 * 获取 创建人员
	 */
	public String getCreateUser() {
		return createUser;
	}
	/**
	 * 设置 创建人员
	 */
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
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
