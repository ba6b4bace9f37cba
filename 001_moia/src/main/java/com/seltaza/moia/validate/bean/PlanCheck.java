package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validators for plans. The plan type must be 1 or 2.
 */
public class PlanCheck extends PublicCheck
{
	/**
	 * 方法说明：验证计划名称
	 * @param planName 计划名称
	 * @return 成功等信息
	 */
	public static String vdName(String planName)
	{		
		return vdRequiredName("计划名称",planName,128);
	}
	
	/**
	 * 方法说明：验证计划描述
	 * @param planDesc 计划描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String planDesc)
	{		
		return vdNotRequiredStr("计划描述",planDesc,128);
	}

	/**
	 * 方法说明：验证计划类型
	 * @param planType 计划类型
	 * @return 成功等信息
	 */
	public static String vdType(String planType)
	{		
	    return vdRequiredCharIn("计划类型",planType,"12");
	}
}
