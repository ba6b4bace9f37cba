package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.Validate;

/**
 * Field validators for users. Contact fields are optional but must be well-formed when present.
 */
public class UserCheck extends PublicCheck
{
	/**
	 * 方法说明：验证登录名称
	 * @param loginName 登录名称 
	 * @return 成功等信息
	 */
	public static String vdLoginName(String loginName)
	{		
		return vdRequiredName("登录名称",loginName,50);
	}
	
	/**
	 * 方法说明：验证登录密码
	 * @param loginPwd 登录密码 
	 * @return 成功等信息
	 */
	public static String vdLoginPwd(String loginPwd)
	{		
		// The password is checked only for presence and a length of up to 50; there are no content
		// rules.
		return vdRequiredStr("登录密码",loginPwd,50);
	}
	
	/**
	 * 方法说明：验证用户状态
	 * @param status 用户状态 
	 * @return 成功等信息
	 */
	public static String vdStatus(String status)
	{		
		return vdRequiredCharIn("用户状态",status,"01");
	}
	
	/**
	 * 方法说明：验证用户姓名
	 * @param name 用户姓名
	 * @return 成功等信息
	 */
	public static String vdName(String name)
	{		
		return vdNotRequiredStr("用户姓名",name,64);
	}
	
	/**
	 * 方法说明：验证用户描述
	 * @param desc 用户描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String desc)
	{		
		return vdNotRequiredStr("用户描述",desc,256);
	}
	
	/**
	 * 方法说明：验证邮件地址
	 * @param email 邮件地址
	 * @return 成功等信息
	 */
	public static String vdEmail(String email)
	{		
		if(Validate.isNotEmpty(email))
		{
			if(email.length()>128)
				return "邮件地址["+email+"]长度不能超过128";
			else if(!email.matches("^[\\w\\u4e00-\\u9fa5.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$"))
				return "邮件地址["+email+"]不正确";	
		}
				
		return SUCCESS;
	}
	
	/**
	 * 方法说明：验证固定电话
	 * @param tel 固定电话
	 * @return 成功等信息
	 */
	public static String vdTel(String tel)
	{		
		if(Validate.isNotEmpty(tel))
		{
			int maxLen = 32;
			if(tel.length()>maxLen)
				return "固定电话["+tel+"]长度不能超过" + maxLen;
			else if(!tel.matches("\\d{3,4}-\\d{7,8}"))
				return "固定电话["+tel+"]不正确";	
		}
				
		return SUCCESS;
	}
	
	/**
	 * 方法说明：验证手机号码
	 * @param mobile 手机号码
	 * @return 成功等信息
	 */
	public static String vdMobile(String mobile)
	{		
		if(Validate.isNotEmpty(mobile))
		{
			int maxLen = 32;
			
			if(mobile.length()>maxLen)
				return "手机号码["+mobile+"]长度不能超过" + maxLen;
			else if(!mobile.matches("\\d{11}"))
				return "手机号码["+mobile+"]不正确";
		}
			
		return SUCCESS;
	}	
}
