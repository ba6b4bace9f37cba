/*
 * Two-part key of group and user, embedded in GroupUser. equals and hashCode both use the two
 * parts and handle nulls, so two keys with the same ids identify one row.
 */
package com.seltaza.moia.model.control;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * GroupUser的复合主键: 组、用户
 */
@Embeddable
public class GroupUserId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;
	private String userId;

	/**
	 * JPA needs this no-argument constructor to build the key when it loads a row.
	 */
	public GroupUserId() {
	}

	public GroupUserId(String groupId, String userId) {
		this.groupId = groupId;
		this.userId = userId;
	}

	@Column(name = "GROUP_ID", nullable = false, length = 32)
	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Column(name = "USER_ID", nullable = false, length = 32)
	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof GroupUserId))
			return false;
		GroupUserId castOther = (GroupUserId) other;

		// A part matches when both sides are the same reference, or both are non-null and equal. A
		// null part matches only null, so ("g1",null) is not equal to ("g1","u1").
		return ((this.getGroupId() == castOther.getGroupId()) || (this.getGroupId() != null
				&& castOther.getGroupId() != null && this.getGroupId().equals(castOther.getGroupId())))
				&& ((this.getUserId() == castOther.getUserId()) || (this.getUserId() != null
						&& castOther.getUserId() != null && this.getUserId().equals(castOther.getUserId())));
	}

	public int hashCode() {
		int result = 17;

		// For ("g1","u1") the result is 37*(37*17 + hash("g1")) + hash("u1"), with int overflow
		// wrapping around. A null part adds 0.
		result = 37 * result + (getGroupId() == null ? 0 : this.getGroupId().hashCode());
		result = 37 * result + (getUserId() == null ? 0 : this.getUserId().hashCode());
		return result;
	}

}
