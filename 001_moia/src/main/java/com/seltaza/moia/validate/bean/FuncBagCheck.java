package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validators for program packages.
 */
public class FuncBagCheck extends PublicCheck
{
	/**
	 * 方法说明：验证包名称
	 * @param bagName 包名称 
	 * @return 成功等信息
	 */
	public static String vdName(String bagName)
	{		
		return vdRequiredName("程序包名",bagName,128);
	}
	
	/**
	 * 方法说明：验证包描述
	 * @param bagDesc 包描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String bagDesc)
	{		
		// The description uses the same error label as the package name.
		return vdNotRequiredStr("程序包名",bagDesc,128);
	}	
	
}
