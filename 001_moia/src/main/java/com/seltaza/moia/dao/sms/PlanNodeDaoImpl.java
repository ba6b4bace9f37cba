/*
 * Deletes plan nodes (PlanNode), looks them up and tests whether any exist, by plan, node, domain
 * or org code, through the inherited HQL helpers. Deletions run as HQL statements through
 * executeHql or deleteHqlbat instead of loading entities first.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.PlanNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PlanNodeDaoImpl extends BaseDaoImpl<PlanNode> {
	/**
	 * 根据计划编号删除节点
	 * 
	 * @param planId
	 */
	public void deleteByPlanId(String planId) {
		// Removes every node of the plan in one statement; PlanNodeParam rows are not touched
		// here.
		String hql = "delete from PlanNode t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		this.executeHql(hql, paramMap);
	}
	/**
	 * 根据计划节点编号删除节点
	 * 
	 * @param nodeId
	 */
	public void deleteById(String nodeId) {
		String hql = "delete from PlanNode t where t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		this.executeHql(hql, paramMap);
	}
	/**
	 * 根据计划编号查询节点
	 * 
	 * @param planId
	 * @return
	 */
	public List<PlanNode> selectByPlanId(String planId) {
		String hql = "from PlanNode t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<PlanNode> planNode = this.find(hql, paramMap);
		return planNode;
	}
	/**
	 * 根据节点编号查询节点
	 * 
	 * @param nodeId
	 * @return
	 */
	public PlanNode selectById(String nodeId) {
		return this.selectById(PlanNode.class, nodeId);
	}
	/**
	 * 根据代理检查是否存在
	 * 
	 * @param domainId
	 * @return
	 */
	public boolean checkByDomain(String domainId) {
		// True when any node uses this domainId.
		String hql = "select count(*) from PlanNode t where t.domainId=:domainId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("domainId", domainId);
		if (this.count(hql, paramMap) > 0) {
			return true;
		}
		return false;
	}
	/**
	 * 根据映射检查是否存在
	 * @param orgCode
	 * @return
	 */
	public boolean checkByOrgCode(String orgCode) {
		// True when any node carries this orgCode.
		String hql = "select count(*) from PlanNode t where t.orgCode =:orgCode";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("orgCode", orgCode);
		if (this.count(hql, paramMap) > 0) {
			return true;
		}
		return false;
	}
	/**
	 * 根据planId集合删除
	 * @param planIds
	 */
	public void deleteByPlanIds(List<String> planIds){
		// The statement ends at "where "; deleteHqlbat receives the column " t.planId " and the id
		// list and must supply the condition.
		String hql="delete from PlanNode t where ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		this.deleteHqlbat(hql, paramMap, " t.planId ", planIds);
	}
}
