/*
 * Serves the screens that mark plans as not counted: it lists marked plans, lists candidate plans,
 * marks selected plans and unmarks them. Every call is passed on to NotCountPlanServiceImpl. The
 * controller only fixes the plan kind for the two candidate lists and splits the comma-separated
 * keys when removing.
 */
package com.seltaza.moia.controller;

import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.NotCountPlanServiceImpl;
import com.seltaza.moia.validate.Validate;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/NotCountPlanController")
public class NotCountPlanController {
	
	@Resource
	private NotCountPlanServiceImpl NotCountPlanService;
	
	/**
	 * 获取无需统计的计划列表
	 * @return DataGrid
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid getNotCountPlans(String planName,String planDesc,String planType,String orgCode,String batchNum, int rows, int page) {
		// rows and page are primitive ints, so a request missing either one fails during parameter
		// binding before the service is called.
		return NotCountPlanService.getNotCountPlans(planName,planDesc,planType,orgCode,batchNum,rows,page);
	}
	
	/**
	 * 将计划设为无需统计（增或改）
	 * @return Json
	 */
	@RequestMapping("/addnotcountplan")
	@ResponseBody
	public Json addnotcountplan(String planids,String orgCode,String batchNum) {
		Json j;
		try{
			// planids is passed on as one string; the controller does not split it here.
			NotCountPlanService.appendOrModifyNotCountPlan(planids,orgCode,batchNum);
			j = Json.newSuccess("保存成功！");
		}catch(Exception e){
			e.printStackTrace();
			j = Json.newError("保存失败:"+e.getMessage());
		}
		return j;
		
	}
	
	/**
	 * 说明：获取计划列表
	 * 包括视图的 计划列表 , 无需统计的计划列表
	 * @param planName
	 * @param planDesc
	 * @param planType
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/getplans")
	@ResponseBody
	public DataGrid getplans(String planName,String planDesc,String planType, int rows, int page) {
		// The planType parameter is ignored. This list always asks the service for kind "1", while
		// getirrplans asks for kind "2".
		return NotCountPlanService.getPlans(planName,planDesc,"1", rows, page);
	}
	
	/**
	 * 说明：获取计划列表
	 * 包括视图的 计划列表 , 需统计的计划列表
	 * @param planName
	 * @param planDesc
	 * @param planType
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/getirrplans")
	@ResponseBody
	public DataGrid getirrplans(String planName,String planDesc,String planType, int rows, int page) {
		return NotCountPlanService.getPlans(planName,planDesc,"2", rows, page);
	}
	
	
	/**
	 * 说明：删除无需统计计划的信息，将数据从NotCountPlan中删除
	 * @param planids,orgcodes,batchnums
	 * @return
	 */
	@RequestMapping("/delNotCountPlans")
	@ResponseBody
	public Json delNotCountPlans(String planids,String orgcodes,String batchnums) throws Exception {
		Json json;
    	try {
    		// An empty planids returns an error before anything is split. orgcodes and batchnums
    		// are not checked first.
    		if(Validate.isEmpty(planids)){
    			return Json.newError("未选中计划");
    		}
    		// The three lists are matched by position: planids "A,B", orgcodes "01,02" and
    		// batchnums "5,6" remove (A,01,5) and then (B,02,6). If orgcodes or batchnums is
    		// shorter, indexing throws after the earlier rows are already removed, and the caught
    		// exception comes back as the delete error message.
    		String[] planIds = planids.split(",");
    		String[] orgCode = orgcodes.split(",");
    		String[] batchNum = batchnums.split(",");
    		for(int i=0;i<planIds.length;i++)
    			NotCountPlanService.removeRow(planIds[i],orgCode[i],batchNum[i]);
    		json = Json.newSuccess("删除成功！");
    	} catch (Exception e) {
    		e.printStackTrace();
    		json = Json.newError(new StringBuilder().append("删除错误:").append(e.getMessage()).toString());
    	}
    	return json;

	}
}
