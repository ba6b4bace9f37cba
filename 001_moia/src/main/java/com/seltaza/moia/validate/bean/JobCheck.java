package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for jobs. Flags accept only "0" or "1".
 */
public class JobCheck extends PublicCheck
{
	/**
	 * 方法说明：验证作业名称
	 * @param jobName
	 * @return String Success if passed
	 */
	public static String vdName(String jobName)
	{		
		return vdRequiredName("作业名称",jobName,128);
	}
	
	/**
	 * 方法说明：验证作业描述
	 * @param jobDesc 作业描述
	 * @return String Success if passed
	 */
	public static String vdDesc(String jobDesc)
	{		
		return vdNotRequiredStr("作业描述",jobDesc,128);
	}
	
	/**
	 * 方法说明：验证作业检查提示信息描述
	 * @param chkMsg 作业检查提示信息描述
	 * @return String Success if passed
	 */
	public static String vdChkMsg(String chkMsg)
	{		
		return vdNotRequiredStr("作业参数检查描述",chkMsg,128);
	}
	
	/**
	 * 方法说明：验证作业类型
	 * @param jobType 作业类型
	 * @return String Success if passed
	 */
	public static String vdType(String jobType)
	{		
		return vdRequiredCharIn("作业类型",jobType,"01");
	}
	
	/**
	 * 方法说明：验证域节点类型
	 * @param domainType 域节点类型
	 * @return String Success if passed
	 */
	public static String vdDomainType(String domainType)
	{		
		return vdRequiredCharIn("域节点类型",domainType,"01");
	}
	
	/**
	 * 方法说明：验证资源量
	 * @param jobWeight 资源量
	 * @return String Success if passed
	 */
	public static String vdWeight(String jobWeight)
	{		
		// The resource weight and the parallelism limit must each be integers of at least 1.
		return vdRequiredIntMin("资源量",jobWeight,1);
	}
	
	/**
	 * 方法说明：验证并行度上限
	 * @param maxPid 并行度上限
	 * @return String Success if passed
	 */
	public static String vdMaxPid(String maxPid)
	{		
		return vdRequiredIntMin("并行度上限",maxPid,1);
	}
	
	/**
	 * 方法说明：验证预计运行时间
	 * @param runTime 预计运行时间
	 * @return String Success if passed
	 */
	public static String vdExpectRunTime(String runTime)
	{		
		// The expected run time may be empty; when present it must be an integer of at least 1.
		return vdNotRequiredIntMin("预计运行时间",runTime,1);
	}
	
	/**
	 * 方法说明：验证死亡转移标志
	 * @param failTrans 死亡转移标志
	 * @return String Success if passed
	 */
	public static String vdFailTrans(String failTrans)
	{		
		return vdRequiredCharIn("死亡转移标志",failTrans,"01");
	}
	
	/**
	 * 方法说明：验证记录日志标志
	 * @param operLog 记录日志标志
	 * @return String Success if passed
	 */
	public static String vdOperLog(String operLog)
	{		
		return vdRequiredCharIn("记录日志标志",operLog,"01");
	}
	
	/**
	 * 方法说明：验证作业前置脚本
	 * @param preShell 作业前置脚本
	 * @return String Success if passed
	 */
	public static String vdPreShell(String preShell)
	{		
		// The pre- and post-scripts are optional and capped at 512 characters.
		return vdNotRequiredStr("前置脚本",preShell,512);
	}
	
	/**
	 * 方法说明：验证作业后置脚本
	 * @param aftShell 作业后置脚本
	 * @return String Success if passed
	 */
	public static String vdAftShell(String aftShell)
	{		
		return vdNotRequiredStr("后置脚本",aftShell,512);
	}
	
	/**
	 * 方法说明：验证断点标志
	 * @param cutFlag 断点标志
	 * @return String Success if passed
	 */
	public static String vdCutFlag(String cutFlag)
	{		
		return vdRequiredCharIn("断点标志",cutFlag,"01");
	}
		

}
