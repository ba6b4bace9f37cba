/*
 * Pages the trigger-status records of one plan instance joined with their event info, returning
 * event name and file name pairs plus the total count in a DataGrid.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanTrigStat;
import com.seltaza.moia.pageModel.DataGrid;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlanTrigStatDaoImpl extends BaseDaoImpl<PlanTrigStat> {

	public DataGrid selectPlanTrigStatDatagrid(String planId,
			String instNum, String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();
		String hql = "from EvtGlobInfo a, PlanTrigStat b where a.evtId=b.evtId and b.planId = :planId and b.instNum = :instNum ";
		params.put("planId", planId);
		params.put("instNum", instNum);
		// page and rows must be numeric strings; Integer.valueOf throws NumberFormatException on
		// null or non-numeric text.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);

		List l = this.find("select a.evtName, b.fileName " + hql, params,
				statePage, lastPage);
		dg.setRows(changeEvtModel(l));
		// The count reuses the same from/where text and parameters, so the total matches the paged
		// rows' filter.
		dg.setTotal(this.count("select count(*) " + hql, params));
		return dg;
	}

	private List<Map<?, ?>> changeEvtModel(List l) throws SQLException {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		// A null or empty result gives an empty list; each row is [evtName, fileName] in the
		// select order.
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("evtName", objects[0]);
				map.put("fileName", objects[1]);
				relist.add(map);
			}
		} else {
			return relist;
		}
		return relist;
	}

}
