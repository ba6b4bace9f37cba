package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validator for the menu name, capped at 64 characters.
 */
public class MenuCheck extends PublicCheck
{
	/**
	 * 方法说明：验证菜单名称
	 * @param menuName 菜单名称 
	 * @return 成功等信息
	 */
	public static String vdName(String menuName)
	{		
		return vdRequiredName("菜单名称",menuName,64);
	}
	
}
