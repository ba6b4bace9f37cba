/*
 * Serves job monitoring through StatusJobServiceImpl: a job grid with normalised name filters,
 * counts of jobs overall and per state, and a list page opened with a preselected job state.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.service.impl.sms.StatusJobServiceImpl;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/statusJobController")
public class StatusJobController {
	@Autowired
	private StatusJobServiceImpl statusJobService;

	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(JobPO logJob) {
		// The plan, task, sequence and job name filters are each upper-cased and trimmed before
		// going to the service, so searches ignore surrounding spaces and case. Null filters stay
		// null.
		if(logJob.getPlanName() != null ) {
			logJob.setPlanName(logJob.getPlanName().toUpperCase().trim());
		}
		if(logJob.getTaskName() != null ) {
			logJob.setTaskName(logJob.getTaskName().toUpperCase().trim());
		}
		if(logJob.getSeqName() != null ) {
			logJob.setSeqName(logJob.getSeqName().toUpperCase().trim());
		}
		if(logJob.getJobName() != null ) {
			logJob.setJobName(logJob.getJobName().toUpperCase().trim());
		}
		
		return statusJobService.datagrid(logJob);
	}

	/**
	 * 获取作业数量和各状态的作业数量
	 */
	@RequestMapping("/jobStatusCnt")
	@ResponseBody
	public List<Map<String, Long>> jobStatusCnt() {
		return statusJobService.jobStatusCnt();
	}

	/**
	 * 进入作业数量管理列表页面
	 * 
	 * @param jobStat
	 *            作业状态值， 为空时默认查询全部
	 * @param request
	 */
	@RequestMapping("/jobStatusCount")
	public String jobStatusCount(String jobStat, final HttpServletRequest request) {
		// jobStat is passed to the list view as a request attribute. Per the documented parameter,
		// an empty value means all states.
		request.setAttribute("jobStat", jobStat);
		return "sms/monitor/statusJobList";
	}
}
