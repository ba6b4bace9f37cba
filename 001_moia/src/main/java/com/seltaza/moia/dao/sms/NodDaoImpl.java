/*
 * Reads and deletes NodInfo records, which are nodes standing for plans, tasks, sequences and
 * jobs; objType tells them apart using the codes "1" to "4" held in the constants, and objId links
 * each node to its owning object. Plans reach their task nodes through PlanNode, tasks own SeqInfo
 * rows (nested through upSeqId), and sequences and tasks own JobInfo rows, so most queries walk
 * that chain with joins or IN subqueries. Every method builds its own HQL string (two use native
 * SQL) and a map of named parameters, then hands both to the inherited BaseDaoImpl helpers, so no
 * state is shared between calls. Results meant for pages are copied into NodePO objects by
 * changeModel.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.NodePO;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

/**
 * 节点信息数据访问
 */
@Repository
public class NodDaoImpl extends BaseDaoImpl<NodInfo> {

	/** 计划对象类型 */
	public static final String PLAN = "1";
	/** 任务对象类型 */
	public static final String TASK = "2";
	/** 任务集对象类型 */
	public static final String SEQ = "3";
	/** 作业对象类型 */
	public static final String JOB = "4";
	
	/**
	 * Pages the nodes of plans that SysUserPlan links to userId; for example planId "P1" and
	 * nodeName "ab" append " and pn.planId=:planId and n.nodeName like :nodeName" with the value
	 * "%ab%".
	 */
	public DataGrid searchPlanNodeDataGrid(String planId, String nodeName, String userId, int page, int rows) {
		
		// The joins are written as where conditions over three entities, so the same from/where
		// body serves both the count and the row query and the total always matches the filtered
		// rows.
		String hql = "from NodInfo n,PlanNode pn,SysUserPlan up where n.nodeId=pn.nodeId and pn.planId=up.planId and up.userId=:userId";
		
		Map<String, Object> params = new HashMap<String, Object>();
        
		params.put("userId", userId);
		// Each optional filter adds its condition and its parameter together, so no named
		// parameter is left unbound when a filter is skipped.
		if(Validate.isNotEmpty(planId)) {
			hql+= " and pn.planId=:planId";
			params.put("planId", planId);
		}
		if(Validate.isNotEmpty(nodeName)) {
			hql += " and n.nodeName like :nodeName";
        	// The % on both sides gives a contains match; any % or _ typed by the user also acts
        	// as a LIKE wildcard.
        	params.put("nodeName", "%"+nodeName+"%");
		}
        
        DataGrid dg = new DataGrid();
        
        // The "select n" prefix on the row query keeps the rows as NodInfo; without it the
        // three-entity from clause would yield tuples of all joined entities.
        dg.setTotal(count("select count(*) "+hql,params));
        dg.setRows(find("select n "+hql, params, page, rows));
        
        return dg;
		    	
    }
	
	/**
	 * 根据对象Id获取流程节点信息
	 */
	public NodInfo findNodInfoByObjId(String objId,String type) {
		// Looks up the node by objId and objType; the result is null when the first selectFirst
		// finds nothing, otherwise the value of a second selectFirst call, so the placeholder
		// NodInfo built below is never returned.
		String hql = "from NodInfo t where t.objId=:objId and t.objType =:type";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objId", objId);
		paramMap.put("type", type);
		NodInfo s = new NodInfo();
		if(selectFirst(hql, paramMap)!=null){
			s = selectFirst(hql, paramMap);
		}else{
			s = null;
		}
		return s;
	}
	
	/**
	 * 根据对象Id和类型获取节点列表
	 */
	public List<NodInfo> findNodInfoByObjIdList(String objId,String type) {
		// Same filter as findNodInfoByObjId but returns every match, with no ordering.
		String hql = "from NodInfo t where t.objId=:objId and t.objType =:type";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objId", objId);
		paramMap.put("type", type);
		List<NodInfo> s = find(hql, paramMap);
		return s;
	}
	
	/**
	 * 根据任务ID查询任务集节点
	 */
	public List<NodInfo> findSeqNodInfoByTaskId(String taskId) {
		// The filter is on s.taskId only, so sequence nodes are returned for every SeqInfo of the
		// task whatever its nesting depth under upSeqId.
		String hql = "select t from NodInfo t,SeqInfo s where t.objId = s.seqId and t.objType = '3' and s.taskId=:taskId";
		Map<String,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("taskId", taskId);
		List<NodInfo> s = find(hql, nodeMap);
		return s;
	}
	
	/**
	 * 根据任务ID查询作业节点
	 */
	public List<NodInfo> findJobNodInfoByTaskId(String taskId) {
		// Like the sequence query, this takes every JobInfo with the task id, whichever sequence
		// holds the job.
		String hql = "select t from NodInfo t,JobInfo s where t.objId = s.jobId and t.objType = '4' and s.taskId=:taskId";
		Map<String,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("taskId", taskId);
		List<NodInfo> s = find(hql, nodeMap);
		return s;
	}
	
	/**
	 * 根据计划ID查询任务节点
	 */
	public List<NodInfo> findTaskNodInfoByPlanId(String planId) {
		// Returns every node PlanNode links to the plan, with no objType filter; as a join it
		// repeats a node if PlanNode holds the same pair twice.
		String hql = "select t from NodInfo t,PlanNode p where t.nodeId = p.nodeId and p.planId=:planId";
		Map<String,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("planId", planId);
		List<NodInfo> s = find(hql, nodeMap);
		return s;
	}
	
	/**
	 * 根据计划ID查询任务集节点
	 */
	public List<NodInfo> findSeqNodInfoByPlanId(String planId) {
		// Resolves from the inside out: type '2' nodes linked to the plan give task ids through
		// their objId, SeqInfo rows with those task ids give sequence ids, and type '3' nodes with
		// those objIds are returned.
		String hql = "from NodInfo t where t.objType = '3' and t.objId in (select s.seqId from SeqInfo s where s.taskId in (select n.objId from NodInfo n,PlanNode p where n.objType = '2' and n.nodeId = p.nodeId and p.planId=:planId))";
		Map<String,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("planId", planId);
		List<NodInfo> s = find(hql, nodeMap);
		return s;
	}
	
	/**
	 * 根据计划ID查询作业节点
	 */
	public List<NodInfo> findJobNodInfoByPlanId(String planId) {
		// Same chain as the sequence query, ending at JobInfo and type '4' nodes.
		String hql = "from NodInfo t where t.objType = '4' and t.objId in (select s.jobId from JobInfo s where s.taskId in (select n.objId from NodInfo n,PlanNode p where n.objType = '2' and n.nodeId = p.nodeId and p.planId=:planId))";
		Map<String,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("planId", planId);
		List<NodInfo> s = find(hql, nodeMap);
		return s;
	}
	
	/**
	 * 获取所有节点
	 */
	public List<NodInfo> getNodeList() {
		String hql = "from NodInfo t ";
		List<NodInfo> s = find(hql);
		return s;
	}
	
	/**
	 * 获取单个节点信息
	 */
	public NodePO findNodInfoById(NodInfo nod) {
		// nod must be non-null; with no match this returns an empty NodePO rather than null, so
		// callers cannot test the result against null to detect absence.
		String hql = "from NodInfo t where t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nod.getNodeId());
		NodInfo s = new NodInfo();
		NodePO u = new NodePO();
		if (selectFirst(hql, paramMap) != null) {
			s = selectFirst(hql, paramMap);
			// BeanUtils.copyProperties copies each same-named readable and writable property from
			// the NodInfo into the NodePO.
			BeanUtils.copyProperties(s, u);
		} else {
			s = null;
		}
		return u;
	}
	
	/**
	 * 获取单个节点信息
	 */
	public NodInfo findNodById(NodInfo nod) {
		String hql = "from NodInfo t where t.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nod.getNodeId());
		// Unlike findNodInfoById, this returns selectFirst's result unchanged, including a null
		// for no match.
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 根据计划ID  获取节点信息
	 */
	public List<NodePO> getNodeListByPlan(String planId) {
		// The IN subquery returns each node once even if PlanNode repeats a pair, unlike the join
		// in findTaskNodInfoByPlanId.
		String hql = "from NodInfo t where t.nodeId in(select p.nodeId from PlanNode p where p.planId=:planId)";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planId", planId);
		List<NodInfo> list = find(hql, paramMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(list, nl);
		return nl;
	}
	
	/**
	 * 检查任务名在任务表是否存在
	 */
	public boolean checkTaskname(String name) {
		// True when any task-type node has exactly this name; whether case matters depends on the
		// database collation.
		String hql = "from  NodInfo t where t.nodeName=:name and t.objType='2'";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("name", name);
		boolean result = false;
		if (selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 检查任务名在任务表是否存在，要求nodeid不同
	 */
	public boolean checkExistTaskname(String nodeName, PlanNode plannode) {
		// Excludes the node being edited, so saving a task under its own name does not count as a
		// clash; e.g. node N1 named "load" passes, while another node N2 renamed to "load" fails.
		String hql = "from  NodInfo t where t.nodeName=:nodeName and t.nodeId !=:nodeId and t.objType='2'";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeName", nodeName);
		paramMap.put("nodeId", plannode.getNodeId());
		boolean result = false;
		if (selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 根据任务集已查询的任务集信息,获取所有的作业流节点
	 */
	public List<NodInfo> getAllSeqNode(SeqInfo seq) {
		// Only one level down: sequences whose upSeqId is the given sequence, not their own
		// children.
		String hql = "from NodInfo t where t.objId in( select s.seqId from SeqInfo s where s.upSeqId=:upSeqId) and t.objType='3'";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("upSeqId", seq.getSeqId());
		List<NodInfo> nod = find(hql, paramMap);
		return nod;
	}
	
	/**
	 * 根据任务集id,获取相应的节点信息
	 */
	public NodInfo selectBySeqId(String seqId) {
		String hql = "from NodInfo t where t.objType='3' and t.objId=:objId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("objId", seqId);
		return selectFirst(hql, paramMap);

	}

	
	/**
	 * 根据任务集信息，获取其下所有的作业节点
	 */
	public List<NodInfo> getAllJobNode(SeqInfo seq) {
		// Only jobs whose seqId is this sequence; jobs in child sequences are not included.
		String hql = "from NodInfo t where t.objId in( select s.jobId from JobInfo s where s.seqId=:seqId) and t.objType='4'";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seq.getSeqId());
		List<NodInfo> nod = find(hql, paramMap);
		return nod;
	}
	
	/**
	 * 根据事件ID获取事件源节点
	 */
	public NodInfo getRelaObjType(String evtId) {
		// EvtFlowInfo.evtSrcId is matched against nodeId, so it holds a node id, not an object id;
		// null is returned when no source node is found.
		String hql = "from NodInfo t where t.nodeId in( select s.evtSrcId from EvtFlowInfo s where s.evtId=:evtId)";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		NodInfo nod = new NodInfo();
		if (selectFirst(hql, paramMap) != null) {
			nod = selectFirst(hql, paramMap);
		} else {
			nod = null;
		}
		return nod;
	}
	
	/**
	 * 由list<NodInfo>转换为list<NodePO>
	 * @param l list<NodInfo>
	 * @param nl list<NodePO>
	 */
	private void changeModel(List<NodInfo> l,List<NodePO> nl){
		// A null or empty source list leaves the target untouched; otherwise one NodePO is
		// appended per NodInfo in the same order, and the caller owns and supplies the target
		// list.
		if(l != null&&l.size()>0) {
			for (NodInfo t:l) {
				NodePO u = new NodePO();
				BeanUtils.copyProperties(t, u);
				nl.add(u);
			}
		}
	}
	
	/**
	 * 获取作业节点列表
	 */
	public List<NodePO> getNodeJobListByTaskId(String taskId, String seqId) {
		// Both taskId and seqId must match; a null seqId becomes an "= null" comparison in SQL,
		// which matches no row.
		String hql = "from NodInfo t where t.objId in(select j.jobId from JobInfo j where j.taskId=:jobTaskId and j.seqId=:jobSeqId) and t.objType='4'";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobTaskId",taskId);
		paramMap.put("jobSeqId",seqId);
		List<NodInfo> l =find(hql, paramMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(l,nl);
		return nl;
	}

	/**
	 * 获取任务集列表
	 */
	public List<NodePO> getNodeSeqListByTaskId(String taskId, String seqId) {
		// Direct child sequences of seqId within the task; the "= null" rule means top-level
		// sequences are not found by passing a null seqId.
		String hql = "from NodInfo t where t.objId in(select s.seqId from SeqInfo s where s.taskId=:seqTaskId and s.upSeqId=:seqSeqId) and t.objType='3'";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("seqTaskId",taskId);
		paramMap.put("seqSeqId",seqId);
		List<NodInfo> l =find(hql, paramMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(l,nl);
		return nl;
	}
	
	/** 根据TaskName获取节点ID
	 * @param taskName
	 * @return
	 */
	public String getNodIdByTaskName(String taskName) {
		// Native SQL on the t04 tables, linking the task name to the task-type node row; the
		// single value is turned into a String by ObjectTools.toStr.
		String sql = "select t2.node_id from t04_task_info t1,t04_node_info t2 where t1.task_id = t2.obj_id and t2.obj_type='2' and t1.task_name = :taskName";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskName",taskName);
		return ObjectTools.toStr(findUniqueSql(sql, paramMap));
	}
	
	/** 根据JobName获取节点ID
	 * @param jobName
	 * @return
	 */
	public String getNodIdByJobName(String jobName) {
		// Same as getNodIdByTaskName, for job-type nodes matched through the job name.
		String sql = "select t2.node_id from t04_job_info t1,t04_node_info t2 where t1.job_id = t2.obj_id and t2.obj_type = '4' and t1.job_name = :jobName";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobName",jobName);
		return ObjectTools.toStr(findUniqueSql(sql, paramMap));
	}
	
	/**
	 * 通过节点类型和节点名称获取node_id
	 * @param objType 节点类型
	 * @param nodeName 节点名称
	 * @return node_id，不存在时为空串
	 */
	public String getNodeIdByNodeName(String objType, String nodeName) {
		String hql = "from NodInfo t where t.objType = :objType and t.nodeName = :nodeName";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objType",objType);
		paramMap.put("nodeName",nodeName);
		// The empty string for "not found" differs from selectIdByObjName, which returns null for
		// the same query shape.
		NodInfo ni = selectFirst(hql, paramMap);
		if(ni != null) {
			return ni.getNodeId();
		}
		return "";
	}
	
	/**
	 * 获取系统级Node列表
	 * @param userId
	 * @return
	 */
	@Deprecated
	public List<NodePO> findSysNodeList(String userId) {
		// Plan-type nodes whose plan has planType '1', leaving out nodes the user already has as
		// FlowGlobalNode entries, sorted by node name.
		String hql = "from NodInfo n where n.objId in(select p.planId from PlnInfo p where p.planType='1') and n.objType='1' and n.nodeId not in(select f.objId from FlowGlobalNode f where f.userId=:userId) order by n.nodeName";
		Map<String ,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("userId", userId);
		List<NodInfo> node = find(hql, nodeMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(node,nl);
		return nl;
	}

	/**
	 * 获取用户计划列表，不包括视图计划
	 * @param userId
	 * @return
	 */
	@Deprecated
	public List<NodePO> findUserNodeList(String userId) {
		/** 只需显示基础计划 */
		String hql = "from NodInfo n where n.objId in (select s.planId from SysUserPlan s where s.userId=:userId) and n.objId in (select p.planId from PlnInfo p where p.planType='1') and n.objType='1' and n.nodeId not in(select f.objId from FlowGlobalNode f where f.userId=:userId) order by n.nodeName";
		// The single "userId" entry binds both :userId placeholders, adding the SysUserPlan
		// restriction to the filter findSysNodeList uses.
		Map<String ,Object> nodeMap = new HashMap<String,Object>();
		nodeMap.put("userId", userId);
		List<NodInfo> node = find(hql, nodeMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(node,nl);
		return nl;
	}
	
	/**获取视图列表
	 * @param userId
	 * @return
	 */
	public List<NodePO> selectByView(String userId) {
		/** 全局级视图 */
		String hql = "from NodInfo n where n.nodeId in (select t.objId from FlowGlobalNode t where t.userId=:userId)";
				  /** 个人级视图 */
				hql += " or n.nodeId in (select t3.objId from GroupPlanInfo t2,GroupPlanList t3 where t2.groupId=t3.groupId and t2.createUser=:userId)";
		// The query is assembled from two strings joined by "or": nodes in the user's
		// FlowGlobalNode entries, or nodes listed in groups the user created; being one query,
		// each matching node appears once.
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("userId", userId);
		List<NodInfo> node=find(hql, paramMap);
		List<NodePO> result=new ArrayList<NodePO>();
		changeModel(node,result);
		return result;
	}

	/**
	 * 获取系统级的所有节点
	 * @return
	 */
	@Deprecated
	public List<NodePO> findAllNodeList() {
		String hql = "from NodInfo n where n.objType='1'";
		Map<String ,Object> nodeMap = new HashMap<String,Object>();
		// The query has no parameters, so the map stays empty.
		List<NodInfo> node = find(hql, nodeMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(node,nl);
		return nl;
	}

	/**
	 * 删除某个节点
	 */
	public void deleteById(String nodeId) {
		String hql = "delete from NodInfo t where t.nodeId=:nodeId";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("nodeId", nodeId);
		// Bulk HQL delete applied directly to the table, one statement per call.
		executeHql(hql, paramMap);
	}
	
	/**
	 * 删除指定任务集对象节点
	 */
	public void deleteBySeqId(String seqId) {
		// Removes the sequence's own node and the nodes of jobs held directly in it; nodes of
		// child sequences and their jobs are left alone.
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("seqId", seqId);
		//删除任务集的对象节点信息
		String hql = "delete from NodInfo t where t.objType='3' and t.objId=:seqId";
		executeHql(hql, paramMap);
		//删除所有的作业的对象节点信息
		hql = "delete from NodInfo t where t.objType='4' and t.objId in (select j.jobId from JobInfo j where j.seqId=:seqId)";
		executeHql(hql, paramMap);
	}
	
	/**
	 * 删除指定任务对象节点
	 */
	public void deleteByTaskId(String taskId) {
		// Removes the task node, then every sequence and job node of the task, found through
		// SeqInfo and JobInfo by task id.
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId", taskId);
		// 删除所有的任务对象节点信息
		String hql = "delete from NodInfo t where t.objType='2' and t.objId=:taskId";
		executeHql(hql, paramMap);
		// 删除所有的作业流的对象节点信息
		hql = "delete from NodInfo t where t.objType='3' and t.objId in(select s.seqId from SeqInfo s where s.taskId=:taskId)";
		executeHql(hql, paramMap);
		// 删除所有的作业的对象节点信息
		hql = "delete from NodInfo t where t.objType='4' and t.objId in(select j.jobId from JobInfo j where j.taskId=:taskId)";
		executeHql(hql, paramMap);
	}
	
	
	/**
	 * 根据任务ID和任务集ID,获得其下的作业和任务集节点
	 */
	public List<NodePO> getNodeListByTaskId(String taskId, String seqId) {
		// No objType filter: any node whose objId equals a matching job id or sequence id is
		// returned. The four parameters carry two values under distinct names, one name for each
		// placeholder.
		String hql = "from NodInfo t where t.objId in(select j.jobId from JobInfo j where j.taskId=:jobTaskId and j.seqId=:jobSeqId) or t.objId in(select s.seqId from SeqInfo s where s.taskId=:seqTaskId and s.upSeqId=:seqSeqId)";
		Map<String ,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("jobTaskId",taskId);
		paramMap.put("jobSeqId",seqId);
		paramMap.put("seqTaskId",taskId);
		paramMap.put("seqSeqId",seqId);
		List<NodInfo> l =find(hql, paramMap);
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(l,nl);
		return nl;
	}
	
	/**
	 * 根据节点名称模糊查询节点列表
	 */
	public List<NodePO> getNodeByNodeName(String taskId, String nodeName) {
		// Two separate queries, one over the task's sequences and one over its jobs, share the
		// optional name filter built below.
		String hql1 = "from NodInfo t where t.objId in(select s.seqId from SeqInfo s where s.taskId=:taskId)";
		String hql2 = "from NodInfo t where t.objId in(select j.jobId from JobInfo j where j.taskId =:taskId)";
		Map<String ,Object> paramMap1 = new HashMap<String,Object>();
		Map<String ,Object> paramMap2 = new HashMap<String,Object>();
		paramMap1.put("taskId",taskId);
		paramMap2.put("taskId",taskId);
		// A null or blank name drops the filter; the untrimmed name goes into the pattern, so "
		// ab" keeps its leading space.
		if (nodeName != null && !nodeName.trim().equals("")) {
			hql1 += " and t.nodeName like :nodeName";
			hql2 += " and t.nodeName like :nodeName";
			paramMap1.put("nodeName", "%" + nodeName + "%");
			paramMap2.put("nodeName", "%" + nodeName + "%");
		}
		List<NodInfo> list1 = find(hql1, paramMap1);
		List<NodInfo> list2 = find(hql2, paramMap2);
		// Job nodes are appended after the sequence nodes in list1, so sequences come first in the
		// result.
		if(list2.size()>0){
			for(int i=0;i<list2.size();i++){
				list1.add(list2.get(i));
			}
		}
		List<NodePO> nl = new ArrayList<NodePO>();
		changeModel(list1,nl);
		return nl;
	}

	/**
	 * 根据节点Id取出节点的上一级
	 */
	public NodePO findUpSeqId(String taskId,String nodeId,String objType) {
		// For a sequence node the first branch yields its upSeqId, for a job node the second
		// yields its seqId; e.g. job J1 in sequence S2 gives the node whose objId is S2. With no
		// match an empty NodePO is returned.
		String hql = "from NodInfo t where t.objId = (select s.upSeqId from SeqInfo s where s.taskId =:taskId and s.seqId =(select n.objId from NodInfo n where n.nodeId =:nodeId))"
				+ "or t.objId=(select j.seqId from JobInfo j where j.taskId=:taskId and j.jobId =(select m.objId from NodInfo m where m.nodeId =:nodeId))";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		paramMap.put("nodeId", nodeId);
		paramMap.put("taskId", taskId);
		paramMap.put("nodeId", nodeId);
		NodInfo s = new NodInfo();
		NodePO u = new NodePO();
		if (selectFirst(hql, paramMap) != null) {
			s = selectFirst(hql, paramMap);
			BeanUtils.copyProperties(s, u);	
		} else {
			s = null;
		}
		return u;
	}
	
	
	/**
	 * First node of the given type with exactly this name, or null.
	 */
	public NodInfo selectByObjName(String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from NodInfo t where t.objType=:objType and t.nodeName=:nodeName";
		
		params.put("objType", objType);
		params.put("nodeName", objName);
		
		return selectFirst(hql, params);
	}
	
	/**
	 * First node of the given type for this object id, or null.
	 */
	public NodInfo selectByObjId(String objType,String objId) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from NodInfo t where t.objType=:objType and t.objId=:objId";
		
		params.put("objType", objType);
		params.put("objId", objId);
		
		return selectFirst(hql, params);
	}
	
	/**
	 * Same filter as selectByObjName, reduced to whether the count is above zero.
	 */
	public boolean selectExistByObj(String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select count(*) from NodInfo t where t.objType=:objType and t.nodeName=:nodeName";
		
		params.put("objType", objType);
		params.put("nodeName", objName);
		
		if(count(hql, params)>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns only the name, or null when findUnique gives null.
	 */
	public String selectNameById(String nodeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select t.nodeName from NodInfo t where t.nodeId=:nodeId";
		
		params.put("nodeId", nodeId);
		
		Object obj = findUnique(hql, params);
		
		if(obj==null){
			return null;
		}else{
			return obj.toString();
		}
	}
	
	/**
	 * Returns the node id as a String, or null when findUnique gives null.
	 */
	public String selectIdByObjName(String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select t.nodeId from NodInfo t where t.objType=:objType and t.nodeName=:nodeName";
		
		params.put("objType", objType);
		params.put("nodeName", objName);
		
		Object rs = findUnique(hql, params);
		
		if(rs==null){
			return null;
		}else{
			return rs.toString();
		}  
	}
	
	/**
	 * Same shape as selectIdByObjName, keyed by object id.
	 */
	public String selectIdByObjId(String objType,String objId) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select t.nodeId from NodInfo t where t.objType=:objType and t.objId=:objId";
		
		params.put("objType", objType);
		params.put("objId", objId);
		
		Object rs = findUnique(hql, params);
		
		if(rs==null){
			return null;
		}else{
			return rs.toString();
		}
	}
	
	/**
	 * Returns the object id behind the named node, or null.
	 */
	public String selectObjIdByObjName(String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select t.objId from NodInfo t where t.objType=:objType and t.nodeName=:nodeName";
		
		params.put("objType", objType);
		params.put("nodeName", objName);
		
		Object rs = findUnique(hql, params);
		
		if(rs==null){
			return null;
		}else{
			return rs.toString();
		}
	}
	
	/**
	 * True when a node of this type and name is linked through PlanNode to a plan named planName
	 * in PlnInfoTab.
	 */
	public boolean selectPlanNodeExist(String planName,String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select count(*) from NodInfo t,PlanNode pn,PlnInfoTab p where t.nodeId=pn.nodeId and pn.planId=p.planId and t.objType=:objType and t.nodeName=:nodeName and p.planName=:planName";
		
		params.put("objType", objType);
		params.put("nodeName", objName);
		params.put("planName", planName);
		
		if(count(hql, params)>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The only change from selectPlanNodeExist is planName != , so this is true when the node is
	 * linked to any other plan; a node in plans A and B checked with "A" gives true through B.
	 */
	public boolean selectPlanNodeUse(String planName,String objType,String objName) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select count(*) from NodInfo t,PlanNode pn,PlnInfoTab p where t.nodeId=pn.nodeId and pn.planId=p.planId and t.objType=:objType and t.nodeName=:nodeName and p.planName!=:planName";

		params.put("objType", objType);
		params.put("nodeName", objName);
		params.put("planName", planName);

		if(count(hql, params)>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**根据作业流ID，获得自身的节点、子作业流节点和作业节点
	 * @param seqId
	 * @return
	 */
	public List<NodInfo> selectAllBySeqId(String seqId){
		// One parameter map serves all three queries, each adding to nodes in turn: the sequence's
		// own node, its direct child sequences, then its direct jobs; grandchild sequences are not
		// reached.
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("seqId", seqId);
		
		List<NodInfo> nodes=new ArrayList<NodInfo>();
		
		String hql = "select t from NodInfo t where t.objType='3' and t.objId=:seqId";
		
		List<NodInfo> rs=find(hql, params);
		
		// Only non-null results are added, so the combined list is never null.
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		hql = "select t from NodInfo t,SeqInfo s where t.objType='3' and t.objId=s.seqId and s.upSeqId=:seqId";
		
		rs=find(hql, params);
		
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		hql = "select t from NodInfo t,JobInfo j where t.objType='4' and t.objId=j.jobId and j.seqId=:seqId";
		
		rs=find(hql, params);
		
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		return nodes;
	}
	
	/**根据TaskId，获得任务自身节点、此任务下的作业流节点，以及作业节点
	 * @param taskId
	 * @return
	 */
	public List<NodInfo> selectAllByTaskId(String taskId){
	 // Same pattern as selectAllBySeqId, but filtering SeqInfo and JobInfo by task id reaches
	 // sequences and jobs at every depth of the task.
	 Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("taskId", taskId);
		
		List<NodInfo> nodes=new ArrayList<NodInfo>();
		
		String hql = "select t from NodInfo t where t.objType='2' and t.objId=:taskId";
		
		List<NodInfo> rs=find(hql, params);
		
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		hql = "select t from NodInfo t,SeqInfo s where t.objType='3' and t.objId=s.seqId and s.taskId=:taskId";
		
		rs=find(hql, params);
		
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		hql = "select t from NodInfo t,JobInfo j where t.objType='4' and t.objId=j.jobId and j.taskId=:taskId";
		
		rs=find(hql, params);
		
		if(rs!=null){
			nodes.addAll(rs);
		}
		
		return nodes;
	}
	
	
	/**
	 * 根据作业id取出节点
	 * @param jobId 作业id
	 * @return 节点
	 */
	public NodInfo selectByJobId(String jobId) {
		// Job-type node for this job id, or whatever selectFirst returns when none exists.
		String hql = "from NodInfo t where t.objType='4' and t.objId=:objId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("objId", jobId);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 根据节点id取出节点
	 * @param nodeId 节点id
	 * @return 节点
	 */
	public NodInfo selectById(String nodeId) {
		// Delegates to the inherited two-argument selectById with the entity class; the
		// one-argument overload only fixes the type.
		return selectById(NodInfo.class, nodeId);
	}
	
	/** 
	 * 判断节点名称和节点类型是否存在
	 * @param nodeName 节点名称
	 * @param objType 节点类型
	 * @return true 已存在， false 不存在
	 */
	public boolean checkExistNameType(String nodeName, String objType) {
		// General form of checkTaskname for any objType; true as soon as one matching node exists.
		String hql = "from  NodInfo t where t.nodeName=:nodeName and t.objType=:objType";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeName", nodeName);
		paramMap.put("objType", objType);
		boolean result = false;
		if (selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 根据节点ids删除节点
	 * @param nodeIds 节点ids
	 */
	public void deleteByIds(List<String> nodeIds) {
		// The statement stops at "where "; deleteHqlbat receives the t.nodeId column and the id
		// list to complete the condition.
		String hql = "delete from NodInfo t where ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		deleteHqlbat(hql, paramMap, "t.nodeId", nodeIds);
	}
}
