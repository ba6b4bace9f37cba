/*
 * Loads the one DailyReport whose reportId is the fixed value "1", taking the first result from
 * the base DAO's selectFirst.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.DailyReport;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 日表持久层实现
 */
@Repository
public class DailyReportDaoImpl extends BaseDaoImpl<DailyReport> {
	 /**
	  * 查询ID为"1"的日表记录
	  */
	public DailyReport selectById() {
		String hql = "from DailyReport dr where dr.reportId=:reportId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// Bound as the String "1", so reportId is compared as text.
		paramMap.put("reportId", "1");
		return this.selectFirst(hql, paramMap);
	}
}
