/*
 * Looks up NodeInfoTab rows by building an HQL string and a named-parameter map, then handing both
 * to the BaseDaoImpl helpers find, selectFirst, count and findHqlBat. Two paged methods list nodes
 * not yet tied to an event, filtered and sorted by node name. The others fetch nodes by type or
 * name, nodes joined to an event through EvtGlobSrc or EvtGlobRela, or nodes reached through
 * EvtFlowInfo and EvtFlowRela. Only the static logger is shared, so calls need no order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class NodeInfoTabDaoImpl extends BaseDaoImpl<NodeInfoTab>{
	private static final Logger logger = LogManager.getLogger(NodeInfoTabDaoImpl.class);
	
	/**
	 * Pages through the nodes that are not yet a source of evtId in EvtGlobSrc, with optional type
	 * and name filters; the DataGrid holds both the page rows and the total match count.
	 */
	public DataGrid selectByEvtSrc(String evtId,String objType,String objName,int page, int rows) {
		String hql = "from NodeInfoTab t where t.nodeId not in(select s.evtSrcId from EvtGlobSrc s where s.evtId=:evtId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		
		// A filter is appended only when Validate.isNotEmpty accepts it, and its parameter is
		// added only then, so the query and the map always name the same parameters.
		if(Validate.isNotEmpty(objType)){
			hql += " and t.objType=:objType";
			params.put("objType", objType);
		}
		
		if(Validate.isNotEmpty(objName)){
			hql += " and t.nodeName like :objName";
			// Contains match: objName "srv" binds "%srv%".
			params.put("objName", "%"+objName+"%");
		}
		
		DataGrid dg = new DataGrid();
		// Cut before the order by is added, so the count covers the same filtered rows with the
		// same params and no sorting.
		String statCountHql = "select count(*) " + hql;					//统计hql
		hql += " order by t.nodeName";			//排序
		dg.setRows(find(hql,params, page, rows));		//设置表格数据
		dg.setTotal(count(statCountHql,params));
		return dg;
	}
	
	/**
	 * Same paging and filters as selectByEvtSrc, but leaves out nodes already a target (evtDesId)
	 * of evtId in EvtGlobRela.
	 */
	public DataGrid selectByEvtRla(String evtId,String objType,String objName,int page, int rows) {
		String hql = "from NodeInfoTab t where t.nodeId not in(select s.evtDesId from EvtGlobRela s where s.evtId=:evtId)";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		
		if(Validate.isNotEmpty(objType)){
			hql += " and t.objType=:objType";
			params.put("objType", objType);
		}
		
		if(Validate.isNotEmpty(objName)){
			hql += " and t.nodeName like :objName";
			params.put("objName", "%"+objName+"%");
		}
		
		DataGrid dg = new DataGrid();
		String statCountHql = "select count(*) " + hql;					//统计hql
		hql += " order by t.nodeName";			//排序
		dg.setRows(find(hql,params, page, rows));		//设置表格数据
		dg.setTotal(count(statCountHql,params));
		return dg;
	}
	
	/**
	 * Both type and name must match exactly; selectFirst supplies a single node from the matches.
	 */
	public NodeInfoTab selectByName(String nodeType, String nodeName) {
		String hql = "from NodeInfoTab t where t.objType=:nodeType and t.nodeName=:nodeName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeType", nodeType);
		paramMap.put("nodeName", nodeName);
		
		NodeInfoTab nodeInfo = this.selectFirst(hql, paramMap);
		return nodeInfo;
	}

	public List<NodeInfoTab> selectByNodeType(String nodeType) {
		String hql = "from NodeInfoTab t where t.objType=:nodeType ";
		// nodeType must not be null, since equals is called on it; only for "4" are nodes whose
		// objId is a JobInfo jobId with funcType '1' dropped.
		if (nodeType.equals("4")) {
			hql += " and t.objId not in(select ji.jobId from JobInfo ji where ji.funcType='1') ";
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeType", nodeType);
		List<NodeInfoTab> nodeInfo = this.find(hql, paramMap);
		return nodeInfo;
	}
	
	public List<NodeInfoTab> selectFlowSrc(String nodeId){
		logger.debug("in selectFlowSrc:"+nodeId);
		// Returns the nodes that are the source of any flow event whose relation points at nodeId,
		// joining the two flow tables on evtId.
		String hql = "select n from EvtFlowInfo s,EvtFlowRela r,NodeInfoTab n where s.evtId=r.evtId and s.evtSrcId=n.nodeId and r.evtDesId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}
	
	public List<NodeInfoTab> selectEvtSrc(String evtId){
		logger.debug("in selectEvtSrc:"+evtId);
		// Returns the nodes EvtGlobSrc lists as sources of evtId.
		String hql = "select n from EvtGlobSrc s,NodeInfoTab n where s.evtSrcId=n.nodeId and s.evtId=:evtId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}
	
	public List<NodeInfoTab> selectEvtRla(String evtId){
		logger.debug("in selectEvtSrc:"+evtId);
		// Returns the nodes EvtGlobRela lists as targets of evtId.
		String hql = "select n from EvtGlobRela r,NodeInfoTab n where r.evtDesId=n.nodeId and r.evtId=:evtId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}
	
	public List<NodeInfoTab> selectEvtDes(String evtId){
		logger.debug("in selectEvtDes:"+evtId);
		String hql = "select n from EvtGlobRela r,NodeInfoTab n where r.evtDesId=n.nodeId and r.evtId=:evtId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}
	
	public List<NodeInfoTab> selectFlowDes(String nodeId){
		logger.debug("in selectFlowSrc:"+nodeId);
		// Mirror of selectFlowSrc: nodeId is the flow source, and the relation targets it leads to
		// are returned.
		String hql = "select n from EvtFlowInfo s,EvtFlowRela r,NodeInfoTab n where s.evtId=r.evtId and r.evtDesId=n.nodeId and s.evtSrcId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}
	
	public List<NodeInfoTab> selectFlowRla(String nodeId){
		logger.debug("in selectFlowRla:"+nodeId);
		// Joins on the nodeId fields of both flow tables rather than the source and target
		// columns.
		String hql = "select n from EvtFlowInfo s,EvtFlowRela r,NodeInfoTab n where s.evtId=r.evtId and r.nodeId=n.nodeId and s.nodeId=:nodeId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		List<NodeInfoTab> nodeInfoLit = this.find(hql, paramMap);
		return nodeInfoLit;
	}

	public List<NodeInfoTab> selectNodeByIds(List<String> nodeIds) {
		// The clause stays open after where; findHqlBat gets the column " t.nodeId " and the id
		// list to finish it.
		String hql = " select t from NodeInfoTab t where ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		List<NodeInfoTab> nodeInfoLit = this.findHqlBat(hql, " t.nodeId ", nodeIds, paramMap);
		return nodeInfoLit;
	}
	

}
