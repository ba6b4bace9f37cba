/*
 * Reads and bulk-deletes AppSendObjStat rows for one application system, keyed by sysId. Reads
 * come back sorted by objStat.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.AppSendObjStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AppSendObjStatDaoImpl extends BaseDaoImpl<AppSendObjStat> {

	public List<AppSendObjStat> findAppSendObjStat(String sysId){
		String hql = "from AppSendObjStat t where t.sysId=:sysId order by t.objStat";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("sysId", sysId);
		List<AppSendObjStat>  list = find(hql, paramMap) ;
		return list;
	}
	/**
	 * 根据系统ID删除应用下发状态
	 * @param sysId 应用系统ID
	 */
	public void deleteBySysId(String sysId){
		// HQL bulk delete through executeHql, so all of the system's rows go in one statement
		// without loading each entity first.
		String hql="delete from AppSendObjStat t where t.sysId=:sysId";
		Map<String,Object> paramMap=new HashMap<String,Object>();
		paramMap.put("sysId", sysId);
		executeHql(hql,paramMap);
	}
}
