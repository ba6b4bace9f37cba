/*
 * Creates and removes the runtime status row that is kept for each data source id.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DbsStat;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DataSourceStatDaoImpl extends BaseDaoImpl<DbsStat> {
	
	/**
	 * Starts the row with zero jobs, status 0 and res as the resource weight, then returns the
	 * inserted object to the caller.
	 */
	public DbsStat insertInit(String dbsId, int res){
		DbsStat stat = new DbsStat();
		stat.setDbsId(dbsId);
		stat.setDbsJob(0);
		stat.setDbStat(0);
		stat.setResWeight(res);
		this.insert(stat);
		return stat;
	}
	
	/**
	 * Uses a bulk HQL delete to remove every status row for this id.
	 */
	public void deleteStatByDbsId(String dbsId){
		Map<String,Object> params = new HashMap<String,Object>();
		String hql = "delete from DbsStat s where s.dbsId=:dbsId";
		params.put("dbsId", dbsId);
		this.executeHql(hql, params);
	}

}
