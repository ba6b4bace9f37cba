/*
 * Reads and deletes a plan's parameter rows (PlanParam); both operations are keyed on planId.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlanParamDaoImpl extends BaseDaoImpl<PlanParam> {

	/**
	 * 根据计划编号查询计划参数
	 * 
	 * @param planId
	 * @return
	 */
	public List<PlanParam> selectByPlanId(String planId) {
		String hql = "from PlanParam t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<PlanParam> planParam = this.find(hql, paramMap);
		return planParam;
	}
	/**
	 * 根据计划编号删除参数
	 * 
	 * @param planId
	 */
	public void deleteByPlanId(String planId) {
		// Removes all parameters of the plan in one HQL statement; an unknown planId deletes
		// nothing.
		String hql = "delete from PlanParam t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		this.executeHql(hql, paramMap);
	}
}
