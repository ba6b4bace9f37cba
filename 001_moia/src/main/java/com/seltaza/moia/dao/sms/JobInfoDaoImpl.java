/*
 * Reads and changes job records (JobInfo) for the scheduling screens: existence checks by name,
 * node, class, domain or resource; lookups by id, name, node, task or sequence; bulk deletes and
 * availability-flag updates; and paged grids for the UI. Most methods build an HQL string plus a
 * named-parameter map and pass both to the inherited BaseDaoImpl helpers, while a few use native
 * SQL on the job table. Each paged method builds its filter once and reuses it for both a row
 * query and a count(*) query, so the grid total matches the filtered rows. Projection queries
 * return Object[] rows, which private converters turn into maps keyed for the front end.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.JobInfoTab;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.JobPO;
import com.seltaza.moia.pageModel.sms.JobPOModel;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean; every query helper it calls (find, count, selectFirst, findUnique,
 * executeHql, executeSql, countSql, findsql, deleteHqlbat, selectById) comes from BaseDaoImpl
 * typed to JobInfo.
 */
@Repository
public class JobInfoDaoImpl extends BaseDaoImpl<JobInfo> {

	/**
	 * Returns true when at least one job has initDomain equal to domainId, for example before a
	 * domain is removed.
	 */
	public boolean checkByDomainId(String domainId) {
		String hql = "select count(*) from JobInfo t where t.initDomain=:domainId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("domainId", domainId);
		long count = count(hql, paramMap);
		if(count>0)
			return true;
		return false;
	}
	public DataGrid evtjobdatagrid(String objName, String evtId,String rows, String page) {
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("evtId", evtId);
		// objName counts as a filter only when it is non-null, not blank after trim, and not the
		// literal text "null"; the same test appears in both where-builders, so the :objName
		// parameter is bound exactly when the like clause is added.
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			params.put("objName", "%" + objName + "%");
		}
		String hql = "select t.jobId,t.jobName,t.jobDesc from JobInfo t,NodInfo r ";
		hql = addEvtRelaJobWhere(objName, hql, evtId);
		// The row query and the count query share params, so their where clauses must use the same
		// named parameters; the two builders carry identical text and must be changed together.
		String thql = addEvtRelaTotalHqlWhere(objName, evtId);
		String totalHql = "select count(*) from JobInfo t,NodInfo r" + thql;// 查询总数sql
		hql += " order by t.jobId ";
		// Integer.valueOf throws NumberFormatException when page or rows is not numeric text.
		int statePage= Integer.valueOf(page);//第几页
		int lastPage= Integer.valueOf(rows);//每页显示行数
		List<JobInfo> l = find(hql, params, statePage, lastPage);
		// The three-column select yields Object[] rows rather than entities, which
		// changeEvtJobModel casts and turns into maps.
		List nl = this.changeEvtJobModel(l);
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	private String addEvtRelaJobWhere(String objName, String hql,String evtId) {
		// Lists jobs that appear as node objects of type '4' but are not yet bound to a
		// destination node of event evtId, so jobs already attached to the event are left out.
		hql += " where 1=1 and t.jobId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and s.objType='4' and r.evtId=:evtId) and r.objId = t.jobId and r.objType ='4'";
		if (objName != null&& !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.jobName like :objName";
		}
		return hql;
	}
	/** * 拼接查询总数的条件 */
	private String addEvtRelaTotalHqlWhere(String objName,String evtId) {
		String hql = " where 1=1 and t.jobId not in (select s.objId from NodInfo s,EvtGlobRela r where s.nodeId = r.evtDesId and s.objType='4' and r.evtId=:evtId) and r.objId = t.jobId and r.objType ='4'";
		if (objName != null&& !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.jobName like :objName";
		}
		return hql;
	}
	/**
	 * 
	 * 数据转换
	 * @param l
	 * @return List<Map<?,?>> 返回类型
	 */
	@SuppressWarnings("unchecked")
	private List<Map<?, ?>> changeEvtJobModel(List l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?,?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				// Column 0 (jobId) is published under the key "evtDesId", not "objId" as in
				// changeExpModel, so the event page reads the job id from that key.
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object,Object>();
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
	 * @Title:        checkJobName
	 * @Description:  校验作业名是否已经存在
	 * @param jobName
	 * @return
	 */
	public boolean checkJobName(String jobName) {
		String hql = "from  JobInfo t where t.jobName=:jobname";  
        Map<String, Object> paramMap = new HashMap<String, Object>();  
        paramMap.put("jobname", jobName);  
        boolean result = false; 
		if (selectFirst(hql,paramMap)!=null) {
			result = true;
		}
		return result;
	}
	
	public boolean checkExistJobName(String jobName,JobInfo job) {
		// Excluding the job's own id lets a job keep its current name on update while still
		// rejecting a name held by any other job.
		String hql = "from  JobInfo t where t.jobName=:jobName and t.jobId !=:jobId";  
        Map<String, Object> paramMap = new HashMap<String, Object>();  
        paramMap.put("jobName", jobName);
        paramMap.put("jobId", job.getJobId());
        boolean result = false; 
		if (selectFirst(hql,paramMap)!=null) {
			result = true;
		}
		return result;
	}
	/**
	 * Same check as checkExistJobName, but takes the name from the job itself.
	 */
	public boolean checkExistNameByPlan(JobInfo job) {
		String hql = "from  JobInfo t where t.jobName=:jobName and t.jobId !=:jobId";  
        Map<String, Object> paramMap = new HashMap<String, Object>();  
        paramMap.put("jobName", job.getJobName());
        paramMap.put("jobId", job.getJobId());
        boolean result = false; 
		if (selectFirst(hql,paramMap)!=null) {
			result = true;
		}
		return result;
	}
	/**
	 * @Title:        selectJobPOByNodId
	 * @Description:  查询
	 * @param nodId
	 * @return
	 */
	public JobPOModel selectJobPOByNodId(String nodId) {
		// Returns null when the node has no job; otherwise Spring BeanUtils copies the properties
		// whose names match onto a new JobPOModel.
		JobInfo s = selectByNodeId(nodId);
		if(s==null)
			return null;
		JobPOModel job = new JobPOModel();
		BeanUtils.copyProperties(s, job);
		return job;
	}
	
	/**
	 * @Title:        selectByNodeId
	 * @Description:  根据对象表示查询作业
	 * @param nodId
	 * @return
	 */
	public JobInfo selectByNodeId(String nodId) {
		// The subquery compares with "=", so it expects at most one NodInfo row per nodeId; the
		// job found is the one whose jobId equals that node's objId.
		String hql = "from JobInfo t where t.jobId = (select s.objId from NodInfo s where s.nodeId =:nodId)";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodId", nodId);
		return selectFirst(hql, paramMap);
	}
	
	/**
	 * @Title:        deleteById
	 * @Description:  根据id删除作业
	 * @param jobId
	 */
	public void deleteById(String jobId) {
		// Bulk HQL delete: it removes rows directly and does not load JobInfo entities first.
		String hql ="delete from JobInfo t where t.jobId = :jobId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobId", jobId);
		executeHql(hql, paramMap);
	}
	
	/**
	 * @Title:        deleteBySeqId
	 * @Description:  根据序列id删除作业
	 * @param seqId
	 */
	public void deleteBySeqId(String seqId) {
		String hql ="delete from JobInfo t where t.seqId=:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		executeHql(hql, paramMap);
	}
	/**
	 * @Title:        deleteByTaskId
	 * @Description:  根据任务id删除作业
	 * @param taskId
	 */
	public void deleteByTaskId(String taskId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		String hql = "delete from JobInfo t where t.taskId=:taskId";
		executeHql(hql, paramMap);
	}
	
	/**
	 * @Title:        selectJobPOByUpId
	 * @Description:  根据任务id和序列id查询
	 * @param taskId
	 * @param seqId
	 */
	public List<JobPO> selectJobPOByUpId(String taskId,String seqId) {
		String hql = "from JobInfo t where t.taskId =:taskId and t.seqId =:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		paramMap.put("seqId", seqId);
		List<JobInfo> s = find(hql,paramMap);
		List<JobPO> nl = new ArrayList<JobPO>();
		// changeModel fills nl in place, so an empty or null result leaves nl as the empty list
		// created above.
		changeModel(s, nl);
		return nl;
	}
	
	/**
	 * @Title:        changeModel
	 * @Description:  模型转换
	 * @param l
	 * @param nl
	 */
	private void changeModel(List<JobInfo> l, List<JobPO> nl){
		 // For each JobInfo, a new JobPO is filled by copying the properties with matching names,
		 // keeping the order of the query result.
		 if (l != null && l.size() > 0) {
				for (JobInfo t : l) {
					JobPO u = new JobPO();
					BeanUtils.copyProperties(t, u);
					nl.add(u);
				}
				return  ;
			}
		 return ;
	}
	
	public List<JobInfo> selectBySeqId(String seqId) {
		String hql = "from JobInfo t where t.seqId =:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		return find(hql,paramMap);
	}
	
	/**
	 * @Title:        updateAvbFlabBySeqId
	 * @Description:  根据seqId更新序列下所有作业的avbflag
	 * @param seqId
	 * @param avbFlag
	 */
	public void updateAvbFlabBySeqId(String seqId, String avbFlag) {
		// HQL bulk update on every job in the sequence; avbFlag is stored as given, with no check
		// on its value.
		String hql = "update from JobInfo t set t.avbFlag=:avbFlag where t.seqId =:seqId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("avbFlag", avbFlag);
		paramMap.put("seqId", seqId);
		executeHql(hql, paramMap);
	}
	
	/**
	 * @Title:        updateAvbFlabByJobId
	 * @Description:  根据jobId更新作业的avbflag
	 * @param jobId
	 * @param avbFlag
	 */
	public void updateAvbFlabByJobId(String jobId, String avbFlag) {
		// Native SQL rather than HQL, so it names the table t04_job_info and its columns directly;
		// a change to the entity mapping needs a matching change here.
		String sql = "update t04_job_info t set t.avb_flag=:avbFlag where t.job_id =:jobId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("avbFlag", avbFlag);
		paramMap.put("jobId", jobId);
		executeSql(sql, paramMap);
	}

	/**
	 * 根据作业名获取作业id
	 * @param jobName 作业名
	 * @return 作业id
	 */
	public String selectIdByName(String jobName) {
		String hql = "select t.jobId from JobInfo t where t.jobName=:jobName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jobName", jobName);
		// Returns null when no job has that name; otherwise the id is converted with toString.
		Object obj = findUnique(hql, params);
		if(obj==null)
			return null;
		return obj.toString();
	}
	/**
	 * 根据作业id获取功能id
	 * @param jobId 作业id
	 * @return 功能id
	 */
	public String selectFuncIdById(String jobId) {
		String hql = "select t.funcId from JobInfo t where t.jobId=:jobId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("jobId", jobId);
		Object obj = findUnique(hql, params);
		if(obj==null)
			return null;
		return obj.toString();
	}
	/**
	 * @Title:        datagrid
	 * @Description:  根据查询条件对作业信息分页
	 * @param seqInfo 序列信息
	 * @param rows    每页记录数
	 * @param page    页码
	 * @return
	 */
	public DataGrid datagrid(SeqInfo seqInfo,String rows, String page) {
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from JobInfo t ";
		hql = addWhere(seqInfo, hql, params);
		// The count is built from the filtered "from ... where" text before the order by is added.
		// For example, with taskId "T1" and a blank seqId it counts "from JobInfo t where 1=1 and
		// t.taskId = :taskId".
		String totalHql = "select count(*) " + hql;// 查询总数sql
		hql += " order by t.jobName ";
		int statePage = Integer.valueOf(page);// 第几页
		int lastPage = Integer.valueOf(rows);// 每页显示行数
		List<JobInfo> l = find(hql, params, statePage, lastPage);
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	/**
	 * @Title:        datagrid2
	 * @Description:  根据查询条件对作业信息分页
	 * @param jobInfo 作业信息
	 * @param rows    每页记录数
	 * @param page    页码
	 * @return
	 */
	public DataGrid datagrid2(JobInfo jobInfo,String rows, String page) {
		DataGrid dg = new DataGrid();
		Map<String, Object> params = new HashMap<String, Object>();
		String hql = "from JobInfo t ";
		// Unlike datagrid, addWhere2 always leaves out jobs whose taskId is '0' and also allows a
		// partial match on the name.
		hql = addWhere2(jobInfo, hql, params);
		String totalHql = "select count(*) " + hql;// 查询总数sql
		hql += " order by t.jobName ";
		int statePage = Integer.valueOf(page);// 第几页
		int lastPage = Integer.valueOf(rows);// 每页显示行数
		List<JobInfo> l = find(hql, params, statePage, lastPage);
		dg.setTotal(count(totalHql, params));
		dg.setRows(l);
		return dg;
	}
	/**
	 * @Title:        addWhere
	 * @Description:  查询条件
	 * @param seqInfo
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere(SeqInfo seqInfo,String hql,Map<String, Object> params){
		// seqInfo must not be null. "1=1" lets every optional condition start with "and". Blank
		// ids and the text "null" add no filter, so an empty SeqInfo pages through all jobs.
		hql += " where 1=1 ";      
		if (seqInfo.getTaskId() != null && !seqInfo.getTaskId().trim().equals("") & !seqInfo.getTaskId().trim().equals("null")) {
			hql += " and t.taskId = :taskId";
			params.put("taskId", seqInfo.getTaskId());
		}
		if (seqInfo.getSeqId() != null && !seqInfo.getSeqId().trim().equals("") & !seqInfo.getSeqId().trim().equals("null")) {
			hql += " and t.seqId = :seqId";
			params.put("seqId", seqInfo.getSeqId());
		}
		return hql;
	}
	/**
	 * @Title:        addWhere2
	 * @Description:  查询条件
	 * @param jobInfo
	 * @param hql
	 * @param params
	 * @return
	 */
	private String addWhere2(JobInfo jobInfo,String hql,Map<String, Object> params){
		// Validate.isNotEmpty decides which filters apply; the name filter wraps the text in % so
		// it matches any job name containing it.
		hql += " where 1=1 and t.taskId != '0'";      
		if (Validate.isNotEmpty(jobInfo.getTaskId())) {
			hql += " and t.taskId = :taskId";
			params.put("taskId", jobInfo.getTaskId());
		}
		if (Validate.isNotEmpty(jobInfo.getSeqId())) {
			hql += " and t.seqId = :seqId";
			params.put("seqId", jobInfo.getSeqId());
		}
		if (Validate.isNotEmpty(jobInfo.getJobName())) {
			hql += " and t.jobName like :jobName";
			params.put("jobName", "%" + jobInfo.getJobName() + "%");
		}
		return hql;
	}
	/**
	 * 
	 * 根据ClassId判断是否使用
	 * @param classId
	 * @return boolean 返回真假
	 */
	public boolean checkByClassId(String classId) {
		// Returns true when any job refers to classId, for example before that class is deleted.
		String hql = "select count(*) from JobInfo t where t.classId=:classId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("classId", classId);
		long count = count(hql, paramMap);
		if(count>0)
			return true;
		return false;
	}
	/**
	 * 
	 * 判断是否作业是否存在
	 * @param jobName
	 * @param taskId
	 * @return boolean
	 */
	public boolean checkJobExists(String jobName, String taskId) {
		 // The name is checked only within one task, so the same job name under another task does
		 // not count.
		 String hql = "from JobInfo t where t.jobName=:jobName and taskId = :taskId";
		 Map<String, Object> paramMap = new HashMap<String, Object>(); 
		 paramMap.put("jobName", jobName); 
		 paramMap.put("taskId", taskId);
		 boolean result = false;
		 if(selectFirst(hql, paramMap)!=null){
			 result = true;
		 }
		return result;
	}
	
	/**
	 * 
	 * 按任务和序列分页查询作业
	 * @param objName
	 * @param rows
	 * @param page
	 * @param taskId
	 * @param seqId
	 * @return DataGrid 返回类型
	 */
	public DataGrid depexpdatagrid(String objName, String rows, String page,String taskId,String seqId) {
		Map<String, Object> params = new HashMap<String, Object>();
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			params.put("objName", "%"+objName+"%");
		}
		// seqId and taskId are always bound because both where-builders always add those
		// conditions; only objName is optional.
		params.put("seqId", seqId);
		params.put("taskId", taskId);
		DataGrid dg = new DataGrid();
		String hql = "select t.jobId,t.jobName,t.jobDesc from JobInfo t ";
		hql = addExpWhere(objName, hql,taskId,seqId);
		String thql = addExpToWhere(objName,taskId,seqId);
		String totalHql = "select count(*) from JobInfo t" + thql;// 查询总数sql
		hql += " order by t.jobName ";
		int statePage= Integer.valueOf(page);//第几页
		int lastPage= Integer.valueOf(rows);//每页显示行数
		List<JobInfo> l = find(hql,params, statePage, lastPage);
		// changeExpModel publishes column 0 as "objId", unlike the event grid's "evtDesId".
		List nl = this.changeExpModel(l);
		dg.setTotal(count(totalHql,params));
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * 
	 * 拼接查询条件
	 * @param objName
	 * @param hql
	 * @return String 返回类型
	 */
	private String addExpWhere(String objName, String hql,String taskId,String seqId) {
		// Must stay word-for-word in step with addExpToWhere, because the row query and count
		// query share one parameter map.
		hql += " where 1=1";
		hql += " and t.seqId=:seqId and t.taskId=:taskId";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.jobName like :objName" ;
		}
		return hql;
	}
	
	/**
	 * 
	 * 拼接查询总数的条件
	 * @param objName
	 * @param taskId
	 * @param seqId
	 * @return String 返回类型
	 */
	private String addExpToWhere(String objName,String taskId,String seqId) {
		String hql = " where 1=1";
		hql += " and t.seqId=:seqId and t.taskId=:taskId";
		if (objName != null && !objName.trim().equals("") & !objName.trim().equals("null")) {
			hql += " and t.jobName like :objName";
		}
		return hql;
	}
	/**
	 * 
	 * 数据转换
	 * @param l
	 * @return List<Map<?,?>> 返回类型
	 */
	@SuppressWarnings("unchecked")
	private List<Map<?, ?>> changeExpModel(List l) {
		List<Map<?, ?>> relist = new ArrayList<Map<?,?>>();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				Object[] objects = (Object[]) l.get(i);
				Map<Object, Object> map = new HashMap<Object,Object>();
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
	 * 检测与资源主键关联的作业是否存在
	 * @param id
	 * @return Boolean
	 */
	public Boolean checkIndepExist(String id) {
		Boolean b=false;
		String hql = "from JobInfo t where t.indepId =:id";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("id", id);
		// Loads every matching job just to test whether the list is empty; the result is a boxed
		// Boolean.
		List<JobInfo> list = find(hql,paramMap);
		if(list.size()>0){
			b=true;
		}
		return b;
	}
	
	/**
	 * 
	 * 引用作业信息列表，用于拼成树形结构
	 * @param ids
	 * @return DataGrid 返回类型
	 */
	@SuppressWarnings("unchecked")
	public DataGrid expJobdatagrid(String ids) {
		DataGrid dg = new DataGrid();
		// String.split drops trailing empty pieces: "J1,J2," gives [J1, J2], while "" gives one
		// empty id. Only rows are set on the grid; total stays unset.
		String[] jobids = ids.split(",");
		List jobIdList = new ArrayList();
		for(int i=0; i<jobids.length; i++){
			String id = jobids[i].toString();
			jobIdList.add(id);
		}
		// Although named sql, this is HQL, and the id list is bound as a collection to the in
		// (:ids) clause.
		String sql = "select t.jobId,t.jobName,t.jobDesc from JobInfo t where t.jobId in (:ids) order by t.jobName";
		Map<String, Object> params =new HashMap<String, Object>();
		params.put("ids", jobIdList);
		List nl=this.changeExpModel(find(sql,params));
		dg.setRows(nl);
		return dg;
	}
	public JobInfo selectByName(String jobName) {
		String hql = "from JobInfo t where t.jobName=:jobName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobName", jobName);
		return selectFirst(hql, paramMap);
	}
	/**
	 * 
	 * 根据作业名查询作业信息
	 * @param jobName
	 * @return JobInfoTab 返回类型
	 */
	public JobInfoTab selectTabByName(String jobName) {
		String hql = "from JobInfoTab t where t.jobName=:jobName";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("jobName", jobName);
		// Queries the JobInfoTab entity rather than JobInfo and casts the first match, or returns
		// null.
		Object obj=selectFirst(hql, paramMap);
		return obj==null?null:(JobInfoTab)obj;
	}
	
	public JobInfo selectById(String jobId) {
		return selectById(JobInfo.class, jobId);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public DataGrid selectJobByPager(JobInfo jobInfo,int index,int rows) {
		Map<String, Object> params=new HashMap<String, Object>();
		// The twenty selected columns are read back by position below (0 task_id through 19
		// func_type), so any change to this list must be matched in the mapping loop.
		String select="select t.task_id,t.task_name,s.seq_id,s.seq_name,j.job_id,j.job_name,j.job_desc,f.func_name,c.cale_name,i.indep_name,r.class_name,j.domain_type,d.domain_name,ut.oper_type,j.avb_flag,f.func_id,f.proj_name,di.dbs_name,f.task_func,f.func_type";
		String from=" from t04_job_info j "
						+"left join t04_task_info t on j.task_id=t.task_id "
						+"left join t04_seq_info s on j.seq_id=s.seq_id "
						+"left join t03_func_info f on j.func_id=f.func_id "
						+"left join t02_dbs_info di on f.dbs_id=di.dbs_id "
						+"left join t04_cale_class c on j.cale_id=c.cale_id "
						+"left join t02_indep_res i on j.indep_id=i.indep_id "
						+"left join t04_ret_class r on j.class_id=r.class_id "
						+"left join t02_domain_info d on j.domain_id=d.domain_id "
						+"left join t02_sms_user_task ut on j.task_id=ut.task_id "
						+"where ut.user_id=:userId";
		params.put("userId", ResourceUtil.getCurrentUserId());
		if(Validate.isNotEmpty(jobInfo.getTaskName())){
			from=from+" and upper(t.task_name) like :taskName";
			// Name filters match case-insensitively by upper-casing both the column and the search
			// text, then matching it as a substring.
			params.put("taskName", "%"+jobInfo.getTaskName().toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(jobInfo.getSeqName())){
			from=from+" and upper(s.seq_name) like :seqName";
			params.put("seqName", "%"+jobInfo.getSeqName().toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(jobInfo.getJobName())){
			from=from+" and upper(j.job_name) like :jobName";
			params.put("jobName", "%"+jobInfo.getJobName().toUpperCase()+"%");
		}
		if(Validate.isNotEmpty(jobInfo.getFuncName())){
			from=from+" and upper(f.func_name) like :funcName";
			params.put("funcName", "%"+jobInfo.getFuncName().toUpperCase()+"%");
		}
		// An avbFlag of "-1" acts as "any" and adds no condition.
		if(Validate.isNotEmpty(jobInfo.getAvbFlag())&&!jobInfo.getAvbFlag().equals("-1")){
			from=from+" and j.avb_flag=:avbFlag";
			params.put("avbFlag", jobInfo.getAvbFlag());
		}
		DataGrid dg = new DataGrid();
		// The total is counted before the order by is appended, since the ordering is not needed
		// for the count.
		dg.setTotal(countSql("select count(*) "+from, params));
		from=from+" order by t.task_name,s.seq_name,j.job_name";
		List rs=findsql(select + from, params, index, rows);
		List<JobInfo> jobs=new ArrayList<JobInfo>();
		if (rs != null && rs.size() > 0) {
			for (Object obj : rs) {
				Object[] objs=(Object[])obj;
				JobInfo job=new JobInfo();
				job.setTaskId(String.valueOf(objs[0]));
				job.setTaskName(String.valueOf(objs[1]));
				job.setSeqId(String.valueOf(objs[2]));
				// A missing sequence name becomes "0" and a missing resource name becomes an empty
				// string; other columns go through String.valueOf as they are.
				job.setSeqName(Validate.isEmpty(objs[3])?"0":String.valueOf(objs[3]));
				job.setJobId(String.valueOf(objs[4]));
				job.setJobName(String.valueOf(objs[5]));
				job.setJobDesc(String.valueOf(objs[6]));
				job.setFuncName(String.valueOf(objs[7]));
				job.setCaleName(String.valueOf(objs[8]));
				job.setIndepName(Validate.isEmpty(objs[9])?"":String.valueOf(objs[9]));
				job.setClassName(String.valueOf(objs[10]));
				// When domain_type is "1", a fixed label replaces the joined domain name, because
				// the job takes its domain from its task node.
				if("1".equals(String.valueOf(objs[11]))){
					job.setDomainName("继承任务节点");
				}else{
					job.setDomainName(String.valueOf(objs[12]));
				}	
				job.setOperType(String.valueOf(objs[13]));
				job.setAvbFlag(String.valueOf(objs[14]));
				job.setFuncId(String.valueOf(objs[15]));
				// String.valueOf turns a SQL null into the text "null", so the comparison with
				// "null" is what replaces a missing project or database name with an empty string.
				String projName = String.valueOf(objs[16]);
				if (projName!=null&&!projName.equals("null")) {
					job.setProjName(projName);
				}else{
					job.setProjName("");
				}
				String dbsName = String.valueOf(objs[17]);
				if (dbsName!=null&&!dbsName.equals("null")) {
					job.setDbsName(dbsName);
				}else{
					job.setDbsName("");
				}
				job.setTaskFunc(String.valueOf(objs[18]));
				job.setFuncType(String.valueOf(objs[19]));
				jobs.add(job);
			}
		}
		dg.setRows(jobs);
		return dg;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int selectSum() {
		String hql="select count(t.id) from JobInfo t";
		Map<String, Object> paramMap=new HashMap<String, Object>();
		Object obj=findUnique(hql, paramMap);
		// Returns 0 when the count comes back null; otherwise the value is parsed from its text
		// form.
		return obj==null?0:Integer.valueOf(obj.toString());
	}
	public void deleteByIds(List<String> jobIds) {
		// The statement ends at "where "; the column name t.jobId and the id list are passed to
		// deleteHqlbat separately.
		String hql="delete from JobInfo t where ";
		Map<String, Object> paramMap=new HashMap<String, Object>();
		deleteHqlbat(hql, paramMap,"t.jobId",jobIds);
	}
	public List<String> getLowerJobNamesByTaskId(String taskId) throws IOException {
		// Only jobs whose seqId is the literal '0' are returned, meaning jobs of the task that are
		// not in any sequence; rows are job names only.
		String hql="select jobName from JobInfo  where seqId='0' and taskId =:taskId ";
		Map<String, Object> paramMap=new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		List list =find(hql,paramMap);
		return list;
	}
	public List<String> getLowerJobNamesBySeqId(String seqId) throws IOException {
		// Returns the names of all jobs in the given sequence as a raw list of the projected
		// jobName values.
		String hql="select jobName from JobInfo  where seqId=:seqId ";
		Map<String, Object> paramMap=new HashMap<String, Object>();
		paramMap.put("seqId", seqId);
		List list =find(hql,paramMap);
		return list;
	}
}
