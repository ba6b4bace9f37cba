package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for database entries. Names are capped at 32 characters and descriptions at
 * 128.
 */
public class DbsCheck extends PublicCheck
{
	/**
	 * 方法说明：验证数据库名
	 * @param dbsName 数据库名 
	 * @return 成功等信息
	 */
	public static String vdName(String dbsName)
	{		
		return vdRequiredName("数据库名",dbsName,32);
	}
	
	/**
	 * 方法说明：验证数据库描述
	 * @param dbsDesc 数据库描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String dbsDesc)
	{		
		return vdNotRequiredStr("数据库描述",dbsDesc,128);
	}
	
	/**
	 * 方法说明：检查数据库类型
	 * @param dbsType 数据库类型
	 * @return 成功等信息
	 */
	public static String vdType(String dbsType)
	{		
		// Only type codes 1, 2 and 3 are accepted.
		return vdRequiredCharIn("数据库类型",dbsType,"123");
	}
		
	/**
	 * 方法说明：检查资源总量
	 * @param resTotal 资源总量
	 * @return 成功等信息
	 */
	public static String vdResTotal(String resTotal)
	{		
		// The resource total must be at least 1, and so must the job limit below.
		return vdRequiredIntMin("资源总量",resTotal,1);
	}
	
	/**
	 * 方法说明：检查作业运行上限
	 * @param jobLimit 作业运行上限
	 * @return 成功等信息
	 */
	public static String vdJobLimit(String jobLimit)
	{		
		return vdRequiredIntMin("作业运行上限",jobLimit,1);
	}
	

}
