/*
 * Validates a job-flow name and returns the first failure found: empty, longer than 128
 * characters, or rejected by Validate.isNotLegal with "-" passed; otherwise it returns SUCCESS.
 */
package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.Validate;

public class SeqCheck extends PublicCheck
{
	/**
	 * 方法说明：验证作业流名称
	 * @param seqName 作业流名称
	 * @return String 成功等信息
	 */
	public static String vdName(String seqName)
	{
		if(Validate.isEmpty(seqName))
		{
			return "作业流名称不能为空";	
		}
		else if(seqName.length()>128)
		{
			return "作业流名称["+seqName+"]长度不能超过128";	
		}
		else if(Validate.isNotLegal(seqName,"-"))
		{
			return "作业流名称["+seqName+"]含有非法字符";
		}
		else
		{
			return SUCCESS;
		}
	}
	
}
