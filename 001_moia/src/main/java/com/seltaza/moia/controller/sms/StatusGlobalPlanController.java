/*
 * Serves the plan monitoring screen by reading per-environment plan data from the ZooKeeper
 * service and filtering, sorting and paging it in memory. For datagrid, control runs from the
 * cached map, to the environment merge, to the filters, then a date sort, a field sort and a page
 * slice. globalPlanEnv supplies the environment options, and its empty "global" value makes
 * datagrid merge every environment. getMonitorStates builds the state options from an enum.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.model.em.EmEnv;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.service.impl.ZookeeperServiceImpl;
import com.seltaza.moia.service.impl.sms.EnvServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @父类 无
 * @接口 无
 * @describe 调度控制
 */
@Controller
@RequestMapping("/statusGlobalPlanController")
public class StatusGlobalPlanController {

	@Autowired
	private ZookeeperServiceImpl zkService;
	@Autowired
	private EnvServiceImpl envService;

	/**
	 * 查询计划列表
	 * 
	 * @param page
	 * @param rows
	 * @param session
	 */
	@RequestMapping("/datagrid")
	@ResponseBody
	public DataGrid datagrid(final String globalPlanEnv, final String planName, final String planType, String planDate, final String stateStr, final String dateOrder, String rows, String page, HttpSession session, final String sort, final String order) {
		DataGrid dg = new DataGrid();

		// The map is keyed by environment name, and each value is a list of plan maps with keys
		// such as planName, planType, planDate and planStat.
		Map<String, List<Map>> allEnvMap = zkService.searchPlanMonitorData();
		if (allEnvMap == null) {
			System.out.println("计划节点缓存为空,无查询结果!");
			return dg;
		}

		List<EmEnv> envs = envService.findAllEnv();
		List<Map> planList = new ArrayList<Map>();
		// 获取对应环境下的计划数据
		if (globalPlanEnv == null || "".equals(globalPlanEnv)) {
			// 查询全局计划列表
			for (EmEnv env : envs) {
				// Environments with no cache entry or an empty list are skipped, so only the
				// environments found in both sources are merged.
				if (allEnvMap.get(env.getEnvName()) == null) {
					continue;
				}
				List<Map> envList = allEnvMap.get(env.getEnvName());
				if (envList.size() == 0) {
					continue;
				}
				planList.addAll(envList);
			}
		} else {
			// With an explicit environment and no entry for it in the cache, envList is null and
			// nothing is added.
			List<Map> envList = allEnvMap.get(globalPlanEnv);
			if (envList != null) {
				planList.addAll(envList);
			}
		}



		// 设置严格查询条件
		List list = new ArrayList();
		// When every filter is empty, the merged list is used as it is; a state of "0" counts as
		// no state filter.
		if ((planName == null || "".equals(planName)) && (planType == null || "".equals(planType))
		        && (planDate == null || "".equals(planDate))
		        && (stateStr == null || "".equals(stateStr) || "0".equals(stateStr))) {
			if (list.size() == 0) {
				list = planList;
			}
		} else {
			// 当公共查询条件出现非空时，进行严格查询
			for (Map planMap : planList) {
				// The name filter is a substring match, while the type, date and state filters
				// need the values to be equal.
				if ((planName == null || "".equals(planName))
				        || planMap.get("planName").toString().indexOf(planName) != -1) {
					if ((planType == null || "".equals(planType)) || planMap.get("planType").equals(planType)) {
						if (planDate != null && !"".equals(planDate)) {
							// The date from the request has its dashes removed so that it can
							// match the stored planDate, which has no dashes and is parsed as an
							// integer below.
							planDate = planDate.replace("-", "");
							if (!planMap.get("planDate").equals(planDate)) {
								continue;
							}
						}
						// As above, a state of "0" means all states, so no plan is excluded on
						// state.
						if (!(stateStr == null || "".equals(stateStr) || "0".equals(stateStr))) {
							if (!planMap.get("planStat").equals(stateStr)) {
								continue;
							}
						}
						list.add(planMap);
					}
				}
			}
		}

		// 数据排序
		// 按照日期排序
		if (dateOrder != null && !"".equals(dateOrder)) {
			Collections.sort(list, new Comparator<Map>() {
				@Override
				public int compare(Map map1, Map map2) {
					int date1 = Integer.parseInt(map1.get("planDate").toString());
					int date2 = Integer.parseInt(map2.get("planDate").toString());
					// 如果是降序
					if (dateOrder.equals("1")) {
						if (date1 > date2) {
							return -1;
						} else if (date1 < date2) {
							return 1;
						} else {
							return 0;
						}
					}
					// 如果是升序
					else {
						if (date1 > date2) {
							return 1;
						} else if (date1 < date2) {
							return -1;
						} else {
							return 0;
						}
					}
				}
			});
		}

		// 按照指定字段排序
		if (sort != null && !"".equals(sort) && order != null && !"".equals(order)) {
			// Collections.sort is stable, so plans with equal values in the sort field keep the
			// date order set above.
			Collections.sort(list, new Comparator<Map>() {
				@Override
				public int compare(Map map1, Map map2) {
					int result = 0;
					// 获取排序字段的两个值
					String s1 = map1.get(sort).toString();
					String s2 = map2.get(sort).toString();
					result = s1.compareTo(s2);
					// Any order other than "asc" reverses the comparison.
					if ("asc".equals(order)) {
						return result;
					} else {
						return -result;
					}
				}
			});
		}
		
		// 对数据列表进行分页
		List resultList = new ArrayList();
		// Pages start at 1. For example, rows=10 and page=3 give indexes 20 to 30; with 25 plans,
		// endIndex is clipped to 25 and items 20 to 24 are returned.
		int startIndex = Integer.parseInt(rows) * (Integer.parseInt(page) - 1);
		int endIndex = startIndex + Integer.parseInt(rows);
		if (endIndex > list.size()) {
			endIndex = list.size();
		}
		for (int i = startIndex; i < endIndex; i++) {
			resultList.add(list.get(i));
		}
		
		// The total is the count after filtering, not the page size, so the grid can work out the
		// number of pages.
		dg.setTotal((long) list.size());
		dg.setRows(resultList);

		return dg;
	}

	/**
	 * 获取对应机构的环境数据
	 * 
	 * @param session
	 */
	@RequestMapping("/globalPlanEnv")
	@ResponseBody
	public List globalPlanEnv(HttpSession session) {
		List<EmEnv> envs = envService.findAllEnv();
		List list = new ArrayList();
		// This default option's empty value is what datagrid reads as "merge all environments".
		Map defaultMap = new HashMap();
		defaultMap.put("text", "全局");
		defaultMap.put("value", "");
		list.add(defaultMap);
		
		for (EmEnv env : envs) {
			Map map = new HashMap();
			map.put("text", env.getEnvName());
			map.put("value", env.getEnvName());
			list.add(map);
		}
		return list;
	}	
	
	/**
	 * 获取监控的状态类型，默认选中第一项
	 */
	@RequestMapping("/getMonitorStates")
	@ResponseBody
	public List<ComboxOptionBean> getMonitorStates() {
		List<ComboxOptionBean> rs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.MonitorStateNumber.class);
		// The first enum option is marked as the default selection for the combo box.
		rs.get(0).setSelected(true);
		return rs;
	}	

}
