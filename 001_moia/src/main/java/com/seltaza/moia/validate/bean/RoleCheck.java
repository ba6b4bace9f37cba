/*
 * Validates a role's name and description, either from a SysRole or as a list of names, and
 * collects each outcome in a ValidateResult.
 */
package com.seltaza.moia.validate.bean;

import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.validate.PublicCheck;
import com.seltaza.moia.validate.ValidateResult;

import java.util.List;

public class RoleCheck extends PublicCheck
{
	/**
	 * 方法说明：验证角色名称
	 * @param roleName 角色名称
	 * @return 成功等信息
	 */
	public static String vdName(String roleName)
	{		
		return vdRequiredName("角色名称",roleName,32);
	}
	
	/**
	 * 方法说明：验证角色描述
	 * @param roleDesc 角色描述
	 * @return 成功等信息
	 */
	public static String vdDesc(String roleDesc)
	{		
		return vdNotRequiredStr("角色描述",roleDesc,256);
	}
	
	/**
	 * 方法说明：验证角色对象的有效性
	 * @param role 角色对象
	 */
	public static ValidateResult vdBean(SysRole role)
	{
		ValidateResult vr= new ValidateResult();
		
		// Both results are added whether they pass or fail, so the result holds one entry per
		// field.
		vr.addResult(vdName(role.getRoleName()));
		vr.addResult(vdDesc(role.getRoleDesc()));
		return vr;
	}	

	/**
	 * 方法说明：检测角色名称列表
	 * @param roleNames 角色名称列表
	 * @return 返回测试结果
	 */
	public static ValidateResult vdNames(List<String> roleNames)
	{
		ValidateResult vr = new ValidateResult();
		
		// A null list gives an empty result rather than an error.
		if(roleNames==null) return vr;
		
		String checkRs;
		
		int index=1;
		for(String roleName:roleNames)
		{
			checkRs = vdName(roleName);
			if(error(checkRs))
			{
				// A failure is prefixed with its one-based position, so a bad second name reads
				// "索引2" followed by the message.
				vr.addResult("索引"+index+vdName(roleName));
			}
			else
			{
				// Passing names still add an entry, keeping entries in list order.
				vr.addResult(SUCCESS);
			}
			index++;
		}		
		return vr;
	}
	
}
