/*
 * Reads task run status for plan views by building native SQL or HQL, collecting named parameters
 * in a map and passing both to the base class's findsql or selectFirst. The two task-stat queries
 * share one select list and send their raw rows through changeModel, which maps columns by
 * position. That select list and the mapping must therefore change together. appGetNodeStats
 * builds its own filtered, sorted query and maps its rows itself, adding a progress figure.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.remote.bean.TaskStat;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TaskStatusDaoImpl extends BaseDaoImpl<StatusTask> {

	/**
	 * Returns status rows for the task node taskNodeId in every plan that contains it, ordered by
	 * task name. The planInstNum condition sits inside the left join to t05_plan_stat, so it
	 * narrows which plan-stat rows attach, not which nodes return. A node with no matching
	 * instance still comes back, with its plan-stat, org and task-stat columns null.
	 */
	@SuppressWarnings({ "rawtypes" })
	public List<TaskStat> selectTaskStats(String taskNodeId, String planInstNum) {
		Map<String, Object> params = new HashMap<String, Object>();

		StringBuilder sql = new StringBuilder(
				"select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
		sql.append(" ti.task_name,ti.task_desc,ni.node_id,ni.node_name,ts.task_inst_num,");
		sql.append(" ts.detail_stat,ts.stat_msg,ts.task_date,pni.pnode_name,ts.start_time,ts.end_time,ts.run_time,ts.undo_job,ts.wait_job,ts.deal_job,ts.succ_job,ts.fail_job");
		sql.append(" from t04_node_info ni join t04_task_info ti on ni.obj_id=ti.task_id and ni.node_id=:taskNodeId");
		sql.append(" join t04_plan_node pn on ni.node_id=pn.node_id");
		sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id");
		sql.append(" left join t05_plan_stat ps on pi.plan_id=ps.plan_id");
		params.put("taskNodeId", taskNodeId);
		if(Validate.isNotEmpty(planInstNum)){
			sql.append(" and ps.plan_inst_num=:planInstNum");
			params.put("planInstNum", planInstNum);
		}
		sql.append(" left join t02_sms_org org on ps.org_code=org.org_code");
		// Status is matched on both instance number and node, so each node gets only its own row
		// within each plan instance.
		sql.append(" left join t05_task_stat ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=ni.node_id");
		sql.append(" left join t02_pnode_info pni on ts.deal_pnode=pni.pnode_id order by ti.task_name");
		
		List rs = findsql(sql.toString(),params);

		return changeModel(rs);
	}
	
	/**
	 * Uses the same columns and mapping as selectTaskStats, but covers all task nodes of plan
	 * planId. Without planInstNum, the join only accepts plan-stat rows whose plan_inst_num is
	 * null. Since null never equals ts.plan_inst_num, the task-stat columns then come back null.
	 */
	@SuppressWarnings({ "rawtypes" })
	public List<TaskStat> selectTaskStatsByPlan(String planId, String planInstNum) {
		Map<String, Object> params = new HashMap<String, Object>();

		StringBuilder sql = new StringBuilder(
				"select pi.plan_id,pi.plan_name,ps.plan_inst_num,ps.plan_date,org.org_name,ps.batch_num,");
		sql.append(" ti.task_name,ti.task_desc,ni.node_id,ni.node_name,ts.task_inst_num,");
		sql.append(" ts.detail_stat,ts.stat_msg,ts.task_date,pni.pnode_name,ts.start_time,ts.end_time,ts.run_time,ts.undo_job,ts.wait_job,ts.deal_job,ts.succ_job,ts.fail_job");
		sql.append(" from t04_node_info ni join t04_task_info ti on ni.obj_id=ti.task_id");
		sql.append(" join t04_plan_node pn on ni.node_id=pn.node_id");
		sql.append(" join t04_plan_info pi on pn.plan_id=pi.plan_id and pi.plan_id=:planId");
		sql.append(" left join t05_plan_stat ps on pi.plan_id=ps.plan_id");
		params.put("planId", planId);
		if(Validate.isNotEmpty(planInstNum)){
			sql.append(" and ps.plan_inst_num=:planInstNum");
			params.put("planInstNum", planInstNum);
		}else{
			sql.append(" and ps.plan_inst_num is null");
		}
		sql.append(" left join t02_sms_org org on ps.org_code=org.org_code");
		sql.append(" left join t05_task_stat ts on ps.plan_inst_num=ts.plan_inst_num and ts.node_id=ni.node_id");
		sql.append(" left join t02_pnode_info pni on ts.deal_pnode=pni.pnode_id order by ti.task_name");
		
		List rs = findsql(sql.toString(),params);

		return changeModel(rs);
	}

	/**
	 * Index 0 is plan_id and index 22 is fail_job, in the order of the shared select list; adding
	 * or reordering a column means shifting these indexes. A null result from findsql gives null,
	 * not an empty list.
	 */
	private List<TaskStat> changeModel(List rs) {
		if (rs == null) {
			return null;
		}
		
		List<TaskStat> taskStats = new ArrayList<TaskStat>();

		for (Object object : rs) {
			Object[] objs = (Object[]) object;
			TaskStat taskStat = new TaskStat();
			taskStat.setPlanId(ObjectTools.toStr(objs[0]));
			taskStat.setPlanName(ObjectTools.toStr(objs[1]));
			taskStat.setPlanInstNum(ObjectTools.toStr(objs[2]));
			taskStat.setPlanDate(ObjectTools.toStr(objs[3]));
			taskStat.setOrgName(ObjectTools.toStr(objs[4]));
			taskStat.setBatchNum(ObjectTools.toInt(objs[5]));
			taskStat.setTaskName(ObjectTools.toStr(objs[6]));
			taskStat.setTaskDesc(ObjectTools.toStr(objs[7]));
			taskStat.setTaskNodeId(ObjectTools.toStr(objs[8]));
			taskStat.setTaskNode(ObjectTools.toStr(objs[9]));
			taskStat.setTaskInstNum(ObjectTools.toStr(objs[10]));
			taskStat.setDetailStat(ObjectTools.toInt(objs[11]));
			taskStat.setStateMsg(ObjectTools.toStr(objs[12]));
			taskStat.setTaskDate(ObjectTools.toStr(objs[13]));
			taskStat.setRunNodeName(ObjectTools.toStr(objs[14]));
			taskStat.setStartTime(ObjectTools.toStr(objs[15]));
			taskStat.setEndTime(ObjectTools.toStr(objs[16]));
			taskStat.setRunTime(ObjectTools.toInt(objs[17]));
			taskStat.setUndoJob(ObjectTools.toInt(objs[18]));
			taskStat.setWaitJob(ObjectTools.toInt(objs[19]));
			taskStat.setDealJob(ObjectTools.toInt(objs[20]));
			taskStat.setSuccJob(ObjectTools.toInt(objs[21]));
			taskStat.setFailJob(ObjectTools.toInt(objs[22]));
			
			taskStats.add(taskStat);
		}

		return taskStats;
	}

	/**
	 * The lookup uses the composite key: the plan node's id plus the plan instance number.
	 */
	public StatusTask selectById(String nodeId, String instNum) {
		String sql = "from StatusTask t where t.id.planNode.nodeId=:nodeId and t.id.planInstNum=:instNum";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nodeId", nodeId);
		params.put("instNum", instNum);
		return selectFirst(sql, params);
	}

	/**
	 * Lists the task nodes of plan planId for the app view. Only nodes with obj_type '2' and a
	 * t04_task_info row are included. The t02_sms_user_plan join drops every row unless the plan
	 * is linked to userId. Column 15 sums the five job counters.
	 */
	@SuppressWarnings("rawtypes")
	public List<appStatusPlan> appGetNodeStats(String planId, String planInstNum, String nodeName, String stateDate,
			String detailStat, String sort, String order, String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// A null nodeName stays null and, like an empty one, adds no name filter.
		// Matching is case-insensitive against upper(node_name).
		nodeName = nodeName == null ? null : nodeName.toUpperCase();
		String sql = " select ni.node_id,ni.node_name,ni.obj_type,ts.task_date,ts.org_code,ts.batch_num,ts.detail_stat,"
				+ "ts.start_time,ts.end_time,ts.run_time,ts.stat_msg,pni.pnode_name,ts.plan_inst_num,ts.task_inst_num,ts.succ_job,"
				+ "(ts.undo_job+ts.wait_job+ts.deal_job+ts.succ_job+ts.fail_job) as sum from t04_node_info ni "
				+ "join t04_plan_node pn on pn.node_id=ni.node_id ";
		if(Validate.isNotEmpty(nodeName)){
			// The filter sits on an inner join, so non-matching nodes are dropped; for example,
			// "load" becomes %LOAD% and matches DAILY_LOAD_1.
			sql = sql+" and upper(ni.node_name) like :nodeName ";
			params.put("nodeName", "%"+nodeName+"%");
		}
		sql = sql + "join t04_plan_info pi on pi.plan_id=pn.plan_id and pi.plan_id=:planId " 
				+ "join t04_task_info ti on ti.task_id=ni.obj_id and ni.obj_type='2' join t02_sms_user_plan sup "
				+ "on pi.plan_id=sup.plan_id and sup.user_id=:userId ";
		// A date or state filter makes the status join an inner join, so nodes without a matching
		// status row disappear. With neither filter, the left join keeps every node, and its
		// status columns are null where no status row exists.
		if(Validate.isNotEmpty(stateDate) || Validate.isNotEmpty(detailStat)){
			sql = sql + "  join t05_task_stat ts on ni.node_id=ts.node_id ";
			if(Validate.isNotEmpty(stateDate)){
				sql = sql + " and ts.task_date = :taskDate ";
				params.put("taskDate", DateHelper.transWebDateToDBStr(stateDate));
			}
			if(Validate.isNotEmpty(detailStat)){
				// only digits and commas may reach the in-list
				sql = sql + " and ts.detail_stat in("+detailStat.replaceAll("[^0-9,]", "")+") ";
			}
		}else{
			sql = sql + " left join t05_task_stat ts on ni.node_id=ts.node_id ";
		}
		// This condition joins whichever status join was chosen above. Without planInstNum, only
		// status rows with a null instance number match.
		if(Validate.isNotEmpty(planInstNum)){
			sql = sql + " and ts.plan_inst_num=:planInstNum ";
			params.put("planInstNum", planInstNum);
		}else{
			sql = sql + " and ts.plan_inst_num is null ";
		}
		sql = sql+ " left join t02_pnode_info pni on ts.deal_pnode=pni.pnode_id ";
		
		params.put("planId", planId);
		params.put("userId", userId);
		
		// Sorting needs both sort and order. Any order other than desc (ignoring case and spaces)
		// becomes asc. Only the three known keys add an order by, each naming a fixed column; any
		// other key leaves the order unspecified.
		if (Validate.isNotEmpty(sort) && Validate.isNotEmpty(order)) {
			String direction = "desc".equalsIgnoreCase(order.trim()) ? "desc" : "asc";
			if (sort.equals("nodeName"))
				sql = sql + " order by ni.node_name " + direction;
			if(sort.equals("stateDate")){
				sql = sql + " order by  ts.task_date " + direction;
			}
			if(sort.equals("startTime")){
				sql = sql + " order by ts.start_time " + direction;
			}
		}

		List rs = findsql(sql,params);

		if (rs == null) {
			return null;
		}
		List<appStatusPlan> appStatusNode = new ArrayList<appStatusPlan>();

		for (Object object : rs) {
			Object[] obj = (Object[]) object;
			appStatusPlan ns = new appStatusPlan();
			ns.setNodeId(ObjectTools.toStr(obj[0]));
			ns.setNodeName(ObjectTools.toStr(obj[1]));
			ns.setNodeType(ObjectTools.toStr(obj[2]));
			ns.setStateDate(ObjectTools.toStr(obj[3]));
			ns.setOrgCode(ObjectTools.toStr(obj[4]));
			ns.setBatchNum(ObjectTools.toStr(obj[5]));
			ns.setDetailStat(ObjectTools.toInt(obj[6]));
			ns.setStartTime(ObjectTools.toStr(obj[7]));
			ns.setEndTime(ObjectTools.toStr(obj[8]));
			ns.setRunTime(ObjectTools.toInt(obj[9]));
			ns.setStateMsg(ObjectTools.toStr(obj[10]));
			ns.setRunNodeName(ObjectTools.toStr(obj[11]));
			ns.setPlanInstNum(ObjectTools.toStr(obj[12]));
			ns.setTaskInstNum(ObjectTools.toStr(obj[13]));
			// Progress is succ_job over the job sum. With 3 of 4 succeeded, 3f / 4 * 100 = 75.0,
			// and intValue gives "75%"; 2 of 3 gives 66.66, which is truncated to "66%". With no
			// successes, a detail_stat from 8001 to 8005 shows "100%" and any other value shows
			// "0%".
			if (ObjectTools.toInt(obj[14]) == 0) {// 成功作业数为0
				if (ObjectTools.toInt(obj[6]) > 8000 && ObjectTools.toInt(obj[6]) < 8006) {
					ns.setProgress("100%");
				} else {
					ns.setProgress("0%");
				}
			}else {
				Float progress = (float) ObjectTools.toInt(obj[14])
						/ ObjectTools.toInt(obj[15]) * 100;
				ns.setProgress(progress.intValue()+"%");
			}
			ns.setSucJob(ObjectTools.toInt(obj[14]));
			ns.setSumJob(ObjectTools.toInt(obj[15]));
			appStatusNode.add(ns);
		}
		
		return appStatusNode;
	}

	/**
	 * The org, date and batch conditions are added only when all three pass Validate.isNotEmpty.
	 * Otherwise only the node id filters, and the result comes from all of that node's records.
	 */
	public StatusTask getStatusTask(String nodeId, String orgCode, String taskDate, int batNumber) {
		String hql = "from StatusTask sp where sp.id.planNode.nodeId=:nodeId ";
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("nodeId", nodeId);
		if (Validate.isNotEmpty(orgCode) && Validate.isNotEmpty(taskDate) && Validate.isNotEmpty(batNumber)) {
			hql = hql + "and sp.orgCode=:orgCode and sp.taskDate=:taskDate and sp.batchNum=:batchNum";
			params.put("orgCode", orgCode);
			params.put("taskDate", taskDate);
			params.put("batchNum", batNumber);
		}
		StatusTask sp = selectFirst(hql,params);
		if (sp == null) {
			return null;
		}
		return sp;
	}

}
