package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validator for permission object types.
 */
public class PermissionCheck extends PublicCheck
{
	/**
	 * 方法说明：验证资源对象类型
	 * @param objType 资源对象类型 
	 * @return 成功等信息
	 */
	public static String vdObjType(String objType)
	{		
		// Only object types 1 and 2 are accepted.
		return vdRequiredCharIn("对象类型",objType,"12");
	}
	
}
