/*
 * DAO for GroupUser rows, which link a group to a user through a composite id of groupId and
 * userId and hold a copy of userName. Each method builds HQL with named parameters and passes it
 * to the find, count, selectFirst or executeHql methods inherited from BaseDaoImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.GroupUser;
import com.seltaza.moia.model.control.GroupUserTab;
import com.seltaza.moia.pageModel.DataGrid;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class GroupUserDaoImpl extends BaseDaoImpl<GroupUser> {

	@SuppressWarnings("unchecked")
	public DataGrid selectUsersByGroupPager(String groupId, int index, int pageRows) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();
		String hql = "from GroupUser t where t.id.groupId=:groupId";
		paramMap.put("groupId", groupId);
				
		dg.setRows(this.find(hql + " order by t.userName", paramMap, index, pageRows));
		// hql is reassigned only after the row query has used it, and the count reuses the where
		// clause without the order by, so the total covers every member of the group, not just
		// this page.
		hql = "select count(*) " + hql; // count语句
		dg.setTotal(this.count(hql, paramMap));
		return dg;
	}

	@SuppressWarnings("unchecked")
	public List<GroupUser> selectUsersByGroup(String groupId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		String hql = "from GroupUser t where t.id.groupId=:groupId";
		paramMap.put("groupId", groupId);
		List<GroupUser> groupUsers = this.find(hql, paramMap);
		return groupUsers;
	}
	
	public GroupUser selectUserById(String groupId,String userId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		String hql = "from GroupUser t where t.id.groupId=:groupId and t.id.userId=:userId";
		paramMap.put("groupId", groupId);
		paramMap.put("userId", userId);
		GroupUser groupUser = this.selectFirst(hql, paramMap);
		return groupUser;
	}

	/**
	 * 获取员工所在任务组信息
	 * @param userId
	 * @return
	 */
	public GroupUser selectUserByUserId(String userId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		// This filters on userId alone, so a user in more than one group matches several rows, and
		// selectFirst returns only one of them. The query sets no order.
		String hql = "from GroupUser t where t.id.userId=:userId";
		paramMap.put("userId", userId);
		GroupUser groupUser = this.selectFirst(hql, paramMap);
		return groupUser;
	}
	
	/**
	 * 删除员工所在任务组信息
	 * @param userId
	 */
	public void deleteByUserId(String userId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		// No groupId is in the where clause, so this removes the user from every group at once.
		String hql = "delete from GroupUser t where t.id.userId=:userId";
		paramMap.put("userId", userId);
		this.executeHql(hql, paramMap);
	}
	
	public void updateUserInfo(String userId, String userName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();

		// This renames the user in every group they belong to, so each copied userName stays in
		// line.
		String hql = "update GroupUser g set g.userName=:userName where g.id.userId=:userId";
		paramMap.put("userName", userName);
		paramMap.put("userId", userId);
		this.executeHql(hql, paramMap);
	}

	public List<GroupUserTab> selectGroupUserList(String[] ids) throws SQLException {
		// The whole array is bound to one named parameter, which is expanded into the in list.
		String sql = "from GroupUserTab t where t.groupId in(:ids)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		@SuppressWarnings("unchecked")
		List<GroupUserTab> rs = this.find(sql, params);
		return rs;
	}
}
