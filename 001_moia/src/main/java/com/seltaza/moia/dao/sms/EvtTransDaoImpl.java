/*
 * Pages the EvtTrans rows of one event into a DataGrid and deletes all rows of an event.
 * evtTransDatagrid builds a projection query and adds the evtId filter through addWhere. It takes
 * the total from a separate count query that shares the same parameter map, and changeModel turns
 * each returned row array into a map.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtTrans;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EvtTransDaoImpl extends BaseDaoImpl<EvtTrans>{

	/**
	 * 事件管理列表查询 
	 * @param evtId 查询条件 事件Id
	 * @param rows 每页显示记录条数
	 * @param page 当前页
	 * @return
	 */
	public DataGrid evtTransDatagrid(String evtId ,String rows,String page) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql=null;
	  	hql  ="select t.evtId,t.envName from EvtTrans t";
	  	// The appended clause binds :evtId, the only key in params; the count query uses the same
	  	// name, so one map serves both queries.
	  	hql= addWhere(hql);
	  	final String totalHql = "select count(*) from  EvtTrans where evtId = :evtId";
		hql += " order by t.envName ";
		// page and rows are parsed with Integer.valueOf, so null or non-numeric text throws
		// NumberFormatException before any query runs.
		int statePage = Integer.valueOf((page));
		int lastPage = Integer.valueOf((rows));
		List l = find(hql, params, statePage, lastPage);
		List nl=changeModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	private String addWhere(String hql){
		hql+=" where 1=1 and t.evtId = :evtId";
		return hql;
	}
	
	  /**
	   * Each row is an Object[] in select order (evtId, envName): index 0 is stored under the key
	   * "envId" and index 1 under "envName". A null or empty input yields an empty list, never
	   * null.
	   */
	  private List<Map<?,?>> changeModel(List l){
		  	List<Map<?,?>> relist= new ArrayList<Map<?,?>>();
			if(l != null && l.size() > 0){
				for(int i=0; i<l.size(); i++){
					Object[] objects = (Object[]) l.get(i);
					Map<Object,Object> map = new HashMap<Object,Object>();
					map.put("envId", objects[0]);
					map.put("envName", objects[1]);
                  relist.add(map);
				}
				return relist;
			}else{
				return relist;
			}
		}
	  
	  /**
	   * A bulk delete of every EvtTrans row for the event.
	   */
	  public void delAllEvtTrans(String evtId){
		  Map<String,Object> params = new HashMap<String,Object>();
		  String hql="delete from EvtTrans t where t.evtId =:evtId";
		  params.put("evtId", evtId);
		  this.executeHql(hql, params);
	  }
}
