package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validators for return-value classes. The name is capped at 32 characters.
 */
public class RetClassCheck extends PublicCheck
{
	/**
	 * 方法说明：验证返回值类名
	 * @param className 返回值类名
	 * @return 成功等信息
	 */
	public static String vdName(String className)
	{		
		return vdRequiredName("返回值类名",className,32);
	}

	
	/**
	 * 方法说明：验证返回值类描述
	 * @param classDesc 返回值类描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String classDesc)
	{		
	    return vdNotRequiredStr("返回值类描述",classDesc,128);
	}
	
	/**
	 * 方法说明：验证返回值编码
	 * @param retCode 返回值
	 * @return 成功等信息
	 */
	public static String vdRetCode(String retCode)
	{		
	    // The return code must be an integer; no range is enforced.
	    return vdRequiredInt("返回值",retCode);
	}
	
	
}
