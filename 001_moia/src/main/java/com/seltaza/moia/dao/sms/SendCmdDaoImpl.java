/*
 * Provides Hibernate lookups, updates and deletes over plans, tasks, sequences, jobs and their run
 * status. Each method builds HQL or native SQL with named parameters and hands it to the
 * BaseDaoImpl helpers find, findUnique, findsql, findUniqueSql, executeHql and executeSql. Most
 * single-value lookups take a one-column result list and cut its string form down to the bare
 * value, so they are meant for exactly one matching row. deleteStat clears a plan's status, queue
 * and timing records, then event source statuses tied to its nodes. The flow and event methods
 * read the t04 event tables and turn each row into BloodRla or EvtSrcStat objects, with missing
 * numbers set to 0.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtSrcStat;
import com.seltaza.moia.model.control.JobInfo;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.QueRes;
import com.seltaza.moia.model.control.QueWait;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.StatusTask;
import com.seltaza.moia.model.control.TskInfo;
import com.seltaza.moia.pageModel.BloodRla;
import com.seltaza.moia.util.DateUtil;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SendCmdDaoImpl extends BaseDaoImpl<TskInfo>{
	/**
	 * Injected by Spring; getJobInfo is the only method here that uses it.
	 */
	@Autowired
	public JobInfoDaoImpl jobDaoImpl;
	

	/**
	 * Reads the operType a user holds on a plan from SysUserPlan. The result list's string form
	 * such as [2] is cut to 2; two matching rows give joined text such as 2, 3, and no row gives
	 * an empty string.
	 */
	public String checkObjRule(String objId,String userId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("objId", objId);
		params.put("userId", userId);
		String hql ="select operType from  SysUserPlan t where t.planId=:objId and t.userId =:userId";
		Object obj = this.find(hql, params);
		String operType = obj.toString();
		//去掉字符串前、后括号 
		operType=operType.substring(1,operType.length()-1);
		return operType;
	}	
	
	/**
	 * Same bracket trimming as checkObjRule, reading avbFlag of the PlanNode with this nodeId.
	 */
	public String checkPnodeAvbFlag(String objId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("objId", objId);
		String hql ="select avbFlag from  PlanNode t where t.nodeId=:objId";
		Object obj = this.find(hql, params);
		String avbFlag = obj.toString();
		//去掉字符串前、后括号 
		avbFlag=avbFlag.substring(1,avbFlag.length()-1);
		return avbFlag;
	}	
	
	/**
	 * Same pattern, reading avbFlag of the JobInfo with this jobId.
	 */
	public String checkJobAvbFlag(String objId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("objId", objId);
		String hql ="select avbFlag from  JobInfo t where t.jobId=:objId";
		Object obj = this.find(hql, params);
		String avbFlag = obj.toString();
		//去掉字符串前、后括号 
		avbFlag=avbFlag.substring(1,avbFlag.length()-1);
		return avbFlag;
	}
	
	/**
	 * Same pattern, reading avbFlag of the SeqInfo with this seqId.
	 */
	public String checkSeqAvbFlag(String objId){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("objId", objId);
		String hql ="select avbFlag from  SeqInfo t where t.seqId=:objId";
		Object obj = this.find(hql, params);
		String avbFlag = obj.toString();
		//去掉字符串前、后括号 
		avbFlag=avbFlag.substring(1,avbFlag.length()-1);
		return avbFlag;
	}	
	/**
	 * Runs a caller-built HQL query with no parameters and reports whether it returned at least
	 * one row; the caller supplies the whole query text.
	 */
	public Boolean checkObjExit(String hql){
		List objList = this.find(hql);
		Boolean res = false;
		if (objList.size()>0){
			res = true;
		}
		return res;
	}	
	
	/**
	 * Delegates to JobInfoDaoImpl.selectById.
	 */
	public JobInfo getJobInfo(String jobId){
		return jobDaoImpl.selectById(jobId);
	}
	
	/**
	 * Maps objType onto MonitorSrcType to pick the entity: plan to PlnInfo, task to TskInfo, seq
	 * to SeqInfo, job to JobInfo.
	 */
	public boolean checkObjExist(String objType, String objId) {
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("objId", objId);
		// A type that matches none of the four branches keeps this query, so the id is then
		// checked as a job id.
		String hql = "from JobInfo t where t.jobId=:objId";
		if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class)==EnumConstants.MonitorSrcType.plan) {
			hql = "from PlnInfo t where t.planId=:objId";
		}else if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class)==EnumConstants.MonitorSrcType.task) {
			hql = "from TskInfo t where t.taskId=:objId";
		}else if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class)==EnumConstants.MonitorSrcType.seq) {
			hql = "from SeqInfo t where t.seqId=:objId";
		}else if (EnumUtil.findEnumByValue(objType, EnumConstants.MonitorSrcType.class)==EnumConstants.MonitorSrcType.job) {
			hql = "from JobInfo t where t.jobId=:objId";
		}
		List objList = this.find(hql, paraMap);
		// A null or empty result both give false.
		if (objList != null && objList.size()>0) {
			return true;
		}
		return false;
	}	

	/**
	 * Returns pnodeId of the PnodeInfo rows whose pnodeRole is '1', with the list brackets
	 * stripped; several such rows come back comma-joined.
	 */
	public String getPnodeId(){
		String hql = "select pnodeId from  PnodeInfo t where t.pnodeRole ='1'";
		String pnodeId = this.find(hql).toString();
		pnodeId = pnodeId.substring(1,pnodeId.length()-1);
		return pnodeId;
	}
	
	/**
	 * This and the following update methods pass the entity straight to BaseDaoImpl.update.
	 */
	public void updateTaskUnDo(StatusTask stask){
		this.update(stask); 
	}
	
	public void updateQueWait(QueWait wait){
		this.update(wait);
	}
	
	public void updateSeqInfo(SeqInfo seq){
		this.update(seq);
	}
	
	public void updateJobInfo(JobInfo job){
		this.update(job);
	}

	/**
	 * The four name getters share one pattern: a one-column select keyed by id, whose list string
	 * form is stripped of its brackets.
	 */
	public String getPlanName(String planid){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("planid", planid);
		
		String sql = "select t.planName from PlnInfo t where t.planId=:planid";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getTaskName(String taskid){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("taskid", taskid);
		
		String sql = "select t.taskName from TskInfo t where t.taskId=:taskid";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getJobName(String jobid){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("jobid", jobid);
		
		String sql = "select t.jobName from JobInfo t where t.jobId=:jobid";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getSeqName(String seqid){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("seqid", seqid);
		
		String sql = "select t.seqName from SeqInfo t where t.seqId=:seqid";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	/**
	 * Reads jobStat for one plan node and instance via the StatusJob composite id;
	 * getJobDetailStat reads detailStat from the same row.
	 */
	public String getJobStat(String nodeid,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeid", nodeid);
		params.put("instnum", instnum);
		
		String sql = "select t.jobStat from StatusJob t where t.id.planNode.nodeId=:nodeid and t.id.taskInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	/**
	 * Plan and task status rows are matched on planInstNum, while sequence and job rows use
	 * taskInstNum.
	 */
	public String getPlanDetailStat(String nodeid,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeid", nodeid);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusPlan t where t.id.planNode.nodeId=:nodeid and t.id.planInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getTaskDetailStat(String nodeid,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeid", nodeid);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusTask t where t.id.planNode.nodeId=:nodeid and t.id.planInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getSeqDetailStat(String nodeid,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeid", nodeid);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusSequence t where t.id.planNode.nodeId=:nodeid and t.id.taskInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	/**
	 * Unlike getTaskDetailStat, finds the row by task id and the entity's own taskInstNum field
	 * rather than by node id.
	 */
	public String getTaskStat(String taskId,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("taskId", taskId);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusTask t where t.taskInfo.taskId=:taskId and t.taskInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	/**
	 * Found by sequence id, but the instance number still comes from the composite id.
	 */
	public String getSeqStat(String seqId,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("seqId", seqId);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusSequence t where t.seqInfo.seqId=:seqId and t.id.taskInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	public String getJobDetailStat(String nodeid,String instnum){
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeid", nodeid);
		params.put("instnum", instnum);
		
		String sql = "select t.detailStat from StatusJob t where t.id.planNode.nodeId=:nodeid and t.id.taskInstNum=:instnum";
		Object obj = this.find(sql,params);
		String name = obj.toString();
		name = name.substring(1,name.length()-1);
		return name;
	}
	
	/**
	 * Sets warnConfirm to '1' on the plan status row for one node and instance, returning true
	 * only when the bulk update touched at least one row.
	 */
	public boolean updatePlanStatWarnFlag(String nodeId, String instNum) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("nodeId", nodeId);
		params.put("instNum", instNum);
		
		String sql = "update StatusPlan t set t.warnConfirm = '1' where t.id.planNode.nodeId=:nodeId and t.id.planInstNum=:instNum";
		if (this.executeHql(sql, params) > 0){
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Removes a plan's run state by plan id: status rows at plan, task, sequence and job level,
	 * the wait, result, deal and free queues, and TimePlan entries. Each delete is a separate
	 * executeHql call run in this order.
	 */
	public void deleteStat(String planId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("planId",planId);
		String hql = "";
		hql = "delete StatusPlan t where t.plnInfo.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete StatusTask t where t.plnInfo.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete StatusSequence t where t.plnInfo.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete StatusJob t where t.plnInfo.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete QueWait t where t.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete QueRes t where t.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete QueDeal t where t.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete QueFree t where t.planId=:planId";
		executeHql(hql, paramMap);
		hql = "delete TimePlan t where t.planId=:planId";
		executeHql(hql, paramMap);
		
		// The plan's own node is the NodInfo row whose objType is '1' and whose objId is the plan
		// id, read as a single value.
		hql = "select t.nodeId from NodInfo t where t.objType='1' and t.objId=:planId";
		String nodeId = String.valueOf(this.findUnique(hql, paramMap));
		
		//clear the plan src stat
		hql = "delete EvtSrcStat t where t.extClumn4 like :nodeId";
		Map<String,Object> statParams = new HashMap<String,Object>();
		// Wrapping the id in % makes LIKE match any extClumn4 that contains it anywhere; node id
		// 12, for example, also matches a value holding 123.
		statParams.put("nodeId", "%"+nodeId+"%");
		executeHql(hql, statParams);
		
		// The same delete then runs once for each PlanNode of the plan, one statement per node.
		hql = "from PlanNode t where t.planId=:planId";
		List<PlanNode> pns = (List<PlanNode>)this.find(hql, paramMap);
		for (Object obj:pns){
			PlanNode pn = (PlanNode)obj;
			hql = "delete EvtSrcStat t where t.extClumn4 like :nodeId";
			Map<String,Object> nodeParams = new HashMap<String,Object>();
			nodeParams.put("nodeId", "%"+pn.getNodeId()+"%");
			executeHql(hql, nodeParams);
		}
	}
	
	/**
	 * Deletes all StatusProc rows for one funcId.
	 */
	public void procdeleteStat(String funcId){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("funcId",funcId);
		String hql = "";
		hql = "delete StatusProc t where t.funcId=:funcId";
		executeHql(hql, paramMap);
	}
	
	public void updateQueRes(QueRes res){
		this.update(res); 
	}
	
	/**
	 * Lists the incoming flow relations of a destination node, each with its status for one
	 * instance.
	 */
	@SuppressWarnings("unchecked")
	public List<BloodRla> selectFlowStatByDes(String desNodeId,String instNum) {
		List<BloodRla> rlas = new ArrayList<BloodRla>();
		Map<String,Object> params = new HashMap<String,Object>();
		String sql = "select i.evt_src_id,r.rela_type,r.rela_code,s.ret_code,s.evt_stat from t04_evt_flow_info i "
				+ "join t04_evt_flow_rela r on i.evt_id=r.evt_id "
				+ "left join t04_evt_flow_stat s on i.evt_id=s.evt_id";
		// The instance filter joins the LEFT JOIN's ON clause rather than WHERE, so relations with
		// no matching stat row still appear, with null ret_code and evt_stat. An empty instNum
		// joins only stat rows whose inst_num is null.
		if (Validate.isNotEmpty(instNum)){
			sql+=" and s.inst_Num=:instNum";
			params.put("instNum",instNum);
		}else {
			sql+=" and s.inst_Num is null";
		}
		// WHERE is appended after the ON-clause condition, which keeps the SQL in valid order.
		sql+=" where r.evt_des_id=:desNodeId";
		params.put("desNodeId", desNodeId);
		
		List<?> result = this.findsql(sql, params);
		if (result != null && result.size()>0){
			for(Object object : result){
				Object[] cols = (Object[]) object;
				BloodRla rla = new BloodRla();
				rla.setObjId(cols[0].toString());
				rla.setRlaType(cols[1].toString());
				// Null numeric columns become 0. For example, a row with rela_code 3 and no stat
				// row gives RlaNum 3, RetNum 0 and RlaStat 0.
				rla.setRlaNum(cols[2]==null?0:Integer.valueOf(cols[2].toString()));
				rla.setRetNum(cols[3]==null?0:Integer.valueOf(cols[3].toString()));
				rla.setRlaStat(cols[4]==null?0:Integer.valueOf(cols[4].toString()));
				rlas.add(rla);
			}
			return rlas;
		}
		return rlas;
	}

	/**
	 * Mirrors selectFlowStatByDes for outgoing relations: filters on evt_src_id and reports each
	 * destination id as ObjId.
	 */
	@SuppressWarnings("unchecked")
	public List<BloodRla> selectFlowStatBySrc(String srcNodeId, String instNum) {
		List<BloodRla> rlas = new ArrayList<BloodRla>();
		Map<String,Object> params = new HashMap<String,Object>();
		String sql = "select r.evt_des_id,r.rela_type,r.rela_code,s.ret_code,s.evt_stat from t04_evt_flow_info i "
				+ "join t04_evt_flow_rela r on i.evt_id=r.evt_id left join t04_evt_flow_stat s on i.evt_id=s.evt_id";
		if (Validate.isNotEmpty(instNum)){
			sql+=" and s.inst_num=:instNum";
			params.put("instNum", instNum);
		}else {
			sql+=" and s.inst_num is null";
		}
		sql+=" where i.evt_src_id=:srcNodeId";
		params.put("srcNodeId", srcNodeId);
		
		List<?> result = this.findsql(sql, params);
		if (result != null && result.size()>0){
			for(Object object : result){
				Object[] cols = (Object[]) object;
				BloodRla rla = new BloodRla();
				rla.setObjId(cols[0].toString());
				rla.setRlaType(cols[1].toString());
				rla.setRlaNum(cols[2]==null?0:Integer.valueOf(cols[2].toString()));
				rla.setRetNum(cols[3]==null?0:Integer.valueOf(cols[3].toString()));
				rla.setRlaStat(cols[4]==null?0:Integer.valueOf(cols[4].toString()));
				rlas.add(rla);
			}
			return rlas;
		}
		return rlas;
	}

	/**
	 * For each global event the given node feeds, works out the date, org and batch that event
	 * expects, then reads its status row for those keys.
	 */
	@SuppressWarnings("unchecked")
	public List<EvtSrcStat> selectEvtStatByDes(String srcNodeId, String objDate, String orgCode, int batchNum) {
		List<EvtSrcStat> stats = new ArrayList<EvtSrcStat>();
		String sql = "select i.evt_id,i.evt_Name,r.date_rule,r.org_rule,r.batch_rule from t04_evt_glob_info i "
				+ "join t04_evt_glob_src r on i.evt_Id=r.evt_Id and r.evt_src_Id=:evtSrcId";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("evtSrcId", srcNodeId);
		List<?> srcs = findsql(sql, params);
		if (srcs != null && srcs.size()>0){
			for (Object object:srcs){
				Object[] src = (Object[])object;
				EvtSrcStat stat = new EvtSrcStat();
				stat.setEvtId(String.valueOf(src[0]));
				stat.setEvtName(String.valueOf(src[1]));
				// An empty or '0' rule keeps the caller's value; otherwise the date rule goes
				// through DateUtil.mapRealDate, the org rule replaces the org code as is, and the
				// batch rule is parsed as the batch number. Org rule 0 with orgCode A keeps A, and
				// batch rule 2 with batchNum 1 gives 2.
				stat.setEvtDate(Validate.isEmpty(src[2]) || "0".equals(src[2].toString())?
						objDate:DateUtil.mapRealDate(objDate, src[2].toString()));
				stat.setOrgCode(Validate.isEmpty(src[3]) || "0".equals(src[3].toString())?
						orgCode:src[3].toString());
				stat.setBatchNum(Validate.isEmpty(src[4]) || "0".equals(src[4].toString())?
						batchNum:Integer.valueOf(src[4].toString()));
				sql ="select s.evt_stat,s.ext_column_1,s.ext_column_2,s.ext_column_3,s.ext_column_4 from t04_evt_src_stat s "
						+ "where s.evt_Id=:evtId and s.evt_date=:evtDate and s.org_code=:orgCode and s.batch_num=:batchNum";
				// The params map is reused, so it is cleared to drop evtSrcId before the status
				// lookup binds its four keys.
				params.clear();
				params.put("evtId", stat.getEvtId());
				params.put("evtDate", stat.getEvtDate());
				params.put("orgCode", stat.getOrgCode());
				params.put("batchNum", stat.getBatchNum());
				Object result = this.findUniqueSql(sql, params);
				// With no status row the stat is still added, carrying the derived keys and
				// default values in the other fields.
				if (result != null){
					Object[] cols = (Object[])result;
					stat.setEvtStat(cols[0]==null?0:Integer.valueOf(cols[0].toString()));
					stat.setExtClumn1(cols[1]==null?0:Integer.valueOf(cols[1].toString()));
					stat.setExtClumn2(cols[2]==null?0:Integer.valueOf(cols[2].toString()));
					stat.setExtClumn3(cols[3]==null?"":String.valueOf(cols[3]));
					stat.setExtClumn4(cols[4]==null?"":String.valueOf(cols[4]));
				}
				stats.add(stat);
			}
			return stats;
		}
		return stats;
	}

	/**
	 * ids is a comma-separated list such as a,b, split into an array bound to the IN list. objtype
	 * 0, 1 and 2 pick the plan, task and sequence count tables; any other value deletes from the
	 * job table.
	 */
	public void clearHistory(String ids, String objtype) {
		String obj_ids[] = ids.split(",");
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("objId",obj_ids);
		String sql = "";
		if(objtype.equals("0")){
			sql = "delete from t05_cnt_plan where plan_id in(:objId)";
		}else if(objtype.equals("1")){
			sql = "delete from t05_cnt_task where task_id in(:objId)";
		}else if(objtype.equals("2")){
			sql = "delete from t05_cnt_seq where seq_id in(:objId)";
		}else{
			sql = "delete from t05_cnt_job where job_id in(:objId)";
		}
		this.executeSql(sql, paramMap);
	}

	/**
	 * Runs caller-supplied native SQL with its named parameters.
	 */
	public void updateSql(String sql, Map<String, Object> params){
		this.executeSql(sql, params);
	}
}
