/*
 * Queries and deletes EvtFileStat records keyed by file path. The grid builds an optional where
 * clause from the bean's path and creation date, counts first, and then fetches a page ordered
 * either by a caller-supplied column or by file path.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFileStat;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 事件状态文件定义
 */
@Repository
public class EvtFileStatDaoImpl extends BaseDaoImpl<EvtFileStat> {
	/**
	 * 事件状态文件定义分页
	 * @param fileStat 状态信息bean
	 * @param page     页数
	 * @param rows     列数
	 * @param sort     排序字段
	 * @param sort_order 排序方式
	 * @return         事件状态文件定义分页
	 */
	public DataGrid datagrid(EvtFileStat fileStat,int page, int rows, String sort, String sort_order){
		DataGrid dg=new DataGrid();
		String hql="from EvtFileStat t";
		String order=" order by t.filePath asc";
		// key starts as " where" and becomes " and" after the first filter, so with both filters
		// the query reads "from EvtFileStat t where t.filePath like :filePath and t.createDate
		// like :createDate".
		String key=" where";
		Map<String, Object> params=new HashMap<String, Object>();
		if(Validate.isNotEmpty(fileStat.getFilePath())){
			hql+=key+" t.filePath like :filePath";
			params.put("filePath", "%"+fileStat.getFilePath()+"%");
			key=" and";
		}
		if(Validate.isNotEmpty(fileStat.getCreateDate())){
			hql+=key+" t.createDate like :createDate";
			// Hyphens are removed from the input before the substring match, so "a-b" becomes
			// "%ab%".
			params.put("createDate", "%"+fileStat.getCreateDate().replaceAll("-", "")+"%");
			key=" and";
		}
		// The total is counted before any ordering is appended.
		dg.setTotal(count("select count(*) "+hql, params));
		// sort fields are concatenated into the query, so only plain property names and asc/desc are accepted
		if (Validate.isNotEmpty(sort) && !sort.matches("[\\w.]+"))
			sort = null;
		if (Validate.isNotEmpty(sort_order) && !sort_order.matches("(?i)asc|desc"))
			sort_order = null;
		if (Validate.isNotEmpty(sort) && Validate.isNotEmpty(sort_order))
			hql += " order by t." + sort + " " + sort_order;
		// If sort survives validation but sort_order is empty or rejected, no order by is added at
		// all; the default path order applies only when sort is empty or rejected.
		if (Validate.isNotEmpty(sort))
			dg.setRows(find(hql, params, page, rows));
		else
			dg.setRows(find(hql+order, params, page, rows));
		return dg;
	}

	/**
	 * 根据文件路径查找状态文件定义
	 * @param path 文件路径
	 * @return     文件状态信息bean
	 */
	public EvtFileStat selectByPath(String path) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileStat t where t.filePath =:path";
		paramMap.put("path", path);
		Object obj = findUnique(hql, paramMap);
		// The findUnique result is cast to EvtFileStat; null when no row has the path.
		return (obj==null) ? null : (EvtFileStat)obj;
	}
	/**
	 * 根据文件路径删除事件状态定义
	 * @param path 文件路径
	 */
	public void deleteByPath(String path) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		// Deletes by exact path in one HQL statement.
		String hql="delete from EvtFileStat t where t.filePath =:path";
		paramMap.put("path", path);
		executeHql(hql, paramMap);
	}

}
