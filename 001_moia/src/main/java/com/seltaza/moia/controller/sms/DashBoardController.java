/*
 * Backs the monitoring dashboard: each @ResponseBody mapping forwards its request parameters to
 * DashBoardServiceImpl for statistics, chart data and stored settings, or to ZookeeperServiceImpl
 * for monitor and order data, and returns the result as JSON; the plain mappings return view
 * names. No state is kept between calls beyond the two injected services. Failures are handled two
 * ways: endpoints returning raw lists or maps print the stack trace and return null, while those
 * returning Json wrap the exception message in Json.newError.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.DailyReport;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.CountMonitor;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.OverViewParam;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.DashBoardServiceImpl;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dashBoardController")
public class DashBoardController {

	/**
	 * Two services split the work: dashBoardService for statistics, XML and settings, zkService
	 * for the monitor and order data.
	 */
	@Autowired
	private DashBoardServiceImpl dashBoardService;
	@Autowired
	private ZookeeperServiceImpl zkService;

	/**
	 * 查询当日系统异常日志
	 * 
	 * @return
	 */
	@RequestMapping("/findTodaySysErrLog")
	@ResponseBody
	public List<?> findTodaySysErrLog() {
		// Has no try block, so any exception from the service propagates to Spring instead of
		// returning null like most endpoints below.
		return dashBoardService.findTodaySysErrLog();
	}

	
	/**
	 * 系统日历 展示某天 各个自然日的 计划与作业数量的对比情况
	 * 
	 * @return
	 */
	@RequestMapping("/generPlanJobCountXml")
	@ResponseBody
	public String generPlanJobCountXml() {
		// The service's XML string is sent back as the response body unchanged, with no exception
		// handling.
		return dashBoardService.generPlanJobCountXml();
	}

	/**
	 * 生成节点与左侧节点树的图例的XML
	 * 
	 * @return
	 */
	@RequestMapping("/generNodeCountXml")
	@ResponseBody
	public String generNodeCountXml() {
		// Like the XML endpoint above, any exception propagates.
		return dashBoardService.generNodeCountXml();
	}

	/**
	 * view,业务监控数据。调度方式
	 * 
	 * @param envName
	 * @param objType
	 * @param dispathType
	 * @return
	 */
	@RequestMapping("getCountMonitorData")
	@ResponseBody
	public List<CountMonitor> getCountMonitorData(String envName, String objType, String dispathType) {

		try {
			// On failure the client gets a null body instead of an error object.
			return zkService.searchCountMonitorData(envName, dispathType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 当前登录用户负责的 计划与作业调度情况
	 * 
	 * @param objType
	 * @return
	 */
	@RequestMapping("getDashBorderPlanJobData")
	@ResponseBody
	public Map<String, Integer> getDashBorderPlanJobData(String objType) {

		try {
			// Counts are scoped to the logged-in user from ResourceUtil; objType "plan" selects
			// plan counts and any other value job counts, while a null objType throws and yields
			// null.
			String userId = ResourceUtil.getCurrentUserId();
			if (objType.equals("plan")) {
				return dashBoardService.generPlanCount(userId);
			} else {
				return dashBoardService.generJobCount(userId);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 显示中心节点类别统计数据
	 * 
	 * @return
	 */
	@RequestMapping("getDashBorderAllNodeData")
	@ResponseBody
	public List<Map<String, String>> getDashBorderAllNodeData() {

		try {
			// Takes no filter; the per-node endpoints below take a pnodeName and pass it to the
			// service.
			return dashBoardService.getDashBorderAllNodeData();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 节点调度情况图表 查询所有节点的情况 当天
	 * 
	 * @param pnodeName
	 * @return
	 */
	@RequestMapping("getDashBorderNodeData")
	@ResponseBody
	public List<Map<String, String>> getDashBorderNodeData(String pnodeName) {

		try {
			return dashBoardService.getDashBorderNodeData(pnodeName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 节点调度情况图表 查询所有节点的情况 当前最新节点消息
	 * 
	 * @param pnodeName
	 * @return
	 */
	@RequestMapping("getDashBorderNodeCurrentData")
	@ResponseBody
	public List<Map<String, Integer>> getDashBorderNodeCurrentData(String pnodeName) {

		try {
			return dashBoardService.getDashBorderNodeCurrentData(pnodeName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 节点监控数据 from ZK
	 * 
	 * @param envName
	 * @param nodeName
	 * @return
	 */
	@RequestMapping("getNodeMonitorData")
	@ResponseBody
	public Object getNodeMonitorData(String envName, String nodeName) {

		try {

			// envName and nodeName pass straight to zkService; the return type is Object so the
			// service result is sent as is.
			return zkService.searchNodeMonitorData(envName, nodeName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 首页的业务监控Bean的订单数据信息
	 * 
	 * @param countOrderType
	 * @return
	 */
	@RequestMapping("getCountOrderData")
	@ResponseBody
	public Json getCountOrderData(int countOrderType ) {
		
		try {
			// countOrderType is passed as is; the result is wrapped in a success Json with no
			// message, and a failure returns only the exception message.
			return Json.newSuccess(zkService.searchCountOrderData(countOrderType));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError(e.getMessage());
		}

	}

	/**
	 * 查询系统节点调度情况
	 * 
	 * @param date
	 * @return
	 */
	@RequestMapping("getSysNodeData")
	@ResponseBody
	public Json getSysNodeData(String date) {
		try {
			// date is passed to the service unchanged; on failure the message names the query and
			// appends the exception text.
			return Json.newSuccess("查询系统节点调度情况成功", dashBoardService.searchSysNodeData(date));
		} catch (Exception e) {

			e.printStackTrace();
			return Json.newError("查询系统节点调度情况失败：" + e.getMessage());
		}
	}

	/**
	 * 作业调度详情 按时间分布 图表
	 * 
	 * @param date
	 * @return
	 */
	@RequestMapping("getTimeJobData")
	@ResponseBody
	public Json getTimeJobData(String date) {
		try {
			return Json.newSuccess("查询系统时间分布调度情况成功", dashBoardService.searchTimeJobData(date));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询系统时间分布调度情况失败：" + e.getMessage());
		}
	}

	/**
	 * 运行节点资源使用情况
	 */
	@RequestMapping("getRunNodeSourceData")
	@ResponseBody
	public Json getRunNodeSourceData(String date) {
		try {
			return Json.newSuccess("查询成功", dashBoardService.searchPnodeSourceData(date));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询失败：" + e.getMessage());
		}
	}

	/**
	 * 节点的作业的运行数量
	 */
	@RequestMapping("getNodeJobRunData2")
	@ResponseBody
	public Json getNodeJobRunData2(String date) {
		try {
			// Mapped as getNodeJobRunData2 and backed by searchNodeJobRunData, distinct from
			// getNodeJobRunData below, which calls getNodeJobRunData on the service.
			return Json.newSuccess("查询成功", dashBoardService.searchNodeJobRunData(date));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询失败：" + e.getMessage());
		}
	}

	/**
	 * 查询计划运行情况
	 */
	@RequestMapping("getPlanRunData")
	@ResponseBody
	public Json getPlanRunData(String date) {
		try {
			return Json.newSuccess("查询计划运行情况成功", dashBoardService.searchPlanRunData(date));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询计划运行情况失败：" + e.getMessage());
		}
	}

	
	/**
	 * 获取日报配置信息
	 */
	@RequestMapping("getDailyReportCfg")
	@ResponseBody
	public Json getDailyReportCfg() {
		try {
			// Takes no parameters; the stored daily-report settings come back inside a success
			// Json.
			return Json.newSuccess("查询日报配置信息成功", dashBoardService.searchDailyReport());
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询日报配置信息失败：" + e.getMessage());
		}
	}

	/**
	 * 保存日报配置信息
	 */
	@RequestMapping("setDailyReportCfg")
	@ResponseBody
	public Json setDailyReportCfg(DailyReport dr, String ids) {
		try {
			// A missing DailyReport is thrown as BiException so it reaches the catch and its
			// message is returned in an error Json.
			if (dr == null) {
				throw BiException.instance("配置信息不能为空");
			}
			List<String> userIds = new ArrayList<>();
			// ids is a comma list of user ids, so "u1,u2" becomes [u1, u2]; when
			// Validate.isNotEmpty rejects it the service gets the empty ArrayList, otherwise a
			// fixed-size Arrays.asList view.
			if (Validate.isNotEmpty(ids)) {
				userIds = Arrays.asList(ids.split(","));
			}
			dashBoardService.modifyDailyReport(dr, userIds);
			return Json.newSuccess("保存日报配置信息成功");
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存日报配置信息失败：" + e.getMessage());
		}
	}

	/**
	 * 获取运行节点状态数据
	 * 
	 * @param chosedate
	 * @return
	 */
	@RequestMapping("getRunNodeStateData")
	@ResponseBody
	public List<Map<String, String>> getRunNodeStateData(String chosedate) {
		try {
			return dashBoardService.getRunNodeStateData(chosedate);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取作业运行情况 生成报表显示
	 * 
	 * @param date
	 * @return
	 */
	@RequestMapping("getNodeJobRunData")
	@ResponseBody
	public Json getNodeJobRunData(String date) {
		try {
			return Json.newSuccess("查询成功", dashBoardService.getNodeJobRunData(date));
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("查询失败：" + e.getMessage());
		}
	}

	/**
	 * 获取当前计划的执行日期
	 * 
	 * @return
	 */
	@RequestMapping("getPlanDate")
	@ResponseBody
	public Json getPlanDate() {
		try {
			// Unlike the other Json endpoints, a failure here returns null rather than an error
			// Json.
			return Json.newSuccess("查询成功", dashBoardService.getPlanDate());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 系统监控配置
	 * 
	 * @return
	 */
	@RequestMapping("/sysViewSet")
	public String sysViewSet() {
		return "sms/monitor/sysViewSet";
	}

	/**
	 * 跳转无统计数据页面
	 * 
	 * @return
	 */
	@RequestMapping("/noStatistics")
	public String noStatistics() {
		return "sms/monitor/noStatistics";
	}

	/**
	 * 获取 主节点磁盘的盘符
	 * 
	 * @return
	 */
	@RequestMapping("getPnodeDiskDbs")
	@ResponseBody
	public Map<String, String> getPnodeDiskDbs() {
		try {

			return dashBoardService.getPnodeDiskDbs();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 查询系统业务监控配置默认参数
	 * 
	 */
	@RequestMapping("/getSets")
	@ResponseBody
	public OverViewParam getParam() {
		// No try block, so exceptions from searchParam propagate.
		return dashBoardService.searchParam();
	}

	/**
	 * 获取系统业务监控参数 并且保存
	 * 
	 * @param params
	 * @return
	 */
	@RequestMapping("/overViewParam")
	@ResponseBody
	public Json sysViewParam(OverViewParam params) {
		try {
			// countType is the required field: when empty the settings are not saved and an error
			// Json with a reason is returned.
			if (Validate.isNotEmpty(params.getCountType())) {
				dashBoardService.updateOverViewSet(params);
				return Json.newSuccess("保存成功");
			} else {
				return Json.newError("保存失败", "参数值不能为空");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Json.newError("保存失败");
		}
	}

	/**
	 * Opens the plan-count settings view for the dashboard.
	 */
	@RequestMapping(value = "/countPlanSet")
	public String countPlanSet() {
		return "sms/monitor/dashboardset/countPlanSet";
	}

	/**
	 * 获取作业错误信息
	 * 
	 * @return
	 */
	@RequestMapping("getJobErrMessge")
	@ResponseBody
	public Map<String, String> getJobErrMessge() {
		try {

			return dashBoardService.getJobErrMessge();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取异常信息
	 * 
	 * @return
	 */
	@RequestMapping("getExceptions")
	@ResponseBody
	public DataGrid getExceptions() {

		// Starts with an empty DataGrid so a service failure returns an empty grid rather than
		// null.
		DataGrid dg = new DataGrid();

		try {
			dg = dashBoardService.getExceptions();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dg;
	}
}
