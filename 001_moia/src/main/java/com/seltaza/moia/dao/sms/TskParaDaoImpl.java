/*
 * Data access for task parameters through HQL on the inherited BaseDaoImpl helpers: a paged grid
 * of one task's parameters filtered by name, lookups by task, node or ids, duplicate-name checks
 * and a bulk delete by task. taskparadatagrid binds the name parameter and addParaWhere writes its
 * clause, so both must apply the same test.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.TskPara;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TskParaDaoImpl extends BaseDaoImpl<TskPara> {
	
	/**
	 * Returns one page of a task's parameters sorted by name plus the total count from the same
	 * where clause and parameters; page and rows go through Integer.valueOf, so non-numeric text
	 * throws NumberFormatException.
	 */
	public DataGrid taskparadatagrid(TskPara tskpara, String taskId, String rows, String page) {

		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("taskId", taskId);

		// Blank names and the literal text 'null' skip the filter; otherwise 'abc' is bound as
		// '%abc%'.
		if (tskpara.getParamName() != null
				&& !tskpara.getParamName().trim().equals("")
						& !tskpara.getParamName().trim().equals("null"))
			params.put("paramname", "%" + tskpara.getParamName() + "%");
		DataGrid dg = new DataGrid();
		String hql = "from TskPara t ";
		hql = addParaWhere(tskpara, hql, taskId);
		// Built before the order by is appended, so the count query carries no ordering.
		String totalHql = "select count(*) " + hql;

		hql = hql + " order by t.paramName ";

		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);

		List<TskPara> l = find(hql, params, statePage, lastPage);

		dg.setTotal(count(totalHql,params));
		
		dg.setRows(l);
		
		return dg;
	}
	
	private String addParaWhere(TskPara tskpara, String hql, String taskId) {

		hql = hql + " where 1=1 and t.taskId = :taskId";

		// 参数名称
		if (tskpara.getParamName() != null
				&& !tskpara.getParamName().trim().equals("")
						& !tskpara.getParamName().trim().equals("null"))
			hql = hql + " and t.paramName like :paramname";

		return hql;
	}
	
	public TskPara findTskPara(TskPara tskpara) {
		String hql = "from TskPara t where t.taskId=:taskId and t.paramId =:paramId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", tskpara.getTaskId());
		paramMap.put("paramId", tskpara.getParamId());
		return selectFirst(hql, paramMap);

	}
	/**
	 * True when another parameter of the same task already uses this name; the parameter's own
	 * paramId is excluded.
	 */
	public boolean checkExistParaName(TskPara tskpara) {
		String hql = "from  TskPara t where t.paramName=:paramName and t.taskId =:taskId and t.paramId !=:paramId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramName", tskpara.getParamName());
		paramMap.put("taskId", tskpara.getTaskId());
		paramMap.put("paramId", tskpara.getParamId());
		boolean result = false;
		if (selectFirst(hql, paramMap) != null)
			result = true;
		return result;
	}
	
	/**
	 * True when any parameter of the task has this name, with no id excluded.
	 */
	public boolean checkParaName(TskPara tskpara) {
		String hql = "from  TskPara t where t.paramName=:paramName and t.taskId =:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramName", tskpara.getParamName());
		paramMap.put("taskId", tskpara.getTaskId());
		boolean result = false;
		if (selectFirst(hql, paramMap) != null)
			result = true;
		return result;
	}
	/**
	 * The subquery resolves the node's objId in NodInfo, and that value is used as the task id.
	 */
	public List<TskPara> findParam(String nodeId) {
		String hql = "from TskPara t where t.taskId=(select s.objId from NodInfo s where s.nodeId=:nodeId)";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<TskPara> l =find(hql, paramMap);
		return l;
	}
	
	public List<TskPara> selectByTaskId(String taskId){
		String hql = "from TskPara t where t.taskId =:taskId order by t.paramName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId", taskId);
		
		return find(hql,paramMap);
	}
	
	public List<TskPara> findTskPara(String taskId) {
		String hql = "from TskPara t where t.taskId=:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List<TskPara> s = find(hql, paramMap);
		return s;

	}

	/**
	 * Removes every parameter of the task in one HQL bulk delete.
	 */
	public void deleteByTaskId(String taskId) {
		String hql = "delete from TskPara t where t.taskId=:taskId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId", taskId);
		executeHql(hql, paramMap);
	}
}
