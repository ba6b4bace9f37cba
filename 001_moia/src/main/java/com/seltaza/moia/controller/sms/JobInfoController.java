/*
 * Exposes job maintenance over HTTP: paged sequence and job lists, single-job lookup, edit and
 * bulk delete, a job's parameter list with add, modify, delete and order swap, job lifecycle
 * status, and bulk status change. Most handlers forward to JobInfoServiceImpl. Two handlers only
 * return view names. The parameter-entry page instead loads a function record through
 * FuncInfoServiceImpl and puts it on the request as funcInfo. Write handlers catch any exception
 * and return a Json error carrying its message, so the browser still gets a JSON reply; read
 * handlers let exceptions propagate.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.PhjInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.FuncInfoServiceImpl;
import com.seltaza.moia.service.impl.sms.JobInfoServiceImpl;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 作业信息controller
 */
@Controller
@RequestMapping("/jobinfoController")
public class JobInfoController {

	@Autowired
	private JobInfoServiceImpl jobService;
	
	@Autowired
	private FuncInfoServiceImpl funService;

	/**
	 * 获取顺序信息列表
	 * @param seqInfo
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(SeqInfo seqInfo,String rows ,String page) {
		// Filters on a SeqInfo, unlike the two job grids below; rows and page are forwarded as raw
		// strings for the service to parse.
		return jobService.datagrid(seqInfo,rows,page);
	}

	/**
	 * 获取作业列表
	 * @param jobInfo
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/datagrid2")
	@ResponseBody
	public DataGrid datagrid2(JobInfo jobInfo,String rows ,String page) {
		return jobService.datagrid2(jobInfo,rows,page);
	}
	
	/**
	 * 获取作业信息列表
	 * @param jobInfo
	 * @param rows
	 * @param page
	 * @return
	 */
	@RequestMapping("/getJobDatagrid")
	@ResponseBody
	public DataGrid getJobDatagrid(JobInfo jobInfo,String rows ,String page) {
		// Same JobInfo filter and paging arguments as datagrid2, but served by the service's
		// queryJobByPager instead.
		return jobService.queryJobByPager(jobInfo,rows,page);
	}
	
	/**
	 * 根据ID获取作业信息
	 * @param jobId
	 * @return
	 */
	@RequestMapping("/getJobInfo")
	@ResponseBody
	public JobInfo getJobInfo(String jobId) {
		return jobService.queryJobInfo(jobId);
	}
	
	/**
	 * 编辑作业
	 * @param jobInfo
	 * @return
	 */
	@RequestMapping("/edit")
	@ResponseBody
	public Json edit(JobInfo jobInfo){
		try {
			// The domain type is derived here, not taken from the form: an empty init domain gives
			// "1" and any other value gives "0", so a client-sent initDmType is always
			// overwritten.
			if(Validate.isEmpty(jobInfo.getInitDomain())) {
				jobInfo.setInitDmType("1");	
			}else {
				jobInfo.setInitDmType("0");	
			}
			return Json.newSuccess("更新成功",jobService.modifyJobInfo(jobInfo));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	
	/**
	 * 作业删除
	 * @param ids
	 * @return
	 */
	@RequestMapping("/remove")
	@ResponseBody
	public Json remove(String ids) {
		try {
			if(Validate.isEmpty(ids)) {
				return Json.newError("作业ID不能为空!");
			}
			// Ids are comma-separated, e.g. "J1,J2" gives ["J1","J2"]; String.split drops trailing
			// empties, so "J1," yields one id, but "J1,,J2" keeps an empty middle element.
			String[] jobIds=ids.split(",");
			jobService.removeByNodeIds(jobIds);
			return Json.newSuccess("删除成功!");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	/**
	 * 自定义页面按钮 作业详情 具体流程详情页面 单独页面
	 * @return
	 */
	@RequestMapping("/jobpara")
	public String jobParaPage() {
		return "sms/job/jobParaList";
	}
	
	
	/**
	 * 作业详情-作业下所有参数列表
	 * @param jobId
	 * @return
	 */
	@RequestMapping("/jobparadatagrid")
	@ResponseBody
	public DataGrid getJobPara(String jobId) {
		DataGrid dg=new DataGrid();
		// Only rows are filled; the grid carries the job's whole parameter list with no paging.
		dg.setRows(jobService.queryJobPara(jobId));
		return dg;
	}


	/**
	 * 作业参数添加
	 * @return
	 */
	@RequestMapping("/jobParaInfoPage")
	public String jobParaInfoPage(String funcId)
	{
		PhjInfo func=funService.queryByFuncId(funcId);
		// The view renders from the request attribute funcInfo, so it must be set before the view
		// name is returned.
		ResourceUtil.getCurrentRequest().setAttribute("funcInfo", func);
		return "sms/job/jobParaInfo" ;
	}

	/**
	 * 添加作业参数信息
	 * @param jobPara
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/addJobPara")
	@ResponseBody
	public Json addJobPara(JobParam jobPara) throws Exception {
		try {
			return Json.newSuccess("添加成功!",jobService.appendJobPara(jobPara));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}

	/**
	 * 修改作业参数
	 * @param jobPara
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/setJobPara")
	@ResponseBody
	public Json setJobPara(JobParam jobPara) throws Exception {
		try {
			return Json.newSuccess("修改成功!",jobService.modifyJobPara(jobPara));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	
	/**
	 * 删除作业参数
	 * 
	 * @param jobId
	 * @param paraids
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/delJobPara")
	@ResponseBody
	public Json delJobPara(String jobId, String paraids) throws Exception {
		try {
			if(Validate.isEmpty(paraids))
			{
				return Json.newError("作业参数ID不能为空!"); 
			}
			String[] ids=paraids.split(",");
			// jobId is passed along with the split ids, e.g. paraids "P1,P2" asks the service to
			// remove two parameters of that job.
			jobService.removeJobPara(jobId, ids);
			return Json.newSuccess("删除成功!");
		}catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
	
    
    /**
     * 参数顺序交换
     * @param curId
     * @param excId
     * @return
     */
    @RequestMapping("/exchangeParaOrder")
    @ResponseBody
    public Json exchangeParaOrder(String curId, String excId) {
    	try {
			// Neither id is checked for emptiness here, unlike delJobPara.
			jobService.modifyParaOrderExchange(curId, excId);
			return Json.newSuccess("操作成功!");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
    }
	
	/**
	 *  通过入口作业ID,作业流运行ID 获取该运行作业流下的所有作业状态
	 * @param nodeId
	 * @param instNum
	 * @param jobId
	 * @param taskInstNum
	 * @return
	 */
	@RequestMapping("/getJobLifeCycle")
	@ResponseBody
	public Map<String, Object> getJobLifeCycle(String nodeId,String instNum,String jobId,String taskInstNum) throws Exception {
		// Not wrapped in try, so a service exception propagates to Spring instead of becoming a
		// Json error.
		return jobService.getJobLifeCycle(nodeId,instNum,jobId, taskInstNum);
	}
	
	/**
	 * 初始化编辑作业状态页面
	 * @return
	 */
	@RequestMapping("/jobStatus")
	public String jobStatusEdit() {
		return "sms/job/jobStatus";
	}
	
	/**
	 * 编辑作业状态
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/editModifyJobStatus")
	@ResponseBody
	public Json editModifyJobStatus(String jobids,String modifyType) throws Exception {
		try {
			if(Validate.isEmpty(jobids))
			{
				return Json.newError("作业参数ID不能为空!");
			}
			// Unlike remove, jobids is passed unsplit, so any parsing of the id list and of
			// modifyType happens in the service.
			jobService.modifyJobStatus(jobids,modifyType);
			return Json.newSuccess("修改成功成功!");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}
	}
	
}
