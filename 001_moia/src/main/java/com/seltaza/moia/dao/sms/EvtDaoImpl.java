/*
 * Reads and deletes EvtGlobInfo event definitions by building HQL strings with named parameters
 * and handing them to the inherited find, count, selectFirst, findUnique and delete methods. Each
 * paged method follows one pattern: it assembles a where clause and a parameter map, builds the
 * total by prefixing the same clause with "select count(*)", and fetches the rows with an order by
 * appended. Several grids list only events not yet linked to a given plan, node, relation or
 * source, using NOT IN subqueries on EvtGlobRela, EvtGlobTrig or EvtGlobSrc. Name lookups use
 * exact equality on evtName.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 事件定义信息
 */
@Repository
public class EvtDaoImpl extends BaseDaoImpl<EvtGlobInfo>{

	/**
	 * 科目定义信息分页查找
	 * @param evtName 科目名称
	 * @param evtType 类型
	 * @param rows    列数
	 * @param page    页数
	 * @return        事件定义信息分页页面
	 */
	public DataGrid selectByPager (String evtName, int evtType,int rows,int page) {

		// "where 1=1" lets every optional filter be appended with " and" without tracking whether
		// a where clause already exists; the leading space keeps "select count(*)" + hql a valid
		// query.
		String hql = " from EvtGlobInfo t where 1=1";

		Map<String, Object> params = new HashMap<String, Object>();
		// The name filter is a case-insensitive substring match because both column and input are
		// upper-cased, so input "ab" becomes the pattern "%AB%" and matches "xAbz".
		if (Validate.isNotEmpty(evtName)) {
			hql += " and upper(t.evtName) like :evtname";
			params.put("evtname", "%"+evtName.toUpperCase()+"%");
		}

		// A negative evtType turns the type filter off; 0 or above must equal extClumn1 exactly.
		if(evtType>=0){
			hql += " and t.extClumn1=:extClumn1";
			params.put("extClumn1", evtType);
		}		
		DataGrid dg=new DataGrid();
	
		
		// Only the row query gets the order by; the count reuses the unordered hql and the same
		// params map, so the total reflects exactly the filters applied to the rows.
		dg.setRows(find(hql+" order by upper(t.evtName)", params, page, rows));
		dg.setTotal(count("select count(*)"+hql, params));
		return dg;
	}
	/**
	 * 检查科目名称是否存在
	 * @param evtName 科目名称
	 * @return 存在  true
	 *         不存在  false
	 */
	public boolean checkNameExist(String evtName){
		String hql = "from  EvtGlobInfo t where t.evtName=:evtname";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtname", evtName);
		// True as soon as any event carries exactly this name; a null from selectFirst means none
		// does.
		if (selectFirst(hql, params)!=null) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * 检查科目名称是否重复
	 * @param evtId    科目id
	 * @param evtName  科目名称
	 * @return   重复 true
	 *           不重复  false
	 */
	public boolean checkNameDuplicate(String evtId, String evtName) {
		// The row with evtId is excluded, so an event being edited does not collide with its own
		// name; the result is true only when another event has it.
		String hql = "from EvtGlobInfo t where t.evtName=:evtname and t.evtId != :evtid";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtid", evtId);
		params.put("evtname", evtName);
		if (selectFirst(hql, params) != null) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 事件分页
	 * @param evtinfo 事件定义信息bean
	 * @param planId  计划id
	 * @param rows    列数
	 * @param page    页数
	 * @return        事件分页页面
	 */
	public DataGrid evtdatagrid(EvtGlobInfo evtinfo, String planId, String rows,
			String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Lists events not yet bound to the plan: the subquery collects evtIds from EvtGlobRela
		// whose evtDesId is a NodInfo node with objType '1' and objId equal to planId.
		String hql = "from EvtGlobInfo t where t.evtId not in (select s.evtId from EvtGlobRela s, NodInfo i where s.evtDesId = i.nodeId and i.objType='1' and i.objId = :planId)";
		params.put("planId", planId);
		if(Validate.isNotEmpty(evtinfo.getEvtName())){
			// Unlike selectByPager, this name match is not upper-cased.
			hql += " and t.evtName like :evtname";
			params.put("evtname", "%" + evtinfo.getEvtName() + "%");
		}
		if(evtinfo.getExtClumn1()>=0){
			hql+=" and t.extClumn1 = :extClumn1";
			params.put("extClumn1", evtinfo.getExtClumn1());
		}
		DataGrid dg=new DataGrid();
		// page and rows arrive as strings and are parsed here; a null or non-numeric value throws
		// NumberFormatException before any query runs.
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		dg.setRows(find(hql+" order by t.evtName", params, statePage, lastPage));
		dg.setTotal(count("select count(*) "+hql, params));
		return dg;
	}
	
	/**
	 * 事件定义
	 * @param evtinfo 事件定义信息bean
	 * @param planId  计划id
	 * @param rows    列数
	 * @param page    页数
	 * @return        事件定义页面
	 */
	public DataGrid evtdatatriggrid(EvtGlobInfo evtinfo, String planId, String rows,
			String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Same shape as evtdatagrid, but the excluded events are those already in EvtGlobTrig for
		// this planId.
		String hql = "from EvtGlobInfo t where t.evtId not in (select s.evtId from EvtGlobTrig s  where s.planId = :planId)";
		params.put("planId", planId);
		if(Validate.isNotEmpty(evtinfo.getEvtName())){
			hql += " and t.evtName like :evtname";
			params.put("evtname", "%" + evtinfo.getEvtName() + "%");
		}
		if(evtinfo.getExtClumn1()>=0){
			hql+=" and t.extClumn1 = :extClumn1";
			params.put("extClumn1", evtinfo.getExtClumn1());
		}
		DataGrid dg=new DataGrid();
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);
		dg.setRows(find(hql+" order by t.evtName", params, statePage, lastPage));
		dg.setTotal(count("select count(*) "+hql, params));
		return dg;
	}

	/**
	 * 查找相应事件源分页对象
	 * @param planNodeId 计划节点id
	 * @param evtinfo 事件定义信息bean
	 * @param rows 列数
	 * @param page 页数
	 * @return 相应事件源分页
	 */
	public DataGrid evtsrcdatagrid(EvtGlobInfo evtinfo, String planNodeId,int rows,int page) {
		// Offers only events whose extClumn1 is '0' that are not yet attached to source planNodeId
		// in EvtGlobSrc; no type filter is taken from evtinfo here.
		String hql="from EvtGlobInfo t where t.extClumn1='0' and t.evtId not in (select s.evtId from EvtGlobSrc s where s.evtSrcId = :planNodeId)";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("planNodeId", planNodeId);
		if(Validate.isNotEmpty(evtinfo.getEvtName())){
			hql+=" and t.evtName like :evtname";
			params.put("evtname", "%" + evtinfo.getEvtName() + "%");
		}
		DataGrid dg=new DataGrid();
		// The total is counted before the rows are fetched; both calls share the same params.
		dg.setTotal(count("select count(*) "+hql, params));
		dg.setRows(find(hql+" order by t.evtName",params,page,rows));
		return dg;
	}
	/**
	 * 检查计划事件名是否存在
	 * @param evtName 事件名称
	 * @return 存在 true
	 *         不存在 false
	 */
	public boolean checkPlanEvtName(String evtName){
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from  EvtGlobInfo t where t.evtName=:evtName";
		params.put("evtName", evtName);			
		boolean result = false;
		// Gives the same answer as checkNameExist for the same name.
		if(selectFirst(hql, params)!=null){
			result = true;
		}
		return result;
	}

	/**
	 * 事件全局分页
	 * @param relaId 关系id
	 * @param evtName 事件名称
	 * @param evtType 事件类型
	 * @param rows 列数
	 * @param page 页数
	 * @return 事件全局分页页面
	 */
	public DataGrid getEvtGlobByRelaIdDatagrid(String relaId, String evtName, int evtType, String rows, String page) {
		Map<String, Object> 	params = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();

		// Excludes events already related to relaId through EvtGlobRela.evtDesId.
		String hql = "from EvtGlobInfo t where t.evtId not in(select s.evtId from EvtGlobRela s where s.evtDesId=:relaId)";

		params.put("relaId", relaId);

		if (evtName != null && !evtName.trim().equals("")) {
			hql += " and upper(t.evtName) like :evtName";
			params.put("evtName", "%"+evtName.toUpperCase()+"%");
		}

		// evtType is offset by one here: 0 means no filter, and the value is decremented before
		// binding, so evtType 1 filters extClumn1=0 and evtType 2 filters extClumn1=1.
		if(evtType!=0){
			hql+=" and t.extClumn1=:evtType";
			params.put("evtType", --evtType);
		}
		// The count query is taken before the order by is added.
		String totalHql = "select count(*) " + hql;
		hql += " order by upper(t.evtName) ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);

		List<EvtGlobInfo> l = find(hql, params, statePage, lastPage);
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	/**
	 * 事件源分页页面
	 * @param srcId 事件源id
	 * @param evtName 事件名称
	 * @param rows 列数
	 * @param page 页数
	 * @return 事件源分页页面
	 */
	public DataGrid getEvtGlobBySrcIdDatagrid(String srcId, String evtName, String rows, String page) {
		Map<String,Object> params = new HashMap<String, Object>();
		DataGrid dg = new DataGrid();
		// Restricted to events with extClumn1 0, minus those already attached to srcId in
		// EvtGlobSrc.
		String hql = "from  EvtGlobInfo t where t.extClumn1=0 and t.evtId not in(select s.evtId from EvtGlobSrc s where s.evtSrcId=:srcId)";
	
		params.put("srcId", srcId);
		if (evtName != null && !evtName.trim().equals("")) {
			hql += " and upper(t.evtName) like :evtName";
			params.put("evtName", "%"+evtName.toUpperCase()+"%");
		}
		String totalHql = "select count(*) " + hql;
		hql += " order by t.evtName ";
		int statePage = Integer.valueOf(page);
		int lastPage = Integer.valueOf(rows);

		List<EvtGlobInfo> l = find(hql, params, statePage, lastPage);
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	/**
	 * 通过事件名称获取事件信息
	 * @param evtinfo 事件信息bean
	 * @return 事件信息
	 */
	public EvtGlobInfo findEvtId(EvtGlobInfo evtinfo) {
		
		Map<String, Object> params=new HashMap<String, Object>();
		String hql="from  EvtGlobInfo t where t.evtName=:evtName";
		params.put("evtName",evtinfo.getEvtName());
		// Only the name of the argument is read; the result is null when no event has that name.
		EvtGlobInfo evt = selectFirst(hql, params);
		return evt;
	}
	/**
	 * 获得所有事件信息
	 * @return  所有事件信息
	 */
	public List<EvtGlobInfo> getEvtGlobInfo() {
		String hql = "from EvtGlobInfo t order by t.evtName";
        // Unpaged: returns every event ordered by name.
        List<EvtGlobInfo> l = find(hql);
        return l;
	}
	/**
	 * 根据名称获取事件id
	 * @param evtName 事件名称
	 * @return  事件id
	 */
	public String getIdByName(String evtName) {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtName", evtName);
		String hql="select t.evtId from EvtGlobInfo t where t.evtName=:evtName";
		// Selects just the id column; a null from findUnique means no match, otherwise the id is
		// returned via toString.
		Object obj = findUnique(hql, params);
		return (obj == null) ? null : obj.toString();
	}
	/**
	 * 根据事件名称获取事件信息
	 * @param evtName 事件名称
	 * @return 事件信息
	 */
	public EvtGlobInfo selectEvtByName(String evtName) {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtName", evtName);
		String hql="from EvtGlobInfo t where t.evtName=:evtName";
		return this.selectFirst(hql, params);
	}
	/**
	 * 根据事件名称判断事件是否存在
	 * @param evtName 事件名称
	 * @return  事件存在 true
	 *          事件不存在 false
	 */
	public boolean selectExistByName(String evtName) {
		String hql="select count(*) from EvtGlobInfo t where t.evtName=:evtName";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtName", evtName);
		// Same answer as checkNameExist, obtained by counting rows instead of loading an entity.
		if(this.count(hql, params)>0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 根据事件ID 获取事件名称
	 * @param evtId 事件id
	 * @return 事件名称
	 */
	public String getNameById(String evtId){
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtId", evtId);
		String hql="from EvtGlobInfo t where t.evtId=:evtId";
		EvtGlobInfo rc = selectFirst(hql, params);
		// Returns an empty string rather than null when the id is unknown.
		if(rc != null){
			return rc.getEvtName();
		}else{
			return "";
		}	
	}
	/**
	 * 获取事件定义信息
	 * @param evtId 事件id
	 * @return 事件定义信息bean
	 */
	public EvtGlobInfo selectById(String evtId) {
		// Primary-key lookup delegated to the base class with the entity type.
		return super.selectById(EvtGlobInfo.class, evtId);
	}
	/**
	 * 根据事件id删除事件
	 * @param evtId 事件id
	 */
	public void deleteById(String evtId){
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("evtId", evtId);
		String hql="from EvtGlobInfo t where t.evtId=:evtId";
		// The entity is loaded first and deleted only if found, so an unknown id does nothing;
		// this goes through delete(entity) rather than a bulk HQL delete.
		EvtGlobInfo rc = selectFirst(hql, params);
		if(rc != null){
			delete(rc);
		}
		
	}
}
