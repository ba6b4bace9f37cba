/*
 * Reads job-status data through StatusJobDaoImpl: a paged query, per-status counts, and lookups of
 * jobs with status codes 5000 to 5006 inside a time window. cacheErrJob keeps its result in
 * instance fields, which are shared by all callers of this singleton Spring bean.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.remote.bean.appStatusJob;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statusJobService")
public class StatusJobServiceImpl {
	List<appStatusJob> jobStatsList = new ArrayList<appStatusJob>();
	Date  countErrJobEndDate;
	@Autowired
	private StatusJobDaoImpl statusJobDao;
	/**
	 * 状态监控查询
	 * 
	 * @param logJob
	 * @return
	 */
	public DataGrid datagrid(JobPO logJob) {
		return statusJobDao.datagrid(logJob);
	}

	/**
	 * 状态监控数量统计
	 * 
	 * @return
	 */
	public List<Map<String, Long>> jobStatusCnt() {
		return statusJobDao.jobStatusCnt();
	}

	/**
	 * 缓存最近30分钟内的异常作业
	 */
	public void cacheErrJob() {
		// The query runs only when countErrJobEndDate is already set. It then moves that end to
		// now and stores the jobs of the last 30 minutes (1,800,000 ms) in jobStatsList, passing
		// "0" as the user id.
		if (null != countErrJobEndDate) {
			JobPO jobPo = new JobPO();
			countErrJobEndDate = new Date();
      jobPo.setDetailStatStr("5000,5001,5002,5003,5004,5005,5006");
      Date beforeNow = new Date(countErrJobEndDate.getTime() - 30 * 60 * 1000);
      jobStatsList = statusJobDao.appGetErrJobByPeriod(jobPo, "0", beforeNow,
					countErrJobEndDate);
		}
	}

	
	/**
	 * 获取指定时间段内的异常作业
	 * 
	 * @param beginTime
	 *            查询截止时间
	 * @param timeGap
	 *            向前查询的分钟数
	 * @param userId
	 *            用户ID
	 * @return
	 * @throws ParseException 
	 */
	public Map<String, List<?>> getErrJobsMsg(Date beginTime, int timeGap, String userId) throws ParseException {
		 JobPO jobPo = new JobPO();
		 jobPo.setDetailStatStr("5000,5001,5002,5003,5004,5005,5006");
		 Date beforeNow = null;
		 // The window ends at beginTime and starts timeGap minutes earlier, so timeGap 15 gives a
		 // start 900,000 ms before beginTime.
		 beforeNow = new Date(beginTime.getTime() - timeGap*60*1000);
		 List<appStatusJob> errJobMsgs = new ArrayList<appStatusJob>();
		 errJobMsgs = statusJobDao.appGetErrJobByPeriod(jobPo, userId, beforeNow, beginTime);
		 // The job list is returned under the single key errJobMsgs.
		 Map<String, List<?>> result = new HashMap<String, List<?>>();
		 result.put("errJobMsgs", errJobMsgs);
		 return result;
	}
}
