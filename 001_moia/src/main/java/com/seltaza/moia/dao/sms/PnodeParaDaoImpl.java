/*
 * Reads and removes plan node parameters, scoped by node id and, in most queries, by plan id.
 * Lookups return the parameters of one plan node or of a whole plan, or one parameter by node and
 * name. The two check methods report whether a name is already taken, and checkExistParaName skips
 * the parameter's own id so an edited parameter can keep its name. Deletes run as bulk HQL by
 * plan, by node, or by a list of plan ids.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PnodeParaDaoImpl extends BaseDaoImpl<PlanNodeParam> {

	@SuppressWarnings("unchecked")
	public List<PlanNodeParam> getPNodePara(PlanNode pnode) {
		String hql = "from PlanNodeParam t where t.nodeId=:nodeId and t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", pnode.getNodeId());
		paramMap.put("planId", pnode.getPlanId());
		List<PlanNodeParam>  s=this.find(hql, paramMap);
		return s;
	}
	public boolean checkParaName(PlanNode pnode,String paramname) {
		String hql = "from  PlanNodeParam t where t.paramName=:paramname and t.nodeId =:nodeId and t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("paramname", paramname);
		paramMap.put("nodeId", pnode.getNodeId());
		paramMap.put("planId", pnode.getPlanId());
		 boolean result =false;
		 // Any first match means the name is already used within this node and plan.
		 if(selectFirst(hql, paramMap)!=null)
		 {
			 result = true;
		 }
		 return result;
	}

	public boolean checkExistParaName(PlanNodeParam para) {
		// Excluding its own paramId lets an existing parameter keep its name on edit; unlike
		// checkParaName, plan id is not part of this filter.
		String hql="from  PlanNodeParam t where t.paramName=:paramName and t.paramId !=:paramId and t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("paramName", para.getParamName());
		paramMap.put("paramId", para.getParamId());
		paramMap.put("nodeId", para.getNodeId());
		boolean result=false;
		if(selectFirst(hql, paramMap)!=null){
			result=true;
		}
		return result;
	}
	@SuppressWarnings("unchecked")
	public List<PlanNodeParam> findPlanNodeParamByPlanId(String planId) {
		String hql = "from PlanNodeParam t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("planId", planId);
		List<PlanNodeParam>  s=this.find(hql, paramMap);
		return s;
	}
	public void deleteByPlanId(String planId) {
		String hql = "delete from PlanNodeParam t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("planId", planId);
		this.executeHql(hql, paramMap);
	}
	public void deleteById(String nodeId) {
		// Removes every parameter of the given node, across all plans.
		String hql = "delete from PlanNodeParam t where t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("nodeId", nodeId);
		this.executeHql(hql, paramMap);
	}
	public PlanNodeParam selectByName(String nodeId, String paramName) {
		String hql = "from PlanNodeParam t where t.nodeId=:nodeId and t.paramName=:paramName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nodeId", nodeId);
		params.put("paramName", paramName);
		// Filters on node and name only, without plan id, and returns the first match found.
		return this.selectFirst(hql, params);
	}
	public void deleteByPlanIds(List<String> planIds) {
		// The text ends at where; deleteHqlbat receives the column text and the id list to
		// complete the condition.
		String hql = "delete from PlanNodeParam t where ";
		Map<String, Object> paramMap = new HashMap<>();
		this.deleteHqlbat(hql, paramMap, " t.planId ", planIds);
	}
	
}
