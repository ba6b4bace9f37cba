/*
 * Reads and deletes QueDeal records. The finders take one key (task, sequence, job, plan or node)
 * or a plan together with a node and return the list from the base find. The three delete methods
 * each remove every record matching a node, sequence or task with one HQL delete statement.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.QueDeal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class QueDealDaoImpl extends BaseDaoImpl<QueDeal> {

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDealByTaskId(String taskId) {
		String hql = "from QueDeal t where t.taskId=:taskId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("taskId", taskId);
		List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDealBySeqId(String seqId) {
		String hql = "from QueDeal t where t.seqId=:seqId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("seqId", seqId);
		List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDealByJobId(String jobId) {
		String hql = "from QueDeal t where t.jobId=:jobId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("jobId", jobId);
		List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDealByPlanId(String planId) {
		String hql = "from QueDeal t where t.planId=:planId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("planId", planId);
		List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDeal(String nodeId, String planId) {
		// Matches records whose taskId equals the objId of this node's NodInfo row. Because the
		// subquery is compared with "=", it must yield at most one objId for the node.
		String hql = "select t from QueDeal t where t.planId=:planId and t.taskId =(select o.objId from NodInfo o where o.nodeId=:nodeId)";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("planId", planId);
		queDealMap.put("nodeId", nodeId);
		List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDealByNodeId(String nodeId, String planId) {
		// Unlike findQueDeal(nodeId, planId), this compares the record's own nodeId column instead
		// of going through NodInfo.
		String hql = "select t from QueDeal t where t.planId=:planId and t.nodeId =:nodeId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("planId", planId);
		queDealMap.put("nodeId", nodeId);
        List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueDeal> findQueDeal(String nodeId) {
		// Matches on the node alone, across every plan.
		String hql = "select t from QueDeal t where t.nodeId =:nodeId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("nodeId", nodeId);
        List<QueDeal> queDeal = this.find(hql, queDealMap);
		return queDeal;
	}

	public void deleteById(String nodeId) {
		// Deletes by nodeId, not by a record id, so every record of the node is removed, whatever
		// its plan.
		String hql = "delete from QueDeal t where t.nodeId =:nodeId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("nodeId", nodeId);
        this.executeHql(hql, queDealMap);
	}

	public void deleteBySeqId(String seqId) {
		// Removes every record carrying this sequence id.
		String hql = "delete from QueDeal t where t.seqId=:seqId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("seqId", seqId);
        this.executeHql(hql, queDealMap);
	}

	public void deleteByTaskId(String taskId) {
		// Removes every record carrying this task id.
		String hql = "delete from QueDeal t where t.taskId=:taskId";
		Map<String, Object> queDealMap = new HashMap<String, Object>();
		queDealMap.put("taskId", taskId);
		this.executeHql(hql, queDealMap);
	}
}
