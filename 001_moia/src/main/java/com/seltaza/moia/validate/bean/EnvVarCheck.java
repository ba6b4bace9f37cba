package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for environment variables. The value is required, unlike the description.
 */
public class EnvVarCheck extends PublicCheck
{
	/**
	 * 方法说明：验证环境变量名称
	 * @param envVarName 环境变量名称 
	 * @return 成功等信息
	 */
	public static String vdName(String envVarName)
	{		
		return vdRequiredName("变量名称",envVarName,128);
	}
	
	/**
	 * 方法说明：验证环境变量描述
	 * @param envVarDesc 环境变量描述 
	 * @return 成功等信息
	 */
	public static String vdDesc(String envVarDesc)
	{		
		return vdNotRequiredStr("变量描述",envVarDesc,128);
	}
	
	/**
	 * 方法说明：验证环境变量类型
	 * @param envVarType  环境变量类型
	 * @return 成功等信息
	 */
	public static String vdType(String envVarType)
	{		
		// Only type codes 1 and 2 are accepted.
		return vdRequiredCharIn("变量类型",envVarType,"12");
	}
	
	/**
	 * 方法说明：验证环境变量类型值
	 * @param envVarVal  环境变量类型值
	 * @return 成功等信息
	 */
	public static String vdVal(String envVarVal)
	{		
		return vdRequiredStr("变量值",envVarVal,128);
	}

	
}
