/*
 * Reads and removes user-to-plan grant rows. Each paged search builds one FROM/WHERE body and a
 * parameter map. It runs that body once with a select list and page/rows, and once wrapped in
 * count(*), so the grid's total reflects the same filters as its rows. Native rows come back as
 * column arrays, and two private converters map them into SysUserPlan objects, taking the fixed
 * side of the pair (user or plan) from the method argument. The other methods are HQL lookups, an
 * existence check and deletes keyed by user, plan or both.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlnInfoTab;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserPlanDaoImpl extends BaseDaoImpl<SysUserPlan> {
	/**
	 * 根据条件查询用户授权预案信息
	 * @param userId：用户ID
	 * @param planName：预案名称
	 * @param planDesc：预案描述
	 * @param operType：操作类型
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectUserPlans(String userId, String planName, String planDesc, String operType, int page, int rows) {
		// The left join keeps every grant row of the user even when no plan_info row matches; the
		// plan columns are then null. The body carries no select list, so both the row query and
		// the count query can be built from it.
		String sql = " from t02_sms_user_plan t left join t04_plan_info s on t.plan_id = s.plan_id where t.user_id=:userId"; 
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		if (Validate.isNotEmpty(planName)) {
			sql += " and upper(s.plan_name) like :planName";
			// Column and pattern are both upper-cased and the pattern is wrapped in %, so matching
			// is case-insensitive and by substring: "abc" becomes "%ABC%" and matches a plan named
			// "xAbCy".
			params.put("planName", "%" + planName.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(planDesc)) {
			sql += " and upper(s.plan_desc) like :planDesc";
			params.put("planDesc", "%" + planDesc.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(operType)) {
			// Operation type is compared exactly, without upper-casing.
			sql += " and t.oper_type=:operType";
			params.put("operType", operType);
		}
		DataGrid dg = new DataGrid();
		// Four columns are selected; the fourth, oper_type, is what makes convertUserPlans set the
		// operation type.
		List<?> result = findsql("select s.plan_id,s.plan_name,s.plan_desc,t.oper_type" + sql + " order by upper(s.plan_name) ", params, page, rows);
		dg.setRows(convertUserPlans(userId, result));
		// The count reuses the same body and parameter map, so the total covers all filtered rows,
		// not just the current page.
		dg.setTotal(countSql("select count(*)" + sql, params));
		return dg;
	}

	/**
	 * 查询企业用户未被授权的预案
	 * @param userId：用户ID
	 * @param planName：预案名称
	 * @param planDesc：预案描述
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectNotUserPlans(String userId, String planName, String planDesc, int page, int rows) {
		// Selects every plan_info row whose id is absent from the user's grant rows; there is no
		// oper_type because there is no grant.
		String sql = " from t04_plan_info s where s.plan_id not in(select t.plan_id from t02_sms_user_plan t where t.user_id=:userId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		if (Validate.isNotEmpty(planName)) {
			sql += " and upper(s.plan_name) like :planName";
			params.put("planName", "%" + planName.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(planDesc)) {
			sql += " and upper(s.plan_desc) like :planDesc";
			params.put("planDesc", "%" + planDesc.toUpperCase() + "%");
		}
		DataGrid dg = new DataGrid();
		// Only three columns are selected, so convertUserPlans leaves operType unset on these
		// rows, while userId is still filled with the queried user.
		List<?> result = findsql("select s.plan_id,s.plan_name,s.plan_desc" + sql + " order by upper(s.plan_name)", params, page, rows);
		dg.setRows(convertUserPlans(userId, result));
		dg.setTotal(countSql("select count(*)" + sql, params));
		return dg;
	}

	/**
	 * 分装预案信息
	 * @param userId
	 * @param results
	 * @return
	 */
	private List<SysUserPlan> convertUserPlans(String userId, List<?> results) {
		// A null query result yields an empty list, not null.
		List<SysUserPlan> resultList = new ArrayList<SysUserPlan>();
		if (results == null) {
			return resultList;
		} 
		for (Object object : results) {
			// Each native row is an Object[] in select-list order: plan_id, plan_name, plan_desc
			// and optionally oper_type. The column count decides whether operType is set: the
			// granted query passes 4 columns, the not-granted query 3.
			Object[] cols = (Object[]) object;
			SysUserPlan userPlan = new SysUserPlan();
			userPlan.setUserId(userId);
			userPlan.setPlanId(ObjectTools.toStr(cols[0]));
			userPlan.setPlanName(ObjectTools.toStr(cols[1]));
			userPlan.setPlanDesc(ObjectTools.toStr(cols[2]));
			if (cols.length == 4) { 
				userPlan.setOperType(ObjectTools.toStr(cols[3]));
			}
			resultList.add(userPlan);
		}
		return resultList;
	}

	/**
	 * 根据预案ID查询已授权该预案的用户列表
	 * @param planId：预案ID
	 * @param loginName：登录名
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectPlanUsers(String planId, String loginName, int page, int rows) {
		// Inner join: only grant rows whose user exists in t02_sms_user are listed.
		String sql = " from t02_sms_user_plan t, t02_sms_user s where t.user_id=s.user_id and t.plan_id=:planId"; 
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		if (Validate.isNotEmpty(loginName)) {
			sql += " and upper(s.login_name) like :loginName";
			params.put("loginName", "%" + loginName.toUpperCase() + "%");
		}
		// The fourth column, oper_type, lets convertPlanUsers set the grant's operation type.
		List<?> results = findsql("select s.user_id,s.login_name,s.user_desc,t.oper_type" + sql + " order by upper(s.login_name)", params, page, rows);
		DataGrid dg = new DataGrid();
		dg.setRows(convertPlanUsers(planId, results));
		dg.setTotal(countSql("select count(*)" + sql, params));
		return dg;
	}

	/**
	 * 根据预案ID查询未授权该预案的用户列表
	 * @param planId：预案ID
	 * @param loginName：登录名
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectNotPlanUsers(String planId, String loginName, int page, int rows) {
		// Users with no grant row for this plan; only three columns, so operType stays unset.
		String sql = " from t02_sms_user s where s.user_id not in(select t.user_id from t02_sms_user_plan t where t.plan_id=:planId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		if (Validate.isNotEmpty(loginName)) {
			sql += " and upper(s.login_name) like :loginName";
			params.put("loginName", "%" + loginName.toUpperCase() + "%");
		}
		DataGrid dg = new DataGrid();
		List<?> results = findsql("select s.user_id,s.login_name,s.user_desc" + sql + " order by upper(s.login_name)", params, page, rows);
		dg.setRows(convertPlanUsers(planId, results));
		dg.setTotal(countSql("select count(*)" + sql, params));
		return dg;
	}

	/**
	 * 分装用户数据
	 * @param planId
	 * @param results
	 * @return
	 */
	private List<SysUserPlan> convertPlanUsers(String planId, List<?> results) {
		List<SysUserPlan> resultList = new ArrayList<SysUserPlan>();
		if (results == null) {
			return resultList;
		} 
		for (Object object : results) {
			// Columns are user_id, login_name, user_desc and, for granted users only, oper_type;
			// planId comes from the argument for every row.
			Object[] cols = (Object[]) object;
			SysUserPlan userPlan = new SysUserPlan();
			userPlan.setPlanId(planId);
			userPlan.setUserId(ObjectTools.toStr(cols[0]));
			userPlan.setLoginName(ObjectTools.toStr(cols[1]));
			userPlan.setUserDesc(ObjectTools.toStr(cols[2]));
			if (cols.length == 4) { 
				userPlan.setOperType(ObjectTools.toStr(cols[3]));
			}
			resultList.add(userPlan);
		}
		return resultList;
	}

	/**
	 * Returns the first grant for the user/plan pair via selectFirst; the HQL uses entity property
	 * names, not column names.
	 */
	public SysUserPlan selectById(String userId, String planId) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from SysUserPlan t where t.userId=:userId and t.planId=:planId";
		params.put("userId", userId);
		params.put("planId", planId);
		return selectFirst(hql, params);
	}

	public boolean selectExistById(String userId, String planId) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select count(*) from SysUserPlan t where t.userId=:userId and t.planId=:planId"; 
		params.put("userId", userId);
		params.put("planId", planId);
		// Any count above zero means existing, so duplicate grant rows still give true.
		if (count(hql, params) > 0L) {
			return true;
		}
		return false;
	}

	public List<SysUserPlan> selectByUserId(String userId) {
		String hql = "from SysUserPlan t where t.userId = :userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return find(hql, params);
	}

	/**
	 * Grants of the user whose login name equals userName exactly, found by joining through
	 * SysUser.
	 */
	public List<SysUserPlan> selectByUserName(String userName) {
		String hql = "select t from SysUserPlan t, SysUser u where t.userId=u.userId and u.loginName=:userName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		return find(hql, params);
	}

	public List<SysUserPlan> selectByPlanId(String planId) {
		String hql = "from SysUserPlan t where t.planId=:planId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		return find(hql, params);
	}

	/**
	 * Matches the plan name exactly, unlike the LIKE filters of the paged searches.
	 */
	public List<SysUserPlan> selectByPlanName(String planName) {
		String hql = "select t from SysUserPlan t, PlnInfo p where t.planId=p.planId and p.planName=:planName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planName", planName);
		return find(hql, params);
	}
	
	/**
	 * Removes all grant rows of the user with one HQL delete statement.
	 */
	public void deleteByUserId(String userId) {
		String hql = "delete from SysUserPlan t where t.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		executeHql(hql, params);
	}

	public void deleteByPlanId(String planId) {
		String hql = "delete from SysUserPlan t where t.planId=:planId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		executeHql(hql, params);
	}

	/**
	 * Removes the single user/plan pair; a pair that does not exist is not checked for here.
	 */
	public void deleteById(String userId, String planId) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "delete from SysUserPlan t where t.userId=:userId and t.planId=:planId";
		params.put("userId", userId);
		params.put("planId", planId);
		executeHql(hql, params);
	}
	/** 根据用户ID数组查询预案信息
	 * @param ids：用户ID串
	 * @return：用户预案列表
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public List<SysUserPlan> selectUserPlanList(String[] ids)
			throws SQLException {
		List<SysUserPlan> sup = new ArrayList<SysUserPlan>();
		// Naming two entities with no select clause makes each result an Object[] of {SysUserPlan,
		// PlnInfoTab}; grants without a matching PlnInfoTab row are dropped by the join. The id
		// array is bound to the in(:ids) list.
		String sql = "from SysUserPlan t,PlnInfoTab p where t.planId=p.planId and t.userId in(:ids)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		List<?> rs = find(sql, params);
		if (rs == null) {
			return sup;
		}
		for (Object object : rs) {
			Object[] objs = (Object[]) object;
			SysUserPlan t = (SysUserPlan) objs[0];
			PlnInfoTab p = (PlnInfoTab) objs[1];
			// Copies the joined plan's name onto the grant, so each returned grant carries its
			// plan's name.
			t.setPlanName(p.getPlanName());
			sup.add(t);
		}
		return sup;
	}
}
