/*
 * Data access for task records: paged grid queries with optional name filters, lookups of tasks by
 * name, id or node, existence checks, and operation logging through the log service. Each grid
 * method builds a row query and a count query from the same filter and the same parameter map. It
 * runs the paged query, turns each result row of Object arrays into a map or bean, and pairs those
 * rows with the total count in a DataGrid. The test that binds a named parameter and the test that
 * adds its clause must agree, since both queries share the map.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.model.control.TskInfoTab;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.sms.TaskInfoPO;
import com.seltaza.moia.pageModel.sms.TaskPO;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/** 
* @ClassName: TaskDaoImpl 
*/
@Repository
public class TaskDaoImpl extends BaseDaoImpl<TskInfo> {
	/**
	 * 操作日志服务
	 */
	@Autowired
	private OperLogServiceImpl logService;

	/** 
	* @Title: datagrid 
	* @Description: 分页查询当前用户可见的任务
	* @param @param tskinfo
	* @param @param rows
	* @param @param page
	* @param @param session
	* @param @return
	* @return DataGrid    返回类型 
	*/ 
	
	public DataGrid datagrid(TskInfo tskinfo, String rows, String page,HttpSession session){
		// The user id drives the join to SysUserTask, so only tasks linked to this user appear in
		// the grid.
		String userId=ResourceUtil.getCurrentUserId(session);
		
		Map<String, Object> params = new HashMap<String, Object>();
		 
		// A name that is null, blank or the literal text "null" adds no filter. Otherwise it is
		// upper-cased and wrapped in %, so "ab" becomes "%AB%" and matches any name containing it
		// regardless of case. addWhere and addCountWhere repeat this test, so the parameter is
		// bound only when the clause uses it.
		if (tskinfo.getTaskName() != null && tskinfo.getTaskName().trim().equals("")==false& tskinfo.getTaskName().trim().equals("null")==false) {
			params.put("taskname", "%" + tskinfo.getTaskName().toUpperCase() + "%");
		}
		params.put("userId", userId);
		
		DataGrid dg = new DataGrid();

		// Each row is an Object array of the task and the user's operType from the join, which
		// changeTaskInfoModel unpacks.
		String hql="select t,s.operType from TskInfo t,SysUserTask s";
		// The count query gets its own where clause, built without the order by that is appended
		// to the row query next.
		String hql1= addCountWhere(tskinfo);
		hql=addWhere(tskinfo, hql);
		String totalHql=new StringBuilder("select count(*) from TskInfo t,SysUserTask s").append(hql1).toString();
		hql+=" order by t.taskName ";

		// page and rows must be numeric text, or Integer.valueOf throws NumberFormatException
		// before any query runs.
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List<TskInfo> l = find(hql,params,statePage,lastPage);
		List nl=changeTaskInfoModel(l);

		
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}

	
	
	private String addWhere(TskInfo tskinfo, String hql) {
		
		// where 1=1 lets each optional condition begin with and.
		hql+=" where 1=1 and t.taskId = s.taskId and s.userId=:userId";
		
		
		if (tskinfo.getTaskName() != null&& tskinfo.getTaskName().trim().equals("")==false& tskinfo.getTaskName().trim().equals("null")==false) {
			hql += " and upper(t.taskName) like :taskname";
			}
		return hql;
	}
	
	private String addCountWhere(TskInfo tskinfo) {
		
		String hql=" where 1=1 and t.taskId = s.taskId and s.userId=:userId";;
		if (tskinfo.getTaskName() != null&& tskinfo.getTaskName().trim().equals("")==false& tskinfo.getTaskName().trim().equals("null")==false) {
			hql += " and upper(t.taskName) like :taskname";
			}
		return hql;
	}

	/**
	 * Converts each [TskInfo, operType] row into a map with taskId, taskName, taskDesc and
	 * operType keys; a null or empty list yields an empty list.
	 */
	private List<Map<?, ?>> changeTaskInfoModel(List l) {
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				Object[] objects =(Object[])l.get(i);
				TskInfo ts  = (TskInfo)objects[0];
				Map<Object,Object> map=new HashMap<Object,Object>();

				map.put("taskId", ts.getTaskId());
				map.put("taskName", ts.getTaskName());
				map.put("taskDesc", ts.getTaskDesc());
				map.put("operType",objects[1]);
				
				relist.add(map);
			}
			return relist;
		}else
			return relist;
	}
	/** 
	* @Title: checkTaskname 
	* @Description: 判断任务名称是否存在
	* @param @param tskinfo
	* @param @return    
	* @return boolean    返回类型 
	*/
	public boolean checkTaskname(TskInfo tskinfo) {
		 // Matches the name exactly, case included; any row found means the name is already taken.
		 String hql = "from  TskInfo t where t.taskName=:taskName";
		 Map<String,Object> paramMap = new HashMap<String , Object>();
		 paramMap.put("taskName", tskinfo.getTaskName());
		 boolean result = false;
		 if(null != this.selectFirst(hql, paramMap)){
			 result = true;
		 }
		return result;
	}

	/**
	 * 检查查询排除自身TaskName的数据是否存在
	 * @param tskinfo
	 * @return 存在返回true, 不存在返回false
	 */
	public boolean checkExistTaskname(TskInfo tskinfo){
		 // For edits, a task may keep its own name, so rows with the same taskId are left out of
		 // the match.
		 String hql = "from  TskInfo t where t.taskName=:taskName and t.taskId !=:taskId";
		 Map<String,Object> paramMap = new HashMap<String , Object>();
		 paramMap.put("taskName", tskinfo.getTaskName());
		 paramMap.put("taskId", tskinfo.getTaskId());
		 boolean result = false;
		 if(null != this.selectFirst(hql, paramMap)){
			 result = true;
		 }
		return result;
	}

	public DataGrid evttaskdatagrid(String objName, String evtId, String rows, String page) {
		
		// Selects nodes of objType '2' with the plan they belong to. It leaves out nodes already
		// listed as evtDesId for this event.
		String where = " where r.objType='2' and r.nodeId=n.nodeId and n.planId=p.planId and r.nodeId not in(select evtDesId from EvtGlobRela where evtId=:evtId)";

		Map<String, Object> params = new HashMap<String, Object>();
		// Unlike datagrid, the name is not upper-cased here, so the like match follows the stored
		// case.
		if (Validate.isNotEmpty(objName)){
			where += " and r.nodeName like :objName";
			params.put("objName", "%" + objName + "%");
		}
		params.put("evtId", evtId);

		String hql = "select r.nodeId,r.nodeName,r.nodeDesc,p.planName from NodInfo r,PlanNode n,PlnInfo p" + where + " order by r.nodeName";
		String totalHql = "select count(*) from NodInfo r,PlanNode n,PlnInfo p" + where;

		DataGrid dg = new DataGrid();
		
		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		List<TskInfo> l = find(hql,params,statePage,lastPage);
		List nl=changeEvtTaskModel(l);
		
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	}
	
	/**
	 * Columns follow the select order nodeId, nodeName, nodeDesc, planName and are renamed to the
	 * keys the grid reads.
	 */
	private List<Map<?, ?>> changeEvtTaskModel(List l) {
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				Object[] objects =(Object[])l.get(i);
				Map<Object,Object> map=new HashMap<Object,Object>();
				map.put("evtDesId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				map.put("planName", objects[3]);
				
				relist.add(map);
			}
			return relist;
		}else
			return relist;
	}

	public DataGrid depexpdatagrid(String objName, String rows, String page) {
		Map<String, Object> params = new HashMap<String, Object>();
		 
		// Same null, blank or "null" test as addExpWhere and addExpToWhere, keeping the bound
		// parameter and the clause in step.
		if (objName!=null&&objName.trim().equals("")==false & objName.trim().equals("null")==false) {
			params.put("objName", "%" + objName + "%");
		}
		
		DataGrid dg = new DataGrid();

		String hql= "select t.taskId,t.taskName,t.taskDesc from TskInfo t ";
		hql=addExpWhere(objName, hql);
		String thql=addExpToWhere(objName);
		String totalHql="select count(*) from TskInfo t"+thql;
		hql+=" order by t.taskId ";
		

		int statePage=Integer.valueOf(page);
		int lastPage=Integer.valueOf(rows);
		// Each element is an Object array of id, name and description, which changeExpModel
		// unpacks.
		List<TskInfo> l = find(hql,params,statePage,lastPage);
		List nl=changeExpModel(l);

		
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		
		return dg;
	}
	
	private String addExpWhere(String objName, String hql) {
		hql+=" where 1=1 ";
		if (objName != null&& objName.trim().equals("")==false& objName.trim().equals("null")==false) {
			hql += " and t.taskName like :objName";
			}
		return hql;
	}
	
	private String addExpToWhere(String objName) {
		String hql=" where 1=1 ";
		if (objName != null&& objName.trim().equals("")==false& objName.trim().equals("null")==false) {
			hql += " and t.taskName like :objName";
			}
		return hql;
	}
	
	/**
	 * Maps [taskId, taskName, taskDesc] rows to objId, objName and objDesc keys; a null or empty
	 * list yields an empty list.
	 */
	private List<Map<?, ?>> changeExpModel(List l) {
		List<Map<?,?>> relist=new ArrayList<Map<?,?>>();
		if(l!=null&&l.size()>0){
			for(int i=0;i<l.size();i++){
				Object[] objects =(Object[])l.get(i);
				Map<Object,Object> map=new HashMap<Object,Object>();
				map.put("objId", objects[0]);
				map.put("objName", objects[1]);
				map.put("objDesc", objects[2]);
				relist.add(map);
			}
			return relist;
		}else
			return relist;
	}

	/**
	 * Returns the empty string, not null, when no task has the name; selectIdByName returns null
	 * instead.
	 */
	public String getIdByName(String taskName) {
		String hql = "from TskInfo t where t.taskName=:taskName";
		Map<String,Object> paramMap = new HashMap<String , Object>();
		paramMap.put("taskName", taskName);
		TskInfo ti = this.selectFirst(hql, paramMap);
		if(ti!=null){
			return ti.getTaskId();
		}
		return "";
	}

	public TskInfo selectTaskByName(String taskName) {
		String hql = "from TskInfo t where t.taskName=:taskName";
		Map<String,Object> paramMap = new HashMap<String , Object>();
		paramMap.put("taskName", taskName);
		return this.selectFirst(hql, paramMap);
	}

	public TskInfoTab selectTabByName(String taskName) {
		String hql = "from TskInfoTab t where t.taskName=:taskName";
		Map<String,Object> paramMap = new HashMap<String , Object>();
		paramMap.put("taskName", taskName);
		Object obj = this.selectFirst(hql, paramMap);
		return obj==null?null:(TskInfoTab) obj;
	}

	/**
	 * Reads from TskInfoTab rather than TskInfo and returns the found id as text.
	 */
	public String selectIdByName(String taskName) {
		String hql = "select t.taskId from TskInfoTab t where t.taskName=:taskName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskName", taskName);
		Object obj = super.findUnique(hql, params);
		return obj == null ? null : obj.toString();
	}

	public String selectNameById(String taskId) {
		String hql = "select t.taskName from TskInfoTab t where t.taskId=:taskId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskId", taskId);
		Object obj = super.findUnique(hql, params);
		return obj == null ? null : obj.toString();
	}

	/**
	 * True when at least one TskInfoTab row has exactly this name.
	 */
	public boolean selectExistByName(String taskName) {
		String hql = "select count(*) from TskInfoTab t where t.taskName=:taskName";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taskName", taskName);
		if(super.count(hql, params)>0){
			return true;
		}
		return false;
	}

	public TskInfo selectById(String taskId) {
		return this.selectById(TskInfo.class, taskId);
	}
	
	public List<TaskInfoPO> findTaskInfoByUserId(String userId){
		String hql = "select t from TskInfo t, SysUserTask u where t.taskId=u.taskId and u.userId=:userId order by t.taskName";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		paramMap.put("userId", userId);
		List<TskInfo> ti = this.find(hql, paramMap);
		List<TaskInfoPO> nl=new ArrayList<TaskInfoPO>();
		changeModel(ti, nl);
		return nl;
		
	}
	/**
	 * Copies same-named properties from each entity into a new TaskInfoPO and appends it to the
	 * caller's list, keeping query order.
	 */
	private void changeModel(List<TskInfo> l, List<TaskInfoPO> nl) {
		if(l!=null&&l.size()>0){
			for(TskInfo t:l){
				TaskInfoPO u=new TaskInfoPO();
				BeanUtils.copyProperties(t, u);
				nl.add(u);
			}
		}
	}

	/**
	 * Returns raw [taskId, taskName] arrays for every task, ordered by name, with no user filter.
	 */
	public List combobox() {
		String hql= "select t.taskId,t.taskName from TskInfo t ";
		hql+=" order by t.taskName";
		return this.find(hql);
	}
	
	public TaskPO findTaskInfoByNodeId(String nodeId){
		// The subquery takes the node's objId as the task id. The task is copied into a TaskPO,
		// and null is returned when none matches.
		String hql="select t from TskInfo t where t.taskId=(select o.objId from NodInfo o where o.nodeId=:nodeId)";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		paramMap.put("nodeId", nodeId);
		TskInfo s=new TskInfo();
		TaskPO q=new TaskPO();
		if(this.selectFirst(hql, paramMap)!=null){
			s=this.selectFirst(hql, paramMap);
			BeanUtils.copyProperties(s, q);
		}else{
			q=null;
		}
		return q;
	}
	
	public boolean checkTaskInPlan(String taskId){
		// A task counts as in a plan when a plan node refers to a node of objType '2' whose objId
		// is this task.
		String hql="from PlanNode t,NodInfo n where t.nodeId = n.nodeId and n.objType ='2' and n.objId =:taskId";
		Map<String,Object> paramMap=new HashMap<String, Object>();
		paramMap.put("taskId", taskId);
		boolean result=false;
		if(null != this.selectFirst(hql, paramMap)){
			result=true;
		}
		return result;
	}

	/**
	 * 记录日志
	 */
	public void recordLog(String operContent, String[] userInfo, String type) {
		// Types "1", "2" and "3" log an insert, update or delete. Any other value logs nothing,
		// and a null type throws NullPointerException.
		if (type.equals("1")) {
			logService.appendOperLog(EnumConstants.OperLogType.insert, operContent, userInfo);
		} else if (type.equals("2")) {
			logService.appendOperLog(EnumConstants.OperLogType.update, operContent, userInfo);
		} else if (type.equals("3")) {
			logService.appendOperLog(EnumConstants.OperLogType.delete, operContent, userInfo);
		}
	}

	public DataGrid selectTasksByGroup(String groupId, String page, String rows, String taskName) {
		// Native SQL on table and column names that lists tasks not yet granted to the group as
		// res_type '2' resources. The total query repeats the same filter.
		String hql = "select t.task_id,t.task_name from t04_task_info t where t.task_id not in (select res_id from t02_sms_group_power where group_id=:groupId and res_type='2') ";
		String total = "select count(*) from t04_task_info t where t.task_id not in (select res_id from t02_sms_group_power where group_id=:groupId and res_type='2') ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("groupId", groupId);
		if(Validate.isNotEmpty(taskName)){
			paramMap.put("taskName", "%"+taskName.toUpperCase()+"%");
			hql += " and upper(t.task_name) like :taskName ";
			total += " and upper(t.task_name) like :taskName ";
		}
		hql += " order by t.task_name ";
		List<TskInfo> tasks = new ArrayList<TskInfo>();
		DataGrid dg = new DataGrid();
		List rs = findsql(hql, paramMap,Integer.valueOf(page),Integer.valueOf(rows));
		// Each native row is an Object array of id and name; String.valueOf turns a null column
		// into the text "null".
		for(Object object : rs){
			Object[] obj  = (Object[])object;
			TskInfo task = new TskInfo();
			task.setTaskId(String.valueOf(obj[0]));
			task.setTaskName(String.valueOf(obj[1]));
			tasks.add(task);
		}
		dg.setRows(tasks);
		dg.setTotal(countSql(total, paramMap));
		return dg;
	}

	public void deleteById(String taskId) {
		 Map<String,Object> paramMap = new HashMap<String , Object>();
		 paramMap.put("taskId", taskId);
		 // A bulk HQL delete by id, run without loading the entity first.
		 String hql = "delete from TskInfo t where t.taskId=:taskId";
		 executeHql(hql, paramMap);
	}

}
