/*
 * Reads and deletes EvtRelaStat rows, whose objId holds a node id and whose relaEvtId names a
 * related event. Lookups start from a business object (sequence, job, task or plan) and resolve it
 * to node ids through NodInfo, NodeInfoTab or PlanNode. objType '3' nodes are joined to SeqInfo,
 * '4' to JobInfo, and '2' nodes supply task ids. Each method passes its HQL and a named-parameter
 * HashMap to the inherited find, selectFirst or executeHql.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtRelaStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EvtRelaStatDaoImpl extends BaseDaoImpl<EvtRelaStat>{

	public List<EvtRelaStat> findEvtRelaStat(String objId, String type) {
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("objId", objId);
		relastatMap.put("type", type);
		// Resolves the business object id and type to its node and returns that node's stats; for
		// example, objId J1 with type '4' returns the stats of J1's job node.
		String hql = "select t from EvtRelaStat t,NodInfo n where t.objId = n.nodeId and n.objType = :type and n.objId = :objId";
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		
		return relastat;
	}

	public List<EvtRelaStat> findSeqEvtRelaStatByTaskId(String taskId) {
		// Reaches the task's sequences through SeqInfo.taskId and returns the stats of their
		// objType '3' nodes.
		String hql = "select t from EvtRelaStat t,NodInfo n,SeqInfo s where t.objId = n.nodeId "
				+ "and n.objId = s.seqId and n.objType = '3' and s.taskId=:taskId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("taskId", taskId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}
	
	public List<EvtRelaStat> findSeqEvtRelaStatBySeqId(String seqId) {
		// Matches the sequence id directly on the node's objId, so no SeqInfo join is needed.
		String hql = "select t from EvtRelaStat t,NodInfo n where t.objId = n.nodeId "
				+ "and n.objId =:seqId and n.objType = '3'";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("seqId", seqId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}

	public List<EvtRelaStat> findJobEvtRelaStatByJobId(String jobId) {
		// Is the job form of the by-sequence lookup, using objType '4'.
		String hql = "select t from EvtRelaStat t,NodInfo n where t.objId = n.nodeId "
				+ "and n.objId =:jobId and n.objType = '4'";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("jobId", jobId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}

	public List<EvtRelaStat> findRelaStat(String nodeId, String evtId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Filters on both node and related event and may return several rows.
		String hql = "from EvtRelaStat t where t.objId =:nodeId and t.relaEvtId =:relaEvtId";
		paramMap.put("nodeId", nodeId);
		paramMap.put("relaEvtId", evtId);
		List<EvtRelaStat> relastat = find(hql, paramMap);
		return relastat;
	}

	public void deleteRelaStat(String nodeId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Clears every stat stored for one node, whatever its related event.
		String hql = "delete from EvtRelaStat t where t.objId =:nodeId";
		paramMap.put("nodeId", nodeId);
		this.executeHql(hql, paramMap);
	}
	
	public void deleteRelaStatByEvtId(String evtId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Clears stats that point at the event from any node.
		String hql = "delete from EvtRelaStat t where t.relaEvtId=:evtId";
		paramMap.put("evtId", evtId);
		this.executeHql(hql, paramMap);
	}

	public List<EvtRelaStat> findJobEvtRelaStatByTaskId(String taskId) {
		// Reaches the task's jobs through JobInfo.taskId and returns the stats of their objType
		// '4' nodes.
		String hql = "select t from EvtRelaStat t,NodInfo n,JobInfo s where t.objId = n.nodeId "
				+ "and n.objId = s.jobId and n.objType = '4' and s.taskId=:taskId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("taskId", taskId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}
	
	public List<EvtRelaStat> findJobEvtRelaStatBySeqId(String seqId) {
		// Selects jobs by JobInfo.seqId, so it returns the job-node stats for every job in the
		// sequence.
		String hql = "select t from EvtRelaStat t,NodInfo n,JobInfo s where t.objId = n.nodeId "
				+ "and n.objId = s.jobId and n.objType = '4' and s.seqId=:seqId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("seqId", seqId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}

	public List<EvtRelaStat> findTaskEvtRelaStatByPlanId(String planId) {
		// Has no objType filter, so the stats of every node listed in PlanNode for the plan are
		// returned.
		String hql = "select t from EvtRelaStat t,PlanNode n where t.objId = n.nodeId "
				+ "and n.planId=:planId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("planId", planId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}
	
	/**
	 * Takes arguments in the order (taskId, planId) and returns the first stat of the plan node
	 * that is the task's objType '2' node in NodeInfoTab.
	 */
	public EvtRelaStat findTaskEvtRelaStatByPlanIdAndTaskId(String taskId, String planId) {
		String hql = "select t from EvtRelaStat t,PlanNode n,NodeInfoTab i "
				+ "where t.objId = n.nodeId and n.nodeId = i.nodeId and i.objType = '2' "
				+ "and i.objId =:taskId and n.planId=:planId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("taskId", taskId);
		relastatMap.put("planId", planId);
		EvtRelaStat relastat = selectFirst(hql, relastatMap);
		return relastat;
	}

	public List<EvtRelaStat> findSeqEvtRelaStatByPlanId(String planId) {
		// The subquery gathers the task ids (objId of objType '2' nodes) listed in the plan, and
		// the outer query returns the stats of sequence nodes whose SeqInfo.taskId is among them.
		String hql = "select t from EvtRelaStat t,SeqInfo s,NodInfo n "
				+ "where t.objId = n.nodeId and n.objId = s.seqId and n.objType ='3' "
				+ "and s.taskId in "
				+ "(select i.objId from NodInfo i,PlanNode p "
				+ "where i.objType = '2' and i.nodeId = p.nodeId and p.planId=:planId)";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("planId", planId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}

	public List<EvtRelaStat> findJobEvtRelaStatByPlanId(String planId) {
		// Joins NodeInfoTab rather than NodInfo and filters jobs directly on JobInfo.planId.
		String hql = "select t from EvtRelaStat t,NodeInfoTab n,JobInfo s where t.objId = n.nodeId "
				+ "and n.objId = s.jobId and n.objType = '4' and s.planId=:planId";
		Map<String, Object> relastatMap = new HashMap<String, Object>();
		relastatMap.put("planId", planId);
		List<EvtRelaStat> relastat = find(hql, relastatMap);
		return relastat;
	}
	
}
