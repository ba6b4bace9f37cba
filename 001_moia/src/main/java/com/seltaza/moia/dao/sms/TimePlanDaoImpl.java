/*
 * Looks up TimePlan entities with HQL through the inherited BaseDaoImpl helpers: every time plan
 * of a plan, or the first one matching both a plan and an org code.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.TimePlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TimePlanDaoImpl extends BaseDaoImpl<TimePlan> {

	public List<TimePlan> findTimePlanByPlanId(String planId) {
		String hql = "from TimePlan t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<TimePlan> s = find(hql, paramMap);
		return s;

	}
	public TimePlan findTimePlan(String planId, String orgCode) {
		String hql = "from TimePlan t where t.planId=:planId and t.orgCode=:orgCode";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		paramMap.put("orgCode", orgCode);
		TimePlan s = selectFirst(hql, paramMap);
		return s;

	}
}
