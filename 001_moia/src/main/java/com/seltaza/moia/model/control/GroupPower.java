/*
 * Maps a group's permission on one resource in T02_SMS_GROUP_POWER, keyed by an embedded group ID,
 * resource ID and resource type, with the resource name and operation type. The annotations sit on
 * the getters, so Hibernate uses property access; the @Transient getters stay out of the mapping
 * and supply display text.
 */
package com.seltaza.moia.model.control;

import com.seltaza.moia.validate.Validate;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Entity  <组信息表> - 权限.
 */
@Entity
@Table(name = "T02_SMS_GROUP_POWER")
@DynamicInsert(true)
@DynamicUpdate(true)

public class GroupPower implements Serializable {
	private static final long serialVersionUID = -7103042544368213505L;
	private GroupPowerId id;
	private String resName;
	private String operType;

	public GroupPower() {
	}


	/**
	 * This constructor leaves resName null, so it must be set before saving because RES_NAME is
	 * declared non-null.
	 */
	public GroupPower(GroupPowerId id, String operType) {
		this.id = id;
		this.operType = operType;
	}

	@EmbeddedId
	@AttributeOverrides({ @AttributeOverride(name = "groupId", column = @Column(name = "GROUP_ID", nullable = false, length = 32)), @AttributeOverride(name = "resId", column = @Column(name = "RES_ID", nullable = false, length = 32)), @AttributeOverride(name = "resType", column = @Column(name = "RES_TYPE", nullable = false, length = 1)) })
	public GroupPowerId getId() {
		return this.id;
	}

	public void setId(GroupPowerId id) {
		this.id = id;
	}

	@Column(name = "RES_NAME", nullable = false, length = 128)
	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}


	@Column(name = "OPER_TYPE", nullable = false, length = 1)
	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	
	@Transient
	public String getResId() {
		// A missing key yields "" instead of a NullPointerException.
		if (getId() == null) {
			return "";
		}
		return getId().getResId();
	}

	@Transient
	public String getResType() {
		if (getId() == null) {
			return "";
		}
		return getId().getResType();
	}

	@Transient
	public String getResTypeStr() {
		if (getId() == null || Validate.isEmpty(getId().getResType())) {
			return "";
		}
		// Type "1" shows as 计划 and any other non-empty value shows as 任务, so "2" also reads as 任务.
		return "1".equals(getId().getResType()) ? "计划" : "任务";
	}

	@Transient
	public String getOperTypeStr() {
		if (Validate.isEmpty(getOperType())) {
			return "无";
		}
		// The operation text follows the same pattern: empty gives 无, "1" gives 查看, and anything
		// else, such as "2", gives 控制.
		return "1".equals(getOperType()) ? "查看" : "控制";
	}


}
