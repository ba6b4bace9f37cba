/*
 * Queries and deletes the link rows in EvtGlobSrc that tie events to source nodes, and builds
 * paged grids over them. Each grid method joins the links to NodInfo, PlnInfo, SeqInfo, JobInfo or
 * EvtGlobInfo records. It parses the page and row strings, runs a paged query plus a separate
 * count, and reshapes each positional result row into a map or an enriched entity. The orgRule
 * column is turned into an org name through the injected OrgDaoImpl. The other methods look up,
 * check, count or bulk-delete links by event id, source node id, source object or org code.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.OrgDaoImpl;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EvtSrcDaoImpl extends BaseDaoImpl<EvtGlobSrc> {
	/**
	 * Used by the two row-reshaping methods to turn the org code in the orgRule column into a
	 * display name.
	 */
	@Autowired
	private OrgDaoImpl orgDAO;

	public List<EvtGlobSrc> selectBySrcId(String nodeId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from EvtGlobSrc t where t.evtSrcId=:evtSrcId";
		paramMap.put("evtSrcId", nodeId);
		return find(hql, paramMap);
	}

	/**
	 * True when at least one link exists for this event and source node pair; a null from
	 * selectFirst means there is none.
	 */
	public boolean checkExist(String evtId, String objId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from  EvtGlobSrc t where t.evtId=:evtId and t.evtSrcId =:objId";
		paramMap.put("evtId", evtId);
		paramMap.put("objId", objId);
		boolean result = false;
		if (selectFirst(hql, paramMap) != null) {
			result = true;
		}
		return result;
	}

	/**
	 * Bulk HQL delete of every link the given source node has, across all events.
	 */
	public void deleteBySrcId(String evtSrcId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "delete from EvtGlobSrc t where t.evtSrcId =:evtSrcId";
		paramMap.put("evtSrcId", evtSrcId);
        this.executeHql(hql, paramMap);
	}

	public void deleteByEvtId(String evtId) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "delete from  EvtGlobSrc t where t.evtId =:evtId";
		paramMap.put("evtId", evtId);
        this.executeHql(hql, paramMap);
	}

	/**
	 * The optional filters are appended before totalHql copies the query, so the count applies the
	 * same type and name filters. The order by clause is added only afterwards, because it has no
	 * place in a count. The name filter is a contains match, built by wrapping the text in percent
	 * signs.
	 */
	public DataGrid selectEvtSrcDatagrid(String evtId, String objType,
			String objName, int page, int rows) {
		DataGrid dg = new DataGrid();
		String hql = "from EvtGlobSrc src,NodInfo n where src.evtSrcId=n.nodeId and src.evtId=:evtId";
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
		String totalHql = "select count(*) " + hql;
		dg.setTotal(count(totalHql, params));
		hql += " order by n.nodeName";
		List<?> result = this.find(hql, params, page, rows);
		if (result != null) {
			List<EvtGlobSrc> srcs = new ArrayList<EvtGlobSrc>();
			// With two entities in the from clause, each row is an Object[] of the link and its
			// node. The node's type and name are copied onto the link entity so the grid can show
			// them. A null result leaves the grid rows unset.
			for (Object object : result) {
				Object[] objs = (Object[]) object;
				EvtGlobSrc src = (EvtGlobSrc) objs[0];
				NodInfo node = (NodInfo) objs[1];
				src.setObjType(node.getObjType());
				src.setObjName(node.getNodeName());
				srcs.add(src);
			}
			dg.setRows(srcs);
			return dg;
		} else
			return dg;
	}

	public DataGrid evtsrcplandatagrid(PlnInfo plninfo, String evtId,
			String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		// Because & binds tighter than &&, the null test guards both string checks. A blank name
		// or the literal text "null" skips the filter. This test must stay identical to the one in
		// addEvtSrcPlanWhere, so that :planName is bound exactly when the query names it.
		if (plninfo.getPlanName() != null
				&& !plninfo.getPlanName().trim().equals("")
				& !plninfo.getPlanName().trim().equals("null")) {
			params.put("planName", "%" + plninfo.getPlanName() + "%");
		}

		// The count query names only :evtId, so it gets its own map without the name parameter.
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql = null;
		hql = "select s.planId,s.planName,s.planDesc"
				+ ",t.orgRule,t.dateRule,t.batchRule,t.trigerType from PlnInfo s,EvtGlobSrc t";
		hql = addEvtSrcPlanWhere(plninfo, hql, evtId);
		// This total is taken over all link rows of the event, with no plan join and no name
		// filter.
		String totalHql = "select count(*)" + " from EvtGlobSrc "
				+ "where evtId=:evtId";
		hql += " order by s.planName ";
		// Integer.valueOf throws NumberFormatException on a null or non-numeric page or rows
		// string.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changeEvtSrcModel(l);
		dg.setTotal(count(totalHql, params1));
		dg.setRows(nl);
		return dg;
	}

	private String addEvtSrcPlanWhere(PlnInfo plninfo, String hql, String evtId) {
		// The subquery correlates both outer aliases. A plan qualifies when it is the objId of a
		// node with objType 1, and that node is the source of link row t for this event. The join
		// between s and t therefore lives inside the subquery.
		hql += " where 1=1 and s.planId in (select n.objId from NodInfo n where n.objType=1 "
				+ "and n.nodeId = t.evtSrcId and t.evtId = :evtId)";
		if (plninfo.getPlanName() != null
				&& !plninfo.getPlanName().trim().equals("")
				& !plninfo.getPlanName().trim().equals("null")) {
			hql += " and s.planName like :planName";
		}
		return hql;
	}

	public DataGrid evtsrctaskdatagrid(TskInfo tskinfo, String evtId,
			String rows, String page) throws SQLException {
		// Here the same where text feeds both the data and the count query, so the total reflects
		// the name filter. Note that objType is compared as the string '2'.
		String where = " where n.objType='2' and n.nodeId=t.evtSrcId and t.evtId=:evtId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);

		if (Validate.isNotEmpty(tskinfo.getTaskName())) {
			where += " and n.nodeName like :taskName";
			params.put("taskName", "%" + tskinfo.getTaskName() + "%");
		}

		StringBuilder hql = new StringBuilder(
				"select n.nodeId,n.nodeName,n.nodeDesc"
						+ ",t.orgRule,t.dateRule,t.batchRule,t.trigerType from NodInfo n,EvtGlobSrc t");
		hql.append(where);
		hql.append(" order by n.nodeName");
		String totalHql = "select count(*)" + " from NodInfo n,EvtGlobSrc t"
				+ where;
		DataGrid dg = new DataGrid();
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql.toString(), params, statePage, lastPage);
		List nl = changeEvtSrcModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	public DataGrid evtsrcseqdatagrid(SeqInfo seqinfo, String evtId,
			String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		if (seqinfo.getSeqName() != null
				&& !seqinfo.getSeqName().trim().equals("")
				& !seqinfo.getSeqName().trim().equals("null")) {
			params.put("seqName", "%" + seqinfo.getSeqName() + "%");
		}
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql = null;
		hql = "select s.seqId,s.seqName,s.seqDesc"
				+ ",t.orgRule,t.dateRule,t.batchRule,t.trigerType from SeqInfo s,EvtGlobSrc t";
		hql = addEvtSrcSeqWhere(seqinfo, hql, evtId);
		String totalHql = "select count(*)" + " from EvtGlobSrc "
				+ "where evtId=:evtId";
		hql += " order by s.seqName ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changeEvtSrcModel(l);
		dg.setTotal(count(totalHql, params1));
		dg.setRows(nl);
		return dg;
	}

	private String addEvtSrcSeqWhere(SeqInfo seqinfo, String hql, String evtId) {
		// Same correlated pattern as the plan grid, with objType 3. The name test in
		// evtsrcseqdatagrid must match the one here so that :seqName is bound only when used.
		hql += " where 1=1 and s.seqId in (select n.objId from NodInfo n where n.objType=3"
				+ " and n.nodeId = t.evtSrcId and t.evtId = :evtId )";

		if (seqinfo.getSeqName() != null
				&& !seqinfo.getSeqName().trim().equals("")
				& !seqinfo.getSeqName().trim().equals("null")) {
			hql += " and s.seqName like :seqName";
		}
		return hql;
	}

	public DataGrid evtsrcjobdatagrid(JobInfo jobinfo, String evtId,
			String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		if (jobinfo.getJobName() != null
				&& !jobinfo.getJobName().trim().equals("")
				& !jobinfo.getJobName().trim().equals("null")) {
			params.put("jobName", "%" + jobinfo.getJobName() + "%");
		}
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("evtId", evtId);
		DataGrid dg = new DataGrid();
		String hql = null;
		hql = "select s.jobId,s.jobName,s.jobDesc"
				+ ",t.orgRule,t.dateRule,t.batchRule,t.trigerType from JobInfo s,EvtGlobSrc t";
		hql = addEvtSrcJobWhere(jobinfo, hql, evtId);
		String totalHql = "select count(*)" + " from EvtGlobSrc "
				+ "where evtId=:evtId";
		hql += " order by s.jobName ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changeEvtSrcModel(l);
		dg.setTotal(count(totalHql, params1));
		dg.setRows(nl);
		return dg;
	}

	private String addEvtSrcJobWhere(JobInfo jobinfo, String hql, String evtId) {
		// Same correlated pattern with objType 4. The name test must match the one in
		// evtsrcjobdatagrid, which decides whether :jobName is bound.
		hql += " where 1=1 and s.jobId in (select n.objId from NodInfo n where n.objType=4"
				+ " and n.nodeId = t.evtSrcId and t.evtId = :evtId )";

		if (jobinfo.getJobName() != null
				&& !jobinfo.getJobName().trim().equals("")
				& !jobinfo.getJobName().trim().equals("null")) {
			hql += " and s.jobName like :jobName";
		}
		return hql;
	}

	/**
	 * Expects seven columns in the order id, name, description, orgRule, dateRule, batchRule,
	 * trigerType, as the plan, task, sequence and job grids select them. The first column,
	 * whichever id that query picked, goes under the key evtSrcId. A null orgRule gives an empty
	 * org name without a lookup; otherwise there is one orgDAO call per row.
	 */
	private List<Map<?, ?>> changeEvtSrcModel(List l) throws SQLException {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map map = new HashMap();
				String orgName = "";
				if (objects[3] != null) {
					orgName = orgDAO.selectNameByCode(objects[3].toString());
				}
				map.put("evtSrcId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				map.put("orgRule", orgName);
				map.put("dateRule", objects[4]);
				map.put("batchRule", objects[5]);
				map.put("trigerType", objects[6]);
				relist.add(map);

			}
			return relist;
		} else {
			return relist;
		}
	}

	/**
	 * Works the other way round from the grids above: it lists the events a given source node
	 * feeds, joining EvtGlobInfo on evtId and ordering by event name. The count names only :nodId,
	 * so it gets params1 and ignores the name filter.
	 */
	public DataGrid planevtsrcdatagrid(EvtGlobInfo evtinfo, String nodId,
			String rows, String page) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nodId", nodId);
		if (evtinfo.getEvtName() != null
				&& !evtinfo.getEvtName().trim().equals("")
				& !evtinfo.getEvtName().trim().equals("null")) {
			params.put("evtName", "%" + evtinfo.getEvtName() + "%");
		}

		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("nodId", nodId);
		DataGrid dg = new DataGrid();
		String hql = null;
		hql = "select t.evtId,s.evtName,s.evtDesc"
				+ ",t.orgRule,t.dateRule,t.batchRule,t.evtSrcId,t.trigerType from EvtGlobInfo s,EvtGlobSrc t";
		hql = addEvtSrcWhere(evtinfo, hql, nodId);
		String totalHql = "select count(*)" + " from EvtGlobSrc "
				+ "where evtSrcId = :nodId";
		hql += " order by s.evtName ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		List l = find(hql, params, statePage, lastPage);
		List nl = changePlanEvtSrcModel(l);
		dg.setTotal(count(totalHql, params1));
		dg.setRows(nl);
		return dg;
	}

	private String addEvtSrcWhere(EvtGlobInfo evtinfo, String hql, String nodId) {
		hql += " where 1=1 and s.evtId = t.evtId and t.evtSrcId = :nodId";
		if (evtinfo.getEvtName() != null
				&& !evtinfo.getEvtName().trim().equals("")
				& !evtinfo.getEvtName().trim().equals("null")) {
			hql += " and s.evtName like :evtName";
		}
		return hql;
	}

	/**
	 * Same as changeEvtSrcModel but for the eight columns of planevtsrcdatagrid. Index 0 is the
	 * event id, index 6 the source node id and index 7 the trigger type.
	 */
	private List<Map<?, ?>> changePlanEvtSrcModel(List l) throws SQLException {
		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map map = new HashMap();
				String orgName = "";
				if (objects[3] != null) {
					orgName = orgDAO.selectNameByCode(objects[3].toString());
				}
				map.put("evtId", objects[0]);
				map.put("evtName", objects[1]);
				map.put("evtDesc", objects[2]);
				map.put("orgRule", orgName);
				map.put("dateRule", objects[4]);
				map.put("batchRule", objects[5]);
				map.put("evtSrcId", objects[6]);
				map.put("trigerType", objects[7]);
				relist.add(map);

			}
			return relist;
		} else {
			return relist;
		}
	}
	/**
	 * Every condition is always added, so a null argument is compared with = null, which matches
	 * no row under SQL semantics. When several links match, the event id of the first row returned
	 * is used. The query has no order by, so which row that is depends on the database.
	 */
	public String selectEvtGlobSrcByExcel(String srcName,String objType,String orgRule,
			String dateRule,int batchRule,String trigerType){
		StringBuilder hql = new StringBuilder("select t from EvtGlobSrc t,NodInfo n where t.evtSrcId = n.nodeId");
		Map<String,Object> paramMap = new HashMap<String,Object>();

		hql.append(" and n.nodeName =:nodeName");
		paramMap.put("nodeName", srcName);

		hql.append(" and n.objType =:objType");
		paramMap.put("objType", objType);
		
		hql.append(" and t.orgRule=:orgRule");
		paramMap.put("orgRule", orgRule);
		
		hql.append(" and t.dateRule=:dateRule");
		paramMap.put("dateRule", dateRule);
		
		hql.append(" and t.batchRule=:batchRule");
		paramMap.put("batchRule", batchRule);
		
		hql.append(" and t.trigerType=:trigerType");
		paramMap.put("trigerType", trigerType);
		
		List<EvtGlobSrc> src = find(hql.toString(), paramMap);
		if(src !=null && src.size() > 0){
			return src.get(0).getEvtId();
		}else{
			return null;
		}
	}
	/**
	 * Lists links whose source node represents the given object id and object type, joining
	 * through NodInfo.
	 */
	public List<EvtGlobSrc> selectBySrcObj(String objId,String objType){
		String hql = "select t from EvtGlobSrc t,NodInfo n where t.evtSrcId = n.nodeId and n.objType =:objType and n.objId =:objId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objType", objType);
		paramMap.put("objId", objId);
		return find(hql, paramMap);
	}
	public boolean checkByEvtId(String evtId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "select count(*) from EvtGlobSrc t where t.evtId=:evtId" ;
		paramMap.put("evtId", evtId);
		if(this.count(hql, paramMap)>0){
			return true;
		}else{
			return false;
		}
	}
	public boolean checkByOrgCode(String orgCode){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "select count(*) from EvtGlobSrc t where t.orgRule=:orgCode" ;
		paramMap.put("orgCode", orgCode);
		if(this.count(hql, paramMap)>0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * count(*) comes back from HQL as a Long, which is cast and unboxed here before the three-way
	 * comparison.
	 */
	public int isUniqueEvtGlobSrc(String evtId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "select count(*) from EvtGlobSrc t where t.evtId=:evtId" ;
		paramMap.put("evtId", evtId);
		long count = (Long)this.findUnique(hql, paramMap);
		if(count<1){		
			return -1;  //没有
		}else if(count==1){
			return 1;  //有且只有一个
		}else{
			return 0;  //不唯一
		}
	}
	/**
	 * Source ids are matched against the objId of FlowGlobalNode rows belonging to the user. Only
	 * links with trigerType '1' are returned, the same condition as the next two methods.
	 */
	public List<EvtGlobSrc> selectDoneByUserId(String userId){
		String hql = "from EvtGlobSrc t where t.evtSrcId in(select f.objId from FlowGlobalNode f where f.userId=:userId) and t.trigerType='1'";
		Map<String,Object> srcMap = new HashMap<String,Object>();
		srcMap.put("userId", userId);
		return find(hql, srcMap);
	}
	public List<EvtGlobSrc> selectDoneBySrcId(String evtSrcId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from EvtGlobSrc t where t.evtSrcId=:evtSrcId and t.trigerType='1'"; 
		paramMap.put("evtSrcId", evtSrcId);
		return find(hql, paramMap);
	}
	/**
	 * Keeps links of the given source whose event appears in EvtGlobRela with evtDesId equal to
	 * evtRelaId.
	 */
	public List<EvtGlobSrc> selectDoneByRelation(String evtSrcId,String evtRelaId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from EvtGlobSrc t where t.evtSrcId=:evtSrcId and t.evtId in(select f.evtId from EvtGlobRela f where f.evtDesId=:evtRelaId) and t.trigerType='1'"; 
		paramMap.put("evtSrcId", evtSrcId);
		paramMap.put("evtRelaId", evtRelaId);
		return find(hql, paramMap);
	}
	/**
	 * Returns the link for this event and source pair, or null when none exists, which is what
	 * checkExist relies on.
	 */
	public EvtGlobSrc selectById(String evtId,String evtSrcId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from EvtGlobSrc t where t.evtId=:evtId and t.evtSrcId=:evtSrcId"; 
		paramMap.put("evtId", evtId);
		paramMap.put("evtSrcId", evtSrcId);
		return selectFirst(hql, paramMap);
	}
	public void deleteById(String evtId,String evtSrcId){
		String hql = "delete from EvtGlobSrc t where t.evtId=:evtId and t.evtSrcId=:evtSrcId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("evtId", evtId);
		paramMap.put("evtSrcId", evtSrcId);
		executeHql(hql, paramMap);
	}
	public List<EvtGlobSrc> selectByEvtId(String evtId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "from EvtGlobSrc t where t.evtId=:evtId"; 
		paramMap.put("evtId", evtId);
		return find(hql, paramMap);
	}
	/**
	 * The statement prefix ends in "where ", so the inherited deleteHqlbat has to append the
	 * condition on the t.evtSrcId column built from the id list.
	 */
	public void deleteBySrcIds(List<String> evtSrcIds){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String hql = "delete from EvtGlobSrc t where ";
		this.deleteHqlbat(hql, paramMap, " t.evtSrcId ", evtSrcIds); 
	}
}
