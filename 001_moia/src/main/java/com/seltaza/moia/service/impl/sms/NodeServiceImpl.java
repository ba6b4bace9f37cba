/*
 * Reads and saves scheduling nodes and finds their run status. The node type code selects the
 * source: "1" plan status, "2" task status, "3" sequence status, and "4" or "5" job status, each
 * converted to a NodeStat of instance number, date, org code, batch number and detailed state.
 * Status lookups return null when no row matches. searchNodeStat throws BiException for any other
 * type code, while the parent lookups return null instead. The remaining methods pass dependency
 * lookups straight to nodeDao.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.NodeInfoTabDaoImpl;
import com.seltaza.moia.dao.sms.PlanNodeDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusPlanDaoImpl;
import com.seltaza.moia.dao.sms.StatusSequenceDaoImpl;
import com.seltaza.moia.dao.sms.StatusTaskDaoImpl;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.StatusSequence;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.NodeStat;
import com.seltaza.moia.validate.Validate;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeServiceImpl
{
	private static final Logger	logger		= LogManager.getLogger(NodeServiceImpl.class);
	
	@Autowired
	private NodeInfoTabDaoImpl	 nodeDao;
	@Autowired
	private StatusPlanDaoImpl	 planStatDao;
	@Autowired
	private StatusTaskDaoImpl	 taskStatDao;
	@Autowired
	private StatusSequenceDaoImpl	 seqStatDao;
	@Autowired
	private StatusJobDaoImpl jobStatDao;
	@Autowired
	private PlanNodeDaoImpl planNodeDao;
	@Autowired
	private SeqInfoDaoImpl seqDao;
	@Autowired
	private JobInfoDaoImpl jobDao;

	/**
	 * 新增或修改节点
	 * 
	 * @param node 节点对象
	 * @return 节点对象
	 */
	public NodeInfoTab appendOrModify(NodeInfoTab node)
	{
		logger.debug(new StringBuilder("in appendOrModify:")
			.append(JSONObject.fromObject(node).toString()).toString());
		// An existing node is matched by object type and node name, not by id; when nothing
		// matches, a new object is filled instead.
		NodeInfoTab dbNode = nodeDao.selectByName(node.getObjType(), node.getNodeName());
		if (dbNode == null)
			dbNode = new NodeInfoTab();
		// nodeId is left out of the copy so a matched row keeps its stored id whatever the caller
		// sent; for a new node it keeps the fresh object's value.
		BeanUtils.copyProperties(node, dbNode, new String[] {"nodeId"});
		nodeDao.insertOrUpdateBatch(dbNode);
		// The returned object is the saved copy, not the argument.
		return dbNode;
	}
	
	/**
	 * 查询指定节点
	 * 
	 * @param nodeId 节点编内码
	 * @return 节点对象
	 */
	public NodeInfoTab searchById(String nodeId)
	{
		logger.debug(new StringBuilder("in searchById:")
			.append(nodeId).toString());
		return nodeDao.selectById(NodeInfoTab.class, nodeId);
	}
	
	/**
	 * 查询指定节点
	 * 
	 * @param nodeType 节点类型
	 * @param nodeName 节点名称
	 * @return 节点对象
	 */
	public NodeInfoTab searchByName(String nodeType, String nodeName)
	{
		return nodeDao.selectByName(nodeType, nodeName);
	}
	
	/**
	 * 查询同类型节点
	 * 
	 * @param nodeType 节点类型
	 * @return 节点对象集合
	 */
	public List<NodeInfoTab> searchByNodeType(String nodeType)
	{
		return nodeDao.selectByNodeType(nodeType);
	}
	
	/**
	 * Finds the status of one node instance by node id and instance number. The first NodeStat
	 * value depends on the type: the plan instance number for types 1, 2 and 5, and the task
	 * instance number for types 3 and 4.
	 */
	public NodeStat searchNodeStat(String nodeType, String nodeId, String instNum)
	{
		if ("1".equals(nodeType)) 
		{
			StatusPlan ps = planStatDao.selectById(nodeId, instNum);
			if (ps == null)
				return null;
			return new NodeStat(ps.getId().getPlanInstNum(), ps.getPlanDate(), ps.getOrgCode(), ps.getBatchNum(), ps.getDetailStat());
		}
		else if ("2".equals(nodeType))
		{
			StatusTask ts = taskStatDao.selectByNodeId(nodeId, instNum);
			if (ts == null)
				return null;
			return new NodeStat(ts.getId().getPlanInstNum(), ts.getTaskDate(), ts.getOrgCode(), ts.getBatchNum(), ts.getDetailStat());
		}
		else if ("3".equals(nodeType)) 
		{
			StatusSequence ss = seqStatDao.selectById(nodeId, instNum);
			if (ss == null)
				return null;
			return new NodeStat(ss.getId().getTaskInstNum(), ss.getSeqDate(), ss.getOrgCode(), ss.getBatchNum(), ss.getDetailStat());
		}
		else if (Validate.isIn(nodeType, "4", "5")) 
		{
			StatusJob js = jobStatDao.selectById(nodeId, instNum);
			if (js == null)
				return null;
			// Type 5 takes the plan instance number from the job status row itself, while type 4
			// takes the task instance number from the row's key.
			if ("5".equals(nodeType))
				return new NodeStat(js.getPlanInstNum(), js.getJobDate(), js.getOrgCode(), js.getBatchNum(), js.getDetailStat());
			else
				return new NodeStat(js.getId().getTaskInstNum(), js.getJobDate(), js.getOrgCode(), js.getBatchNum(), js.getDetailStat());
		}
		// Reached for any type code outside "1" to "5"; the message carries the code.
		throw BiException.instance(new StringBuilder("数据库节点数据错误：未知节点类型[").append(nodeType).append("]").toString());
	}
	
	/**
	 * 按节点业务主键查询节点状态
	 * 
	 * @param nodeType 节点类型
	 * @param nodeId 节点编内码
	 * @param objDate 日期
	 * @param orgCode 机构代码
	 * @param batchNum 批次号
	 * @return 节点状态，找不到时为空
	 */
	public NodeStat searchNodeStat(String nodeType, String nodeId, String objDate, String orgCode, int batchNum)
	{
		// The type mapping and NodeStat fields match the instance-number overload; only the DAO
		// lookup differs, e.g. type 2 uses selectByNodeKey.
		if ("1".equals(nodeType)) 
		{
			StatusPlan ps = planStatDao.selectById(nodeId, objDate, orgCode, batchNum);
			if (ps == null)
				return null;
			return new NodeStat(ps.getId().getPlanInstNum(), ps.getPlanDate(), ps.getOrgCode(), ps.getBatchNum(), ps.getDetailStat());
		}
		else if ("2".equals(nodeType))
		{
			StatusTask ts = taskStatDao.selectByNodeKey(nodeId, objDate, orgCode, batchNum);
			if (ts == null)
				return null;
			return new NodeStat(ts.getId().getPlanInstNum(), ts.getTaskDate(), ts.getOrgCode(), ts.getBatchNum(), ts.getDetailStat());
		}
		else if ("3".equals(nodeType)) 
		{
			StatusSequence ss = seqStatDao.selectById(nodeId, objDate, orgCode, batchNum);
			if (ss == null)
				return null;
			return new NodeStat(ss.getId().getTaskInstNum(), ss.getSeqDate(), ss.getOrgCode(), ss.getBatchNum(), ss.getDetailStat());
		}
		else if (Validate.isIn(nodeType, "4", "5")) 
		{
			StatusJob js = jobStatDao.selectById(nodeId, objDate, orgCode, batchNum);
			if (js == null)
				return null;
			if ("5".equals(nodeType))
				return new NodeStat(js.getPlanInstNum(), js.getJobDate(), js.getOrgCode(), js.getBatchNum(), js.getDetailStat());
			else
				return new NodeStat(js.getId().getTaskInstNum(), js.getJobDate(), js.getOrgCode(), js.getBatchNum(), js.getDetailStat());
		}
		throw BiException.instance(new StringBuilder("数据库节点数据错误：未知节点类型[").append(nodeType).append("]").toString());
	}
	
	/**
	 * 查询父节点状态
	 * 
	 * @param parentType 父节点类型
	 * @param parentId 父节点编号
	 * @param instNum 实例号
	 * @return 父节点状态，找不到时为空
	 */
	public NodeStat searchParentStat(String parentType, String parentId, String instNum)
	{
		if (Validate.isEmpty(instNum))
		{//所属种子节点为外部节点或者不受总调控制的节点
			return null;
		}
		// Lookups go by parent id plus instance number through selectByPlanId and selectByTaskId,
		// not by the node-id queries used in searchNodeStat.
		if ("1".equals(parentType)) 
		{//机构计划父亲为种子节点时，查询机构计划状态
			StatusPlan ps = planStatDao.selectByPlanId(parentId, instNum);
			if (ps == null)
				return null;
			return new NodeStat(ps.getId().getPlanInstNum(), ps.getPlanDate(), ps.getOrgCode(), ps.getBatchNum(), ps.getDetailStat());
		}
		else if ("2".equals(parentType))
		{//总行计划父亲为种子节点时，查询任务状态
			StatusTask ts = taskStatDao.selectByTaskId(parentId, instNum);
			if (ts == null)
				return null;
			return new NodeStat(ts.getId().getPlanInstNum(), ts.getTaskDate(), ts.getOrgCode(), ts.getBatchNum(), ts.getDetailStat());
		}
		else
		{//其他父亲种子节点不允许，不检查调度逻辑
			return null;
		}
	}
	
	/**
	 * Resolves the plan or task id that owns a node from its object type. Type 1 returns its own
	 * objId, type 2 the plan id linked to the node id, type 3 the sequence's task id, and type 4
	 * the job's task id, or its plan id when the task id is empty. Type 5, other codes and missing
	 * rows give null.
	 */
	public String searchParentPlanOrTaskId(NodeInfoTab node)
	{//获取节点父亲为计划或者任务对象，如果找不到，则返回空
		if ("1".equals(node.getObjType()))
		{//机构计划，取机构计划编号
			return node.getObjId();
		}
		else if ("2".equals(node.getObjType()))
		{//总行计划
			// Type 2 is looked up by nodeId, unlike types 3 and 4, which use objId.
			PlanNode obj = planNodeDao.selectById(node.getNodeId());
			return (obj == null ? null : obj.getPlanId());
		}
		else if ("3".equals(node.getObjType()))
		{//任务，取父亲计划或者任务主键
			SeqInfo obj = seqDao.selectById(node.getObjId());
			return (obj == null ? null : obj.getTaskId());
		}
		else if ("4".equals(node.getObjType()))
		{//作业
			JobInfo obj = jobDao.selectById(node.getObjId());
			if (obj == null)
				return null;
			if (Validate.isEmpty(obj.getTaskId()))
			{//大计划
				return obj.getPlanId();
			}
			else
			{//大任务
				return obj.getTaskId();
			}
		}
		return null;
	}
	
	/**
	 * 查询指定节点的流程依赖节点集合
	 * 
	 * @param nodeId 节点编内码
	 * @return 依赖节点集合
	 */
	public List<NodeInfoTab> searchFlowSrcNode(String nodeId)
	{
		return nodeDao.selectFlowSrc(nodeId);
	}
	
	/**
	 * 查询指定事件依赖节点集合
	 * 
	 * @param evtId 事件编号
	 * @return 依赖节点集合
	 */
	public List<NodeInfoTab> searchEvtSrcNode(String evtId)
	{
		return nodeDao.selectEvtSrc(evtId);
	}
	
	/**
	 * 查询指定节点的下游流程依赖节点集合
	 * 
	 * @param nodeId 节点编内码
	 * @return 依赖节点集合
	 */
	public List<NodeInfoTab> searchFlowDesNode(String nodeId)
	{
		return nodeDao.selectFlowDes(nodeId);
	}
	
	/**
	 * 查询指定事件下游依赖节点集合
	 * 
	 * @param evtId 事件编号
	 * @return 依赖节点集合
	 */
	public List<NodeInfoTab> searchEvtDesNode(String evtId)
	{
		// Downstream event dependencies use selectEvtRla, while the upstream event lookup uses
		// selectEvtSrc.
		return nodeDao.selectEvtRla(evtId);
	}

}
