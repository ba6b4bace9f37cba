/*
 * Finds QueComp records by one key (task, sequence, job, plan or node) or by a plan together with
 * a node. Each method binds its values as named parameters and returns the list from the base
 * find.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.QueComp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class QueCompDaoImpl extends BaseDaoImpl<QueComp> {

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueCompByTaskId(String taskId) {
		String hql = "from QueComp t where t.taskId=:taskId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("taskId", taskId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueCompBySeqId(String seqId) {
		String hql = "from QueComp t where t.seqId=:seqId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("seqId", seqId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueCompByJobId(String jobId) {
		String hql = "from QueComp t where t.jobId=:jobId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("jobId", jobId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueCompByPlanId(String planId) {
		String hql = "from QueComp t where t.planId=:planId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("planId", planId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueComp(String nodeId, String planId) {
		// Matches records whose taskId equals the objId of this node's NodInfo row. The subquery
		// is compared with "=", so it must yield at most one objId.
		String hql = "select t from QueComp t where t.planId=:planId and t.taskId =(select o.objId from NodInfo o where nodeId=:nodeId)";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("planId", planId);
		queCompMap.put("nodeId", nodeId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}

	@SuppressWarnings("unchecked")
	public List<QueComp> findQueCompByNodeId(String nodeId, String planId) {
		// Unlike findQueComp(nodeId, planId), this compares the record's own nodeId column instead
		// of going through NodInfo.
		String hql = "select t from QueComp t where t.planId=:planId and t.nodeId =:nodeId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("planId", planId);
		queCompMap.put("nodeId", nodeId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueComp> findQueComp(String nodeId) {
		// Matches on the node alone, across every plan.
		String hql = "select t from QueComp t where t.nodeId =:nodeId";
		Map<String, Object> queCompMap = new HashMap<String, Object>();
		queCompMap.put("nodeId", nodeId);
		List<QueComp> queComp = this.find(hql, queCompMap);
		return queComp;
	}
}
