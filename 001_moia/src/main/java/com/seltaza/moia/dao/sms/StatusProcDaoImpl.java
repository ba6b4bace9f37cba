/*
 * Serves a paged, filterable grid of function-job run status. datagrid builds one native SQL body
 * that joins run status to function info, its bag and its processing node. addWhere appends the
 * filters and their named parameters to that body. The same body is reused for a count query
 * before any ORDER BY is added. The page query returns positional rows that changeModel turns into
 * maps keyed by page field names, so the select column order and the indexes in changeModel must
 * stay in step.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusProc;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.ProcPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

/**
 * 功能作业Dao实现类
 */
@Repository
public class StatusProcDaoImpl extends BaseDaoImpl<StatusProc> {

	/**
	 * The where 1=1 lets addWhere start every filter with and. The total is counted on the
	 * filtered body before any sort clause is appended.
	 */
	public DataGrid datagrid(ProcPO procPO) {
		DataGrid dg = new DataGrid();
		String select = "select fi.func_name,fi.func_type,fi.task_func,fi.func_desc,fb.bag_name,fs.inst_num,fs.run_stat,fs.run_date,fs.ret_code,pi.pnode_name,fs.start_time,fs.end_time,fs.run_time,fs.stat_msg,fs.func_id,fi.bag_id ";
		String from = " from t05_func_stat fs join t03_func_info fi on fs.func_id=fi.func_id left join t03_func_bag fb on fi.bag_id=fb.bag_id"
			       + " left join t02_pnode_info pi on fs.deal_pnode=pi.pnode_id where 1=1";
		Map<String, Object> params = new HashMap<String, Object>();
		from = addWhere(procPO, from, params);
		String totalHql = new StringBuilder("select count(*) ").append(from).toString();
		dg.setTotal(countSql(totalHql, params));
		// Page sort names are mapped through a fixed list of columns, and anything else becomes
		// blank, so only listed column names reach the SQL text. This rewrites the sort value on
		// the caller's procPO.
		if (StringUtils.isNotBlank(procPO.getSort()) && StringUtils.isNotBlank(procPO.getOrder())) {
			if (procPO.getSort().equals("funcName")) {
				procPO.setSort("fi.func_name");
			} else if (procPO.getSort().equals("funcType")) {
				procPO.setSort("fi.func_type");
			} else if (procPO.getSort().equals("taskFunc")) {
				procPO.setSort("fi.task_func");
			} else if (procPO.getSort().equals("runDate")) {
				procPO.setSort("fs.run_date");
			} else if (procPO.getSort().equals("bagName")) {
				procPO.setSort("fb.bag_name");
			} else if (procPO.getSort().equals("runStat")) {
				procPO.setSort("fs.run_stat");
			} else if (procPO.getSort().equals("pnodeName")) {
				procPO.setSort("pi.pnode_name");
			} else if (procPO.getSort().equals("startTime")) {
				procPO.setSort("fs.start_time");
			} else if (procPO.getSort().equals("endTime")) {
				procPO.setSort("fs.end_time");
			} else if (procPO.getSort().equals("runTime")) {
				procPO.setSort("fs.run_time");
			} else {
				procPO.setSort("");
			}
			// 排序方向只允许 asc/desc
			String order = "desc".equalsIgnoreCase(procPO.getOrder().trim()) ? "desc" : "asc";
			if (StringUtils.isNotBlank(procPO.getSort()))
				from = new StringBuilder(from).append(" order by ").append(procPO.getSort()).append(" ").append(order).toString();
		}
		// Falls back to ordering by function name when the sort is blank, including a name the
		// mapping cleared, e.g. sort "statMsg" gives order by fi.func_name.
		if (!StringUtils.isNotBlank(procPO.getSort())) {
			from = new StringBuilder(from).append(" order by fi.func_name ").toString();
		}
		// getPage and getRows are passed to findsql for paging.
		List<StatusProc> l = findsql(new StringBuilder(select).append(from).toString(), params, procPO.getPage(), procPO.getRows());
		List<?> nl = changeModel(l);
		dg.setRows(nl);
		return dg;
	}

	/**
	 * Each Object[] row becomes a map, where indexes 0 to 15 follow the select list in datagrid. A
	 * null or empty input gives an empty list, never null.
	 */
	private List<Map<?, ?>> changeModel(List<?> l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("funcName", objects[0]);
				map.put("funcType", objects[1]);
				map.put("taskFunc", objects[2]);
				map.put("funcDesc", objects[3]);
				map.put("bagName", objects[4]);
				map.put("instNum", objects[5]);
				map.put("runStat",objects[6]);
				map.put("runDate", objects[7]);
				map.put("retCode", objects[8]);
				map.put("pnodeName", objects[9]);
				map.put("startTime", objects[10]);
				map.put("endTime", objects[11]);
				map.put("runTime", objects[12]);
				map.put("statMsg", objects[13]);
				map.put("funcId", objects[14]);
				map.put("bagId", objects[15]);
				relist.add(map);
			}
			return relist;
		}
		return relist;
	}

	/**
	 * 功能作业组装sql片断
	 */
	private String addWhere(ProcPO procpo, String hql, Map<String, Object> params) {
		// Each non-blank filter appends one condition and puts its named parameter into the same
		// map, so the text and parameters match for both the count and the page query. Function
		// and bag names match case-insensitively as substrings: "abc" becomes %ABC% against the
		// upper-cased column.
		if (StringUtils.isNotBlank(procpo.getFuncName())) {
			hql = new StringBuilder(hql).append(" and upper(fi.func_Name) like :funcName").toString();
			params.put("funcName", new StringBuilder("%").append(procpo.getFuncName().toUpperCase()).append("%").toString());
		}
		if (StringUtils.isNotBlank(procpo.getBagName())) {
			hql = new StringBuilder(hql).append(" and upper(fb.bag_Name) like :bagName").toString();
			params.put("bagName", new StringBuilder("%").append(procpo.getBagName().toUpperCase()).append("%").toString());
		}
		// Run date is an exact match after DateHelper converts the page date.
		if (StringUtils.isNotBlank(procpo.getRunDate())) {
			hql = new StringBuilder(hql).append(" and fs.run_date=:runDate").toString();
			params.put("runDate", DateHelper.transWebDateToDBStr(procpo.getRunDate()));
		}
		// Run state and processing node are substring matches without upper-casing, so case
		// matters.
		if (StringUtils.isNotBlank(procpo.getRunStat())) {
			hql = new StringBuilder(hql).append(" and fs.run_stat like :runStat").toString();
			params.put("runStat", new StringBuilder("%").append(procpo.getRunStat()).append("%").toString());
		}
		if (StringUtils.isNotBlank(procpo.getDealPnode())) {
			hql = new StringBuilder(hql).append(" and fs.deal_pnode like :dealPnode").toString();
			params.put("dealPnode", new StringBuilder("%").append(procpo.getDealPnode()).append("%").toString());
		}
		return hql;
	}
}
