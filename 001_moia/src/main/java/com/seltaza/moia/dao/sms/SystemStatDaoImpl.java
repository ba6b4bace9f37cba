/*
 * Reads SystemStat rows through BaseDaoImpl. selectSystemStatus returns all of them, and
 * getErrSysOutWhite returns only those whose objId appears in no SmsWhite row.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SystemStat;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 
 * @title SystemStatDaoImpl.java
 */
@Repository
public class SystemStatDaoImpl extends BaseDaoImpl<SystemStat> {

	public List<SystemStat>	selectSystemStatus(){
		// No filter or ordering, so the rows come back in database order.
		String hql = "select ss from SystemStat ss";
		return find(hql);
	}
	
	public List<SystemStat>	getErrSysOutWhite(){
		// 如果system表obj == 白名单obj 则不查询
		String hql = "select ss from SystemStat ss where ss.objId not in (select sw.objId from SmsWhite sw ) ";
		return find(hql);
	}

}
