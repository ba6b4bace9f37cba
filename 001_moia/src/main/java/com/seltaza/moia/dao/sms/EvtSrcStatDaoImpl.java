/*
 * Reads and deletes EvtSrcStat rows by event id, and fetches one row by the four values event id,
 * event date, org code and batch number. Every query runs through the inherited BaseDaoImpl
 * helpers. Each method builds its own named-parameter map, so calls share no state and need no
 * particular order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtSrcStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EvtSrcStatDaoImpl extends BaseDaoImpl<EvtSrcStat>{
	/**
	 * Goes through selectFirst, so when several rows share the event id only one of them comes
	 * back, and null means none matched.
	 */
	public EvtSrcStat findEvtSrcStatByEvtId(String evtId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evtId);
		String hql = "from EvtSrcStat where evtId =:evtId";
		EvtSrcStat srcstat = selectFirst(hql,  params);
		return srcstat;
	}
	/**
	 * Returns every row for the event id, not just the first.
	 */
	public List<EvtSrcStat> findEvtSrcStat(String evtId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evtId);
		String hql = "from EvtSrcStat where evtId =:evtId";
		List<EvtSrcStat> srcstat = find(hql,  params);
		return srcstat;
	}
	/**
	 * A bulk HQL delete that removes every row for the event id in one statement, without loading
	 * the entities first.
	 */
	public void deleteEvtSrcStat(String evtId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evtId);
		String hql = "delete from EvtSrcStat where evtId =:evtId";
		executeHql(hql,  params);
	}
	
   /**
    * All four values must match; batchNum is bound as an int.
    */
   public EvtSrcStat selectById(String evtId,String evtDate ,String orgCode ,int batchNum){
		String hql="from EvtSrcStat ess where ess.evtId=:evtId and ess.evtDate=:evtDate and ess.orgCode=:orgCode "
				+"and ess.batchNum=:batchNum";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtId", evtId);
		params.put("evtDate", evtDate);
		params.put("orgCode", orgCode);
		params.put("batchNum", batchNum);
		// A null from findUnique is passed on as null; any other result is cast to EvtSrcStat.
		Object data=findUnique(hql, params);
		if(data==null)
			return null;
		else
			return (EvtSrcStat) data;
	}
}
