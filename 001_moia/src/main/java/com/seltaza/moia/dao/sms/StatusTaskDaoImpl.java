/*
 * Reads task status data for the monitoring screens. One native SQL query turns each task node on
 * a user's flow view into a CommonMonitor row with progress, success rate and colour. HQL queries
 * fetch StatusTask entities by task, plan, node, node key or task name. Every query goes through
 * the inherited BaseDaoImpl helpers find, findsql and selectFirst, with named parameters held in a
 * map. The class keeps no state of its own, so calls need no particular order.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.util.ObjectTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class StatusTaskDaoImpl extends BaseDaoImpl<StatusTask> {

	// 根据用户视图查询任务节点的监控信息
	public List<CommonMonitor> selectByView(String userId){
		// Rows come back as Object[] in this select order, and the index reads below depend on it.
		// The inner joins keep only flow nodes of obj_type '2' that have a plan node. The left
		// joins keep a node even when it has no status or cost row. distinct drops duplicate rows
		// the joins produce.
		String sql="select distinct "
				+ "node.node_id,node.node_name,node.node_desc,node.obj_id,pn.avb_flag,stat.org_code,'2' oper_type,stat.plan_inst_num,stat.task_inst_num,stat.batch_num,stat.task_stat,stat.detail_stat,"
				+ "stat.task_date,stat.start_time,stat.stat_msg,"
				+ "fnode.obj_x,fnode.obj_y,"
				+ "cnt.avg_cost_value,stat.end_time,stat.succ_job,stat.fail_job,stat.deal_job,stat.undo_job,stat.wait_job "
				+ "from t04_flow_global_node fnode "
				+ "join t04_node_info node on fnode.obj_type='2' and fnode.obj_id=node.node_id "
				+ " join t04_plan_node pn on pn.node_id=node.node_id "
				+ "left join t05_task_stat stat on node.node_id=stat.node_id "
				+ "left join t05_cnt_task cnt on cnt.task_id=node.obj_id "
				+ "where fnode.user_id=:userId";
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("userId", userId);
		List<CommonMonitor> results=new ArrayList<CommonMonitor>();
		List<?> datas=findsql(sql,params);
		// A null result from findsql gives an empty list rather than null.
		if(datas==null){
			return results;
		}
		for(Object object:datas){
			Object[] cols=(Object[])object;
			CommonMonitor node= new CommonMonitor();
			node.setNodeId(ObjectTools.toStr(cols[0]));
			node.setNodeName(ObjectTools.toStr(cols[1]));
			node.setNodeDesc(ObjectTools.toStr(cols[2]));
			node.setTaskId(ObjectTools.toStr(cols[3]));
			node.setAvbFlag(ObjectTools.toStr(cols[4]));
			node.setOrgCode(ObjectTools.toStr(cols[5]));
			// The object type comes from the constant map, not from a query column; oper_type at
			// cols[6] is the literal '2' in the SQL.
			node.setObjType(Constants.NODE_OBJ_TYPE.get("TASK"));
			node.setOperType(ObjectTools.toStr(cols[6]));
			node.setPlanInstNum(ObjectTools.toStr(cols[7]));
			node.setTaskInstNum(ObjectTools.toStr(cols[8]));
			node.setBatchNum(ObjectTools.toInt(cols[9]));
			node.setObjStat(ObjectTools.toInt(cols[10]));
			node.setObjDetailStat(ObjectTools.toInt(cols[11]));
			node.setObjStatDesc(EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class));
			node.setObjDate(ObjectTools.toStr(cols[12]));
			node.setBeginTime(ObjectTools.toStr(cols[13]));
			// The detail-status label is passed as the second argument when setting the status
			// message.
			node.setStatMsg(ObjectTools.toStr(cols[14],EnumUtil.getEnumLabelByValue(node.getObjDetailStat(), EnumConstants.MonitorDetailStat.class)));
			node.setIconX(ObjectTools.toInt(cols[15]));
			node.setIconY(ObjectTools.toInt(cols[16]));
			node.setAvgCost(ObjectTools.toInt(cols[17]));
			node.setEndTime(ObjectTools.toStr(cols[18]));
			int succjob=ObjectTools.toInt(cols[19]);
			int failjob=ObjectTools.toInt(cols[20]);
			int dealjob=ObjectTools.toInt(cols[21]);
			int undojob=ObjectTools.toInt(cols[22]);
			int waitjob=ObjectTools.toInt(cols[23]);
			// The five job counts add up to the total used for both the progress and the success
			// rate.
			int sum = succjob+failjob+dealjob+undojob+waitjob;
			// 计算所有作业的完成率
			if(sum==0){
				if(node.getObjDetailStat()>8000&&node.getObjDetailStat()<8006){
					node.setProgress("100%");
				}else{
					node.setProgress("0%");
				}
			}else{
				// Example: 3 succeeded and 1 failed gives a sum of 4 and 3/4*100 = 75.0, shown as
				// "75%". intValue truncates, so 2 of 3 shows "66%".
				Float progress=(float)succjob/(sum==0?1:sum)*100;
				node.setProgress(progress.intValue()+"%");
			}
			// Shown as successes over total, such as "3/4", or "0/0" when there are no jobs.
			node.setSuccRate(succjob+"/"+sum);
			
			// 无状态时按等待扫描状态设置颜色
			String state = ObjectTools.toStr(cols[10]);
			if(StringUtils.isBlank(state) || "0".equals(state)){
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString()));
			}else{
				node.setStateColor(PlanMonitorDaoImpl.changeStatColor(state));
			}
			results.add(node);
		}
		return results;
	}

	
	public List<StatusTask> selectListByTaskId(String taskId){
		// Filters through the taskInfo association, so any number of status rows may match.
		String hql = "from StatusTask t where t.taskInfo.taskId=:taskId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId", taskId);
		List<StatusTask> taskstat = find(hql,paramMap);
		return taskstat;
	}
	
	
	public List<StatusTask> selectListByPlanId(String planId){
		String hql = "from StatusTask t where t.plnInfo.planId=:planId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planId", planId);
		List<StatusTask> taskstat = find(hql,paramMap);
		return taskstat;
	}

	public StatusTask selectByTaskId(String taskId, String taskInstNum) {
		// Returns what selectFirst yields for the task and instance pair.
		String hql = "from StatusTask t where t.taskInfo.taskId=:taskId and t.taskInstNum=:taskInstNum";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("taskId", taskId);
		paramMap.put("taskInstNum", taskInstNum);
		return selectFirst(hql, paramMap);
	}


	public StatusTask selectByNodeId(String nodeId, String planInstNum) {
		// Matches on the plan node and plan instance number inside the composite id.
		String hql = "from StatusTask t where t.id.planNode.nodeId=:nodeId and t.id.planInstNum=:planInstNum";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("planInstNum", planInstNum);
		StatusTask taskstat = selectFirst(hql, paramMap);
		return taskstat;
	}


	public StatusTask selectByNodeKey(String nodeId, String objDate,
			String orgCode, int batchNum) {
		// All four values must match; batchNum is bound as a boxed Integer.
		String hql = "from StatusTask t where t.id.planNode.nodeId=:nodeId and t.taskDate=:objDate "
				+ "and t.orgCode=:orgCode and t.batchNum=:batchNum";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("nodeId", nodeId);
		paramMap.put("objDate", objDate);
		paramMap.put("orgCode", orgCode);
		paramMap.put("batchNum", batchNum);
		return selectFirst(hql, paramMap);
	}


	@SuppressWarnings("unchecked")
	public List<StatusTask> selectListByNodeId(String nodeId, String planId) {
		String hql = "select t from StatusTask t where t.plnInfo.planId=:planId and t.id.planNode.nodeId=:nodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planId", planId);
		paramMap.put("nodeId", nodeId);
		return find(hql, paramMap);
	}

	public List<StatusTask> selectListByTaskName(String taskName, String userId) {
		// Only tasks in plans assigned to the user through SysUserPlan are returned.
		String hql = "from StatusTask t where upper(t.taskInfo.taskName) like :taskName and "
				+ "t.plnInfo.planId in (select s.planId from SysUserPlan s where s.userId=:userId)";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// Upper-casing both sides and wrapping the value in % gives a case-insensitive substring
		// match; a null taskName throws NullPointerException here.
		paramMap.put("taskName", "%"+taskName.toUpperCase().trim()+"%");
		paramMap.put("userId", userId);
		List<StatusTask> taskstat = find(hql,paramMap);
		return taskstat;
	}


	public String selectTaskInstNumByNodeId(String nodeId, String planId) {
		String hql = "select t.taskInstNum from StatusTask t where t.plnInfo.planId=:planId and t.id.planNode.nodeId=:nodeId";
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planId", planId);
		paramMap.put("nodeId", nodeId);
		List<?> result = new ArrayList<Object>();
		result = (List<?>)find(hql, paramMap);
		// Zero matches and several matches both give null; only a single match returns its
		// taskInstNum as a string.
		if(result.size()!=1){
			return null;
		}else{
			System.out.println(result.get(0).toString());
			return result.get(0).toString();
				
		}
	}

}
