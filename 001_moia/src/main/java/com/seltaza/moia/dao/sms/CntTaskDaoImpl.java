/*
 * Reads and deletes CntTask rows, the per-task average run-time values. A row is found by taskId,
 * by node, or by plan through PlanNode and NodInfo. taskRunTimeList lists raw task run-time
 * statistics with names and averages through native SQL.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.CntTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CntTaskDaoImpl extends BaseDaoImpl<CntTask> {
	
	/**
	 * 查询任务运行时间平均值表
	 */
	public List<CntTask> countTask(){
		String hql = "from CntTask t order by t.avgCostValue desc";
		List<CntTask> cnttasklist = this.find(hql);
		return cnttasklist;
	}	
	/**
	 * 
	 * @Description (根据任务编号查询任务运行时间平均值)
	 */
	public CntTask selectById(String taskId){
		String hql = "from CntTask t where t.taskId = :taskId";
		Map<String,Object> params =new HashMap<String,Object>();
		params.put("taskId", taskId);
		return selectFirst(hql,params);
	}
	/**
	 * 
	 * @Description (根据计划编号，获得计划所有的任务信息)
	 */
	
	public List<CntTask> selectByPlanId(String planId){
		// Only NodInfo rows with objType '2' are treated as holding a task id in objId; a task
		// reachable through several plan nodes is returned once per node.
		String hql = "select t from CntTask t,PlanNode p,NodInfo n where p.nodeId = n.nodeId and t.taskId = n.objId and n.objType = '2' and p.planId=:planId";
		Map<String,Object> cntTaskMap = new HashMap<String, Object>();		
		cntTaskMap.put("planId", planId);
		return find(hql,cntTaskMap);
	}
	
	public CntTask selectByNodeId(String nodeId){
		// selectFirst keeps a single row; the subquery has no ordering, so among several matches
		// the one returned is up to the database.
		String hql = "select t from CntTask t where t.taskId in(select n.objId from NodInfo n where n.nodeId =:nodeId)";
		Map<String,Object> cntTaskMap = new HashMap<String, Object>();
		cntTaskMap.put("nodeId", nodeId);
		return selectFirst(hql,cntTaskMap);
	}
	/**
	 * 
	 * @Description (根据任务编号，删除任务信息)
	 */
	public void deleteByTaskId(String taskId){
		Map<String,Object> cntTaskMap = new HashMap<String, Object>();
		cntTaskMap.put("taskId",taskId);
		String hql ="delete from CntTask t where t.taskId=:taskId";
		executeHql(hql,cntTaskMap);
	}

	public List<?> taskRunTimeList(){
		// Left joins keep each t05_task_stat row, so task_name, avg_cost_value and task_desc may
		// be null; rows are ordered by run_time, longest first.
		String sql = "select b.task_name,c.run_time,a.avg_cost_value,b.task_desc "
				+ " from t05_task_stat c"
				 + " left join t04_task_info b on c.task_id=b.task_id"
				 + " left join t05_cnt_task a  on a.task_id=c.task_id"
			   + " order by run_time desc ";
		List<?> relist = findsql(sql);
		return relist;
	}
}
