/*
 * Returns a count for plans, tasks or jobs through one JSON endpoint, choosing PlanServiceImpl,
 * TaskServiceImpl or JobInfoServiceImpl by the type parameter and passing countNum through
 * unchanged; results and failures both come back wrapped in Json.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.JobInfoServiceImpl;
import com.seltaza.moia.service.impl.sms.PlanServiceImpl;
import com.seltaza.moia.service.impl.sms.TaskServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 计划、任务、作业数量
 */
@Controller
@RequestMapping("/cntController")
public class CntController {
	
	@Autowired
	private PlanServiceImpl planService;
	
	@Autowired
	private JobInfoServiceImpl jobinfoService;
	
	@Autowired
	private TaskServiceImpl taskService;
	
	/**
	 * 数量统计：type 为 0 统计计划，1 统计任务，其他统计作业
	 */
	@RequestMapping("/generObjectCount")
	@ResponseBody
	public Json generObjectCount(String type, int  countNum) {
		
		try{
			// Any type other than "0" or "1", such as "2", falls to the job count; a null type
			// throws inside the try and is returned as an error Json with the exception message.
			if(type.equals("0")){
				return Json.newSuccess("查询成功",planService.generPlanCount(countNum));
			}else if(type.equals("1")){
				return Json.newSuccess("查询成功",taskService.generTaskCount(countNum));
				
			}else{
				return Json.newSuccess("查询成功",jobinfoService.generJobCount(countNum));
				
			}
		}catch(Exception e){
			e.printStackTrace();
			return Json.newError("查询数据失败："+e.getMessage());
		}
	}
}
