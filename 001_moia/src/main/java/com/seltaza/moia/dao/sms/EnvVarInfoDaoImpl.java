/*
 * Reads EnvVarInfo records through HQL queries with named parameters, which go to the inherited
 * count, find and selectFirst helpers. Three existence checks turn a count query into a boolean:
 * one for an id, one for a name, and one for a name held by a row other than a given id. Two paged
 * listings each build one filter string. They use it once under "select count(*)" for the total
 * and once with an ordering for the page rows, and put both into a DataGrid.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvVarInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EnvVarInfoDaoImpl extends BaseDaoImpl<EnvVarInfo> {

	public boolean searchExistById(String varId) {
		String hql = "select count(*) from EnvVarInfo t where t.varId=:varId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("varId", varId);
		if(count(hql, params) > 0){return true;}
		else{return false;}
	}
	
	public boolean selectExistByName(String varName) {
		String hql = "select count(*) from EnvVarInfo t where t.varName=:varName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("varName", varName);
		if(count(hql, params) > 0){return true;}
		else{return false;}
	}

	/**
	 * The "not t.varId" clause leaves out the record being edited, so keeping a record's own
	 * current name gives false; only another id holding the name gives true.
	 */
	public boolean selectOtherExistByName(String varName, String varId) {
		String hql = "select count(*) from EnvVarInfo t where t.varName=:varName and not t.varId=:varId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("varName", varName);
		params.put("varId", varId);
		if(count(hql, params) > 0){return true;}
		else{return false;}
	}
	
	/**
	 * The query starts from "where 1=1" so that each optional filter can be appended with a
	 * leading "and".
	 */
	public DataGrid datagrid(EnvVarInfo varInfo, int page, int rows) {
		DataGrid dg = new DataGrid();
		String hql = "from EnvVarInfo t where 1=1 ";
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the type values "1" and "2" add a filter; any other value, including null or empty,
		// lists every type.
		if(Validate.isIn(varInfo.getVarType(), "1", "2")){
			hql += " and t.varType = :varType";
			params.put("varType", varInfo.getVarType());
		}
		// Both the column and the pattern are upper-cased, so the search ignores case.
		if (Validate.isNotEmpty(varInfo.getVarName())) {
			hql += " and upper(t.varName) like :varName";
			// A name of "path" becomes the pattern "%PATH%", which matches "JAVA_PATH" and
			// "classpath" alike.
			params.put("varName", "%" + varInfo.getVarName().toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(varInfo.getVarDesc())) {
			hql += " and upper(t.varDesc) like :varDesc";
			params.put("varDesc", "%" + varInfo.getVarDesc().toUpperCase() + "%");
		}
		if (Validate.isNotEmpty(varInfo.getVarValue())) {
			hql += " and upper(t.varValue) like :varValue";
			params.put("varValue", "%" + varInfo.getVarValue().toUpperCase() + "%");
		}
		
		// The total is counted before the ordering is appended, so the count query carries no
		// order clause and covers every matching row, not just one page.
		dg.setTotal(count("select count(*) " + hql, params));
		
		hql += " order by t.varName";
		dg.setRows(find(hql, params, page, rows));
		return dg;
	}
	
	/**
	 * page and rows arrive as strings and are parsed with Integer.valueOf, so a null or
	 * non-numeric value throws NumberFormatException.
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page){
		DataGrid dg = new DataGrid(); 
		String hql = "from EnvVarInfo t";
		Map<String, Object> params = new HashMap<String, Object>();
		if (Validate.isNotEmpty(objName)) {
			// Unlike datagrid, this filter applies no upper() to the column or the pattern.
			hql += " where t.varName like :objName";
			params.put("objName", "%" + objName + "%");
		}
		dg.setTotal(count("select count(*) " + hql, params));
		
		hql += " order by t.varName";
		List<EnvVarInfo> list = find(hql, params, Integer.valueOf(page).intValue(), Integer.valueOf(rows).intValue());
		
		// Each entity becomes a map with objId, objName and objDesc keys; a null or empty result
		// leaves an empty list of rows.
		List<Map<?,?>> relist = new ArrayList<Map<?,?>>();
		if(list != null && list.size() > 0){
			for (EnvVarInfo var : list) {
				Map<Object, Object> map = new HashMap<Object, Object>();  
				map.put("objId", var.getVarId());
				map.put("objName", var.getVarName());
				map.put("objDesc", var.getVarDesc());
				relist.add(map);
			}
		}
		dg.setRows(relist);
		return dg;
	}

	/**
	 * Matches the name exactly, without like or upper(), and returns whatever selectFirst yields
	 * for that query.
	 */
	public EnvVarInfo selectByName(String varName) {
		String sql = "from EnvVarInfo where varName =:varName";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("varName", varName);
		return this.selectFirst(sql, params);
	}
}
