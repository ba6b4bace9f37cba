/*
 * Composite key for a group power row, made of group, resource and resource type, and used as an
 * embeddable value. Its column mappings sit on the getters. equals and hashCode both use all three
 * parts and handle nulls, so two keys with the same values count as the same row.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * GroupPower的复合主键: 组、资源、资源类型
 */
@Embeddable
public class GroupPowerId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;
	private String resId;
	private String resType;

	/**
	 * JPA needs this no-argument constructor to create the key when it reads a row.
	 */
	public GroupPowerId() {
	}

	public GroupPowerId(String groupId, String resId, String resType) {
		this.groupId = groupId;
		this.resId = resId;
		this.resType = resType;
	}

	@Column(name = "GROUP_ID", nullable = false, length = 32)
	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Column(name = "RES_ID", nullable = false, length = 32)
	public String getResId() {
		return this.resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	@Column(name = "RES_TYPE", nullable = false, length = 1)
	public String getResType() {
		return this.resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof GroupPowerId))
			return false;
		GroupPowerId castOther = (GroupPowerId) other;

		// A part matches when both sides are the same reference, or both are non-null and equal. A
		// null part matches only null, so ("g1","r1",null) equals ("g1","r1",null) but not
		// ("g1","r1","1").
		return ((this.getGroupId() == castOther.getGroupId()) || (this.getGroupId() != null
				&& castOther.getGroupId() != null && this.getGroupId().equals(castOther.getGroupId())))
				&& ((this.getResId() == castOther.getResId()) || (this.getResId() != null
						&& castOther.getResId() != null && this.getResId().equals(castOther.getResId())))
				&& ((this.getResType() == castOther.getResType()) || (this.getResType() != null
						&& castOther.getResType() != null && this.getResType().equals(castOther.getResType())));
	}

	public int hashCode() {
		int result = 17;

		// Starts at 17 and folds in each part as 37 * result + hash, with a null part counting as
		// 0. Keys that are equal under equals therefore get the same hash.
		result = 37 * result + (getGroupId() == null ? 0 : this.getGroupId().hashCode());
		result = 37 * result + (getResId() == null ? 0 : this.getResId().hashCode());
		result = 37 * result + (getResType() == null ? 0 : this.getResType().hashCode());
		return result;
	}

}
