/*
 * Manages ConPerson contact rows tied to an owning object through objId. It offers a paged grid of
 * one plan's contacts, a duplicate check on objId plus personName, and deletes either by that pair
 * or by objId alone. The grid's filter text comes from addParaWhere, and its page query and its
 * count query share that text and the same parameter map.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.ConPerson;
import com.seltaza.moia.pageModel.DataGrid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ConPersonDaoImp extends BaseDaoImpl<ConPerson>{
	
	public DataGrid plancontactsdatagrid(ConPerson conPer, String planId,String rows, String page) {
		Map<String,Object> params= new HashMap<String,Object>();
		params.put("objId", planId);
		DataGrid dg = new DataGrid();
				
		String hql = "from ConPerson t ";
		hql = addParaWhere(conPer, hql,planId);
		// Same from-and-where text as the page query but without paging, so the total counts every
		// contact of the plan.
		String totalHql = new StringBuilder("select count(*) ").append(hql).toString();
		// page and rows arrive as strings; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int pageNo = Integer.valueOf(page);
		int pageSize = Integer.valueOf(rows);
		List<ConPerson> list  = this.find(hql,params, pageNo, pageSize);
		dg.setTotal(count(totalHql,params));
		dg.setRows(list);
		return dg;	
			
	}
	
	private String addParaWhere( ConPerson conPer,String hql,String planId){
		// "1=1" lets the objId condition be joined with a plain " and"; :objId is bound to the
		// planId the caller put into the map.
		hql += " where 1=1 and t.objId = :objId";
		return hql;
	}
	
	/**
	 * 
	 * @Description (判断此人是否已存在与计划中)
	 */
	public boolean checkExistObjidName(String objId,String personName){
		String hql = "select count(*) from  ConPerson t where t.objId=:objId and t.personName=:personName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objId", objId);
		paramMap.put("personName", personName);
		// Any count above zero, duplicates included, counts as existing.
		if(count(hql,paramMap)>0){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * 
	 * @Description (删除此人)
	 */
	public void deleteByIdName(String objId,String personName){
		Map<String,Object> params = new HashMap<String,Object>();	
		String hql="delete from ConPerson t where t.objId=:objId and t.personName=:personName";
		params.put("objId", objId);
		params.put("personName", personName);
		executeHql(hql,params);
	}
	
	/**
	 * 
	 * @Description (删除联系人)
	 */
	public void deleteByObjId(String objId){
		Map<String,Object> params = new HashMap<String,Object>();	
		String hql="delete from ConPerson t where t.objId=:objId ";
		params.put("objId", objId);
		executeHql(hql,params);
	}
}
