/*
 * Fetches the PlanParamExec rows recorded for one plan node in one execution instance, matched on
 * nodeId and instNum.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanParamExec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlanParamExecDaoImpl extends BaseDaoImpl<PlanParamExec> {

	/**
	 * 查询计划参数
	 * 
	 * @param nodeId
	 * @param instNum
	 * @return
	 */
	public List<PlanParamExec> selectPlanParamExec(String nodeId, String instNum) {
		// Both values must match, and instNum is bound as the String it is passed as.
		String hql = "from PlanParamExec t where t.nodeId=:nodeId and t.instNum=:instNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("instNum", instNum);
		List<PlanParamExec> planParamExec = this.find(hql, paramMap);
		return planParamExec;
	}
}
