package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for execution domains: a name of up to 32 characters and an optional
 * description.
 */
public class DomainCheck extends PublicCheck
{
	/**
	 * 方法说明：验证执行域名
	 * @param domainName 执行域名
	 * @return 成功等信息
	 */
	public static String vdName(String domainName)
	{		
		return vdRequiredName("执行域名",domainName,32);
	}
	
	/**
	 * 方法说明：验证执行域描述
	 * @param domainDesc 执行域描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String domainDesc)
	{		
		return vdNotRequiredStr("执行域描述",domainDesc,128);
	}
	
}
