/*
 * Serves plan-log queries: a paged grid for the current user, and the plans logged in the calendar
 * day after a given start, returned as {name, start time, run time} rows under "planDetails".
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.LogPlanDaoImpl;
import com.seltaza.moia.model.control.LogPlan;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.PlanPO;
import com.seltaza.moia.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("logPlanService")
public class LogPlanServiceImpl
{

	@Autowired
	private LogPlanDaoImpl logPlanDao;

	public DataGrid datagrid(PlanPO logPlan)
	{
		return logPlanDao.datagrid(logPlan, ResourceUtil.getCurrentUserId());
	}

	public Map<String, List<?>> searchByDailyReport(Date beginTime, int timeGap)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(beginTime);
		// Adding one to the day of month makes the window one calendar day from beginTime.
		cal.add(Calendar.DAY_OF_MONTH , 1);
		List<LogPlan> logPlans = logPlanDao.selectByStart(beginTime,cal.getTime());
		List<String[]> planDetails = new ArrayList<String[]>();
		for (LogPlan log : logPlans) 
		{
			// A null run time would throw NullPointerException at toString.
			planDetails.add(new String[] {log.getPlanName() , log.getStartTime() , log.getRunTime().toString()});
		}
		Map<String, List<?>> result = new HashMap<String, List<?>>();
		result.put("planDetails", planDetails);
		return result;
	}

}
