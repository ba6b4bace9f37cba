/*
 * Reads and deletes EvtFlowStat rows, which are keyed by evtId and carry an instNum. Most queries
 * reach a stat by joining EvtFlowInfo (from evtId to its source node, evtSrcId) and then a node
 * table (from nodeId to objId and objType). From the node they continue to SeqInfo, JobInfo or
 * PlanNode, so callers can select stats by event, source node, sequence, job, task or plan. Each
 * method builds its HQL and a HashMap of named parameters and hands both to the inherited find,
 * selectFirst or executeHql. No state is kept between calls.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class EvtFlowStatDaoImpl extends BaseDaoImpl<EvtFlowStat>{
	/**
	 * Filters on the event only, with no instNum condition, so the list can hold stats of several
	 * instances of the same event.
	 */
	public List<EvtFlowStat> findStatList(String evtId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from EvtFlowStat t where t.evtId=:evtId";
		paramMap.put("evtId", evtId);
		List<EvtFlowStat> list = this.find(hql, paramMap);
		return list;
	}
	
	/**
	 * Removes the stats of every event whose EvtFlowInfo source is the given node, in one
	 * statement with a subquery, so no event rows are loaded first.
	 */
	public void deleteBySrcId(String evtSrcId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtSrcId", evtSrcId);
		String hql = "delete from EvtFlowStat t where t.evtId in(select e.evtId from EvtFlowInfo e where e.evtSrcId=:evtSrcId)";
		this.executeHql(hql, paramMap);
	}

	/**
	 * Runs two deletes that share one parameter map. The first covers events sourced from the
	 * sequence's own node (objType '3', objId = seqId). The second covers events sourced from
	 * objType '4' nodes whose objId is a JobInfo job with that seqId. Either delete may match
	 * nothing without affecting the other.
	 */
	public void deleteBySeqId(String seqId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		String hql = "delete from EvtFlowStat t where t.evtId in(select e.evtId from EvtFlowInfo e,NodInfo n where n.objType='3' and e.evtSrcId=n.nodeId and n.objId=:seqId)";
		this.executeHql(hql, paramMap);
		hql = "delete from EvtFlowStat t where t.evtId in(select e.evtId from EvtFlowInfo e,NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and e.evtSrcId=n.nodeId and j.seqId=:seqId)";
		this.executeHql(hql, paramMap);
	}

	/**
	 * Follows the same two-step pattern one level up: first the events of the task's sequence
	 * nodes (through SeqInfo.taskId), then the events of its job nodes (through JobInfo.taskId).
	 */
	public void deleteByTaskId(String taskId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		String hql = "delete from EvtFlowStat t where t.evtId in(select e.evtId from EvtFlowInfo e,NodInfo n,SeqInfo s where n.objType='3' and n.objId=s.seqId and e.evtSrcId=n.nodeId and s.taskId=:taskId)";
		this.executeHql(hql, paramMap);
		hql = "delete from EvtFlowStat t where t.evtId in(select e.evtId from EvtFlowInfo e,NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and e.evtSrcId=n.nodeId and j.taskId=:taskId)";
		this.executeHql(hql, paramMap);		
	}
	
	/**
	 * Chains stat to EvtFlowInfo by evtId, to the source NodInfo, then to SeqInfo by objId. Only t
	 * is selected, so the list holds EvtFlowStat entities rather than Object[] tuples.
	 */
	public List<EvtFlowStat> findSeqEvtFlowStatByTaskId(String taskId) {
		String hql = "select t from EvtFlowStat t,NodInfo n,SeqInfo s,EvtFlowInfo i "
				+ "where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId = s.seqId "
				+ "and n.objType = '3' and s.taskId=:taskId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("taskId", taskId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	/**
	 * Needs no SeqInfo join because the sequence id is matched straight against the node's objId.
	 */
	public List<EvtFlowStat> findSeqEvtFlowStatBySeqId(String seqId) {
		String hql = "select t from EvtFlowStat t,NodInfo n, EvtFlowInfo i where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId =:seqId and n.objType = '3'";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("seqId", seqId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	public List<EvtFlowStat> findJobEvtFlowStatByJobId(String jobId) {
		// Is the job form of the by-sequence lookup, using objType '4' and matching the job id on
		// objId.
		String hql = "select t from EvtFlowStat t,NodInfo n,EvtFlowInfo i where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId =:jobId and n.objType = '4'";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("jobId", jobId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	/**
	 * Reaches the task through JobInfo.taskId instead of SeqInfo.
	 */
	public List<EvtFlowStat> findJobEvtFlowStatByTaskId(String taskId) {
		String hql = "select t from EvtFlowStat t,NodInfo n,JobInfo s,EvtFlowInfo i "
				+ "where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId = s.jobId "
				+ "and n.objType = '4' and s.taskId=:taskId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("taskId", taskId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	/**
	 * Collects stats of events sourced from the nodes of any job whose JobInfo.seqId equals the
	 * argument.
	 */
	public List<EvtFlowStat> findJobEvtFlowStatBySeqId(String seqId) {
		String hql = "select t from EvtFlowStat t,NodInfo n,JobInfo s,EvtFlowInfo i "
				+ "where t.evtId = i.evtId and i.evtSrcId = n.nodeId "
				+ "and n.objId = s.jobId and n.objType = '4' and s.seqId=:seqId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("seqId", seqId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	/**
	 * Takes plan membership from PlanNode rows; the source node must also appear in NodeInfoTab
	 * with objType '2'.
	 */
	public List<EvtFlowStat> findTaskEvtFlowStatByPlanId(String planId) {
		String hql = "select t from EvtFlowStat t,PlanNode p,EvtFlowInfo n,NodeInfoTab i "
				+ "where t.evtId = n.evtId and n.evtSrcId = p.nodeId "
				+ "and i.nodeId= p.nodeId and i.objType = '2' and p.planId=:planId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("planId", planId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	/**
	 * The subquery collects the objId of each objType '2' node listed in the plan, and the outer
	 * query keeps sequences whose taskId is in that set. For example, if a plan lists nodes for
	 * tasks T1 and T2, the method returns stats of events sourced from the sequences of T1 or T2.
	 */
	public List<EvtFlowStat> findSeqEvtFlowStatByPlanId(String planId){
		String hql = "select t from EvtFlowStat t,NodInfo n,SeqInfo s,EvtFlowInfo i "
				+ "where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId = s.seqId "
				+ "and n.objType = '3' and s.taskId in "
				+ "(select i.objId from NodInfo i,PlanNode p where i.objType = '2' "
				+ "and i.nodeId = p.nodeId and p.planId=:planId)";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("planId", planId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}
	
	public List<EvtFlowStat> findJobEvtFlowStatByPlanId(String planId){
		// Matches jobs directly on JobInfo.planId rather than going through the plan's task nodes.
		String hql = "select t from EvtFlowStat t,NodInfo n,JobInfo s,EvtFlowInfo i "
				+ "where t.evtId = i.evtId and i.evtSrcId = n.nodeId and n.objId = s.jobId "
				+ "and n.objType = '4' and s.planId=:planId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("planId", planId);
		List<EvtFlowStat> flowstat = find(hql, flowstatMap);
		return flowstat;
	}

	/**
	 * evt must be non-null because its evtId is read. Returns the first stat for that event and
	 * instance number, or null when selectFirst yields null.
	 */
	public EvtFlowStat findEvtStat(EvtFlowInfo evt, String planInstNum) {
		
		String hql = "select t from EvtFlowStat t  where t.evtId =:evtId and t.instNum=:planInstNum ";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("evtId", evt.getEvtId());
		flowstatMap.put("planInstNum", planInstNum);
		EvtFlowStat flowstat = new EvtFlowStat();
		if(this.selectFirst(hql, flowstatMap)!=null){
		 flowstat = this.selectFirst(hql, flowstatMap);
		}else {
		 flowstat = null;
		}
		
		return flowstat ;
	}

	/**
	 * Looks a stat up by source node rather than by event id. Any event sourced from srcNodeId
	 * that has a stat for instNum qualifies, and only the first match is returned.
	 */
	public EvtFlowStat selectBySrc(String srcNodeId, String instNum) {
		String hql = "select s from EvtFlowInfo i,EvtFlowStat s where i.evtId=s.evtId and i.evtSrcId=:srcNodeId and s.instNum=:instNum";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("srcNodeId", srcNodeId);
		paramMap.put("instNum", instNum);
		return this.selectFirst(hql, paramMap);
	}

}
