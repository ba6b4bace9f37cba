/*
 * Manages EvtFileSrc file-source definitions, each tied to an event by evtId and identified within
 * it by dataName or dataId. The paged grid filters by event and file name, then fills each
 * returned row's organisation name through OrgDaoImpl. Lookups go through selectFirst or find,
 * while deletions run as HQL delete statements through executeHql.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 事件源文件定义
 */
@Repository
public class EvtFileSrcDaoImpl extends BaseDaoImpl<EvtFileSrc> {

	/**
	 * Used only to resolve organisation codes to names for grid rows.
	 */
	@Autowired
	private OrgDaoImpl orgDAO;
	/**
	 * 查找事件源文件定义分页页面
	 * @param filePath 文件路径
	 * @param evtId    事件id
	 * @param page     页数
	 * @param rows     列数
	 * @return         文件定义分页页面
	 */
	public DataGrid selectFileSrcDatagrid(String filePath, String evtId,
			int page, int rows) {
		Map<String, Object> params=new HashMap<String, Object>();
		DataGrid dg=new DataGrid();
		String hql="from EvtFileSrc s where s.evtId=:evtId";
		params.put("evtId", evtId);
		// File-path input is matched as a substring of dataName.
		if(Validate.isNotEmpty(filePath)){
			params.put("dataName", "%"+filePath+"%");
			hql+=" and s.dataName like :dataName";
		}
		// The count query is taken before the order by is appended.
		String totalHql="select count(*) "+hql;
		hql+=" order by s.dataName";
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List<EvtFileSrc> srcs=find(hql, params, statePage, lastPage);
		// Only rows on the fetched page are resolved, one selectNameByCode call per row; rows with
		// org code "0" keep orgName unset, and a null list skips the loop.
		if (srcs != null) {
			for (EvtFileSrc src : srcs) {
				if (!"0".equals(src.getOrgCode())) {
					src.setOrgName(orgDAO.selectNameByCode(src.getOrgCode()));
				}
			}
		}
		dg.setRows(srcs);
		dg.setTotal(count(totalHql, params));
		return dg;
	}
	/**
	 * 获取文件定义id
	 * @param evtId    事件id
	 * @param dataName 文件名称
	 * @return 文件定义id
	 */
	public String getIdByName(String evtId, String dataName) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileSrc t where t.evtId=:evtId and t.dataName=:dataName";
		paramMap.put("evtId", evtId);
		paramMap.put("dataName", dataName);
		EvtFileSrc src=selectFirst(hql,paramMap);
		// Returns an empty string, not null, when no source matches the event and name.
		return (src==null) ? "" : src.getDataId();
		
	}
	/**
	 * 根据文件名称查找文件定义信息
	 * @param evtId   事件id
	 * @param dataName   文件名称
	 * @return      文件定义信息
	 */
	public EvtFileSrc selectByName(String evtId, String dataName){
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileSrc t where t.evtId=:evtId and t.dataName=:dataName";
		paramMap.put("evtId", evtId);
		paramMap.put("dataName", dataName);
		// Runs the same query as selectByEvtIdAndName.
		return selectFirst(hql,paramMap);
	}
	/**
	 * 根据事件id和文件名称查找文件定义信息
	 * @param evtId     事件id
	 * @param dataName  文件名称
	 * @return          文件定义信息
	 */
	public EvtFileSrc selectByEvtIdAndName(String evtId, String dataName) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileSrc t where t.evtId=:evtId and t.dataName=:dataName";
		paramMap.put("evtId", evtId);
		paramMap.put("dataName", dataName);
		return selectFirst(hql,paramMap);
	}
	/**
	 * 根据事件id和源文件id删除事件源文件定义
	 * @param evtId  事件id
	 * @param dataId 源文件id
	 */
	public void deleteById(String evtId, String dataId) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		// Deletes matching rows in one HQL statement rather than loading entities first.
		String hql="delete from EvtFileSrc t where t.evtId=:evtId and t.dataId =:dataId";
		paramMap.put("evtId", evtId);
		paramMap.put("dataId", dataId);
		executeHql(hql, paramMap);
	}
	/**
	 * 根据事件id删除事件源文件定义
	 * @param evtId   事件id
	 */
	public void deleteByEvtId(String evtId) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		// Removes every file source belonging to the event.
		String hql="delete from  EvtFileSrc t where t.evtId =:evtId";
		paramMap.put("evtId", evtId);
		executeHql(hql, paramMap);
	}
	/**
	 * 根据事件id和文件id获取事件源文件定义
	 * @param evtId  事件id
	 * @param dataId 文件id
	 * @return       文件信息
	 */
	public EvtFileSrc getSrcById(String evtId, String dataId) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileSrc t where t.evtId=:evtId and t.dataId =:dataId";
		paramMap.put("evtId", evtId);
		paramMap.put("dataId", dataId);
		return selectFirst(hql, paramMap);
	}
	/**
	 * 根据事件id查找事件源文件定义
	 * @param evtId  事件id
	 * @return       相应事件源文件定义
	 */
	public List<EvtFileSrc> selectSrcByEvtId(String evtId) {
		Map<String, Object> paramMap=new HashMap<String, Object>();
		String hql="from EvtFileSrc t where t.evtId =:evtId";
		paramMap.put("evtId", evtId);
		// Unpaged and unordered list of the event's file sources.
		return find(hql, paramMap);
	}

}
