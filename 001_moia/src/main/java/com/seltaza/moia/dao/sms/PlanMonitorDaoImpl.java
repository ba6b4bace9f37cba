/*
 * Builds the rows of a status-monitoring tree of plans, tasks, sequences and jobs, plus a few
 * related status lists, from HQL and native SQL queries. The datagrid method pages through plan
 * instances. getTasksByPlan, getSeqsByTask and getJobBySeq expand one row into its children; each
 * child carries the parent's id as _parentId and the instance numbers that the next level down
 * matches on. The select*Stat methods reload a single node's row by node id, and changeStatColor
 * turns a detail status into the colour shown on each row. Every tree query joins the user-plan
 * table on the current user's id, so only plans linked to that user come back.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.ChangeHelper;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants.MonitorDetailStat;
import com.seltaza.moia.common.EnumConstants.MonitorSrcType;
import com.seltaza.moia.common.EnumConstants.PlanType;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EnvSysParam;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.PlnInfo;
import com.seltaza.moia.model.control.PnodeInfo;
import com.seltaza.moia.model.control.SmsOrg;
import com.seltaza.moia.model.control.StatusPlan;
import com.seltaza.moia.model.control.SysUserPlan;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PlanMonitor;
import com.seltaza.moia.remote.bean.appStatusPlan;
import com.seltaza.moia.util.ObjectTools;
import com.seltaza.moia.util.ResourceUtil;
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
 * Repository over StatusPlan; the find, count, findsql and countSql helpers it calls are inherited
 * from BaseDaoImpl.
 */
@Repository
public class PlanMonitorDaoImpl extends BaseDaoImpl<StatusPlan>{
	
	/**
	 * Returns one page of plan-instance rows and the total count. Each optional filter appends its
	 * clause and its named parameter together, and the count HQL is captured before ordering is
	 * added, so the total and the page always share the same filters. Page number and row count
	 * come from planMonitor.
	 */
	public DataGrid datagrid(PlanMonitor planMonitor) {
		DataGrid dg = new DataGrid();
		
		// Inner joins reach the plan info and the node held inside the composite id. The dealing
		// pnode is left-joined so instances without one still appear, and SmsOrg and SysUserPlan
		// are joined through the where clause. Each result is an Object[] of six entities in this
		// order, and the loop below reads them by position.
		String hql = "from StatusPlan t join t.plnInfo p join t.id.planNode n left join t.dealPnode pnode,SmsOrg o,SysUserPlan s"
				+ " where o.orgCode=t.orgCode and p.planId = s.planId and s.userId=:userId";
		//获取当前用户的ID
		Map<String, Object> params = new HashMap<String, Object>();
		// Binding :userId to the current user limits rows to plans linked to that user in
		// SysUserPlan.
		params.put("userId", ResourceUtil.getCurrentUserId());
		
		
		if(Validate.isNotEmpty(planMonitor.getPlanName())) {
			//如果planMonitor中名称条件不为空
			hql += " and upper(p.planName) like :planName";
			// The match ignores case because both sides are upper-cased, and the value is wrapped
			// in %, so "etl" matches "DAILY_ETL_01".
			params.put("planName", "%"+planMonitor.getPlanName().toUpperCase()+"%");
			
		}
		// A planType of "0" is treated like an empty one and adds no filter; orgCode below follows
		// the same rule.
		if(Validate.isNotEmpty(planMonitor.getPlanType()) && !planMonitor.getPlanType().equals("0")) {
			//如果planMonitor中种类条件不为空
			hql += " and p.planType =  :planType";
			params.put("planType", planMonitor.getPlanType());
			
		}
		if(Validate.isNotEmpty(planMonitor.getPlanDate())) {
			//如果planMonitor中日期条件不为空
			hql += " and t.planDate = :planDate";
			// The web-format date is converted with DateHelper into the database format before it
			// is bound.
			params.put("planDate", DateHelper.transWebDateToDBStr(planMonitor.getPlanDate()));
			
		}
		if(Validate.isNotEmpty(planMonitor.getOrgCode()) && !planMonitor.getOrgCode().equals("0")) {
			//如果planMonitor中机构条件不为空
			hql += " and t.orgCode =  :orgCode";
			params.put("orgCode",  planMonitor.getOrgCode());
			
		}
		// stateStr is spliced into the IN list rather than bound, so it is used only when it
		// consists solely of digits, minus signs, commas, single quotes and whitespace, e.g.
		// "8001,8002". Any other value, or "0", drops the status filter without an error.
		if(Validate.isNotEmpty(planMonitor.getStateStr()) && !planMonitor.getStateStr().equals("0")
				&& planMonitor.getStateStr().matches("[-0-9,'\\s]+")) {
			//如果planMonitor中状态条件不为空
			hql += " and t.detailStat in("+planMonitor.getStateStr()+")";
		}
		//获得总数的sql（hql）
		String totalHql = "select count(t) "+hql ;
		// Ordering is appended only after totalHql was taken, which keeps it out of the count
		// query. Rows sort by plan name, then by start time.
		hql += " order by p.planName,t.startTime asc";
		//执行并获得结果集
		List<?> l = find(hql, params,planMonitor.getPage(),planMonitor.getRows());
		//创建list
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		// Each row is unpacked by position: 0 StatusPlan, 1 PlnInfo, 2 NodInfo, 3 PnodeInfo (or
		// null from the left join), 4 SmsOrg and 5 SysUserPlan.
		for(Object obj:l){
			Object[] objs=(Object[]) obj;
			PlanMonitor planM = new PlanMonitor();
			StatusPlan ps = (StatusPlan)objs[0];
			PlnInfo pi = (PlnInfo)objs[1];
			NodInfo nod = (NodInfo)objs[2];
			// objs[3] is null when no dealing pnode was joined; runNodeName then becomes an empty
			// string below.
			PnodeInfo pnodeInfo = objs[3]!=null?(PnodeInfo)objs[3]:null;
			SmsOrg org = (SmsOrg)objs[4];
			SysUserPlan rule = (SysUserPlan)objs[5];
			
			//复制属性时忽略id
			String[] ignors ={"id"};
			// Copies same-named properties from the status entity. "id" is skipped because
			// StatusPlan's id is the composite key holding planInstNum and planNode, and those
			// parts are set explicitly below.
			BeanUtils.copyProperties(ps, planM,ignors);
			
			planM.setPlanId(pi.getPlanId());
			planM.setInstNum(ps.getId().getPlanInstNum());
			// Plan rows get monitor type plan, an empty taskNodeId and a null _parentId, whereas
			// child rows carry their parent's id there.
			planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.plan));
			planM.setDetailStat(ps.getDetailStat());
			
			planM.setNodeId(nod.getNodeId());
			planM.setTaskNodeId("");
			planM.set_parentId(null);
			planM.setState("closed");
			planM.setPlanInstNum(ps.getId().getPlanInstNum());
			// monitorTypeStr shows the plan-type label here, while task, sequence and job rows
			// show the monitor-source label.
			planM.setMonitorTypeStr(EnumUtil.getEnumLabelByValue(pi.getPlanType(), PlanType.class));
			planM.setObjStat(ps.getDetailStat());
			planM.setName(pi.getPlanName());
			planM.setNodeName(nod.getNodeName());
			planM.setOrgName(org.getOrgName());
			planM.setPlanName(pi.getPlanName());
			planM.setChildStateStr(EnumUtil.getEnumLabelByValue(ps.getDetailStat(), MonitorDetailStat.class));
			// detailStat must be non-null, since toString is called on it; the same value feeds
			// both the MonitorDetailStat label and changeStatColor.
			String state = ps.getDetailStat().toString();
			planM.setStateColor(changeStatColor(state));
			planM.setStateDate(DateHelper.transDBDateToWebStr(ps.getPlanDate()));
			planM.setRunNodeName(pnodeInfo!=null?pnodeInfo.getPnodeName():"");
			planM.setBatchNum(ps.getBatchNum());
			planM.setPlanDate(ps.getPlanDate());
			planM.setOrgCode(ps.getOrgCode());
			planM.setPlanType(pi.getPlanType());
			planM.setAvbFlag(pi.getAvbFlag());
			planM.setOperType(rule.getOperType());
			// Keeps the statMsg copied from the entity, replacing null with an empty string.
			planM.setStatMsg(planM.getStatMsg()!=null?planM.getStatMsg():"");
			// 设置进度和成功率
			int sum=ps.getFailJob()+ps.getSuccJob()+ps.getDealJob()+ps.getUndoJob()+ps.getWaitJob();
			// With every counter at zero, a detail status from 8001 to 8005 shows as 100% and any
			// other status as 0%; this branch also keeps the division below from dividing by zero.
			if(sum==0){
				if(planM.getDetailStat()>8000&&planM.getDetailStat()<8006){
					// 8001<=状态<=8005正常完成
					planM.setProgress("100%");
				}else {
					planM.setProgress("0%");
				}
				
			}else{
				// The cast to float comes before the division so the fraction survives; intValue
				// then truncates, e.g. 1 of 3 gives 33.33 and "33%".
				Float progress = (float)ps.getSuccJob()/sum*100;
				planM.setProgress(progress.intValue()+"%");
			}
			planM.setSuccRate(ps.getSuccJob()+"/"+sum);
			// createId is called only after all of the row's fields have been set.
			planM.createId();
			nl.add(planM);
		}

		// The count runs with the same params map but without paging.
		dg.setTotal(count(totalHql, params));
		dg.setRows(nl);
		return dg;
	
	}

	/**
	 * 获得当前plan下面的任务
	 * @param planMonitor
	 * @return
	 */
	public List<PlanMonitor> getTasksByPlan(PlanMonitor planMonitor) {
		// Loads the task nodes (object type '2') of one plan as children of the given plan row,
		// via native SQL joined to task info and to the current user's user-plan row.
		Map<String,Object> params =new HashMap<String,Object>();
		
		// The positions in this select list are the indices the loop reads, from 0 node_name to 24
		// batch_num. Adding or reordering a column shifts every index after it.
		StringBuilder sql=new StringBuilder("select node.node_name,pi.plan_id,ti.task_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.task_date,stat.plan_inst_num,sup.oper_type,stat.task_stat,");
		sql.append("pi.plan_name,ti.task_name,pn.avb_flag,stat.succ_job,stat.fail_job,stat.deal_job,");
		sql.append("stat.undo_job,stat.start_time,stat.end_time,stat.run_time,stat.stat_msg,stat.wait_job,stat.batch_num");
		sql.append(" from t04_node_info node join t04_plan_node pn on pn.node_id=node.node_id ");
		sql.append(" join t04_plan_info pi on pi.plan_id=pn.plan_id and pi.plan_id=:planId");
		params.put("planId", planMonitor.getPlanId());
		sql.append(" join t04_task_info ti on ti.task_id=node.obj_id and node.obj_type='2'");
		sql.append(" join t02_sms_user_plan sup on pi.plan_id=sup.plan_id and sup.user_id=:userId");
		params.put("userId", ResourceUtil.getCurrentUserId());
		// The instance condition sits inside the ON clause of this left join, so tasks with no
		// status row for the instance still come back, with null stat columns.
		sql.append(" left join t05_task_stat stat on node.node_id=stat.node_id");
		// A blank planInstNum matches only status rows whose plan_inst_num is null.
		if(StringUtils.isBlank(planMonitor.getPlanInstNum())){
			sql.append(" and stat.plan_inst_num is null");
		}else{
			sql.append(" and stat.plan_inst_num=:planInstNum");
			params.put("planInstNum", planMonitor.getPlanInstNum());
		}
		
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		// A null or empty result gives an empty list; both return statements hand back nl.
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				// 构造父子关系
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.task));
				// Each task row points back to its plan row through _parentId and records its
				// position in the result as index.
				planM.set_parentId(planMonitor.getId());
				planM.setState("closed");
				planM.setIndex(i);
				
				planM.setTaskId(ObjectTools.toStr(objs[2]));
				// instNum and planInstNum come from the parent row. taskInstNum comes from the
				// status row, and getSeqsByTask and getJobBySeq later match on it.
				planM.setInstNum(planMonitor.getPlanInstNum());
				planM.setPlanInstNum(planMonitor.getPlanInstNum());
				planM.setTaskInstNum(ObjectTools.toStr(objs[3]));
				planM.setNodeId(ObjectTools.toStr(objs[6]));
				planM.setPlanId(ObjectTools.toStr(objs[1]));
				// taskNodeId is the task's own node id; sequence and job rows copy it from their
				// parent, so every descendant keeps its task node.
				planM.setTaskNodeId(planM.getNodeId());
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.task));
				planM.setOrgCode(ObjectTools.toStr(objs[4]));
				planM.setRunNodeName(ObjectTools.toStr(objs[5]));
				String state = ObjectTools.toStr(objs[7]);
				
				// A blank detail_stat means the left join found no status row. The label becomes
				// noStat, detailStat and objStat become -1, and the numeric checks below then see
				// no real state.
				if(StringUtils.isBlank(state)){
					// 如果状态为空，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					// The waitScan value is passed for the colour, so rows without a status get
					// the same colour as waiting nodes.
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
					planM.setDetailStat(-1);
					planM.setObjStat(-1);
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
					// Integer.parseInt requires detail_stat to be numeric text; a non-numeric
					// value throws NumberFormatException.
					planM.setDetailStat(Integer.parseInt(state));
					planM.setObjStat(Integer.parseInt(state));
				}
				
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[8])));
				
				planM.setOperType(ObjectTools.toStr(objs[10]));
				planM.setPlanName(ObjectTools.toStr(objs[12]));
				planM.setTaskName(ObjectTools.toStr(objs[13]));
				planM.setAvbFlag(ObjectTools.toStr(objs[14]));
				
				// The job counters come from columns 15 to 18 and 23; progress and success rate
				// are then worked out the same way as in datagrid.
				int succjob =ObjectTools.toInt(objs[15]);
				int failjob =ObjectTools.toInt(objs[16]);
				int dealjob =ObjectTools.toInt(objs[17]);
				int undojob =ObjectTools.toInt(objs[18]);
				int waitjob =ObjectTools.toInt(objs[23]);
				int sum=succjob+failjob+dealjob+undojob+waitjob;
				if(sum==0){
					if(planM.getDetailStat()>8000&&planM.getDetailStat()<8006){
						// 8001<=状态<=8005正常完成
						planM.setProgress("100%");
					}else {
						planM.setProgress("0%");
					}
				}else{
					Float progress = (float)succjob/(sum==0?1:sum)*100;
					planM.setProgress(progress.intValue()+"%");
				}
				planM.setSuccRate(succjob+"/"+sum);
				planM.setStartTime(ObjectTools.toStr(objs[19]));
				planM.setEndTime(ObjectTools.toStr(objs[20]));
				planM.setRunTime(ObjectTools.toInt(objs[21]));
				planM.setStatMsg(ObjectTools.toStr(objs[22]));
				planM.setBatchNum(ObjectTools.toInt(objs[24]));
				
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;
	}

	
	/**
	 * Loads sequence nodes (object type '3'). With isTask true it returns a task's top-level
	 * sequences, those with up_seq_id '0'; otherwise it returns the direct children of
	 * planMonitor.getSeqId().
	 */
	public List<PlanMonitor> getSeqsByTask(PlanMonitor planMonitor,boolean isTask) {
		
		// 序列快照
		Map<String,Object> params =new HashMap<String,Object>();
		
		StringBuilder sql=new StringBuilder("select node.node_name,node.obj_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.seq_date,stat.plan_inst_num,si.seq_name,stat.start_time,");
		sql.append("stat.end_time,stat.run_time,stat.stat_msg,si.avb_flag,pi.plan_name,up.oper_type,pi.plan_id,stat.batch_num,si.cut_flag from");
		sql.append(" t04_node_info node join t04_seq_info si on si.seq_id=node.obj_id and node.obj_type='3'");
		if(isTask){
			//从任务展开时，取该任务下上级序列id为0的序列
			sql.append(" and si.task_id=:taskId and si.up_seq_id='0'");
			params.put("taskId", planMonitor.getTaskId());
		}else{
			sql.append(" and si.up_seq_id=:upSeqId");
			params.put("upSeqId", planMonitor.getSeqId());
		}
		// The plan join uses only the bound planId and no link to the node. It supplies the plan
		// name and id for each row, and together with the user-plan join it returns nothing unless
		// the current user is linked to the plan.
		sql.append(" join t04_plan_info pi on pi.plan_id=:planId");
		params.put("planId", planMonitor.getPlanId());
		sql.append(" join t02_sms_user_plan up on up.plan_id=pi.plan_id and up.user_id=:userId");
		params.put("userId", ResourceUtil.getCurrentUserId());
		// Status rows are matched on task instance. A blank taskInstNum matches only rows with a
		// null task_inst_num, and sequences without a matching status row still appear.
		sql.append(" left join t05_seq_stat stat on node.node_id=stat.node_id");
		if(StringUtils.isBlank(planMonitor.getTaskInstNum())){
			sql.append(" and stat.task_inst_num is null");
		}else{
			sql.append(" and stat.task_inst_num=:taskInstNum");
			params.put("taskInstNum", planMonitor.getTaskInstNum());
		}
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				// Sequence rows inherit the task id, task instance and task node from the parent,
				// so getJobBySeq called on a sequence row still has them. planInstNum is not set
				// on sequence rows.
				planM.set_parentId(planMonitor.getId());
				planM.setState("closed");
				planM.setSeqId(ObjectTools.toStr(objs[1]));
				// instNum here is the task instance, not the plan instance.
				planM.setInstNum(planMonitor.getTaskInstNum());
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.seq));
				planM.setNodeId(ObjectTools.toStr(objs[5]));
				planM.setPlanId(planMonitor.getPlanId());
				planM.setTaskInstNum(planMonitor.getTaskInstNum());
				planM.setTaskId(planMonitor.getTaskId());
				planM.setTaskNodeId(planMonitor.getTaskNodeId());
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.seq));
				planM.setOrgCode(ObjectTools.toStr(objs[3]));
				planM.setRunNodeName(ObjectTools.toStr(objs[4]));
				String state = ObjectTools.toStr(objs[6]);
				if(StringUtils.isBlank(state)){
					// 如果状态为空，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
					planM.setDetailStat(-1);
					planM.setObjStat(-1);
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
					planM.setDetailStat(Integer.parseInt(state));
					planM.setObjStat(Integer.parseInt(state));
				}
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[7])));
				
				planM.setSeqName(ObjectTools.toStr(objs[9]));
				planM.setStartTime(ObjectTools.toStr(objs[10]));
				planM.setEndTime(ObjectTools.toStr(objs[11]));
				planM.setRunTime(ObjectTools.toInt(objs[12]));
				planM.setStatMsg(ObjectTools.toStr(objs[13]));
				planM.setAvbFlag(ObjectTools.toStr(objs[14]));
				planM.setPlanName(ObjectTools.toStr(objs[15]));
				planM.setOperType(ObjectTools.toStr(objs[16]));
				// Overwrites the planId set above with the plan_id column, which equals the bound
				// planId through the join.
				planM.setPlanId(ObjectTools.toStr(objs[17]));
				planM.setBatchNum(ObjectTools.toInt(objs[18]));
				// 截断标志
				planM.setCutFlag(ObjectTools.toStr(objs[19]));
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;

	}

	/**
	 * Loads job nodes (object type '4') at one of three levels chosen by type. Type 1 gives jobs
	 * attached directly to the plan, with seq_id and task_id '0'. Type 2 gives a task's jobs
	 * outside any sequence, with seq_id '0'. Any other value gives the jobs inside
	 * planMonitor.getSeqId().
	 */
	public List<PlanMonitor> getJobBySeq(PlanMonitor planMonitor,int type) {
		// type: 1从plan进来，2从task进来，其他从序列进来
		Map<String,Object> params =new HashMap<String,Object>();
		
		StringBuilder sql=new StringBuilder("select node.node_name,node.obj_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.job_date,stat.plan_inst_num,sup.oper_type,stat.job_stat,ji.job_name,");
		// Indices used below: 20 batch_num, 21 ext_column_3, 22 cut_flag. selectJobStat selects
		// these columns in a different order.
		sql.append("stat.ret_code,stat.start_time,stat.end_time,stat.run_time,stat.stat_msg,pi.plan_id,ji.avb_flag,pi.plan_name,stat.batch_num,stat.ext_column_3,ji.cut_flag from");
		if(type==1){
			// 从plan过来
			sql.append(" t04_node_info node join t04_plan_node pn on pn.node_id=node.node_id and pn.plan_id=:planId");
			params.put("planId", planMonitor.getPlanId());
			sql.append(" join t04_plan_info pi on pi.plan_id=pn.plan_id");
			// Plan-level jobs join through the plan-node table on the plan id, so only jobs placed
			// in this plan return; for the other two types the plan join is not linked to the
			// node.
			sql.append(" join t04_job_info ji on ji.job_id=node.obj_id and node.obj_type='4' and ji.seq_id='0' and ji.task_id='0'");
		}else if(type==2){
			//从task进来
			sql.append(" t04_node_info node join t04_job_info ji on ji.job_id=node.obj_id and node.obj_type='4' and ji.task_id=:taskId and ji.seq_id='0'");
			params.put("taskId", planMonitor.getTaskId());
			sql.append(" join t04_plan_info pi on pi.plan_id=:planId");
			params.put("planId", planMonitor.getPlanId());
		}else{
			sql.append(" t04_node_info node join t04_job_info ji on ji.job_id=node.obj_id and node.obj_type='4' and ji.seq_id=:seqId");
			params.put("seqId", planMonitor.getSeqId());
			sql.append(" join t04_plan_info pi on pi.plan_id=:planId");
			params.put("planId", planMonitor.getPlanId());

		}
		sql.append(" join t02_sms_user_plan sup on pi.plan_id=sup.plan_id and sup.user_id=:userId");
		params.put("userId", ResourceUtil.getCurrentUserId());
		sql.append(" left join t05_job_stat stat on node.node_id=stat.node_id");
		// The instance number compared with stat.task_inst_num is the plan instance for plan-level
		// jobs and the task instance otherwise. A blank value matches only status rows whose
		// task_inst_num is null.
		String instNum = planMonitor.getTaskInstNum();
		if(type==1){
			instNum=planMonitor.getPlanInstNum();
		}
		if(StringUtils.isNotBlank(instNum)){
			sql.append(" and stat.task_inst_num=:taskInstNum");
			params.put("taskInstNum", instNum);
		}else{
			sql.append(" and stat.task_inst_num is null");
		}
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				planM.set_parentId(planMonitor.getId());
				// Job rows get state "open", while plan, task and sequence rows get "closed".
				planM.setState("open");
				planM.setJobId(ObjectTools.toStr(objs[1]));
				// instNum follows the same rule as the status match above, so for type 1 it holds
				// the plan instance.
				if(type==1){
					planM.setInstNum(planMonitor.getPlanInstNum());
				}else{
					planM.setInstNum(planMonitor.getTaskInstNum());
				}
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.job));
				planM.setNodeId(ObjectTools.toStr(objs[5]));
				planM.setPlanId(planMonitor.getPlanId());
				planM.setPlanInstNum(planMonitor.getPlanInstNum());
				planM.setTaskInstNum(planMonitor.getTaskInstNum());
				planM.setTaskId(planMonitor.getTaskId());
				planM.setTaskNodeId(planMonitor.getTaskNodeId());
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setTaskId(planMonitor.getTaskId());
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.job));
				planM.setOrgCode(ObjectTools.toStr(objs[3]));
				planM.setRunNodeName(ObjectTools.toStr(objs[4]));
				String state = ObjectTools.toStr(objs[6]);
				if(StringUtils.isBlank(state)){
					// 如果状态为空，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
					planM.setDetailStat(-1);
					planM.setObjStat(-1);
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
					planM.setDetailStat(Integer.parseInt(state));
					planM.setObjStat(Integer.parseInt(state));
				}
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[7])));
				
				planM.setOperType(ObjectTools.toStr(objs[9]));
				planM.setJobName(ObjectTools.toStr(objs[11]));
				planM.setRetCode(ObjectTools.toStr(objs[12]));
				planM.setStartTime(ObjectTools.toStr(objs[13]));
				planM.setEndTime(ObjectTools.toStr(objs[14]));
				planM.setRunTime(ObjectTools.toInt(objs[15]));
				planM.setStatMsg(ObjectTools.toStr(objs[16]));
				planM.setPlanId(ObjectTools.toStr(objs[17]));
				planM.setAvbFlag(ObjectTools.toStr(objs[18]));
				planM.setPlanName(ObjectTools.toStr(objs[19]));
				planM.setBatchNum(ObjectTools.toInt(objs[20]));
				// 作业特殊状态信息显示
				String reg = "^[4][0]{2}[1-6]{1}$";
				Pattern pattern = Pattern.compile(reg);
				// objStat is always -1 or a parsed state at this point, so calling toString on it
				// is valid.
				if(pattern.matcher(planM.getObjStat().toString()).matches()){
					String statDesc = ObjectTools.toStr(objs[21]);
					if(statDesc!=null&&!statDesc.equals("")){
						planM.setChildStateStr(planM.getChildStateStr()+"["+statDesc+"]");
					}
				}
				planM.setCutFlag(ObjectTools.toStr(objs[22]));
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;

	
	}
	/**
	 * Reloads a single plan-instance row by plan id, node id and plan instance for the current
	 * user. It uses the same joins and field mapping as datagrid, without paging or filters. Here
	 * statMsg is taken straight from the entity, with no empty-string default.
	 */
	public List<PlanMonitor> selectPlanStat(PlanMonitor planMonitor) {
		String hql = "from StatusPlan t join t.plnInfo p join t.id.planNode n left join t.dealPnode pnode,SmsOrg o,SysUserPlan s"
				+ " where o.orgCode=t.orgCode and p.planId = s.planId and p.planId=:planId and n.nodeId=:nodeId and s.userId=:userId and t.id.planInstNum=:planInstNum";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("planId",planMonitor.getPlanId());
		params.put("nodeId",planMonitor.getNodeId());
		params.put("userId", ResourceUtil.getCurrentUserId());
		params.put("planInstNum", planMonitor.getPlanInstNum());
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		// find without page arguments returns every match.
		List<?> l = find(hql,params);
		for(Object obj:l){
			Object[] objs=(Object[]) obj;
			PlanMonitor planM = new PlanMonitor();
			StatusPlan ps = (StatusPlan)objs[0];
			PlnInfo pi = (PlnInfo)objs[1];
			NodInfo nod = (NodInfo)objs[2];
			PnodeInfo pnodeInfo = objs[3]!=null?(PnodeInfo)objs[3]:null;
			SmsOrg org = (SmsOrg)objs[4];
			SysUserPlan rule = (SysUserPlan)objs[5];
			//复制属性时忽略id
			String[] ignors ={"id"};
			BeanUtils.copyProperties(ps, planM,ignors);
			planM.setPlanId(pi.getPlanId());
			planM.setInstNum(ps.getId().getPlanInstNum());
			planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.plan));
			planM.setDetailStat(ps.getDetailStat());
			
			planM.setNodeId(nod.getNodeId());
			planM.setTaskNodeId("");
			planM.set_parentId(null);
			planM.setState("closed");
			planM.setPlanInstNum(ps.getId().getPlanInstNum());
			planM.setMonitorTypeStr(EnumUtil.getEnumLabelByValue(pi.getPlanType(), PlanType.class));
			planM.setObjStat(ps.getDetailStat());
			planM.setName(pi.getPlanName());
			planM.setNodeName(nod.getNodeName());
			planM.setOrgName(org.getOrgName());
			planM.setPlanName(pi.getPlanName());
			planM.setChildStateStr(EnumUtil.getEnumLabelByValue(ps.getDetailStat(), MonitorDetailStat.class));
			String state = ps.getDetailStat().toString();
			planM.setStateColor(changeStatColor(state));
			planM.setStateDate(DateHelper.transDBDateToWebStr(ps.getPlanDate()));
			planM.setStatMsg(ps.getStatMsg());
			planM.setRunNodeName(pnodeInfo!=null?pnodeInfo.getPnodeName():"");
			planM.setBatchNum(ps.getBatchNum());
			planM.setPlanDate(ps.getPlanDate());
			planM.setOrgCode(ps.getOrgCode());
			planM.setPlanType(pi.getPlanType());
			planM.setAvbFlag(pi.getAvbFlag());
			planM.setOperType(rule.getOperType());
			// 设置进度和成功率
			
			int sum=ps.getFailJob()+ps.getSuccJob()+ps.getDealJob()+ps.getUndoJob()+ps.getWaitJob();
			if(sum==0){
				if(planM.getDetailStat()>8000&&planM.getDetailStat()<8006){
					// 8001<=状态<=8005正常完成
					planM.setProgress("100%");
				}else {
					planM.setProgress("0%");
				}
			}else{
				Float progress = (float)ps.getSuccJob()/sum*100;
				planM.setProgress(progress.intValue()+"%");
			}
			planM.setSuccRate(ps.getSuccJob()+"/"+sum);
			planM.createId();
			nl.add(planM);
		}
		return nl;
	}

	/**
	 * Reloads one task node row by node id and plan id for the current user, built as in
	 * getTasksByPlan but without _parentId or batchNum. Task instance follows the rule that blank
	 * means null.
	 */
	public List<PlanMonitor> selectTaskStat(PlanMonitor planMonitor) {
		Map<String,Object> params =new HashMap<String,Object>();
		StringBuilder sql=new StringBuilder("select node.node_name,pi.plan_id,ti.task_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.task_date,stat.plan_inst_num,sup.oper_type,stat.task_stat,");
		sql.append("pi.plan_name,ti.task_name,pn.avb_flag,stat.succ_job,stat.fail_job,stat.deal_job,");
		sql.append("stat.undo_job,stat.start_time,stat.end_time,stat.run_time,stat.stat_msg,stat.wait_job");
		sql.append(" from t04_node_info node join t04_plan_node pn on pn.node_id=node.node_id and node.node_id=:nodeId");
		params.put("nodeId", planMonitor.getNodeId());
		sql.append(" join t04_plan_info pi on pi.plan_id=pn.plan_id and pi.plan_id=:planId");
		params.put("planId", planMonitor.getPlanId());
		sql.append(" join t04_task_info ti on ti.task_id=node.obj_id and node.obj_type='2'");
		sql.append(" join t02_sms_user_plan sup on pi.plan_id=sup.plan_id and sup.user_id=:userId");
		params.put("userId", ResourceUtil.getCurrentUserId());
		sql.append(" left join t05_task_stat stat on node.node_id=stat.node_id");
		// With no plan instance the status join is not narrowed by plan_inst_num, so one task node
		// can yield several rows, one per matching status row.
		if(Validate.isNotEmpty(planMonitor.getPlanInstNum())){
			sql.append(" and stat.plan_inst_num=:planInstNum");
			params.put("planInstNum", planMonitor.getPlanInstNum());
		}
		if(StringUtils.isBlank(planMonitor.getTaskInstNum())){
			sql.append(" and stat.task_inst_num is null");
		}else{
			sql.append(" and stat.task_inst_num=:taskInstNum");
			params.put("taskInstNum", planMonitor.getTaskInstNum());
		}
		
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				planM.setState("closed");
				planM.setIndex(i);
				
				planM.setTaskId(ObjectTools.toStr(objs[2]));
				// instNum is the plan instance here, while taskInstNum comes from the status row.
				planM.setInstNum(planMonitor.getPlanInstNum());
				planM.setTaskInstNum(ObjectTools.toStr(objs[3]));
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.task));
				planM.setNodeId(ObjectTools.toStr(objs[6]));
				planM.setPlanId(ObjectTools.toStr(objs[1]));
				planM.setTaskNodeId(planM.getNodeId());
				
				planM.setPlanInstNum(planMonitor.getPlanInstNum());
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.task));
				planM.setOrgCode(ObjectTools.toStr(objs[4]));
				planM.setRunNodeName(ObjectTools.toStr(objs[5]));
				String state = ObjectTools.toStr(objs[7]);
				if(StringUtils.isBlank(state)){
					// 如果状态为空，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
					//-1表示无状态
					planM.setDetailStat( -1);
					planM.setObjStat( -1);
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
					planM.setDetailStat(Integer.parseInt(state));
					planM.setObjStat(Integer.parseInt(state));
				}
				
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[8])));
				
				planM.setOperType(ObjectTools.toStr(objs[10]));
				planM.setPlanName(ObjectTools.toStr(objs[12]));
				planM.setTaskName(ObjectTools.toStr(objs[13]));
				planM.setAvbFlag(ObjectTools.toStr(objs[14]));
				
				int succjob =ObjectTools.toInt(objs[15]);
				int failjob =ObjectTools.toInt(objs[16]);
				int dealjob =ObjectTools.toInt(objs[17]);
				int undojob =ObjectTools.toInt(objs[18]);		
				int waitjob =ObjectTools.toInt(objs[23]);
				int sum=succjob+failjob+dealjob+undojob+waitjob;
				if(sum==0){
					if(planM.getDetailStat()>8000&&planM.getDetailStat()<8006){
						// 8001<=状态<=8005正常完成
						planM.setProgress("100%");
					}else {
						planM.setProgress("0%");
					}
				}else{
					Float progress = (float)succjob/(sum==0?1:sum)*100;
					planM.setProgress(progress.intValue()+"%");
				}
				planM.setSuccRate(succjob+"/"+sum);
				planM.setStartTime(ObjectTools.toStr(objs[19]));
				planM.setEndTime(ObjectTools.toStr(objs[20]));
				planM.setRunTime(ObjectTools.toInt(objs[21]));
				planM.setStatMsg(ObjectTools.toStr(objs[22]));
				
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;

	}

	/**
	 * Reloads one sequence node of the given task by node id for the current user, mapped as in
	 * getSeqsByTask but without _parentId or batchNum.
	 */
	public List<PlanMonitor> selectSeqStat(PlanMonitor planMonitor) {
		Map<String,Object> params =new HashMap<String,Object>();
		
		StringBuilder sql=new StringBuilder("select node.node_name,node.obj_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.seq_date,stat.plan_inst_num,si.seq_name,stat.start_time,");
		sql.append("stat.end_time,stat.run_time,stat.stat_msg,si.avb_flag,pi.plan_name,up.oper_type,pi.plan_id,si.cut_flag from");
		sql.append(" t04_node_info node join t04_seq_info si on si.seq_id=node.obj_id and node.obj_type='3' and si.task_id=:taskId and node.node_id=:nodeId");
		params.put("taskId", planMonitor.getTaskId());
		params.put("nodeId", planMonitor.getNodeId());
		sql.append(" join t04_plan_info pi on pi.plan_id=:planId join t02_sms_user_plan up on up.plan_id=pi.plan_id and up.user_id=:userId");
		params.put("planId", planMonitor.getPlanId());
		params.put("userId", ResourceUtil.getCurrentUserId());

		sql.append(" left join t05_seq_stat stat on node.node_id=stat.node_id");
		// The plan instance narrows the status join only when it is present; the task instance
		// uses the rule that blank means null.
		if(Validate.isNotEmpty(planMonitor.getPlanInstNum())){
			sql.append(" and stat.plan_inst_num=:planInstNum");
			params.put("planInstNum", planMonitor.getPlanInstNum());
		}
		if(StringUtils.isBlank(planMonitor.getTaskInstNum())){
			sql.append(" and stat.task_inst_num is null");
		}else{
			sql.append(" and stat.task_inst_num=:taskInstNum");
			params.put("taskInstNum", planMonitor.getTaskInstNum());
		}
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				planM.setState("closed");
				planM.setSeqId(ObjectTools.toStr(objs[1]));
				planM.setInstNum(planMonitor.getTaskInstNum());
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.seq));
				planM.setNodeId(ObjectTools.toStr(objs[5]));
				planM.setPlanId(planMonitor.getPlanId());
				planM.setTaskInstNum(planMonitor.getTaskInstNum());
				planM.setTaskId(planMonitor.getTaskId());
				planM.setTaskNodeId(planMonitor.getTaskNodeId());
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.seq));
				planM.setOrgCode(ObjectTools.toStr(objs[3]));
				planM.setRunNodeName(ObjectTools.toStr(objs[4]));
				String state = ObjectTools.toStr(objs[6]);
				if(StringUtils.isBlank(state)){
					// 如果状态为空，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
					planM.setDetailStat( -1);
					planM.setObjStat(-1);
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
					planM.setDetailStat(Integer.parseInt(state));
					planM.setObjStat(Integer.parseInt(state));
				}
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[7])));
				
				planM.setSeqName(ObjectTools.toStr(objs[9]));
				planM.setStartTime(ObjectTools.toStr(objs[10]));
				planM.setEndTime(ObjectTools.toStr(objs[11]));
				planM.setRunTime(ObjectTools.toInt(objs[12]));
				planM.setStatMsg(ObjectTools.toStr(objs[13]));
				planM.setAvbFlag(ObjectTools.toStr(objs[14]));
				planM.setPlanName(ObjectTools.toStr(objs[15]));
				planM.setOperType(ObjectTools.toStr(objs[16]));
				planM.setPlanId(ObjectTools.toStr(objs[17]));
				// 截断标志
				planM.setCutFlag(ObjectTools.toStr(objs[18]));
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;

	}

	/**
	 * Reloads one job node by node id for the current user. When taskId is empty the status is
	 * matched on plan_inst_num; otherwise it is matched on task_inst_num, with blank meaning null.
	 */
	public List<PlanMonitor> selectJobStat(PlanMonitor planMonitor) {
		Map<String,Object> params =new HashMap<String,Object>();
		StringBuilder sql=new StringBuilder("select node.node_name,node.obj_id,stat.task_inst_num,stat.org_code,pni.pnode_name,");
		sql.append("node.node_id,stat.detail_stat,stat.job_date,stat.plan_inst_num,sup.oper_type,stat.job_stat,");
		sql.append("ji.job_name,stat.ret_code,stat.start_time,stat.end_time,stat.run_time,stat.stat_msg,pi.plan_id,ji.avb_flag,pi.plan_name,stat.ext_column_3,stat.batch_num,ji.cut_flag");
		sql.append(" from t04_node_info node join t04_job_info ji on ji.job_id=node.obj_id and node.obj_type='4' and node.node_id=:nodeId");
		params.put("nodeId", planMonitor.getNodeId());
		sql.append(" join t04_plan_info pi on pi.plan_id=:planId join t02_sms_user_plan sup on pi.plan_id=sup.plan_id and sup.user_id=:userId");
		params.put("planId", planMonitor.getPlanId());
		params.put("userId", ResourceUtil.getCurrentUserId());
		sql.append(" left join t05_job_stat stat on node.node_id=stat.node_id");
		if(Validate.isEmpty(planMonitor.getTaskId())){
			sql.append(" and stat.plan_inst_num=:planInstNum");
			params.put("planInstNum", planMonitor.getPlanInstNum());
		}else{
			if(StringUtils.isBlank(planMonitor.getTaskInstNum())){
				sql.append(" and stat.task_inst_num is null");
			}else{
				sql.append(" and stat.task_inst_num=:taskInstNum");
				params.put("taskInstNum", planMonitor.getTaskInstNum());
			}
		}
		sql.append(" left join t02_pnode_info pni on pni.pnode_id=stat.deal_pnode order by node.node_name asc");
		List<?> resultList = findsql(sql.toString(), params);
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		if(resultList !=null && resultList.size()>0){
			for(int i=0;i<resultList.size();i++){
				Object obj = resultList.get(i);
				Object[] objs=(Object[]) obj;
				PlanMonitor planM = new PlanMonitor();
				planM.setState("open");
				
				planM.setJobId(ObjectTools.toStr(objs[1]));
				// instNum mirrors the branch above: the plan instance when taskId is empty, the
				// task instance otherwise.
				planM.setInstNum(Validate.isEmpty(planMonitor.getTaskId())?planMonitor.getPlanInstNum():planMonitor.getTaskInstNum());
				planM.setNodeId(ObjectTools.toStr(objs[5]));
				planM.setPlanId(planMonitor.getPlanId());
				planM.setPlanInstNum(planMonitor.getPlanInstNum());
				planM.setTaskId(planMonitor.getTaskId());
				planM.setTaskInstNum(planMonitor.getTaskInstNum());
				planM.setTaskNodeId(planMonitor.getTaskNodeId());
				
				planM.setName(ObjectTools.toStr(objs[0]));
				planM.setMonitorType(EnumUtil.getEnumValue(MonitorSrcType.job));
				planM.setMonitorTypeStr(EnumUtil.getEnumLabel(MonitorSrcType.job));
				planM.setOrgCode(ObjectTools.toStr(objs[3]));
				planM.setRunNodeName(ObjectTools.toStr(objs[4]));
				// A missing detail_stat becomes "-1" before parsing, so the noStat branch below
				// tests for the string "-1" instead of for blankness.
				String state = Validate.isEmpty(objs[6])?"-1":objs[6].toString();
				planM.setObjStat(Integer.parseInt(state));
				planM.setDetailStat(Integer.parseInt(state));
				if("-1".equals(state)){
					// 如果状态为-1，没有统计到
					planM.setChildStateStr(EnumUtil.getEnumLabel(MonitorDetailStat.noStat));
					planM.setStateColor(changeStatColor(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString()));
				}else{
					planM.setChildStateStr(EnumUtil.getEnumLabelByValue(state, MonitorDetailStat.class));
					planM.setStateColor(changeStatColor(state));
				}
				
				
				planM.setStateDate(DateHelper.transDBDateToWebStr(ObjectTools.toStr(objs[7])));
				
				planM.setOperType(ObjectTools.toStr(objs[9]));
				// 作业特殊状态信息显示
				String reg = "^[4][0]{2}[1-6]{1}$";
				Pattern pattern = Pattern.compile(reg);
				// Same 4001 to 4006 check as in getJobBySeq, but ext_column_3 is column 20 in this
				// select.
				if(pattern.matcher(planM.getObjStat().toString()).matches()){
					String statDesc = ObjectTools.toStr(objs[20]);
					if(statDesc!=null&&!statDesc.equals("")){
						planM.setChildStateStr(planM.getChildStateStr()+"["+statDesc+"]");
					}
				}
				planM.setJobName(ObjectTools.toStr(objs[11]));
				planM.setRetCode(ObjectTools.toStr(objs[12]));
				planM.setStartTime(ObjectTools.toStr(objs[13]));
				planM.setEndTime(ObjectTools.toStr(objs[14]));
				planM.setRunTime(ObjectTools.toInt(objs[15]));
				planM.setStatMsg(ObjectTools.toStr(objs[16]));
				planM.setAvbFlag(ObjectTools.toStr(objs[18]));
				planM.setPlanName(ObjectTools.toStr(objs[19]));
				// batch_num defaults to 1 when the column is null; otherwise it must be numeric
				// text.
				planM.setBatchNum(objs[21]!=null?Integer.parseInt(objs[21].toString()):1);
				// 截断标志
				planM.setCutFlag(ObjectTools.toStr(objs[22]));
				planM.createId();
				nl.add(planM);
			}
			return nl;
		}
		return nl;
	
	
	}

	//根据状态显示颜色
	public static String changeStatColor(String state) {
		// Picks a colour by testing whether state contains the first three characters of a
		// reference status. The tests run in the order waitScan, dealNor, failAfsp, succNor, and
		// the first hit wins. Because contains is used, the three characters may match anywhere in
		// state. state must be non-null, and each reference value needs at least three characters.
		// Rows without a status pass the waitScan value and so come out gray.
		if(state.contains(EnumUtil.getEnumValue(MonitorDetailStat.waitScan).toString().substring(0,3))){
			//灰色
			return "gray";
		}else if(state.contains(EnumUtil.getEnumValue(MonitorDetailStat.dealNor).toString().subSequence(0,3))){
			//处理中
			if(state.equals(EnumUtil.getEnumValue(MonitorDetailStat.dealWarn).toString())||state.equals(EnumUtil.getEnumValue(MonitorDetailStat.dealErr).toString())){
				// dealWarn and dealErr share the dealNor prefix but are shown red.
				return "red";
			}
			// Every other state in the dealNor group is shown gold.
			return "#FFD700";
		}else if(state.contains(EnumUtil.getEnumValue(MonitorDetailStat.failAfsp).toString().substring(0,3))){
			//错误
			return "red";
		}else if(state.contains(EnumUtil.getEnumValue(MonitorDetailStat.succNor).toString().substring(0,3))){
			//成功
			return "green";
		}
		// A state matching none of the four prefixes gets an empty colour.
		return "";
	}
	/**
	 * 获取plan状态信息
	 * @param planId
	 * @return
	 */
	public List<StatusPlan>  findStatusPlanByPlanId(String planId){
		// Returns every StatusPlan of one plan, across all instances and with no user filter.
		String hql ="from StatusPlan t where t.plnInfo.planId=:planId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("planId", planId);
		List<StatusPlan> plan = find(hql,paramMap);
		
		return plan;
	}
	
	/**
	 * Pages the plans linked to the current user, together with their time-plan date and shift
	 * time, and returns the rows plus a total count.
	 */
	public DataGrid planinitdatagrid(PlanMonitor planMonitor){
		DataGrid dg = new DataGrid();
		
		Map<String,Object> paramMap = new HashMap<String,Object>();
		
		/*获取页面显示的list*/
		String sql_data="select pi.plan_name,pi.plan_id,pi.plan_desc,sup.oper_type,pi.avb_flag,pi.plan_type,pi.org_code,tp.plan_date,tp.shift_time ";
		
		// The left join matches on both plan id and org code, so plans without a matching
		// time-plan row still appear with null plan_date and shift_time.
		String sql=" from t04_plan_info pi " +
				"inner join t02_sms_user_plan sup " +
				"on pi.plan_id = sup.plan_id " +
				"left join t04_time_plan tp on pi.plan_id = tp.plan_id " +
				"and pi.org_code = tp.org_code where sup.user_id=:userId";
			
		paramMap.put("userId", ResourceUtil.getCurrentUserId());
		
		// An empty name, or the literal text "null", adds no filter.
		if(planMonitor.getPlanName()!= null && !planMonitor.getPlanName().trim().equals("") && !planMonitor.getPlanName().trim().equals("null")){
			sql += " and upper(pi.plan_name) like :planname ";
			paramMap.put("planname", "%"+planMonitor.getPlanName().toUpperCase()+"%");
		}
		// The count SQL is taken before ordering; paging applies only to the data query.
		String totalSql = "select count(*) "+sql;
		
		//排序规则
		if( StringUtils.isNotBlank(planMonitor.getSort()) && StringUtils.isNotBlank(planMonitor.getOrder())
				&& planMonitor.getSort().matches("\\w+") && planMonitor.getOrder().matches("(?i)asc|desc")){
			// Sorting applies only when sort is made of word characters and order is asc or desc
			// in any case; otherwise no ordering is added. planDate and shiftTime sort on the
			// time-plan alias tp and every other key sorts on pi, after ChangeHelper.hqltosql
			// converts the name.
			if(!planMonitor.getSort().equals("planDate")&&!planMonitor.getSort().equals("shiftTime")){
				sql+=" order by pi."+ChangeHelper.hqltosql(planMonitor.getSort())+" "+planMonitor.getOrder();
				
			}else{
				sql+=" order by tp."+ChangeHelper.hqltosql(planMonitor.getSort())+" "+planMonitor.getOrder();
			}			
		}	
		
		
		/*数据库查询*/
		List<?> l = findsql(sql_data+sql, paramMap,planMonitor.getPage(),planMonitor.getRows());
		List<PlanMonitor> nl = new ArrayList<PlanMonitor>();
		for(Object obj:l){
			Object[] objs=(Object[]) obj;

			PlanMonitor planM=new PlanMonitor();
			// Columns 0, 1, 3, 4, 5 and 6 are read with toString, so each row must hold non-null
			// values there; columns 2, 7 and 8 go through ObjectTools.toStr.
			planM.setPlanName(objs[0].toString());
			planM.setPlanId(objs[1].toString()); 
			planM.setPlanDesc(ObjectTools.toStr(objs[2]));
			planM.setOperType(objs[3].toString());
			planM.setAvbFlag(objs[4].toString());
			planM.setPlanType(objs[5].toString());
			planM.setOrgCode(objs[6].toString());
			planM.setPlanDate(ObjectTools.toStr(objs[7]));
			planM.setShiftTime(ObjectTools.toStr(objs[8]));
			nl.add(planM);
		}

		// countSql runs the native count with the same paramMap.
		dg.setTotal(countSql(totalSql, paramMap));
		dg.setRows(nl);
		
		
		return dg;
	}
	
	/**
	 * success is true only when at least one plan status has detail status 5001 to 5005, 4003 or
	 * 4004 with warnConfirm '0' and env is non-null; otherwise it is false.
	 */
	public Json planFailWarn(EnvSysParam env){
		Json j = new Json();
		//查询作业流失败且未人工处置的作业流
		String hql = "from StatusPlan t where t.detailStat in (5001,5002,5003,5004,5005,4003,4004) and t.warnConfirm = '0'";
		// All matching rows are loaded, but only whether the list is empty is used.
		List<StatusPlan> plan = find(hql);
		if(plan.size()>0&&env!=null){
			j.setSuccess(true);
		}else{
			j.setSuccess(false);
		}
		return j;
	}
	
	/**
	 * Lists status rows with plan_stat '5001' for plans of type '1', flattened into one list of
	 * strings. Each row adds plan_id, plan_date, org_code and start_time in that order, so two
	 * rows give eight entries, and entry 4k is the plan id of row k.
	 */
	public List<?> getErroPlan(){
		String sql = "select plan_id,plan_date,org_code,start_time from t05_plan_stat where plan_stat='5001' and plan_id in("
					+ "select plan_id from t04_plan_info where plan_type='1')";
		// Runs the native query without parameters; a null or empty result returns the empty list.
		List<?> l = findsql(sql);
		List<String> list = new ArrayList<String>();
		if(l==null||l.size()<=0){
			return list;
		}
		for(Object object:l){
			Object[] row = (Object[]) object;			
			for (int i = 0; i < row.length; i++) {
				list.add(ObjectTools.toStr(row[i]));
			}
		}
		
		return list;
	} 
	
	/**
	 * Lists the sequence and job status rows under a task or a sequence for the given user, as
	 * appStatusPlan objects. type "2" selects the task's top-level sequences and its jobs outside
	 * any sequence; any other type selects the children of seqId. Both queries join the user-task
	 * table on taskId, so taskId is needed in every case.
	 */
	public List<appStatusPlan> getChildByIdAndInst(String taskId,String seqId,String InstNum,String userId,String type,
			String nodeName,String stateDate,String detailStat,String sort,String order,String planType){
		
		// A null nodeName stays null and, like an empty one, adds no name filter.
		nodeName = nodeName == null ? null : nodeName.toUpperCase();
		
		// Each native query runs with its own parameter map. Both maps hold the same keys, except
		// that the date is bound as seq_date in one and jobDate in the other.
		Map<String,Object> params1 =new HashMap<String,Object>();
		Map<String,Object> params2 =new HashMap<String,Object>();
		
		// Columns 0 to 13 line up in both selects, so one mapping fills appStatusPlan from either
		// result.
		String seq_sql = " select ni.node_id,ni.node_name,ni.obj_type,ss.seq_date,ss.org_code,ss.batch_num,ss.detail_stat,ss.start_time,ss.end_time,ss.run_time,ss.stat_msg,pni.pnode_name,ss.plan_inst_num,ss.task_inst_num from t04_node_info ni " +
						  "join t04_seq_info si on si.seq_id=ni.obj_id and ni.obj_type='3' ";
		
		String job_sql = " select ni.node_id,ni.node_name,ni.obj_type,js.job_date,js.org_code,js.batch_num,js.detail_stat,js.start_time,js.end_time,js.run_time,js.stat_msg,pni.pnode_name,js.plan_inst_num,js.task_inst_num from t04_node_info ni " +
						  "join t04_job_info ji on ji.job_id=ni.obj_id and ni.obj_type='4' ";
				
		if(Validate.isNotEmpty(nodeName)){
			seq_sql += " and upper(ni.node_name) like :nodeName ";
			params1.put("nodeName", "%"+nodeName+"%");
			job_sql += " and upper(ni.node_name) like :nodeName ";
			params2.put("nodeName", "%"+nodeName+"%");
		}
		
		if("2".equals(type)){ //任务下的节点
			seq_sql += "and si.task_id=:taskId and si.up_seq_id='0' ";
			job_sql += "and ji.task_id=:taskId and ji.seq_id='0' ";			
		}else {
			seq_sql += "and si.up_seq_id=:seqId ";
			job_sql += "and ji.seq_id=:seqId ";
		}
		
		// These are inner joins to the status tables, so nodes without a status row are left out.
		// Conditions appended after this point land in the ON clause of the status join.
		seq_sql += "join t02_sms_user_task sut on sut.task_id=:taskId and sut.user_id=:userId  join t05_seq_stat ss on ss.node_id=ni.node_id  ";
		job_sql += "join t02_sms_user_task sut on sut.task_id=:taskId and sut.user_id=:userId  join t05_job_stat  js on js.node_id=ni.node_id  ";
		
		if(Validate.isNotEmpty(stateDate)){
			seq_sql+=" and ss.seq_date = :seq_date ";
			params1.put("seq_date", DateHelper.transWebDateToDBStr(stateDate));
			job_sql+=" and js.job_date = :jobDate ";
			params2.put("jobDate", DateHelper.transWebDateToDBStr(stateDate));
		}
		
		// The same character check as in datagrid guards detailStat before it is spliced into both
		// IN lists; a value that fails the check drops the filter.
		if(Validate.isNotEmpty(detailStat) && detailStat.matches("[-0-9,'\\s]+")){
			seq_sql+=" and ss.detail_stat in("+detailStat+") ";
			job_sql+=" and js.detail_stat in("+detailStat+") ";
		}
		
		if(Validate.isNotEmpty(seqId) ){
			params1.put("seqId", seqId);
			params2.put("seqId", seqId);
		}
		if(Validate.isNotEmpty(taskId)){
			params1.put("taskId", taskId);
			params2.put("taskId", taskId);
		}
		params1.put("userId", userId);
		params2.put("userId", userId);
		
		// A blank instance matches only status rows with a null task_inst_num.
		if(Validate.isNotEmpty(InstNum)){
			seq_sql += " and ss.task_inst_num=:taskInstNum ";
			job_sql += " and js.task_inst_num=:taskInstNum ";
			params1.put("taskInstNum", InstNum);
			params2.put("taskInstNum", InstNum);
		}else{
			seq_sql += " and ss.task_inst_num is null ";
			job_sql += " and js.task_inst_num is null ";

		}
		
		seq_sql += " left join t02_pnode_info pni on ss.deal_pnode=pni.pnode_id ";
		job_sql += " left join t02_pnode_info pni on js.deal_pnode=pni.pnode_id ";
		
		// Sorting applies only for nodeName, stateDate or startTime with order asc or desc. Each
		// query is ordered on its own, so sequence rows and job rows are never interleaved by that
		// order.
		if(Validate.isNotEmpty(sort)&&Validate.isNotEmpty(order)&&order.matches("(?i)asc|desc")){			
					if(sort.equals("nodeName")){
						seq_sql+=" order by ni.node_name "+order;
						job_sql+=" order by ni.node_name "+order;
					}
					if(sort.equals("stateDate")){
						seq_sql+=" order by  ss.seq_date "+order;
						job_sql+=" order by  js.job_date "+order;
					}
					if(sort.equals("startTime")){
						seq_sql+=" order by ss.start_time "+order;
						job_sql+=" order by js.start_time "+order;
					}
		}
		List<?> seq_rs = new ArrayList<Object>();
		List<?> job_rs = new ArrayList<Object>();
		
		 
		// An empty planType runs both queries, "3" runs only the sequence query and "4" only the
		// job query. Any other value throws BiException, with the rejected value in the message,
		// before any query runs.
		if(Validate.isEmpty(planType)){
			seq_rs = findsql(seq_sql,params1);
			job_rs = findsql(job_sql,params2);
		}else if(planType.matches("[34]")){
			if("3".equals(planType)){	seq_rs = findsql(seq_sql,params1); }
			if("4".equals(planType)){ job_rs = findsql(job_sql,params2); }		
		}else{
			throw BiException.instance("查询类型["+planType+"]不正确!");
		}		
		// Sequence rows are added first, then job rows, into one list.
		List<appStatusPlan>	appStatusNode = new ArrayList<appStatusPlan>();
		 
		if(seq_rs!=null){
			for (Object object : seq_rs) {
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
				appStatusNode.add(ns);
			}
		}
		if(job_rs!=null){
			for (Object object : job_rs) {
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
				appStatusNode.add(ns);
			}
			return appStatusNode;
		}
		return appStatusNode;
	}

}
