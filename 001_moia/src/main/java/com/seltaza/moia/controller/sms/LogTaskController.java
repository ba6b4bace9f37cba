/*
 * Serves the paged task run-log grid, normalising the task-name filter before the query.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.service.impl.sms.LogTaskServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/logTaskController")
public class LogTaskController {

	@Autowired
	private LogTaskServiceImpl logTaskService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(TaskPO logTask) {
		// A null name is left as is; otherwise it is upper-cased and trimmed, e.g. " task_a "
		// becomes "TASK_A".
		if (logTask.getTaskName() != null) {
			logTask.setTaskName(logTask.getTaskName().toUpperCase().trim());
		}
		return logTaskService.datagrid(logTask);
	}

}
