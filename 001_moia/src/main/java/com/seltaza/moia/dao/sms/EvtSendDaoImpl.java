/*
 * Reads the send targets stored for one event as a paged grid: the data query and the count query
 * both filter on the event id, rows are ordered by IP, and each result row of IP, port and message
 * is reshaped into a map.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtSnd;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EvtSendDaoImpl extends BaseDaoImpl<EvtSnd> {

	public DataGrid evtsenddatagrid(String evtId, String rows,String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql=null;
		hql = "select t.sendIp,t.sendPort,t.sendMsg from EvtSnd t";
		hql = addWhere(hql);
		// The total counts every send row of the event, the same filter addWhere gives the data
		// query, so it is the size before paging.
		String totalHql = "select count(*)" + " from  EvtSnd" + " where evtId = :evtId";
		hql += " order by t.sendIp ";
		// Integer.valueOf throws NumberFormatException on a null or non-numeric page or rows
		// string, before any query runs.
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List l = find(hql, params,statePage,lastPage);
		List nl=changeModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	
	}
	private String addWhere(String hql) {
		hql+= " where 1=1 and t.evtId = :evtId" ;	
		return hql;
	}
	/**
	 * Reads each Object[] row by position in select-list order (IP, port, message); a null or
	 * empty result yields an empty list.
	 */
	private List<Map<?,?>> changeModel(List l) {
		List<Map<?,?>> relist=new ArrayList();
		if(l!=null && l.size()>0)
		{
			for(int i=0;i<l.size();i++)
			{
				Object[] objects=(Object[])l.get(i);
				Map map=new HashMap();
				map.put("sendOrder", objects[0]);
				map.put("sendIp", objects[0]);
				map.put("sendPort", objects[1]);
				map.put("sendMsg", objects[2]);
				relist.add(map);
				
			}
			return relist;
		}
		else
		{
			return relist;
		}
		
	}
	public EvtSnd selectByKey(String evtId,String sendIp){
		Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtSnd t where t.evtId=:evtId and t.sendIp =:sendIp";
        paramMap.put("evtId", evtId);
        paramMap.put("sendIp", sendIp);
		return this.selectFirst(hql, paramMap);		
	}
	
}
