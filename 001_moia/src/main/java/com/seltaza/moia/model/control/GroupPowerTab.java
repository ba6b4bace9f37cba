/*
 * Maps T02_SMS_GROUP_POWER as a flat entity with three @Id fields (group, resource and resource
 * type) instead of an embedded key. Each row also holds a resource name and an operation type.
 * None of the key parts has a generator, so the caller must set all three before saving. Each row
 * ties one group to one resource.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 组权限表(导入导出用, 与GroupPower同表), 主键为组、资源、资源类型
 */
@Entity
@Table(name = "T02_SMS_GROUP_POWER")
@DynamicUpdate(true)
@DynamicInsert(true)
public class GroupPowerTab implements Serializable {
	private static final long serialVersionUID = 1L;

	/**组ID*/
	@Id
	@Column(name = "GROUP_ID", nullable = false, length = 32)
	private String groupId;
	/**资源ID*/
	@Id
	@Column(name = "RES_ID", nullable = false, length = 32)
	private String resId;
	/**资源类型 1-计划 2-任务*/
	@Id
	@Column(name = "RES_TYPE", nullable = false, length = 1)
	private String resType;
	/**资源名称*/
	@Column(name = "RES_NAME", nullable = false, length = 128)
	private String resName;
	/**操作类型*/
	@Column(name = "OPER_TYPE", nullable = false, length = 1)
	private String operType;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * operType is a required single character, as is resName, so both must be set before insert.
	 * DynamicInsert leaves null fields out of the INSERT, and these columns are declared not null.
	 */
	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
