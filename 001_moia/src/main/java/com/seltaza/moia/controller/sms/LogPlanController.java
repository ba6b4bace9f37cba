/*
 * Serves the paged plan run-log grid, normalising the plan-name filter before the query.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PlanPO;
import com.seltaza.moia.service.impl.sms.LogPlanServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/logPlanController")
public class LogPlanController {

	@Autowired
	private LogPlanServiceImpl logPlanService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(PlanPO logPlan) {
		// A null name is left as is; otherwise it is upper-cased and trimmed, e.g. " plan_a "
		// becomes "PLAN_A".
		if (logPlan.getPlanName() != null) {
			logPlan.setPlanName(logPlan.getPlanName().toUpperCase().trim());
		}
		return logPlanService.datagrid(logPlan);
	}

}
