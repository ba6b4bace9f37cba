/*
 * Serves SysRole queries for role grids and user-role assignment. The pager methods append
 * optional case-insensitive contains filters to a base HQL, then run it with an order by for one
 * page and behind select count(*) for the total. User links are read through SysUserRole, either
 * by joining on roleId to get a user's roles or by excluding that user's roleIds to get the roles
 * not yet assigned.
 */
package com.seltaza.moia.dao;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysRole;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RoleDaoImpl extends BaseDaoImpl<SysRole> {

	/**
	 * The parameters come as rows then page, while find takes page then rows, so callers must pass
	 * them in this order.
	 */
	public DataGrid selectByPager(String roleName, String roleDesc, int rows, int page) {

		String hql = " from SysRole t where 1=1";
		Map<String, Object> params = new HashMap<String, Object>();

		if(Validate.isNotEmpty(roleName)) {
			// Both the column and the value are upper-cased, so "adm" becomes "%ADM%" and matches
			// "Admin".
			hql += " and upper(t.roleName) like :roleName";
			params.put("roleName", "%" + roleName.toUpperCase() + "%");
		}
		if(Validate.isNotEmpty(roleDesc)) {
			hql += " and upper(t.roleDesc) like :roleDesc";
			params.put("roleDesc", "%" + roleDesc.toUpperCase() + "%");
		}
		DataGrid dg = new DataGrid();
		dg.setRows(find(hql + "  order by t.roleName", params, page, rows));
		// hql starts with a space, so the concatenation reads "select count(*) from SysRole t
		// where 1=1 ...".
		dg.setTotal(count("select count(*)" + hql, params));
		return dg;
	}

	public DataGrid selectUserRoles(String userId, int rows, int page) {

		String findSql = "select s from SysRole s,SysUserRole u where s.roleId = u.roleId and u.userId =:userId order by s.roleName";
		// The total counts the user's SysUserRole links directly, without joining SysRole.
		String countSql = "select count(*) from SysUserRole where userId =:userId";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		DataGrid dg = new DataGrid();
		dg.setRows(find(findSql, params, page,rows));
		dg.setTotal(count(countSql, params));
		return dg;
	}
	public DataGrid selectNotUserRoles(String roleName, String userId,int rows,int page) {
		// The leading space again lets "select count(*)" be prefixed below; the properties are
		// unaliased and refer to SysRole.
		String hql = " from SysRole where roleId not in (select u.roleId from SysUserRole u where u.userId=:userid)";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		if(Validate.isNotEmpty(roleName)){
			hql += " and upper(roleName) like :rolename";
			params.put("rolename","%" + roleName.toUpperCase() + "%");

		}
		DataGrid dg = new DataGrid();
		dg.setRows(find(hql +" order by roleName" , params, page, rows));
		dg.setTotal(count("select count(*)"+hql, params));
		return dg;
	}

	/**
	 * The unpaged, unfiltered form of the query above, returning every role not yet linked to the
	 * user.
	 */
	public List<SysRole> selectNotUserRoles(String userId) {

		String hql = "select s from SysRole s where s.roleId not in (select roleId from SysUserRole where userId=:userId) order by roleName";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return find(hql, params);
	}

	public SysRole selectByName(String roleName) {

		String sql = "from SysRole t" + " where t.roleName=:roleName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("roleName", roleName);
		// If several roles share the name, only the first row is returned.
		return selectFirst(sql, paramMap);
	}

	public List<SysRole> selectByUserId(String userId) {

		// There is no distinct, so a role linked twice to the same user appears twice.
		String sql = "select r from SysRole r, SysUserRole ur where r.roleId=ur.roleId and ur.userId=:userId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		return find(sql, paramMap);
	}

	public boolean selectExistByName(String roleName) {

		String sql = "select count(*) from SysRole t where t.roleName=:roleName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("roleName", roleName);
		// True when at least one role has exactly this name.
		if(count(sql, paramMap)>0) return true;
		return false;
	}

	public String selectNameById(String roleId) {

		String sql = "select t.roleName from SysRole t where t.roleId=:roleId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("roleId", roleId);
		// A null result becomes null; otherwise the name is returned as its toString.
		Object obj = this.findUnique(sql, paramMap);
		return obj==null ? null : obj.toString();
	}

	public String selectIdByName(String roleName) {
		String sql = "select t.roleId from SysRole t where t.roleName=:roleName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("roleName", roleName);
		Object obj = this.findUnique(sql, paramMap);
		return obj==null ? null : obj.toString();
	}
}
