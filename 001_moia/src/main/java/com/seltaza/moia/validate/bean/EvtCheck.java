package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for events.
 */
public class EvtCheck extends PublicCheck
{
	/**
	 * 方法说明：验证事件Id
	 * @param evtId  事件Id
	 * @return 成功等信息
	 */
	public static String vdId(String evtId)
	{		
		return vdRequiredStr("事件ID",evtId,32);
	}
	
	/**
	 * 方法说明：验证事件名称
	 * @param evtName 事件名称
	 * @return 成功等信息
	 */
	public static String vdName(String evtName)
	{		
		return vdRequiredName("事件名称",evtName,128);
	}
	
	/**
	 * 方法说明：验证事件类型
	 * @param evtType 事件类型
	 * @return 成功等信息
	 */
	public static String vdType(String evtType)
	{		
		return vdRequiredCharIn("事件类型",evtType,"01");
	}
	
	/**
	 * 方法说明：验证文件路径
	 * @param filePath  文件路径
	 * @return 成功等信息
	 */
	public static String vdFilePath(String filePath)
	{		
		return vdRequiredStr("文件路径",filePath,2048);
	}
	
	/**
	 * 方法说明：验证属组机构
	 * @param orgCode 属组机构代码
	 * @return 成功等信息
	 */
	public static String vdOrgRule(String orgCode)
	{		
		//校验属主，为0时不校验
		if(!"0".equals(orgCode))
		{
			return vdOrgCode(orgCode);
		}
		else
		{
			return SUCCESS;
		}
	}
	
	/**
	 * 方法说明：验证日期规则
	 * @param dateRule 日期规则
	 * @return String 成功等信息
	 */
	public static String vdDateRule(String dateRule)
	{		
		//校验日期规则，为0时不校验
		if(!"0".equals(dateRule))
		{
			// This is qualified to call the inherited static method, not this same-named method,
			// which would recurse.
			return PublicCheck.vdDateRule(dateRule);
		}
		else
		{
			return SUCCESS;
		}
	}
	
}
