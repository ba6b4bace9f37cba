/*
 * Spring service for the links between users and tasks. Each method passes its arguments straight
 * to the injected UserTaskDaoImpl and returns what it returns, with no checks of its own. Only the
 * two bulk removals add logic: they split a list of ids into one removeById call per distinct
 * user-task pair.
 */
package com.seltaza.moia.service.impl.table;

import com.seltaza.moia.dao.sms.UserTaskDaoImpl;
import com.seltaza.moia.model.control.SysUserTask;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserTaskServiceImpl {

	@Resource
	private UserTaskDaoImpl userTaskDao;

	public DataGrid searchUserTasks(String userId, String taskName, String taskDesc, String operType, int page, int rows) {
		return userTaskDao.selectUserTasks(userId, taskName, taskDesc, operType, page, rows);
	}

	public DataGrid searchNotUserTasks(String userId, String taskName, String taskDesc, int page, int rows) {
		return userTaskDao.selectNotUserTasks(userId, taskName, taskDesc, page, rows);
	}

	public DataGrid searchTaskUsers(String taskId, String loginName, int page, int rows) {
		return userTaskDao.selectTaskUsers(taskId, loginName, page, rows);
	}

	public DataGrid searchNotTaskUsers(String taskId, String loginName, int page, int rows) {
		return userTaskDao.selectNotTaskUsers(taskId, loginName, page, rows);
	}

	public List<SysUserTask> searchByUserId(String userId) {
		return userTaskDao.selectByUserId(userId);
	}

	public List<SysUserTask> searchByTaskName(String taskName) {
		return userTaskDao.selectByTaskName(taskName);
	}

	public SysUserTask searchById(String userId, String taskId) {
		return userTaskDao.selectById(userId, taskId);
	}

	public void removeById(String userId, String taskId) {
		userTaskDao.deleteById(userId, taskId);
	}

	public void removeByUserId(String userId) {
		userTaskDao.deleteByUserId(userId);
	}

	public void removeByTaskId(String taskId) {
		userTaskDao.deleteByTaskId(taskId);
	}

	/**
	 * Duplicate ids are dropped by the HashSet, so a task id given twice is deleted once. The
	 * set's iteration order, not the array order, decides the order of the deletes. A null array
	 * throws NullPointerException from Arrays.asList, and an empty one deletes nothing.
	 */
	public void removeByTaskIds(String userId, String[] taskIds) {
		Set<String> tasks = new HashSet<String>(Arrays.asList(taskIds));
		for (String taskId : tasks) {
			removeById(userId, taskId);
		}
	}

	/**
	 * Works like removeByTaskIds with the roles swapped: each distinct user id is unlinked from
	 * the one task through its own removeById call.
	 */
	public void removeByUserIds(String taskId, String[] userIds) {
		Set<String> users = new HashSet<String>(Arrays.asList(userIds));
		for (String userId : users) {
			removeById(userId, taskId);
		}
	}

	public void append(SysUserTask userTask) {
		userTaskDao.insert(userTask);
	}

	public void modify(SysUserTask userTask) {
		userTaskDao.update(userTask);
	}

	public boolean searchExistById(String userId, String taskId) {
		return userTaskDao.selectExistById(userId, taskId);
	}

}
