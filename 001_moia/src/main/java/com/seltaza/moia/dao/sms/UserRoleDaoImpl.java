/*
 * Queries and deletes user-to-role links, returning SysUserRole entities, raw role id/name rows,
 * or UserRoleTab rows with their role names filled in.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.model.all.SysUserRole;
import com.seltaza.moia.model.control.UserRoleTab;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserRoleDaoImpl extends BaseDaoImpl<SysUserRole> {

	/**
	 * Arguments are (roleId, userId), the reverse of deleteById, so callers must keep them apart;
	 * returns the first matching link via selectFirst.
	 */
	public SysUserRole selectById(String roleId,String userId){
		String hql = "from SysUserRole t where t.userId=:userId and roleId=:roleid";
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("roleid", roleId);
		return selectFirst(hql, params);
	}
	
	public List<SysUserRole> selectByUserId(String userId){
		String hql = "from SysUserRole t where t.userId=:userId";
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		return find(hql, params);
	}
	
	public List<SysUserRole> selectByRoleId(String roleId){
		String hql = "from SysUserRole t where t.roleId=:roleId";
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("roleId", roleId);
    	List<SysUserRole> userRole = find(hql ,paramMap);
    	return userRole;
	}
	/**
	 * Takes (userId, roleId), swapped relative to selectById.
	 */
	public void deleteById(String userId,String roleId){
		String hql = "delete from SysUserRole t where t.userId=:userId and roleId=:roleid";
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("roleid", roleId);
		executeHql(hql, params);
	}
	public void deleteByUserId(String userId){
		String hql = "delete from SysUserRole t where t.userId=:userId";
		Map<String, Object> paramMap = new HashMap<String,Object>();
		paramMap.put("userId", userId);
		executeHql(hql, paramMap);
	}
	@SuppressWarnings("rawtypes")
	public List selectRoleNameByUserid(String userid){
		Map<String, Object> paramMap = new HashMap<String,Object>();
		// Native SQL that returns, per row, the role id and role name of each role linked to the
		// user, ordered by role name; rows are returned raw.
		String sql = "SELECT T.role_id,T.role_name FROM t02_sms_role T,t02_sms_user_role S WHERE S.role_id = T.role_id AND S.user_id=:userid order by T.role_name" ;
		paramMap.put("userid", userid);
		return findsql(sql, paramMap);
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<UserRoleTab> selectUserRoleList(String[] ids)
			throws SQLException {
		// Each result is an Object[] of {UserRoleTab, SysRole}; links without a matching role are
		// excluded by the join.
		String sql = "from UserRoleTab t, SysRole r where t.roleId=r.roleId and t.userId in(:ids)";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("ids", ids);
		List rs = find(sql, params);
		List<UserRoleTab> urs = new ArrayList<UserRoleTab>();
		if (rs == null) {
			return urs;
		}
		for (Object object : rs) {
			Object[] objs = (Object[]) object;
			UserRoleTab t = (UserRoleTab) objs[0];
			SysRole r = (SysRole) objs[1];
			// Copies the role name onto the link row, so callers need only the returned list.
			t.setRoleName(r.getRoleName());
			urs.add(t);
		}
		return urs;
	}
}
