/*
 * A single method that returns an empty string for any input.
 */
package com.seltaza.moia.service.impl;

public class UnilServiceImpl {
	public String  OrgIdToOrgName(String orgId) {
		String orgname="";
		return orgname;
	}
}
