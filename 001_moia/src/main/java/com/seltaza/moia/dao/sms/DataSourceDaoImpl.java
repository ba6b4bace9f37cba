/*
 * Reads the data source table for screens and lookups: paged, filtered listings, lists by function
 * type, lookups between name and id, and name existence checks. Each query builds its text and a
 * map of named parameters together, adding a clause only together with its parameter, so the two
 * stay in step. Paged methods run the same filtered text twice, once for a page of rows and once
 * under count(*), so the total matches the filter. Raw column arrays are then turned into
 * EnvDbsInfo objects or into maps.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.remote.bean.DbsQuery;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DataSourceDaoImpl extends BaseDaoImpl<EnvDbsInfo> {
	
	/**
	 * Builds SQL on the t02 tables rather than an entity query. Name and description match
	 * case-insensitively as substrings: for example, name "ora" becomes the parameter "%ORA%",
	 * which is compared with upper(t.dbs_name).
	 */
	public DataGrid selectByPager(EnvDbsInfo envDbsInfo, int page, int rows){
		String hql = " from t02_dbs_info t left join t02_dbs_base d on t.dbs_type=d.dbs_type where  1=1 ";
		
		Map<String,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(envDbsInfo.getDbsName())){
			hql += " and upper(t.dbs_name) like :dbsName";
			params.put("dbsName", "%"+envDbsInfo.getDbsName().toUpperCase()+"%");
		}
		// A type of "0" or an empty type adds no type filter, so every type is listed.
		if(envDbsInfo != null && !"0".equals(envDbsInfo.getDbsType()) && Validate.isNotEmpty(envDbsInfo.getDbsType())){
			hql += " and t.dbs_type = :dbsType";
			params.put("dbsType", envDbsInfo.getDbsType());
		}
		if(Validate.isNotEmpty(envDbsInfo.getDbsDesc())){
			hql += " and upper(t.dbs_desc) like :dbsDesc";
			params.put("dbsDesc", "%"+envDbsInfo.getDbsDesc().toUpperCase()+"%");
		}
		
		DataGrid dg = new DataGrid();
		// The order of the select list fixes the column positions that changeMode reads. dbs_host
		// comes from the left-joined base table.
		List<?> result =  this.findsql(
				"select t.dbs_id,t.dbs_name,t.dbs_type,t.res_total,t.job_limit,t.dbs_desc,d.dbs_host  "+hql+" order by upper(t.dbs_name)",
				params,page,rows);
		// The count below reuses hql and params without the order by, so it counts exactly the
		// filtered rows that are being paged.
		dg.setRows(this.changeMode(result));
		dg.setTotal(this.countSql(
				"select count(*) "+hql, params));
		return dg;
		
	}
	/**
	 * Maps each Object[] row by position: 0 id, 1 name, 2 type, 3 res_total, 4 job_limit, 5 desc,
	 * 6 host. A null input gives an empty list. Any change to the select list in selectByPager
	 * must be matched by changes to these indexes.
	 */
	private List<EnvDbsInfo> changeMode(List<?> results){
		List<EnvDbsInfo> dbs = new ArrayList<EnvDbsInfo>();
		if(results==null)return dbs;
		for(Object object:results){
			Object[] cols = (Object[])object;
			EnvDbsInfo dbi = new EnvDbsInfo();
			dbi.setDbsId(ObjectTools.toStr(cols[0]));
			dbi.setDbsName(ObjectTools.toStr(cols[1]));
			dbi.setDbsType(ObjectTools.toStr(cols[2]));
			dbi.setResTotal(ObjectTools.toInt(cols[3]));
			dbi.setJobLimit(ObjectTools.toInt(cols[4]));
			dbi.setDbsDesc(ObjectTools.toStr(cols[5]));
			dbi.setDbsHost(ObjectTools.toStr(cols[6]));
			dbs.add(dbi);
		}
		return dbs;
	}

	/**
	 * Chooses the dbsTypes list from funcType. The dbs function type switches the query to not in
	 * and excludes types 5 and 6, dataservice keeps only type 5, and informatica keeps only type
	 * 6. Only these three values put dbsTypes into params.
	 */
	public List<EnvDbsInfo> selectByFuncType(String funcType) {
		String sql = "from EnvDbsInfo d where d.dbsType in :dbsTypes";
		Map<String, Object> params = new HashMap<String, Object>();
		if(EnumUtil.getEnumValue(EnumConstants.FuncType.dbs).toString().equals(funcType)){
			sql = "from EnvDbsInfo d where d.dbsType not in :dbsTypes";
			params.put("dbsTypes", new String[]{"5","6"});
		}else if(EnumUtil.getEnumValue(EnumConstants.FuncType.dataservice).toString().equals(funcType)){
			params.put("dbsTypes", new String[]{"5"});
		}else if(EnumUtil.getEnumValue(EnumConstants.FuncType.informatica).toString().equals(funcType)){
			params.put("dbsTypes", new String[]{"6"});
		}
		return this.find(sql, params);
	}
	
	/**
	 * Lists id, name and description. An objName that is null, blank or the text "null" adds no
	 * filter. Any other value is matched as a substring with no case folding.
	 */
	public DataGrid depexpdatagrid(String objName,String rows,String page){
		Map<String,Object> params = new HashMap<String,Object>();
		if (objName!=null&&!(objName.trim().equals("")|objName.trim().equals("null"))) {
			params.put("objName", "%"+objName+"%");
		}
		DataGrid dg = new DataGrid();
		String hql = "select t.dbsId,t.dbsName,t.dbsDesc from EnvDbsInfo t ";
		// addExpWhere and addExpToWhere apply the same test as the params check above, so the
		// named parameter is present exactly when the query text mentions it.
		hql = this.addExpWhere(objName, hql);
		String thql = this.addExpToWhere(objName);
		String totalHql = "select count(*) from EnvDbsInfo t"+thql;
		hql = hql + " order by t.dbsId ";
		// page and rows arrive as strings and are parsed here. Text that is not numeric throws
		// NumberFormatException.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List<EnvDbsInfo> l  = this.find(hql,params, statePage, lastPage);
		// Each result row is an Object[] because the query selects three fields. changeExpModel
		// turns each row into a map keyed objId, objName and objDesc.
		List<?> nl = this.changeExpModel(l);
		Long total = this.count(totalHql, params);
		dg.setTotal(total);
		dg.setRows(nl);
		return dg;
	}
	private String addExpWhere(String objName ,String hql){
		hql = hql + " where 1=1 ";
		if (objName!=null&&!(objName.trim().equals("")|objName.trim().equals("null"))) {
			hql = hql + " and t.dbsName like :objName";
		}
		return hql;
	}
	private String addExpToWhere(String objName){
		String hql = " where 1=1 ";
		if (objName!=null&&!(objName.trim().equals("")|objName.trim().equals("null"))) {
			hql = hql + " and t.dbsName like :objName";
		}
		return hql;
	}
	private List<Map<?, ?>> changeExpModel(List<?> l){
		List<Map<?,?>> relist = new ArrayList<Map<?,?>>();
		if (l!=null&&l.size()>0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[])l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
			return relist;
		}else{
			return relist;
		}
	}
	
	
	
	/**
	 * Returns true when a record with a different id already has this name, so a record that keeps
	 * its own name does not count against itself.
	 */
	public boolean selectOtherExistByName(String dbsName, String dbsId) {
		String hql = "select count(*) from EnvDbsInfo t where t.dbsName=:dbsName and dbsId!=:dbsId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName", dbsName);
		paramMap.put("dbsId", dbsId);
		if(this.count(hql, paramMap) > 0 ){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when at least one record has exactly this name, whatever its id.
	 */
	public boolean selectExistByName(String dbsName) {
		String hql = "select count(*) from EnvDbsInfo t where t.dbsName=:dbsName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName", dbsName);
		if(this.count(hql, paramMap) > 0 ){
			return true;
		}
		return false;
	}

	public EnvDbsInfo selectByName(String dbsName) {
		String hql = "from EnvDbsInfo t where t.dbsName=:dbsName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName", dbsName);
		return this.selectFirst(hql, paramMap);
	}

	/**
	 * Returns the id of the record named dbsName as a string, or null when no record has that
	 * name.
	 */
	public String selectIdByName(String dbsName) {
		String hql = "select t.dbsId from EnvDbsInfo t where t.dbsName=:dbsName";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("dbsName", dbsName);
		Object obj = this.findUnique(hql, params);
		return obj==null?null:obj.toString();
	}

	/**
	 * Takes an id and returns the name of the matching data source, or null when no record
	 * matches.
	 */
	public String getIdByName(String dbsId) {
		String hql = "select t.dbsName from EnvDbsInfo t where t.dbsId=:dbsId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsId", dbsId);
		Object obj = this.findUnique(hql, paramMap);
		return obj==null?null:obj.toString();
	}

	/**
	 * Returns distinct type codes, not ids, of data sources whose type is flagged is_Dbs = '1' in
	 * the base table. Each row holds a single column, so it is converted with toString.
	 */
	public List<String> getDbsId() {
		String sql = "select distinct DBS_TYPE from T02_DBS_INFO  where dbs_Type in (select dbs_Type from T02_DBS_BASE where is_Dbs = '1' )";
		List<?> result = this.findsql(sql);
		List<String> ret = new ArrayList<String>(); 
		for(Object obj:result){
			ret.add(obj.toString());
		}
		return ret;
	}
	
	
	/**
	 * Unpaged form of the same filters. It returns raw Object[] rows of name, type and
	 * description. Unlike selectByPager, a type of "0" is matched literally here.
	 */
	public List<?> getDbsList(DbsQuery query){
		String sql = "select t.dbs_name,t.dbs_type,t.DBS_DESC from t02_dbs_info t where  1=1 ";
		
		Map<String,Object> params = new HashMap<String,Object>();
		if(Validate.isNotEmpty(query.getDbsName())){
			sql += " and upper(t.dbs_name) like :dbsName";
			params.put("dbsName", "%"+query.getDbsName().toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(query.getDbsType())){
			sql += " and t.dbs_type = :dbsType";
			params.put("dbsType", query.getDbsType());
		}
		if(Validate.isNotEmpty(query.getDbsDesc())){
			sql += " and upper(t.dbs_desc) like :dbsDesc";
			params.put("dbsDesc", "%"+query.getDbsDesc().toUpperCase()+"%");
		}
		List<?> result =  this.findsql(sql,params);
		return result;
	}
}
