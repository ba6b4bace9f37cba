/*
 * Spring MVC controller for the counted-plan settings on the monitoring dashboard: it lists
 * counted plans with filters and paging, returns the add-page view, saves chosen plans for an
 * organization and batch, and deletes selected rows. Candidate plans are queried by one service
 * method, with type "1" for daily counting and "2" for random counting. All data access goes
 * through the injected CountPlanService.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.CountPlanServiceImpl;
import com.seltaza.moia.validate.Validate;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/CountPlanController")
public class countPlanController {
	@Resource
	private CountPlanServiceImpl CountPlanService;
	
		@RequestMapping("/datagrid")
		@ResponseBody
		//参数需要先定义，作为查询的条件
		public DataGrid datagrid(String planName,String planDesc,String planType,String orgCode,String batchNum,int rows,int page) {

			// Filters and paging are passed straight to the service; rows and page are bound as
			// ints, so a missing or non-numeric value fails during binding before the service is
			// called.
			return CountPlanService.getCountPlans(planName, planDesc, planType,orgCode,batchNum,rows,page);
		}
		
		@RequestMapping("/countplanadd")
		public String countplanadd() {
			return "sms/monitor/dashboardset/countplanAdd";
		}
		
		@RequestMapping("/addcountplan")
		@ResponseBody
		public Json addcountplan(String planids,String orgCode,String batchNum) {
			try {
				// planids is passed unsplit, so any splitting of the selected plan list happens in
				// the service.
				CountPlanService.appendOrModifyCountirrPlan(planids, orgCode, batchNum);
				return Json.newSuccess("保存成功！");
			}catch (Exception e) {
				e.printStackTrace();
				return Json.newError("保存失败:"+ e.getMessage());
			}
		}
		
		/**
		 * 查询日统计待选任务
		 * @param planName
		 * @param planDesc
		 * @param rows
		 * @param page
		 * @return
		 */
		@RequestMapping("/getplans")
		@ResponseBody
		//参数需要先定义，作为查询的条件
		public DataGrid getplans(String planName, String planDesc, int rows, int page) {

			// Type "1" restricts the candidates to plans for daily counting.
			return CountPlanService.getPlans(planName, planDesc, "1", rows, page);
		}
		
		/**
		 * 查询随机统计待选任务
		 * @param planName
		 * @param planDesc
		 * @param rows
		 * @param page
		 * @return
		 */
		@RequestMapping("/getirrplans")
		@ResponseBody
		//参数需要先定义，作为查询的条件
		public DataGrid getirrplans(String planName, String planDesc, int rows, int page) {

			// Type "2" restricts the candidates to plans for random counting.
			return CountPlanService.getPlans(planName, planDesc, "2", rows, page);
		}
		
		/**
 		 * 删除
 		 */
 		@RequestMapping("/delCountPlans")
 		@ResponseBody
 		public Json delCountPlans(String planids,String orgcodes,String batchnums)throws Exception{
 			try {
 				if(Validate.isEmpty(planids)) {
 					return Json.newError("未选中计划");
 				}
 				// The three lists are parallel: entry i of each forms one key, so "p1,p2", "A,B"
 				// and "1,2" remove (p1,A,1) and then (p2,B,2); orgcodes and batchnums need at
 				// least as many entries as planids.
 				String[] planIds = planids.split(",");
 				String[] orgCode = orgcodes.split(",");
 				String[] batchNum = batchnums.split(",");
 				for(int i=0;i<planIds.length;i++)
 				{
 					// Each row is removed by its own call, so a failure partway leaves the earlier
 					// rows deleted.
 					CountPlanService.removeRow(planIds[i], orgCode[i], batchNum[i]);
 				}
 				
 				return Json.newSuccess("删除成功！");
 			}catch (Exception e) {
 				e.printStackTrace();
 				return Json.newError("删除错误:"+e.getMessage());
 			}
 		}
}
