/*
 * Reads and removes user-to-task grants, in the same shape as the plan-grant lookups. Each paged
 * search builds one FROM/WHERE body and a parameter map. It feeds that body to a paged native
 * query and to a count query, then returns a DataGrid built fluently with the total and the
 * converted rows. Two private converters turn native column arrays into SysUserTask objects,
 * taking the fixed user or task id from the argument and setting operType only when a fourth
 * column is present. The rest are HQL lookups, an existence check, an operation-type lookup and
 * deletes.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.model.control.TskInfoTab;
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
public class UserTaskDaoImpl extends BaseDaoImpl<SysUserTask> {
	
	/**
	 * 根据条件查询授权任务信息
	 * @param userId：用户ID
	 * @param taskName：任务名称
	 * @param taskDesc：任务描述
	 * @param operType：操作类型
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectUserTasks(String userId, String taskName, String taskDesc, String operType, int page, int rows) {
		// Comma join with equality: only grants whose task exists in t04_task_info are returned.
		String sqlBody = " from t02_sms_user_task t, t04_task_info s where t.task_id=s.task_id and t.user_id=:userId"; 
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		if (Validate.isNotEmpty(taskName)) {
			sqlBody += " and upper(s.task_name) like :taskName";
			// Upper-cased substring pattern: "rep" becomes "%REP%" and matches "Daily Report",
			// since UPPER gives "DAILY REPORT".
			params.put("taskName", "%" + taskName.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(taskDesc)) {
			sqlBody += " and upper(s.task_desc) like :taskDesc";
			params.put("taskDesc", "%" + taskDesc.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(operType)) {
			// Operation type is matched exactly.
			sqlBody += " and t.oper_type=:operType";
			params.put("operType", operType);
		}
		// The id column comes from the grant table; the four-column list makes convertUserTasks
		// set operType.
		String querySql = "select t.task_id,s.task_name,s.task_desc,t.oper_type" + sqlBody + " order by upper(s.task_name)";
		// count(s.task_id) uses the same body and parameters, so the total matches the filter
		// regardless of page.
		String countSql = "select count(s.task_id)" + sqlBody;
		List<?> results = findsql(querySql, params, page, rows);
		// setTotal returns the grid, which lets setRows be chained. countSql runs before the rows
		// are converted because setTotal's argument is evaluated first.
		return DataGrid.newInst().setTotal(countSql(countSql, params)).setRows(convertUserTasks(userId, results));
	}

	/**
	 * 查询用户未授权的任务
	 * @param userId：用户ID
	 * @param taskName：任务名称
	 * @param taskDesc：任务描述
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectNotUserTasks(String userId, String taskName, String taskDesc, int page, int rows) {
		// Tasks with no grant row for this user; only three columns are selected, so operType
		// stays unset.
		String sqlBody = " from t04_task_info s where s.task_id not in(select t.task_id from t02_sms_user_task t where t.user_id=:userId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		if (Validate.isNotEmpty(taskName)) {
			sqlBody += " and upper(s.task_name) like :taskName";
			params.put("taskName", "%" + taskName.toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(taskDesc)) {
			sqlBody += " and upper(s.task_desc) like :taskDesc";
			params.put("taskDesc", "%" + taskDesc.toUpperCase() + "%");
		}
		String querySql = "select s.task_id,s.task_name,s.task_desc" + sqlBody + " order by upper(s.task_name)";
		List<?> results = findsql(querySql, params, page, rows);
		String countSql = "select count(s.task_id)" + sqlBody;
		return DataGrid.newInst().setTotal(countSql(countSql, params)).setRows(convertUserTasks(userId, results));
	}

	/**
	 * 组装用户任务数据
	 * @param userId
	 * @param results
	 * @return
	 */
	private List<SysUserTask> convertUserTasks(String userId, List<?> results) { 
		List<SysUserTask> userTasks = new ArrayList<SysUserTask>();
		// A null query result yields an empty list, not null.
		if (results == null) {
			return userTasks;
		}
		for (Object object : results) {
			// Columns arrive in select order: task_id, task_name, task_desc and optionally
			// oper_type; userId is the argument for every row.
			Object[] cols = (Object[]) object;
			SysUserTask userTask = new SysUserTask();
			userTask.setUserId(userId);
			userTask.setTaskId(ObjectTools.toStr(cols[0]));
			userTask.setTaskName(ObjectTools.toStr(cols[1]));
			userTask.setTaskDesc(ObjectTools.toStr(cols[2]));
			if (cols.length == 4) { 
				userTask.setOperType(ObjectTools.toStr(cols[3]));
			}
			userTasks.add(userTask);
		}
		return userTasks;
	}

	/**
	 * 根据任务ID查询已授权该任务用户信息
	 * @param taskId：任务ID
	 * @param loginName：登录名
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectTaskUsers(String taskId, String loginName, int page, int rows) {
		// Only users that exist in t02_sms_user and hold a grant for the task.
		String sqlBody = " from t02_sms_user_task t, t02_sms_user s where t.user_id=s.user_id and t.task_id=:taskId"; 
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		if (Validate.isNotEmpty(loginName)) {
			sqlBody += " and upper(s.login_name) like :loginName";
			params.put("loginName", "%" + loginName.toUpperCase() + "%");
		}
		String querySql = "select s.user_id,s.login_name,s.user_desc,t.oper_type" + sqlBody + " order by upper(s.login_name)";
		String countSql = "select count(*)" + sqlBody;
		List<?> results = findsql(querySql, params, page, rows);
		return DataGrid.newInst().setTotal(countSql(countSql, params)).setRows(convertTaskUsers(taskId, results));
	}

	/**
	 * 根据任务ID查询未授权该任务用户信息
	 * @param taskId：任务ID
	 * @param loginName：登录名
	 * @param page：页
	 * @param rows：行
	 * @return
	 */
	public DataGrid selectNotTaskUsers(String taskId, String loginName, int page, int rows) {
		// Users without any grant for this task; three columns, so operType stays unset.
		String sqlBody = " from t02_sms_user s where s.user_id not in(select t.user_id from t02_sms_user_task t where t.task_id=:taskId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		if (Validate.isNotEmpty(loginName)) {
			sqlBody += " and upper(s.login_name) like :loginName";
			params.put("loginName", "%" + loginName.toUpperCase() + "%");
		}
		String querySql = "select s.user_id,s.login_name,s.user_desc" + sqlBody + " order by upper(s.login_name)";
		String countSql = "select count(*)" + sqlBody;
		List<?> results = findsql(querySql, params, page, rows);
		return DataGrid.newInst().setTotal(countSql(countSql, params)).setRows(convertTaskUsers(taskId, results));
	}
	/**
	 * 组装用户数据
	 * @param taskId
	 * @param results
	 * @return
	 */
	private List<SysUserTask> convertTaskUsers(String taskId, List<?> results) {
		List<SysUserTask> userTasks = new ArrayList<SysUserTask>();
		if (results == null) {
			return userTasks;
		}
		for (Object object : results) {
			// Columns are user_id, login_name, user_desc and, for granted users, oper_type; taskId
			// is copied from the argument.
			Object[] cols = (Object[]) object;
			SysUserTask userTask = new SysUserTask();
			userTask.setTaskId(taskId);
			userTask.setUserId(ObjectTools.toStr(cols[0]));
			userTask.setLoginName(ObjectTools.toStr(cols[1]));
			userTask.setUserDesc(ObjectTools.toStr(cols[2]));
			if (cols.length == 4) {
				userTask.setOperType(ObjectTools.toStr(cols[3]));
			}
			userTasks.add(userTask);
		}
		return userTasks;
	}

	/**
	 * Returns the first grant for the user/task pair via selectFirst.
	 */
	public SysUserTask selectById(String userId, String taskId) {
		String hql = "from SysUserTask t where t.userId =:userId and t.taskId=:taskId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		return selectFirst(hql, params);
	}

	public boolean selectExistById(String userId, String taskId) {
		String hql = "select count(*) from SysUserTask t where t.userId =:userId and t.taskId=:taskId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		// True for one or more matching rows, so duplicates still count as existing.
		if (count(hql, params) > 0L) {
			return true;
		}
		return false;
	}

	public List<SysUserTask> selectByUserId(String userId) {
		String hql = "from SysUserTask t where t.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return find(hql, params);
	}

	/**
	 * Exact login-name match through a join with SysUser.
	 */
	public List<SysUserTask> selectByUserName(String userName) {
		String hql = "select t from SysUserTask t, SysUser u where t.userId=u.userId and u.loginName=:userName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", userName);
		return find(hql, params);
	}

	public List<SysUserTask> selectByTaskId(String taskId) {
		String hql = "from SysUserTask t where t.taskId=:taskId"; 
		Map<String, Object> nodeMap = new HashMap<String, Object>();
		nodeMap.put("taskId", taskId);
		 
		return find(hql, nodeMap);
	}

	/**
	 * Exact task-name match through a join with TskInfo; if several tasks share the name, grants
	 * for all of them are returned.
	 */
	public List<SysUserTask> selectByTaskName(String taskName) {
		String hql = "select t from SysUserTask t, TskInfo i where t.taskId=i.taskId and i.taskName=:taskName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskName", taskName);
		return find(hql, params);
	}

	/**
	 * Removes all grants of the user with one HQL delete statement.
	 */
	public void deleteByUserId(String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		String sql = "delete from SysUserTask t where t.userId=:userId";
		executeHql(sql, params);
	}

	/**
	 * Removes all grants on the task, whichever user holds them.
	 */
	public void deleteByTaskId(String taskId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		String sql = "delete from SysUserTask t where t.taskId=:taskId";
		executeHql(sql, params);
	}

	public void deleteById(String userId, String taskId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("taskId", taskId);
		String sql = "delete from SysUserTask t where t.userId=:userId and t.taskId=:taskId";
		executeHql(sql, params);
	}

	/**
	 * Returns only the operType property of the pair's grant; named parameters make their order in
	 * the query irrelevant.
	 */
	public String selectOperById(String userId, String taskId) {
		String hql = "select t.operType from SysUserTask t where t.taskId=:taskId and t.userId =:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		params.put("userId", userId);
		Object obj = selectFirst(hql, params);
		// A missing row gives null rather than an exception; otherwise toString yields the value
		// as a String.
		return (null == obj) ? null : obj.toString();
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<SysUserTask> selectByUserIds(String[] userIds) throws SQLException {
		List<SysUserTask> sut = new ArrayList<SysUserTask>();
		// Two entities without a select clause give Object[] {SysUserTask, TskInfoTab} rows;
		// grants without a TskInfoTab row drop out of the join.
		String sql = "from SysUserTask t,TskInfoTab ti where t.taskId=ti.taskId and t.userId in(:userIds)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userIds", userIds);
		List rs = find(sql, params);
		if (rs == null) {
			return sut;
		}
		for (Object object : rs) {
			Object[] objs = (Object[]) object;
			SysUserTask t = (SysUserTask) objs[0];
			TskInfoTab ti = (TskInfoTab) objs[1];
			// Copies the task name onto each grant, so the returned list carries it.
			t.setTaskName(ti.getTaskName());
			sut.add(t);
		}
		return sut;
	}
	
}
