/*
 * Validates execution-calendar fields, each method returning SUCCESS or an error message produced
 * by inherited PublicCheck helpers. vdDateExp picks its rules by calendar type: types 0 and 2 take
 * an eight-character YYYYMMDD pattern whose parts may be the placeholders YYYY, MM, DD or EN, and
 * types 1 and 3 take a weekday code.
 */
package com.seltaza.moia.validate.bean;

import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.Validate;

public class CaleCheck extends PublicCheck
{
	/**
	 * 方法说明：验证执行日历类名
	 * @param caleName 执行日历类名
	 * @return 成功等信息
	 */
	public static String vdName(String caleName)
	{		
		return vdRequiredName("执行日历类名",caleName,32);
	}
	
	/**
	 * 方法说明：验证执行日历描述
	 * @param caleDesc 执行日历描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String caleDesc)
	{		
		return vdNotRequiredStr("执行日历描述",caleDesc,128);
	}

	/**
	 * 方法说明：验证执行日历类型
	 * @param caleType 执行日历类型
	 * @return 成功等信息
	 */
	public static String vdType(String caleType)
	{		
	    return vdRequiredCharIn("执行日历类型",caleType,"0123");
	}
	
	/**
	 * 方法说明：验证执行日历表达式
	 * @param caleType 执行日历类型
	 * @param dateFmt 日历表达式
	 * @return 成功等信息
	 */
	public static String vdDateExp(String caleType,String dateFmt)
	{		
		//表达式不能为空
		if(Validate.isEmpty(dateFmt))
		{
			return  "日历表达式不能为空";
		}
		
		if(Validate.isIn(caleType,"0","2"))
		{
			// Checking the length first keeps the fixed substring offsets below from going out of
			// range on short input.
			if(dateFmt.length()!=8)
				return "日历表达式[" + dateFmt + "]格式不正确";
			
			String year = dateFmt.substring(0,4);
			String month = dateFmt.substring(4,6);
			String day = dateFmt.substring(6);
			// Placeholder parts are still passed to the helpers below, but their errors are
			// ignored.
			boolean isRealYear = !"YYYY".equals(year);
			boolean isRealMonth = !"MM".equals(month);
			boolean isRealDay = !"DD".equals(day) && !"EN".equals(day);
			
			//验证年份
			String checkRs = vdRequiredYear("日期日历["+dateFmt+"]",year); 
			if(isRealYear && error(checkRs)) return checkRs;
			
			//验证月份
			checkRs = vdRequiredMonth("日期日历["+dateFmt+"]",month); 
			if(isRealMonth && error(checkRs)) return checkRs;
			
			//验证天
			checkRs = vdRequiredDay("日期日历["+dateFmt+"]",day); 
			if(isRealDay && error(checkRs)) return checkRs;
			
			//如果月/日都是固定值，则判断日期是否超过该月的最大天数
			if(isRealDay && isRealMonth)
			{
				int maxDay = 31;
				
				//年份固定时，取该年该月的天数
				if(isRealYear)
				{
					maxDay = DateUtil.getDaysInMonth(year, month);
				}
				else
				{
					//年份不固定时，取该月可能的最大天数
					maxDay = DateUtil.getDaysInMonth(month);
				}
				
				if(Integer.valueOf(day) > maxDay)
				{
					return "日期日历["+dateFmt+"]日期值["+day+"]大于实际最大值["+maxDay+"]";
				}
			}
		}
		else if(Validate.isIn(caleType,"1","3"))
		{
			return vdNotRequiredStrIn("周日历",dateFmt,"MON","TUE","WED","THU","FRI","SAT","SUN");
		}
		else
		{
			return  "日历类型["+caleType+"]无效";
		}

		// Reached only for types 0 and 2 after every date check passed.
		return SUCCESS;
	}
}
