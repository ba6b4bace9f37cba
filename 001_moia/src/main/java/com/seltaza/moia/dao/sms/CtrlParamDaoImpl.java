/*
 * Reads and removes CtrlParam rows by control id, using HQL on the base DAO. Each method puts the
 * id in a map under the named parameter ctrlId, which the query refers to as :ctrlId. Two methods
 * return every row with that id, and one deletes them all in a single statement.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CtrlParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 应用控制参数Dao实现
 */
@Repository
public class CtrlParamDaoImpl extends BaseDaoImpl<CtrlParam>{

	public List<CtrlParam> findParam(String ctrlId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ctrlId", ctrlId);
		String hql = "from CtrlParam t where t.ctrlId=:ctrlId";
		return this.find(hql, paramMap);
	}
	
	/**
	 * Runs the same query as findParam, so both return the same rows for the same id.
	 */
	public List<CtrlParam> selectByCtrId(String ctrlId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ctrlId", ctrlId);
		String hql = "from CtrlParam t where t.ctrlId=:ctrlId";
		return this.find(hql, paramMap);
	}

	public void deleteCtrlParamByCtrlId(String ctrlId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ctrlId", ctrlId);
		// A bulk HQL delete, so every matching row goes in one statement rather than entity by
		// entity.
		String hql = "delete from CtrlParam t where t.ctrlId=:ctrlId";		
		this.executeHql(hql, paramMap);
	}
	
}
