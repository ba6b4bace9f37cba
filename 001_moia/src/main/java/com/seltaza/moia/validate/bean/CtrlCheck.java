package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for controls. Each method delegates to a PublicCheck rule with the field label
 * and its limit.
 */
public class CtrlCheck extends PublicCheck
{
	/**
	 * 方法说明：验证控件名称
	 * @param ctrlName 控件名称
	 * @return 成功等信息
	 */
	public static String vdName(String ctrlName)
	{		
		return vdRequiredName("控件名称",ctrlName,128);
	}
	
	/**
	 * 方法说明：验证日切时间
	 * @param shiftTime 日切时间
	 * @return 成功等信息
	 */
	public static String vdShiftTime(String shiftTime)
	{		
		return vdRequiredTime("日切时间",shiftTime);
	}
	
	/**
	 * 方法说明：验证结束日期
	 * @param endDate 结束日期
	 * @return 成功等信息
	 */
	public static String vdEndDate(String endDate)
	{		
		return vdRequiredDate("结束日期",endDate);
	}
	
	/**
	 * 方法说明：验证循环时间间隔
	 * @param loopTime 循环时间间隔
	 * @return 成功等信息
	 */
	public static String vdLoopTime(String loopTime)
	{		
		// The loop interval must be an integer of at least 1. Zero or a negative value is
		// rejected.
		return vdRequiredIntMin("循环间隔",loopTime,1);
	}
	
	/**
	 * 方法说明：验证开始时间
	 * @param beginTime 开始时间
	 * @return 成功等信息
	 */
	public static String vdBeginTime(String beginTime)
	{		
		return vdRequiredTime("开始时间",beginTime);
	}

	/**
	 * 方法说明：验证结束时间
	 * @param endTime 结束时间
	 * @return 成功等信息
	 */
	public static String vdEndTime(String endTime)
	{		
		return vdRequiredTime("结束时间",endTime);
	}

}
