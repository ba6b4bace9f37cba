/*
 * Reads and deletes EvtFlowRela rows, each linking an event (evtId, the key of an EvtFlowInfo row)
 * to a receiving node (evtDesId). Queries select relations either by the receiver node or, through
 * EvtFlowInfo.evtSrcId, by the node that sends the event; node sets come from NodInfo joined to
 * SeqInfo or JobInfo, or from PlanNode. Each method fills a named-parameter map for the inherited
 * find, selectFirst or executeHql. The scoped deletes issue one statement per side and per level,
 * so a node in scope loses both its incoming and outgoing relations; deleteAllByDesIds does this
 * for an explicit id list in batches.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 
 * 内容：@description 事件关联表DaoImpl
 */

@Repository
public class EvtFlowRelaDaoImpl extends BaseDaoImpl<EvtFlowRela>{

	public List<EvtFlowRela> getEvtFlowRela() {
		// No filter: every relation in the table is returned.
		String hql = "from EvtFlowRela t ";
		List<EvtFlowRela> s = this.find(hql);
		return s;
	}
	
	public List<EvtFlowRela> getEvtFlowForEvtRela(String taskId, String seqId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Receiver-side counterpart of EvtFlowInfoDaoImpl.getEvtFlowForEvtSrc; seqId is bound to
        // both :upSeqId and :seqId.
        String hql = "from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n where n.objId in (select s.seqId from SeqInfo s where s.taskId=:taskId and s.upSeqId=:upSeqId) or n.objId in(select j.jobId from JobInfo j where j.taskId=:taskId and j.seqId=:seqId))";
        paramMap.put("taskId", taskId);
        paramMap.put("upSeqId", seqId);
        paramMap.put("taskId", taskId);
        paramMap.put("seqId", seqId);
        List<EvtFlowRela> s = this.find(hql,paramMap);
        return s;
	}
	
	public List<EvtFlowRela> getEvtRelaByPlan(String planId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Selects relations whose receiver is a node of the plan; findEvtFlowRelaByPlanId below
        // runs the identical query.
        String hql = "from EvtFlowRela t where t.evtDesId in(select nodeId from PlanNode p where p.planId=:planId)";
        paramMap.put("planId", planId);
        List<EvtFlowRela> list = this.find(hql,paramMap);
        return list;
    }
    
    public List<EvtFlowRela> findEvtFlowRelaByPlanId(String planId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String hql = "from EvtFlowRela t where t.evtDesId in(select nodeId from PlanNode p where p.planId=:planId)";
        paramMap.put("planId", planId);
        List<EvtFlowRela> list = this.find(hql,paramMap);
        return list;
    }
	
	public List<EvtFlowRela> getEvtByEvtId (EvtFlowInfo e) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // Only e's evtId is read; every receiver of that event is returned.
        String hql = "from EvtFlowRela t where t.evtId =:evtId";
        paramMap.put("evtId", e.getEvtId());
        List<EvtFlowRela> s = this.find(hql,paramMap);
        return s;
	}

	public EvtFlowRela getEvtByEvtId(String evtdesid, String evtsrcid) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // The event is found by its source node with "=", so the subquery expects at most one
        // EvtFlowInfo per evtSrcId; the result is null when no relation matches.
        String hql = "from EvtFlowRela t where t.evtDesId =:evtdesid and t.evtId=(select s.evtId from EvtFlowInfo s where s.evtSrcId=:evtsrcid)";
        paramMap.put("evtdesid", evtdesid);
        paramMap.put("evtsrcid", evtsrcid);
        EvtFlowRela s = new EvtFlowRela();
        if (this.selectFirst(hql, paramMap)!=null){
        	s = this.selectFirst(hql,paramMap);
        }
        else{
        	s = null;
        }        
        return s;
	}
	
	public List<EvtFlowRela> selectByDesId(String desId) {
		// All relations in which desId is the receiving node.
		String hql = "from EvtFlowRela t where t.evtDesId =:desId";
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("desId", desId);        
        return this.find(hql, paramMap);
	}

	public EvtFlowRela findOldRela(EvtFlowRela ft) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // Looks up a relation by the pair (evtDesId, evtId) taken from ft and returns null when
        // none exists.
        String hql = " from  EvtFlowRela t where t.evtDesId =:evtDesId and t.evtId=:evtId";
        paramMap.put("evtDesId", ft.getEvtDesId());
        paramMap.put("evtId", ft.getEvtId());
        EvtFlowRela l = new EvtFlowRela();
        if (this.selectFirst(hql, paramMap)!=null){
        	l = this.selectFirst(hql,paramMap);
        }
        else{
        	l = null;
        }        
        return l;
	}
	
	//删除该节点作为事件接收节点的关联关系
	public void deleteByDesId(String evtDesId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // Relations in which this node is the event source are left in place.
        String hql = "delete from EvtFlowRela t where t.evtDesId =:evtDesId";
        paramMap.put("evtDesId", evtDesId);
    	this.executeHql(hql, paramMap);
	}

	//删除该节点作为事件接收节点和事件源节点的关联关系
	public void deleteAllByDesId(String nodeId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("nodeId", nodeId);
		String hql = "delete from EvtFlowRela t where t.evtDesId =:nodeId";
        this.executeHql(hql, paramMap);
        // The node's own event is found through evtSrcId, and every relation that event feeds is
        // removed; the "=" subquery expects at most one event per source node.
        hql = "delete from EvtFlowRela t where t.evtId=(select i.evtId from EvtFlowInfo i where i.evtSrcId=:nodeId)";
        this.executeHql(hql, paramMap);
	}

	//删除该序列下的节点所有的事件接收和发送节点的关联关系
	public void deleteAllBySeqId(String seqId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("seqId", seqId);
		// Four statements: receiver side, then sender side, for the '3' node whose objId is seqId,
		// then both sides for '4' nodes of JobInfo rows in that sequence. A row matched by two
		// statements is removed by the first one.
		String hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n where n.objType='3' and n.objId=:seqId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtId in(select i.evtId from EvtFlowInfo i,NodInfo n where n.objType='3' and i.evtSrcId=n.nodeId and n.objId=:seqId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and j.seqId=:seqId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtId in(select i.evtId from EvtFlowInfo i,NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and i.evtSrcId=n.nodeId and j.seqId=:seqId)";
        this.executeHql(hql, paramMap);
	}

	//删除该任务下的所有节点的事件接收和发送节点的关联关系
	public void deleteAllByTaskId(String taskId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("taskId", taskId);
        // Six statements in three pairs (receiver side, then sender side): the '2' node whose
        // objId is taskId, the '3' nodes of the task's SeqInfo rows, and the '4' nodes of its
        // JobInfo rows.
        String hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n where n.objType='2' and n.objId=:taskId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtId in(select i.evtId from EvtFlowInfo i,NodInfo n where n.objType='2' and i.evtSrcId=n.nodeId and n.objId=:taskId)";
        this.executeHql(hql, paramMap);        
        hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n,SeqInfo s where n.objType='3' and n.objId=s.seqId and s.taskId=:taskId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtId in(select i.evtId from EvtFlowInfo i,NodInfo n,SeqInfo s where n.objType='3' and n.objId=s.seqId and i.evtSrcId=n.nodeId and s.taskId=:taskId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and j.taskId=:taskId)";
        this.executeHql(hql, paramMap);
        hql = "delete from EvtFlowRela t where t.evtId in(select i.evtId from EvtFlowInfo i,NodInfo n,JobInfo j where n.objType='4' and n.objId=j.jobId and i.evtSrcId=n.nodeId and j.taskId=:taskId)";
        this.executeHql(hql, paramMap);
	}

	public void deleteByEvtId(String evtId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
        // Removes every relation of one event, whatever its receiver.
        String hql = "delete from EvtFlowRela t where t.evtId =:evtId";
        paramMap.put("evtId", evtId);
    	this.executeHql(hql, paramMap);		
	}



	public List<EvtFlowRela> findSeqEvtFlowRelaByTaskId(String taskId) {
		// Relations received by '3' nodes whose objId is a SeqInfo seqId in the task.
		String hql = "select t from EvtFlowRela t,NodInfo n,SeqInfo s where t.evtDesId = n.nodeId and n.objId = s.seqId and n.objType = '3' and s.taskId=:taskId";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("taskId", taskId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}

	public List<EvtFlowRela> findSeqEvtFlowRelaBySeqId(String seqId) {
		// Relations received by the sequence's own node, matched on objId without SeqInfo.
		String hql = "select t from EvtFlowRela t,NodInfo n where t.evtDesId = n.nodeId and n.objId =:seqId and n.objType = '3'";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("seqId", seqId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}
	public List<EvtFlowRela> findSeqEvtFlowRelaByOtherSeqId(String seqId) {
		// Sender-side counterpart: relations whose event is sourced at the sequence's node.
		String hql = "select t from EvtFlowRela t, NodInfo n, EvtFlowInfo e where t.evtId = e.evtId and e.evtSrcId = n.nodeId and n.objId =:seqId and n.objType = '3'";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("seqId", seqId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}

	public List<EvtFlowRela> findJobEvtFlowRelaByTaskId(String taskId) {
		// Relations received by '4' nodes whose objId is a JobInfo jobId in the task.
		String hql = "select t from EvtFlowRela t,NodInfo n,JobInfo s where t.evtDesId = n.nodeId and n.objId = s.jobId and n.objType = '4' and s.taskId=:taskId";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("taskId", taskId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}
	public List<EvtFlowRela> findJobEvtFlowRelaByJobId(String jobId) {
		// Relations received by the job's own node.
		String hql = "select t from EvtFlowRela t,NodInfo n where t.evtDesId = n.nodeId and n.objId =:jobId and n.objType = '4'";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("jobId", jobId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}
	
	public List<EvtFlowRela> findTaskEvtFlowRelaByPlanId(String planId) {
		// Sender side for a plan: relations whose event is sourced at a plan node, whereas
		// getEvtRelaByPlan selects by receiver.
		String hql = "select t from EvtFlowRela t,PlanNode n,EvtFlowInfo e where t.evtId = e.evtId and e.evtSrcId = n.nodeId and n.planId=:planId";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("planId", planId);
		List<EvtFlowRela> flowrela = this.find(hql, flowrelaMap);
		return flowrela;
	}

	// 删除指定预案下的事件关联信息
	public void deleteByPlanId(String planId) {
		// Only the receiver side is deleted; relations sent from plan nodes stay.
		String hql = "delete from EvtFlowRela t where t.evtDesId in(select n.nodeId from PlanNode n where n.planId=:planId)";
		Map<String, Object> flowrelaMap = new HashMap<String, Object>();
		flowrelaMap.put("planId", planId);
		this.executeHql(hql, flowrelaMap);
	}

	public void deleteById(String evtId, String desId) {
		// Removes exactly the relation between one event and one receiver.
		String hql = "delete from EvtFlowRela t where t.evtId=:evtId and t.evtDesId=:desId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		paramMap.put("desId", desId);
		this.executeHql(hql, paramMap);
		
	}

	public void deleteAllByDesIds(List<String> nodeIds) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Receiver side is handed to the inherited deleteHqlbat, which appends the evtDesId
		// condition over the list.
		String hql1 = "delete from EvtFlowRela t where ";
		deleteHqlbat(hql1, paramMap, "t.evtDesId", nodeIds);
		
		// Sender side binds the id list to :nodeIds as an IN list, so it runs below in slices.
		String hql2 = "delete from EvtFlowRela t where t.evtId in (select i.evtId from EvtFlowInfo i where i.evtSrcId in (:nodeIds)) ";
		// 按每批1000个节点分批删除
		int i=nodeIds.size();
		int j=0;
		while(i>0){
			// A new map per pass, so each statement binds only the current slice.
			Map<String, Object> paramMap1 = new HashMap<String, Object>(); 
            if (i <=1000) {
            	paramMap1.put("nodeIds", nodeIds.subList(1000*j, nodeIds.size()));
                this.executeHql(hql2, paramMap1);
                i=0;
            } else {
            	paramMap1.put("nodeIds", nodeIds.subList(1000*j, 1000*(j+1)));
                this.executeHql(hql2, paramMap1);
                j++;
                i=i-1000;
            }    
        }         
	}
}
