/*
 * Hands the task-log paged grid query to logTaskDao, scoped to the current user's id.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.LogTaskDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.util.ResourceUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("logTaskService")
public class LogTaskServiceImpl
{

	@Autowired
	private LogTaskDaoImpl logTaskDao;

	public DataGrid datagrid(TaskPO logTask)
	{
		// The user id is read from ResourceUtil at each call.
		return logTaskDao.datagrid(logTask, ResourceUtil.getCurrentUserId());
	}

}
