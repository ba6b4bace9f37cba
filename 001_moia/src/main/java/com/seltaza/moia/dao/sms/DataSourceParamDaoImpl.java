/*
 * Deletes and reads the parameter record of a data source by matching its paramId field against
 * the data source id.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvDbsParam;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DataSourceParamDaoImpl extends BaseDaoImpl<EnvDbsParam> {
	
	/**
	 * Uses a bulk HQL delete, so every parameter row with that paramId is removed in one
	 * statement.
	 */
	public void deleteByDbsId(String dbsId){
		String hql = "delete from EnvDbsParam t where t.paramId=:dbsId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsId", dbsId);
		this.executeHql(hql, paramMap);
	}
	/**
	 * Returns the first match as reported by selectFirst in the base class.
	 */
	public EnvDbsParam selectByDbsId(String dbsId) {
		String hql = "from EnvDbsParam t where t.paramId=:dbsId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsId", dbsId);
		return this.selectFirst(hql, paramMap);
	}
}
