/*
 * Reads and maintains sequence records (SeqInfo): paged grids, lookups by name, id, task, node or
 * parent sequence, name-existence checks, and bulk deletes. The three grid methods each bind
 * parameters into a map and build a row query and a count query whose where clauses come from
 * matching helpers. They then page the rows with find and total them with count. The projected
 * grids return Object[] rows that changeEvtSeqModel or changeExpModel turn into maps with fixed
 * keys, while datagrid returns the entities themselves. Single-record lookups go through
 * selectFirst, and the name/id helpers turn a missing record into an empty string.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SeqInfoTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/** 
* 功能 : 序列信息DAO 
*/
	
@Repository
public class SeqInfoDaoImpl extends BaseDaoImpl<SeqInfo> {
	
	public DataGrid datagrid(SeqInfo seqInfo, String rows, String page){
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from SeqInfo t ";
		// addWhere both extends the query and fills params. Building the count query from the same
		// string, before the order by is appended, keeps conditions and named parameters
		// identical.
		hql = addWhere(seqInfo, hql, params);
		//计算记录总数
		String totalHql = "select count(*) " + hql;
			
		//按序列名排序
		hql += " order by t.seqName ";
		// page and rows must be numeric strings or Integer.valueOf throws NumberFormatException.
		int statePage = Integer.valueOf(page);	
		int lastPage = Integer.valueOf(rows);
		List<SeqInfo> l = find(hql, params, statePage, lastPage);
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
			
	/**
	 * 
	 * 
	 * 添加查询条件，根据SeqName模糊查询. 
	 * 
	 * @param SeqInfo seqInfo
	 * 
	 * @return
	 */
	private String addWhere(SeqInfo seqInfo, String hql, Map<String, Object> params){
		hql += " where 1=1 ";
		// taskId is an exact match; seqName is a substring match, e.g. "load" becomes "%load%".
		// Each condition and its parameter are added together so every placeholder has a value.
		if(Validate.isNotEmpty(seqInfo.getTaskId())){
			hql += " and t.taskId = :taskId";
			params.put("taskId", seqInfo.getTaskId());
		}
		if(Validate.isNotEmpty(seqInfo.getSeqName())){
			hql += " and t.seqName like :seqName";
			params.put("seqName", "%"+seqInfo.getSeqName()+"%");
		}	
		return hql;
	}
	
	/**
	 * 
	 * 
	 * 根据任务ID和序列名获取序列. 
	 * 
	 * @param String taskId, String seqName
	 * 
	 * @return
	 */
	public SeqInfo selectByTaskIdAndName(String taskId, String seqName) {
		String hql = "from SeqInfo t where t.seqName=:seqName and t.taskId=:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqName", seqName);
		paramMap.put("taskId", taskId);
		// Unlike selectByName, the name is matched only within the given task.
		return selectFirst(hql, paramMap);
	}   
	
	/**
	 * 
	 * 
	 * 验证序列名是否存在. 
	 * 
	 * @param String seqname
	 * 
	 * @return
	 */
	public boolean checkNodeName(String seqname){
		String hql = "from  SeqInfo t where t.seqName=:seqname";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqname", seqname);
		// True when any sequence in any task has exactly this name.
		boolean result = false;if(selectFirst(hql, paramMap) != null)result = true;
		return result;
	}
	
	/**
	 * 
	 * 
	 * 检查其他序列中是否存在同名序列. 
	 * 
	 * @param String seqname, String seqId
	 * 
	 * @return
	 */
	public boolean checkExistNodeName(String seqname, String seqId){
		// Excludes the sequence with seqId itself, so an edited sequence keeping its own name is
		// not reported; true only when a different sequence has the name.
		String hql = "from  SeqInfo t where t.seqName=:seqname and t.seqId !=:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqname", seqname);
		paramMap.put("seqId", seqId);
		boolean result = false;if(selectFirst(hql, paramMap) != null)result = true;
		return result;
	}
	
	/**
	 * 
	 * 
	 * 根据SeqName获取SeqId
	 * 
	 * @param String seqName
	 * 
	 * @return seqId
	 */
	public String selectIdByName(String seqName){
		// A missing sequence gives "" rather than null, so callers always get a non-null string;
		// the lookup is by name alone, across all tasks.
		SeqInfo si = selectByName(seqName);
		if(si!=null){
			return si.getSeqId();
		}else{
			return "";
		}
	}
	
	/**
	 * 
	 * 
	 * 根据SeqId获取SeqName
	 * 
	 * @param String seqId
	 * 
	 * @return seqName
	 */
	public String selectNameById(String seqId){
		// Returns "" when no sequence has this id.
		SeqInfo si = selectById(seqId);
		if(si!=null){
			return si.getSeqName();
		}else{
			return "";
		}
	}
	
	/**
	 * 
	 * 
	 * 根据SeqId获取UpSeqId
	 * 
	 * @param String seqId
	 * 
	 * @return upSeqId
	 */
	public String selectUpSeqIdById(String seqId){
		// Returns "" when the id is unknown; for a found sequence the stored upSeqId is returned
		// as is.
		SeqInfo si = selectById(seqId);
		if(si!=null){
			return si.getUpSeqId();
		}else{
			return "";
		}
	}
	
	
	/**
	 * 
	 * 
	 * 通过节点ID获取序列
	 * 
	 * @param String nodId
	 * 
	 * @return
	 */
	public SeqInfo selectByNodId(String nodId){
		// The subquery resolves the node to its objId, and the sequence whose seqId equals that
		// objId is returned.
		String hql = "from SeqInfo t where t.seqId=(select s.objId from NodInfo s where s.nodeId=:nodId)";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodId", nodId);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 
	 * 
	 * 通过upSeqId获取序列
	 * 
	 * @param String upSeqId
	 * 
	 * @return
	 */
	public List<SeqInfo> selectByUpSeqId(String upSeqId){
		// Lists the sequences whose upSeqId is the given id, that is its direct children.
		String hql = "from SeqInfo t where t.upSeqId =:upSeqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("upSeqId", upSeqId);
		return find(hql, paramMap);
	}
	
	/**
	 * 
	 * 
	 * 根据任务ID获取序列，按序列名排序. 
	 * 
	 * @param String taskId
	 * 
	 * @return List<SeqInfo>
	 */
	public List<SeqInfo> selectByTaskId(String taskId) throws IOException{
		String hql = "from SeqInfo t where t.taskId =:taskId order by t.seqName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		return find(hql, paramMap);
	}
	
	/**
	 * 
	 * 
	 * 查询每个任务最外层序列. 
	 * 
	 * @param String taskId
	 * 
	 * @return
	 */
	public List<SeqInfo> selectTopByTaskId(String taskId){
		// seqLevel is compared as the string '1'; sequences at other levels of the task are left
		// out.
		String hql = "from SeqInfo t where t.taskId=:taskId and seqLevel = '1'";
		Map<String, Object> seqMap = new HashMap<String,Object>();
		seqMap.put("taskId", taskId);
		return find(hql, seqMap);
	}
	
	/**
	 * 
	 * 
	 * 根据序列名称获取序列. 
	 * 
	 * @param String seqName
	 * 
	 * @return
	 */
	public SeqInfo selectByName(String seqName){
		String hql = "from SeqInfo t where t.seqName=:seqName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqName", seqName);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 根据序列名称获取SeqInfoTab. 
	 * @param seqName
	 * @return
	 */
	public SeqInfoTab selectTabByName(String seqName){
		String hql = "from SeqInfoTab t where t.seqName=:seqName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqName", seqName);
		// The query targets SeqInfoTab rather than the DAO's own entity, so the result is held as
		// Object and cast; null passes through as not found.
		Object obj=selectFirst(hql, paramMap);
		return obj==null?null:(SeqInfoTab)obj;
	} 
	
	/**
	 * 
	 * 
	 * 根据序列id获取序列. 
	 * 
	 * @param String SeqId
	 * 
	 * @return
	 */
	public SeqInfo selectById(String seqId){
		String hql = "from SeqInfo t where t.seqId =:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * 
	 * 
	 * 获取与事件关联的序列. 
	 * 
	 * @param String objName, String evtId, String rows,String page
	 * 
	 * @return DataGrid
	 */
	public DataGrid evtseqdatagrid(String objName,String evtId,String rows,String page){
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<String, Object>();
		// evtId is always bound because both where helpers use :evtId. objName is bound only under
		// the same non-blank, not-"null" test the helpers apply.
		params.put("evtId", evtId);
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			params.put("objName", "%" + objName + "%");
		}
		
		// 取出数据列表
		String hql = "select t.seqId,t.seqName,t.seqDesc from SeqInfo t,NodInfo r ";
		hql = addEvtRelaSeqWhere(objName, hql, evtId);
		// addEvtRelaSeqWhere and addEvtRelaTotalHqlWhere build the same conditions, one appended
		// to the row query and one standalone for the count. A change to one must be copied to the
		// other, or the total will not match the rows.
		String thql = addEvtRelaTotalHqlWhere(objName, evtId);
			
		// 计算记录总数
		String totalHql = "select count(*) from SeqInfo t,NodInfo r" + thql;
			
		// 按序列名排序
		hql += " order by t.seqName ";
		int statePage = Integer.valueOf(page);	
		int lastPage = Integer.valueOf(rows);
		// Each element is an Object[] of seqId, seqName, seqDesc from the select list;
		// changeEvtSeqModel reads them by index.
		List<SeqInfo> l = find(hql, params, statePage, lastPage);
		List nl = changeEvtSeqModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
			
	/**
	 * 
	 * 
	 * 添加与事件关联的序列SQL. 
	 * 
	 * @param String objName, String hql, String evtId
	 * 
	 * @return hql
	 */
	private String addEvtRelaSeqWhere(String objName, String hql, String evtId) {
		// Keeps sequences referenced by a NodInfo r of objType '3'. It drops any sequence that is
		// already the object of a type-'3' node serving as the evtDesId target of an EvtGlobRela
		// for this event. Inside the subquery the alias r names EvtGlobRela; outside it names
		// NodInfo.
		hql += " where 1=1 and t.seqId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and s.objType='3' and r.evtId=:evtId) and r.objId = t.seqId and r.objType ='3'";

		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.seqName like :objName";
		}
		return hql;
	}
			
	/**
	 * 
	 * 
	 * 添加与事件关联的序列SQL. 
	 * 
	 * @param String objName, String evtId
	 * 
	 * @return String
	 */
	private String addEvtRelaTotalHqlWhere(String objName, String evtId) {
		String hql = " where 1=1 and t.seqId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and s.objType='3' and r.evtId=:evtId) and r.objId = t.seqId and r.objType ='3'";

		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.seqName like :objName";
		}
		return hql;
	}
	
	/**
	 * 
	 * 
	 * EvtRelaSeqModel模型转换. 
	 * 
	 * @param List l
	 * 
	 * @return
	 */
	private List<Map<?, ?>> changeEvtSeqModel(List l) {

		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				// Keys follow the event-relation grid's naming: seqId goes out as evtDesId,
				// seqName as objName and seqDesc as objDesc.
				map.put("evtDesId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
				return relist;
		}
		return relist;
	}
	
	/**
	 * 
	 * 
	 * 检查序列名称是否存在. 
	 * 
	 * @param String taskName, String seqName
	 * 
	 * @return
	 */
	public boolean checkSeqNameExist(String taskName,String seqName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskName", taskName);
		paramMap.put("seqName", seqName);
		// Matches the task by name through a join with TskInfo, so the same sequence name under
		// another task does not count.
		String hql = "select t2 from TskInfo t1,SeqInfo t2 where t1.taskId = t2.taskId and t1.taskName = :taskName and t2.seqName = :seqName";
		boolean result = false;
		SeqInfo si = selectFirst(hql, paramMap);
		if(si != null){
			result = true;
		}
	    return result;
	}
	
	
	/**
	 * 
	 * 
	 * 获取conf中需要导出的序列信息. 
	 * 
	 * @param String objName, String rows, String page, String taskId
	 * 
	 * @return
	 */
	public DataGrid depexpdatagrid(String objName,String rows,String page, String taskId){
		Map<String, Object> params = new HashMap<String, Object>();
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			params.put("objName", "%" + objName + "%");
		}
		// taskId is always bound because addExpWhere and addExpToWhere both require :taskId.
		params.put("taskId",taskId);
		
		DataGrid dg = new DataGrid();
		String hql = "select t.seqId,t.seqName,t.seqDesc from SeqInfo t ";
		hql = addExpWhere(objName, hql);
		// addExpWhere and addExpToWhere must produce identical conditions so the count matches the
		// paged rows.
		String thql = addExpToWhere(objName);
		// 计算记录总数
		String totalHql = "select count(*) from SeqInfo t" + thql;
			
		// 按序列名排序
		hql += " order by t.seqName ";
		int statePage = Integer.valueOf(page);	
		int lastPage = Integer.valueOf(rows);
		List<SeqInfo> l = find(hql, params, statePage, lastPage);
		List nl = changeExpModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
			
	/**
	 * 
	 * 
	 * 获取conf中需要导出的序列信息. 
	 * 
	 * @param String objName, String hql
	 * 
	 * @return 
	 */
	private String addExpWhere(String objName, String hql) {
		hql += " where 1=1 and t.taskId=:taskId";

		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.seqName like :objName";
		}
		return hql;
	}
			
	/**
	 * 
	 * 
	 *  获取conf中需要导出的序列信息. 
	 * 
	 * @param String objName
	 * 
	 * @return
	 */
	private String addExpToWhere(String objName) {
		String hql = " where 1=1 and t.taskId=:taskId";

		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.seqName like :objName";
		}
		return hql;
	}

	/**
	 * 
	 * 
	 * 获取选择的序列. 
	 * @param String ids 
	 * 
	 * @return
	 */
	public DataGrid expSeqdatagrid(String ids){
		DataGrid dg = new DataGrid();
		
		// ids is a comma-separated list bound as a collection to in (:ids), e.g. "s1,s2" gives
		// [s1, s2]. No count query runs and the rows are not paged.
		String[] seqids = ids.split(",");
		List seqIdList = new ArrayList();
		for (int i = 0; i < seqids.length; i++) {
			String id = seqids[i].toString();
			seqIdList.add(id);
		}
		String sql = "select t.seqId,t.seqName,t.seqDesc from SeqInfo t where t.seqId in (:ids) order by t.seqName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids",seqIdList);
		List nl = changeExpModel(find(sql, params));
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * 
	 * 
	 * 选择与过程、事件关联的VO. 
	 * 
	 * @param List l
	 * 
	 * @return List<Map<?, ?>>
	 */
	private List<Map<?, ?>> changeExpModel(List l) {

		List<Map<?, ?>> relist = new ArrayList<Map<?, ?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object, Object>();
				// Shared by depexpdatagrid and expSeqdatagrid, whose queries both select seqId,
				// seqName and seqDesc in this order.
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
				return relist;
		}
		return relist;
	}
	
	/**
	 * 
	 * 
	 * 导出组合序列. 
	 * 
	 * @param String taskId
	 * 
	 * @return 序列ID和序列名称列表
	 */
	public List<?> expcombobox(String taskId) throws IOException{
		// Each element is an Object[] pair of seqId and seqName, ordered by name.
		String hql = "select t.seqId,t.seqName from SeqInfo t where t.taskId =:taskId order by t.seqName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List list=find(hql, paramMap);
		return list;
	}
	
	/**
	 * 
	 * 
	 * 根据序列编号删除记录. 
	 * 
	 * @param seqId
	 * 
	 * @return 
	 */
	public void deleteById(String seqId){
		// Bulk HQL delete of the sequence row with this id, run as a single statement.
		String hql = "delete from SeqInfo t where t.seqId=:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		executeHql(hql, paramMap);
	}
	
	/**
	 * 
	 * 
	 * 根据任务编号删除记录. 
	 * 
	 * @param taskId
	 * 
	 * @return 
	 */
	public void deleteByTaskId(String taskId){
		// Removes every sequence of the task in one statement.
		String hql = "delete from SeqInfo t where t.taskId=:taskId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		executeHql(hql, paramMap);
	}
	
	/**
	 * 获取任务下面的序列
	 * @param taskId
	 * @return
	 * @throws IOException
	 */
	public List<String> getLowerSeqNamesByTaskId(String taskId) throws IOException{
		// Returns, as names, only the sequences in the task whose upSeqId is the string '0'.
		String hql = "select t.seqName from SeqInfo t where t.upSeqId='0' and  t.taskId =:taskId ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List list=find(hql, paramMap);
		return list;
	}
	
	/**
	 * 获取序列下面的序列
	 * @param SeqId
	 * @return
	 * @throws IOException
	 */
	public List<String> getLowerSeqNamesBySeqId(String SeqId) throws IOException{
		// Returns the names of sequences whose upSeqId equals the given id.
		String hql = "select t.seqName from SeqInfo t where t.upSeqId=:seqId ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", SeqId);
		List list=find(hql, paramMap);
		return list;
	}
}
