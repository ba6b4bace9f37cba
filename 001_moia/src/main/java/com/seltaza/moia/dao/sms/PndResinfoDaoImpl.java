/*
 * Data access for hardware resource records that belong to an execution node, all keyed by
 * pnodeId. It offers an existence check by node and resource name, an unpaged grid with a matching
 * count, and a plain list by node. Each query is HQL with named parameters bound from a map and
 * run through the inherited find, findUnique and count helpers.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PnodeResinfo;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PndResinfoDaoImpl extends BaseDaoImpl<PnodeResinfo> {

	/**
	 * 
	* @Title: checkExistPndresinfo 
	* @Description: 查询该执行节点下是否存在此硬件资源
	* @param pnodeId
	* @param resName
	* @return: Boolean      
	 */
	public Boolean checkExistPndresinfo(String pnodeId, String resName) {
		String hql = "select t.resName from PnodeResinfo t where t.pnodeId=:pnodeId and t.resName=:resName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("pnodeId", pnodeId);
		params.put("resName", resName);
		// Only the resName is selected; a null result from findUnique is the sole case reported as
		// absent, and any other value means the pair exists.
		Object obj = findUnique(hql, params);
		if(obj==null){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 
	 * @Title: datagrid 
	 * @Description: 列表数据
	 * @param pnd
	 * @param pnodeId
	 * @return: DataGrid      
	 */
	public DataGrid datagrid(PnodeResinfo pnd,String pnodeId) {
		Map<String, Object> params = new HashMap<>();
		DataGrid dg = new DataGrid();
		String hql = "from PnodeResinfo t where 1=1 and t.pnodeId = :pnodeId ";
		params.put("pnodeId", pnodeId);
		// The count is built from the same filter text and parameter map as the row query, so
		// total and rows describe the same set of records.
		String totalHql = "select count(*) " + hql;	
		List<PnodeResinfo> l = find(hql, params);	
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	public List<PnodeResinfo> findPndResByPnodeId(String pnodeId) {
		String hql = "from PnodeResinfo t where t.pnodeId=:pnodeId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("pnodeId", pnodeId);
		List<PnodeResinfo>  s=this.find(hql, paramMap);
		return s;
	}
}
