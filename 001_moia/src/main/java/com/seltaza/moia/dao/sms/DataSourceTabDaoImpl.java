/*
 * Looks up one EnvDbsInfoTab record by its data source name.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvDbsInfoTab;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DataSourceTabDaoImpl extends BaseDaoImpl<EnvDbsInfoTab> {
	
	/**
	 * Takes the first match from selectFirst. A null result is returned as null, and any other
	 * result is cast to EnvDbsInfoTab.
	 */
	public EnvDbsInfoTab selectTabByName(String dbsName) {
		String hql = "from EnvDbsInfoTab t where t.dbsName=:dbsName";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("dbsName", dbsName);
		Object obj= this.selectFirst(hql, paramMap);
		return obj==null?null:(EnvDbsInfoTab)obj;
	}

}
