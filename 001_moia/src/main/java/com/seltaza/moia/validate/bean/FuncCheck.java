package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.Validate;

/**
 * Field validators for programs. Many rules depend on the program type code.
 */
public class FuncCheck extends PublicCheck
{
	/**
	 * 方法说明：验证程序名称
	 * @param funcName 程序名称
	 * @return 成功等信息
	 */
	public static String vdName(String funcName)
	{		
		return vdRequiredName("程序名称",funcName,128);
	}
	
	/**
	 * 方法说明：验证程序描述
	 * @param funcDesc 程序描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String funcDesc)
	{		
		return vdNotRequiredStr("程序描述",funcDesc,128);
	}
	
	/**
	 * 方法说明：验证程序类型
	 * @param funcType 程序类型
	 * @return 成功等信息
	 */
	public static String vdType(String funcType)
	{		
		// Each character in this string is one accepted single-character type code.
		return vdRequiredCharIn("程序类型",funcType,"2359abcdefzghi");
	}
	
	/**
	 * 方法说明：验证程序物理名称
	 * @param funcType 程序类型
	 * @param localName 程序物理名称
	 * @return 成功等信息
	 */
	public static String vdLocalName(String funcType,String localName)
	{
		// Type z needs no physical name; every other type requires one of up to 2048 characters.
		if(!"z".equals(funcType))
		{
			return vdRequiredStr("程序物理名",localName,2048);
		}
		else
		{
			return SUCCESS;
		}
	}
	
	/**
	 * 方法说明：验证程序工程名
	 * @param funcType 程序类型
	 * @param projName 程序工程名
	 * @return 成功等信息
	 */
	public static String vdProjName(String funcType,String projName)
	{
		// The meaning of projName depends on the type. Types 2 and 3 expect a project name, 5 and
		// g a database name, and i both, separated by '|'. Other types accept anything.
		if(funcType.matches("[23]"))
		{
			return vdRequiredStr("DS程序工程名",projName,128);
		}
		else if("5".equals(funcType)||"g".equals(funcType))
		{
			return vdRequiredStr("DBS数据库名",projName,128);
		}
		else if(funcType.matches("[i]"))
		{
			// split drops trailing empty parts, so "proj|" has length 1 and fails the count.
			// "a|b|c" fails the same way.
			String[] proj = projName.split("\\|");
			// Each part may hold at most 128 characters, e.g. "etl|dw" passes.
			if(proj.length!=2)
				return "INFORMATICA程序上一级格式为：工程名|数据库名";
			
			if(Validate.isEmpty(proj[0]))
				return "工程名不能为空";
			else if(proj[0].length()>128)
				return "工程名["+proj[0]+"]长度不能超过128";
			
			if(Validate.isEmpty(proj[1]))
				return "数据库名不能为空";
			else if(proj[1].length()>128)
				return "数据库名["+proj[1]+"]长度不能超过128";
		}
		
		return SUCCESS;
	}
	
	/**
	 * 方法说明：验证程序互斥标志
	 * @param multiFlag 程序互斥标志
	 * @return 成功等信息
	 */
	public static String vdMultiFlag(String multiFlag)
	{		
		return vdRequiredCharIn("互斥标志",multiFlag,"01");
	}
	
	/**
	 * 方法说明：验证程序插件类型
	 * @param plugType 程序插件类型
	 * @return 成功等信息
	 */
	public static String vdPlugType(String plugType)
	{		
		return vdRequiredCharIn("插件类型",plugType,"01");
	}
	
	/**
	 * 方法说明：验证程序执行命令
	 * @param execCom 程序执行命令
	 * @return 成功等信息
	 */
	public static String vdExecCom(String execCom)
	{		
		return vdRequiredStr("执行命令",execCom,512);
	}
	
	/**
	 * 方法说明：验证程序状态查询命令
	 * @param plugType 程序插件类型
	 * @param statCom 程序状态查询命令
	 * @return 成功等信息
	 */
	public static String vdStatCom(String plugType,String statCom)
	{		
		// Plugin type 0 requires a status command, type 1 makes it optional, and other values are
		// not checked here.
		if("0".equals(plugType))
			return vdRequiredStr("状态查询命令",statCom,512);
		else if("1".equals(plugType))
			return vdNotRequiredStr("状态查询命令",statCom,512);
		else
			return SUCCESS;
	}
	
	/**
	 * 方法说明：验证程序日志获取命令
	 * @param logCom 程序日志获取命令
	 * @return 成功等信息
	 */
	public static String vdLogCom(String logCom)
	{		
		return vdNotRequiredStr("日志获取命令",logCom,512);
	}
	
	/**
	 * 方法说明：验证程序中断命令
	 * @param stopCom 程序中断命令
	 * @return 成功等信息
	 */
	public static String vdStopCom(String stopCom)
	{		
		return vdNotRequiredStr("中断命令",stopCom,512);
	}
	
}
