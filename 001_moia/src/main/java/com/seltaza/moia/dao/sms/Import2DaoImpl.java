/*
 * Writes imported definitions into the t04_ control tables. Each insert method takes a list of
 * model objects and writes every element as one row in a single JDBC batch, binding the object's
 * getters to the statement's positional placeholders in column order. The inserts all go through
 * the autowired JdbcTemplate. The delete path instead uses the HQL batch helpers inherited from
 * BaseDaoImpl, with entity names such as EvtGlobInfo. The insert methods share no state besides
 * the template and impose no order on one another here, so callers decide which tables are written
 * first; deleting by event name must look up event ids before it removes the EvtGlobInfo rows that
 * hold the names.
 */
package com.seltaza.moia.dao.sms;

import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.dao.impl.BaseDaoImpl;
import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtFlowInfo;
import com.seltaza.moia.model.control.EvtFlowRela;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.FlowPlanTab;
import com.seltaza.moia.model.control.FlowTaskTab;
import com.seltaza.moia.model.control.JobInfoTab;
import com.seltaza.moia.model.control.JobParam;
import com.seltaza.moia.model.control.NodeInfoTab;
import com.seltaza.moia.model.control.PlanNode;
import com.seltaza.moia.model.control.PlanNodeParam;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 导入固化到控制表
 */
@Repository
public class Import2DaoImpl extends BaseDaoImpl<String>{
	
	/**
	 * Shared by every insert method: the JDBC batches run through it rather than through the HQL
	 * helpers of the superclass.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Writes one t04_plan_node_param row per list element in a single batchUpdate call. A null
	 * list fails with NullPointerException as soon as the batch size is requested.
	 */
	public void insertPlanNodeParam(final List<PlanNodeParam> planNodeParamList){

		StringBuffer sqlPlanNodeParam = new StringBuffer();
		// The column list, the ten placeholders and the ten setter indexes must stay aligned.
		// Adding a column means extending all three, or values land in the wrong column or a
		// placeholder stays unset.
		sqlPlanNodeParam.append("insert into t04_plan_node_param (node_id,plan_id,param_type,param_name,param_id,param_val,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");
		sqlPlanNodeParam.append(" values(?,?,?,?,?,?,?,?,?,?)");

		final List<PlanNodeParam> fiPlanNodeParam = planNodeParamList ;
		// Spring asks getBatchSize for the row count and then calls setValues with i from 0 up to
		// that count minus one, so the list must not change size while the batch runs.
		BatchPreparedStatementSetter seter_planNodeParam = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiPlanNodeParam.size();
			}

			// Index i picks the list element for the current row. Parameter positions are 1-based,
			// so the element's node id goes to placeholder 1 and its fourth extension column to
			// placeholder 10.
			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiPlanNodeParam.get(i).getNodeId());
					ps.setString(2, fiPlanNodeParam.get(i).getPlanId());
					ps.setString(3, fiPlanNodeParam.get(i).getParamType());
					ps.setString(4, fiPlanNodeParam.get(i).getParamName());
					ps.setString(5, fiPlanNodeParam.get(i).getParamId());
					ps.setString(6, fiPlanNodeParam.get(i).getParamVal());
					// The first two extension columns are bound as integers and the last two as
					// strings, the same split used by every insert in this class that carries
					// extension columns.
					ps.setInt(7, fiPlanNodeParam.get(i).getExtColumn1());
					ps.setInt(8, fiPlanNodeParam.get(i).getExtColumn2());
					ps.setString(9, fiPlanNodeParam.get(i).getExtColumn3());
					ps.setString(10, fiPlanNodeParam.get(i).getExtColumn4());
				}catch(Exception e){
					// Any exception raised while binding, including a SQLException from a setter,
					// is rethrown unchecked and propagates out of batchUpdate.
					throw new IllegalStateException(e);
				}
			}
		};
		// Executes the whole list as one batch. With three elements, setValues runs for i = 0, 1
		// and 2, and the driver receives three parameter sets for the same statement.
		jdbcTemplate.batchUpdate(sqlPlanNodeParam.toString(), seter_planNodeParam);

	
	}

	/**
	 * Writes t04_job_info rows, one per JobInfoTab, across 32 columns. Several columns are fed by
	 * getters whose names differ from the column, so the setter calls below are the reference for
	 * which property fills which column.
	 */
	public void insertJobInfo(final List<JobInfoTab> jobInfos){
				
		StringBuffer sqlJobInfos = new StringBuffer(); 
		// There are 32 columns and 32 placeholders. For example, last_modify is the 28th name in
		// the list and is therefore filled by setString(28, ...).
		sqlJobInfos.append("insert into t04_job_info (job_id,seq_id,task_id,plan_id,job_name,job_desc,chk_msg,job_type,func_id,domain_type,domain_id,job_pri,job_weight,job_max_pid,cale_id,rela_time,expect_run_time,over_time,fail_trans,class_id,with_oper_log,indep_id,pre_shell,aft_shell,cut_flag,avb_flag,create_user,last_modify,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");
		sqlJobInfos.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		final List<JobInfoTab> daoJobs = jobInfos;
		BatchPreparedStatementSetter seter = new BatchPreparedStatementSetter() {
			
			public int getBatchSize() {
				return daoJobs.size();
			}
			
			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, daoJobs.get(i).getJobId());
					ps.setString(2, daoJobs.get(i).getSeqId());
					ps.setString(3, daoJobs.get(i).getTaskId());
					ps.setString(4, daoJobs.get(i).getPlanId());
					ps.setString(5, daoJobs.get(i).getJobName());
					ps.setString(6, daoJobs.get(i).getJobDesc());
					ps.setString(7, daoJobs.get(i).getChkMsg());
					// job_type is filled from getFuncType, not from a property named after the
					// column.
					ps.setString(8, daoJobs.get(i).getFuncType());
					ps.setString(9, daoJobs.get(i).getFuncId());
					// domain_type comes from getInitDmType, and domain_id on the next line from
					// getInitDomain.
					ps.setString(10, daoJobs.get(i).getInitDmType());
					ps.setString(11, daoJobs.get(i).getInitDomain());
					ps.setInt(12, daoJobs.get(i).getJobPri());
					ps.setInt(13, daoJobs.get(i).getJobWeight());
					ps.setInt(14, daoJobs.get(i).getJobMaxPid());
					// cale_id is taken from getCalenderId.
					ps.setString(15, daoJobs.get(i).getCalenderId());
					ps.setString(16, daoJobs.get(i).getRelaTime());
					ps.setInt(17, daoJobs.get(i).getExpectRunTime());
					ps.setString(18, daoJobs.get(i).getOverTime());
					// fail_trans is taken from getFatlTrans.
					ps.setString(19, daoJobs.get(i).getFatlTrans());
					ps.setString(20, daoJobs.get(i).getClassId());
					ps.setString(21, daoJobs.get(i).getWithOperLog());
					ps.setString(22, daoJobs.get(i).getIndepId());
					ps.setString(23,daoJobs.get(i).getPreShell());
					ps.setString(24,daoJobs.get(i).getAftShel());
					ps.setString(25, daoJobs.get(i).getCutFlag());
					ps.setString(26, daoJobs.get(i).getAvbFlag());
					ps.setString(27, daoJobs.get(i).getCreateUser());
					// last_modify ignores any value on the object and takes
					// DateHelper.getAppDateTime(), called anew for each row as it is bound.
					ps.setString(28, DateHelper.getAppDateTime());
					ps.setInt(29, daoJobs.get(i).getExtColumn1());
					ps.setInt(30, daoJobs.get(i).getExtColumn2());
					ps.setString(31, daoJobs.get(i).getExtColumn3());
					ps.setString(32, daoJobs.get(i).getExtColumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				
				}
			}
		};
		
		// The job rows are sent as one batch over the same template the other inserts use.
		jdbcTemplate.batchUpdate(sqlJobInfos.toString(), seter);
	}

	
	
	/**
	 * Writes t04_job_param rows. Here the anonymous setter reads the final parameter jp directly
	 * instead of through a local copy, with the same effect.
	 */
	public void insertJobParam(final List<JobParam> jp){
		StringBuffer sqlJobParams = new StringBuffer();
		sqlJobParams.append("insert into t04_job_param (job_id,param_type,param_name,param_id,param_order,param_profix,profix_desc,param_val,ext_column_1,ext_column_2,ext_column_3,ext_column_4 ) ");
		sqlJobParams.append(" values(?,?,?,?,?,?,?,?,?,?,?,?) ");
		BatchPreparedStatementSetter setJp = new BatchPreparedStatementSetter() {
			
			public void setValues(PreparedStatement ps, int i) {
				try{
					ps.setString(1, jp.get(i).getJobId());
					ps.setString(2, jp.get(i).getParamType());
					ps.setString(3, jp.get(i).getParamName());
					ps.setString(4, jp.get(i).getParamId());
					// param_order is the only integer binding among the first eight columns; the
					// rest of them are strings.
					ps.setInt(5, jp.get(i).getParamOrder());
					ps.setString(6, jp.get(i).getParamProfix());
					ps.setString(7, jp.get(i).getProfixDesc());
					ps.setString(8, jp.get(i).getParamVal());
					ps.setInt(9, jp.get(i).getExtColumn1());
					ps.setInt(10, jp.get(i).getExtColumn2());
					ps.setString(11, jp.get(i).getExtColumn3());
					ps.setString(12, jp.get(i).getExtColumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
			
			public int getBatchSize() {
				return jp.size();
			}
		};
		jdbcTemplate.batchUpdate(sqlJobParams.toString(), setJp);
	}

	
	/**
	 * Writes t04_node_info rows. Unlike insertJobInfo, last_modify here is copied from the
	 * object's getLastModify, so whatever the caller put there is stored.
	 */
	public void insertNodeInfo(final List<NodeInfoTab> nodeList){
		StringBuffer sqlNodes = new StringBuffer();
		sqlNodes.append("insert into t04_node_info (node_id,node_name,node_desc,obj_type,obj_id,create_user,last_modify,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");
		sqlNodes.append(" values(?,?,?,?,?,?,?,?,?,?,?)");

		final List<NodeInfoTab> fiNodeList = nodeList;
		BatchPreparedStatementSetter seterNodes = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiNodeList.size();
			}

			public void setValues(PreparedStatement ps, int i) {
				try{
					ps.setString(1, fiNodeList.get(i).getNodeId());
					ps.setString(2, fiNodeList.get(i).getNodeName());
					ps.setString(3, fiNodeList.get(i).getNodeDesc());
					ps.setString(4, fiNodeList.get(i).getObjType());
					ps.setString(5, fiNodeList.get(i).getObjId());
					ps.setString(6, fiNodeList.get(i).getCreateUser());
					ps.setString(7, fiNodeList.get(i).getLastModify());
					ps.setInt(8, fiNodeList.get(i).getExtColumn1());
					ps.setInt(9, fiNodeList.get(i).getExtColumn2());
					ps.setString(10, fiNodeList.get(i).getExtColumn3());
					ps.setString(11, fiNodeList.get(i).getExtColumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
		};
		jdbcTemplate.batchUpdate(sqlNodes.toString(), seterNodes);
	}

	/**
	 * Writes t04_flow_plan rows: plan id, object type, object id, and the integer obj_x and obj_y
	 * values, one row per element.
	 */
	public void insertFlowPlan(final List<FlowPlanTab> flowPlanList){
		
		StringBuffer sqlFlowPlan = new StringBuffer();
		sqlFlowPlan.append("insert into t04_flow_plan (plan_id,obj_type,obj_id,obj_x,obj_y)");//PLAN_ID,OBJ_TYPE,OBJ_ID,OBJ_X,OBJ_Y
		sqlFlowPlan.append(" values(?,?,?,?,?)");

		final List<FlowPlanTab> fiFlowPlan = flowPlanList ;
		BatchPreparedStatementSetter seter_flowPlan = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiFlowPlan.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiFlowPlan.get(i).getPlanId());
					ps.setString(2, fiFlowPlan.get(i).getObjType());
					ps.setString(3, fiFlowPlan.get(i).getObjId());
					// obj_x and obj_y go through setInt, so they are stored as integers. This
					// table and t04_flow_task have no extension columns.
					ps.setInt(4, fiFlowPlan.get(i).getObjX());
					ps.setInt(5, fiFlowPlan.get(i).getObjY());
					
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
		};
		jdbcTemplate.batchUpdate(sqlFlowPlan.toString(), seter_flowPlan);

	
}
	
	/**
	 * Has the same shape as insertFlowPlan but is keyed by task id plus seq_id and writes six
	 * columns into t04_flow_task. The builder is named sqlFlowPlan even though it holds the
	 * flow-task statement.
	 */
	public void insertFlowTask(final List<FlowTaskTab> flowTaskList){
		StringBuffer sqlFlowPlan = new StringBuffer();
		sqlFlowPlan.append("insert into t04_flow_task (task_id,seq_id,obj_type,obj_id,obj_x,obj_y)");//TASK_ID,SEQ_ID,OBJ_TYPE,OBJ_ID,OBJ_X,OBJ_Y
		sqlFlowPlan.append(" values(?,?,?,?,?,?) ");

		final List<FlowTaskTab> fiFlowTask = flowTaskList ;
		BatchPreparedStatementSetter seter_flowTask = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiFlowTask.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					
					ps.setString(1, fiFlowTask.get(i).getTaskId());
					ps.setString(2, fiFlowTask.get(i).getSeqId());
					ps.setString(3, fiFlowTask.get(i).getObjType());
					ps.setString(4, fiFlowTask.get(i).getObjId());
					ps.setInt(5, fiFlowTask.get(i).getObjX());
					ps.setInt(6, fiFlowTask.get(i).getObjY());
				
					
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
		};
		jdbcTemplate.batchUpdate(sqlFlowPlan.toString(), seter_flowTask);
	}
	
	/**
	 * Writes t04_plan_node rows with sixteen columns. task_pri and the first two extension columns
	 * are the only integer bindings.
	 */
	public void insertPlanNode(final List<PlanNode> planNodeList){
		StringBuffer sqlPlanNode = new StringBuffer();
		sqlPlanNode.append("insert into t04_plan_node (plan_id,node_id,org_flag,org_code,date_flag,date_mapp,cale_id,rela_time,over_time,domain_id,task_pri,avb_flag,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//PLAN_ID,NODE_ID,ORG_FLAG,ORG_CODE,DATE_FLAG,DATE_MAPP,CALE_ID,RELA_TIME,OVER_TIME,DOMAIN_ID,TASK_PRI,AVB_FLAG,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlPlanNode.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

		final List<PlanNode> fiPlanNode = planNodeList ;
		BatchPreparedStatementSetter seter_planNode = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiPlanNode.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiPlanNode.get(i).getPlanId());
					ps.setString(2, fiPlanNode.get(i).getNodeId());
					ps.setString(3, fiPlanNode.get(i).getOrgFlag());
					ps.setString(4, fiPlanNode.get(i).getOrgCode());
					ps.setString(5, fiPlanNode.get(i).getDateFlag());
					ps.setString(6, fiPlanNode.get(i).getDateMapp());
					ps.setString(7, fiPlanNode.get(i).getCaleId());
					ps.setString(8, fiPlanNode.get(i).getRelaTime());
					ps.setString(9, fiPlanNode.get(i).getOverTime());
					ps.setString(10, fiPlanNode.get(i).getDomainId());
					ps.setInt(11, fiPlanNode.get(i).getTaskPri());
					ps.setString(12, fiPlanNode.get(i).getAvbFlag());
					ps.setInt(13, fiPlanNode.get(i).getExtColumn1());
					ps.setInt(14, fiPlanNode.get(i).getExtColumn2());
					ps.setString(15, fiPlanNode.get(i).getExtColumn3());
					ps.setString(16, fiPlanNode.get(i).getExtColumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
		};
		jdbcTemplate.batchUpdate(sqlPlanNode.toString(), seter_planNode);
	
	}
	
//	私有事件
	
	public void insertEvtFlowInfo(final List<EvtFlowInfo> fsrcList){
		// Writes t04_evt_flow_info rows linking an event id to an event source id, plus the four
		// extension columns read through the getExtClumn getters.
		StringBuffer sqlFsrc = new StringBuffer();
		
		sqlFsrc.append("insert into t04_evt_flow_info (evt_id,evt_src_id,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,EVT_SRC_ID,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlFsrc.append(" values(?,?,?,?,?,?)");
		

		final List<EvtFlowInfo> fiEvtFlowInfo = fsrcList ;
		
		BatchPreparedStatementSetter seter_evtFlowInfo = new BatchPreparedStatementSetter() {

			public int getBatchSize() {
				return fiEvtFlowInfo.size();
			}
			
			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtFlowInfo.get(i).getEvtId());
					ps.setString(2, fiEvtFlowInfo.get(i).getEvtSrcId());
					ps.setInt(3, fiEvtFlowInfo.get(i).getExtClumn1());
					ps.setInt(4, fiEvtFlowInfo.get(i).getExtClumn2());
					ps.setString(5, fiEvtFlowInfo.get(i).getExtClumn3());
					ps.setString(6, fiEvtFlowInfo.get(i).getExtClumn4());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		jdbcTemplate.batchUpdate(sqlFsrc.toString(), seter_evtFlowInfo);
	}
	
	/**
	 * Writes t04_evt_flow_rela rows, each pairing evt_id with evt_des_id along with a rela_type
	 * string and an integer rela_code.
	 */
	public void insertEvtFlowRela(final List<EvtFlowRela> evtFlowRelaList){
		StringBuffer sqlEvtFlowRela = new StringBuffer();
		sqlEvtFlowRela.append("insert into t04_evt_flow_rela (evt_id,evt_des_id,rela_type,rela_code,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,EVT_DES_ID,RELA_TYPE,RELA_CODE,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlEvtFlowRela.append(" values(?,?,?,?,?,?,?,?)");
		
		final List<EvtFlowRela> fiEvtFlowRela = evtFlowRelaList ;
		BatchPreparedStatementSetter seter_evtFlowRela = new BatchPreparedStatementSetter(){

			public int getBatchSize() {
				return fiEvtFlowRela.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtFlowRela.get(i).getEvtId());
					ps.setString(2, fiEvtFlowRela.get(i).getEvtDesId());
					ps.setString(3, fiEvtFlowRela.get(i).getRelaType());
					ps.setInt(4, fiEvtFlowRela.get(i).getRelaCode());
					ps.setInt(5, fiEvtFlowRela.get(i).getExtClumn1());
					ps.setInt(6, fiEvtFlowRela.get(i).getExtClumn2());
					ps.setString(7, fiEvtFlowRela.get(i).getExtClumn3());
					ps.setString(8, fiEvtFlowRela.get(i).getExtClumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
			
		};
		jdbcTemplate.batchUpdate(sqlEvtFlowRela.toString(), seter_evtFlowRela);

	}

	
//	全局事件
	
	public void insertEvtGlobInfo(final List<EvtGlobInfo> evtGlobInfoList){
		// Writes t04_evt_glob_info rows holding each global event's id, name and description. The
		// name column is what deleteEvtDataByEvtName later matches on.
		StringBuffer sqlEvtGlobInfo = new StringBuffer();
		sqlEvtGlobInfo.append("insert into t04_evt_glob_info (evt_id,evt_name,evt_desc,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,EVT_NAME,EVT_DESC,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlEvtGlobInfo.append(" values(?,?,?,?,?,?,?)");
		
		final List<EvtGlobInfo> fiEvtGlobInfoList = evtGlobInfoList ;
		BatchPreparedStatementSetter seter_evtGlobInfo = new BatchPreparedStatementSetter(){

			public int getBatchSize() {
				return fiEvtGlobInfoList.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtGlobInfoList.get(i).getEvtId());
					ps.setString(2, fiEvtGlobInfoList.get(i).getEvtName());
					ps.setString(3, fiEvtGlobInfoList.get(i).getEvtDesc());
					ps.setInt(4, fiEvtGlobInfoList.get(i).getExtClumn1());
					ps.setInt(5, fiEvtGlobInfoList.get(i).getExtClumn2());
					ps.setString(6, fiEvtGlobInfoList.get(i).getExtClumn3());
					ps.setString(7, fiEvtGlobInfoList.get(i).getExtClumn4());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};
		jdbcTemplate.batchUpdate(sqlEvtGlobInfo.toString(), seter_evtGlobInfo);

	
	}
	
	/**
	 * Writes t04_evt_file_src rows with thirteen columns. The column spelled data_tyep receives
	 * getDataType.
	 */
	public void insertEvtFileSrc(final List<EvtFileSrc> evtFileSrcList){
		StringBuffer sqlEvtFileSrc = new StringBuffer();
		sqlEvtFileSrc.append("insert into t04_evt_file_src (evt_id,data_id,data_tyep,data_name,db_data,batch_num,org_code,data_date,create_date,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,DATA_ID,DATA_TYEP,DATA_NAME,DB_DATA,BATCH_NUM,ORG_CODE,DATA_DATE,CREATE_DATE,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlEvtFileSrc.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		final List<EvtFileSrc> fiEvtFileSrc = evtFileSrcList;
		BatchPreparedStatementSetter seter_evtFileSrc = new BatchPreparedStatementSetter(){

			public int getBatchSize() {
				return fiEvtFileSrc.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtFileSrc.get(i).getEvtId());
					ps.setString(2, fiEvtFileSrc.get(i).getDataId());
					ps.setString(3, fiEvtFileSrc.get(i).getDataType());
					ps.setString(4, fiEvtFileSrc.get(i).getDataName());
					ps.setString(5, fiEvtFileSrc.get(i).getDbData());
					// batch_num is bound as an integer, while data_date and create_date are passed
					// as strings exactly as the object holds them.
					ps.setInt(6, fiEvtFileSrc.get(i).getBatchNum());
					ps.setString(7, fiEvtFileSrc.get(i).getOrgCode());
					ps.setString(8, fiEvtFileSrc.get(i).getDataDate());
					ps.setString(9, fiEvtFileSrc.get(i).getCreateDate());
					ps.setInt(10, fiEvtFileSrc.get(i).getExtColumn1());
					ps.setInt(11, fiEvtFileSrc.get(i).getExtColumn2());
					ps.setString(12, fiEvtFileSrc.get(i).getExtColumn3());
					ps.setString(13, fiEvtFileSrc.get(i).getExtColumn4());
				}catch(Exception e){
					throw new IllegalStateException(e);
				}
			}
			
		};
		jdbcTemplate.batchUpdate(sqlEvtFileSrc.toString(), seter_evtFileSrc);

	
	}
	
	/**
	 * Writes t04_evt_glob_src rows. batch_rule is the one integer rule column, org_rule and
	 * date_rule stay strings, and trigger_type comes from getTrigerType.
	 */
	public void insertEvtGlobSrc(final List<EvtGlobSrc> evtGlobSrcList){
		StringBuffer sqlEvtGlobSrc = new StringBuffer();
		sqlEvtGlobSrc.append("insert into t04_evt_glob_src (evt_id,evt_src_id,org_rule,date_rule,batch_rule,trigger_type,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,EVT_SRC_ID,ORG_RULE,DATE_RULE,BATCH_RULE,TRIGGER_TYPE,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlEvtGlobSrc.append(" values(?,?,?,?,?,?,?,?,?,?)");
		
		final List<EvtGlobSrc> fiEvtGlobSrc = evtGlobSrcList;
		BatchPreparedStatementSetter seter_evtGlobSrc = new BatchPreparedStatementSetter(){

			public int getBatchSize() {
				return fiEvtGlobSrc.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtGlobSrc.get(i).getEvtId());
					ps.setString(2, fiEvtGlobSrc.get(i).getEvtSrcId());
					ps.setString(3, fiEvtGlobSrc.get(i).getOrgRule());
					ps.setString(4, fiEvtGlobSrc.get(i).getDateRule());
					ps.setInt(5, fiEvtGlobSrc.get(i).getBatchRule());
					ps.setString(6, fiEvtGlobSrc.get(i).getTrigerType());
					ps.setInt(7, fiEvtGlobSrc.get(i).getExtClumn1());
					ps.setInt(8, fiEvtGlobSrc.get(i).getExtClumn2());
					ps.setString(9, fiEvtGlobSrc.get(i).getExtClumn3());
					ps.setString(10, fiEvtGlobSrc.get(i).getExtClumn4());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};
		jdbcTemplate.batchUpdate(sqlEvtGlobSrc.toString(), seter_evtGlobSrc);

	
	}
	
	/**
	 * Writes t04_evt_glob_rela rows with the same org, date and batch rule columns as the source
	 * table, but keyed by evt_des_id and without a trigger type.
	 */
	public void insertEvtGlobRela(final List<EvtGlobRela> evtGlobRelaList){
		StringBuffer sqlEvtGlobRela = new StringBuffer();
		sqlEvtGlobRela.append("insert into t04_evt_glob_rela (evt_id,evt_des_id,org_rule,date_rule,batch_rule,ext_column_1,ext_column_2,ext_column_3,ext_column_4)");//EVT_ID,EVT_DES_ID,ORG_RULE,DATE_RULE,BATCH_RULE,EXT_COLUMN_1,EXT_COLUMN_2,EXT_COLUMN_3,EXT_COLUMN_4
		sqlEvtGlobRela.append(" values(?,?,?,?,?,?,?,?,?)");
		
		final List<EvtGlobRela> fiEvtGlobRela = evtGlobRelaList;
		BatchPreparedStatementSetter seter_evtGlobRela = new BatchPreparedStatementSetter(){

			public int getBatchSize() {
				return fiEvtGlobRela.size();
			}

			public void setValues(PreparedStatement ps, int i){
				try{
					ps.setString(1, fiEvtGlobRela.get(i).getEvtId());
					ps.setString(2, fiEvtGlobRela.get(i).getEvtDesId());
					ps.setString(3, fiEvtGlobRela.get(i).getOrgRule());
					ps.setString(4, fiEvtGlobRela.get(i).getDateRule());
					ps.setInt(5, fiEvtGlobRela.get(i).getBatchRule());
					ps.setInt(6, fiEvtGlobRela.get(i).getExtClumn1());
					ps.setInt(7, fiEvtGlobRela.get(i).getExtClumn2());
					ps.setString(8, fiEvtGlobRela.get(i).getExtClumn3());
					ps.setString(9, fiEvtGlobRela.get(i).getExtClumn4());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		};
		jdbcTemplate.batchUpdate(sqlEvtGlobRela.toString(), seter_evtGlobRela);

	
	}
	/**
	 * 按事件名删除全局事件及其文件源、事件源和关联数据
	 * @param evtNames
	 */
	public void deleteEvtDataByEvtName(List<String> evtNames){
		
		// Each helper call gets its own empty parameter map, passed to the HQL helper together
		// with the property name and the value list.
		Map<String, Object> params1 = new HashMap<String, Object>();
		String hql1 = "select t.evtId from EvtGlobInfo t where ";
		// Resolves the names to event ids first, because the EvtGlobInfo rows are the only place
		// this method reads the name-to-id link and they are removed last. The result is cast
		// unchecked to List<String>.
		List<String> evtIds = (List<String>) this.findHqlBat(hql1, " t.evtName ", evtNames, params1);
		
		Map<String, Object> params2 = new HashMap<String, Object>();
		String hql2 = "delete from EvtFileSrc t where  ";
		// File sources are removed by event id, using the ids found above.
		this.deleteHqlbat(hql2, params2, " t.evtId ", evtIds);
		
		Map<String, Object> params3 = new HashMap<String, Object>();
		String hql3 = "delete from EvtGlobSrc t where  ";
		// Global event sources are removed by the same id list.
		this.deleteHqlbat(hql3, params3, " t.evtId ", evtIds);
		
		Map<String, Object> params4 = new HashMap<String, Object>();
		String hql4 = "delete from EvtGlobRela t where  ";
		// Relation rows are matched on evtId only. Rows where one of these events appears as
		// evtDesId are not selected by this condition.
		this.deleteHqlbat(hql4, params4, " t.evtId ", evtIds);
		
		Map<String, Object> params5 = new HashMap<String, Object>();
		String hql5 = "delete from EvtGlobInfo t where ";
		// The EvtGlobInfo rows go last and are matched by name rather than by id, after every
		// dependent delete has used the ids looked up from them. Moving this delete above the
		// lookup would leave the lookup with no rows to match.
		this.deleteHqlbat(hql5, params5, " t.evtName ", evtNames);
		
	}
}
