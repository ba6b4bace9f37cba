/*
 * Reads and deletes system user records through query helpers inherited from BaseDaoImpl. Most
 * methods put named parameters in a map, build an HQL string (native SQL in one case) and pass
 * both to a helper such as selectFirst, find, findUnique, count or executeHql. The paged user grid
 * builds its where clause from whichever filter fields are non-blank. Those same fields decide
 * which parameters go into the map. Each result row becomes a map that also carries the user's
 * comma-joined role names. Other methods look users up by login name, id or hashed password, list
 * candidates for message, mail or group assignment, and delete by id.
 */
package com.seltaza.moia.dao;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.model.control.UserTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.User;
import com.seltaza.moia.util.Encrypt;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean; queries are typed to SysUser through the generic base
 * class.
 */
@Repository
public class UserDaoImpl extends BaseDaoImpl<SysUser> {

	/**
	 * 查询登录名是否已存在
	 * 
	 * @param sysuser
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public boolean checkSysusername(SysUser sysuser) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", sysuser.getLoginName());
		String hql = "from SysUser t where t.loginName=:name";
		SysUser u = null;
		boolean result = false;
		// The result is true exactly when selectFirst finds some row with this login name.
		u = selectFirst(hql, params);
		if (u != null) {
			result = true;
		}
		return result;
	}

	/**
	 * 查看已有用户的loginsname是不是唯一
	 * 
	 * @param sysuser
	 * @return
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	public boolean checkExistSysusername(SysUser sysuser) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", sysuser.getLoginName());
		params.put("id", sysuser.getUserId());

		// Excluding the user's own id means saving an existing user under an unchanged name is not
		// reported as a clash; only other users holding the name count.
		String hql = "from SysUser t where t.loginName=:name and t.userId !=:id";

		SysUser u = null;
		boolean result = false;
		u = selectFirst(hql, params);
		if (u != null) {
			result = true;
		}
		return result;
	}

	public SysUser findSysuser(SysUser sysuser) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", sysuser.getUserId());
		String hql = "from SysUser t where t.userId=:id";
		SysUser s = selectFirst(hql, params);
		return s;
	}

	/**
	 * 根据登录名和密码查询用户
	 * 
	 * @param loginName
	 * @param loginPass
	 * @return
	 */
	public SysUser find(String loginName, String loginPass) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", loginName);
		// The plain password is hashed by Encrypt.md5 before comparison, so loginPwd must be
		// stored in that same hashed form for a login to match.
		params.put("pwd", Encrypt.md5(loginPass));
		return selectFirst("from SysUser t where t.loginName=:name and t.loginPwd=:pwd", params);
	}

	/**
	 * 根据 LoginName 查询某用户
	 * 
	 * @param loginName
	 * @return User
	 */
	public User getUserByLoginName(String loginName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		SysUser t = selectFirst("from SysUser t where t.loginName=:loginName", params);
		User user = new User();

		// A login name with no matching row yields null rather than an empty User.
		if (t == null) {
			return null;
		}

		// Copies the properties that SysUser and User share by name into the page model.
		BeanUtils.copyProperties(t, user);
		return user;
	}

	public DataGrid datagrid(SysUser sysuser, String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		// A filter is used only when the text is non-null, non-blank after trim and not the
		// literal text "null". Because & binds tighter than &&, the trim checks still run only
		// after the null check. Example: loginName "ad" binds name as "%AD%", matched against
		// upper(t.loginName).
		if (sysuser.getLoginName() != null && sysuser.getLoginName().trim().equals("") != true
				& sysuser.getLoginName().trim().equals("null") != true) {
			params.put("name", "%" + sysuser.getLoginName().toUpperCase() + "%");
		}
		if (sysuser.getUserName() != null && sysuser.getUserName().trim().equals("") != true
				& sysuser.getUserName().trim().equals("null") != true) {
			params.put("username", "%" + sysuser.getUserName().toUpperCase() + "%");
		}
		// Status is matched exactly, not with like, so its value is bound without wildcards or
		// case change.
		if (sysuser.getUserStatus() != null
				&& sysuser.getUserStatus().trim().equals("") != true
				& sysuser.getUserStatus().trim().equals("null") != true) {
			params.put("userStatus", sysuser.getUserStatus());
		}

		int lastPage = 0;
		int statePage = 0;
		DataGrid dg = new DataGrid();
		String hql = "select t.userId,t.loginName,t.userStatus,t.userName,t.userDesc,t.userMobile,t.userTel,t.userEmail,t.loginPwd,t.userType,t.orgCode from SysUser t";
		// The three filter conditions appear here, in addWhere and in addToWhere. They must stay
		// in step, because the same params map is bound to both the page query and the count
		// query.
		hql = addWhere(sysuser, hql);
		String thql = addToWhere(sysuser);
		String totalHql = "select count(*) from SysUser t" + thql;
		hql += " order by t.loginName ";
		// page and rows are parsed with Integer.valueOf, so blank or non-numeric text throws
		// NumberFormatException before any query runs.
		statePage = Integer.valueOf(page);
		lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changeModel(l);
		// The total counts every user matching the filters, not just the rows on this page.
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	private String addWhere(SysUser sysuser, String hql) {
		// "1=1" lets every optional condition start with "and". Example: with only userName set,
		// the query ends "where 1=1  and upper(t.userName) like :username".
		hql += " where 1=1 ";
		if (sysuser.getLoginName() != null && sysuser.getLoginName().trim().equals("") != true
				& sysuser.getLoginName().trim().equals("null") != true) {
			hql += " and upper(t.loginName) like :name";
		}
		if (sysuser.getUserName() != null && sysuser.getUserName().trim().equals("") != true
				& sysuser.getUserName().trim().equals("null") != true) {
			hql += " and upper(t.userName) like :username";
		}
		if (sysuser.getUserStatus() != null
				&& sysuser.getUserStatus().trim().equals("") != true
				& sysuser.getUserStatus().trim().equals("null") != true) {
			hql += " and t.userStatus = :userStatus";
		}
		return hql;

	}

	/**
	 * Builds the same conditions as addWhere but returns only the where clause, which datagrid
	 * appends to its count query.
	 */
	private String addToWhere(SysUser sysuser) {
		String hql = " where 1=1 ";
		if (sysuser.getLoginName() != null && sysuser.getLoginName().trim().equals("") != true
				& sysuser.getLoginName().trim().equals("null") != true) {
			hql += " and upper(t.loginName) like :name";
		}
		if (sysuser.getUserName() != null && sysuser.getUserName().trim().equals("") != true
				& sysuser.getUserName().trim().equals("null") != true) {
			hql += " and upper(t.userName) like :username";
		}
		if (sysuser.getUserStatus() != null
				&& sysuser.getUserStatus().trim().equals("") != true
				& sysuser.getUserStatus().trim().equals("null") != true) {
			hql += " and t.userStatus = :userStatus";
		}
		return hql;
	}

	/**
	 * Turns each Object[] row into a map, using the column order of the select in datagrid (0
	 * userId through 10 orgCode). Reordering that select list means changing these indexes too.
	 * One extra role query runs per row.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<Map<?, ?>> changeModel(List l) throws SQLException {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				String userId = objects[0].toString();
				// Role names come from a separate query keyed by the row's id, rendered as a
				// string.
				String roleName = getRoleNameByUserId(userId);
				map.put("userId", objects[0]);
				map.put("loginName", objects[1]);
				map.put("userStatus", objects[2]);
				map.put("userName", objects[3]);
				map.put("roleName", roleName);
				map.put("userDesc", objects[4]);
				map.put("userMobile", objects[5]);
				map.put("userTel", objects[6]);
				map.put("userEmail", objects[7]);
				map.put("loginPwd", objects[8]);
				map.put("userType", objects[9]);
				map.put("orgCode", objects[10]);
				relist.add(map);
			}
			return relist;
		} else {
			return relist;
		}
	}

	/**
	 * 模糊查询参与者
	 * 
	 * @param objName
	 * @param rows
	 * @param page
	 * @return
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page) {
		List<SysUser> users = null;
		// The leading space lets "select count(*)" be prefixed directly when the total is computed
		// below.
		String hql = " from SysUser t";
		Map<String, Object> params = new HashMap<String, Object>();
		// With an empty objName there is no where clause, so every user is listed and counted.
		if (Validate.isNotEmpty(objName)) {
			hql += " where upper(t.loginName) like :loginName";
			params.put("loginName", "%" + objName.toUpperCase() + "%");
		}

		int lastPage = 0;
		int statePage = 0;
		statePage = Integer.valueOf(page);
		lastPage = Integer.valueOf(rows);

		users = find(hql + " order by t.loginName", params, statePage, lastPage);
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (users != null && users.size() > 0) {
			for (SysUser user : users) {
				Map<Object, Object> map = new HashMap<Object, Object>();
				// Rows are reshaped into generic objId/objName/objDesc keys, not SysUser property
				// names.
				map.put("objId", user.getUserId());
				map.put("objName", user.getLoginName());
				map.put("objDesc", user.getUserDesc());
				relist.add(map);
			}
		}
		DataGrid dg = new DataGrid();
		dg.setRows(relist);
		dg.setTotal(count("select count(*)" + hql, params));
		return dg;
	}

	/**
	 * 根据userId[]查询用户信息列表
	 * 
	 * @param ids
	 * @return
	 * @throws SQLException
	 */
	public List selectUserList(String[] ids) throws SQLException {
		// The id array is bound to the in (:ids) list parameter; rows come from UserTab, not
		// SysUser.
		String sql = "from UserTab t where t.userId in (:ids)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		List list = super.find(sql, params);
		return list;
	}

	/**
	 * 根据用户Id查询该用户未拥有的角色
	 * 
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List getAllRole(String userId) {
		// The subquery removes every role already linked to this user in SysUserRole; the rest are
		// ordered by role name.
		String hql = "select s from SysRole s where s.roleId not in (select roleId from SysUserRole where userId =:userId) order by roleName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		List list = find(hql, params);
		return list;
	}

	@SuppressWarnings("unchecked")
	private String getRoleNameByUserId(String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Joins roles to the user's role links; the query sets no order on the returned names.
		String hql = "select t.roleName from SysRole t, SysUserRole u where t.roleId = u.roleId and u.userId=:userId";
		List l = find(hql, params);
		String name = "";
		if (l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object roleName = l.get(i);
				name += roleName.toString() + ",";
			}
			// Drops the trailing comma. Example: "admin" and "audit" build "admin,audit," which
			// becomes "admin,audit". With no roles the empty string is returned.
			name = name.substring(0, name.length() - 1);
			return name;
		} else {
			return name;
		}
	}

	/**
	 * 根据流程id查询用户(短信)
	 * 
	 * @param planNodeId
	 * @return
	 */
	public List comboboxMsg(String planNodeId) {
		// Lists users without a MsgSendInfo record for this plan node. Each row is an Object[] of
		// userId, loginName and userMobile.
		String hql = "select t.userId,t.loginName,t.userMobile from SysUser t where t.userId not in (select s.userId from MsgSendInfo s where s.planNodeId = :planNodeId)";
		hql = hql + " order by t.loginName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planNodeId", planNodeId);
		List<SysUser> l = find(hql, paramMap);
		return l;
	}

	/**
	 * 根据流程id查询用户(邮件)
	 * 
	 * @param planNodeId
	 * @return
	 */
	public List combobox(String planNodeId) {
		// Same as comboboxMsg but excludes users already in MailSendInfo and returns userEmail in
		// the third position.
		String hql = "select t.userId,t.loginName,t.userEmail from SysUser t where t.userId not in (select s.userId from MailSendInfo s where s.planNodeId = :planNodeId)";
		hql = hql + " order by t.loginName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planNodeId", planNodeId);
		List<SysUser> l = find(hql, paramMap);
		return l;
	}

	public List comboboxUpdate() {
		// Every user's id and login name, ordered by login name, with no filter.
		String hql = "select t.userId,t.loginName from SysUser t";
		hql = hql + " order by t.loginName";
		List<SysUser> l = find(hql);
		return l;
	}

	public SysUser findUserInfo(String uId) {
		String hql = "from SysUser t where t.userId=:uId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("uId", uId);
		SysUser s = new SysUser();
		// Returns the matching SysUser, or null when no row has this id.
		if (selectFirst(hql, paramMap) != null) {
			s = selectFirst(hql, paramMap);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * 查询不在该组中的用户
	 * 
	 * @param groupId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public DataGrid selectUserByGroup(String groupId, String page, String rows) {
		// Native SQL on table names. The not exists clause drops users already in the given group.
		// The left join with max(group_name) keeps one row per user showing one of their other
		// groups, or null if they have none.
		String hql = "select u.user_id,u.login_name,max(g.group_name) from t02_sms_user u left join t02_sms_group_user g on u.user_Id=g.user_Id where not exists (select 1 from t02_sms_group_user gu where gu.user_id=u.user_id and gu.group_id=:groupId) group by u.user_id,u.login_name order by u.login_name";
		// Counts the same users without the join, since the join only supplies the group name.
		String total = "select count(*) from t02_sms_user u where not exists (select 1 from t02_sms_group_user gu where gu.user_id=u.user_id and gu.group_id=:groupId) ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("groupId", groupId);
		List<SysUser> users = new ArrayList<SysUser>();
		DataGrid dg = new DataGrid();
		// The caller's page and rows strings are parsed here in that order; non-numeric text
		// throws NumberFormatException.
		List l = findsql(hql, paramMap, Integer.valueOf(page),
				Integer.valueOf(rows));
		for (Object object : l) {
			Object[] os = (Object[]) object;
			SysUser user = new SysUser();
			user.setUserId(String.valueOf(os[0]));
			user.setLoginName(String.valueOf(os[1]));
			// userDesc is reused to carry the group name, with "无" shown when the user belongs to
			// no group.
			user.setUserDesc(os[2] == null ? "无" : String.valueOf(os[2]));
			users.add(user);
		}
		dg.setRows(users);
		dg.setTotal(countSql(total, paramMap));
		return dg;
	}

	/**
	 * 根据用户登录名查询
	 */
	public SysUser selecByName(String loginName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		return selectFirst("from SysUser t where t.loginName=:loginName",
				params);
	}

	/**
	 * 判断是否存在某个用户登录名
	 */
	public boolean selectExistByLoginName(String loginName) {
		String hql = "select count(*) from SysUser t where t.loginName=:loginName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		// Any count above zero means the login name is taken.
		if (count(hql, params) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 根据用户登录名查询
	 */
	public UserTab selectTabByLoginName(String loginName) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		Object obj = selectFirst("from UserTab t where t.loginName=:loginName",
				params);
		// The selectFirst result is cast to UserTab because the query targets that entity.
		return obj == null ? null : (UserTab) obj;
	}

	/**
	 * 根据UserID查询用户信息
	 * 
	 * @param userId
	 * @return
	 */
	public SysUser selectById(String userId) {
		// Delegates to the inherited lookup that takes the entity class and primary key.
		return selectById(SysUser.class, userId);
	}

	/**
	 * 根据用户登录名查询UserId
	 * 
	 * @param loginName
	 * @return
	 */
	public String selectIdByName(String loginName) {
		String hql = "select u.userId from SysUser u where u.loginName=:loginName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		// findUnique returns a single value; no row gives null here, otherwise the id as text.
		Object rs = findUnique(hql, params);
		return rs == null ? null : rs.toString();
	}

	/**
	 * 根据用户登录名查询SysUser
	 * 
	 * @param loginName
	 * @return
	 */
	public SysUser selectByName(String loginName) {
		String hql = "from SysUser u where u.loginName=:loginName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginName", loginName);
		return selectFirst(hql, params);
	}

	/**
	 * 根据UserID查询用户登录名
	 * 
	 * @param userId
	 * @return
	 */
	public String selectNameById(String userId) {
		String hql = "select u.loginName from SysUser u where u.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		Object rs = findUnique(hql, params);
		return rs == null ? null : rs.toString();
	}

	/**
	 * 查询开启状态的用户列表
	 * 
	 * @return
	 */
	public List<SysUser> selectOpenUsers() {
		// Status is compared with the string '1', so the column is text rather than numeric.
		return super.find("from SysUser t where t.userStatus='1' ");
	}

	/**
	 * 根据UserID查询用户邮箱
	 * 
	 * @param userId
	 * @return
	 */
	public String selectEmailById(String userId) {
		String hql = "select u.userEmail from SysUser u where u.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		Object rs = super.findUnique(hql, params);
		return rs == null ? null : rs.toString();
	}

	/**
	 * 根据用户ID删除用户信息
	 * 
	 * @param userId
	 */
	public void deleteById(String userId) {
		String hql = "delete from SysUser u where u.userId=:userId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Runs as one HQL delete statement through executeHql, without first loading the SysUser
		// entity.
		super.executeHql(hql, params);
	}

}
