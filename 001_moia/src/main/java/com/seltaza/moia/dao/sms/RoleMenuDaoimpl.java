package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.RoleMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 其实创建了指定Dao接口的实现类 
 * 使用@Repository注解在Spring中注册bean
 */
@Repository
public class RoleMenuDaoimpl extends BaseDaoImpl<RoleMenu> {
	
	/**
     * 根据角色id删除角色菜单对应表中信息
     * @param roleId
     */
	public void deleteByRoleId(String roleId) {
		 // Bulk delete of all menu links for the role, typically done before the links are
		 // rebuilt.
		 String hql = "delete RoleMenu t where t.roleId=:roleId";
		 Map<String, Object> paramMap = new HashMap<String, Object>();
		 paramMap.put("roleId", roleId);
		 executeHql(hql, paramMap);
		
	}
	
	/**
     * 根据角色id列表 查询对应  角色菜单 列表
     * @param ids  角色id列表 （1,2,3）形式
     * @return
     */
	public List<RoleMenu> selectRoleMenuList(String ids){		
		 Map<String, Object> paramMap = new HashMap<String, Object>();
		 // Each id in ids is bound as its own value of the in list.
		 paramMap.put("ids", ids.trim().split("\\s*,\\s*"));
		 // The result holds links for any role matched. It is empty when none match.
		 String sql = "from RoleMenu rm where rm.roleId in (:ids)";
		 return this.find(sql,paramMap);
	}
}
