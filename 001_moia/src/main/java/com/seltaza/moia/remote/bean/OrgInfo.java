/*
 * Serializable organisation record with code, name and description, set and read through plain
 * accessors without validation. Code and name are separate keys; ExcelServiceImpl converts between
 * them when importing and exporting sheets.
 */
package com.seltaza.moia.remote.bean;

import java.io.Serializable;

/**
 * 机构信息
 */
public class OrgInfo implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = 1L;

	/** 机构号 */
	private String orgCode;

	/** 机构名称 */
	private String orgName;

	/** 机构描述 */
	private String orgDesc;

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
