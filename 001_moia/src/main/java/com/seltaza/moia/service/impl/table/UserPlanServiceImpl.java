/*
 * Thin service over the user-plan DAO that lists, reads, adds, changes and deletes links between
 * users and scheduling plans. It offers paged queries for the plans a user has or lacks and for
 * the users a plan has or lacks. Every method delegates to a single DAO call except the two bulk
 * removals, which loop over removeById.
 */
package com.seltaza.moia.service.impl.table;

import com.seltaza.moia.dao.sms.UserPlanDaoImpl;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserPlanServiceImpl {

	@Resource
	private UserPlanDaoImpl userPlanDao;

	/**
	 * Takes rows before page but passes page before rows to the DAO. searchNotPlanUsersByPager
	 * takes page first, so check the argument order at each call.
	 */
	public DataGrid searchUserPlansByPager(String userId, String planName, String planDesc, String operType, int rows, int page) {
		return userPlanDao.selectUserPlans(userId, planName, planDesc, operType, page, rows);
	}

	/**
	 * The DAO receives userId first, ahead of the plan name and description filters.
	 */
	public DataGrid searchNotUserPlansByPager(String planName, String planDesc, String userId, int rows, int page) {
		return userPlanDao.selectNotUserPlans(userId, planName, planDesc, page, rows);
	}

	public DataGrid searchPlanUsersByPager(String loginName, String planId, int rows, int page) {
		return userPlanDao.selectPlanUsers(planId, loginName, page, rows);
	}

	public DataGrid searchNotPlanUsersByPager(String loginName, String planId, int page, int rows) {
		return userPlanDao.selectNotPlanUsers(planId, loginName, page, rows);
	}

	public List<SysUserPlan> searchByUserId(String userId) {
		return userPlanDao.selectByUserId(userId);
	}

	public List<SysUserPlan> searchByPlanId(String planId) {
		return userPlanDao.selectByPlanId(planId);
	}

	public List<SysUserPlan> searchByUserName(String userName) {
		return userPlanDao.selectByUserName(userName);
	}

	public List<SysUserPlan> searchByPlanName(String planName) {
		return userPlanDao.selectByPlanName(planName);
	}

	public SysUserPlan searchById(String userId, String planId) {
		return userPlanDao.selectById(userId, planId);
	}

	public void removeById(String userId, String planId) {
		userPlanDao.deleteById(userId, planId);
	}

	public void removeByUserId(String userId) {
		userPlanDao.deleteByUserId(userId);
	}

	public void removeByPlanId(String planId) {
		userPlanDao.deleteByPlanId(planId);
	}

	/**
	 * Copying the ids into a HashSet deletes a repeated plan id only once; deletion order follows
	 * the set, not the array.
	 */
	public void removeByPlanIds(String userId, String[] planIds) {
		Set<String> plans = new HashSet<String>(Arrays.asList(planIds));
		for (String planId : plans) {
			removeById(userId, planId);
		}
	}

	/**
	 * Applies the same deduplication to user ids, each removed against the one given plan.
	 */
	public void removeByUserIds(String planId, String[] userIds) {
		Set<String> users = new HashSet<String>(Arrays.asList(userIds));
		for (String userId : users) {
			removeById(userId, planId);
		}
	}

	public void append(SysUserPlan userPlan) {
		userPlanDao.insert(userPlan);
	}

	public void modify(SysUserPlan userPlan) {
		userPlanDao.update(userPlan);
	}

	public boolean searchExistById(String userId, String planId) {
		return userPlanDao.selectExistById(userId, planId);
	}

}
