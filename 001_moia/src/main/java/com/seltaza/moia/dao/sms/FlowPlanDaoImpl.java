package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.Constants;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.FlowPlan;
import com.seltaza.moia.model.control.StatusJob;
import com.seltaza.moia.pageModel.sms.CommonMonitor;
import com.seltaza.moia.pageModel.sms.FlowPlanPO;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

/**
 * Data access for FlowPlan records, which hold a node's diagram position within a plan, plus
 * native queries that build one CommonMonitor per diagram node for the plan and sub-flow
 * monitoring screens. All database work goes through the inherited find, findsql, selectFirst,
 * executeHql and deleteHqlbat helpers.
 */
@SuppressWarnings("unchecked")
@Repository
public class FlowPlanDaoImpl extends BaseDaoImpl<FlowPlan>{
	/**
	 * Loads every FlowPlan of the plan and returns property copies as FlowPlanPO objects, so
	 * callers get page models rather than the mapped entities. A plan with no rows yields an empty
	 * list.
	 */
	public List<FlowPlanPO> getFlowNode(String planId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from FlowPlan t where t.planId =:planId";
		paramMap.put("planId", planId);
		List<FlowPlan> list = (List<FlowPlan>) this.find(hql, paramMap);
		List<FlowPlanPO> nl = new ArrayList<FlowPlanPO>();
		changeModel(list, nl);
		return nl;
	}

	/**
	 * Appends one FlowPlanPO per entity to nl, copying same-named properties. A null or empty
	 * source leaves nl untouched, so the caller must pass a list it has already created.
	 */
	private void changeModel(List<FlowPlan> l, List<FlowPlanPO> nl) {
		if (l != null && l.size() > 0){
			for(FlowPlan t:l){
				FlowPlanPO u = new FlowPlanPO();
				BeanUtils.copyProperties(t, u);
				nl.add(u);
			}
		}
	}
	
	//获取方案监控的任务监控
	public List<CommonMonitor> getPlanFlowTaskStat(String planId, String planInstNum){
		// The loop below reads columns by position (0 to 22), so adding or reordering a select
		// item means shifting every cols index. obj_type '2' keeps only the nodes that the loop
		// labels as TASK. The flow-plan join supplies the icon coordinates and t05_cnt_task
		// supplies the average cost.
		String sql = "select node.node_id,node.node_name,node.node_desc,node.obj_id,pn.avb_flag,fp.obj_x,fp.obj_y,stat.task_inst_num,"
			+" stat.task_stat,stat.detail_stat,stat.org_code,stat.start_time,stat.end_time,stat.stat_msg,pni.pnode_id,stat.task_date,stat.batch_num,cnt.avg_cost_value,"
			+" stat.succ_job,stat.fail_job,stat.deal_job,stat.undo_job,stat.wait_job"
			+" from t04_node_info node join t04_plan_node pn on pn.node_id=node.node_id and node.obj_type='2' and pn.plan_id=:planId"
			+" left join t04_flow_plan fp on fp.obj_id=node.node_id"
			+" left join t05_task_stat stat on node.node_id=stat.node_id"
			+ (Validate.isNotEmpty(planInstNum) ? " and stat.plan_inst_num=:planInstNum" : "")
			+" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode"
			+ " left join t05_cnt_task cnt on stat.task_id=cnt.task_id ";
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		if (Validate.isNotEmpty(planInstNum)) {
			// The instance filter sits in the join condition, so nodes with no status row for
			// this instance still appear on the diagram.
			params.put("planInstNum", planInstNum);
		}
		List<CommonMonitor> results = new ArrayList<CommonMonitor> ();
		// findsql returns each row as an Object[]; a null result is treated as no rows.
		List<?> datas = this.findsql(sql, params);
		if (datas == null) {
			return results;
		}
		for(Object data: datas){
			Object[] cols = (Object[]) data;
			// 对应t04_node_info
			CommonMonitor cm = new CommonMonitor();
			// planInstNum is stored as given, even when it is empty.
			cm.setInstNum(planInstNum);//实例编号
			cm.setNodeId(ObjectTools.toStr(cols[0])); //节点编号
			cm.setNodeName(ObjectTools.toStr(cols[1]));// 节点名称
			cm.setNodeDesc(ObjectTools.toStr(cols[2]));// 节点描述
			cm.setTaskId(ObjectTools.toStr(cols[3]));  //对象编号
			cm.setAvbFlag(ObjectTools.toStr(cols[4]));  //可用标志
			// NODE_OBJ_TYPE maps the key TASK to the type code stored on the monitor; the job and
			// sequence queries use JOB and SEQ instead.
			cm.setObjType(Constants.NODE_OBJ_TYPE.get("TASK"));//对象类型
			cm.setIconX(ObjectTools.toInt(cols[5])); //图标横坐标
			cm.setIconY(ObjectTools.toInt(cols[6]));//图标纵坐标
			// Without a plan instance, the status columns are ignored and each node shows as
			// having no status (codes 0, noStat label). Only the processing node id is still read.
			if (Validate.isEmpty(planInstNum)){
				cm.setTaskInstNum("");  //任务实例编号
				cm.setObjStat(0);  //对象状态
				cm.setObjDetailStat(0);//对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(EnumConstants.MonitorDetailStat.noStat,EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setStatMsg(EnumUtil.getEnumLabel(EnumConstants.MonitorDetailStat.noStat));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
			} else {
				cm.setTaskInstNum(ObjectTools.toStr(cols[7]));  //任务实例编号
				cm.setObjStat(ObjectTools.toInt(cols[8])); //对象状态
				cm.setObjDetailStat(ObjectTools.toInt(cols[9])); //对象详细状态
				// The label is looked up from the detail status in cols[9], not from the coarser
				// task status in cols[8].
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(cm.getObjDetailStat(),EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setOrgCode(ObjectTools.toStr(cols[10])); //机构代码
				cm.setBeginTime(ObjectTools.toStr(cols[11])); //开始时间
				cm.setEndTime(ObjectTools.toStr(cols[12]));  //结束时间
				// The second argument is the description set just above, so this line must stay
				// after setObjStatDesc.
				cm.setStatMsg(ObjectTools.toStr(cols[13], cm.getObjStatDesc()));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
				// The task date is read with the pattern yyyyMMdd and rewritten with the pattern
				// yyyy-MM-dd; a null date becomes an empty string.
				cm.setObjDate(cols[15] == null ? "" : DateUtil.format(DateUtil.format(cols[15].toString(), "yyyyMMdd"), "yyyy-MM-dd"));
				cm.setBatchNum(ObjectTools.toInt(cols[16]));
				cm.setAvgCost(ObjectTools.toInt(cols[17]));
			}
			//获取进度
			int succjob = ObjectTools.toInt(cols[18]);
			int failjob = ObjectTools.toInt(cols[19]);
			int dealjob = ObjectTools.toInt(cols[20]);
			int undojob = ObjectTools.toInt(cols[21]);
			int waitjob = ObjectTools.toInt(cols[22]);
			int sum = succjob + failjob + dealjob + undojob +waitjob;
			// When no jobs are counted, a detail status strictly between 8000 and 8006 (8001 to
			// 8005) shows as 100%; anything else shows as 0%.
			if(sum == 0){
				if(cm.getObjDetailStat() > 8000 && cm.getObjDetailStat() < 8006 ){
					cm.setProgress("100%");
				}else{
					cm.setProgress("0%");
				}
			}else{
				// The success share is truncated to a whole percent. For example, 3 succeeded out
				// of 3+1+0+2+0 = 6 gives 50.0, so "50%" and a succRate of "3/6"; 2 of 3 gives
				// 66.66…, so "66%".
				Float progress = ((float) succjob / (sum==0?1:sum)) * 100;
				cm.setProgress(progress.intValue() + "%");
			}
			cm.setSuccRate(succjob+"/"+sum);
			// A detail status of 0, which covers every row in the no-instance branch, is coloured
			// as waitScan. Other codes go to PlanMonitorDaoImpl.changeStatColor as their decimal
			// string.
			String state = ObjectTools.toStr(cm.getObjDetailStat());
			if(StringUtils.isBlank(state) || "0".equals(state)){
				cm.setStateColor(PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString()));
			}else{
				cm.setStateColor(PlanMonitorDaoImpl.changeStatColor(state));
			}
			results.add(cm);
		}
		return results;
	}
	
	//获取方案监控的流程监控
	public List<CommonMonitor> getPlanFlowCtrlStat(String planId, String planInstNum){
		// Same shape as the task query, but for object type '4' (labelled JOB), reading
		// t05_job_stat and the average from t05_cnt_job. Because pnode_name is also selected,
		// indices from 15 on sit one place later than in the task query. No progress or colour is
		// computed here.
		String sql = "select node.node_id, node.node_name,node.node_desc,node.obj_id,pn.avb_flag,fp.obj_x,fp.obj_y,stat.task_inst_num,"
			+" stat.job_stat,stat.detail_stat,stat.org_code,stat.start_time,stat.end_time,stat.stat_msg,pni.pnode_id,pni.pnode_name,stat.job_date,stat.batch_num,cnt.avg_scha_value"
			+" from t04_node_info node join t04_plan_node pn on pn.node_id=node.node_id and node.obj_type='4' and pn.plan_id=:planId"
			+" left join t04_flow_plan fp on fp.obj_id=node.node_id"
			+" left join t05_job_stat stat on node.node_id=stat.node_id"
			+ (Validate.isNotEmpty(planInstNum) ? " and stat.plan_inst_num=:planInstNum" : "")
			+" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode"
			+ " left join t05_cnt_job cnt on stat.job_id= cnt.job_id";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId", planId);
		if (Validate.isNotEmpty(planInstNum)) {
			params.put("planInstNum", planInstNum);
		}
		List<CommonMonitor> results = new ArrayList<CommonMonitor> ();
		List<?> datas = this.findsql(sql, params);
		if (datas == null) {
			return results;
		}
		for(Object data: datas){
			Object[] cols = (Object[]) data;
			// 对应t04_node_info
			CommonMonitor cm = new CommonMonitor();
			cm.setInstNum(planInstNum);//实例编号
			cm.setNodeId(ObjectTools.toStr(cols[0])); //节点编号
			cm.setNodeName(ObjectTools.toStr(cols[1]));// 节点名称
			cm.setNodeDesc(ObjectTools.toStr(cols[2]));// 节点描述
			cm.setJobId(ObjectTools.toStr(cols[3]));   //对象编号
			cm.setAvbFlag(ObjectTools.toStr(cols[4]));  //可用标志
			cm.setObjType(Constants.NODE_OBJ_TYPE.get("JOB"));//对象类型
			cm.setIconX(ObjectTools.toInt(cols[5])); //图标横坐标
			cm.setIconY(ObjectTools.toInt(cols[6]));//图标纵坐标
			// Same no-instance defaults as the task query; the processing node name, date, batch
			// and average are left unset.
			if (Validate.isEmpty(planInstNum)){
				cm.setTaskInstNum("");  //任务实例编号
				cm.setObjStat(0);  //对象状态
				cm.setObjDetailStat(0);//对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(EnumConstants.MonitorDetailStat.noStat,EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setStatMsg(EnumUtil.getEnumLabel(EnumConstants.MonitorDetailStat.noStat));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
			} else {
				cm.setTaskInstNum(ObjectTools.toStr(cols[7]));//任务实例编号
				cm.setObjStat(ObjectTools.toInt(cols[8])); //对象状态
				cm.setObjDetailStat(ObjectTools.toInt(cols[9])); //对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(cm.getObjDetailStat(),EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setOrgCode(ObjectTools.toStr(cols[10])); //机构代码
				cm.setBeginTime(ObjectTools.toStr(cols[11])); //开始时间
				cm.setEndTime(ObjectTools.toStr(cols[12]));  //结束时间
				cm.setStatMsg(ObjectTools.toStr(cols[13], cm.getObjStatDesc()));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
				cm.setDealPnodeName(ObjectTools.toStr(cols[15]));
				cm.setObjDate(cols[16] == null ? "" : DateUtil.format(DateUtil.format(cols[16].toString(), "yyyyMMdd"), "yyyy-MM-dd"));
				cm.setBatchNum(ObjectTools.toInt(cols[17]));
				cm.setAvgScha(ObjectTools.toInt(cols[18]));

			}
			results.add(cm);
		}
		return results;
	}	
	
	//获取子流程监控的作业监控
	public List<CommonMonitor> getTaskFlowJobStat(String taskId, String taskInstNum, String seqId){
		
		// Lists the job nodes of one sequence within a task, chosen through t04_job_info on
		// task_id and seq_id, with positions taken from t04_flow_task. The loop reads columns by
		// index 0 to 20.
		StringBuilder sql = new StringBuilder("select node.node_id, node.node_name,node.node_desc,node.obj_id,job.avb_flag,");
			sql.append("ft.obj_x,ft.obj_y,stat.task_inst_num,stat.job_stat,stat.detail_stat,stat.org_code,");
			sql.append("stat.start_time,stat.end_time,stat.stat_msg,pni.pnode_id,pni.pnode_name,stat.job_date,stat.batch_num,stat.ext_column_3,job.cut_flag,cnt.avg_scha_value");
			sql.append(" from t04_node_info node join t04_job_info job on job.job_id=node.obj_id and job.task_id=:taskId and job.seq_id=:seqId");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("taskId", taskId);
			params.put("seqId", seqId);
			sql.append(" left join t04_flow_task ft on ft.obj_id=node.node_id");
			sql.append(" left join t05_job_stat stat on node.node_id=stat.node_id");
			// With no task instance, the join matches only status rows whose task_inst_num is
			// null, so rows tied to an instance never attach to this view.
			if(Validate.isEmpty(taskInstNum)){
				sql.append(" and stat.task_inst_num is null");
			}else{
				sql.append(" and stat.task_inst_num=:taskInstNum");
				params.put("taskInstNum", taskInstNum);
			}
			sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode");
			sql.append(" left join t05_cnt_job cnt on stat.job_id= cnt.job_id");
			
		List<CommonMonitor> results = new ArrayList<CommonMonitor> ();
		List<?> datas = this.findsql(sql.toString(), params);
		if (datas == null) {
			return results;
		}
		for(Object data: datas){
			Object[] cols = (Object[]) data;
			// 对应t04_node_info
			CommonMonitor cm = new CommonMonitor();
			cm.setInstNum(taskInstNum);//实例编号
			cm.setNodeId(ObjectTools.toStr(cols[0])); //节点编号
			cm.setNodeName(ObjectTools.toStr(cols[1]));// 节点名称
			cm.setNodeDesc(ObjectTools.toStr(cols[2]));// 节点描述
			cm.setJobId(ObjectTools.toStr(cols[3]));   //对象编号
			cm.setAvbFlag(ObjectTools.toStr(cols[4]));  //可用标志
			cm.setObjType(Constants.NODE_OBJ_TYPE.get("JOB"));//对象类型
			cm.setIconX(ObjectTools.toInt(cols[5])); //图标横坐标
			cm.setIconY(ObjectTools.toInt(cols[6]));//图标纵坐标
			if (Validate.isEmpty(taskInstNum)){
				cm.setTaskInstNum("");  //任务实例编号
				cm.setObjStat(0);  //对象状态
				cm.setObjDetailStat(0);//对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(EnumConstants.MonitorDetailStat.noStat,EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setStatMsg(EnumUtil.getEnumLabel(EnumConstants.MonitorDetailStat.noStat));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
			} else {
				cm.setTaskInstNum(ObjectTools.toStr(cols[7]));//任务实例编号
				cm.setObjStat(ObjectTools.toInt(cols[8])); //对象状态
				cm.setObjDetailStat(ObjectTools.toInt(cols[9])); //对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(cm.getObjDetailStat(),EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setOrgCode(ObjectTools.toStr(cols[10])); //机构代码
				cm.setBeginTime(ObjectTools.toStr(cols[11])); //开始时间
				cm.setEndTime(ObjectTools.toStr(cols[12]));  //结束时间
				cm.setStatMsg(ObjectTools.toStr(cols[13], cm.getObjStatDesc()));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
				cm.setDealPnodeName(ObjectTools.toStr(cols[15]));
				cm.setObjDate(cols[16] == null ? "" : DateUtil.format(DateUtil.format(cols[16].toString(), "yyyyMMdd"), "yyyy-MM-dd"));
				cm.setBatchNum(ObjectTools.toInt(cols[17]));
				// Matches exactly the statuses 4001 to 4006: a 4, two zeros, then a digit from 1
				// to 6. It is tested against objStat, not the detail status.
				String reg = "^[4][0]{2}[1-6]{1}$";  
	            Pattern pattern = Pattern.compile(reg);  
	            //当状态为4001~4006时，在状态描述后附加状态说明
	            if(pattern.matcher(cm.getObjStat().toString()).matches()){
	            	String statDesc = ObjectTools.toStr(cols[18]);
					if(statDesc != null && !statDesc.equals("")){
						// For example, status 4003 with ext_column_3 "abc" turns description D
						// into "D[abc]"; an empty extra column leaves D unchanged.
						cm.setObjStatDesc(cm.getObjStatDesc() + "[" + statDesc + "]");
					}
	            }
	            // The cut flag and the average scheduling value are filled only when an instance
	            // is given.
	            cm.setCutFlag(ObjectTools.toStr(cols[19]));
	            cm.setAvgScha(ObjectTools.toInt(cols[20]));
			}
			results.add(cm);
		}
		return results;
	}	
	
	//获取子流程监控的子流程和分支监控
	public List<CommonMonitor> getTaskFlowSeqStat(String taskId, String taskInstNum, String seqId){
		
		// Lists the child sequences whose up_seq_id is seqId within the task, with positions again
		// taken from t04_flow_task. plan_inst_num is selected last, at index 20, for the progress
		// lookup below.
		StringBuilder sql = new StringBuilder("select node.node_id, node.node_name,node.node_desc,node.obj_id,seq.avb_flag,");
			sql.append("ft.obj_x,ft.obj_y,stat.task_inst_num,stat.seq_stat,stat.detail_stat,stat.org_code,");
			sql.append("stat.start_time,stat.end_time,stat.stat_msg,pni.pnode_id,pni.pnode_name,stat.seq_date,stat.batch_num,seq.cut_flag,cnt.avg_cost_value,stat.plan_inst_num");
			sql.append(" from t04_node_info node join t04_seq_info seq on seq.seq_id=node.obj_id and seq.task_id=:taskId and seq.up_seq_id=:seqId");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("taskId", taskId);
			params.put("seqId", seqId);
			sql.append(" left join t04_flow_task ft on ft.obj_id=node.node_id left join t05_seq_stat stat on node.node_id=stat.node_id");
			// Same rule for a missing instance as in the job query: only status rows with a null
			// task_inst_num join.
			if(Validate.isEmpty(taskInstNum)){
				sql.append(" and stat.task_inst_num is null");
			}else{
				sql.append(" and stat.task_inst_num=:taskInstNum");
				params.put("taskInstNum", taskInstNum);
			}
			sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode");
			sql.append(" left join t05_cnt_seq cnt on stat.seq_id=cnt.seq_id");
			
		List<CommonMonitor> results = new ArrayList<CommonMonitor> ();
		List<?> datas = this.findsql(sql.toString(), params);
		if (datas == null) {
			return results;
		}

		for(Object data: datas){
			Object[] cols = (Object[]) data;
			// 对应t04_node_info
			CommonMonitor cm = new CommonMonitor();
			cm.setInstNum(taskInstNum);//实例编号
			cm.setNodeId(ObjectTools.toStr(cols[0])); //节点编号
			cm.setNodeName(ObjectTools.toStr(cols[1]));// 节点名称
			cm.setNodeDesc(ObjectTools.toStr(cols[2]));// 节点描述
			cm.setSeqId(ObjectTools.toStr(cols[3]));   //对象编号
			cm.setAvbFlag(ObjectTools.toStr(cols[4]));  //可用标志
			cm.setObjType(Constants.NODE_OBJ_TYPE.get("SEQ"));//对象类型
			cm.setIconX(ObjectTools.toInt(cols[5])); //图标横坐标
			cm.setIconY(ObjectTools.toInt(cols[6]));//图标纵坐标
			if (Validate.isEmpty(taskInstNum)){
				cm.setTaskInstNum("");  //任务实例编号
				cm.setObjStat(0);  //对象状态
				cm.setObjDetailStat(0);//对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(EnumConstants.MonitorDetailStat.noStat,EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setStatMsg(EnumUtil.getEnumLabel(EnumConstants.MonitorDetailStat.noStat));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
			} else {
				cm.setTaskInstNum(ObjectTools.toStr(cols[7]));//任务实例编号
				cm.setObjStat(ObjectTools.toInt(cols[8])); //对象状态
				cm.setObjDetailStat(ObjectTools.toInt(cols[9])); //对象详细状态
				cm.setObjStatDesc(EnumUtil.getEnumLabelByValue(cm.getObjDetailStat(),EnumConstants.MonitorDetailStat.class));// 状态描述
				cm.setOrgCode(ObjectTools.toStr(cols[10])); //机构代码
				cm.setBeginTime(ObjectTools.toStr(cols[11])); //开始时间
				cm.setEndTime(ObjectTools.toStr(cols[12]));  //结束时间
				cm.setStatMsg(ObjectTools.toStr(cols[13], cm.getObjStatDesc()));// 状态信息
				cm.setDealPnodeId(ObjectTools.toStr(cols[14]));// 处理节点
				cm.setDealPnodeName(ObjectTools.toStr(cols[15]));
				cm.setObjDate(cols[16] == null ? "" : DateUtil.format(DateUtil.format(cols[16].toString(), "yyyyMMdd"), "yyyy-MM-dd"));
				cm.setBatchNum(ObjectTools.toInt(cols[17]));
				cm.setCutFlag(ObjectTools.toStr(cols[18]));
				cm.setAvgCost(ObjectTools.toInt(cols[19]));
				// This is set only in this branch, so in the no-instance case the lookup below
				// uses whatever plan instance cm holds before any setter runs.
				cm.setPlanInstNum(ObjectTools.toStr(cols[20])); //计划实例编号
			}
			// 计算流程进度，成功率
			String hql = "select t from StatusJob t where t.seqInfo.seqId=:seqId and t.planInstNum=:planInstNum";
    		// One extra HQL query runs for each returned node, fetching every StatusJob of that
    		// sequence in the same plan instance.
    		Map<String, Object> map = new HashMap<String, Object>();
    		map.put("seqId", cm.getSeqId());
    		map.put("planInstNum", cm.getPlanInstNum());
			int succjob = 0;
			int failjob = 0;
			int dealjob = 0;
			int undojob = 0;
			int waitjob = 0;
			List<?> seqJobList = this.find(hql,map);
			// An empty list leaves every counter at zero, which leads into the sum == 0 rule
			// below.
			for(Object obj:seqJobList){
				StatusJob statusJob = (StatusJob)obj;
				// Jobs are bucketed by the first digit of detailStat: empty or 0 counts as undone,
				// 1 as waiting, 4 as running, 8 as succeeded and 5 as failed. Any other leading
				// digit is counted nowhere and is left out of the sum.
				String detailStat = ObjectTools.toStr(statusJob.getDetailStat());
				if("".equals(detailStat) || "0".equals(detailStat)){
					undojob++;				// 待检测
				}else{
					if(detailStat.substring(0,1).equals("1")){
						waitjob++;			// 检测就绪
					}else if(detailStat.substring(0,1).equals("4")){
						dealjob++;			// 执行中
					}else if(detailStat.substring(0,1).equals("8")){
						succjob++;			// 成功
					}else if(detailStat.substring(0,1).equals("5")){
						failjob++;			// 失败
					}
				}
			}
			// Progress, success ratio and colour follow the same rules as in getPlanFlowTaskStat,
			// but the counters come from the loop above instead of from stored columns.
			int sum = succjob + failjob + dealjob + undojob +waitjob;
			if(sum == 0){
				if(cm.getObjDetailStat() > 8000 && cm.getObjDetailStat() < 8006 ){
					cm.setProgress("100%");
				}else{
					cm.setProgress("0%");
				}
			}else{
				Float progress = ((float) succjob / (sum==0?1:sum)) * 100;
				cm.setProgress(progress.intValue() + "%");
			}
			cm.setSuccRate(succjob+"/"+sum);
			String state = ObjectTools.toStr(cm.getObjDetailStat());
			if(StringUtils.isBlank(state) || "0".equals(state)){
				cm.setStateColor(PlanMonitorDaoImpl.changeStatColor(EnumUtil.getEnumValue(EnumConstants.MonitorDetailStat.waitScan).toString()));
			}else{
				cm.setStateColor(PlanMonitorDaoImpl.changeStatColor(state));
			}
			results.add(cm);
		}
		return results;
	}	
	
	/**
	 * Returns the first FlowPlan whose objId equals the node id, or null if there is none. When a
	 * row exists, the query is issued once for the check and again for the value, and the initial
	 * new FlowPlan is always replaced.
	 */
	public FlowPlan getFlowPlan(String nodeId) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String hql = "from FlowPlan t where t.objId =:nodeId";
		paramMap.put("nodeId", nodeId);
		FlowPlan fp = new FlowPlan();
		if(selectFirst(hql, paramMap) != null){
			fp = selectFirst(hql, paramMap);
		}else{
			fp = null;
		}
		return fp;
	}
	
	/**
	 * 根据方案编号查找流程图信息
	 */
	public List<FlowPlan> findFlowPlanByPlanId(String planId) {
		// Same query as getFlowNode, but returns the mapped entities themselves rather than
		// copies.
		String hql = "from FlowPlan t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		@SuppressWarnings("unchecked")
		List<FlowPlan> flow = (List<FlowPlan>) this.find(hql, paramMap);
		return flow;
	}
	
	/**
	 * 根据方案编号删除流程图
	 */
	public void deleteByPlanId(String planId) {
		// A bulk HQL delete, so the rows are removed in one statement without loading any
		// entities.
		String hql = "delete from FlowPlan t where t.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		this.executeHql(hql, paramMap);
	}
	
	public void deleteByPlanIds(List<String> planIds) {
		// The statement ends at "where " because deleteHqlbat appends the condition it builds from
		// the t.planId column and the id list.
		String hql = "delete from FlowPlan t where ";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		/*拼合IN参数，执行批量删除*/
		this.deleteHqlbat(hql, paramMap, " t.planId ", planIds);
	}	
}
