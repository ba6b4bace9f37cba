/*
 * Finds QueFree records by one key (task, sequence, job, plan or node) or by a plan together with
 * a node. Each method binds its values as named parameters and returns the list from the base
 * find.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.QueFree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class QueFreeDaoImpl extends BaseDaoImpl<QueFree> {

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFreeByTaskId(String taskId){
		String hql="from QueFree t where t.taskId=:taskId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("taskId", taskId);
		List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFreeBySeqId(String seqId){
		String hql="from QueFree t where t.seqId=:seqId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("seqId", seqId);
		List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFreeByJobId(String jobId) {
		String hql="from QueFree t where t.jobId=:jobId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("jobId", jobId);
        List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFreeByPlanId(String planId){
		String hql="from QueFree t where t.planId=:planId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("planId", planId);
        List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFree(String nodeId,String planId) {
		// Matches records whose taskId equals the objId of this node's NodInfo row. The subquery
		// is compared with "=", so it must yield at most one objId.
		String hql="select t from QueFree t where t.planId=:planId and t.taskId =(select o.objId from NodInfo o where o.nodeId=:nodeId)";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("planId", planId);
		queFreeMap.put("nodeId", nodeId);
        List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}

	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFreeByNodeId(String nodeId, String planId) {
		// Unlike findQueFree(nodeId, planId), this compares the record's own nodeId column instead
		// of going through NodInfo.
		String hql="select t from QueFree t where t.planId=:planId and t.nodeId =:nodeId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("planId", planId);
		queFreeMap.put("nodeId", nodeId);
        List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueFree> findQueFree(String nodeId) {
		// Matches on the node alone, across every plan.
		String hql="select t from QueFree t where t.nodeId =:nodeId";
		Map<String, Object> queFreeMap = new HashMap<String, Object>();
		queFreeMap.put("nodeId", nodeId);
        List<QueFree> queFree = this.find(hql, queFreeMap);
		return queFree;
	}
}
