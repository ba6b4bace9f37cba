package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validators for independent resources.
 */
public class IndepCheck extends PublicCheck
{	
	/**
	 * 方法说明：验证独立资源名称
	 * @param indepName 独立资源名称
	 * @return String Success if passed
	 */
	public static String vdName(String indepName)
	{		
	    return vdRequiredName("独立资源名",indepName,128);
	}
	
	/**
	 * 方法说明：验证独立资源描述
	 * @param indepDesc 独立资源描述
	 * @return String Success if passed
	 */
	public static String vdDesc(String indepDesc)
	{		
	    // The description here is required and validated as a name, unlike most descriptions,
	    // which are optional strings.
	    return vdRequiredName("独立资源描述",indepDesc,128);
	}
	
	
}
