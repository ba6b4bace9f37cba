/*
 * Maintains EvtGlobRela rows, which link an event (evtId) to a destination (evtDesId) along with
 * org, date and batch rules. Its two paged queries fill a DataGrid with one page of rows plus a
 * total computed from the same filtered HQL. Plain lookups, existence checks and deletes go
 * through the inherited find, selectFirst, count, executeHql and deleteHqlbat helpers. The
 * event-column grid also rewrites the org rule code into an organisation name through the injected
 * OrgDaoImpl.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 事件关系操作类
 */
@Repository
public class EvtRelaDaoImpl extends BaseDaoImpl<EvtGlobRela> {

	/**
	 * Is used only by changeEvtModel, to turn an orgRule code into a display name.
	 */
	@Autowired
	private OrgDaoImpl orgDAO;
	
	/**
	 * 查询事件
	 */
	public DataGrid planevtreladatagrid(EvtGlobInfo evtinfo,  String nodId,String rows,String page ) throws SQLException{
		Map<String, Object> params = new HashMap<String, Object>();
		// The base HQL is built once and then prefixed twice, for the paged column query and for
		// the count, so both apply the same filters.
		String hql = "from EvtGlobInfo s,EvtGlobRela t";
		hql+=" where s.evtId = t.evtId and t.evtDesId = :nodId" ;
		params.put("nodId",nodId);
			// Performs a contains match: a name of "abc" is bound as "%abc%".
			if (Validate.isNotEmpty(evtinfo.getEvtName())) {
				hql += " and s.evtName like :evtName";
				params.put("evtName","%" + evtinfo.getEvtName() + "%");
			}
		
			// A negative extClumn1 leaves that column unfiltered; zero or more must match exactly.
			if(evtinfo.getExtClumn1() >= 0){
				hql += " and s.extClumn1=:extClumn1";
				params.put("extClumn1", evtinfo.getExtClumn1());
			}
		
		DataGrid dg = new DataGrid();
		// page and rows arrive as strings, so Integer.valueOf throws NumberFormatException on
		// non-numeric input before any query runs.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);// 一页展示多少行
		// The order of this select list fixes the array indexes that changeEvtModel reads, so the
		// two must change together.
		List l = find("select t.evtId,s.evtName,s.evtDesc,t.orgRule,t.dateRule,t.batchRule,t.evtDesId,s.extClumn1 "+hql + " order by s.evtName", params,
				statePage, lastPage);
		dg.setRows(changeEvtModel(l)); // 改装数据
		// Counts every matching row, not only those on the returned page.
		dg.setTotal(count("select count(*) " + hql, params));


		return dg;
	}
	
	/**
	 * 将查询结果转换为Map列表
	 */
	private List<Map<?, ?>> changeEvtModel(List l) throws SQLException {
		// Each element of l is the Object[] from the column select; null or empty input gives an
		// empty list.
		List<Map<?, ?>> relist = new ArrayList<Map<?,?>>() ;
		if(l!=null &&l.size()>0){
			for (int i= 0 ;i<l.size();i++){
				Object[] objects = (Object[])l.get(i);
				Map<Object,Object> map = new HashMap<Object,Object>();
				String orgName = "";
				// Replaces index 3 (orgRule) with an organisation name fetched per row, which
				// costs one extra call for each row that has a code. A null code leaves the name
				// as "".
				if(objects[3]!=null){ 
					orgName = orgDAO.selectNameByCode(objects[3].toString());
				}
				map.put("evtId", objects[0]);
				map.put("evtName", objects[1]);
				map.put("evtDesc", objects[2]);
				map.put("orgRule", orgName);
				map.put("dateRule", objects[4]);
				map.put("batchRule", objects[5]);
				map.put("evtDesId", objects[6]);
				map.put("extClumn1", objects[7]);
				relist.add(map);
			}
			return relist;
		}else{
			return relist;
		}
	}

	/**
	 * 根据事件ID和目标ID查询事件关系
	 */
	public EvtGlobRela selectById(String evtId, String evtDesId) {
		// Returns the first row if more than one row shares the evtId and evtDesId pair.
		String hql = "from EvtGlobRela t where t.evtId=:evtId and t.evtDesId =:evtDesId";
		Map<String, Object> flowstatMap = new HashMap<String, Object>();
		flowstatMap.put("evtId", evtId);
		flowstatMap.put("evtDesId",evtDesId);
		
		return this.selectFirst(hql, flowstatMap);
	}
	/**
	 * Pages the relations of one event together with each destination's NodInfo, optionally
	 * filtered by node type and by a contains match on node name.
	 */
	public DataGrid selectEvtRlaDatagrid(String evtId, String objType,
			String objName, int page, int rows) {
		DataGrid dg=new DataGrid();
		String hql = "from EvtGlobRela rla,NodInfo n where rla.evtDesId=n.nodeId and rla.evtId=:evtId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		if (Validate.isNotEmpty(objType)) {
			hql += " and n.objType=:objType";
			params.put("objType", objType);
		}
		if (Validate.isNotEmpty(objName)) {
			hql += " and n.nodeName like :objName";
			params.put("objName", "%" + objName + "%");
		}
		// Takes the total before the page query, using the same filtered HQL.
		dg.setTotal(count("select count(*) "+hql, params));
		
		
		// With no select clause and two entities in the from list, each row is an Object[] holding
		// the EvtGlobRela and then the NodInfo.
		List<?> result=find(hql+" order by n.nodeName", params, page, rows);
		if (result != null) {
			List<EvtGlobRela> rlas=new ArrayList<EvtGlobRela>();
			
			for (Object object : result) {
				Object[] objs=(Object[]) object;
				EvtGlobRela rla=(EvtGlobRela) objs[0];
				NodInfo node=(NodInfo) objs[1];
				
				// Copies the node's type and name onto the relation, so callers need only the
				// relation list.
				rla.setObjType(node.getObjType());
				rla.setObjName(node.getNodeName());
				rlas.add(rla);
			}
			dg.setRows(rlas);
			return dg;
		} else {
			// When find returns null, the grid still carries the total but has no rows set.
			return dg;
		}
	}
	
	/**
	 * 根据目标id删除
	 * 
	 */
	public void deleteByDesId(String evtDesId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "delete from EvtGlobRela t where t.evtDesId =:evtDesId";
		paramMap.put("evtDesId", evtDesId);
		this.executeHql(hql, paramMap);
	}
	
	/**
	 * 根据事件id删除
	 * 
	 */
	public void deleteByEvtId(String evtId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "delete from EvtGlobRela t where t.evtId =:evtId";
		paramMap.put("evtId", evtId);
		this.executeHql(hql, paramMap);
	}
	
	public List<EvtGlobRela> selectByDesObj(String objId,String objType){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Finds relations whose destination node has the given objType and objId.
		String hql = "select t from EvtGlobRela t,NodInfo n where t.evtDesId = n.nodeId and n.objType =:objType and n.objId =:objId";
		paramMap.put("objType", objType);
		paramMap.put("objId", objId);
		return find(hql,paramMap);
	} 
	
	/**
	 * 根据事件id查询关系
	 * 
	 */
	public boolean checkByEvtId(String evtId) {
		String hql = "select count(*) from EvtGlobRela t where t.evtId=:evtId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("evtId", evtId);
		// Returns true when at least one relation references the event.
		if(count(hql, paramMap)>0){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * 根据机构号查询事件关系
	 * 
	 */
	public boolean checkByOrgCode(String orgCode) {
		String hql = "select count(*) from EvtGlobRela t where t.orgRule=:orgCode";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("orgCode", orgCode);
		// Returns true when at least one relation uses this code as its orgRule.
		if(count(hql, paramMap)>0){
			return true;
		}else {
			return false;
		}
	}

	
	/**
	 * 根据用户id查找相关事件关系
	 */
	public List<EvtGlobRela> selectByUserId(String userId) {
		// Matches destination ids against the objId of the user's FlowGlobalNode entries.
		String hql = "from EvtGlobRela t where t.evtDesId in(select f.objId from FlowGlobalNode f where f.userId=:userId)";
		Map<String, Object> srcMap = new HashMap<String, Object>();
		srcMap.put("userId", userId);
		return find(hql, srcMap);
	}

	public List<EvtGlobRela> selectDoneByRelation(String evtSrcId,
			String evtRelaId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Keeps relations to evtRelaId whose event has an EvtGlobSrc row from evtSrcId with
		// trigerType '1'.
		String hql = "from EvtGlobRela t where t.evtDesId=:evtRelaId and t.evtId in(select f.evtId from EvtGlobSrc f where f.evtSrcId=:evtSrcId and f.trigerType='1')";
		paramMap.put("evtRelaId", evtRelaId);
		paramMap.put("evtSrcId", evtSrcId);
		return find(hql, paramMap);
	}

	public List<EvtGlobRela> selectByDesId(String desId) {
		String hql="from EvtGlobRela er where er.evtDesId=:desId";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("desId", desId);
		return find(hql, params);
	}

	public void deleteById(String evtId,String desId){
		// Removes only the relation for this exact event and destination pair.
		String hql="delete from EvtGlobRela er where er.evtId=:evtId and er.evtDesId=:desId";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtId", evtId);
		params.put("desId", desId);
		
		executeHql(hql,params);
	}
	
	
	public List<EvtGlobRela> selectByEvtId(String evtId){
		String hql="from EvtGlobRela er where er.evtId=:evtId";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtId", evtId);
		
		return find(hql, params);
	}

	public void deleteByDesIds(List<String> evtDesIds) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The HQL stops at "where ", and deleteHqlbat receives the column name and the id list to
		// complete the condition.
		String hql="delete from EvtGlobRela t where ";
		deleteHqlbat(hql, paramMap, "t.evtDesId", evtDesIds);
	}
}
