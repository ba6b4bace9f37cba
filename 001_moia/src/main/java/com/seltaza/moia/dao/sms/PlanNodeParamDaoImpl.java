/*
 * Reads and deletes the parameter rows of plan nodes (PlanNodeParam) with named-parameter HQL,
 * through the inherited find and executeHql.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanNodeParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlanNodeParamDaoImpl extends BaseDaoImpl<PlanNodeParam> {

	/**
	 * 根据nodeid查询节点参数
	 * 
	 * @param nodeId
	 * @return
	 */
	public List<PlanNodeParam> selectByNodeId(String nodeId) {
		String hql = "from PlanNodeParam t where t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<PlanNodeParam> planNodeParam = this.find(hql, paramMap);
		return planNodeParam;
	}
	/**
	 * 根据计划节点参数编号删除参数
	 * 
	 * @param planId
	 * @param nodeId
	 */
	public void deleteById(String planId, String nodeId) {
		// Despite its name, deletes every parameter row that matches both planId and nodeId, not
		// one parameter by its own id.
		String hql = "delete from PlanNodeParam t where t.planId=:planId and t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		paramMap.put("nodeId", nodeId);
		this.executeHql(hql, paramMap);
	}
}
