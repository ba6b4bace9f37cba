package com.seltaza.moia.validate.bean;

import com.seltaza.moia.validate.PublicCheck;

/**
 * Field validators for nodes.
 */
public class NodeCheck extends PublicCheck
{
    
    
	/**
	 * 方法说明：验证节点名称
	 * @param nodeName
	 * @return String 成功的检查信息
	 */
	public static String vdName(String nodeName)
	{
		return vdRequiredName("节点名称",nodeName,128);
	}
	
	/**
	 * 方法说明：验证节点类型
	 * @param nodeType 节点类型
	 * @return String 成功的检查信息
	 */
	public static String vdType(String nodeType)
	{
		// Node types 1 through 5 are accepted.
		return vdRequiredCharIn("节点类型",nodeType,"12345");
	}
	
	/**
	 * 方法说明：验证日期映射
	 * @param dateMap 日期映射
	 * @return String 成功的检查信息
	 */
	public static String vdDateMap(String dateMap)
	{
		//节点可以不需要映射
		if(!"0".equals(dateMap))
			return vdRequiredDateMap("日期映射",dateMap);
		else
			return SUCCESS;
	}
	
}
