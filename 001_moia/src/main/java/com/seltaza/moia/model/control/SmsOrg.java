/*
 * Maps T02_SMS_ORG, with one row per organisation. The row holds a generated 32-character uuid
 * key, a required code of up to 32 characters, and an optional name and description. The
 * annotations are on the fields, so Hibernate uses field access, and dynamic inserts and updates
 * leave unset fields out of the SQL.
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
 * 机构信息表
 */
@Entity
@Table(name = "T02_SMS_ORG")
@DynamicUpdate(true)
@DynamicInsert(true)
public class SmsOrg implements Serializable {
	private static final long serialVersionUID = 1L;

	/**机构ID*/
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "ORG_ID", nullable = false, length = 32)
	private String orgId;
	/**机构代码*/
	@Column(name = "ORG_CODE", nullable = false, length = 32)
	private String orgCode;
	/**机构名称*/
	@Column(name = "ORG_NAME", length = 128)
	private String orgName;
	/**机构描述*/
	@Column(name = "ORG_DESC", length = 128)
	private String orgDesc;

	/**
	 * Null until the first persist assigns the uuid.
	 */
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	/**
	 * The code is a separate value from the generated id and is required. UserTab stores an
	 * organisation code in a column of the same name.
	 */
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgDesc() {
		return orgDesc;
	}

	public void setOrgDesc(String orgDesc) {
		this.orgDesc = orgDesc;
	}
}
