/*
 * Reads and deletes EvtFlowInfo rows, each tied to a node through evtSrcId; the node ids come from
 * subqueries over NodInfo (joined to SeqInfo or JobInfo by objId), PlanNode or FlowTask. Every
 * method builds a named-parameter map and hands it, with an HQL string, to the inherited find,
 * selectFirst or executeHql, so the class holds no state of its own. The scoped deletes run one
 * statement per level and touch only EvtFlowInfo.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.FlowTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 * 内容：@description 事件节点DaoImpl
 */

@Repository
public class EvtFlowInfoDaoImpl extends BaseDaoImpl<EvtFlowInfo>{

	/**
	 * Matches events whose source node's objId is either a SeqInfo of the task whose upSeqId
	 * equals seqId, or a JobInfo of the task whose seqId equals seqId.
	 */
	public List<EvtFlowInfo> getEvtFlowForEvtSrc(String taskId, String seqId) {
	    Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowInfo t where t.evtSrcId in (select n.nodeId from NodInfo n where n.objId in (select s.seqId from SeqInfo s where s.taskId=:taskId and s.upSeqId=:upSeqId) or n.objId in(select j.jobId from JobInfo j where j.taskId=:taskId and j.seqId=:seqId))";
        paramMap.put("taskId", taskId);
        // The one seqId argument is bound to both :upSeqId and :seqId.
        paramMap.put("upSeqId", seqId);
        paramMap.put("taskId", taskId);
        paramMap.put("seqId", seqId);
        List<EvtFlowInfo> s = this.find(hql,paramMap);
        return s;
	}
	
	public List<EvtFlowInfo> getEvtInfoByPlan(String planId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowInfo t where t.evtSrcId in(select nodeId from PlanNode p where p.planId=:planId)";
        paramMap.put("planId", planId);
        List<EvtFlowInfo> list = this.find(hql,paramMap);
        return list;
    }
	
	/**
	 * Only ef's evtSrcId is read; the result is the first event sourced at that node, or null when
	 * there is none.
	 */
	public EvtFlowInfo getEvtFlow(EvtFlowInfo ef) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowInfo t where t.evtSrcId=:evtSrcId";
        paramMap.put("evtSrcId", ef.getEvtSrcId());
        EvtFlowInfo s = new EvtFlowInfo();
        if (this.selectFirst(hql, paramMap)!=null){
        	s = this.selectFirst(hql,paramMap);
        }
        else{
        	s = null;
        }        
        return s;
    }
	
	/**
	 * Same query as getEvtFlow but takes the node id directly and returns whatever selectFirst
	 * yields.
	 */
	public EvtFlowInfo getEvtByNodId(String nodId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowInfo t where t.evtSrcId=:evtSrcId";
        paramMap.put("evtSrcId", nodId);
        return this.selectFirst(hql,paramMap);
    }
	
	/**
	 * Removes events whose source equals the objId of any FlowTask row with ft's taskId and seqId;
	 * findOldEvt selects the same set, so it shows what this delete would remove.
	 */
	public void deleteOldEvt(FlowTask ft) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "delete from  EvtFlowInfo t where t.evtSrcId in (select s.objId from FlowTask s where s.taskId=:taskId and s.seqId=:seqId)";
        paramMap.put("taskId", ft.getTaskId());
        paramMap.put("seqId", ft.getSeqId());
    	this.executeHql(hql, paramMap);
	}
	
	public List<EvtFlowInfo> findOldEvt(FlowTask ft) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = " from  EvtFlowInfo t where t.evtSrcId in (select s.objId from FlowTask s where s.taskId=:taskId and s.seqId=:seqId)";
        paramMap.put("taskId", ft.getTaskId());
        paramMap.put("seqId", ft.getSeqId());
    	List<EvtFlowInfo> l = this.find(hql, paramMap);
    	return l;
	}


	public List<EvtFlowInfo> findSeqEvtFlowInfoByTaskId(String taskId) {
		// Only nodes with objType '3' whose objId is the seqId of a SeqInfo in the task are
		// joined.
		String hql = "select t from EvtFlowInfo t,NodInfo n,SeqInfo s where t.evtSrcId = n.nodeId and n.objId = s.seqId and n.objType = '3' and s.taskId=:taskId";
		Map<String, Object> flowInfoMap = new HashMap<String, Object>();
		flowInfoMap.put("taskId", taskId);
		List<EvtFlowInfo> flowinfo = this.find(hql, flowInfoMap);
		return flowinfo;
	}

	public List<EvtFlowInfo> findSeqEvtFlowInfoBySeqId(String seqId) {
		// Matches the node's objId against seqId directly, without consulting SeqInfo.
		String hql = "select t from EvtFlowInfo t,NodInfo n where t.evtSrcId = n.nodeId and n.objId =:seqId and n.objType = '3'";
		Map<String, Object> flowInfoMap = new HashMap<String, Object>();
		flowInfoMap.put("seqId", seqId);
		List<EvtFlowInfo> flowinfo = this.find(hql, flowInfoMap);
		return flowinfo;
	}

	public List<EvtFlowInfo> findJobEvtFlowInfoByTaskId(String taskId) {
		// Job counterpart of the sequence query: nodes with objType '4' whose objId is a JobInfo
		// jobId in the task.
		String hql = "select t from EvtFlowInfo t,NodInfo n,JobInfo s where t.evtSrcId = n.nodeId and n.objId = s.jobId and n.objType = '4' and s.taskId=:taskId";
		Map<String, Object> flowInfoMap = new HashMap<String, Object>();
		flowInfoMap.put("taskId", taskId);
		List<EvtFlowInfo> flowinfo = this.find(hql, flowInfoMap);
		return flowinfo;
	}

	public List<EvtFlowInfo> findTaskEvtFlowInfoByPlanId(String planId) {
		String hql = "select t from EvtFlowInfo t,PlanNode n where t.evtSrcId = n.nodeId and n.planId=:planId";
		Map<String, Object> flowInfoMap = new HashMap<String, Object>();
		flowInfoMap.put("planId", planId);
		List<EvtFlowInfo> flowinfo = this.find(hql, flowInfoMap);
		return flowinfo;
	}
	
	/**
	 * Primary-key lookup by evtId, unlike deleteById and selectBySrcId, which are keyed by the
	 * source node id.
	 */
	public EvtFlowInfo selectById(String evtId) {
		return super.selectById(EvtFlowInfo.class, evtId);
	}


	/**
	 * The key here is the source node, so every event sourced at that node is removed.
	 */
	public void deleteById(String evtSrcId) {
		String hql = "delete from EvtFlowInfo where evtSrcId=:evtSrcId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtSrcId", evtSrcId);
		this.executeHql(hql, params);
	}
	
	//删除指定序列下的所有事件
	public void deleteBySeqId(String seqId) {
		// Two passes: events of the nodes whose objType is '3' and objId is seqId, then events of
		// the '4' nodes whose JobInfo has this seqId.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("seqId", seqId);
		String hql = "delete from EvtFlowInfo where evtSrcId in(select n.nodeId from NodInfo n where n.objType='3' and n.objId=:seqId)";
		this.executeHql(hql, params);
		hql = "delete from EvtFlowInfo where evtSrcId in(select n.nodeId from NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and j.seqId=:seqId)";
		this.executeHql(hql, params);
	}
	//删除指定任务下的所有事件
	public void deleteByTaskId(String taskId) {
		// Three passes: the '2' node whose objId is taskId, then '3' nodes of the task's SeqInfo
		// rows, then '4' nodes of its JobInfo rows.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		String hql = "delete from EvtFlowInfo where evtSrcId in(select n.nodeId from NodInfo n where n.objType='2' and n.objId=:taskId)";
		this.executeHql(hql, params);
		hql = "delete from EvtFlowInfo where evtSrcId in(select n.nodeId from NodInfo n,SeqInfo s where n.objType='3' and n.objId=s.seqId and s.taskId=:taskId)";
		this.executeHql(hql, params);
		hql = "delete from EvtFlowInfo where evtSrcId in(select n.nodeId from NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and j.taskId=:taskId)";
		this.executeHql(hql, params);
	}

	public EvtFlowInfo selectBySrcId(String srcId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowInfo t where t.evtSrcId=:evtSrcId";
        paramMap.put("evtSrcId", srcId);
        return  this.selectFirst(hql,paramMap);
	}
	public void deleteByEvtSrcIds(List<String> evtSrcId){
		// The statement ends at "where"; the inherited deleteHqlbat appends the evtSrcId condition
		// over the list, and the empty params map is passed along to it.
		String hql = "delete from EvtFlowInfo where ";
		Map<String,Object> params = new HashMap<String,Object>();
		deleteHqlbat(hql,params,  " evtSrcId ", evtSrcId);
	}

}
