/*
 * Read-only HQL lookups that gather the rows and ids an XML export needs, walking from plans,
 * seqs, tasks, jobs and functions out to their nodes, events, calendars, domains, return codes and
 * plug-ins. Nearly every method builds an HQL prefix ending in "where " or "and " and hands it to
 * getbat with a property name and an id list. getbat appends an in-list condition in groups of at
 * most 1000 ids and runs find from BaseDaoImpl. Multi-step methods feed the list returned by one
 * getbat call into the next, so one query's results become the next query's in-list. Object ids
 * are turned into node ids through NodeInfoTab, where objType '2', '3' and '4' nodes are checked
 * against TskInfoTab, SeqInfoTab and JobInfoTab respectively.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.util.UniqueList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Has no fields: each method creates its own parameter maps, and the query calls find and
 * findUnique are inherited from BaseDaoImpl. Every method is declared to return List<String>, but
 * queries that start with "from" or select an alias such as "t" return whole mapped rows. The
 * unchecked suppressions let those lists pass under the declared type.
 */
@Repository
public class ExportDaoImpl extends BaseDaoImpl<String> {


	/**
	 * Returns the NodeInfoTab rows of one objType whose objId is in objIds. The prefix ends in
	 * "and ", so getbat wraps its or-joined groups in parentheses; that way the type test applies
	 * to every group and not only the first.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlNodInfoTabList(String type, List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "from NodeInfoTab where objType =:type and  ";
		return getbat(hql, "objId", objIds, params);
	}

	/**
	 * 查询作业的任务信息
	 * @param objIds
	 * @param type 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlFlowTaskInfoTabListBySeqId(
			List<String> objIds, String type) {
		// Joins FlowTaskTab to NodeInfoTab on objId = nodeId and returns FlowTaskTab rows attached
		// to nodes of the given type that belong to objIds. Unlike the other methods that take a
		// type, the ids come first here and the type second.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select t from FlowTaskTab t,NodeInfoTab n where t.objId = n.nodeId and n.objType =:type and ";
		return getbat(hql, " n.objId ", objIds, params);
	}

	/**
	 * 查询计划下的节点信息
	 * @param planIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlNodInfoTabByPlanIdList(List<String> planIds) {
		// Has no objType filter, so nodes of every kind listed in PlanNode under the given plans
		// are returned. params stays empty, so the only bindings are getbat's own ids keys.
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select t from NodeInfoTab t,PlanNode n where t.nodeId = n.nodeId and ";
		return getbat(hql, " n.planId ", planIds, params);
	}

	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventInfoTabSrcList(String type,
			List<String> objIds) {
		// Runs three chained lookups: objects of the given type to their node ids, those node ids
		// as event sources in EvtGlobSrc to event ids, and those event ids to EvtGlobInfo rows.
		// Each step uses the previous result as its id list. When a step finds nothing, the next
		// one runs through getbat's empty-list branch.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> nodeIds = getbat(hql, " r.objId ", objIds, params);
		
		// A new map is created for each step because getbat writes its ids keys into the map it is
		// given. Without this, the earlier "type" and ids bindings would be carried into the next
		// query.
		params = new HashMap<String, Object>();
		hql = "select s.evtId from EvtGlobSrc s where ";
		List<String> evtIds = getbat(hql, " s.evtSrcId ", nodeIds, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtGlobInfo t where ";
		return getbat(hql, " t.evtId ", evtIds, params);
		}
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */

	@SuppressWarnings("unchecked")
	public List<String> getXmlEventInfoTabSrcByNodeIdList(
			List<String> objIds) {
		// Does the same as getXmlEventInfoTabSrcList without the first step, so objIds must
		// already be NodeInfoTab node ids. Each ...ByNodeIdList method in this class pairs with a
		// type-taking method in this way.
		Map<String, Object> params = new HashMap<String, Object>();
				
		String hql = "select s.evtId from EvtGlobSrc s where ";
		List<String> evtIds = getbat(hql, " s.evtSrcId ", objIds, params);
				
		params = new HashMap<String, Object>();
		hql = "from EvtGlobInfo t where ";
		return getbat(hql, " t.evtId ", evtIds, params);
	}


	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventInfoTabRelaList(String type,
			List<String> objIds) {
		
		// Works like getXmlEventInfoTabSrcList, except that the nodes are matched as evtDesId in
		// EvtGlobRela. The result is the EvtGlobInfo rows for events whose destination is one of
		// these objects.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> objIds1 = getbat(hql, " r.objId ", objIds, params );
		
		params = new HashMap<String, Object>();
		hql = "select s.evtId from EvtGlobRela s where ";
		List<String> evtDesIds = getbat(hql, " s.evtDesId ", objIds1, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtGlobInfo t where  ";
		return getbat(hql, " t.evtId ", evtDesIds, params);
		
	}
	
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */
	
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventInfoTabRelaByNodeIdList(
			List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = " select s.evtId from EvtGlobRela s where  ";
		List<String> evtDesIds = getbat(hql, " s.evtDesId ", objIds, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtGlobInfo t where ";
		return getbat(hql, "t.evtId  ", evtDesIds, params);
	}

	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventSrcTabList(String type,
			List<String> objIds) {
		
		// Returns the EvtGlobSrc rows themselves for the objects' nodes, not the EvtGlobInfo rows
		// they point to.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = " select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> nodeIds = getbat(hql, "  r.objId ", objIds, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtGlobSrc s where  ";
		return getbat(hql, " s.evtSrcId  ", nodeIds, params);
	}
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventSrcTabByNodeIdList(
			List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
	
		String hql = "from EvtGlobSrc s where ";
		return getbat(hql, " s.evtSrcId  ", objIds, params);
	}

	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventRelaTabList(String type,
			List<String> objIds) {

		// Returns the EvtGlobRela rows whose evtDesId is one of the nodes of the given objects.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = " select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> nodeIds = getbat(hql, "  r.objId ", objIds, params);
		
		params = new HashMap<String, Object>();
		hql = " from EvtGlobRela s where ";
		return getbat(hql, " s.evtDesId ", nodeIds, params);
	}
	
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEventRelaTabByNodeIdList(
			List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from EvtGlobRela s where ";
		return getbat(hql, "  s.evtDesId ", objIds, params);
	}

	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEvtFlowInfoTabList(String type,
			List<String> objIds) {
		
		// Returns the EvtFlowInfo rows whose evtSrcId is one of the objects' nodes, keeping the
		// rows whole.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> nodeIds = getbat(hql, "  r.objId  ", objIds, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtFlowInfo t where ";
		return getbat(hql, "  t.evtSrcId ", nodeIds, params);
		}
	
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEvtFlowInfoTabByNodeIdList(
			List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from EvtFlowInfo t where ";
		return getbat(hql, "  t.evtSrcId  ", objIds, params);
	}

	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @param type 
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEvtFlowRelaTabList(String type,List<String> objIds) {
		// Returns EvtFlowRela rows whose evtDesId is one of the objects' nodes.
		// getEvtFlowRelaByObjList instead reaches EvtFlowRela through events whose source is the
		// objects.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select r.nodeId from NodeInfoTab r where r.objType =:type and ";
		List<String> nodeIds = getbat(hql, "  r.objId ", objIds, params);
		
		params = new HashMap<String, Object>();
		hql = "from EvtFlowRela t where ";
		List<String> relaList = getbat(hql, " t.evtDesId ", nodeIds, params);
		return relaList;
	}
	
	/**
	 * 查询eventinfo信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlEvtFlowRelaTabByNodeIdList(
			List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from EvtFlowRela t where ";
		return getbat(hql, " t.evtDesId ", objIds, params);

	}

	/**
	  * 根据type, objIds获取有关的EvtFlowRela
	 * 
	 * @param type
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getEvtFlowRelaByObjList(String type, List<String> objIds) {
		// Goes from object to node id, then to the evtId of EvtFlowInfo rows sourced at that node,
		// then to the EvtFlowRela rows carrying that evtId. Example: object A has node N and
		// EvtFlowInfo E has evtSrcId N. Every EvtFlowRela with evtId E is then returned, whatever
		// its evtDesId.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		String hql = "select n.nodeId from NodeInfoTab n where n.objType =:type and ";
		List<String> nodeIds = getbat(hql, "  n.objId ", objIds,	params);
		
		params = new HashMap<String, Object>();
		hql = "select r.evtId from EvtFlowInfo r where  ";
		List<String> evtIds = getbat(hql, "  r.evtSrcId ", nodeIds, params);

		params = new HashMap<String, Object>();
		hql = "from EvtFlowRela t where ";
		return getbat(hql, "  t.evtId ", evtIds, params);
	}
	
	/**
	 * 查询函数所属的bagId
	 * 
	 * @param objIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getFuncBagIdList(List<String> objIds) {
		// distinct means a bag id appears once, however many of the given functions belong to it.
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select distinct t.bagId from PhjInfoTab t where ";
		return getbat(hql, "  t.funcId  ", objIds, params);
	}
	/**
	 * 查询EnvDbsInfo中dbsid信息
	 *
	 * @param objIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getEnvDbsInfoList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from EnvDbsInfoTab t where  ";
		return getbat(hql, "  t.dbsId ", objIds, params);
		
	}

	/**
	 * Uses the entity's properties unqualified, as the other alias-free queries do. getbat's inHql
	 * is then the bare property name.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getEnvVarInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from EnvVarInfo where ";
		return getbat(hql, "  varId ", objIds, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getEtlDomainInfoTabList(List<String> objIds) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from EtlDomainInfo where ";
		return getbat(hql, " domainId ", objIds, params);

	}

	/**
	 * 查询EnvIndepInfo中indepId
	 * 
	 * @param objIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getEnvIndepInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from EnvIndepInfo where ";
		return getbat(hql, " indepId ", objIds, params);
	}
	/**
	 * 查询SmsOrg中orgcode
	 * 
	 * @param objIds
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getSysOrgList(List<String> objIds) {
		// Matches SmsOrg on orgCode. getXmlOrgInfoList matches the same entity on orgId.
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from SmsOrg where ";
		return getbat(hql, " orgCode ", objIds, params);
	}
	/**
	 *导出基础函数表（PhjInfo）
	 * @param funcIds
	 * @return list
	 */

	@SuppressWarnings("unchecked")
	public List<String> getXmlExpFuncInfoTabList(List<String> funcIds) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from PhjInfoTab where ";
		return getbat(hql, " funcId ", funcIds, params);

	}
	
	@SuppressWarnings("unchecked")
	public List<String> getXmlExpFuncParamTabList(List<String> objIds) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from PhjParaTab where ";
		return getbat(hql, " funcId ", objIds, params);

	}
	/**
	 * 查询PhjBagTab中bag_id对应的类别
	 * 
	 * @param bagIds
	 * @return
	 */

	@SuppressWarnings("unchecked")
	public List<String> getXmlPhjBagTabList(List<String> bagIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from PhjBagTab where ";
		return getbat(hql, " bagId ", bagIds, params);
	}

	/**
	 * 查询EnvDbsInfo中连接信息
	 * @param funcIds
	 * @return 
	 */

	@SuppressWarnings("unchecked")
	public List<String> getXmlEnvDbsInfoTabList(List<String> funcIds) {
		// Joins EnvDbsInfoTab to PhjInfoTab on dbsId and selects distinct e. A connection used by
		// several of the given functions therefore comes back once.
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select distinct e from EnvDbsInfoTab e,PhjInfoTab p where e.dbsId = p.dbsId and ";
		return getbat(hql, " p.funcId ", funcIds, params);
	}
	/**
	 * 查询PlnInfo中planId对应的信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlPlnInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from PlnInfoTab t where ";
		return getbat(hql, " t.planId ", objIds, params);

	}
	/**
	 * 查询PlanNode中planId对应的信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlPlanNodeList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from PlanNode t where ";
		return getbat(hql, " t.planId ", objIds, params);

	}
	/**
	 * 查询PlanNodeParam中planId对应的信息
	 * @param objIds
	 * @return 
	 */
    @SuppressWarnings("unchecked")
    public List<String> getXmlPlanNodeParamList(List<String> objIds) {
    	Map<String, Object> params = new HashMap<String, Object>();
    	
		String hql = "from PlanNodeParam t where ";
		return getbat(hql, " t.planId ", objIds, params);

    }
    /**
	 * 查询EvtGlobTrig中planId对应的信息
	 * @param objIds
	 * @return 
	 */
    @SuppressWarnings("unchecked")
    public List<String> getXmlPlanFileTriggerList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from EvtGlobTrig t where ";
		return getbat(hql, " t.planId ", objIds, params);
	}
    /**
   	 * 查询ConPerson中ObjId对应的联系人
   	 * @param objIds
   	 * @return 
   	 */
       @SuppressWarnings("unchecked")
       public List<String> getXmlPlanContactsList(List<String> objIds) {
    	   	Map<String, Object> params = new HashMap<String, Object>();
    	   	
   			String hql = "from ConPerson t where ";
   			return getbat(hql, " t.objId ", objIds, params);

       }
       @SuppressWarnings("unchecked")
	public List<String> getXmlPlnVarList(List<String> objIds) {
    	   	Map<String, Object> params = new HashMap<String, Object>();
			
			String hql = "from PlnVar t where ";
			return getbat(hql, " t.planId ", objIds, params);
       }

		@SuppressWarnings("unchecked")
		public List<String> getXmlFlowPlanTabList(List<String> objIds) {
			Map<String, Object> params = new HashMap<String, Object>();
			
			String hql = "from FlowPlanTab t where ";
			return getbat(hql, " t.planId ", objIds, params);
		}
		
	/**
	 * 查询FlowTask中planid对应的任务
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getTaskIdByPlanIdList(List<String> objIds) {
		
		// The first query takes the objIds of objType '2' nodes listed in PlanNode under the given
		// plans. The second keeps only values that exist as a TskInfoTab taskId; distinct removes
		// repeats when a task sits under several plans.
		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select n.objId from NodeInfoTab n, PlanNode s where s.nodeId = n.nodeId  and n.objType = '2' and ";
		List<String> objIds1 = getbat(hql, " s.planId ", objIds,	params);
		
		params=new HashMap<String,Object>();
		hql = "select distinct t.taskId from TskInfoTab t where ";
		return getbat(hql, "  t.taskId ", objIds1,	params);

	}
	
	/**
	 * 查询PlanNode中nodeid对应的nodeinfo
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getNodeIdByPlanIdList(List<String> objIds) {
		
		Map<String,Object> params=new HashMap<String,Object>();
		
		// Returns node ids, not object ids, and only those of objType '2' nodes. distinct
		// collapses a node that is listed under several of the plans.
		String hql = "select distinct t.nodeId from NodeInfoTab t,PlanNode n where t.nodeId = n.nodeId  and t.objType = '2' and ";
		return getbat(hql, "  n.planId ", objIds,	params);

	}
	
	/**
	 * 查询JobInfo中taskid对应的作业
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getJobIdByTaskIdList(List<String> objIds) {

		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select t.jobId from JobInfoTab t where ";
		return getbat(hql, "  t.taskId ", objIds,	params);

	}
	
	/**
	 * 查询JobInfo中taskid对应的作业
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getJobIdByTaskIds(List<String> objIds) {

		// Runs the same query as getJobIdByTaskIdList.
		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select t.jobId from JobInfoTab t where ";
		return getbat(hql, "  t.taskId ", objIds,	params);

	}

	/**
	 * 查询作业中planid对应的作业
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getJobIdByPlanIdList(List<String> objIds) {

		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select t.jobId from JobInfoTab t where ";
		return getbat(hql, "  t.planId ", objIds,	params);

	}
	/**
	 * 查询作业中seqid对应的作业
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getJobIdBySeqIdList(List<String> objIds) {

		Map<String,Object> params=new HashMap<String,Object>();
		
		// The prefix has no space after "where". The inHql passed to getbat starts with spaces, so
		// the generated text is still separated.
		String hql = "select t.jobId from JobInfoTab t where";
		return getbat(hql, "  t.seqId  ", objIds,	params);

	}

	/**
	 * 查询SeqInfoTab中TASK_id对应的seqId
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getSeqIdByTaskIdList(List<String> objIds) {

		// Builds the in-list itself instead of calling getbat so that "order by seqLevel asc" can
		// follow the condition; getbat runs the query as soon as the condition is complete. No
		// parentheses are needed because "where" is followed only by the or-joined groups.
		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select t.seqId from SeqInfoTab t where ";
		int s = objIds.size();
		int j = 0;
		if (s != 0) {
			while (s > 0) {
				if (j != 0) {
					hql += " or ";
				}
				hql += " t.taskId  in (:ids" + j + ") ";
				// s counts the ids not yet bound, and when fewer than 1000 remain the last group
				// takes the rest of the list. Example: 1500 ids give ids0 = 0..1000 and ids1 =
				// 1000..1500, while s goes 1500, 500, -500.
				if (s < 1000) {
					params.put("ids" + j, objIds.subList(j * 1000,
							objIds.size()));
				} else {
					params.put("ids" + j, objIds.subList(j * 1000, 1000 * (j + 1)));
				}
				j++;
				s = s - 1000;
			}
		} else {
			// With no ids there is nothing to bind. A literal in-list keeps the where clause
			// complete, and params stays empty, so find(hql) runs without parameters.
			hql += " t.taskId  in ('') ";
		}
		hql +=" order by seqLevel asc ";
		if (params.size() == 0) {
			return find(hql);
		} else {
			return find(hql, params);
		}
	
	}
	
	/**
	 * 查询SeqInfoTab中TASK_id对应的seqId
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getSeqIdByTaskIds(List<String> objIds) {

		// Uses the same query, chunking and ordering as getSeqIdByTaskIdList.
		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select t.seqId from SeqInfoTab t where ";
		int s = objIds.size();
		int j = 0;
		if (s != 0) {
			while (s > 0) {
				if (j != 0) {
					hql += " or ";
				}
				hql += " t.taskId  in (:ids" + j + ") ";
				if (s < 1000) {
					params.put("ids" + j, objIds.subList(j * 1000,
							objIds.size()));
				} else {
					params.put("ids" + j, objIds.subList(j * 1000, 1000 * (j + 1)));
				}
				j++;
				s = s - 1000;
			}
		} else {
			hql += " t.taskId  in ('') ";
		}
		hql +=" order by seqLevel asc ";
		if (params.size() == 0) {
			return find(hql);
		} else {
			return find(hql, params);
		}
	
	}
	
	/**
	 * 查询TskInfoTab中taskId对应的信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlTskInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from TskInfoTab t where ";
		return getbat(hql, " t.taskId ", objIds, params);

	}
	/**
	 * 查询TskPara中taskId对应的信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlTskParaList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from TskPara t where ";
		return getbat(hql, " t.taskId ", objIds, params);
	}

	/**
	 * 查询FlowTask中TaskId信息
	 * @param objIds
	 * @return 
	 */
	@SuppressWarnings("unchecked")
	public List<String> getXmlFlowTaskTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from FlowTaskTab t where ";
		return getbat(hql, " t.taskId ", objIds, params);

	}
	
	/**
	 * 查询SeqInfoTab中seqId对应的信息
	 * @param objIds
	 * @return 
	 */

	@SuppressWarnings("unchecked")
	public List<String> getXmlSeqInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from SeqInfoTab t where ";
		return getbat(hql, " t.seqId ", objIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getXmlJobInfoTabList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from JobInfoTab t where ";
		return getbat(hql, " t.jobId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getXmlJobParamList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from JobParam t where ";
		return getbat(hql, " t.jobId ", objIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getFuncIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.funcId from JobInfoTab t where t.funcType='0' and ";
		
		return getbat(hql, " t.jobId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getCtrlIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.funcId from JobInfoTab t where t.funcType='1' and ";
		
		return getbat(hql, " t.jobId ", objIds, params);
	}
	@SuppressWarnings("unchecked")
	public List<String> getXmlCtrlInfoList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from CtrlInfo t where ";
		return getbat(hql, " t.ctrlId ", objIds, params);
		
	}
	@SuppressWarnings({ "unchecked" })
	public List<String> getXmlOrgInfoList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "from SmsOrg t where ";
		return getbat(hql, " t.orgId ", objIds, params);
		
	}

	@SuppressWarnings("unchecked")
	public List<String> getXmlCtrlParamList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from CtrlParam t where ";
		return getbat(hql, " t.ctrlId  ", objIds, params);

	}
	
	/**
	 * 查询作业依赖的域
	 * @param objIds
	 * @return 
	 */

	@SuppressWarnings("unchecked")
	public List<String> getDomainIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.initDomain from JobInfoTab t where ";

		return getbat(hql, " t.jobId ", objIds, params);
		
	}
	@SuppressWarnings("unchecked")
	public List<String> getDomainIdListByPlanId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.domainId from PlanNode t where ";

		return getbat(hql, " t.planId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getCaleIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.calenderId from JobInfoTab t where ";

		return getbat(hql, " t.jobId ", objIds, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getCaleIdListByPlanId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.caleId from PlanNode t where ";

		return getbat(hql, " t.planId ", objIds, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getOrgIdOfPlanNodeListByPlanId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select t.orgCode from PlanNode t where ";

		return getbat(hql, " t.planId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getCaleIdListBySeqId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select t.calendarId from SeqInfoTab t where ";

		return getbat(hql, " t.seqId ", objIds, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getClassIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.classId from JobInfoTab t where ";

		return getbat(hql, " t.jobId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getIndepIdListByJobId(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.indepId from JobInfoTab t where ";

		return getbat(hql, " t.jobId ", objIds, params);
	}

	@SuppressWarnings("unchecked")
	public List<String> getXmlCaleClassList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from CaleClass t where ";
		return getbat(hql, " t.caleId ", objIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getXmlCaleFmtList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from CaleFmt t where ";
		return getbat(hql, " t.caleId ", objIds, params);
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getXmlRetClassList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from RetClass t where ";
		return getbat(hql, " t.classId  ", objIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getXmlRetCodeList(List<String> objIds) {
		Map<String, Object> params = new HashMap<String, Object>();

		String hql = "from RetCode t where ";
		return getbat(hql, " t.classId  ", objIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getXmlSeqInfoTabListById(List<String> selectIds) {
		// Here the last group is taken when s <= 1000, as in getbat. With exactly 1000 ids
		// remaining, both forms give the same subList end.
		Map<String,Object> params=new HashMap<String,Object>();
		
		String hql = "select distinct t from SeqInfoTab t where  ";
		
		List<String> list = new ArrayList<String>();
		
		
		int s = selectIds.size();
		int j = 0;
		if (s != 0) {
			while (s > 0) {
				if (j != 0) {
					hql += " or ";
				}
				hql += " t.seqId  in (:ids" + j + ") ";
				if (s <= 1000) {
					params.put("ids" + j, selectIds.subList(j * 1000,
							selectIds.size()));
				} else {
					params.put("ids" + j, selectIds.subList(j * 1000, 1000 * (j + 1)));
				}
				j++;
				s = s - 1000;
			}
		} else {
			hql += " t.seqId  in ('') ";
		}
		// The ordering is added only on the parameter path, so with an empty selectIds the rows
		// come back without an order by clause.
		if (params.size() == 0) {
			list = find(hql);
		} else {
			hql +=" order by t.seqLevel asc ";
			list = find(hql, params);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getTaskIdListBySeqId(List<String> selectIds) {
		// distinct returns each task once, even when several of the given seqs belong to it.
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "select distinct t.taskId from SeqInfoTab t where ";

		return getbat(hql, " t.seqId ", selectIds, params);
	}
	@SuppressWarnings("unchecked")
	public List<String> getUpSeqIdListBySeqId(List<String> selectIds) {
		// For each seq it collects the parent from upSeqId, the seqs whose flow relations point at
		// its node, and the seqs its node's flow events point at. Everything is gathered in a
		// UniqueList. This method and getRelaJobIdListBySeqId issue their queries one id at a time
		// rather than through getbat.
		List<String> seqIds = new UniqueList<String>();
		for (String seqId : selectIds) {
			String hql = "select i.nodeId from NodeInfoTab i where i.objType = '3' and i.objId =:seqId";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("seqId", seqId);
			// Each seqId is expected to have exactly one objType '3' node. That node id is what
			// the two flow queries below match on.
			String seqNodeId = this.findUnique(hql, params).toString();
             //查询seq_info_tab对象定义自己的父亲
			hql = "select t.upSeqId from SeqInfoTab t where t.seqId=:seqId";
			// The map is cleared and reused, so each query is bound only to the key it names
			// ("seqId" or "seqNodeId").
			params.clear();
			params.put("seqId", seqId);
	    	String upSeqId = this.findUnique(hql, params).toString();
	    	// An upSeqId of "0" marks a seq with no parent, so nothing is added for it.
	    	if(!"0".equals(upSeqId)){
	    		seqIds.add(upSeqId);
	    	}
			//查询引用本作业的作业
			hql = "select n.objId from EvtFlowRela r,EvtFlowInfo i,NodeInfoTab n where i.evtId=r.evtId and i.evtSrcId=n.nodeId and n.objType='3' and r.evtDesId=:seqNodeId";
			params.clear();
	    	params.put("seqNodeId", seqNodeId);
	    	// Finds upstream seqs. An EvtFlowInfo sourced at another seq's node is joined through
	    	// EvtFlowRela on evtId, and that relation's evtDesId must be this seq's node.
	    	List srcSeqs=this.find(hql, params);
	    	if(srcSeqs!=null)
	    		seqIds.addAll(srcSeqs);
	    	
	    	//查询本作业引用的作业
	    	hql = "select n.objId from EvtFlowRela r,EvtFlowInfo i,NodeInfoTab n where i.evtId=r.evtId and r.evtDesId=n.nodeId and n.objType='3' and i.evtSrcId=:seqNodeId";
			params.clear();
	    	params.put("seqNodeId", seqNodeId);
	    	// Finds downstream seqs, the reverse of the query above. The event source is this
	    	// seq's node, and the relation's evtDesId is the node of another objType '3' object.
	    	List desSeqs=this.find(hql, params);
	    	if(desSeqs!=null)
	    		seqIds.addAll(desSeqs);
		 }
		// Removes the ids that were passed in, so the result holds only seqs related to them. A
		// seq in selectIds is not reported even when another input seq points to it.
		seqIds.removeAll(selectIds);
		return seqIds;
	}
	

	@SuppressWarnings("unchecked")
	public List<String> getTaskIdListByJobId(List<String> selectIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select distinct t.taskId from JobInfoTab t where ";
		// distinct collapses jobs that share a task into one taskId.
		return getbat(hql, " t.jobId ", selectIds, params);

	}
	@SuppressWarnings("unchecked")
	public List<String> getUpSeqIdListByJobId(List<String> selectIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		
		String hql = "select distinct t.seqId from JobInfoTab t where ";
		// Despite its name, this returns the seqId column of the given jobs, each distinct value
		// once.
		return getbat(hql, " t.jobId ", selectIds, params);

	}

	@SuppressWarnings("unchecked")
	public List<String> getRelaJobIdListBySeqId(List<String> selectIds) {
		// Follows the same per-seq walk as getUpSeqIdListBySeqId, but the far end must be an
		// objType '4' node. It therefore collects jobs linked to each seq by flow relations in
		// either direction. It has no parent lookup and does not remove the input ids.
		List<String> jobIds = new UniqueList<String>();
		for (String seqId : selectIds) {
			String hql = "select i.nodeId from NodeInfoTab i where i.objType = '3' and i.objId =:seqId";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("seqId", seqId);
			String seqNodeId = this.findUnique(hql, params).toString();
			hql = "select n.objId from EvtFlowRela r,EvtFlowInfo i,NodeInfoTab n where i.evtId=r.evtId and i.evtSrcId=n.nodeId and n.objType='4' and r.evtDesId=:seqNodeId";
			params.clear();
	    	params.put("seqNodeId", seqNodeId);
	    	List srcJobs=this.find(hql, params);
	    	if(srcJobs!=null)
	    		jobIds.addAll(srcJobs);
	    	
	    	//查询本作业引用的作业
	    	hql = "select n.objId from EvtFlowRela r,EvtFlowInfo i,NodeInfoTab n where i.evtId=r.evtId and r.evtDesId=n.nodeId and n.objType='4' and i.evtSrcId=:seqNodeId";
			params.clear();
	    	params.put("seqNodeId", seqNodeId);
	    	List desJobs=this.find(hql, params);
	    	if(desJobs!=null)
	    		jobIds.addAll(desJobs);
	    	
		}

		return jobIds;
	}

	/**
	 * 查询作业相关的序列
	 * @param jobids
	 * @return
	 */
@SuppressWarnings("unchecked")
public List<String> getRelaSeqInfoListByjobId(List<String> jobids) {
	
	// The first chain finds seqs upstream of the jobs. Job nodes (objType '4') are matched as
	// EvtFlowRela.evtDesId, giving event ids; those events' evtSrcId nodes are kept if they are
	// objType '3', and their objIds are checked against SeqInfoTab.
	List<String> seqIdList = new ArrayList<String>();
	
	Map<String,Object> params1=new HashMap<String,Object>();
	String hql1 ="select i.nodeId from NodeInfoTab i where i.objType = '4' and ";
	List<String> nodeIds=getbat(hql1, "  i.objId ", jobids,	params1);
	
	Map<String,Object> params2=new HashMap<String,Object>();
	String hql2 ="select r.evtId from EvtFlowRela r where ";
	// A relation pointing at a job node yields its evtId. The matching EvtFlowInfo, found in the
	// next step, says which node raised that event.
	List<String> evtIds=getbat(hql2, "   r.evtDesId ", nodeIds,	params2);
	
	Map<String,Object> params3=new HashMap<String,Object>();
	String hql3 ="select f.evtSrcId from EvtFlowInfo f where ";
	List<String> evtSrcIds=getbat(hql3, "  f.evtId ", evtIds,	params3);
	
	Map<String,Object> params4 = new HashMap<String,Object>();
	String hql4 ="select n.objId from NodeInfoTab n where n.objType = '3' and ";
	List<String> nodeIds_seq=getbat(hql4, "  n.nodeId ", evtSrcIds,	params4);
	

	Map<String,Object> params5=new HashMap<String,Object>();
	String hql5="select t.seqId from SeqInfoTab t where  ";
	// This last step only keeps seqIds that are present in SeqInfoTab; it adds no new ids.
	List<String> seqIds1 = getbat(hql5, "  t.seqId ", nodeIds_seq,	params5);
	
	seqIdList.addAll(seqIds1);
	
	
	/**
	 * 找出依赖此作业的序列
	 */
	Map<String,Object> params21=new HashMap<String,Object>();
	// The second chain finds seqs downstream of the jobs. Job nodes are matched as
	// EvtFlowInfo.evtSrcId, and the relations of those events give evtDesId nodes, kept when they
	// are objType '3'. The variable named evtSrcIds2 actually holds destination node ids.
	String hql21 ="select i.nodeId from NodeInfoTab i where i.objType = '4' and ";
	List<String> nodeIds2=getbat(hql21, "  i.objId ", jobids,	params21);
	
	Map<String,Object> params22=new HashMap<String,Object>();
	String hql22 ="select r.evtId from EvtFlowInfo r where  ";
	List<String> evtIds2=getbat(hql22, "   r.evtSrcId ", nodeIds2,	params22);
	
	Map<String,Object> params23=new HashMap<String,Object>();
	String hql23 ="select f.evtDesId from EvtFlowRela f where ";
	List<String> evtSrcIds2=getbat(hql23, "  f.evtId ", evtIds2,	params23);
	
	Map<String,Object> params24 = new HashMap<String,Object>();
	String hql24 ="select n.objId from NodeInfoTab n where n.objType = '3' and ";
	List<String> nodeIds_seq2=getbat(hql24, "  n.nodeId ", evtSrcIds2,	params24);
	

	Map<String,Object> params25=new HashMap<String,Object>();
	String hql25="select t.seqId from SeqInfoTab t where  ";
	List<String> seqIds2 = getbat(hql25, "  t.seqId ", nodeIds_seq2,	params25);
	
	// The ArrayList keeps both chains' results as returned, without removing repeats.
	seqIdList.addAll(seqIds2);
	
	return seqIdList;
}

@SuppressWarnings("unchecked")
public List<String> getRelaJobInfoListByjobId(List<String> jobids) {
	
	// Uses the two chains of getRelaSeqInfoListByjobId but with objType '4' at both ends, so it
	// collects jobs upstream and downstream of the given jobs through flow events.
	List<String> jobIdList = new ArrayList<String>();
	
	Map<String,Object> params1=new HashMap<String,Object>();
	String hql1 ="select i.nodeId from NodeInfoTab i where i.objType = '4' and  ";
	List<String> nodeIds=getbat(hql1, "  i.objId ", jobids,	params1);
	
	Map<String,Object> params2=new HashMap<String,Object>();
	String hql2 ="select r.evtId from EvtFlowRela r where ";
	List<String> evtIds=getbat(hql2, "   r.evtDesId ", nodeIds,	params2);
	
	Map<String,Object> params3=new HashMap<String,Object>();
	String hql3 ="select f.evtSrcId from EvtFlowInfo f where ";
	List<String> evtSrcIds=getbat(hql3, "  f.evtId ", evtIds,	params3);
	
	Map<String,Object> params4 = new HashMap<String,Object>();
	String hql4 ="select n.objId from NodeInfoTab n where n.objType = '4' and  ";
	List<String> nodeIds_seq=getbat(hql4, "  n.nodeId ", evtSrcIds,	params4);
	

	Map<String,Object> params5=new HashMap<String,Object>();
	// jobids is bound whole under its own key, next to getbat's ids groups. The "not in" removes
	// the input jobs, so a job linked to itself or to another input job is not returned.
	params5.put("jobids",jobids);
	String hql5="select t.jobId from JobInfoTab t where t.jobId not in (:jobids) and  ";
	List<String> jobIds = getbat(hql5, "  t.jobId ", nodeIds_seq,	params5);
	
	jobIdList.addAll(jobIds);
	
	
	/**
	 * 找出依赖此作业的的作业
	 */
	Map<String,Object> params21=new HashMap<String,Object>();
	String hql21 ="select i.nodeId from NodeInfoTab i where i.objType = '4' and  ";
	List<String> nodeIds2=getbat(hql21, "  i.objId ", jobids,	params21);
	
	Map<String,Object> params22=new HashMap<String,Object>();
	String hql22 ="select r.evtId from EvtFlowInfo r where  ";
	List<String> evtIds2=getbat(hql22, "   r.evtSrcId  ", nodeIds2,	params22);
	
	Map<String,Object> params23=new HashMap<String,Object>();
	String hql23 ="select f.evtDesId from EvtFlowRela f where ";
	List<String> evtDesIds2=getbat(hql23, "  f.evtId ", evtIds2,	params23);
	
	Map<String,Object> params24 = new HashMap<String,Object>();
	String hql24 ="select n.objId from NodeInfoTab n where n.objType = '4' and  ";
	List<String> nodeIds_seq2=getbat(hql24, "  n.nodeId ", evtDesIds2,	params24);
	

	Map<String,Object> params25=new HashMap<String,Object>();
	params25.put("jobids",jobids);
	String hql25="select t.jobId from JobInfoTab t where t.jobId not in (:jobids) and  ";
	// Uses the same exclusion as the upstream chain, applied to the jobs reached as relation
	// destinations.
	List<String> jobIds2 = getbat(hql25, "  t.jobId ", nodeIds_seq2,	params25);
	
	jobIdList.addAll(jobIds2);
	
	return jobIdList;

}


public String getJobTypeByJobId(String jobid) {
	Map<String,Object> paramMap=new HashMap<String,Object>();
	paramMap.put("jobid",jobid);
	String sql="select funcType from JobInfoTab where jobId =:jobid";
	// find returns the list of matching funcType values, which is held as an Object and turned
	// into text. Example: a single row with funcType 1 prints as "[1]", and cutting one character
	// from each end leaves "1".
	Object obj=this.find(sql,paramMap);
	// 去掉列表toString结果两端的方括号
	String id=obj.toString();
	return id.substring(1,id.length()-1);
	
}
/**
 * Returns one orgCode per matching plan row, without distinct.
 */
public List<String> getOrgIdOfPlanInfoByPlanId(List<String> objIds) {
	Map<String, Object> params = new HashMap<String, Object>();

	String hql = "select orgCode from PlnInfoTab where ";
	return getbat(hql, " planId ", objIds, params);
}


/**
 * Looks up the objects' nodes of the given type, then returns the orgRule of the EvtGlobSrc rows
 * sourced at those nodes.
 */
@SuppressWarnings("unchecked")
public List<String> getXmlOrgIdOfEventSrcTabList(String type,List<String> objIds) {
	Map<String,Object> params1=new HashMap<String,Object>();
	params1.put("type", type);
	String hql1 =" select r.nodeId from NodeInfoTab r where r.objType =:type and ";
	List<String> nodeIds=getbat(hql1, " r.objId ", objIds,	params1);
	
	Map<String,Object> params2=new HashMap<String,Object>();
	String hql2 ="select s.orgRule from EvtGlobSrc s where ";
	return getbat(hql2, " s.evtSrcId ", nodeIds,	params2);
}


@SuppressWarnings("unchecked")
public List<String> getXmlOrgIdOfEventSrcTabByNodeIdList(
		List<String> objIds) {
	Map<String,Object> params=new HashMap<String,Object>();
	
	String hql ="select s.orgRule from EvtGlobSrc s where ";
	return getbat(hql, " s.evtSrcId ", objIds,	params);
}


/**
 * Works like getXmlOrgIdOfEventSrcTabList, but reads orgRule from EvtGlobRela rows whose evtDesId
 * is one of the nodes.
 */
@SuppressWarnings("unchecked")
public List<String> getXmlOrgIdOfEventRelaTabList(String type,
		List<String> objIds) {
	Map<String,Object> params1=new HashMap<String,Object>();
	params1.put("type", type);
	String hql1=" select r.nodeId from NodeInfoTab r where r.objType =:type and ";
	List<String> nodeIds=getbat(hql1, "  r.objId  ", objIds,	params1);
	
	Map<String,Object> params2=new HashMap<String,Object>();
	String hql2 ="select s.orgRule from EvtGlobRela s where ";
	return getbat(hql2, " s.evtDesId  ", nodeIds,	params2);
}


@SuppressWarnings("unchecked")
public List<String> getXmlOrgIdOfEventRelaTabByNodeIdList(
		List<String> objIds) {
	Map<String,Object> params=new HashMap<String,Object>();
	
	String hql ="select s.orgRule from EvtGlobRela s where ";
	return getbat(hql, " s.evtDesId  ", objIds,	params);
}

/**
 * Returns the child seqs, meaning those whose parent id is in objIds. The property name is passed
 * exactly as written here.
 */
@SuppressWarnings("unchecked")
public List<String> getSeqIdByUpSeqId(List<String> objIds) {
	Map<String,Object> params=new HashMap<String,Object>();
	
	String hql ="select seqId from SeqInfoTab where ";
	List<String> seqIds =getbat(hql, " up_seq_id  ", objIds,	params);
	
	return seqIds;
}

public List<String> selectFuncPlugByFuncId(List<String> funcIds) {

	Map<String,Object> params = new HashMap<String,Object>();
	
	String hql = "from FuncPlug t where ";
	return getbat(hql, " t.funcId  ", funcIds,	params);
}

/**
 * distinct gives each plug once, even when several of the given functions use it.
 */
public List<String> selectFuncPlugIdByFuncId(List<String> funcIds) {

	Map<String,Object> params = new HashMap<String,Object>();
	
	String hql = "select distinct t.plugId from FuncPlug t where ";
	return getbat(hql, " t.funcId  ", funcIds,	params);
}

/**
 * Builds the in-list by hand, like getSeqIdByTaskIdList, so the ordering clause can follow the
 * condition.
 */
public List<String> selectPlugParamsByPlugId(List<String> plugIds) {

	Map<String,Object> params = new HashMap<String,Object>();
	
	String hql = "from PlugParam t where ";
	
	int s = plugIds.size();
	int j = 0;
	if (s != 0) {
		while (s > 0) {
			if (j != 0) {
				hql += " or ";
			}
			hql += " t.plugId  in (:ids" + j + ") ";
			if (s < 1000) {
				params.put("ids" + j, plugIds.subList(j * 1000,plugIds.size()));
			} else {
				params.put("ids" + j, plugIds.subList(j * 1000, 1000 * (j + 1)));
			}
			j++;
			s = s - 1000;
		}
	} else {
		hql += " t.plugId  in ('') ";
	}
	// Sorts by paramFlag and then by paramOrder, so parameters come grouped by flag and ordered
	// within each group.
	hql +=" order by t.paramFlag,t.paramOrder ";
	if (params.size() == 0) {
		return find(hql);
	} else {
		return find(hql, params);
	}
}

// 将ids按每1000个一组拼成in条件,各组之间用or连接后查询
public List<String> getbat(String hql, String inHql, List<String> ids, Map<String, Object> paramMap) {
	// ret is always replaced by find's result, so the empty list created here is never returned as
	// it stands.
	List<String> ret = new ArrayList<String>();
	// s counts the ids still to bind and j names the next ids key. Example: 2500 ids give ids0 =
	// 0..1000, ids1 = 1000..2000 and ids2 = 2000..2500, with s going 2500, 1500, 500, -500. The
	// condition becomes "(p in (:ids0) or p in (:ids1) or p in (:ids2))", so no in-list holds more
	// than 1000 values.
	int s = ids.size();
	int j = 0;
	if (s != 0) {
		// The parentheses keep the or-joined groups together. Many callers' prefixes end in "...
		// and ", and without the parentheses the earlier conditions would bind only to the first
		// group.
		hql += " (";
		while (s > 0) {
			if (j != 0) {
				hql += " or ";
			}
			hql += inHql + " in (:ids" + j + ") ";
			if (s <= 1000) {
				// subList returns views backed by ids rather than copies. The caller's list is
				// therefore read when find runs.
				paramMap.put("ids" + j, ids.subList(j * 1000,
						ids.size()));
			} else {
				paramMap.put("ids" + j, ids.subList(j * 1000, 1000 * (j + 1)));
			}
			j++;
			s = s - 1000;
		}
		hql += ") ";
	} else {
		// An empty id list binds no ids key, and a literal in-list keeps the condition complete.
		hql += inHql + " in ('') ";
	}

	// paramMap is the caller's map, already holding keys such as "type" and now also the ids keys.
	// Example: getXmlNodInfoTabList with no objIds still runs with "type" bound, while an empty
	// caller map with no ids goes to the parameterless find.
	if (paramMap.size() == 0) {
		ret = this.find(hql);
	} else {
		ret = this.find(hql, paramMap);
	}
	return ret;
	
}
}
