/*
 * Spring repository for QueRes rows: each method builds an HQL string with named placeholders,
 * fills a map whose keys match those placeholder names, and passes both to the inherited find,
 * executeHql or selectFirst. Lookups filter by taskId, seqId, jobId, planId or nodeId, and two
 * deletes remove rows by nodeId or seqId. The methods share no state and need no call order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.QueRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class QueResDaoImpl extends BaseDaoImpl<QueRes> {

	/**
	 * The map key must spell the same name as the :taskId placeholder; every method here keeps
	 * that pairing, so renaming one side alone breaks parameter binding.
	 */
	@SuppressWarnings("unchecked")
	public List<QueRes> findQueResByTaskId(String taskId) {
		String hql = "from QueRes t where t.taskId=:taskId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("taskId", taskId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	@SuppressWarnings("unchecked")
	public List<QueRes> findQueResBySeqId(String seqId) {
		String hql = "from QueRes t where t.seqId=:seqId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("seqId", seqId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	@SuppressWarnings("unchecked")
	public List<QueRes> findQueResByJobId(String jobId) {
		String hql = "from QueRes t where t.jobId=:jobId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("jobId", jobId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	@SuppressWarnings("unchecked")
	public List<QueRes> findQueResByPlanId(String planId) {
		String hql = "from QueRes t where t.planId=:planId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("planId", planId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	@SuppressWarnings("unchecked")
	public List<QueRes> findQueRes(String nodeId, String planId) {
		// Matches taskId against the objId of the NodInfo row for nodeId, not QueRes.nodeId as the
		// other overloads do; the scalar "=" subquery needs at most one NodInfo row per nodeId,
		// and when there is none the comparison is unknown and no row matches.
		String hql = "select t from QueRes t where t.planId=:planId and t.taskId=(select o.objId from NodInfo o where o.nodeId=:nodeId)";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("planId", planId);
		queResMap.put("nodeId", nodeId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	@SuppressWarnings("unchecked")
	public List<QueRes> findQueResByNodeId(String nodeId, String planId) {
		// Both conditions must hold; under SQL rules a null argument compares as unknown, so it
		// matches no rows.
		String hql = "select t from QueRes t where t.planId=:planId and t.nodeId=:nodeId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("planId", planId);
		queResMap.put("nodeId", nodeId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}
	
	@SuppressWarnings("unchecked")
	public List<QueRes> findQueRes(String nodeId) {
		String hql = "select t from QueRes t where t.nodeId=:nodeId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("nodeId", nodeId);
		List<QueRes> queRes = this.find(hql, queResMap);
		return queRes;
	}

	/**
	 * Matches on nodeId rather than a key, so one HQL delete statement removes every QueRes row of
	 * that node.
	 */
	public void deleteById(String nodeId) {
		String hql = "delete from QueRes t where t.nodeId=:nodeId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("nodeId", nodeId);
		this.executeHql(hql, queResMap);
	}

	public void deleteBySeqId(String seqId) {
		String hql = "delete from QueRes t where t.seqId=:seqId";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("seqId", seqId);
		this.executeHql(hql, queResMap);
	}

	/**
	 * Several rows may share nodeId and instNum, yet only the single entity from selectFirst is
	 * returned.
	 */
	public QueRes findQueResByInstNum(String nodeId, String instNum) {
		String hql = "from QueRes t where t.nodeId=:nodeId and instNum=:instNum";
		Map<String, Object> queResMap = new HashMap<String, Object>();
		queResMap.put("nodeId", nodeId);
		queResMap.put("instNum", instNum);
		
		QueRes queRes =  this.selectFirst(hql, queResMap);
		return queRes;
	}
}
