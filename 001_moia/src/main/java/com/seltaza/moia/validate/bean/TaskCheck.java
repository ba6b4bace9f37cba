package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Validator for task names.
 */
public class TaskCheck extends PublicCheck
{
	/**
	 * 方法说明：验证任务名称
	 * @param taskName 任务名称 
	 * @return 成功等信息
	 */
	public static String vdName(String taskName)
	{		
		return vdRequiredName("任务名称",taskName,128);
	}
	
}
