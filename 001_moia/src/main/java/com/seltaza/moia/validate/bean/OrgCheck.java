package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validators for organisations: a required name and an optional description.
 */
public class OrgCheck extends PublicCheck
{
	/**
	 * 方法说明：验证机构名称
	 * @param orgName 机构名称 
	 * @return 成功等信息
	 */
	public static String vdName(String orgName)
	{		
		return vdRequiredName("机构名称",orgName,128);
	}
	
	/**
	 * 方法说明：验证机构描述
	 * @param orgDesc 机构描述 
	 * @return 成功等信息
	 */
	public static String vdDesc(String orgDesc)
	{		
		return vdNotRequiredStr("机构描述",orgDesc,128);
	}
	
}
